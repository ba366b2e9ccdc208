/*
 * Holds the settings and connection state of one subwoofer, and lets Android pass it between
 * components as a Parcelable. Only name and uuid are constructor properties, so the data-class
 * equals, hashCode, copy and toString look at just those two. Every other field is mutable body
 * state with a default. The Parcel constructor and writeToParcel must walk the fields in the same
 * order, and CREATOR joins them for the platform.
 */
package com.selrizo.app.data.model

import android.os.Parcel
import android.os.Parcelable

import com.selrizo.app.BuildConfig

data class SubWoofer(
    @JvmField var name: String? = "",
    @JvmField var uuid: String? = ""
) : Parcelable {
    @JvmField var installMode = false
    @JvmField var groupId: String? = ""
    @JvmField var firmware: String? = ""
    @JvmField var connected = false
    @JvmField var selected = false
    @JvmField var isOn = false
    @JvmField var powerTrigger: String? = ""
    @JvmField var delay = 0
    @JvmField var frequency = 0
    @JvmField var power = 0
    @JvmField var volume = 0
    @JvmField var toneVolume = 0
    @JvmField var manualEQBandOnOff = 0
    @JvmField var rcaInputTrim = 0
    @JvmField var highLevelInputTrim = 0
    @JvmField var modelOptions: String? = "000"
    @JvmField var xlrInputTrim = 0
    @JvmField var portTune = 0
    @JvmField var phase = 0
    @JvmField var crossover = 0
    @JvmField var dspMode = 3
    @JvmField var nightMode = false
    @JvmField var thxState = false
    @JvmField var autoEQMode = 0

    // Auto EQ
    @JvmField var eqArray: IntArray? = IntArray(5 * 20)
    /**
     * Frequency, gain and Q each hold ten slots, while eqArray above holds 5 * 20 = 100; all of
     * them start zeroed.
     */
    @JvmField var eqFrequency: IntArray? = IntArray(10)
    @JvmField var eqGain: IntArray? = IntArray(10)
    @JvmField var eqQ: IntArray? = IntArray(10)

    // Bluetooth
    @JvmField var service: String? = "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
    /**
     * The characteristic defaults sit beside the service default, so each instance carries its own
     * Bluetooth endpoints through the parcel along with its settings.
     */
    @JvmField var notifyCharacteristic: String? = "6e400003-b5a3-f393-e0a9-e50e24dcca9e"
    @JvmField var commandCharacteristic: String? = "6e400002-b5a3-f393-e0a9-e50e24dcca9e"
    @JvmField var portIsOpen = false

    @JvmField var audioSenseTimeout = 0
    @JvmField var lfeSelCrossover = false
    @JvmField var avrSelPhase = false
    @JvmField var avrSelDelay = false
    @JvmField var inputSelection = 0
    @JvmField var crossoverFilter = 0

    @JvmField var initialized = false

    /**
     * Reads name and uuid first to build the primary constructor, then assigns the rest in exactly
     * the order writeToParcel wrote them. One mismatched or missing read misaligns every value
     * after it, so a new field must be added at the same position in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
        // Each Boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        installMode = parcel.readByte() != 0.toByte()
        groupId = parcel.readString()
        firmware = parcel.readString()
        connected = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
        isOn = parcel.readByte() != 0.toByte()
        powerTrigger = parcel.readString()
        delay = parcel.readInt()
        frequency = parcel.readInt()
        power = parcel.readInt()
        volume = parcel.readInt()
        toneVolume = parcel.readInt()
        manualEQBandOnOff = parcel.readInt()
        rcaInputTrim = parcel.readInt()
        highLevelInputTrim = parcel.readInt()
        modelOptions = parcel.readString()
        xlrInputTrim = parcel.readInt()
        portTune = parcel.readInt()
        phase = parcel.readInt()
        crossover = parcel.readInt()
        dspMode = parcel.readInt()
        nightMode = parcel.readByte() != 0.toByte()
        thxState = parcel.readByte() != 0.toByte()
        autoEQMode = parcel.readInt()
        // createIntArray returns a new array of the length that was written, so a 100-slot eqArray
        // comes back with 100 slots, and an array written as null comes back null.
        eqArray = parcel.createIntArray()
        eqFrequency = parcel.createIntArray()
        eqGain = parcel.createIntArray()
        eqQ = parcel.createIntArray()
        service = parcel.readString()
        notifyCharacteristic = parcel.readString()
        commandCharacteristic = parcel.readString()
        portIsOpen = parcel.readByte() != 0.toByte()
        audioSenseTimeout = parcel.readInt()
        lfeSelCrossover = parcel.readByte() != 0.toByte()
        avrSelPhase = parcel.readByte() != 0.toByte()
        avrSelDelay = parcel.readByte() != 0.toByte()
        inputSelection = parcel.readInt()
        crossoverFilter = parcel.readInt()
        initialized = parcel.readByte() != 0.toByte()
    }

    /**
     * Mirrors the Parcel constructor field by field; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uuid)
        parcel.writeByte(if (installMode) 1 else 0)
        parcel.writeString(groupId)
        parcel.writeString(firmware)
        parcel.writeByte(if (connected) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (isOn) 1 else 0)
        parcel.writeString(powerTrigger)
        parcel.writeInt(delay)
        parcel.writeInt(frequency)
        parcel.writeInt(power)
        parcel.writeInt(volume)
        parcel.writeInt(toneVolume)
        parcel.writeInt(manualEQBandOnOff)
        parcel.writeInt(rcaInputTrim)
        parcel.writeInt(highLevelInputTrim)
        parcel.writeString(modelOptions)
        parcel.writeInt(xlrInputTrim)
        parcel.writeInt(portTune)
        parcel.writeInt(phase)
        parcel.writeInt(crossover)
        parcel.writeInt(dspMode)
        parcel.writeByte(if (nightMode) 1 else 0)
        parcel.writeByte(if (thxState) 1 else 0)
        parcel.writeInt(autoEQMode)
        parcel.writeIntArray(eqArray)
        parcel.writeIntArray(eqFrequency)
        parcel.writeIntArray(eqGain)
        parcel.writeIntArray(eqQ)
        parcel.writeString(service)
        parcel.writeString(notifyCharacteristic)
        parcel.writeString(commandCharacteristic)
        parcel.writeByte(if (portIsOpen) 1 else 0)
        parcel.writeInt(audioSenseTimeout)
        parcel.writeByte(if (lfeSelCrossover) 1 else 0)
        parcel.writeByte(if (avrSelPhase) 1 else 0)
        parcel.writeByte(if (avrSelDelay) 1 else 0)
        parcel.writeInt(inputSelection)
        parcel.writeInt(crossoverFilter)
        parcel.writeByte(if (initialized) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling a SubWoofer.
     */
    companion object CREATOR : Parcelable.Creator<SubWoofer> {
        override fun createFromParcel(parcel: Parcel): SubWoofer {
            return SubWoofer(parcel)
        }

        override fun newArray(size: Int): Array<SubWoofer?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        var sharedInstance: SubWoofer = SubWoofer(
            name = "",
            uuid = ""
        )

        /**
         * Set from BuildConfig when the companion initializes, but typed as a nullable Boolean, so
         * callers must still handle null.
         */
        @JvmStatic
        var supportsThx: Boolean? = BuildConfig.supportsThx
    }
}
