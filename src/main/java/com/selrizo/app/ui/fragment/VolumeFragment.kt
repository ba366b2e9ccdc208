/*
 * Fragment that shows and edits the subwoofer volume through a seek bar, plus and minus touch
 * areas and a text field, and toggles night mode and THX. setComponents fills the views from
 * VolumeViewModel.volumeState and the shared StateManager.appState, then attaches every listener.
 * eventReceived runs it again whenever a state message arrives. Each volume input path snaps to an
 * entry of the SeekBarUtils tables and ends in onValueChanged, which stores the level and calls
 * debounceData; debouncedFunc sends that stored level. The night mode and THX switches send their
 * own BLECommand calls at once, with no debounce.
 */
package com.selrizo.app.ui.fragment

import android.content.ContentValues.TAG
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentVolumeBinding
import com.selrizo.app.ui.viewmodel.VolumeViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.SeekBarUtils
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.state.VolumeState
import kotlinx.android.synthetic.main.fragment_volume.*
import kotlinx.android.synthetic.main.fragment_volume.view.*

class VolumeFragment : BaseFragment<FragmentVolumeBinding, VolumeViewModel>() {

    // The value table and the progress point table are read with one shared index, so valueAt(i)
    // and progressPointAt(i) always describe the same stop on the bar.
    private var seekBarUtils = SeekBarUtils(ValueUtils.volumeValues, ValueUtils.volumeProgressPoints)
    override fun getBindingVariable(): Int = BR.volumeVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this fragment as contributing items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun getLayout(): Int = R.layout.fragment_volume

    override fun getHelpFileName(): String = Constants.VOLUME_HELP_FILE

    // Builds a fresh VolumeViewModel from this fragment and the context on each call; nothing is
    // cached here.
    override fun getViewModel(): VolumeViewModel = VolumeViewModel(this, mContext)

