/*
 * Lets the user set three input levels, RCA, high level and XLR, each through a seek bar, a text
 * field and plus and minus buttons, and sends every change to the device through BLECommand.
 * setComponents sets the theme icons, restores the saved mode and levels from the view model's
 * InputSelectionState, and then attaches the listeners, so the initial fill sends nothing. Each
 * seek bar is the single point of truth. Buttons and typed values only move its progress, and its
 * change listener rewrites the text field, stores the index in the state and sends the level. The
 * value arrays map a progress index to the number shown.
 */
package com.selrizo.app.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentInputSelectionBinding
import com.selrizo.app.ui.viewmodel.InputSelectionViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.state.InputSelectionState

class InputSelectionFragment : BaseFragment<FragmentInputSelectionBinding, InputSelectionViewModel>() {

    /**
     * Set in setComponents; stays null when the context is not an AppCompatActivity, and
     * handleFocus then skips hiding the keyboard.
     */
    private var appCompatActivity: AppCompatActivity? = null
    /**
     * Display values per progress index for the RCA bar: progress p shows rcaSeekBarValues[p], and
     * findClosestPointIndex maps typed numbers back to such an index. The HL and XLR arrays below
     * work the same way for their bars.
     */
    private val rcaSeekBarValues = ValueUtils.getRcaValues()
    private val hlSeekBarValues = ValueUtils.getHlValues()
    private val xlrSeekBarValues = ValueUtils.getXlrValues()

    /**
     * Builds a new view model on each call, passing this fragment and the context.
     */
    override fun getViewModel(): InputSelectionViewModel {
        return InputSelectionViewModel(this, mContext)
    }

    override fun getBindingVariable(): Int {
        return BR.inputSelectionVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_input_selection
    }

