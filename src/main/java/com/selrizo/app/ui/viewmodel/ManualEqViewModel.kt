/*
 * Drives the manual equalizer screen for four equalizer slots kept in the shared app state. It
 * highlights the chosen slot's card, switches slots on and off, and allows or blocks the
 * frequency, gain and Q fields depending on whether the chosen slot is on. Each onClickEqN call
 * marks one card active, resets the other three, and records that slot in both
 * manualEqState.current and current. Toggling a slot flips its isOn flag, swaps its radio icon and
 * posts the whole state to observableState, while getDataProcessorObservable turns the slots that
 * are on into chart curves plus a summed composite curve. Every view call goes through
 * manualEQFragment.requireView(), so these methods need the fragment's view to exist.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.ui.fragment.ManualEQFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.EqualizerData
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.ManualEqState
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Keeps the fragment to reach its views and its applyEqN and showEnableToast calls, and a context
 * for resources, colors and preferences.
 */
class ManualEqViewModel(private val manualEQFragment: ManualEQFragment, var mContext:Context): ViewModel() {

    /**
     * Refers to the state object that StateManager.appState held at construction, so isOn and
     * current changes made here go into that shared object and are not copied.
     */
    var manualEqState: ManualEqState = StateManager.appState.manualEqState
    /**
     * Starts as the slot named by the saved current value; each onClickEqN method then sets this
     * field and manualEqState.current to the same slot.
     */
    var current: ManualEqState.EqualizerState = when(manualEqState.current) {
        ManualEqState.Equalizer.EQ1 -> manualEqState.eq1
        ManualEqState.Equalizer.EQ2 -> manualEqState.eq2
        ManualEqState.Equalizer.EQ3 -> manualEqState.eq3
        ManualEqState.Equalizer.EQ4 -> manualEqState.eq4
    }
    var sets = ArrayList<ILineDataSet>()

    /**
     * Receives the whole state after every toggle; getLiveDataObserver hands out this same object.
     */
    var observableState = MutableLiveData<ManualEqState>()
    /**
     * Line width for every chart curve, read once from an integer resource and converted to a
     * float.
     */
    val lineWidth =
        mContext.resources.getInteger(R.integer.chart_line_width).toFloat()

    /**
     * Nullable; in the deselect methods only a non-null true value picks the dark background,
     * while null or false clears the background.
     */
    private val themeMode = ACIPreferenceManager.getInstance(mContext)?.themeMode

    /**
     * Gives the first card the bordered drawable and the active elevation, then enables or
     * disables the input fields from this slot's isOn, so the fields reflect the slot just
     * selected.
     */
    fun selectEq1() {
        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
            findViewById<LinearLayout>(R.id.ll_eq1).
                setBackgroundResource(R.drawable.drawable_bordered_rectangle)

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
            elevation = manualEQFragment.resources.getDimension(R.dimen.active_elevation)

        if(manualEqState.eq1.isOn == true) {
            enableSliders()
        }
        else {
            disableSliders()
        }
    }

    /**
     * Flips the slot first and then selects it with isClickEvent true, so selectEq1 reads the new
     * isOn value and the fragment applies the slot. Example: with the slot off, the toggle turns
     * it on and enables the fields, then the selection enables them again and applyEq1 runs.
     */
    fun selectAndToggleEq1() {
        toggleEq1()
        onClickEq1(true)
    }

