/*
 * Holds a PowerControl mode and a timeOut integer, AUDIO_SENSE and 10 by default, and writes them
 * to a Parcel as the mode's name followed by the int.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class SettingsState(
    var powerControl: PowerControl = PowerControl.AUDIO_SENSE,
    var timeOut: Int = 10
): Parcelable{
    companion object CREATOR : Parcelable.Creator<SettingsState> {
        override fun createFromParcel(parcel: Parcel): SettingsState {
            // The string must be read before the int, the order writeToParcel uses. valueOf throws
            // on any name that is not a PowerControl constant.
            return SettingsState(PowerControl.valueOf(parcel.readString()!!),parcel.readInt())
        }

        override fun newArray(size: Int): Array<SettingsState?> {
            return arrayOfNulls(size)
        }
    }

    enum class PowerControl{
        AUDIO_SENSE,
        ALWAYS_ON,
        TRIGGER
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powerControl.name)
        parcel.writeInt(timeOut)
    }
}
