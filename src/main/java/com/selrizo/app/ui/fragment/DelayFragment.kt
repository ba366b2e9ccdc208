/*
 * Runs a screen for setting a delay level, where a gauge seek bar, plus and minus touch areas and
 * a text field all edit the one level held in the view model's delayState. Every edit snaps to an
 * entry of the SeekBarUtils value and progress-point tables, writes that value into delayState,
 * rewrites the field through getTextByUnit and calls debounceData; debouncedFunc later turns the
 * level's table index into a device level and sends it through BLECommand. setComponents rebuilds
 * the view from delayState, both at setup and whenever eventReceived fires. The apply methods
 * record the chosen type or redraw the field for a unit.
 */
package com.selrizo.app.ui.fragment

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.graphics.drawable.Drawable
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
import com.selrizo.app.databinding.FragmentDelayBinding
import com.selrizo.app.ui.viewmodel.DelayViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.SeekBarUtils
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.state.DelayState
import com.selrizo.app.util.toFeet
import com.selrizo.app.util.toMeter
import com.tenclouds.gaugeseekbar.GaugeSeekBar

class DelayFragment : BaseFragment<FragmentDelayBinding, DelayViewModel>() {

    /**
     * The two ValueUtils lists are used as parallel tables: one index pairs a delay value with its
     * gauge progress point, and every lookup below goes through such an index.
     */
    var seekBarUtils = SeekBarUtils(ValueUtils.getDelayValues(), ValueUtils.getDelayProgressPoints())

    override fun getLayout(): Int = R.layout.fragment_delay

    override fun getBindingVariable(): Int = BR.delayVM

    override fun getViewModel(): DelayViewModel = DelayViewModel(this, mContext)

    override fun getHelpFileName(): String = Constants.PHASE_DELAY_HELP_FILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setComponents() {
        minimumInterval = 500L

        // Text and gauge are both rebuilt from the stored level, the text in the current unit and
        // the gauge at the level's progress point.
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
            getTextByUnit(mViewModel.delayState.level)
        )
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress =
            seekBarUtils.valueToProgressPoint(mViewModel.delayState.level)

        // The stored type and unit are passed back to the view model with false; a value outside
        // the listed cases leaves things as they are.
        when(mViewModel.delayState.type){
            DelayState.Type.VARIABLE -> {
                mViewModel.applyVariable(false)
            }
            DelayState.Type.AVR -> {
                mViewModel.applyAVR(false)
            }
            else -> {}
        }

        when(mViewModel.delayState.unit){
            DelayState.Unit.FEET -> {
                mViewModel.applyFeet(false)
            }
            DelayState.Unit.METERS -> {
                mViewModel.applyMeters(false)
            }
            else -> {}
        }