    override fun getHelpFileName(): String {
        return Constants.INPUT_SELECT_HELP_FILE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun setComponents() {
        appCompatActivity = mContext as? AppCompatActivity
        // The manager lookup may be null; only a true themeMode picks the dark icon variants,
        // while a null manager or false falls to the light branch.
        if (ACIPreferenceManager.getInstance(mContext)?.themeMode == true) {
            requireView().findViewById<ImageView>(R.id.iv_plus_xlr).setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_xlr).setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_xlr).thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
            requireView().findViewById<ImageView>(R.id.iv_plus_hl).setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_hl).setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_hl).thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
            requireView().findViewById<ImageView>(R.id.iv_plus_rca).setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_rca).setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_rca).thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_plus_xlr).setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_xlr).setImageResource(R.drawable.ic_minus_eq)
            requireView().findViewById<ImageView>(R.id.iv_plus_hl).setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_hl).setImageResource(R.drawable.ic_minus_eq)
            requireView().findViewById<ImageView>(R.id.iv_plus_rca).setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_rca).setImageResource(R.drawable.ic_minus_eq)
            requireView().findViewById<SeekBar>(R.id.sb_hl).thumb = mContext.getDrawable(R.drawable.ic_slider_nob)
        }

        // Reapplies the saved mode through the matching view model call; any other mode leaves the
        // selection untouched.
        when (mViewModel.inputSelectionState.current) {
            InputSelectionState.Mode.RCA -> mViewModel.selectRCA()
            InputSelectionState.Mode.XLR -> mViewModel.selectXLR()
            InputSelectionState.Mode.HL -> mViewModel.selectHL()
            else -> {}
        }
        // Runs before any seek bar listener is attached, so loading the saved levels moves the
        // bars without writing state or sending BLE commands.
        updateSeekBars(mViewModel.inputSelectionState)
        // Each input whose state is on gets its radio icon set; inputs that are off keep the icon
        // from the layout.
        if (mViewModel.inputSelectionState.rcaState.isOn) {
            requireView().findViewById<CardView>(R.id.cv_rca).findViewById<ImageView>(R.id.iv_radio_rca)
                .setImageResource(R.drawable.ic_radio_eq1)
        }
        if (mViewModel.inputSelectionState.hlState.isOn) {
            requireView().findViewById<CardView>(R.id.cv_hl).findViewById<ImageView>(R.id.iv_radio_hl)
                .setImageResource(R.drawable.ic_radio_eq2)
        }
        if (mViewModel.inputSelectionState.xlrState.isOn) {
            requireView().findViewById<CardView>(R.id.cv_xlr).findViewById<ImageView>(R.id.iv_radio_xlr)
                .setImageResource(R.drawable.ic_radio_eq4)
        }

        requireView().findViewById<EditText>(R.id.et_rca).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action commits the text; an empty field or a lone minus sign
                // resets the bar to index 0 and shows that index's value.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (view.text.toString() == "" || view.text.toString() == "-") {
                        requireView().findViewById<SeekBar>(R.id.sb_rca).progress = 0
                        requireView().findViewById<EditText>(R.id.et_rca).setText(rcaSeekBarValues[0].toString())
                    } else {
                        // Snaps the typed number to an index; setting progress then fires
                        // onProgressChanged, which writes the state and sends the level.
                        val closestIndex = findClosestPointIndex(
                            view.text.toString().toInt(),
                            Constants.RCA_RANGE,
                            rcaSeekBarValues
                        )
                        requireView().findViewById<SeekBar>(R.id.sb_rca).progress = closestIndex
                        // Rewritten from the array so the field shows the snapped value rather
                        // than what was typed; this also covers the case where the bar does not
                        // move and no change event fires.
                        requireView().findViewById<EditText>(R.id.et_rca)
                            .setText(rcaSeekBarValues[requireView().findViewById<SeekBar>(R.id.sb_rca).progress].toString())
                    }
                }
                // Runs for every editor action, not only Done, so the fields lose focus and the
                // keyboard hides either way; returning false leaves the event to the default
                // handling.
                handleFocus()
                return false
            }

        })

        requireView().findViewById<SeekBar>(R.id.sb_rca).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for user drags, button steps and code that sets progress alike, so every path
            // ends here: text first, then state and device.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().findViewById<EditText>(R.id.et_rca).setText(rcaSeekBarValues[progress].toString())
                onRcaChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_minus_rca).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Steps one index; the seek bar keeps progress within its own bounds, so a press
                // at an end changes nothing and sends nothing.
                requireView().findViewById<SeekBar>(R.id.sb_rca).progress -= 1
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_plus_rca).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<SeekBar>(R.id.sb_rca).progress += 1
            }
        })

        requireView().findViewById<EditText>(R.id.et_hl).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Same flow as the RCA field, using HL_RANGE and hlSeekBarValues.
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (view.text.toString() == "" || view.text.toString() == "-") {
                        requireView().findViewById<SeekBar>(R.id.sb_hl).progress = 0
                        requireView().findViewById<EditText>(R.id.et_hl).setText(hlSeekBarValues[0].toString())
                    } else {
                        val closestIndex = findClosestPointIndex(
                            view.text.toString().toInt(),
                            Constants.HL_RANGE,
                            hlSeekBarValues
                        )
                        requireView().findViewById<SeekBar>(R.id.sb_hl).progress = closestIndex
                        requireView().findViewById<EditText>(R.id.et_hl)
                            .setText(hlSeekBarValues[requireView().findViewById<SeekBar>(R.id.sb_hl).progress].toString())
                    }
                }
                handleFocus()
                return false
            }
        })
        requireView().findViewById<SeekBar>(R.id.sb_hl).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Same as RCA: the text comes from hlSeekBarValues, then onHlChanged stores and sends
            // the index.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().findViewById<EditText>(R.id.et_hl).setText(hlSeekBarValues[progress].toString())
                onHlChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_minus_hl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<SeekBar>(R.id.sb_hl).progress -= 1
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_plus_hl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<SeekBar>(R.id.sb_hl).progress += 1
            }
        })

        requireView().findViewById<EditText>(R.id.et_xlr).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Same flow as the RCA field, using XLR_RANGE and xlrSeekBarValues.
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (view.text.toString() == "" || view.text.toString() == "-") {
                        requireView().findViewById<SeekBar>(R.id.sb_xlr).progress = 0
                        requireView().findViewById<EditText>(R.id.et_xlr).setText(xlrSeekBarValues[0].toString())
                    } else {
                        val closestIndex = findClosestPointIndex(
                            view.text.toString().toInt(),
                            Constants.XLR_RANGE,
                            xlrSeekBarValues
                        )
                        requireView().findViewById<SeekBar>(R.id.sb_xlr).progress = closestIndex
                        requireView().findViewById<EditText>(R.id.et_xlr)
                            .setText(xlrSeekBarValues[requireView().findViewById<SeekBar>(R.id.sb_xlr).progress].toString())
                    }
                }
                handleFocus()
                return false
            }

        })
        requireView().findViewById<SeekBar>(R.id.sb_xlr).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Same as RCA: the text comes from xlrSeekBarValues, then onXlrChanged stores and
            // sends the index.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().findViewById<EditText>(R.id.et_xlr).setText(xlrSeekBarValues[progress].toString())
                onXlrChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_minus_xlr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<SeekBar>(R.id.sb_xlr).progress -= 1
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_plus_xlr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<SeekBar>(R.id.sb_xlr).progress += 1
            }
        })
    }

    /**
     * Stores the progress index, not the shown value, in the state, and sends the index offset by
     * 84: progress 0 sends 84, progress 5 sends 89.
     */
    private fun onRcaChanged(level: Int) {
        mViewModel.inputSelectionState.rcaState.value = level
        BLECommand.sharedInstance.setRCALevelTo(level + 84)
    }

    /**
     * Same index storage and offset for XLR, e.g. progress 12 sends 96.
     */
    private fun onXlrChanged(level: Int) {
        mViewModel.inputSelectionState.xlrState.value = level
        BLECommand.sharedInstance.setXLRLevelTo(level + 84)
    }

    /**
     * Same index storage and offset of 84 for the high level input, sent through
     * setHighLevelLevelTo.
     */
    private fun onHlChanged(level: Int) {
        mViewModel.inputSelectionState.hlState.value = level
        BLECommand.sharedInstance.setHighLevelLevelTo(level + 84)
    }

    fun applyRCA() {
    }

    fun applyHL() {
    }

    fun applyXLR() {
    }

    /**
     * Turning focusable off drops focus from whichever field holds it; turning focusable in touch
     * mode back on also makes each field focusable again, so a later tap can still edit it.
     */
    private fun handleFocus() {
        requireView().findViewById<EditText>(R.id.et_rca).isFocusable = false
        requireView().findViewById<EditText>(R.id.et_hl).isFocusable = false
        requireView().findViewById<EditText>(R.id.et_xlr).isFocusable = false
        requireView().findViewById<EditText>(R.id.et_rca).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.et_hl).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.et_xlr).isFocusableInTouchMode = true

        appCompatActivity?.hideKeyboard()
    }

    /**
     * Stored values outside 0..12 are reset to 0 in the state before they index the value arrays,
     * so a stored 15 shows index 0's value and the state keeps 0.
     */
    private fun updateSeekBars(state: InputSelectionState) {
        requireView().findViewById<SeekBar>(R.id.sb_rca).progress = state.rcaState.value
        requireView().findViewById<SeekBar>(R.id.sb_hl).progress = state.hlState.value
        requireView().findViewById<SeekBar>(R.id.sb_xlr).progress = state.xlrState.value
        if(state.rcaState.value !in 0..12){
            state.rcaState.value = 0
        }
        if(state.hlState.value !in 0..12){
            state.hlState.value = 0
        }
        if(state.xlrState.value !in 0..12){
            state.xlrState.value = 0
        }
        requireView().findViewById<EditText>(R.id.et_rca).setText(rcaSeekBarValues[state.rcaState.value].toString())
        requireView().findViewById<EditText>(R.id.et_hl).setText(hlSeekBarValues[state.hlState.value].toString())
        requireView().findViewById<EditText>(R.id.et_xlr).setText(xlrSeekBarValues[state.xlrState.value].toString())
    }

    /**
     * Fills the format placeholder of the input_toast string with mode and shows it as a short
     * custom toast.
     */
    fun showEnableToast(mode: String) {
        mContext.shortCustomToast(String.format(getString(R.string.input_toast), mode))
    }

    // Values outside the range snap to the first or last point.
    private fun findClosestPointIndex(dbValue: Int, pointsRange: IntRange, pointList: IntArray): Int {

        // Inside the range, each point's distance to dbValue is taken and the first index with the
        // smallest distance wins, so ties go to the lower index: points [-6, -3, 0] with input -4
        // give distances [2, 1, 4] and index 1.
        if(dbValue in pointsRange){
            val differences = pointList.map { kotlin.math.abs(it - dbValue) }
            val minDifference = differences.min()
            val closestIndex = differences.indexOf(minDifference)
            return closestIndex
        }else{
            // Outside the range the side is decided by the first point, not the range start:
            // anything below pointList[0] gives index 0, anything else gives the last index.
            val closestIndex = if(dbValue < pointList[0]){
                0
            }else{
                pointList.lastIndex
            }
            return closestIndex
        }
    }

}
