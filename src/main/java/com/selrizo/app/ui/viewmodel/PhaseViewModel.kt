/*
 * Switches the phase screen between a variable mode and an AVR mode by restyling two cards and
 * toggling the gauge controls. Each method paints its own card active and the other card inactive.
 * It then either enables the gauge, plus/minus and text field and fills them from the stored
 * level, or disables them and resets them to the first value. Every step works on the fragment's
 * view, so calls must come after that view exists; passing true also forwards to the fragment's
 * matching handler.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.ui.fragment.PhaseFragment
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.getAttributeColor
import com.selrizo.app.util.state.PhaseState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

/**
 * Every method reaches widgets through requireView(), which throws IllegalStateException when the
 * fragment has no view yet.
 */
class PhaseViewModel(
    private val phaseFragment: PhaseFragment,
    var mContext: Context
) : ViewModel() {
    /**
     * Taken from the shared app state when the view model is built; applyVariable reads its level,
     * and neither method here writes to it.
     */
    var phaseState = StateManager.appState.phaseState

    /**
     * With isClickEvent false, only the widgets are restyled and filled, without calling back into
     * the fragment.
     */
    fun applyVariable(isClickEvent: Boolean) {
        // The chosen card gets the active background and elevation, and the other card is reset,
        // so only one looks selected.
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_variable)
            .setCardBackgroundColor(
                mContext.getAttributeColor(R.attr.bgCardColorActive)
            )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation =
            phaseFragment.resources.getDimension(
                R.dimen.active_elevation
            )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_avr)
            .setCardBackgroundColor(
                mContext.getAttributeColor(R.attr.bgCardColor)
            )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_avr).elevation =
            phaseFragment.resources.getDimension(
                R.dimen.inactive_elevation
            )

        // Unlocks all four inputs that can change the value; applyAVR locks the same four.
        phaseFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(true)
        phaseFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled =
            true
        phaseFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled =
            true
        phaseFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = true

        // One index drives both the gauge position and the shown number, so the two always agree;
        // the number is cut to an Int, so a value of 12.7 shows as "12".
        val closeVariableValueIndex = phaseFragment.seekBarUtils.findClosestValueIndex
            .invoke(phaseState.level)
        phaseFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress)
            .setProgress(phaseFragment.seekBarUtils.progressPointAt.invoke(closeVariableValueIndex).toFloat())
        phaseFragment.requireView().findViewById<EditText>(R.id.et_progress_text)
            .setText(phaseFragment.seekBarUtils.valueAt.invoke(closeVariableValueIndex).toInt().toString())

        // Runs last, after the widgets already show the new mode.
        if (isClickEvent) phaseFragment.applyVariable()
    }

    fun applyAVR(isClickEvent: Boolean) {
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_avr).setCardBackgroundColor(
            mContext.getAttributeColor(R.attr.bgCardColorActive)
        )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_avr).elevation =
            phaseFragment.resources.getDimension(
                R.dimen.active_elevation
            )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_variable)
            .setCardBackgroundColor(
                mContext.getAttributeColor(R.attr.bgCardColor)
            )
        phaseFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation =
            phaseFragment.resources.getDimension(
                R.dimen.inactive_elevation
            )

        phaseFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(false)
        phaseFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled =
            false
        phaseFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled =
            false
        phaseFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = false

        // With the inputs locked, the gauge and text reset to the first entries of the
        // progress-point and value lists; first() throws if either list is empty.
        phaseFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress)
            .setProgress(
                phaseFragment.seekBarUtils.progressPoints.first()
            )
        phaseFragment.requireView().findViewById<EditText>(R.id.et_progress_text)
            .setText(
                phaseFragment.seekBarUtils.values.first().toString()
            )

        // The AVR choice is not written to phaseState here; only the fragment callback follows.
        if (isClickEvent) phaseFragment.applyAVR()
    }
}
