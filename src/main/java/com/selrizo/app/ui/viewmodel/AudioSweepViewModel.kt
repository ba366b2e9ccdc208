/*
 * Switches the tone sweep screen between auto and manual modes by restyling two cards and locking
 * or unlocking the frequency field. Each apply method first returns if the fragment reports an
 * ongoing sweep. It then marks one card active with the active background and elevation, marks the
 * other inactive, and toggles the field. The fragment's own applyAuto or applyManual runs only for
 * click events, so passing false restores the look without repeating the fragment's action. Every
 * step reads views through requireView, which throws when the fragment has no view.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.EditText

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.ui.fragment.AudioSweepFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.getAttributeColor
import com.selrizo.app.util.state.AudioSweepState

class AudioSweepViewModel(
    private var toneSweepFragment: AudioSweepFragment,
    var mContext: Context
) : ViewModel() {

    /**
     * Read once at construction; it stays null when getInstance returns null.
     */
    private val themeMode: Boolean? = ACIPreferenceManager.getInstance(mContext)?.themeMode
    /**
     * Takes the shared sweep state from StateManager once, when the ViewModel is built.
     */
    val toneSweepState: AudioSweepState = StateManager.appState.toneSweepState

    fun applyAuto(isClickEvent: Boolean) {
        // While a sweep is running, mode changes are ignored and the cards and field keep their
        // current look.
        if (toneSweepFragment.isOnGoing) {
            return
        }

        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_auto).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_auto).elevation = toneSweepFragment.resources.getDimension(R.dimen.active_elevation)
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_manual).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_manual).elevation = toneSweepFragment.resources.getDimension(R.dimen.inactive_elevation)
        disableFreqSlider()
        if (isClickEvent) toneSweepFragment.applyAuto()
    }

    /**
     * In auto mode the field cannot take focus, and a tap calls the fragment's showEnableToast
     * instead of editing.
     */
    private fun disableFreqSlider() {
        toneSweepFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusable = false
        toneSweepFragment.requireView().findViewById<EditText>(R.id.et_freq).setOnClickListener {
            toneSweepFragment.showEnableToast()
        }
    }

    fun applyManual(isClickEvent: Boolean) {
        if (toneSweepFragment.isOnGoing) {
            return
        }
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_manual).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColorActive))
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_manual).elevation = toneSweepFragment.resources.getDimension(R.dimen.active_elevation)
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_auto).setCardBackgroundColor(mContext.getAttributeColor(R.attr.bgCardColor))
        toneSweepFragment.requireView().findViewById<CardView>(R.id.cv_auto).elevation = toneSweepFragment.resources.getDimension(R.dimen.inactive_elevation)

        enableFreqSlider()
        if (isClickEvent) toneSweepFragment.applyManual()
    }

    /**
     * Setting isFocusable to false also clears focus in touch mode, so both flags must be restored
     * here.
     */
    private fun enableFreqSlider() {
        toneSweepFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusable = true
        toneSweepFragment.requireView().findViewById<EditText>(R.id.et_freq).isFocusableInTouchMode = true
        // Removes the toast listener set in auto mode.
        toneSweepFragment.requireView().findViewById<EditText>(R.id.et_freq).setOnClickListener(null)
    }
}
