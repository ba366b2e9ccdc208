/*
 * Toggles the port-tuning screen between a ported and a sealed choice, drawn as a pair of
 * radio-style cards. Each method gives its own card a bordered background, an active radio icon
 * and raised elevation. It returns the other card to an unselected look that depends on the saved
 * theme mode. It then records the choice in the shared port-tune state and, for a click, forwards
 * to the fragment's matching handler.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.ui.fragment.PortTuningFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.PortTuneState

class PortTuningViewModel(
    private val portTuningFragment: PortTuningFragment,
    mContext: Context
) : ViewModel() {
    /**
     * Read once when the view model is built, so a later theme change is not seen here; the safe
     * call leaves it null when getInstance returns null.
     */
    private val themeMode = ACIPreferenceManager.getInstance(mContext)?.themeMode
    /**
     * Shared state reference whose port field the two apply methods overwrite.
     */
    var portTuneState = StateManager.appState.portTuneState

    /**
     * With isClickEvent false, the cards are restyled and the state recorded, but the fragment is
     * not called.
     */
    fun applyPorted(isClickEvent: Boolean) {
        portTuningFragment.requireView()
            .findViewById<CardView>(R.id.cv_ported).findViewById<LinearLayout>(R.id.ll_ported)
            .setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        portTuningFragment.requireView()
            .findViewById<CardView>(R.id.cv_ported).findViewById<ImageView>(R.id.iv_radio_ported)
            .setImageResource(R.drawable.ic_radio_active)
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_ported).elevation =
            portTuningFragment.resources.getDimension(
                R.dimen.active_elevation
            )

        // Only a true themeMode paints the dark background; false and null both take the else
        // branch and clear the background entirely.
        if (themeMode == true) {
            portTuningFragment.requireView().findViewById<CardView>(R.id.cv_sealed)
                .findViewById<LinearLayout>(R.id.ll_sealed)
                .setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            portTuningFragment.requireView().findViewById<CardView>(R.id.cv_sealed)
                .findViewById<LinearLayout>(R.id.ll_sealed).background = null
        }
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_sealed)
            .findViewById<ImageView>(R.id.iv_radio_sealed)
            .setImageResource(R.drawable.ic_radio_inactive)
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_sealed).elevation =
            portTuningFragment.resources.getDimension(
                R.dimen.inactive_elevation
            )

        // The state is written before the fragment callback, so it already holds PORTED when that
        // handler runs.
        portTuneState.port = PortTuneState.Port.PORTED

        if (isClickEvent) portTuningFragment.applyPorted()
    }

    /**
     * Same steps as applyPorted with the two cards' roles swapped.
     */
    fun applySealed(isClickEvent: Boolean) {
        portTuningFragment.requireView()
            .findViewById<CardView>(R.id.cv_sealed).findViewById<LinearLayout>(R.id.ll_sealed)
            .setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        portTuningFragment.requireView()
            .findViewById<CardView>(R.id.cv_sealed).findViewById<ImageView>(R.id.iv_radio_sealed)
            .setImageResource(R.drawable.ic_radio_active)
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_sealed).elevation =
            portTuningFragment.resources.getDimension(
                R.dimen.active_elevation
            )


        // Same theme rule as in applyPorted: null counts as not dark.
        if (themeMode == true) {
            portTuningFragment.requireView().findViewById<CardView>(R.id.cv_ported)
                .findViewById<LinearLayout>(R.id.ll_ported)
                .setBackgroundResource(R.color.color_view_bg_dark)
        } else {
            portTuningFragment.requireView().findViewById<CardView>(R.id.cv_ported)
                .findViewById<LinearLayout>(R.id.ll_ported).background = null
        }
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_ported)
            .findViewById<ImageView>(R.id.iv_radio_ported)
            .setImageResource(R.drawable.ic_radio_inactive)
        portTuningFragment.requireView().findViewById<CardView>(R.id.cv_ported).elevation =
            portTuningFragment.resources.getDimension(
                R.dimen.inactive_elevation
            )

        // Written before the callback, so the state already reads SEALED when the fragment handler
        // runs.
        portTuneState.port = PortTuneState.Port.SEALED

        if (isClickEvent) portTuningFragment.applySealed()
    }
}