    /**
     * Updates the radio icon, the isOn flag and field access together, then posts the state.
     * postValue delivers on the main thread later rather than inside this call, and several quick
     * posts may reach observers only as the last value.
     */
    fun toggleEq1() {
        if(manualEqState.eq1.isOn == true) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
                findViewById<ImageView>(R.id.iv_radio_eq1).setImageResource(R.drawable.ic_radio_inactive)
            manualEqState.eq1.isOn = false
            disableSliders()
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
                findViewById<ImageView>(R.id.iv_radio_eq1).setImageResource(R.drawable.ic_radio_eq1)
            manualEqState.eq1.isOn = true
            enableSliders()
        }
        getLiveDataObserver().postValue(manualEqState)
    }

    /**
     * Resets the card: the dark color when themeMode is true, otherwise background resource 0,
     * which removes the background; the elevation drops to the inactive dimension.
     */
    private fun deselectEq1() {
        if(themeMode != null && themeMode) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
                findViewById<LinearLayout>(R.id.ll_eq1).
                    setBackgroundResource(R.color.color_view_bg_dark)
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
                findViewById<LinearLayout>(R.id.ll_eq1).
                    setBackgroundResource(0)
        }

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq1).
            elevation = manualEQFragment.resources.getDimension(R.dimen.inactive_elevation)
    }

    /**
     * The chosen card is styled first, then the other three are reset, then the state records the
     * choice. With isClickEvent false, only the visuals and the state change, and the fragment's
     * applyEq1 is not called.
     */
    fun onClickEq1(isClickEvent:Boolean) {
        selectEq1()
        deselectEq2()
        deselectEq3()
        deselectEq4()

        manualEqState.current = ManualEqState.Equalizer.EQ1
        current = manualEqState.eq1
        if(isClickEvent) {
            manualEQFragment.applyEq1()
        }
    }

    fun selectEq2() {
        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
            findViewById<LinearLayout>(R.id.ll_eq2).
                setBackgroundResource(R.drawable.drawable_bordered_rectangle)

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
            elevation = manualEQFragment.resources.getDimension(R.dimen.active_elevation)

        if(manualEqState.eq2.isOn == true) {
            enableSliders()
        }
        else {
            disableSliders()
        }
    }

    fun selectAndToggleEq2() {
        toggleEq2()
        onClickEq2(true)
    }

    /**
     * Toggles the second slot even when another slot is selected, and the field access set here
     * stays in place until the next selection.
     */
    fun toggleEq2() {
        if(manualEqState.eq2.isOn == true) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
                findViewById<ImageView>(R.id.iv_radio_eq2).setImageResource(R.drawable.ic_radio_inactive)
            manualEqState.eq2.isOn = false
            disableSliders()
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
                findViewById<ImageView>(R.id.iv_radio_eq2).setImageResource(R.drawable.ic_radio_eq2)
            manualEqState.eq2.isOn = true
            enableSliders()
        }
        getLiveDataObserver().postValue(manualEqState)
    }

    private fun deselectEq2() {
        if(themeMode != null && themeMode) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
                findViewById<LinearLayout>(R.id.ll_eq2).
                    setBackgroundResource(R.color.color_view_bg_dark)
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
                findViewById<LinearLayout>(R.id.ll_eq2).
                    setBackgroundResource(0)
        }

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq2).
            elevation = manualEQFragment.resources.getDimension(R.dimen.inactive_elevation)
    }

    /**
     * Works like onClickEq1 for the second slot; afterwards only the second card carries the
     * active styling among the four.
     */
    fun onClickEq2(isClickEvent:Boolean) {
        selectEq2()
        deselectEq1()
        deselectEq3()
        deselectEq4()

        manualEqState.current = ManualEqState.Equalizer.EQ2
        current = manualEqState.eq2
        if(isClickEvent) {
            manualEQFragment.applyEq2()
        }
    }

    fun selectEq3() {
        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
            findViewById<LinearLayout>(R.id.ll_eq3).
                setBackgroundResource(R.drawable.drawable_bordered_rectangle)

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
            elevation = manualEQFragment.resources.getDimension(R.dimen.active_elevation)

        if(manualEqState.eq3.isOn == true) {
            enableSliders()
        }
        else {
            disableSliders()
        }
    }

    fun selectAndToggleEq3() {
        toggleEq3()
        onClickEq3(true)
    }

    /**
     * Same flip as the first slot, using the third slot's own radio icon when it is turned on.
     */
    fun toggleEq3() {
        if(manualEqState.eq3.isOn == true) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
                findViewById<ImageView>(R.id.iv_radio_eq3).setImageResource(R.drawable.ic_radio_inactive)
            manualEqState.eq3.isOn = false
            disableSliders()
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
                findViewById<ImageView>(R.id.iv_radio_eq3).setImageResource(R.drawable.ic_radio_eq3)
            manualEqState.eq3.isOn = true
            enableSliders()
        }
        getLiveDataObserver().postValue(manualEqState)
    }


    private fun deselectEq3() {
        if(themeMode != null && themeMode) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
                findViewById<LinearLayout>(R.id.ll_eq3).
                    setBackgroundResource(R.color.color_view_bg_dark)
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
                findViewById<LinearLayout>(R.id.ll_eq3).
                    setBackgroundResource(0)
        }

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq3).
            elevation = manualEQFragment.resources.getDimension(R.dimen.inactive_elevation)
    }

    /**
     * Selects the third slot and resets the first, second and fourth cards before recording the
     * choice.
     */
    fun onClickEq3(isClickEvent:Boolean) {
        selectEq3()
        deselectEq1()
        deselectEq2()
        deselectEq4()

        manualEqState.current = ManualEqState.Equalizer.EQ3
        current = manualEqState.eq3
        if(isClickEvent) {
            manualEQFragment.applyEq3()
        }
    }

    fun selectEq4() {
        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
            findViewById<LinearLayout>(R.id.ll_eq4).
                setBackgroundResource(R.drawable.drawable_bordered_rectangle)

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
            elevation = manualEQFragment.resources.getDimension(R.dimen.active_elevation)

        if(manualEqState.eq4.isOn == true) {
            enableSliders()
        }
        else {
            disableSliders()
        }
    }

    fun selectAndToggleEq4() {
        toggleEq4()
        onClickEq4(true)
    }

    /**
     * Same flip for the fourth slot; the posted value is the whole shared state, not just this
     * slot.
     */
    fun toggleEq4() {
        if(manualEqState.eq4.isOn == true) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
                findViewById<ImageView>(R.id.iv_radio_eq4).setImageResource(R.drawable.ic_radio_inactive)
            manualEqState.eq4.isOn = false
            disableSliders()
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
                findViewById<ImageView>(R.id.iv_radio_eq4).setImageResource(R.drawable.ic_radio_eq4)
            manualEqState.eq4.isOn = true
            enableSliders()
        }
        getLiveDataObserver().postValue(manualEqState)
    }

    private fun deselectEq4() {
        if(themeMode != null && themeMode) {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
                findViewById<LinearLayout>(R.id.ll_eq4).
                    setBackgroundResource(R.color.color_view_bg_dark)
        }
        else {
            manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
                findViewById<LinearLayout>(R.id.ll_eq4).
                    setBackgroundResource(0)
        }

        manualEQFragment.requireView().findViewById<CardView>(R.id.cv_eq4).
            elevation = manualEQFragment.resources.getDimension(R.dimen.inactive_elevation)
    }

    /**
     * Selects the fourth slot and resets the other three; applyEq4 runs only for click events.
     */
    fun onClickEq4(isClickEvent:Boolean) {
        selectEq4()
        deselectEq1()
        deselectEq2()
        deselectEq3()

        manualEqState.current = ManualEqState.Equalizer.EQ4
        current = manualEqState.eq4
         if(isClickEvent) {
             manualEQFragment.applyEq4()
         }
    }

    /**
     * Lets the three fields take focus again, both by key and by touch, and removes the click
     * listeners that disableSliders set, so taps no longer show the prompt.
     */
    private fun enableSliders() {
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusable = true
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusableInTouchMode = true
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_gain).isFocusable = true
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_gain).isFocusableInTouchMode = true
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_q).isFocusable = true
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_q).isFocusableInTouchMode = true

        manualEQFragment.requireView().findViewById<EditText>(R.id.et_freq).setOnClickListener(null)
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_gain).setOnClickListener(null)
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_q).setOnClickListener(null)
    }

    /**
     * Stops the three fields from taking focus and attaches click listeners that show the
     * fragment's enable prompt instead. Only isFocusable is set here, while enableSliders sets
     * both focus flags back.
     */
    private fun disableSliders() {
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusable = false
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_gain).isFocusable = false
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_q).isFocusable = false

        manualEQFragment.requireView().findViewById<EditText>(R.id.et_freq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                manualEQFragment.showEnableToast()
            }
        })
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_gain).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                manualEQFragment.showEnableToast()
            }
        })
        manualEQFragment.requireView().findViewById<EditText>(R.id.et_q).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                manualEQFragment.showEnableToast()
            }
        })
    }

    /**
     * Returns observableState itself, so callers can both observe it and post to it.
     */
    fun  getLiveDataObserver(): MutableLiveData<ManualEqState> {
        return observableState
    }

    /**
     * Builds a cold Observable: each subscription rereads manualEqState, builds new chart sets,
     * emits one list and then completes. Sets are added in slot order 1 to 4, only for slots that
     * are on, each with its own color, the shared line width and no point circles; the composite
     * curve, if any, goes last.
     */
    fun getDataProcessorObservable(): Observable<ArrayList<ILineDataSet>> {
        return Observable.create(object : ObservableOnSubscribe<ArrayList<ILineDataSet>> {
            override fun subscribe(observableEmitter: ObservableEmitter<ArrayList<ILineDataSet>>) {
                // lineDataSets is the list that gets emitted; lineData holds the same slot sets
                // with their concrete LineDataSet type, so their entries can be read for the sum.
                var lineDataSets: ArrayList<ILineDataSet> = arrayListOf()
                var lineData =  arrayListOf<LineDataSet>()
                try {
                    if (manualEqState.eq1.isOn) {
                        var equalizerData = EqualizerData(manualEqState.eq1)
                        val lineDataSet = equalizerData.dataSet()
                        lineDataSet.lineWidth = lineWidth
                        lineDataSet.setDrawCircles(false)
                        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_eq1))
                        lineDataSets.add(lineDataSet)
                        lineData.add(lineDataSet)
                    }
                    if (manualEqState.eq2.isOn) {
                        var equalizerData = EqualizerData(manualEqState.eq2)
                        val lineDataSet = equalizerData.dataSet()
                        lineDataSet.lineWidth = lineWidth
                        lineDataSet.setDrawCircles(false)
                        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_eq2))
                        lineDataSets.add(lineDataSet)
                        lineData.add(lineDataSet)
                    }
                    if (manualEqState.eq3.isOn) {
                        var equalizerData = EqualizerData(manualEqState.eq3)
                        val lineDataSet = equalizerData.dataSet()
                        lineDataSet.lineWidth = lineWidth
                        lineDataSet.setDrawCircles(false)
                        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_eq3))
                        lineDataSets.add(lineDataSet)
                        lineData.add(lineDataSet)
                    }
                    if (manualEqState.eq4.isOn) {
                        var equalizerData = EqualizerData(manualEqState.eq4)
                        val lineDataSet = equalizerData.dataSet()
                        lineDataSet.lineWidth = lineWidth
                        lineDataSet.setDrawCircles(false)
                        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_eq4))
                        lineDataSets.add(lineDataSet)
                        lineData.add(lineDataSet)
                    }

                    // When no slot is on, the composite step is skipped and an empty list is
                    // emitted.
                    if (lineData.size > 0) {
                        //calculate composite curve
                        var entries = ArrayList<com.github.mikephil.charting.data.Entry>()

                        // The first set's entry count fixes the number of composite points, so
                        // every other set is read at the same indexes and must hold at least that
                        // many entries.
                        val referenceDataset = lineData.get(0)
                        var count = referenceDataset.getEntryCount()
                        var index = 0
                        while (index < count) {
                            var sumOfDbs = 0.0f
                            var sumOfFreqs = 0.0f
                            // At each index, the y values of all sets are added together, while x
                            // is overwritten on each pass and ends as the last set's x. Example:
                            // eq1 at (100, 3) and eq3 at (100, -1) give the composite point (100,
                            // 2).
                            for (set in lineData) {
                                sumOfFreqs = set.getEntryForIndex(index).x
                                sumOfDbs += set.getEntryForIndex(index).y
                            }
                            entries.add(
                                Entry(
                                    sumOfFreqs,
                                    sumOfDbs
                                )
                            )
                            index++
                        }
                        // The composite uses the red color resource with the same width and no
                        // circles, so it stands apart from the per-slot colors.
                        val dataset = LineDataSet(entries, "composite curve") // add entries to dataset

                        dataset.lineWidth = lineWidth
                        dataset.setDrawCircles(false)
                        dataset.setColor(ContextCompat.getColor(mContext, R.color.red))
                        lineDataSets.add(dataset)
                    }
                    observableEmitter.onNext(lineDataSets)
                }
                catch (e: Exception) {
                    // An exception raised while building the sets reaches subscribers through
                    // onError instead of being thrown out of subscribe.
                    observableEmitter.onError(e)
                }
                observableEmitter.onComplete()
            }
        })
    }
}
