/*
 * Lets the user set a phase value with a gauge seek bar, a text field, and plus and minus tap
 * areas, all snapped to the discrete steps in seekBarUtils. Each input path finds a step index,
 * moves the gauge and rewrites the text. It then calls onValueChanged, which stores the value in
 * the view model's phaseState and calls debounceData, and debouncedFunc later sends the value's
 * position in the phase list over BLE. eventReceived reruns setComponents to reload the gauge and
 * type from that shared state. applyVariable and applyAVR send the type only when it changes.
 */
package com.selrizo.app.ui.fragment

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentPhaseBinding
import com.selrizo.app.ui.viewmodel.PhaseViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.SeekBarUtils
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.state.PhaseState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

class PhaseFragment : BaseFragment<FragmentPhaseBinding, PhaseViewModel>() {

    /**
     * Built from two parallel lists, so one index gives both a value and its gauge position. Every
     * handler here looks up both with the same index to keep the gauge and the text in step.
     */
    var seekBarUtils: SeekBarUtils = SeekBarUtils(ValueUtils.getPhaseValues(), ValueUtils.getPhaseProgressPoints())

    override fun setComponents() {

        minimumInterval = 500

        requireView().findViewById<EditText>(R.id.et_progress_text).setText(mViewModel.phaseState.level.toString())
        // The stored level is turned into a gauge position, so the gauge and the text start from
        // the same state.
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = seekBarUtils.valueToProgressPoint(mViewModel.phaseState.level)
        val activity = mContext as? AppCompatActivity

        when (mViewModel.phaseState.type) {
            PhaseState.Type.VARIABLE -> mViewModel.applyVariable(false)
            PhaseState.Type.AVR -> mViewModel.applyAVR(false)
        }

        // In dark mode the previous thumb is kept if the dark drawable cannot be loaded.
        if (ACIPreferenceManager.getInstance(mContext)?.themeMode == true) {
            val thumb =
                ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob_dark)
            if (thumb != null) {
                requireView().findViewById<GaugeSeekBar>(R.id.progress).thumbDrawable = thumb
            }
            requireView().findViewById<ImageView>(R.id.ivSeekBarBackground)
                .setImageResource(R.drawable.ic_gauge_bg_dark)
        } else {
            requireView().findViewById<GaugeSeekBar>(R.id.progress).thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob)!!
            requireView().findViewById<ImageView>(R.id.ivSeekBarBackground)
                .setImageResource(R.drawable.ic_gauge_bg_light)
        }

        // Raw progress between points is shown as the value of the nearest point, so dragging only
        // ever reports allowed values.
        requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgressChangedCallback { progress, event ->
            val index = seekBarUtils.findClosestProgressPointIndex(progress)
            requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.valueAt(index).toString())
            onValueChanged(seekBarUtils.valueAt(index), event)
        }

        // Touches near the end of the gauge are not consumed
        requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).setOnTouchListener { _, event ->
            if (requireView().findViewById<GaugeSeekBar>(R.id.progress).progress > Constants.MAXIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                return@setOnTouchListener false
            }

            // Every touch in the area is consumed so the gauge does not react, but the step is
            // taken only on ACTION_UP, so one tap moves one step.
            if (event.action == MotionEvent.ACTION_UP) {
                onPlusButtonClicked()
            }

            return@setOnTouchListener true
        }

        requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).setOnTouchListener { _, event ->
            if (requireView().findViewById<GaugeSeekBar>(R.id.progress).progress < Constants.MINIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                return@setOnTouchListener false
            }

            if (event.action == MotionEvent.ACTION_UP) {
                onMinusButtonClicked()
            }

            return@setOnTouchListener true
        }

        // Only IME_ACTION_DONE is handled, and returning false lets the editor's default action
        // handling run as well.
        requireView().findViewById<EditText>(R.id.et_progress_text).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty field, or text that is not a plain integer such as a lone "-" or a
                // number past the Int range, snaps back to the gauge's current point and sends
                // that value again.
                if (view.text.toString().toIntOrNull() == null)
                {
                    val index = seekBarUtils.findClosestProgressPointIndex(requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
                    requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = seekBarUtils.progressPointAt(index)
                    requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.valueAt(index).toString())
                    onValueChanged(seekBarUtils.valueAt(index))
                } else {
                    // Typed numbers snap to the nearest allowed value.
                    val index = seekBarUtils.findClosestValueIndex(
                            requireView().findViewById<EditText>(R.id.et_progress_text).text.toString().toInt()
                        )
                    requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = seekBarUtils.progressPointAt(index)
                    requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.valueAt(index).toString())
                    onValueChanged(seekBarUtils.valueAt(index))
                }
                requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
                activity?.hideKeyboard()
            }
            return@setOnEditorActionListener false
        }
    }

    private fun onPlusButtonClicked() {
        // The current index comes from the gauge, not the text, so an unconfirmed edit in the
        // field is ignored. What happens past the last step is decided by SeekBarUtils.
        val index = seekBarUtils.findClosestProgressPointIndex(requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = seekBarUtils.nextProgressPoint(index)
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.nextValue(index).toString())
        onValueChanged(seekBarUtils.nextValue(index))
    }

    private fun onMinusButtonClicked() {
        val index = seekBarUtils.findClosestProgressPointIndex(requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = seekBarUtils.previousProgressPoint(index)
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.previousValue(index).toString())
        onValueChanged(seekBarUtils.previousValue(index))
    }

    /**
     * The message is not read: any event reloads the whole screen from phaseState, and each
     * listener set there replaces the previous one.
     */
    override fun eventReceived(msg: String) {
        Log.d(TAG, "State change")
        setComponents()
    }

    override fun debouncedFunc() {
        // The device is sent the position of the level in the phase value list, not the level
        // itself. A level missing from the list would give indexOf's -1.
        BLECommand.sharedInstance.setPhaseTo(ValueUtils.getPhaseValues().indexOf(mViewModel.phaseState.level))
    }

    private fun onValueChanged(value: Int, event: Int = MotionEvent.ACTION_UP) {
        // The level is stored before debounceData so that the later debouncedFunc reads the new
        // value.
        mViewModel.phaseState.level = value
        requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
        activity?.hideKeyboard()
        debounceData()
    }

    /**
     * Returns early when the type is already VARIABLE so no repeat BLE command is sent. Here false
     * selects variable, while applyAVR sends true.
     */
    fun applyVariable() {
        if (mViewModel.phaseState.type == PhaseState.Type.VARIABLE) {
            return
        }

        mViewModel.phaseState.type = PhaseState.Type.VARIABLE
        BLECommand.sharedInstance.setVariableAVRPhase(false)
    }

    fun applyAVR() {
        if (mViewModel.phaseState.type == PhaseState.Type.AVR) {
            return
        }

        mViewModel.phaseState.type = PhaseState.Type.AVR
        BLECommand.sharedInstance.setVariableAVRPhase(true)
    }

    override fun getViewModel(): PhaseViewModel {
        return PhaseViewModel(this, mContext)
    }

    override fun getBindingVariable(): Int {
        return BR.phaseVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_phase
    }

    override fun getHelpFileName(): String {
        return Constants.PHASE_DELAY_HELP_FILE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

}
