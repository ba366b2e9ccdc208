/*
 * Wraps a string-to-string map and writes it to a Parcel as an entry count followed by alternating
 * key and value strings. createFromParcel reads these back into a new HashMap.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable

data class DeviceNames(val map: HashMap<String, String> = HashMap()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.map.size)
        for(entry in this.map) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceNames> {
        override fun createFromParcel(parcel: Parcel): DeviceNames {
            val size = parcel.readInt()
            val map = HashMap<String, String>(size)
            // Runs size times, counting down to 1, and each pass reads one key and one value. A
            // count of zero skips the loop and yields an empty map.
            for(i in size downTo 1) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            return DeviceNames(map)
        }

        override fun newArray(size: Int): Array<DeviceNames?> {
            return arrayOfNulls(size)
        }
    }
}
