/*
 * Drives a subwoofer crossover screen where a gauge seek bar, plus and minus touch areas and a
 * numeric text field all snap to entries of a fixed value table through SeekBarUtils. Each chosen
 * level is written into the view model's crossOverState and then sent over BLE after a debounce.
 * setComponents needs the view to exist, because it calls requireView. It restores the saved
 * level, type and slope, picks theme drawables and wires every listener, and it runs again
 * whenever eventReceived reports a state change. The type and slope methods send BLE commands
 * directly, while buttonLabelsMaintain locks those buttons and forces LFE whenever THX is on.
 */
package com.selrizo.app.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentCrossOverBinding
import com.selrizo.app.ui.viewmodel.CrossOverViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.SeekBarUtils
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.state.CrossOverState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

class CrossOverFragment : BaseFragment<FragmentCrossOverBinding, CrossOverViewModel>() {
    /**
     * Works on two parallel tables, crossover values and gauge progress points, so one index ties
     * a shown value to a knob position.
     */
    var seekBarUtils = SeekBarUtils(ValueUtils.crossOverValues, ValueUtils.crossOverProgressPoints)
    override fun getViewModel(): CrossOverViewModel {
        return CrossOverViewModel(this, mContext)
    }

    override fun getBindingVariable(): Int {
        return BR.crossOverVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_cross_over;
    }

