/*
 * Shows and edits the device's power-mode settings: the trigger card's visibility follows the
 * connection and model state, and a radio group edits the audio-sense timeout. setComponents runs
 * once on setup and again from eventReceived on each state event. On each run it restores the
 * saved timeout before it attaches the change listener. The view model's settings state keeps the
 * timeout in its own units, while the device receives only the radio index.
 */
package com.selrizo.app.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.cardview.widget.CardView

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentPowerControlBinding
import com.selrizo.app.ui.viewmodel.PowerControlViewModel
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.Constants

class PowerControlFragment : BaseFragment<FragmentPowerControlBinding, PowerControlViewModel>() {

    override fun getLayout() = R.layout.fragment_power_control

    override fun getHelpFileName(): String = Constants.POWER_OPTION_HELP_FILE

    override fun getBindingVariable(): Int = BR.powerControlVM

    override fun getViewModel() = PowerControlViewModel(mContext, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun setComponents() {
        requireView().findViewById<CardView>(R.id.cvTrigger).visibility = View.VISIBLE
        val modelState = StateManager.appState.modelOptionsState.state
        // The trigger card stays visible only while the active peripheral is connected and the
        // model options state does not start with '0'; a null or empty model state leaves it
        // visible.
        if (BLECentral.sharedInstance.activePeripheral != null && (BLECentral.sharedInstance.activePeripheral == null || BLECentral.sharedInstance.activePeripheral.isConnected)) {
            if (modelState != null && modelState.isNotEmpty() && modelState[0] == '0') requireView().findViewById<CardView>(R.id.cvTrigger).visibility =
                View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.cvTrigger).visibility = View.GONE
        }
        mViewModel.setSelected(mViewModel.settingsState.powerControl)
        // This runs before the listener is attached, so on the first pass restoring the saved
        // choice sends nothing to the device.
        setTimeoutRadioButton(mViewModel.settingsState.timeOut)
        requireView().findViewById<RadioGroup>(R.id.rgTimeOuts)
            .setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                val radioButton = requireView().findViewById<RadioGroup>(R.id.rgTimeOuts)
                    .findViewById<RadioButton>(checkedId)
                if (radioButton.isChecked) {
                    // The child index picks the stored value: the third button (index 2) stores
                    // 20, and any index past 2 stores 30.
                    mViewModel.settingsState.timeOut = when (requireView().findViewById<RadioGroup>(R.id.rgTimeOuts).indexOfChild(radioButton)) {
                        0 -> 5
                        1 -> 10
                        2 -> 20
                        else -> 30
                    }
                    sendTimeOut()
                }
            }
    }

    override fun eventReceived(msg: String) {
        Log.d("ContentValues", "State change")
        setComponents()
    }

    /**
     * The group's children must be RadioButtons in 5, 10, 20, 30 order, or the cast below fails;
     * an unlisted value such as 15 checks the last button.
     */
    private fun setTimeoutRadioButton(timeOut: Int) {
        val position = when (timeOut) {
            5 -> 0
            10 -> 1
            20 -> 2
            else -> 3
        }
        val radioButton =
            requireView().findViewById<RadioGroup>(R.id.rgTimeOuts).getChildAt(position) as RadioButton
        radioButton.isChecked = true
    }

    fun sendTimeOut() {
        val position = when (mViewModel.settingsState.timeOut) {
            5 -> 0
            10 -> 1
            20 -> 2
            else -> 3
        }
        // The device gets the index, not the value, so a timeout of 20 sends 2.
        BLECommand.sharedInstance.setAudioSenseTimeout(position)
    }

    /**
     * Each apply method sends one power-mode command and changes no local state.
     */
    fun applyAudioSense() {
        BLECommand.sharedInstance.setPowerAudioSense()
    }

    fun applyAlwaysOn() {
        BLECommand.sharedInstance.setPowerAlwaysOn()
    }

    fun applyTrigger() {
        BLECommand.sharedInstance.setPowerTriggerJack()
    }

}
