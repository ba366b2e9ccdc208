/*
 * Styles the volume screen's three preset cards (music, normal, movie) and toggles its manual
 * volume controls by looking up views in the fragment's view tree. Each apply method marks one
 * card active and resets the other two to inactive. It then writes the chosen preset into the
 * volume state and, only for click events, calls the fragment's matching preset method. The enable
 * and disable methods switch the text field, plus and minus icons, their clickable areas and the
 * gauge together. Every method calls requireView, which throws IllegalStateException when the
 * fragment has no view, so calls must come while its view exists.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.VolumeState
import com.tenclouds.gaugeseekbar.GaugeSeekBar

/**
 * Keeps the fragment whose views it edits; the context is used here only to read the theme
 * preference once, at construction.
 */
class VolumeViewModel(private var volumeFragment: VolumeFragment, var mContext: Context) :
    ViewModel() {

    /**
     * Read once and nullable because of the safe call. Only an exact true picks the dark inactive
     * background; false or null clears it. A theme change after construction is not seen by this
     * instance.
     */
    private val themeMode = ACIPreferenceManager.getInstance(mContext)?.themeMode
    /**
     * Captured once from StateManager at construction, so preset writes go to the object appState
     * held then; a later replacement of appState.volumeState would not be seen here.
     */
    var volumeState = StateManager.appState.volumeState

    /**
     * Function to apply music preset
     */
    fun applyMusic(isClickEvent: Boolean) {

        // Active look for the music card: active icon, bordered background, filled radio and
        // raised elevation. The other two apply methods give their own card the same four
        // settings.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_music).setImageResource(R.drawable.ic_music_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<LinearLayout>(R.id.ll_music)
            .setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_radio_music).setImageResource(R.drawable.ic_radio_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .elevation = volumeFragment.resources.getDimension(R.dimen.active_elevation)

        // The normal card gets the inactive icon, a theme-dependent background, an empty radio and
        // lowered elevation. Every card a method does not select is reset this way, so only one
        // card looks active whatever was selected before.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_normal)
            .setImageResource(R.drawable.ic_normal_inactive)
        // Dark theme needs an explicit dark fill; otherwise resource 0 removes the background so
        // the bordered drawable from an earlier selection is not left behind.
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
                .findViewById<LinearLayout>(R.id.ll_normal)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
                .findViewById<LinearLayout>(R.id.ll_normal).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_radio_normal)
            .setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Movie is reset the same way as normal, so the music card is the only active one.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_movie)
            .setImageResource(R.drawable.ic_movie_inactive)
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
                .findViewById<LinearLayout>(R.id.ll_movie)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
                .findViewById<LinearLayout>(R.id.ll_movie).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_radio_movie)
            .setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // The preset is stored on every call. The fragment's preset action runs only when
        // isClickEvent is true, so passing false restyles the cards and records the preset without
        // triggering that action.
        volumeState.preset = VolumeState.Preset.MUSIC
        if (isClickEvent)
            volumeFragment.applyMusicPreset()
    }

    /**
     * Function to apply normal preset
     */
    fun applyNormal(isClickEvent: Boolean) {
        // Mirror of applyMusic with the roles swapped: normal is made active, music and movie are
        // reset to inactive.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_normal).setImageResource(R.drawable.ic_normal_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<LinearLayout>(R.id.ll_normal)
            .setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_radio_normal).setImageResource(R.drawable.ic_radio_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .elevation = volumeFragment.resources.getDimension(R.dimen.active_elevation)

        // Music card is reset with the same four inactive settings and theme check used for the
        // other unselected cards.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_music)
            .setImageResource(R.drawable.ic_music_inactive)
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
                .findViewById<LinearLayout>(R.id.ll_music)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
                .findViewById<LinearLayout>(R.id.ll_music).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_radio_music)
            .setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Movie card reset, so normal is left as the single active card.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_movie)
            .setImageResource(R.drawable.ic_movie_inactive)
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
                .findViewById<LinearLayout>(R.id.ll_movie)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
                .findViewById<LinearLayout>(R.id.ll_movie).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_radio_movie)
            .setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Recorded before the optional fragment call, the same order applyMusic uses.
        volumeState.preset = VolumeState.Preset.NORMAL
        if (isClickEvent)
            volumeFragment.applyNormalPreset()
    }

    /**
     * Function to apply movie preset
     */
    fun applyMovie(isClickEvent: Boolean) {
        // Mirror of applyMusic with movie as the active card and normal and music reset.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_movie).setImageResource(R.drawable.ic_movie_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<LinearLayout>(R.id.ll_movie)
            .setBackgroundResource(R.drawable.drawable_bordered_rectangle)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .findViewById<ImageView>(R.id.iv_radio_movie).setImageResource(R.drawable.ic_radio_active)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_movie)
            .elevation = volumeFragment.resources.getDimension(R.dimen.active_elevation)

        // Normal card reset to inactive, with the same theme check as the other methods.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_normal)
            .setImageResource(R.drawable.ic_normal_inactive)
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
                .findViewById<LinearLayout>(R.id.ll_normal)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
                .findViewById<LinearLayout>(R.id.ll_normal).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .findViewById<ImageView>(R.id.iv_radio_normal).setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_normal)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // Music card reset to inactive, leaving movie as the only active card.
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_music)
            .setImageResource(R.drawable.ic_music_inactive)
        if (themeMode == true)
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
                .findViewById<LinearLayout>(R.id.ll_music)
                .setBackgroundResource(R.color.color_view_bg_dark)
        else
            volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
                .findViewById<LinearLayout>(R.id.ll_music).setBackgroundResource(0)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .findViewById<ImageView>(R.id.iv_radio_music)
            .setImageResource(R.drawable.ic_radio_inactive)
        volumeFragment.requireView().findViewById<CardView>(R.id.cv_music)
            .elevation = volumeFragment.resources.getDimension(R.dimen.inactive_elevation)

        // The state is updated whether or not the call came from a click; only a click runs the
        // fragment's movie action.
        volumeState.preset = VolumeState.Preset.MOVIE
        if (isClickEvent)
            volumeFragment.applyMoviePreset()
    }

    /**
     * Function to disable components for THX
     */
    fun disableComponentsForTHX() {
        // Turns off each way of changing the volume by hand: typed value, plus and minus icons,
        // gauge drag and the separate clickable areas. enableComponentsForTHX restores exactly
        // this set.
        volumeFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = false
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = false
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = false
        // The gauge is frozen with setInteractive rather than isEnabled, so it stays visible while
        // ignoring touches.
        volumeFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(false)
        // The clickable areas are separate views from the icons, so disabling only the icons would
        // still leave these touchable.
        volumeFragment.requireView()
            .findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = false
        volumeFragment.requireView()
            .findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = false
    }

    /**
     * Function to enable components for THX
     */
    fun enableComponentsForTHX() {
        // Re-enables the same six views, in the same order, that disableComponentsForTHX turns
        // off. A control added to one method must be added to the other as well, or it stays stuck
        // in one state.
        volumeFragment.requireView().findViewById<EditText>(R.id.et_progress_text).isEnabled = true
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_minus).isEnabled = true
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_plus).isEnabled = true
        // The gauge takes input again through setInteractive, the counterpart of the call that
        // froze it.
        volumeFragment.requireView().findViewById<GaugeSeekBar>(R.id.progress).setInteractive(true)
        // The clickable areas are enabled last, matching the disable order.
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_minus_clickable_area).isEnabled = true
        volumeFragment.requireView().findViewById<ImageView>(R.id.iv_plus_clickable_area).isEnabled = true
    }

}