    override fun getHelpFileName(): String = Constants.CROSSOVER_HELP_FILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setHasOptionsMenu(true)
    }

    override fun setComponents() {
        minimumInterval = 500

        this.requireView().findViewById<EditText>(R.id.et_progress_text).setText(mViewModel.crossOverState.level.toString())
        // The knob is placed from the stored level, so the text and the gauge start out showing
        // the same entry.
        this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(seekBarUtils.valueToProgressPoint(mViewModel.crossOverState.level))

        // Reload the selected cross over type
        when (mViewModel.crossOverState.type) {
            // The view model's apply methods get isClickEvent = false here, so the stored type is
            // replayed as a restore and not as a user tap.
            CrossOverState.Type.VARIABLE -> mViewModel.applyVariable(isClickEvent = false)
            CrossOverState.Type.LFE -> mViewModel.applyLFE(isClickEvent = false)
            else -> {}
        }

        // Only slopes 12, 18 and 24 are restored; any other stored slope leaves the slope buttons
        // as they are.
        when (mViewModel.crossOverState.slope) {
            12 -> mViewModel.apply12DP(isClickEvent = false)
            18 -> mViewModel.apply18DP(isClickEvent = false)
            24 -> mViewModel.apply24DP(isClickEvent = false)
        }

        // A safe cast, so activityContext is null when mContext is not an AppCompatActivity, and
        // the Done handler then skips hiding the keyboard.
        val activityContext = mContext as? AppCompatActivity
        val preferenceManager = ACIPreferenceManager.getInstance(mContext)
        // Dark drawables are used only when themeMode is true; a false value or a null preference
        // manager falls to the light branch.
        if (preferenceManager?.themeMode == true) {
            ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob_dark)
                ?.let { this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setThumbDrawable(it) }
            this.requireView().findViewById<ImageView>(R.id.ivSeekBarBackground)
                .setImageResource(R.drawable.ic_gauge_bg_dark)
        } else {
            ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob)
                ?.let { this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setThumbDrawable(it) }
            this.requireView().findViewById<ImageView>(R.id.ivSeekBarBackground)
                .setImageResource(R.drawable.ic_gauge_bg_light)
        }

        // While dragging, the raw progress is snapped to the nearest point index and that table
        // value is shown and stored; the knob itself is not moved onto the snapped point here.
        this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgressChangedCallback { newProgress, event ->
            val progressPointIndex = seekBarUtils.findClosestProgressPointIndex(newProgress)
            this.requireView().findViewById<EditText>(R.id.et_progress_text).setText((seekBarUtils.valueAt(progressPointIndex)).toString())
            onValueChanged(seekBarUtils.valueAt(progressPointIndex), event)
        }

        // Returning false above MAXIMUM_PROGRESS_THUMB_ACTIVE_LIMIT leaves the touch unconsumed
        // for other views. Otherwise the touch is consumed and a step fires only on ACTION_UP, so
        // one tap moves exactly one step.
        this.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).setOnTouchListener(View.OnTouchListener { v, event ->
            if (this.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress > Constants.MAXIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                false
            } else {
                if (event.action == MotionEvent.ACTION_UP) {
                    onPlusButtonClicked()
                }
                true
            }
        })

        // Mirrors the plus area, using the minimum limit instead.
        this.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).setOnTouchListener(View.OnTouchListener { v, event ->
            if (this.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress < Constants.MINIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                false
            } else {
                if (event.action == MotionEvent.ACTION_UP) {
                    onMinusButtonClicked()
                }
                true
            }
        })

        this.requireView().findViewById<EditText>(R.id.et_progress_text).setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty field restores the current level: the gauge progress is snapped to its
                // nearest point and the text is refilled from that point's value.
                if (textView.text.toString() == "") {
                    val progressPointIndex = seekBarUtils.findClosestProgressPointIndex(this.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
                    this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(seekBarUtils.progressPointAt(progressPointIndex).toFloat())
                    this.requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.valueAt(progressPointIndex).toString())
                    onValueChanged(seekBarUtils.valueAt(progressPointIndex))
                } else {
                    // A typed number is replaced by the nearest table value, and the gauge moves
                    // to the matching point, so a number that falls between two entries is never
                    // stored as typed.
                    val valueIndex = seekBarUtils.findClosestValueIndex(this.requireView().findViewById<EditText>(R.id.et_progress_text).text.toString().toInt())
                    this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(seekBarUtils.progressPointAt(valueIndex).toFloat())
                    this.requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.valueAt(valueIndex).toString())
                    onValueChanged(seekBarUtils.valueAt(valueIndex))
                }
                this.requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
                activityContext?.hideKeyboard()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after this.
            false
        }

        buttonLabelsMaintain()
    }

    private fun onPlusButtonClicked() {
        // The next point and next value both come from the same current index, which keeps the
        // knob and the text on the same table entry; the behaviour at the last index is up to
        // SeekBarUtils.
        val progressPointIndex = seekBarUtils.findClosestProgressPointIndex(this.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
        this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(seekBarUtils.nextProgressPoint(progressPointIndex).toFloat())
        this.requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.nextValue(progressPointIndex).toString())
        onValueChanged(seekBarUtils.nextValue(progressPointIndex))
    }

    private fun onMinusButtonClicked() {
        // Same as plus, using the previous entry.
        val progressPointIndex = seekBarUtils.findClosestProgressPointIndex(this.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress)
        this.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(seekBarUtils.previousProgressPoint(progressPointIndex).toFloat())
        this.requireView().findViewById<EditText>(R.id.et_progress_text).setText(seekBarUtils.previousValue(progressPointIndex).toString())
        onValueChanged(seekBarUtils.previousValue(progressPointIndex))
    }

    override fun eventReceived(msg: String) {
        Log.d("ContentValues", "State change")
        // The message text is ignored; the whole screen is rebuilt from the current state, and
        // each listener is set again, replacing the earlier one.
        setComponents()
    }

    override fun debouncedFunc() {
        // The device receives the level's index in crossOverValues, not the raw value; indexOf
        // returns -1 if the level is not one of the table entries.
        BLECommand.sharedInstance.setCrossoverTo(ValueUtils.crossOverValues.indexOf(mViewModel.crossOverState.level))
    }

    /**
     * The level is stored before debounceData runs, so debouncedFunc reads the newest value even
     * after several fast changes.
     */
    private fun onValueChanged(newValue: Int, event: Int = MotionEvent.ACTION_UP) {
        mViewModel.crossOverState.level = newValue
        this.requireView().findViewById<EditText>(R.id.et_progress_text).clearFocus()
        activity?.hideKeyboard()
        debounceData()
    }

    fun apply12DP() {
        // The filter code letters are a for 12, b for 24 and c for 18, as the device reads them back.
        BLECommand.sharedInstance.setLowPassFilterTo("a")
    }

    fun apply18DP() {
        BLECommand.sharedInstance.setLowPassFilterTo("c")
    }

    fun apply24DP() {
        BLECommand.sharedInstance.setLowPassFilterTo("b")
    }

    fun applyVariable() {
        // The early return turns a repeated tap on the active type into a no-op, so nothing is
        // sent again.
        if(mViewModel.crossOverState.type == CrossOverState.Type.VARIABLE) {
            return
        }
        mViewModel.crossOverState.type = CrossOverState.Type.VARIABLE
        // false selects variable mode; applyLFE sends true for LFE.
        BLECommand.sharedInstance.setVariableLFECrossover(false)
        buttonLabelsMaintain()
    }

    fun buttonLabelsMaintain() {
        // THX counts as active if either the subwoofer flag or the app state is set, and only when
        // both are off are the buttons unlocked.
        if(!SubWoofer.sharedInstance.thxState && !StateManager.appState.thxState.enabled) {
            this.requireView().findViewById<TextView>(R.id.iv_label_24).setText("")
            this.requireView().findViewById<TextView>(R.id.cv_lfe_label).setText("LFE")
            this.requireView().findViewById<CardView>(R.id.cv_lfe).setEnabled(true)
            this.requireView().findViewById<CardView>(R.id.cv_variable).setEnabled(true)
            this.requireView().findViewById<CardView>(R.id.cv_12_db).setEnabled(true)
            this.requireView().findViewById<CardView>(R.id.cv_18_db).setEnabled(true)
            this.requireView().findViewById<CardView>(R.id.cv_24_db).setEnabled(true)
        } else {
            this.requireView().findViewById<TextView>(R.id.iv_label_24).setText(getText(R.string.thx))
            this.requireView().findViewById<TextView>(R.id.cv_lfe_label).setText("LFE/THX")
            this.requireView().findViewById<CardView>(R.id.cv_lfe).setEnabled(false)
            this.requireView().findViewById<CardView>(R.id.cv_variable).setEnabled(false)
            this.requireView().findViewById<CardView>(R.id.cv_12_db).setEnabled(false)
            this.requireView().findViewById<CardView>(R.id.cv_18_db).setEnabled(false)
            this.requireView().findViewById<CardView>(R.id.cv_24_db).setEnabled(false)
            // In THX mode, the THX 24 dB slope and LFE are forced through the view model each time
            // the labels are refreshed. That happens on every setComponents call and after each
            // type change.
            getViewModel().applyTHX24DP()
            getViewModel().applyLFE(isClickEvent = false)
        }
    }

    fun applyLFE() {
        if(mViewModel.crossOverState.type == CrossOverState.Type.LFE) {
            return
        }
        // The type is set before buttonLabelsMaintain runs, so any forced LFE under THX finds LFE
        // already stored.
        mViewModel.crossOverState.type = CrossOverState.Type.LFE
        BLECommand.sharedInstance.setVariableLFECrossover(true)
        buttonLabelsMaintain()
    }
}
