/*
 * Holds a level integer and a Type choice, and writes them to a Parcel as an int followed by the
 * enum's name.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class PhaseState(
    var level: Int = 0,
    var type: Type = Type.VARIABLE
): Parcelable{
    companion object CREATOR : Parcelable.Creator<PhaseState> {
        override fun createFromParcel(parcel: Parcel): PhaseState {
            // Reads the int before the string, matching writeToParcel. valueOf throws if the
            // stored name is not a Type constant.
            return PhaseState(parcel.readInt(),Type.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PhaseState?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type{
        VARIABLE,
        AVR
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(type.name)
    }
}
