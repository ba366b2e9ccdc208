/*
 * Tracks the current input mode and keeps a separate InputState for each of the three modes,
 * writing the whole structure into one Parcel. writeToParcel writes the current mode name, then
 * the RCA, HL and XLR states in that order, each through InputState.writeToParcel.
 * createFromParcel reads them back by position, so the constructor argument order must match the
 * write order.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class InputSelectionState(
    var current: Mode = Mode.RCA,
    var rcaState: InputState = InputState(Mode.RCA),
    var hlState: InputState = InputState(Mode.HL),
    var xlrState: InputState = InputState(Mode.XLR)
) : Parcelable {

    enum class Mode {
        RCA,
        HL,
        XLR,
    }
    /**
     * Holds per-input settings, written as the mode name, the value, then isOn as 1 or 0. On
     * reading, its name is taken as stored and is not checked against the slot it fills.
     */
    data class InputState(
        var name: Mode,
        var value: Int = 6,
        var isOn: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.name.name)
            parcel.writeInt(this.value)
            parcel.writeInt(if (this.isOn) 1 else 0)
        }
        companion object CREATOR : Parcelable.Creator<InputState> {
            override fun createFromParcel(parcel: Parcel): InputState {
                return InputState(Mode.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt() != 0)
            }
            override fun newArray(size: Int): Array<InputState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents():  Int{
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.current.name)
        this.rcaState.writeToParcel(parcel, 0)
        this.hlState.writeToParcel(parcel, 0)
        this.xlrState.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<InputSelectionState> {
        override fun createFromParcel(parcel: Parcel): InputSelectionState {
            return InputSelectionState(Mode.valueOf(parcel.readString()!!),
                InputState.createFromParcel(parcel),
                InputState.createFromParcel(parcel),
                InputState.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int):  Array<InputSelectionState?> {
            return arrayOfNulls(size)
        }
    }
}
