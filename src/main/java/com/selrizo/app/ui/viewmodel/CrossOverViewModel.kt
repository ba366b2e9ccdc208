/*
 * Keeps the crossover screen's two groups of option cards in step with one another and with the
 * crossover state. One group picks a slope of 12, 18 or 24; the other picks between a variable
 * level and LFE. Each apply method restyles every card in its group in one pass: the chosen card
 * gets the active look and higher elevation, and the others get the inactive look. The slope and
 * variable/LFE methods then call back into CrossOverFragment's method of the same name unless
 * isClickEvent is false. Every view is found again through requireView(), so these methods may
 * only run while the fragment's view exists; otherwise they throw IllegalStateException.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.ui.fragment.CrossOverFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.getAttributeColor
import com.selrizo.app.util.state.CrossOverState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

/**
 * Holds direct references to the fragment and a Context and reaches into the fragment's view tree,
 * rather than exposing observable data. Callers must not use an instance after the fragment's view
 * is destroyed.
 */
class CrossOverViewModel(var crossOverFragment: CrossOverFragment, var mContext: Context) : ViewModel() {

    // State Variable
    private val themeMode: Boolean? = ACIPreferenceManager.getInstance(mContext)?.themeMode
    /**
     * Taken from StateManager.appState when the view model is built. The slope methods write their
     * choice into it. applyVariable reads its level, and applyLFE leaves it unchanged.
     */
    var crossOverState: CrossOverState = StateManager.appState.crossOverState

    // Const
    private val slope12 = 12
    private val slope18 = 18
    private val slope24 = 24