    override fun setComponents() {
        // The text shows the stored level, and the bar is placed at the progress point mapped from
        // that same level.
        et_progress_text.setText(mViewModel.volumeState.level.toString())
        progress.setProgress(seekBarUtils.valueToProgressPoint(mViewModel.volumeState.level))

        minimumInterval = 200

        // Re-applies the stored preset, passing false to the view model's apply method.
        when (mViewModel.volumeState.preset) {
            VolumeState.Preset.NORMAL -> mViewModel.applyNormal(false)
            VolumeState.Preset.MUSIC -> mViewModel.applyMusic(false)
            VolumeState.Preset.MOVIE -> mViewModel.applyMovie(false)
        }

        // The THX card is hidden when supportsThx is false or null.
        if (SubWoofer.supportsThx != true) {
            val v: View? = this.view
            val cvThxMode = v?.rootView?.findViewById<View>(R.id.cv_thx_mode) as CardView
            cvThxMode.visibility = View.GONE
        }

        val activity: AppCompatActivity? = mContext as? AppCompatActivity
        val preferenceManager = ACIPreferenceManager.getInstance(mContext)
        StateManager.appState.volumeState.nightMode
        // The theme preference is overwritten from the state's night mode each time setComponents
        // runs.
        preferenceManager?.themeMode = StateManager.appState.volumeState.nightMode
        // The switch's checked state and label come from themeSwitchPosition, a separate
        // preference from themeMode.
        if (preferenceManager != null && preferenceManager.themeSwitchPosition) {
            requireView().sb_night_mode.text = getString(R.string.on)
            requireView().sb_night_mode.isChecked = true
        } else {
            requireView().sb_night_mode.text = getString(R.string.off)
            requireView().sb_night_mode.isChecked = false
        }

        // The knob and gauge background use their dark variants only when themeMode is set.
        if (preferenceManager != null && preferenceManager!!.themeMode) {
            val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob_dark)
            drawable?.let {
                requireView().progress.setThumbDrawable(drawable)
            }
            requireView().ivSeekBarBackground.setImageResource(R.drawable.ic_gauge_bg_dark)
        } else {
            val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_volume_knob)
            drawable?.let {
                requireView().progress.setThumbDrawable(drawable)
            }
            requireView().ivSeekBarBackground.setImageResource(R.drawable.ic_gauge_bg_light)
        }

        requireView().sb_thx_mode.isChecked = StateManager.appState.thxState.enabled

        // Label and enabled components follow the global THX flag, the same flag the THX switch
        // listener writes.
        if (StateManager.appState.thxState.enabled) {
            requireView().sb_thx_mode.text = getString(R.string.on)
            mViewModel.disableComponentsForTHX()
        } else {
            requireView().sb_thx_mode.text = getString(R.string.off)
            mViewModel.enableComponentsForTHX()
        }

        // The drag position is snapped to a table index only for the text and the stored level;
        // the bar itself is not moved to the snapped point here.
        requireView().progress.setProgressChangedCallback { percent, event ->
            val closestProgressPoint: Int = seekBarUtils.findClosestProgressPointIndex(percent)
            val newValue: Int = seekBarUtils.valueAt(closestProgressPoint)
            requireView().et_progress_text.setText(newValue.toString())
            onValueChanged(newValue, event)
        }

        // At the upper end the touch is not consumed
        requireView().iv_plus_clickable_area.setOnTouchListener { v, event ->
            if (requireView().progress.progress > Constants.MAXIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                // Past the limit the touch is not consumed, so the plus area does nothing,
                // although the connection check still runs.
                checkNotConnected()
                return@setOnTouchListener false
            }

            // Stepping waits for ACTION_UP so one tap moves one stop. The other events return
            // true, and consuming ACTION_DOWN is what lets Android deliver the later ACTION_UP.
            if (event.action == MotionEvent.ACTION_UP) {
                onPlusButtonClicked()
            }
            checkNotConnected()
            true
        }

        // At the lower end the touch is not consumed
        requireView().iv_minus_clickable_area.setOnTouchListener { v, event ->
            if (requireView().progress.progress < Constants.MINIMUM_PROGRESS_THUMB_ACTIVE_LIMIT) {
                // Mirrors the plus area at the lower limit: the touch is not consumed and no step
                // is taken.
                checkNotConnected()
                return@setOnTouchListener false
            }

            if (event.action == MotionEvent.ACTION_UP) {
                onMinusButtonClicked()
            }
            checkNotConnected()
            true
        }

        // Returns false for every action, so the IME action is never marked as handled by this
        // listener.
        requireView().et_progress_text.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Empty input, or text that is not a whole number, is not used. The field and the
                // seek bar both snap back to the value nearest the bar's current position.
                if (v.text.toString().toIntOrNull() == null) {
                    // Without a usable number, the bar's current progress picks the table entry.
                    val closestProgressPoint: Int = seekBarUtils.findClosestProgressPointIndex(requireView().progress.progress)
                    requireView().progress.setProgress(seekBarUtils.progressPointAt(closestProgressPoint))

                    requireView().et_progress_text.setText(seekBarUtils.valueAt(closestProgressPoint).toString())
                    onValueChanged(seekBarUtils.valueAt(closestProgressPoint))
                } else {
                    // A typed number is snapped to the closest allowed value, and both the bar and
                    // the field are rewritten to that entry.
                    val closestValueIndex: Int = seekBarUtils.findClosestValueIndex(requireView().et_progress_text.text.toString().toInt())
                    requireView().progress.setProgress(seekBarUtils.progressPointAt(closestValueIndex))

                    requireView().et_progress_text.setText(seekBarUtils.valueAt(closestValueIndex).toString())
                    onValueChanged(seekBarUtils.valueAt(closestValueIndex))
                }
                requireView().et_progress_text.clearFocus()
                activity?.hideKeyboard()
            }
            false
        }

        // Persists the theme choice, updates the view model and sends night mode. The knob and
        // gauge images change only when setComponents runs again.
        requireView().sb_night_mode.setOnCheckedChangeListener { _, isChecked ->
            checkNotConnected()

            if (isChecked) {
                requireView().sb_night_mode.text = getString(R.string.on)
                val preferenceManager = ACIPreferenceManager.getInstance(mContext)
                preferenceManager?.themeMode = true
            } else {
                requireView().sb_night_mode.text = getString(R.string.off)
                val preferenceManager = ACIPreferenceManager.getInstance(mContext)
                preferenceManager?.themeMode = false
            }

            mViewModel.volumeState.nightMode = isChecked
            BLECommand.sharedInstance.setNightMode(isChecked)
        }

        requireView().sb_thx_mode.setOnCheckedChangeListener { _, isChecked ->
            val thx = if (isChecked) 1 else 0
            checkNotConnected()

            if (isChecked) {
                // Writes the global THX flag, which later setComponents runs read back to set this
                // switch.
                StateManager.appState.thxState.enabled = true
                requireView().sb_thx_mode.text = getString(R.string.on)
                mViewModel.disableComponentsForTHX()
            } else {
                StateManager.appState.thxState.enabled = false
                requireView().sb_thx_mode.text = getString(R.string.off)
                mViewModel.enableComponentsForTHX()
            }
            BLECommand.sharedInstance.setTHXState(thx)
        }

    }

    private fun onMinusButtonClicked() {
        // Steps one stop down from the entry nearest the current progress. The bar, the text and
        // the stored level are all taken from that same index.
        val closestProgressPoint: Int = seekBarUtils.findClosestProgressPointIndex(requireView().progress.progress)
        requireView().progress.setProgress(seekBarUtils.previousProgressPoint(closestProgressPoint))
        requireView().et_progress_text.setText(seekBarUtils.previousValue(closestProgressPoint).toString())
        onValueChanged(seekBarUtils.previousValue(closestProgressPoint))
    }

    private fun onPlusButtonClicked() {
        // Same as onMinusButtonClicked, but one stop up.
        val closestProgressPoint: Int = seekBarUtils.findClosestProgressPointIndex(requireView().progress.progress)
        requireView().progress.setProgress(seekBarUtils.nextProgressPoint(closestProgressPoint))
        requireView().et_progress_text.setText(seekBarUtils.nextValue(closestProgressPoint).toString())
        onValueChanged(seekBarUtils.nextValue(closestProgressPoint))
    }


    override fun debouncedFunc() {
        // Sends the view model's level at the time this runs, so the most recently stored value is
        // what goes out.
        BLECommand.sharedInstance.setVolumeTo(mViewModel.volumeState.level)
    }

    // The message text is not inspected: any event refreshes all views and attaches the listeners
    // again.
    override fun eventReceived(msg: String) {
        Log.d(TAG, "State change")
        setComponents()
    }

    // Every volume input path ends here, so the stored level, focus, keyboard and debounce are
    // handled in one place.
    private fun onValueChanged(volume: Int, event: Int = MotionEvent.ACTION_UP) {
        mViewModel.volumeState.level = volume
        requireView().et_progress_text.clearFocus()
        activity?.hideKeyboard()
        debounceData()
    }

    fun applyMusicPreset() {
        checkNotConnected()
        // Each preset sends one of two DSP mode codes, picking the night variant when the view
        // model's nightMode is set.
        if(mViewModel.volumeState.nightMode)
            BLECommand.sharedInstance.setDspMode(6)
        else
            BLECommand.sharedInstance.setDspMode(2)
    }

    fun applyMoviePreset() {
        checkNotConnected()
        // Same choice as applyMusicPreset, with the movie pair of codes.
        if(mViewModel.volumeState.nightMode)
            BLECommand.sharedInstance.setDspMode(5)
        else
            BLECommand.sharedInstance.setDspMode(1)
    }

    fun applyNormalPreset() {
        checkNotConnected()
        // Same choice as applyMusicPreset, with the normal pair of codes.
        if(mViewModel.volumeState.nightMode)
            BLECommand.sharedInstance.setDspMode(7)
        else
            BLECommand.sharedInstance.setDspMode(3)
    }
}
