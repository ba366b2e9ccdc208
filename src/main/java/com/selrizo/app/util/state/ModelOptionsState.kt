/*
 * Wraps one state string, "000" by default, and stores it in a Parcel as a single string.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class ModelOptionsState(
    var state: String = "000"
): Parcelable{
    companion object CREATOR : Parcelable.Creator<ModelOptionsState> {
        override fun createFromParcel(parcel: Parcel): ModelOptionsState {
            // The !! throws if the parcel holds a null where the state string was expected.
            return ModelOptionsState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModelOptionsState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
    }
}
