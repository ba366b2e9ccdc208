/*
 * Drives two separate choices on the delay screen: variable versus AVR mode, and feet versus
 * meters. Each apply method highlights one card of a pair and updates the controls. Only for click
 * events does it then forward to the fragment method of the same name. currentState records the
 * mode so that a unit change can re-apply the enabled or disabled look, while the unit is written
 * into the shared DelayState. All views are read through the fragment's requireView, which throws
 * when the fragment has no view.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.ui.fragment.DelayFragment
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.getAttributeColor
import com.selrizo.app.util.state.DelayState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

class DelayViewModel(
    var delayFragment: DelayFragment,
    var mContext: Context
) : ViewModel() {

    /**
     * VARIABLE leaves the value controls editable, while AVR locks them at the first entry of the
     * fragment's seekBarUtils.
     */
    enum class State {
        VARIABLE,
        AVR
    }

    /**
     * Shared state: applyVariable reads its level, and the unit methods write its unit.
     */
    var delayState: DelayState = StateManager.appState.delayState
    /**
     * Starts as VARIABLE; only applyVariable and applyAVR change it, and applyFeet and applyMeters
     * read it.
     */
    var currentState: State = State.VARIABLE

    fun applyVariable(isClickEvent: Boolean) {
        delayFragment.requireView().findViewById<CardView>(R.id.cv_variable).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation = delayFragment.resources.getDimension(R.dimen.active_elevation)
        delayFragment.requireView().findViewById<CardView>(R.id.cv_avr).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_avr).elevation = delayFragment.resources.getDimension(R.dimen.inactive_elevation)
        currentState = State.VARIABLE
        enableViews()

        // One index from findClosestValueIndex feeds both the gauge's progress point and the text
        // value, so the two always show the same entry.
        val index = delayFragment.seekBarUtils.findClosestValueIndex(delayState.level)
        delayFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(delayFragment.seekBarUtils.progressPointAt(index))
        // The text comes from the fragment's getTextByUnit, so it follows whatever unit is
        // current.
        delayFragment.requireView().findViewById<EditText>(R.id.et_progress_text).setText(delayFragment.getTextByUnit(delayFragment.seekBarUtils.valueAt(index)))
        // Forwarding only on clicks lets the mode's look be restored without rerunning the
        // fragment's action.
        if (isClickEvent) delayFragment.applyVariable()
    }

    fun applyAVR(isClickEvent: Boolean) {
        delayFragment.requireView().findViewById<CardView>(R.id.cv_avr).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_avr).elevation = delayFragment.resources.getDimension(R.dimen.active_elevation)
        delayFragment.requireView().findViewById<CardView>(R.id.cv_variable).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation = delayFragment.resources.getDimension(R.dimen.inactive_elevation)
        currentState = State.AVR
        // The controls are locked first, then set to the first value and progress point, so AVR
        // shows that entry but cannot change it.
        disableViews()
        // delayState.level is not touched here, so switching back to variable shows the stored
        // level again; first() throws if either list is empty.
        delayFragment.requireView().findViewById<EditText>(R.id.et_progress_text).setText(delayFragment.getTextByUnit(delayFragment.seekBarUtils.values.first()))
        delayFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setProgress(delayFragment.seekBarUtils.progressPoints.first())
        if (isClickEvent) delayFragment.applyAVR()
    }

    fun applyFeet(isClickEvent: Boolean) {
        delayFragment.requireView().findViewById<CardView>(R.id.cv_feet).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_feet).elevation = delayFragment.resources.getDimension(R.dimen.active_elevation)
        delayFragment.requireView().findViewById<CardView>(R.id.cv_meters).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_meters).elevation = delayFragment.resources.getDimension(R.dimen.inactive_elevation)
        // Updates the subtitle label to the feet unit string.
        delayFragment.requireView().findViewById<TextView>(R.id.tv_sub_title).text = mContext.getString(R.string.feet)
        // Re-applies the current mode's enabled or disabled state, so a unit switch in AVR mode
        // keeps the controls locked.
        when (currentState) {
            State.VARIABLE -> enableViews()
            else -> disableViews()
        }
        // The unit is stored before the fragment callback, so delayState.unit is already FEET when
        // the fragment's applyFeet runs.
        delayState.unit = DelayState.Unit.FEET
        if (isClickEvent) delayFragment.applyFeet()
    }

    /**
     * Same steps as applyFeet with the card roles swapped and the meters string and unit.
     */
    fun applyMeters(isClickEvent: Boolean) {
        delayFragment.requireView().findViewById<CardView>(R.id.cv_meters).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_meters).elevation = delayFragment.resources.getDimension(R.dimen.active_elevation)
        delayFragment.requireView().findViewById<CardView>(R.id.cv_feet).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        delayFragment.requireView().findViewById<CardView>(R.id.cv_feet).elevation = delayFragment.resources.getDimension(R.dimen.inactive_elevation)
        delayFragment.requireView().findViewById<TextView>(R.id.tv_sub_title).text = mContext.getString(R.string.meters)
        when (currentState) {
            State.VARIABLE -> enableViews()
            else -> disableViews()
        }
        // Stored before the callback, so the fragment's applyMeters sees METERS.
        delayState.unit = DelayState.Unit.METERS
        if (isClickEvent) delayFragment.applyMeters()

    }

    /**
     * Makes the text field, both plus and minus icons, their larger tap areas and the gauge
     * interactive.
     */
    private fun enableViews() {
        delayFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = true
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = true
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = true
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = true
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = true
        delayFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(true)
    }

    /**
     * The exact inverse of enableViews; used for AVR mode.
     */
    private fun disableViews() {
        delayFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = false
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = false
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = false
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = false
        delayFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = false
        delayFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(false)
    }
}
