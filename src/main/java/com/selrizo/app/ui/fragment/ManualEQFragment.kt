/*
 * Runs a four-band manual equalizer screen: three sliders, each with a text field and plus and
 * minus buttons, edit the frequency, gain and Q of the band that the view model marks as current,
 * and a line chart shows the curve. A slider's progress is an index into a ValueUtils table, and
 * the band state stores those same indices; each text field only shows the table value at that
 * index. Any progress change on an enabled band goes through onProgressChanged, whether it comes
 * from a drag, a button, typed text or updateSeekBars; that call writes the index into current,
 * posts the state and calls debounceData. Values reach the device through setEQFilterSettings,
 * which the debouncedFunc override calls. setComponents needs a live view, because every step goes
 * through requireView(), and it runs again on each eventReceived.
 */
package com.selrizo.app.ui.fragment

import android.content.ContentValues
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentManualEqBinding
import com.selrizo.app.ui.viewmodel.ManualEqViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.state.ManualEqState
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.IDataSet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.IntRange

class ManualEQFragment : BaseFragment<FragmentManualEqBinding, ManualEqViewModel>() {

    /**
     * Frequency lookup table. Slider progress and the stored band frequency are both indices into
     * it, and the text field shows freqSeekBarValues[index].
     */
    val freqSeekBarValues = ValueUtils.freqValues
    /**
     * Q table, held as floats but indexed the same way: the slider and the stored q are indices,
     * and the field shows the float at that index.
     */
    private val qSeekBarValues = ValueUtils.qValues
    /**
     * Gain table, indexed by the gain slider's progress and by the stored gain index.
     */
    private val gainSeekBarValues = ValueUtils.gainValues

    private val logTag = this.javaClass.simpleName

    /**
     * setComponents sets this only when mContext is an AppCompatActivity. It stays null for any
     * other context, and handleFocus then leaves the keyboard as it is.
     */
    private var appCompatActivity: AppCompatActivity? = null

