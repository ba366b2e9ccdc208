/*
 * Holds one on/off flag that can be written to and rebuilt from an Android Parcel as a single int.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class AutoEqState(
    var enabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AutoEqState> {
        override fun createFromParcel(parcel: Parcel): AutoEqState {
            // Any nonzero int reads back as enabled, while writeToParcel only ever writes 1 or 0.
            return AutoEqState(parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<AutoEqState?> {
            return arrayOfNulls(size)
        }
    }
}
