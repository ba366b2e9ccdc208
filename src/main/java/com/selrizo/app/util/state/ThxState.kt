/*
 * Wraps one enabled flag as a Parcelable, stored in a Parcel as an int and restored through
 * CREATOR.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class ThxState(var enabled: Boolean = false): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is stored as 1 and false as 0.
        parcel.writeInt( if (enabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<ThxState> {
        override fun createFromParcel(`in`: Parcel):
                ThxState {
            // Any nonzero int reads back as true, so 1 gives true and 0 gives false.
            return ThxState(`in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ThxState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThxState> = Creator()
    }
}