        val mainActivity = mContext as? AppCompatActivity
        // A missing preference manager gives null, which is not equal to true, so it falls to the
        // light knob and background.
        if (ACIPreferenceManager.getInstance(mContext)?.themeMode == true) {
            val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob_dark)
            if (drawable != null) {
                requireView().findViewById<GaugeSeekBar>(R.id.progress).thumbDrawable = drawable
            }
            requireView().findViewById<ImageView>(R.id.ivSeekBarBackground).setImageResource(R.drawable.ic_gauge_bg_dark)
        } else {
            val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob)
            if (drawable != null) {
                requireView().findViewById<GaugeSeekBar>(R.id.progress).thumbDrawable = drawable
            }
            requireView().findViewById<ImageView>(R.id.ivSeekBarBackground).setImageResource(R.drawable.ic_gauge_bg_light)
        }
        // Dragging snaps the raw progress to the nearest point index and shows that index's value,
        // so the field only ever shows table values.
        requireView().findViewById<GaugeSeekBar>(R.id.progress)
            .setProgressChangedCallback { progress, event ->
                val newIndex = seekBarUtils.findClosestProgressPointIndex.invoke(progress)
                requireView().findViewById<EditText>(R.id.et_progress_text).setText(
                    getTextByUnit(seekBarUtils.valueAt.invoke(newIndex))
                )
                onValueChanged(seekBarUtils.valueAt.invoke(newIndex), event)
            }
        // At or below the limit the touch is consumed, but only ACTION_UP steps, so one tap moves
        // one point; past the limit false is returned and nothing happens.
        requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).setOnTouchListener { _, motionEvent ->
            if (requireView().findViewById<GaugeSeekBar>(R.id.progress).progress > Constants.MAXIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                return@setOnTouchListener false
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                onPlusButtonClicked()
            }
            true
        }
        // Mirror of the plus area: below the minimum limit the touch is not consumed.
        requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).setOnTouchListener { _, motionEvent ->
            if (requireView().findViewById<GaugeSeekBar>(R.id.progress).progress < Constants.MINIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                return@setOnTouchListener false
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                onMinusButtonClicked()
            }
            true
        }
        requireView().findViewById<EditText>(R.id.et_progress_text)
            .setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty input, or text that is not a number of the chosen unit, restores the
                    // value at the nearest point to the gauge's current position, so the field is
                    // never left blank.
                    if ((if (mViewModel.delayState.unit == DelayState.Unit.FEET) v.text.toString().toIntOrNull()
                            else v.text.toString().toDoubleOrNull()) == null) {
                        val newIndex = seekBarUtils.findClosestProgressPointIndex.invoke(
                           requireView().findViewById<GaugeSeekBar>(R.id.progress).progress
                        )
                        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress =
                            seekBarUtils.progressPointAt.invoke(newIndex)
                        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
                            getTextByUnit(seekBarUtils.valueAt.invoke(newIndex))
                        )
                        onValueChanged(seekBarUtils.valueAt.invoke(newIndex))
                    } else {
                        // Levels are kept in feet, so feet input is used as typed, while a meter
                        // value is first converted with toFeet; the field is then rewritten from
                        // the snapped table value and may differ from what was typed.
                        val inputValue = if (mViewModel.delayState.unit == DelayState.Unit.FEET){
                            requireView().findViewById<EditText>(R.id.et_progress_text).text.toString().toInt()
                        } else {
                            requireView().findViewById<EditText>(R.id.et_progress_text).text.toString().toDouble().toFeet()
                        }
                        // Any number, including one outside the table's range, snaps to the
                        // closest table entry.
                        val inputIndex = seekBarUtils.findClosestValueIndex.invoke(inputValue)
                        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress =
                            seekBarUtils.progressPointAt.invoke(inputIndex)
                        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
                            getTextByUnit(seekBarUtils.valueAt.invoke(inputIndex))
                        )
                        onValueChanged(seekBarUtils.valueAt.invoke(inputIndex))
                    }
                    // Both branches end by leaving the field and hiding the keyboard.
                    requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
                    if (mainActivity != null) {
                        mainActivity.hideKeyboard()
                    }
                }
                // Returning false leaves the editor's own handling of the action in place.
                false
            }
    }

    /**
     * The current position is first snapped to its nearest point, so a thumb resting between
     * points steps from that point; the next progress point and next value for the same index are
     * applied together.
     */
    private fun onPlusButtonClicked(){
        val currentProgressPointIndex =
            seekBarUtils.findClosestProgressPointIndex.invoke(
                requireView().findViewById<GaugeSeekBar>(R.id.progress).progress
            )
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress =
            seekBarUtils.nextProgressPoint.invoke(currentProgressPointIndex)
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
            getTextByUnit(seekBarUtils.nextValue.invoke(currentProgressPointIndex))
        )
        onValueChanged(seekBarUtils.nextValue.invoke(currentProgressPointIndex))
    }

    /**
     * Same as plus, using the previous point and value for the snapped index.
     */
    private fun onMinusButtonClicked(){
        val currentProgressPointIndex = seekBarUtils.findClosestProgressPointIndex.invoke(
            requireView().findViewById<GaugeSeekBar>(R.id.progress).progress
        )
        requireView().findViewById<GaugeSeekBar>(R.id.progress).progress =
            seekBarUtils.previousProgressPoint.invoke(currentProgressPointIndex)
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
            getTextByUnit(seekBarUtils.previousValue.invoke(currentProgressPointIndex))
        )
        onValueChanged(seekBarUtils.previousValue.invoke(currentProgressPointIndex))
    }

    /**
     * The message text is not read; any event rebuilds the whole view from delayState and attaches
     * the listeners again.
     */
    override fun eventReceived(msg: String) {
        Log.d(TAG, "State change")
        // Has to update view
        setComponents()
    }

    override fun debouncedFunc() {
        // Maps the index of the selected delay value onto the device's level range
        val aciLevel = (ValueUtils.getDelayValues().indexOf(mViewModel.delayState.level) * 51.18666666666667 + 1).toInt()
        BLECommand.sharedInstance.setDelayTo(aciLevel)
    }

    /**
     * Every edit path ends here: the level is stored before debounceData runs, so the send later
     * reads the newest value. Button and text edits pass the default ACTION_UP, and the gauge
     * passes its own event.
     */
    private fun onValueChanged(level: Int, event: Int = MotionEvent.ACTION_UP){
        mViewModel.delayState.level = level
        requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
        if (activity != null) {
            activity?.hideKeyboard()
        }
        debounceData()
    }

    /**
     * Choosing the type already in effect returns early, so the command is not sent again;
     * otherwise both view model fields are set before sending false.
     */
    fun applyVariable(){
        if (mViewModel.delayState.type == DelayState.Type.VARIABLE){
            return
        }
        mViewModel.currentState = DelayViewModel.State.VARIABLE
        mViewModel.delayState.type = DelayState.Type.VARIABLE
        BLECommand.sharedInstance.setVariableAVRDelay(false)
    }

    /**
     * The text follows delayState.unit as it stands when this is called.
     */
    fun applyMeters(){
        requireView().findViewById<EditText>(R.id.et_progress_text).setText(
            getTextByUnit(mViewModel.delayState.level)
        )
    }

    /**
     * Same early return as applyVariable; this type sends true.
     */
    fun applyAVR(){
        if (mViewModel.delayState.type == DelayState.Type.AVR){
            return
        }
        mViewModel.currentState = DelayViewModel.State.AVR
        mViewModel.delayState.type = DelayState.Type.AVR
        BLECommand.sharedInstance.setVariableAVRDelay(true)
    }

    /**
     * Writes the stored level as is, the same text as the feet branch of getTextByUnit.
     */
    fun applyFeet(){
       requireView().findViewById<EditText>(R.id.et_progress_text).setText(
           mViewModel.delayState.level.toString()
       )
    }

    /**
     * Only the text is converted; the level passed in stays in feet.
     */
    fun getTextByUnit(level: Int): String{
        return if (mViewModel.delayState.unit == DelayState.Unit.FEET){
            level.toString()
        } else {
            level.toMeter().toString()
        }
    }
}