    /**
     * Marks the 12 card active and both others inactive. Styling every card each time means the
     * result does not depend on which card was active before. The default isClickEvent = true also
     * notifies the fragment.
     */
    fun apply12DP(isClickEvent: Boolean = true) {
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_12_db).setImageResource(R.drawable.ic_cross_over_db_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_radio_12_db).setImageResource(R.drawable.ic_radio_active)
        // The getDimension result is in pixels and is assigned directly. The active and inactive
        // dimens are the only two elevations these methods use.
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_18_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        // In the dark theme an inactive card's inner layout gets the dark view background colour.
        // In the light theme it gets none, so the card's own background shows through.
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            // Passing 0 to setBackgroundResource removes the background drawable, which clears the
            // bordered rectangle left by an earlier active state.
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_radio_18_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_24_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_radio_24_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        // The slope is recorded after the views are styled and before the fragment is notified, so
        // the fragment's apply12DP sees the new value in crossOverState.
        crossOverState.slope = slope12
        // When false, only the cards and crossOverState.slope change and the fragment's apply12DP
        // is not called, for example when the screen is being set up from saved state rather than
        // from a tap.
        if (isClickEvent) {
            crossOverFragment.apply12DP()
        }
    }

    /**
     * Same pattern as apply12DP with 18 as the active card: 18 is styled active, then 12 and 24
     * inactive, then slope18 is stored, then the fragment is optionally notified.
     */
    fun apply18DP(isClickEvent: Boolean = true) {
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_18_db).setImageResource(R.drawable.ic_cross_over_db_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_radio_18_db).setImageResource(R.drawable.ic_radio_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_12_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_radio_12_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_24_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_radio_24_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Stored before the optional fragment call, as in apply12DP.
        crossOverState.slope = slope18
        if (isClickEvent) {
            crossOverFragment.apply18DP()
        }
    }

    /**
     * Same pattern with 24 active and 12 and 18 inactive. It ends by storing slope24 and
     * optionally calling the fragment's apply24DP.
     */
    fun apply24DP(isClickEvent: Boolean = true) {
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_24_db).setImageResource(R.drawable.ic_cross_over_db_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_radio_24_db).setImageResource(R.drawable.ic_radio_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_12_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_radio_12_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_18_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_radio_18_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        // After this, crossOverState.slope is 24 whether or not the fragment is notified.
        crossOverState.slope = slope24
        if (isClickEvent) {
            crossOverFragment.apply24DP()
        }
    }

    /**
     * Gives the cards exactly the look apply24DP gives them, but does not write
     * crossOverState.slope and does not call into the fragment. The stored slope therefore keeps
     * whatever value it had before, even though the 24 card appears selected.
     */
    fun applyTHX24DP() {
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_24_db).setImageResource(R.drawable.ic_cross_over_db_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<LinearLayout>(R.id.ll_24_db).setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).findViewById<ImageView>(R.id.iv_radio_24_db).setImageResource(R.drawable.ic_radio_active)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_24_db).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_12_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<LinearLayout>(R.id.ll_12_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).findViewById<ImageView>(R.id.iv_radio_12_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_12_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_18_db).setImageResource(R.drawable.ic_cross_over_db_inactive)
        if (themeMode == true) {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<LinearLayout>(R.id.ll_18_db).setBackgroundResource(0)
        }
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).findViewById<ImageView>(R.id.iv_radio_18_db).setImageResource(R.drawable.ic_radio_inactive)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_18_db).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)
    }

    /**
     * Selects the variable card and unlocks the level controls, then moves the gauge and text to
     * the stored level. The order matters: the controls are enabled before the gauge and text are
     * written, and the fragment is notified last.
     */
    fun applyVariable(isClickEvent: Boolean = true) {
        // Card colours come from theme attributes through getAttributeColor, so the active and
        // inactive colours follow the current theme without a themeMode check.
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_variable).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_lfe).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_lfe).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        // All six level inputs are enabled together: the text field, both small buttons and their
        // larger clickable areas, and the gauge's isInteractive flag. applyLFE turns off the same
        // six, so a change to this set should be made in both places.
        crossOverFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = true
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = true
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = true
        crossOverFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).isInteractive = true
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = true
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = true

        // The stored level may not match a step exactly, so the nearest step's index is found
        // first. Both the gauge position and the shown number are then taken from that one index,
        // which keeps them in agreement.
        val closestIndex = crossOverFragment.seekBarUtils.findClosestValueIndex(crossOverState.level)
        // The gauge is positioned by its progress point at that index, not by the level itself. If
        // the level lies between two steps, the gauge lands on the nearer one, and
        // crossOverState.level is not rewritten.
        crossOverFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = crossOverFragment.seekBarUtils.progressPointAt(closestIndex).toFloat()
        // toInt() drops any fraction, so a step value of 80.0 shows as 80.
        crossOverFragment.requireView().findViewById<EditText>(R.id.et_progress_text).setText(crossOverFragment.seekBarUtils.valueAt(closestIndex).toInt().toString())

        // As with the slope methods, passing false leaves the fragment's applyVariable uncalled.
        if(isClickEvent) crossOverFragment.applyVariable()
    }

    /**
     * Selects the LFE card and locks the level controls. It then pins the gauge and text to the
     * last step, without touching crossOverState.level. A later applyVariable therefore restores
     * the level that was stored before LFE was chosen.
     */
    fun applyLFE(isClickEvent: Boolean = true) {
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_lfe).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_lfe).elevation = crossOverFragment.resources.getDimension(R.dimen.active_elevation)
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_variable).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        crossOverFragment.requireView().findViewById<CardView>(R.id.cv_variable).elevation = crossOverFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Disabling the clickable areas as well as the icons stops taps on the larger touch
        // targets from changing the level while LFE is active.
        crossOverFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = false
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = false
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = false
        crossOverFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).isInteractive = false
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = false
        crossOverFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = false

        // last() throws NoSuchElementException if progressPoints is empty, so seekBarUtils must
        // hold at least one step before this runs.
        crossOverFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).progress = crossOverFragment.seekBarUtils.progressPoints.last()
        // Uses the last entry of values, the step that matches the last progress point set on the
        // gauge just above. Like progressPoints, values must not be empty.
        crossOverFragment.requireView().findViewById<EditText>(R.id.et_progress_text).setText(crossOverFragment.seekBarUtils.values.last().toString())

        // The fragment's applyLFE runs only after the gauge and text have been moved, so it sees
        // the locked, final-step state.
        if(isClickEvent) crossOverFragment.applyLFE()
    }
}
