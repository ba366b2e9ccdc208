/*
 * Holds crossover settings and writes them to a Parcel in a fixed order: level as an int, type as
 * its enum name, then slope as an int. createFromParcel must read them back in that same order.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class CrossOverState(
    var level: Int = 250,
    var type: Type = Type.VARIABLE,
    var slope: Int = 12
) : Parcelable {

    enum class Type {
        VARIABLE,
        LFE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.level)
        parcel.writeString(this.type.name)
        parcel.writeInt(this.slope)
    }

    companion object CREATOR : Parcelable.Creator<CrossOverState> {
        override fun createFromParcel(parcel: Parcel): CrossOverState {
            // Type.valueOf throws if the stored name matches no constant, so renaming an enum
            // value breaks reading earlier parcels.
            return CrossOverState(parcel.readInt(), Type.valueOf(parcel.readString()!!), parcel.readInt())
        }
        override fun newArray(size: Int): Array<CrossOverState?> {
            return arrayOfNulls(size)
        }
    }
}
