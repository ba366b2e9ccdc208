/*
 * Holds delay settings and writes them to a Parcel as the level int, then the type and unit as
 * their enum names. createFromParcel reads the three values back in exactly that order.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class DelayState(
    var level: Int = 5,
    var type: Type = Type.VARIABLE,
    var unit: Unit = Unit.FEET
) : Parcelable {

    enum class Type {
        VARIABLE,
        AVR,
    }

    /**
     * This nested Unit enum hides Kotlin's own Unit type everywhere inside this class.
     */
    enum class Unit {
        FEET,
        METERS
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.level)
        parcel.writeString(this.type.name)
        parcel.writeString(this.unit.name)
    }

    companion object CREATOR : Parcelable.Creator<DelayState> {
        override fun createFromParcel(parcel: Parcel): DelayState {
            // A null string fails the !! check, and an unknown name makes valueOf throw, rather
            // than falling back to a default.
            return DelayState(parcel.readInt(), Type.valueOf(parcel.readString()!!), Unit.valueOf(parcel.readString()!!))
        }
        override fun newArray(size: Int): Array<DelayState?> {
            return arrayOfNulls(size)
        }
    }
}
