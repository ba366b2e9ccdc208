/*
 * Drives the input-selection screen, where one of three inputs (RCA, HL, XLR) is chosen. Each
 * onClick method toggles its own input, clears the other two, records the mode and the matching
 * sub-state, and can then ask the fragment to apply it. Toggling updates both the radio icon in
 * the fragment's view and the isOn flag on the state object taken from StateManager.appState. A
 * BLE input-selection command is sent only when a toggle switches an input on. Every view lookup
 * goes through requireView, so these methods need the fragment's view to exist, or they throw
 * IllegalStateException.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.ui.fragment.InputSelectionFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.InputSelectionState

/**
 * Reads and changes views only through the fragment it is given, so it owns no UI of its own.
 */
class InputSelectionViewModel(private var inputSelectionFragment: InputSelectionFragment,
                              var mContext: Context): ViewModel() {

    /**
     * Null when ACIPreferenceManager.getInstance returns null; the deselect methods treat null the
     * same as false.
     */
    private val themeMode: Boolean?
    val inputSelectionState: InputSelectionState

    /**
     * Sub-state of the active mode. The onClick methods keep it in step with
     * inputSelectionState.current, while the select and toggle methods leave it unchanged.
     */
    var current: InputSelectionState.InputState
    init {
        val preferenceManager = ACIPreferenceManager.getInstance(mContext)
        themeMode = preferenceManager?.themeMode

        inputSelectionState = StateManager.appState.inputSelectionState
        // The when covers RCA, HL and XLR with no else, so adding a Mode value forces this mapping
        // to be extended before the code compiles.
        current = when (inputSelectionState.current) {
            InputSelectionState.Mode.RCA -> inputSelectionState.rcaState
            InputSelectionState.Mode.HL -> inputSelectionState.hlState
            InputSelectionState.Mode.XLR -> inputSelectionState.xlrState
        }
    }

    fun onClickRCA(isClickEvent: Boolean) {
        // This toggles rather than sets RCA. If RCA is already on, its radio turns off and no
        // command is sent, yet the mode below still becomes RCA.
        toggleRCA()
        deselectHL()
        deselectXLR()

        inputSelectionState.current = InputSelectionState.Mode.RCA
        current = inputSelectionState.rcaState

        // With isClickEvent false, only icons and state change and applyRCA on the fragment is not
        // called.
        if(isClickEvent) inputSelectionFragment.applyRCA()
    }

    /**
     * Marks RCA on and shows its active icon without sending a BLE command, clearing HL and XLR,
     * or changing the mode or current.
     */
    fun selectRCA(){
        val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
        val inputRCA = cvRCA.findViewById<ImageView>(R.id.iv_radio_rca)
        inputRCA.setImageResource(R.drawable.ic_radio_eq1)
        inputSelectionState.rcaState.isOn = true
    }

    /**
     * Toggles RCA twice, so its isOn ends where it began while one BLE command goes out. Starting
     * off, the first toggle turns it on and sends rca, and the second turns it off. Starting on,
     * the first turns it off and the second turns it on and sends rca.
     */
    fun selectAndToggleRCA(){
        onClickRCA(true)
        toggleRCA()
    }

    /** ===RCA=== */
    fun toggleRCA() {

        // Branches on the stored flag, not the icon, so flag and icon must stay in step for the
        // toggle to show the right state.
        if(inputSelectionState.rcaState.isOn) {
            val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
            val inputRCA = cvRCA.findViewById<ImageView>(R.id.iv_radio_rca)
            inputRCA.setImageResource(R.drawable.ic_radio_inactive)

            /**
             * Making radio button to false
             */
            inputSelectionState.rcaState.isOn = false
        }else{
            val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
            val inputRCA = cvRCA.findViewById<ImageView>(R.id.iv_radio_rca)
            inputRCA.setImageResource(R.drawable.ic_radio_eq1)

            /**
             * Making radio button to true
             */
            inputSelectionState.rcaState.isOn = true

            // Sent only when switching on; turning RCA off sends nothing to the device.
            BLECommand.sharedInstance.setInputSelection(BLECommand.Constants.InputSelectionMode.rca)
        }
    }

    private fun deselectRCA() {
            // Only true picks the dark background; false or a null themeMode clears the background
            // with resource id 0.
            if (themeMode == true) {
                val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
                val rlRCA = cvRCA.findViewById<RelativeLayout>(R.id.rl_rca)
                rlRCA.setBackgroundResource(R.color.color_view_bg_dark)
            } else {
                val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
                val rlRCA = cvRCA.findViewById<RelativeLayout>(R.id.rl_rca)
                rlRCA.setBackgroundResource(0)
            }

            val cvRCA = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_rca)
            val inputRCA = cvRCA.findViewById<ImageView>(R.id.iv_radio_rca)
            inputRCA.setImageResource(R.drawable.ic_radio_inactive)

        // No BLE command is sent here; only the toggle methods send one.
        inputSelectionState.rcaState.isOn = false
    }

    /**
     * Same sequence as onClickRCA, applied to HL: toggle HL, clear RCA and XLR, record the HL
     * mode, then optionally call applyHL.
     */
    fun onClickHL(isClickEvent: Boolean) {
        toggleHL()
        deselectRCA()
        deselectXLR()

        inputSelectionState.current = InputSelectionState.Mode.HL
        current = inputSelectionState.hlState

        if(isClickEvent) inputSelectionFragment.applyHL()
    }

    /**
     * Like selectRCA, this sets the flag and icon only, with no command and no change to the other
     * inputs.
     */
    fun selectHL(){
        val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
        val inputHL = cvHL.findViewById<ImageView>(R.id.iv_radio_hl)
        inputHL.setImageResource(R.drawable.ic_radio_eq2)
        inputSelectionState.hlState.isOn = true
    }

    /**
     * Same double toggle as selectAndToggleRCA: HL's isOn ends unchanged and highLevel is sent
     * once.
     */
    fun selectAndToggleHL(){
        onClickHL(true)
        toggleHL()
    }

    /** ===HL=== */
    fun toggleHL() {

        if(inputSelectionState.hlState.isOn) {
            val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
            val inputHL = cvHL.findViewById<ImageView>(R.id.iv_radio_hl)
            inputHL.setImageResource(R.drawable.ic_radio_inactive)

            /**
             * Making radio button to false
             */
            inputSelectionState.hlState.isOn = false
        }else{
            val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
            val inputHL = cvHL.findViewById<ImageView>(R.id.iv_radio_hl)
            inputHL.setImageResource(R.drawable.ic_radio_eq2)

            /**
             * Making radio button to true
             */
            inputSelectionState.hlState.isOn = true

            // HL maps to the highLevel mode of the command.
            BLECommand.sharedInstance.setInputSelection(BLECommand.Constants.InputSelectionMode.highLevel)
        }
    }

    private fun deselectHL() {
            // Dark background only when themeMode is true; otherwise the background is cleared.
            if (themeMode == true) {
                val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
                val rlHL = cvHL.findViewById<RelativeLayout>(R.id.rl_hl)
                rlHL.setBackgroundResource(R.color.color_view_bg_dark)
            } else {
                val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
                val rlHL = cvHL.findViewById<RelativeLayout>(R.id.rl_hl)
                rlHL.setBackgroundResource(0)
            }

            val cvHL = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_hl)
            val inputHL = cvHL.findViewById<ImageView>(R.id.iv_radio_hl)
            inputHL.setImageResource(R.drawable.ic_radio_inactive)

        inputSelectionState.hlState.isOn = false
    }

    /**
     * Same sequence for XLR: toggle XLR, clear RCA and HL, record the XLR mode, then optionally
     * call applyXLR.
     */
    fun onClickXLR(isClickEvent: Boolean) {
        toggleXLR()
        deselectRCA()
        deselectHL()

        inputSelectionState.current = InputSelectionState.Mode.XLR
        current = inputSelectionState.xlrState
        if(isClickEvent) inputSelectionFragment.applyXLR()
    }

    fun selectXLR(){
        val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
        val inputXLR = cvXLR.findViewById<ImageView>(R.id.iv_radio_xlr)
        inputXLR.setImageResource(R.drawable.ic_radio_eq4)
        inputSelectionState.xlrState.isOn = true
    }

    /**
     * Double toggle again, so XLR's isOn ends unchanged and xlr is sent once.
     */
    fun selectAndToggleXLR(){
        onClickXLR(true)
        toggleXLR()
    }

    /** ===XLR=== */
    fun toggleXLR() {

        if(inputSelectionState.xlrState.isOn) {
            val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
            val inputXLR = cvXLR.findViewById<ImageView>(R.id.iv_radio_xlr)
            inputXLR.setImageResource(R.drawable.ic_radio_inactive)

            /**
             * Making radio button to false
             */
            inputSelectionState.xlrState.isOn = false
        }else{
            val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
            val inputXLR = cvXLR.findViewById<ImageView>(R.id.iv_radio_xlr)
            inputXLR.setImageResource(R.drawable.ic_radio_eq4)

            /**
             * Making radio button to true
             */
            inputSelectionState.xlrState.isOn = true

            // Sent only on the off-to-on transition.
            BLECommand.sharedInstance.setInputSelection(BLECommand.Constants.InputSelectionMode.xlr)
        }
    }

    private fun deselectXLR() {
            if (themeMode == true) {
                val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
                val rlXLR = cvXLR.findViewById<RelativeLayout>(R.id.rl_xlr)
                rlXLR.setBackgroundResource(R.color.color_view_bg_dark)
            } else {
                val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
                val rlXLR = cvXLR.findViewById<RelativeLayout>(R.id.rl_xlr)
                rlXLR.setBackgroundResource(0)
            }

            val cvXLR = inputSelectionFragment.requireView().findViewById<CardView>(R.id.cv_xlr)
            val inputXLR = cvXLR.findViewById<ImageView>(R.id.iv_radio_xlr)
            inputXLR.setImageResource(R.drawable.ic_radio_inactive)

        // The flag is cleared even if XLR was already off, so calling this twice is harmless.
        inputSelectionState.xlrState.isOn = false
    }
}
