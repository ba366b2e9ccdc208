/*
 * Bundles every per-screen state object, a power flag, a SubWoofer and the device names into one
 * Parcelable so the whole app state can travel through an Android Parcel. writeToParcel puts the
 * fields into the parcel back to back with no tags. createFromParcel must therefore read them in
 * exactly the same order, calling each nested type's CREATOR in turn. The SubWoofer is the one
 * field written with writeParcelable and read back with readParcelable. Each property has a
 * default, so AppState() builds a complete state, with SubWooferState set to
 * SubWoofer.sharedInstance.
 */
package com.selrizo.app.util.state

import android.os.Parcel
import android.os.Parcelable
import com.selrizo.app.data.model.SubWoofer

/**
 * AppState class which maintains a class for every virtual 'Screen' state.
 */
data class AppState(
    var volumeState: VolumeState = VolumeState(),
    var modelOptionsState: ModelOptionsState = ModelOptionsState(),
    var thxState: ThxState = ThxState(),
    var inputSelectionState: InputSelectionState = InputSelectionState(),
    var powerState: Boolean = false,
    var crossOverState: CrossOverState = CrossOverState(),
    var phaseState: PhaseState = PhaseState(),
    var delayState: DelayState = DelayState(),
    var manualEqState: ManualEqState = ManualEqState(),
    var autoEqState: AutoEqState = AutoEqState(),
    var toneSweepState: AudioSweepState = AudioSweepState(),
    var portTuneState: PortTuneState = PortTuneState(),
    var settingsState: SettingsState = SettingsState(),
    var supportState: SupportState = SupportState(),
    var SubWooferState: SubWoofer = SubWoofer.sharedInstance,
    var deviceNames: DeviceNames = DeviceNames()
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's Parcel
     * looks up by reflection.
     */
    companion object CREATOR : Parcelable.Creator<AppState> {
        override fun createFromParcel(parcel: Parcel): AppState {
            // Arguments follow constructor order, which matches the write order in writeToParcel;
            // swapping two reads would decode one state's bytes as another's. powerState comes
            // back true for any nonzero int. The !! throws if the SubWoofer slot holds null.
            return AppState(
                VolumeState.CREATOR.createFromParcel(parcel),
                ModelOptionsState.CREATOR.createFromParcel(parcel),
                ThxState.CREATOR.createFromParcel(parcel),
                InputSelectionState.CREATOR.createFromParcel(parcel),
                (parcel.readInt() != 0),
                CrossOverState.CREATOR.createFromParcel(parcel),
                PhaseState.CREATOR.createFromParcel(parcel),
                DelayState.CREATOR.createFromParcel(parcel),
                ManualEqState.CREATOR.createFromParcel(parcel),
                AutoEqState.CREATOR.createFromParcel(parcel),
                AudioSweepState.CREATOR.createFromParcel(parcel),
                PortTuneState.CREATOR.createFromParcel(parcel),
                SettingsState.CREATOR.createFromParcel(parcel),
                SupportState.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<SubWoofer>(AppState::class.java.classLoader)!!,
                DeviceNames.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested states get flags 0; only the SubWoofer write receives the caller's flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        volumeState.writeToParcel(parcel, 0)
        modelOptionsState.writeToParcel(parcel, 0)
        thxState.writeToParcel(parcel, 0)
        inputSelectionState.writeToParcel(parcel, 0)
        // Parcel has no plain boolean write here, so the flag is stored as 1 or 0 and decoded with
        // != 0.
        parcel.writeInt(if (powerState) 1 else 0)
        crossOverState.writeToParcel(parcel, 0)
        phaseState.writeToParcel(parcel, 0)
        delayState.writeToParcel(parcel, 0)
        manualEqState.writeToParcel(parcel, 0)
        autoEqState.writeToParcel(parcel, 0)
        toneSweepState.writeToParcel(parcel, 0)
        portTuneState.writeToParcel(parcel, 0)
        settingsState.writeToParcel(parcel, 0)
        supportState.writeToParcel(parcel, 0)
        // writeParcelable stores the class name first, which is why the read side passes a class
        // loader.
        parcel.writeParcelable(SubWooferState, flags)
        deviceNames.writeToParcel(parcel, 0)
    }
}
