/*
 * Lets the user pick one of three power-control modes and start a factory reset. Each select
 * method first restyles the three option rows through the fragment's binding, then writes the mode
 * into the shared settings state, then has the fragment apply it. setSelected only restyles, so it
 * can redraw a stored mode without touching state or the fragment. resetToDefault asks for
 * confirmation, sends the reset, waits RESET_DELAY, rebuilds the app state while keeping device
 * names, returns to the volume screen and calls getAllStatus.
 */
package com.selrizo.app.ui.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.PowerControlFragment
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.state.AppState
import com.selrizo.app.util.state.SettingsState

class PowerControlViewModel(mContext: Context, private var powerControlFragment: PowerControlFragment) :
    ViewModel() {

    companion object {
        /**
         * Milliseconds between sending the factory reset and rebuilding the local state.
         */
        private const val RESET_DELAY = 5000L
    }

    @SuppressLint("StaticFieldLeak")
    var context : Context = mContext
    /**
     * Read once at construction, so after resetToDefault replaces StateManager.appState this field
     * still refers to the previous SettingsState object.
     */
    var settingsState : SettingsState = StateManager.appState.settingsState

    fun selectAudioSense()
    {
        // The option rows are restyled before the mode is stored, and the fragment is notified
        // last. Audio sense is the only mode that also calls sendTimeOut.
        setAudioSenseSelected()
        settingsState.powerControl = SettingsState.PowerControl.AUDIO_SENSE
        powerControlFragment.apply {
            applyAudioSense()
            sendTimeOut()
        }
    }

    fun selectAlwaysOn()
    {
        setAlwaysOnSelected()
        settingsState.powerControl = SettingsState.PowerControl.ALWAYS_ON
        powerControlFragment.apply {
            applyAlwaysOn()
        }
    }

    fun selectTrigger()
    {
        setTriggerSelected()
        settingsState.powerControl = SettingsState.PowerControl.TRIGGER
        powerControlFragment.apply {
            applyTrigger()
        }
    }

    /**
     * The setXSelected methods clear the background and radio button of the other two rows and
     * give their own row the bordered drawable and a checked button. The audio-sense content group
     * is shown only by this method and is hidden by the other two.
     */
    fun setAudioSenseSelected()
    {
        powerControlFragment.viewDataBinding.clAlwaysOn.background = null
        powerControlFragment.viewDataBinding.rbAlwaysOn.isChecked = false

        powerControlFragment.viewDataBinding.clTrigger.background = null
        powerControlFragment.viewDataBinding.rbTrigger.isChecked = false

        powerControlFragment.viewDataBinding.clAudioSense.setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        powerControlFragment.viewDataBinding.rbAudioSense.isChecked = true

        powerControlFragment.viewDataBinding.audioSenseContentGroup.visibility = View.VISIBLE
    }

    fun setAlwaysOnSelected()
    {
        powerControlFragment.viewDataBinding.clAudioSense.background = null
        powerControlFragment.viewDataBinding.rbAudioSense.isChecked = false

        powerControlFragment.viewDataBinding.clTrigger.background = null
        powerControlFragment.viewDataBinding.rbTrigger.isChecked = false

        powerControlFragment.viewDataBinding.clAlwaysOn.setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        powerControlFragment.viewDataBinding.rbAlwaysOn.isChecked = true

        powerControlFragment.viewDataBinding.audioSenseContentGroup.visibility = View.GONE
    }

    fun setTriggerSelected()
    {
        powerControlFragment.viewDataBinding.clAlwaysOn.background = null
        powerControlFragment.viewDataBinding.rbAlwaysOn.isChecked = false

        powerControlFragment.viewDataBinding.clAudioSense.background = null
        powerControlFragment.viewDataBinding.rbAudioSense.isChecked = false

        powerControlFragment.viewDataBinding.clTrigger.setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        powerControlFragment.viewDataBinding.rbTrigger.isChecked = true

        powerControlFragment.viewDataBinding.audioSenseContentGroup.visibility = View.GONE
    }

    /**
     * Changes only the visuals: settingsState is not written and the fragment is not notified. Any
     * other enum value leaves the rows unchanged.
     */
    fun setSelected(state : SettingsState.PowerControl) {
        when(state){
            SettingsState.PowerControl.AUDIO_SENSE->{
                setAudioSenseSelected()
            }
            SettingsState.PowerControl.ALWAYS_ON->{
                setAlwaysOnSelected()
            }
            SettingsState.PowerControl.TRIGGER->{
                setTriggerSelected()
            }
            else->{

            }
        }
    }

    fun resetToDefault() {

        // The button labels are passed as no, then yes. Only the positive action does anything.
        context.dialogTwoButton(powerControlFragment.getString(R.string.confirmation), powerControlFragment.getString(R.string.are_you_sure_factory), context.getString(R.string.no), context.getString(
            R.string.yes
        ), object : DialogActionsInterface {
            override fun onPositiveAction() {

                // The reset command goes out before the loading dialog is shown. That dialog
                // passes 0 as its last argument, and the one opened after the delay passes 1.
                BLECommand.sharedInstance.factoryReset()
                (BLECentral.sharedInstance.mActivity as MainActivity).showLoadingDialog("Loading settings from subwoofer..","Unable to load settings from subwoofer. Close app and try again.", 35, true, 0)
                // A Handler built with no arguments posts to the looper of the current thread, so
                // the block runs there after RESET_DELAY.
                Handler().postDelayed(object : Runnable {
                    override fun run() {

                        // Keep the device names across the state reset
                        val deviceNamesTemp = StateManager.appState.deviceNames
                        // A fresh AppState drops every stored setting. deviceNames is the only
                        // value copied back from the old object.
                        StateManager.appState = AppState()
                        StateManager.appState.deviceNames = deviceNamesTemp
                        // The app goes to the volume screen before the first loading dialog is
                        // swapped for the second one. getAllStatus is called last to refill the
                        // new state.
                        navigateToHome()
                        (BLECentral.sharedInstance.mActivity as MainActivity).closeLoadingDialog()
                        (BLECentral.sharedInstance.mActivity as MainActivity).showLoadingDialog("Loading settings from subwoofer..","Unable to load settings from subwoofer. Close app and try again.", 35, true, 1)
                        BLECommand.sharedInstance.getAllStatus()
                    }
                }, RESET_DELAY)
            }

            override fun onNegativeAction() {

            }

        })
    }

    /**
     * Both casts are safe casts, so if the fragment has no activity, or that activity is not a
     * MainActivity, nothing happens.
     */
    @VisibleForTesting
    internal fun navigateToHome() {
        (powerControlFragment.activity as? MainActivity)?.mViewModel?.openVolumeScreen()
    }
}
