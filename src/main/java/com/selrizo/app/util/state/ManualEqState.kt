/*
 * Holds a selected equalizer and four settings blocks (frequency, gain, q and an on flag), and
 * writes them all into an Android Parcel. The outer writeToParcel writes the selected enum's name,
 * then calls each nested EqualizerState's writeToParcel in eq1 to eq4 order. The outer CREATOR
 * reads them back in the same order by calling the nested CREATOR on the same parcel, so the write
 * and read sides must stay in step. Enums are stored as their constant names and booleans as 1 or
 * 0.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class ManualEqState(
    var current : Equalizer = Equalizer.EQ1,
    var eq1 : EqualizerState = EqualizerState(name = Equalizer.EQ1),
    var eq2 : EqualizerState = EqualizerState(name = Equalizer.EQ2),
    var eq3 : EqualizerState = EqualizerState(name = Equalizer.EQ3),
    var eq4 : EqualizerState = EqualizerState(name = Equalizer.EQ4)
): Parcelable{
    enum class Equalizer{
        EQ1,
        EQ2,
        EQ3,
        EQ4
    }

    data class EqualizerState(
        var name : Equalizer,
        var frequency : Int = 80,
        var gain : Int = 12,
        var q : Int = 10,
        var isOn : Boolean = false
    ): Parcelable{
        companion object CREATOR : Parcelable.Creator<EqualizerState> {
            override fun createFromParcel(parcel: Parcel): EqualizerState {
                // Fields are read in exactly the order writeToParcel writes them. valueOf throws
                // if the stored name is not an Equalizer constant, and any nonzero int restores
                // isOn as true.
                return EqualizerState(Equalizer.valueOf(parcel.readString()!!),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<EqualizerState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name.name)
            parcel.writeInt(frequency)
            parcel.writeInt(gain)
            parcel.writeInt(q)
            parcel.writeInt(if (isOn) 1 else 0)
        }
    }


    companion object CREATOR : Parcelable.Creator<ManualEqState> {
        override fun createFromParcel(parcel: Parcel): ManualEqState {
            return ManualEqState(Equalizer.valueOf(parcel.readString()!!),
                EqualizerState.createFromParcel(parcel),
                EqualizerState.createFromParcel(parcel),
                EqualizerState.createFromParcel(parcel),
                EqualizerState.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ManualEqState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current.name)
        // Each nested state is written straight into this parcel rather than as a separate
        // parcelable, so createFromParcel must read them back in this same eq1 to eq4 order.
        eq1.writeToParcel(parcel,0)
        eq2.writeToParcel(parcel,0)
        eq3.writeToParcel(parcel,0)
        eq4.writeToParcel(parcel,0)
    }
}
