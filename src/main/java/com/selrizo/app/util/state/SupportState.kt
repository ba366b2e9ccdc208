/*
 * Carries a name and a contact string as a Parcelable, so the pair can be written into a Parcel
 * and rebuilt by CREATOR.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class SupportState(var name: String = "",
                        var contact: String = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go in as name, then contact, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(contact)
    }

    class Creator : Parcelable.Creator<SupportState> {
        override fun createFromParcel(`in`: Parcel): SupportState {
            // The !! throws if a read string is null, which writeToParcel never produces because
            // both fields are non-null.
            return SupportState(`in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportState> = Creator()
    }
}
