/*
 * Holds a single Port choice, SEALED by default, and stores it in a Parcel as the enum constant's
 * name.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class PortTuneState(
    var port: Port = Port.SEALED
): Parcelable{
    companion object CREATOR : Parcelable.Creator<PortTuneState> {
        override fun createFromParcel(parcel: Parcel): PortTuneState {
            // If a Port constant is renamed, valueOf throws when reading parcels that were written
            // with the old name.
            return PortTuneState(Port.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PortTuneState?> {
            return arrayOfNulls(size)
        }
    }
    enum class Port{
        PORTED,
        SEALED
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(port.name)
    }
}
