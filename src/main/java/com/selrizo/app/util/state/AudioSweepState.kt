/*
 * Holds tone sweep settings: a mode, a frequency and a volume, defaulting to MANUAL, 70 and 15,
 * and writes them to a Parcel as the mode name followed by two ints.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class AudioSweepState(var mode: Mode = Mode.MANUAL, var freq: Int = 70, var volume: Int = 15) : Parcelable{
    enum class Mode {
        AUTO,
        MANUAL;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioSweepState> = object :
            Parcelable.Creator<AudioSweepState> {
            override fun createFromParcel(parcel: Parcel): AudioSweepState {
                // valueOf throws IllegalArgumentException if the string is not an exact Mode name.
                return AudioSweepState(
                    Mode.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AudioSweepState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The mode is stored by name, so renaming a constant stops older parcels from being read.
        parcel.writeString(mode.name)
        parcel.writeInt(freq)
        parcel.writeInt(volume)
    }
}