    private lateinit var manualEqViewModel: ManualEqViewModel
    /**
     * Builds a fresh ManualEqViewModel on every call and overwrites manualEqViewModel, so the
     * field always refers to the instance returned most recently.
     */
    override fun getViewModel(): ManualEqViewModel {
        manualEqViewModel = ManualEqViewModel(this, mContext)
        return manualEqViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Sets up the whole screen: chart, theme icons, the selected band, radio images, listeners and
     * the chart data subscription. Each setOn…Listener call replaces the previous listener instead
     * of adding one, so running this again does not stack handlers. It needs a created view,
     * because requireView() throws otherwise.
     */
    public override fun setComponents() {
        initChart()
        minimumInterval = 500
        this.appCompatActivity = if (mContext is AppCompatActivity) {
            mContext as AppCompatActivity
        } else null

        // The null-safe comparison takes the dark branch only when a preference instance exists
        // and themeMode is true. A missing instance falls through to the light icons.
        if (ACIPreferenceManager.getInstance(mContext)?.themeMode == true) {
            requireView().findViewById<ImageView>(R.id.iv_plus_q)
                .setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_q)
                .setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_q)
                .thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
            requireView().findViewById<ImageView>(R.id.iv_plus_gain)
                .setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_gain)
                .setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_gain)
                .thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
            requireView().findViewById<ImageView>(R.id.iv_plus_freq)
                .setImageResource(R.drawable.ic_plus_eq_dark)
            requireView().findViewById<ImageView>(R.id.iv_minus_freq)
                .setImageResource(R.drawable.ic_minus_eq_dark)
            requireView().findViewById<SeekBar>(R.id.sb_freq)
                .thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_plus_q)
                .setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_q)
                .setImageResource(R.drawable.ic_minus_eq)

            requireView().findViewById<ImageView>(R.id.iv_plus_gain)
                .setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_gain)
                .setImageResource(R.drawable.ic_minus_eq)

            requireView().findViewById<ImageView>(R.id.iv_plus_freq)
                .setImageResource(R.drawable.ic_plus_eq)
            requireView().findViewById<ImageView>(R.id.iv_minus_freq)
                .setImageResource(R.drawable.ic_minus_eq)
            requireView().findViewById<SeekBar>(R.id.sb_gain)
                .thumb = mContext.getDrawable(R.drawable.ic_slider_nob)

        }
        // Selects the stored current band in the view model and loads its indices into the
        // sliders. The else branch handles any other value, including null, and leaves the sliders
        // untouched. If updateSeekBars moves a slider, onProgressChanged fires and, for an enabled
        // band, posts the state and calls debounceData just as a drag would.
        when (mViewModel.manualEqState.current) {
            ManualEqState.Equalizer.EQ1 -> {
                mViewModel.selectEq1()

                updateSeekBars(mViewModel.manualEqState.eq1)
            }
            ManualEqState.Equalizer.EQ2 -> {
                mViewModel.selectEq2()
                updateSeekBars(mViewModel.manualEqState.eq2)
            }
            ManualEqState.Equalizer.EQ3 -> {
                mViewModel.selectEq3()
                updateSeekBars(mViewModel.manualEqState.eq3)
            }
            ManualEqState.Equalizer.EQ4 -> {
                mViewModel.selectEq4()
                updateSeekBars(mViewModel.manualEqState.eq4)
            }
            else -> {
            }
        }
        // Only the enabled case is handled. A band that is on gets its radio image, and the image
        // of a band that is off is not touched here.
        if (mViewModel.manualEqState.eq1.isOn) {
            requireView().findViewById<CardView>(R.id.cv_eq1)
                .findViewById<ImageView>(R.id.iv_radio_eq1)
                .setImageResource(R.drawable.ic_radio_eq1)

        }
        if (mViewModel.manualEqState.eq2.isOn) {
            requireView().findViewById<CardView>(R.id.cv_eq2)
                .findViewById<ImageView>(R.id.iv_radio_eq2)
                .setImageResource(R.drawable.ic_radio_eq2)

        }
        if (mViewModel.manualEqState.eq3.isOn) {
            requireView().findViewById<CardView>(R.id.cv_eq3)
                .findViewById<ImageView>(R.id.iv_radio_eq3)
                .setImageResource(R.drawable.ic_radio_eq3)

        }
        if (mViewModel.manualEqState.eq4.isOn) {
            requireView().findViewById<CardView>(R.id.cv_eq4)
                .findViewById<ImageView>(R.id.iv_radio_eq4)
                .setImageResource(R.drawable.ic_radio_eq4)

        }
        requireView().findViewById<EditText>(R.id.et_freq)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Done action converts the text, but handleFocus runs for every
                    // editor action. Returning false lets the default handling for the action
                    // still run.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // A parsed number snaps to the nearest table entry. For example, if the
                        // table holds 1000 and 1250, typing 1234 moves the slider to the index of
                        // 1250. The setText that follows reads the slider back, so the field ends
                        // up showing its value in every case. That covers an unchanged progress,
                        // where no change callback fires, and an off band, where onProgressChanged
                        // has already pushed the slider back to the stored index.
                        if (v.text.toString().toIntOrNull() != null) {
                            requireView().findViewById<SeekBar>(R.id.sb_freq)
                                .progress =
                                findClosestPointIndex(
                                    v.text.toString().toInt(),
                                    Constants.FREQ_RANGE,
                                    freqSeekBarValues
                                )
                            requireView().findViewById<EditText>(R.id.et_freq)
                                .setText(freqSeekBarValues[requireView().findViewById<SeekBar>(
                                    R.id.sb_freq
                                ).progress].toString())
                        } else {
                            // Empty input, or any text that is not a whole number, resets both the
                            // slider and the field to index 80 of freqSeekBarValues.
                            requireView().findViewById<SeekBar>(R.id.sb_freq)
                                .progress = Constants.FREQ_DEFAULT_PROGRESS
                            requireView().findViewById<EditText>(R.id.et_freq)
                                .setText(freqSeekBarValues[Constants.FREQ_DEFAULT_PROGRESS].toString())
                        }
                    }
                    handleFocus()
                    return false
                }

            })

        requireView().findViewById<SeekBar>(R.id.sb_freq)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so changes made in code are handled the same way as drags.
                // When the current band is off, the slider is forced back to the stored index and
                // nothing is stored or sent.
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    if (!mViewModel.current.isOn) {
                        requireView().findViewById<SeekBar>(R.id.sb_freq).progress =
                            mViewModel.current.frequency
                        return
                    }

                    // The field is updated first, then onFrequencyChanged stores the new index in
                    // the current band.
                    requireView().findViewById<EditText>(R.id.et_freq)
                        .setText(freqSeekBarValues[value].toString())
                    onFrequencyChanged(value)
                }

                // On an off band this only shows the toast. The drag itself is undone by
                // onProgressChanged, which keeps resetting the progress.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                    }
                    // The frequency bar posts the focus clearing to the main-thread queue, so it
                    // runs after this callback returns. The gain and Q bars clear focus
                    // immediately instead.
                    Handler().post {
                        requireView().findViewById<EditText>(R.id.et_freq).clearFocus()
                        requireView().findViewById<EditText>(R.id.et_gain).clearFocus()
                        requireView().findViewById<EditText>(R.id.et_q).clearFocus()
                    }
                    // This uses requireActivity() rather than appCompatActivity, so the keyboard
                    // is hidden here whatever the context type is.
                    requireActivity().hideKeyboard()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
        // Steps down one index. SeekBar clamps progress to its bounds, so at 0 the value stays 0
        // and no change callback fires.
        requireView().findViewById<ImageView>(R.id.iv_minus_freq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_freq).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_freq).progress - 1
                }
            })
        // Steps up one index. At the slider's maximum the clamp keeps the value where it is and no
        // change callback fires.
        requireView().findViewById<ImageView>(R.id.iv_plus_freq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_freq).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_freq).progress + 1
                }
            })
        requireView().findViewById<EditText>(R.id.et_gain)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // Same flow as the frequency field, with integer parsing against
                        // GAIN_RANGE. Text that does not parse as a whole number, including an
                        // empty field or a decimal, resets to GAIN_DEFAULT_PROGRESS.
                        if (v.text.toString().toIntOrNull() != null) {
                            requireView().findViewById<SeekBar>(R.id.sb_gain)
                                .progress =
                                findClosestPointIndex(
                                    v.text.toString().toInt(),
                                    Constants.GAIN_RANGE,
                                    gainSeekBarValues
                                )
                            requireView().findViewById<EditText>(R.id.et_gain)
                                .setText(gainSeekBarValues[requireView().findViewById<SeekBar>(
                                    R.id.sb_gain
                                ).progress].toString())
                        } else {
                            requireView().findViewById<SeekBar>(R.id.sb_gain)
                                .progress = Constants.GAIN_DEFAULT_PROGRESS
                            requireView().findViewById<EditText>(R.id.et_gain)
                                .setText(gainSeekBarValues[Constants.GAIN_DEFAULT_PROGRESS].toString())
                        }
                    }
                    handleFocus()
                    return false
                }

            })
        // Mirrors the frequency bar: an off band is pushed back to its stored gain index, and an
        // enabled band updates the field and the stored gain.
        requireView().findViewById<SeekBar>(R.id.sb_gain)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    if (!mViewModel.current.isOn) {
                        requireView().findViewById<SeekBar>(R.id.sb_gain).progress =
                            mViewModel.current.gain
                        return
                    }
                    requireView().findViewById<EditText>(R.id.et_gain)
                        .setText(gainSeekBarValues[value].toString())
                    onGainChanged(value)
                }

                // Unlike on the frequency bar, focus is cleared at once rather than posted.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()

                    }
                    requireView().findViewById<EditText>(R.id.et_freq).clearFocus()
                    requireView().findViewById<EditText>(R.id.et_gain).clearFocus()
                    requireView().findViewById<EditText>(R.id.et_q).clearFocus()
                    requireActivity().hideKeyboard()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        requireView().findViewById<ImageView>(R.id.iv_minus_gain)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_gain).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_gain).progress - 1
                }
            })
        requireView().findViewById<ImageView>(R.id.iv_plus_gain)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_gain).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_gain).progress + 1
                }
            })
        requireView().findViewById<EditText>(R.id.et_q)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // Q is parsed as a Float and matched with the float overload. For example,
                        // with table entries 0.7 and 1.0, typing 0.8 picks 0.7, because its
                        // distance of 0.1 beats 0.2.
                        if (v.text.toString().toFloatOrNull() != null) {
                            requireView().findViewById<SeekBar>(R.id.sb_q)
                                .progress = findClosestPointIndex(
                                v.text.toString().toFloat(),
                                Constants.Q_RANGE,
                                qSeekBarValues
                            )
                            requireView().findViewById<EditText>(R.id.et_q)
                                .setText(qSeekBarValues[requireView().findViewById<SeekBar>(R.id.sb_q).progress].toString())
                        } else {
                            // Text that is not a number, including an empty field, resets both the
                            // Q slider and the field to Q_DEFAULT_PROGRESS and its table value.
                            requireView().findViewById<SeekBar>(R.id.sb_q)
                                .progress = Constants.Q_DEFAULT_PROGRESS
                            requireView().findViewById<EditText>(R.id.et_q)
                                .setText(qSeekBarValues[Constants.Q_DEFAULT_PROGRESS].toString())
                        }
                    }
                    handleFocus()
                    return false
                }

            })
        // Same off-band guard as the other bars, here keyed on the stored q index.
        requireView().findViewById<SeekBar>(R.id.sb_q)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    if (!mViewModel.current.isOn) {
                        requireView().findViewById<SeekBar>(R.id.sb_q).progress =
                            mViewModel.current.q
                        return
                    }

                    requireView().findViewById<EditText>(R.id.et_q)
                        .setText(qSeekBarValues[value].toString())
                    onQChanged(value)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (!mViewModel.current.isOn) {

                        showEnableToast()
                    }
                    requireView().findViewById<EditText>(R.id.et_freq).clearFocus()
                    requireView().findViewById<EditText>(R.id.et_gain).clearFocus()
                    requireView().findViewById<EditText>(R.id.et_q).clearFocus()
                    requireActivity().hideKeyboard()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
        // The Q buttons step and clamp exactly like the frequency buttons, and the enable toast
        // blocks them when the band is off.
        requireView().findViewById<ImageView>(R.id.iv_minus_q)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_q).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_q).progress - 1
                }
            })
        requireView().findViewById<ImageView>(R.id.iv_plus_q)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!mViewModel.current.isOn) {
                        showEnableToast()
                        return
                    }
                    requireView().findViewById<SeekBar>(R.id.sb_q).progress =
                        requireView().findViewById<SeekBar>(R.id.sb_q).progress + 1
                }
            })

        // Work is subscribed on the io scheduler, and results come back on the main thread because
        // the chart and view calls below must run there.
        mViewModel.getDataProcessorObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The emitted data sets are stored on the view model. The chart gets a new
                    // ArrayList copy wrapped in LineData, and value labels on the points are
                    // turned off.
                    mViewModel.sets = it
                    requireView().findViewById<LineChart>(R.id.lineChart)
                        .setData(LineData(ArrayList(it)))
                    (requireView().findViewById<LineChart>(R.id.lineChart)
                        .data as LineData).setDrawValues(false)
                    // setComponents can run many times through eventReceived, so the observer
                    // registered here replaces the one of the earlier run.
                    observeDataChanges()
                }, {
                    // Errors are only logged, so the chart keeps whatever data it had before.
                    Log.e(
                        logTag, it.message.toString()
                    )
                }
            )
    }

    /**
     * Any message, whatever its text, reruns the full setup, including initChart with its
     * animation and every listener registration.
     */
    override fun eventReceived(msg: String) {
        Log.d(ContentValues.TAG, "State change")
        setComponents()
    }


    /**
     * The toast text is fixed, and every guarded control calls this when the current band is off.
     */
    fun showEnableToast() {
        mContext.shortCustomToast("Please enable first!")
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
     * destroyed.
     */
    private fun observeDataChanges() {
        mViewModel.getLiveDataObserver().removeObservers(viewLifecycleOwner)
        mViewModel.getLiveDataObserver().observe(viewLifecycleOwner, Observer {
            // A null LiveData value or a null current gives null here, and onEqStateChanged
            // ignores that.
            onEqStateChanged(it?.current?.ordinal)
        })
    }

    /**
     * The position is only checked for null, and its value is not used further. Each non-null
     * update starts a new subscription, on the computation scheduler, that redraws the chart with
     * whatever the observable emits.
     */
    private fun onEqStateChanged(position: Int?) {
        position ?: return
        mViewModel.getDataProcessorObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // The old values are cleared before new data is set. Both the LineData and the
                // chart are then notified so that bounds and axes are recomputed before the
                // redraw.
                requireView().findViewById<LineChart>(R.id.lineChart).clearValues()
                mViewModel.sets = it
                requireView().findViewById<LineChart>(R.id.lineChart)
                    .setData(LineData(ArrayList(it)))
                (requireView().findViewById<LineChart>(R.id.lineChart)
                    .data as LineData).setDrawValues(false)

                (requireView().findViewById<LineChart>(R.id.lineChart).data as LineData).notifyDataChanged()
                requireView().findViewById<LineChart>(R.id.lineChart)
                    .notifyDataSetChanged()

            }, {
                Log.e(logTag, it.message.toString())
            })
    }

    /**
     * Setting isFocusable to false drops focus from whichever field holds it. Setting
     * isFocusableInTouchMode to true then makes the fields focusable again, so a later tap can
     * still edit them. Reversing the two steps would leave the fields unable to take focus.
     */
    private fun handleFocus() {
        requireView().findViewById<EditText>(R.id.et_freq).isFocusable = false
        requireView().findViewById<EditText>(R.id.et_gain).isFocusable = false
        requireView().findViewById<EditText>(R.id.et_q).isFocusable = false

        requireView().findViewById<EditText>(R.id.et_freq).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.et_gain).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.et_q).isFocusableInTouchMode = true

        // If appCompatActivity is null, the keyboard is left open here.
        this.appCompatActivity?.let {
            it.hideKeyboard()
        }
    }

    /**
     * Clamps the band's stored indices into the MANUAL_EQ_*_MIN..MAX bounds and writes the clamped
     * values back into the state before they index the tables. For example, a stored 300 with
     * bounds 0..240 becomes 240.
     */
    private fun updateSeekBars(equalizerState: ManualEqState.EqualizerState) {
        equalizerState.frequency = getRanged(equalizerState.frequency, Constants.MANUAL_EQ_FREQ_MIN, Constants.MANUAL_EQ_FREQ_MAX)
        equalizerState.gain = getRanged(equalizerState.gain, Constants.MANUAL_EQ_GAIN_MIN, Constants.MANUAL_EQ_GAIN_MAX)
        equalizerState.q = getRanged(equalizerState.q, Constants.MANUAL_EQ_Q_MIN, Constants.MANUAL_EQ_Q_MAX)

        // Progress is set before the text. A changed progress fires onProgressChanged, and the
        // setText calls below also cover off bands and unchanged progress.
        requireView().findViewById<SeekBar>(R.id.sb_freq).progress = equalizerState.frequency
        requireView().findViewById<SeekBar>(R.id.sb_gain).progress = equalizerState.gain
        requireView().findViewById<SeekBar>(R.id.sb_q).progress = equalizerState.q

        requireView().findViewById<EditText>(R.id.et_freq)
            .setText(freqSeekBarValues[equalizerState.frequency].toString())
        requireView().findViewById<EditText>(R.id.et_gain)
            .setText(gainSeekBarValues[equalizerState.gain].toString())
        requireView().findViewById<EditText>(R.id.et_q)
            .setText(qSeekBarValues[equalizerState.q].toString())
    }

    /**
     * Loads band 1 into the controls, then sends the on/off flags of all four bands in one
     * BLECommand call, so every apply sends the complete set of flags.
     */
    fun applyEq1() {
        updateSeekBars(mViewModel.manualEqState.eq1)

        BLECommand.sharedInstance.setManualEQFiltersOnOff(
            mViewModel.manualEqState.eq1.isOn,
            mViewModel.manualEqState.eq2.isOn,
            mViewModel.manualEqState.eq3.isOn,
            mViewModel.manualEqState.eq4.isOn
        )
    }

    /**
     * Same as applyEq1, loading band 2.
     */
    fun applyEq2() {
        updateSeekBars(mViewModel.manualEqState.eq2)

        BLECommand.sharedInstance.setManualEQFiltersOnOff(
            mViewModel.manualEqState.eq1.isOn,
            mViewModel.manualEqState.eq2.isOn,
            mViewModel.manualEqState.eq3.isOn,
            mViewModel.manualEqState.eq4.isOn
        )
    }

    /**
     * Same as applyEq1, loading band 3.
     */
    fun applyEq3() {
        updateSeekBars(mViewModel.manualEqState.eq3)

        BLECommand.sharedInstance.setManualEQFiltersOnOff(
            mViewModel.manualEqState.eq1.isOn,
            mViewModel.manualEqState.eq2.isOn,
            mViewModel.manualEqState.eq3.isOn,
            mViewModel.manualEqState.eq4.isOn
        )
    }

    /**
     * Same as applyEq1, loading band 4.
     */
    fun applyEq4() {
        updateSeekBars(mViewModel.manualEqState.eq4)

        BLECommand.sharedInstance.setManualEQFiltersOnOff(
            mViewModel.manualEqState.eq1.isOn,
            mViewModel.manualEqState.eq2.isOn,
            mViewModel.manualEqState.eq3.isOn,
            mViewModel.manualEqState.eq4.isOn
        )
    }

    fun setEQFilterSettings() {
        // Maps the current band's Equalizer name to its device filter index. Any other name gives
        // 0.
        val filterId = when (mViewModel.current.name) {
            ManualEqState.Equalizer.EQ1 -> Constants.FILTER_INDEX_EQ1
            ManualEqState.Equalizer.EQ2 -> Constants.FILTER_INDEX_EQ2
            ManualEqState.Equalizer.EQ3 -> Constants.FILTER_INDEX_EQ3
            ManualEqState.Equalizer.EQ4 -> Constants.FILTER_INDEX_EQ4
            else -> 0
        }

        // f, q and g are looked up only for the log line below.
        val f = freqSeekBarValues[mViewModel.current.frequency]
        val q = qSeekBarValues[mViewModel.current.q]
        val g = gainSeekBarValues[mViewModel.current.gain]
        Log.e("VALUES", "$f $g $q")

        // The frequency is sent as its table value, while q and gain are sent as the stored
        // indices from current.
        BLECommand.sharedInstance.setEQFiltersSettings(
            filterId,
            freqSeekBarValues[mViewModel.current.frequency],
            mViewModel.current.q,
            mViewModel.current.gain
        )
    }

    /**
     * Routes the debounce callback to setEQFilterSettings, which sends the current band's
     * settings.
     */
    override fun debouncedFunc() {
        setEQFilterSettings()
    }

    /**
     * Called when frequency UI is changed
     */
    fun onFrequencyChanged(value: Int) {
        // Stores the slider index in the current band, then posts the whole state. postValue
        // delivers later on the main thread, and if several posts happen before delivery, only the
        // last value is dispatched.
        mViewModel.current.frequency = value
        mViewModel.observableState.postValue(mViewModel.manualEqState)

        debounceData()
    }

    /**
     * Called when gain UI is changed
     */
    fun onGainChanged(value: Int) {
        // Gain follows the same path: store the index, post the state, then debounce.
        mViewModel.current.gain = value
        mViewModel.observableState.postValue(mViewModel.manualEqState)

        debounceData()
    }

    /**
     * Called when Q UI is changed
     */
    fun onQChanged(value: Int) {
        // Q follows the same path: store the index, post the state, then debounce.
        mViewModel.current.q = value
        mViewModel.observableState.postValue(mViewModel.manualEqState)

        debounceData()
    }

    /**
     * Runs on every setComponents call, so the X animation replays each time the state is rebuilt.
     */
    private fun initChart() {

        requireView().findViewById<LineChart>(R.id.lineChart).description.isEnabled = false
        requireView().findViewById<LineChart>(R.id.lineChart).setOnTouchListener(null)
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawGridBackground(false)

        requireView().findViewById<LineChart>(R.id.lineChart).animateX(Constants.chartAnimationDuration)


        // Y axis bounds and step come from Constants, and the right axis is hidden, so only the
        // left axis shows labels.
        requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.axisMaximum = Constants.yAxisMax
        requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.granularity = Constants.yAxisGranularity
        requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.axisMinimum = Constants.yAxisMin
        requireView().findViewById<LineChart>(R.id.lineChart).axisRight.isEnabled = false

        // Tablet only. The axis setTextSize calls take dp and convert internally, so the pixel
        // dimension is divided by the density first. For example, 24 px at density 2 gives 12.
        if (resources.getBoolean(R.bool.isTablet)) {
            requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.setTextSize(
                resources.getDimension(R.dimen.chart_font_size) / resources.displayMetrics.density
            )

            requireView().findViewById<LineChart>(R.id.lineChart).xAxis.setTextSize(
                resources.getDimension(R.dimen.chart_font_size) / resources.displayMetrics.density
            )

            // Viewport offsets are taken in pixels, so the getDimension values are passed through
            // unchanged.
            requireView().findViewById<LineChart>(R.id.lineChart).setViewPortOffsets(
                resources.getDimension(R.dimen.chart_offset_left),
                resources.getDimension(R.dimen.chart_offset_top),
                resources.getDimension(R.dimen.chart_offset_right),
                resources.getDimension(R.dimen.chart_offset_bottom)
            )
        }

        // get the legend
        val legend = requireView().findViewById<LineChart>(R.id.lineChart).legend

        // modify the legend ...
        legend.isEnabled = false

        // Axis label colour follows the theme. If no preference instance exists, the colours are
        // left at their defaults.
        ACIPreferenceManager.getInstance(mContext)?.let {
            if (it.themeMode) {
                requireView().findViewById<LineChart>(R.id.lineChart).xAxis.textColor = Color.WHITE
                requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.textColor = Color.WHITE
            } else {
                requireView().findViewById<LineChart>(R.id.lineChart).xAxis.textColor = Color.BLACK
                requireView().findViewById<LineChart>(R.id.lineChart).axisLeft.textColor = Color.BLACK
            }
        }


        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.isEnabled = true
        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.position =
            XAxis.XAxisPosition.BOTTOM

        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.axisMaximum = Constants.xAxisMax
        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.axisMinimum = Constants.xAxisMin
        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.isGranularityEnabled = true
        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.granularity = Constants.xAxisGranularity
        // The true flag forces exactly ten evenly spaced labels between xAxisMinimum and
        // xAxisMaximum, regardless of granularity.
        requireView().findViewById<LineChart>(R.id.lineChart).xAxis.setLabelCount(10, true)
    }

    /**
     * Sets the size of the chart's info paint, which draws its message text. Paint.textSize is in
     * pixels, so size is not converted from dp.
     */
    fun <T> Chart<T>.setCustomTextSize(size: Float) where T : ChartData<out
    IDataSet<out Entry>> {
        this.getPaint(
            Chart.PAINT_INFO
        ).textSize = size
    }

    /**
     * Returns the index of the table entry nearest to target. For values 0.5, 0.7, 1.0 and target
     * 0.8, the distances are 0.3, 0.1 and 0.2, so the result is 1. On a tie, indexOf returns the
     * first, lower index.
     */
    private fun findClosestPointIndex(
        target: Float,
        pointsRange: ClosedFloatingPointRange<Float>,
        values: FloatArray
    ): Int {
        // Outside pointsRange, no distances are computed. A target at or above values[0] gives
        // lastIndex, and anything below gives 0. For example, with values 20, 50, 100, a target of
        // 500 gives 2 and a target of 5 gives 0.
        return if (target !in pointsRange) if (target >= values[0]) values.lastIndex else 0
        else
            values
                .map { abs(it.minus(target)) }
                .run { this.indexOf(this.minOrNull()) }
    }

    /**
     * Integer version of the same lookup. For values 20, 50, 100 and target 60, the distances are
     * 40, 10 and 40, so the result is 1.
     */
    private fun findClosestPointIndex(
        target: Int,
        pointsRange: IntRange,
        values: IntArray
    ): Int {
        return if (target !in pointsRange) if (target >= values[0]) values.lastIndex else 0
        else
            values
                .map { abs(it.minus(target)) }
                .run { this.indexOf(this.minOrNull()) }
    }


    /**
     * Converts dp to pixels with the display density. For example, 10 at density 2.0 gives 20f.
     */
    fun toPixel(value: Int): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics
        )

    /**
     * Clamps value into min..max. The min test runs first, so 250 with bounds 0..240 gives 240,
     * and -5 gives 0.
     */
    private fun getRanged(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    override fun getBindingVariable(): Int {
        return BR.manualEQVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_manual_eq
    }

    override fun getHelpFileName(): String {
        return Constants.MANUAL_EQ_HELP_FILE
    }
}
