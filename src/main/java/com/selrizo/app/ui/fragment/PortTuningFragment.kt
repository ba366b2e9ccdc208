/*
 * Keeps the port tuning screen in step with the port setting held in the view model's
 * portTuneState. The setting is re-applied through the view model whenever the screen is set up or
 * any event arrives. applyPorted and applySealed send the setting over BLE as 0 for ported and 1
 * for sealed. Unlike the phase screen, they send the command every time they are called, with no
 * check against the current state.
 */
package com.selrizo.app.ui.fragment

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentPortTuningBinding
import com.selrizo.app.ui.viewmodel.PortTuningViewModel
import com.selrizo.app.util.state.PortTuneState
import com.selrizo.app.util.Constants

class PortTuningFragment : BaseFragment<FragmentPortTuningBinding, PortTuningViewModel>() {

    override fun setComponents() {
        when (mViewModel.portTuneState.port) {
            PortTuneState.Port.PORTED -> mViewModel.applyPorted(false)
            PortTuneState.Port.SEALED -> mViewModel.applySealed(false)
        }
    }

    override fun eventReceived(msg: String) {
        Log.d(TAG, "State change")
        setComponents()
    }

    fun applyPorted() {
        BLECommand.sharedInstance.setPortTuning(0)
    }

    fun applySealed() {
        BLECommand.sharedInstance.setPortTuning(1)
    }

    override fun getViewModel(): PortTuningViewModel {
        return PortTuningViewModel(this, mContext)
    }

    override fun getBindingVariable(): Int {
        return BR.portTuningVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_port_tuning
    }

    override fun getHelpFileName(): String {
        return Constants.PORT_TUNING_HELP_FILE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

}
