/*
 * Holds a night-mode flag, a level and a Preset as a Parcelable; writeToParcel stores them as int,
 * int and enum name, and CREATOR reads them back in that order.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class VolumeState(var nightMode: Boolean = false, var level: Int = 50, var preset: Preset = Preset.NORMAL) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (nightMode)1 else 0)
        // The level is written as-is, with no range check.
        parcel.writeInt(level)
        // Because the preset is stored by its constant name, renaming a constant stops older
        // parcels from being read.
        parcel.writeString(preset.name)
    }

    class Creator : Parcelable.Creator<VolumeState> {
        override fun createFromParcel(`in`: Parcel):
                VolumeState {
            // For example, "MOVIE" maps back to Preset.MOVIE, while a name not in Preset makes
            // valueOf throw IllegalArgumentException.
            return VolumeState(`in`.readInt() != 0, `in`.readInt(), Preset.valueOf(`in`.readString()!!))
        }

        override fun newArray(size: Int): Array<VolumeState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeState> = Creator()
    }

    enum class Preset {
        NORMAL, MUSIC, MOVIE
    }
}
