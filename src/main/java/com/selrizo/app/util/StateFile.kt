/*
 * Pairs a name with an AppState and makes the pair Parcelable. The name is written first, and the
 * rest of the parcel is handed to AppState.
 */
package com.selrizo.app.util

import android.os.Parcel
import android.os.Parcelable
import com.selrizo.app.util.state.AppState

data class StateFile(
    val name: String,
    val appState: AppState
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        appState.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StateFile> {
        /**
         * Reads in the same order that writeToParcel wrote, and throws if the stored name is null.
         */
        override fun createFromParcel(parcel: Parcel): StateFile {
            return StateFile(
                parcel.readString()!!,
                AppState.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<StateFile?> {
            return arrayOfNulls(size)
        }
    }
}
