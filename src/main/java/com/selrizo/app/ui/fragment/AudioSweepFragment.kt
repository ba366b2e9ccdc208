/*
 * Plays a test tone on a subwoofer over BLE and measures it through the phone microphone, either
 * as a device-driven sweep (AUTO) or as a single held tone (MANUAL). Play sends the tone commands,
 * checks the microphone permission and starts setUpMicrophoneCalibration. A Timer thread then
 * waits on the shared receivedTone flag and starts listenToTones each time the last recording
 * finished, always for the frequency currently in SubWoofer.sharedInstance.frequency. That value
 * is moved by eventReceived, or by simulateToneEvents when no peripheral is connected, and each
 * event re-arms a tone timeout that ends in stopPressed. Slider and text edits go through
 * onFrequencyChanged and onVolumeChanged, and while playing they reach the device only through the
 * debounce hook debouncedFunc.
 */
package com.selrizo.app.ui.fragment

import android.Manifest
import android.content.ContentValues.TAG
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentAudioSweepBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.AudioSweepViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.ValueUtils
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.record.Recorder
import com.selrizo.app.util.state.AudioSweepState
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.log10
import kotlin.ranges.IntRange

import kotlinx.android.synthetic.main.fragment_audio_sweep.*

class AudioSweepFragment : BaseFragment<FragmentAudioSweepBinding, AudioSweepViewModel>() {

    // Set from mContext in setComponents and null when mContext is not an AppCompatActivity; only
    // handleFocus uses it, to hide the keyboard.
    private var appCompatActivity: AppCompatActivity? = null
    // Index into toneFreqValues for the frequency slider; debouncedFunc sends the value at this
    // index and the simulated event loop steps it by one.
    private var currentProgress = 0
    // Index into toneVolumeValues, read by debouncedFunc when currentDebouncedControl is 1.
    private var currentVProgress = 0
    // True while a microphone measurement runs; the Timer thread's poll loop reads it, so clearing
    // it on the main thread ends that loop.
    @Volatile internal var isOnGoing = false
    // Toggled by the Pause button; an AUTO Play while it is true keeps the remaining frequencies
    // instead of refilling them.
    private var isPaused = false
    // Selects what debouncedFunc sends: 0 for frequency, 1 for volume. It is set right before each
    // debounceData call.
    private var currentDebouncedControl = 0
    // True from the first Play press until stopPressed; volume and frequency edits only reach the
    // device while it is true, and events only re-arm the timeout then.
    private var isPlaying = false
    // Handshake between the recorder callback, which sets it true on the main thread, and the poll
    // task, which sets it false and starts the next recording.
    @Volatile internal var receivedTone = false

    internal lateinit var recorder: Recorder
    // Allowed tone frequencies; slider progress, state.freq and currentProgress are all indexes
    // into this array.
    internal val toneFreqValues = ValueUtils.getToneFreqValues()
    private val toneVolumeValues = ValueUtils.getToneVolumeValues()
    internal var compositeDisposable = CompositeDisposable()
    // One value per successful AUTO measurement; showRetryDialog compares its size with
    // TONE_FREQUENCY_ARRAY.size.
    internal var autoCalibratedAmplitudes = arrayListOf<Int>()
    private var manualCalibratedAmplitudes = arrayListOf<Int>()

    // Frequencies still to be measured in AUTO; Play refills it and each finished recording
    // removes its frequency by value.
    private var frequencies = arrayListOf<Int>()

    // True while the sweep runs upward; it is flipped when the frequency reaches 130 going up or
    // 20 going down.
    internal var directionForward = true // Direction flag

    // A cancelled Timer cannot schedule again, so every cancel in this class is followed by a new
    // Timer.
    internal var startupTimer = Timer()
    // Holds the 111 values 20 to 130 inclusive, since it + 20 runs over indexes 0 to 110.
    val TONE_FREQUENCY_ARRAY = IntArray(111) { it + 20 }
    // Handler() binds to the looper of the thread that creates it, here the thread building the
    // fragment.
    internal var toneHandler = Handler()
    // Kept so removeCallbacks can cancel the pending timeout; startToneTimeout replaces it with
    // one that calls stopPressed.
    private var toneRunnable = Runnable { }

    // Only the simulated event loop posts here, so endSimulateToneEvents can remove every message
    // on it.
    val mainHandler = Handler(Looper.getMainLooper())

    override fun getViewModel(): AudioSweepViewModel =
        AudioSweepViewModel(this, mContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // listenToTones uses this lateinit field, so it has to be set before any measurement
        // starts.
        recorder = Recorder(requireContext())
    }

    // Frequency 0 means the device value is not set yet; the else branch seeds it from the stored
    // slider index. The msg argument is not read.
    override fun eventReceived(msg: String) {
        if (SubWoofer.sharedInstance.frequency != 0) {
            Log.d(TAG,"New frequency:"+SubWoofer.sharedInstance.frequency.toString())
            tvPlayedFreq.text = SubWoofer.sharedInstance.frequency.toString()
            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                et_freq.setText(SubWoofer.sharedInstance.frequency.toString())
                // Outside MANUAL the slider listener ignores progress changes, so moving the thumb
                // here sends no command back to the device.
                sb_freq.progress = findClosestPointIndex(
                    SubWoofer.sharedInstance.frequency,
                    Constants.TONE_FREQ_RANGE,
                    toneFreqValues
                )
                // A forward sweep counts while the frequency is at or below the last table value
                // and a backward one while it is at or above the second. Each counting event while
                // playing and not paused pushes the stop to 1000 ms later, so the tone stops about
                // a second after events cease.
                if ((SubWoofer.sharedInstance.frequency <= toneFreqValues[toneFreqValues.size - 1] && directionForward
                            ||  SubWoofer.sharedInstance.frequency >= toneFreqValues[1] && !directionForward) && isPlaying && !isPaused) {
                    startToneTimeout(1000)
                }
            }
        } else {
            Log.d(TAG,"Subwoofer frequency not initialized")
            SubWoofer.sharedInstance.frequency = toneFreqValues[mViewModel.toneSweepState.freq]
        }


    }

    // Hook called after debounceData. Frequency changes use a 600 ms minimumInterval and volume
    // changes 200 ms.
    override fun debouncedFunc() {

        if (currentDebouncedControl == 0) {
            minimumInterval = 600
            // The tone is only resent when the slider value differs from the device frequency.
            // With no peripheral no event will report the change, so the local value is set
            // directly.
            if (toneFreqValues[currentProgress] != SubWoofer.sharedInstance.frequency) {
                BLECommand.sharedInstance.turnOnToneGenerator(toneFreqValues[currentProgress])
                if (BLECentral.sharedInstance.activePeripheral == null) {
                    SubWoofer.sharedInstance.frequency = toneFreqValues[currentProgress]
                }
            }
            // A frequency change while playing keeps the tone alive for another 60 s.
            startToneTimeout(60000)
        } else {
            minimumInterval = 200
            BLECommand.sharedInstance.setToneVolumeTo(toneVolumeValues[currentVProgress])
        }
    }

    // The pending stop is removed from the old handler before the handler is replaced, since the
    // new one would not see it. Handler() needs a looper on the calling thread. Examples: Play and
    // the +/- buttons arm 60000 ms, and each sweep event arms 1000 ms.
    fun startToneTimeout(time: Int) {
        toneHandler.removeCallbacks(toneRunnable)
        toneRunnable = Runnable { stopPressed() }
        toneHandler = Handler()
        toneHandler.postDelayed(toneRunnable, time.toLong())
    }

    override fun setComponents() {
        appCompatActivity = mContext as? AppCompatActivity
        // themeMode true picks the dark plus, minus and thumb drawables; false or a null manager
        // picks the light ones.
        if (ACIPreferenceManager.getInstance(mContext)?.themeMode == true) {
            iv_plus_freq.setImageResource(R.drawable.ic_plus_eq_dark)
            iv_minus_freq.setImageResource(R.drawable.ic_minus_eq_dark)
            sb_freq.thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)

            iv_plus_vol.setImageResource(R.drawable.ic_plus_eq_dark)
            iv_minus_vol.setImageResource(R.drawable.ic_minus_eq_dark)
            sb_vol.thumb = mContext.getDrawable(R.drawable.ic_slider_nob_dark)
        } else {
            iv_plus_freq.setImageResource(R.drawable.ic_plus_eq)
            iv_minus_freq.setImageResource(R.drawable.ic_minus_eq)
            sb_freq.thumb = mContext.getDrawable(R.drawable.ic_slider_nob)

            iv_plus_vol.setImageResource(R.drawable.ic_plus_eq)
            iv_minus_vol.setImageResource(R.drawable.ic_minus_eq)
            sb_vol.thumb = mContext.getDrawable(R.drawable.ic_slider_nob)
        }
        minimumInterval = 600


        when (mViewModel.toneSweepState.mode) {
            AudioSweepState.Mode.AUTO -> mViewModel.applyAuto(false)
            AudioSweepState.Mode.MANUAL -> mViewModel.applyManual(false)
        }

        // Index 0 stored means nothing was chosen yet: the fields show the placeholder and the
        // slider goes to its first position before onFrequencyChanged applies index 0.
        if (mViewModel.toneSweepState.freq == 0) {
            tvPlayedFreq.text = getString(R.string.reading_default)
            et_freq.setText(getString(R.string.reading_default))
            tvRecordedFreq.text = getString(R.string.reading_default)
            sb_freq.progress = 0
            mViewModel.toneSweepState.freq = 20
            onFrequencyChanged(0)
        }

        // Seeds the device frequency from the stored index so Play and the listeners have a value
        // to read.
        if (SubWoofer.sharedInstance.frequency == 0) {
            SubWoofer.sharedInstance.frequency = toneFreqValues[mViewModel.toneSweepState.freq]
        }
        // In MANUAL, while nothing plays, this also copies the stored frequency into
        // SubWoofer.sharedInstance.frequency.
        onFrequencyChanged(mViewModel.toneSweepState.freq)


        // Setting progress fires the slider listeners: the volume one always runs onVolumeChanged,
        // the frequency one only in MANUAL.
        updateSeekBars(mViewModel.toneSweepState)

        // Tone commands are sent before the permission check, so the tone plays even without
        // microphone access. requestPermission presses Play again once access is granted, and the
        // isOnGoing guard stops a second measurement from starting.
        ivPlay.setOnClickListener {
            startToneTimeout(60000)
            if (!isPlaying) {
                isPlaying = true
                (activity as MainActivity).drawerIsEnabled = false
                (activity as MainActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // At the end a sweep would run toward, the direction flips so the next sweep runs
                // back, e.g. Play at 130 while going forward sweeps down.
                if (directionForward) {
                    if(SubWoofer.sharedInstance.frequency == 130){
                        directionForward = !directionForward
                    }
                } else{
                    if(SubWoofer.sharedInstance.frequency == 20){
                        directionForward = !directionForward
                    }
                }

                if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                    val frequency = SubWoofer.sharedInstance.frequency
                }
            }

            BLECommand.sharedInstance.setPowerOverride()
            BLECommand.sharedInstance.setExecutionDelay(10)

            // AUTO asks the device to sweep from the current frequency up to 130, or going
            // backward over the range 20 to the current frequency. Both calls pass 2 as the third
            // argument.
            if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.AUTO) {
                simulateToneEvents()
                BLECommand.sharedInstance.forceSetToneVolumeTo(mViewModel.toneSweepState.volume)
                if (directionForward) {
                    BLECommand.sharedInstance.initiateTestToneSweep(
                        SubWoofer.sharedInstance.frequency,
                        130,
                        2,
                        directionForward,
                    )
                } else {
                    BLECommand.sharedInstance.initiateTestToneSweep(
                        20,
                        SubWoofer.sharedInstance.frequency,
                        2,
                        directionForward
                    )
                }
            } else {
                // MANUAL holds one tone at the current frequency and stores its nearest slider
                // index.
                BLECommand.sharedInstance.forceSetToneVolumeTo(mViewModel.toneSweepState.volume)
                BLECommand.sharedInstance.turnOnToneGenerator(
                    SubWoofer.sharedInstance.frequency,
                    true
                )
                mViewModel.toneSweepState.freq =
                    findClosestPointIndex(SubWoofer.sharedInstance.frequency, Constants.TONE_FREQ_RANGE, toneFreqValues)
            }

            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermission()
                return@setOnClickListener
            }

            if (isOnGoing) return@setOnClickListener

            when (mViewModel.toneSweepState.mode) {
                // MANUAL measures a single frequency, the one at the stored index, which is also
                // pushed to the display and to SubWoofer.
                AudioSweepState.Mode.MANUAL -> {
                    isPaused = false
                    isOnGoing = true
                    tvPlayedFreq.text =
                        toneFreqValues[mViewModel.toneSweepState.freq].toString()
                    et_freq.setText(toneFreqValues[mViewModel.toneSweepState.freq].toString())
                    SubWoofer.sharedInstance.frequency = toneFreqValues[mViewModel.toneSweepState.freq]
                    setUpMicrophoneCalibration(arrayListOf(toneFreqValues[mViewModel.toneSweepState.freq]))
                }

                AudioSweepState.Mode.AUTO -> {
                    isOnGoing = true
                    // A Play after a pause keeps the shrunk list, so measuring goes on with the
                    // frequencies not yet removed; otherwise all 111 are loaded again.
                    if (!isPaused) {
                        frequencies.clear()
                        TONE_FREQUENCY_ARRAY.toCollection(frequencies)
                    }
                    isPaused = false
                    setUpMicrophoneCalibration(frequencies)
                }

            }
            buttonLabelsMaintain()

        }

        // The timeout is cancelled while paused and is re-armed only by Play, the +/- buttons or
        // later events. The sweep pause command is sent in AUTO only, and buttonLabelsMaintain
        // disables this button in MANUAL.
        ivPause.setOnClickListener {
            toneHandler.removeCallbacks(toneRunnable)
            isPaused = !isPaused

            if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.AUTO)
                BLECommand.sharedInstance.pauseTestToneSweep(isPaused)

            // A press while measuring always stops the measurement, whichever way isPaused
            // flipped.
            if (isOnGoing) pauseCalibrationProcess()
            else if (!isPaused && isPlaying && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // Un-pausing resumes measuring the tones that are still unmeasured.
                isOnGoing = true
                setUpMicrophoneCalibration(frequencies)
            }

            buttonLabelsMaintain()
        }

        ivStop.setOnClickListener {

            stopPressed()

            // Outside MANUAL the display, sliders and direction reset 600 ms after the stop.
            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                resetAutoPlayDefaults()
            }

            buttonLabelsMaintain()


        }

        // Input that is no whole number in Int range (empty, a lone "-", too long) falls back to
        // index 100. Other input snaps to the nearest allowed value, and the field is rewritten
        // with it.
        et_freq.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v.text.toString().toIntOrNull() == null) {
                    sb_freq.progress = Constants.TONE_FREQ_DEFAULT_PROGRESS
                    et_freq.setText(toneFreqValues[Constants.TONE_FREQ_DEFAULT_PROGRESS].toString())
                } else {
                    // Setting progress fires the slider listener, so in MANUAL the typed value
                    // also goes through onFrequencyChanged. Example: 47 snaps to the nearest table
                    // value and the field is rewritten with it.
                    sb_freq.progress = findClosestPointIndex(v.text.toString().toInt(), Constants.TONE_FREQ_RANGE, toneFreqValues)
                    et_freq.setText(toneFreqValues[sb_freq.progress].toString())
                }
            }
            // Runs for every editor action, not only DONE. Returning false lets the default
            // handling go on.
            handleFocus()
            false
        }

        sb_freq.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only MANUAL turns slider moves into frequency changes; in AUTO the thumb just
                // follows the device events.
                if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.MANUAL) {
                    et_freq.setText(toneFreqValues[progress].toString())
                    onFrequencyChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                    // Outside MANUAL a drag only shows a toast and sends nothing.
                    showEnableToast()
                }
                et_freq.clearFocus()
                et_vol.clearFocus()
                requireActivity().hideKeyboard()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        iv_minus_freq.setOnClickListener {
            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                showEnableToast()
            } else {
                // The SeekBar clamps progress to its range, so presses at either end change
                // nothing but still re-arm the 60 s timeout.
                startToneTimeout(60000)
                sb_freq.progress -= 1
            }
        }

        iv_plus_freq.setOnClickListener {
            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                showEnableToast()
            } else {
                startToneTimeout(60000)
                sb_freq.progress += 1
            }
        }

        // Input that is no whole number in Int range (empty, a lone "-", too long) falls back to
        // volume index 15. Other input snaps to the nearest allowed value.
        et_vol.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v.text.toString().toIntOrNull() == null) {
                    sb_vol.progress = Constants.TONE_VOL_DEFAULT_PROGRESS
                    et_vol.setText(toneVolumeValues[Constants.TONE_VOL_DEFAULT_PROGRESS].toString())
                } else {
                    sb_vol.progress = findClosestPointIndex(v.text.toString().toInt(), Constants.TONE_VOL_RANGE, toneVolumeValues)
                    et_vol.setText(toneVolumeValues[sb_vol.progress].toString())
                }
            }
            handleFocus()
            false
        }
        // Unlike the frequency slider, volume reacts in both modes.
        sb_vol.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                et_vol.setText(toneVolumeValues[progress].toString())
                onVolumeChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                et_freq.clearFocus()
                et_vol.clearFocus()
                requireActivity().hideKeyboard()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        iv_minus_vol.setOnClickListener {
            sb_vol.progress -= 1
        }
        iv_plus_vol.setOnClickListener {
            sb_vol.progress += 1
        }
        // Sends the stored volume once at setup, whether or not a tone is playing.
        BLECommand.sharedInstance.setToneVolumeTo(mViewModel.toneSweepState.volume)
        tvPlayedFreq.text = toneFreqValues[mViewModel.toneSweepState.freq].toString()


        buttonLabelsMaintain()
    }

    fun simulateToneEvents() {
        if (BLECentral.sharedInstance.activePeripheral == null) {
            // With no connected peripheral, a frequency event is faked every 500 ms. Each one
            // steps one index and reverses at 20 and 130. While paused the index holds but events
            // keep coming. endSimulateToneEvents stops it, and a loop already running is ended
            // first, so only one steps the frequency.
            endSimulateToneEvents()
            mainHandler.post(object : Runnable {
                override fun run() {
                    if (directionForward) {
                        if (SubWoofer.sharedInstance.frequency == 130) {
                            directionForward = !directionForward
                        } else {
                            if (!isPaused) {
                                currentProgress += 1
                            }
                        }
                    } else {
                        if (SubWoofer.sharedInstance.frequency == 20) {
                            directionForward = !directionForward
                        } else {
                            if (!isPaused) {
                                currentProgress -= 1
                            }
                        }
                    }
                    SubWoofer.sharedInstance.frequency = toneFreqValues[currentProgress]
                    // The faked event runs the same path as a device event, so it moves the slider
                    // and re-arms the 1000 ms timeout.
                    eventReceived("")
                    mainHandler.postDelayed(this, 500)
                }
            })

        }
    }

    fun endSimulateToneEvents() {
        mainHandler.removeCallbacksAndMessages(null) // Stop any ongoing runnables
    }

    // Runs 600 ms later on a Handler bound to the calling thread, and only if the activity is
    // still a MainActivity. It puts the sweep back at 20 Hz going forward.
    fun resetAutoPlayDefaults() {
        android.os.Handler().postDelayed({
            (activity as? MainActivity)?.runOnUiThread {
                tvPlayedFreq.text = getString(R.string.reading_default)
                et_freq.setText(getString(R.string.reading_default))
                onFrequencyChanged(0)
                updateSeekBars(mViewModel.toneSweepState)
                tvRecordedFreq.text = getString(R.string.reading_default)
                directionForward = true
                SubWoofer.sharedInstance.frequency = 20
            }

        }, 600)
    }

    // Order: end the simulated events and the timeout, unlock the drawer if attached, then send
    // the device commands: tone off, unpause the sweep with execution delays 5 and then 10, and
    // normal power. Measurement state is cleared only when one was running.
    fun stopPressed() {
        endSimulateToneEvents()
        toneHandler.removeCallbacks(toneRunnable)
        isPlaying = false
        if (activity != null) {
            (activity as MainActivity).drawerIsEnabled = true
            (activity as MainActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        isPaused = false
        BLECommand.sharedInstance.turnOffToneGenerator()
        BLECommand.sharedInstance.setExecutionDelay(5)
        BLECommand.sharedInstance.pauseTestToneSweep(isPaused)
        BLECommand.sharedInstance.setExecutionDelay(10)
        BLECommand.sharedInstance.setPowerNormal()

        if (isOnGoing) {
            isOnGoing = false
            autoCalibratedAmplitudes.clear()
            manualCalibratedAmplitudes.clear()
            // stopPressed also runs from the timeout and from onDestroyView, when the synthetic
            // lookup may find no view.
            if (progress != null) progress.visibility = View.GONE
            // A disposed CompositeDisposable disposes anything added later, so a new one is needed
            // before the next measurement.
            compositeDisposable.dispose()
            compositeDisposable.clear()
            compositeDisposable = CompositeDisposable()

            // Stores the slider index of the last frequency reached, so the next Play or MANUAL
            // edit starts there.
            mViewModel.toneSweepState.freq = findClosestPointIndex(SubWoofer.sharedInstance.frequency,Constants.TONE_FREQ_RANGE,toneFreqValues)
        }
    }

    // Leaving the screen while a tone plays stops it as Stop does: the simulated events, the
    // calibration loop and its recordings end, and the drawer is unlocked again. The Timer thread
    // ends with the screen.
    override fun onDestroyView() {
        super.onDestroyView()
        if (isPlaying) stopPressed()
        startupTimer.cancel()
    }

    private fun requestPermission() {
        // Granting presses Play again to start the measurement. A deny that may still be explained
        // shows the rationale dialog, and a permanent deny offers the settings page.
        RxPermissions(this)
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .subscribe { permission ->
                if (permission.granted) {
                    ivPlay.callOnClick()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    showRationaleDialog()
                } else {
                    showPermissionBlockedDialog()
                }
            }
    }

    private fun showPermissionBlockedDialog() {
        mContext.dialogTwoButton(
            getString(R.string.permisison_blocked),
            getString(R.string.permission_blocked_message_tone),
            getString(R.string.cancel),
            getString(R.string.go_to_settings),
            object : DialogActionsInterface {
                override fun onPositiveAction() {
                    openSettings()
                }

                override fun onNegativeAction() {
                }

            },
        )
    }

    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The scheme comes from a string resource and the part is this app's package name, giving
        // the app-details settings page.
        intent.data = Uri.fromParts(
            getString(R.string.package_label),
            mContext.packageName, null
        )
        startActivityForResult(intent, Constants.SETTINGS_PAGE_REQUEST_CODE)
    }

    private fun showRationaleDialog() {
        mContext.dialogTwoButton(
            getString(R.string.permission_needed),
            getString(R.string.permission_needed_message),
            getString(R.string.cancel),
            getString(R.string.grant),
            object : DialogActionsInterface {
                override fun onPositiveAction() {
                    // Asking again runs the same grant, rationale or blocked branches as the first
                    // request.
                    requestPermission()
                }

                override fun onNegativeAction() {
                }

            },
        )
    }

    // Stops the running recordings and ends the poll loop through isOnGoing, but keeps the
    // frequencies list so a resume goes on where it stopped. AUTO keeps its amplitudes, MANUAL
    // drops them.
    private fun pauseCalibrationProcess() {
        compositeDisposable.dispose()
        compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()
        isOnGoing = false
        progress.visibility = View.GONE

        if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.MANUAL) {
            manualCalibratedAmplitudes.clear()
        }
    }

    /*==========================================================================================
      Microphone
    ===========================================================================================*/
    private fun setUpMicrophoneCalibration(frequencies: ArrayList<Int>) {

        (activity as? MainActivity)?.runOnUiThread {
            // Polls for each finished recording and starts listening to the next tone
            val pollTask: TimerTask = object : TimerTask(){
                // The run does not return while isOnGoing is true, so one run spins on this Timer
                // thread and the 500 ms period only matters once it ends. When it ends, the timer
                // is cancelled and replaced.
                override fun run() {
                    while(isOnGoing){
                        if(receivedTone){
                            receivedTone = false
                            listenToTones()
                        }
                    }
                    if(!isOnGoing){
                        startupTimer.cancel()
                        startupTimer = Timer()
                    }
                }

            }
            if(startupTimer == null){
                startupTimer = Timer()
            }
            // Cleared before the first listen so the poll loop only starts the next recording
            // after this one reports.
            receivedTone = false
            listenToTones()
            startupTimer.schedule(pollTask,0,500)
        }
    }

    // Measures whatever frequency SubWoofer holds at call time, which the sweep events keep
    // moving. The recording runs on the io scheduler and its result arrives on the main thread.
    internal fun listenToTones() {
        val freq = SubWoofer.sharedInstance.frequency
        val startTime = System.currentTimeMillis()

        (activity as? MainActivity)?.runOnUiThread {
            tvPlayedFreq.text = freq.toString()
            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                // Outside MANUAL the slider, field and stored index follow the measured frequency;
                // the slider listener ignores this there.
                mViewModel.toneSweepState.freq = findClosestPointIndex(freq,Constants.TONE_FREQ_RANGE,toneFreqValues)
                et_freq.setText("$freq")
                sb_freq.progress = findClosestPointIndex(freq,Constants.TONE_FREQ_RANGE,toneFreqValues)

            }
        }

        Log.e("MCAL", "emitted Frequency: $freq")
        compositeDisposable.add(recorder.observeCalibrationResult(freq, Constants.TONE_SWEEP_INTERVAL, Constants.TONE_SWEEP_DURATION)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ amplitudes ->

            var successRetrieval = 0
            // Zero samples are left out of the average. Example: [0, 300, 500] gives
            // successRetrieval 2 and averageAmplitude 400, while amplitudes.average() is 266.67
            // and is stored as 266.
            var totalSumAmpsRetrieval = 0

            for (i in 0 until amplitudes.size) {
                if (amplitudes[i] != 0) {
                    successRetrieval++
                    totalSumAmpsRetrieval += amplitudes[i]
                }
            }
            // Removal is by value, so a frequency not in the list leaves it as it is.
            frequencies.remove(freq)

            if (successRetrieval > 0) {
                val averageAmplitude = totalSumAmpsRetrieval / successRetrieval
                onCalibrationAmplitudeReceived(amplitudes.average().toInt())

                val endTime = System.currentTimeMillis()
                // The displayed level uses the average of non-zero samples times
                // ValueUtils.fixedMultiplier, while the stored list holds the plain average of all
                // samples.
                val adjustedAmplitude = averageAmplitude * ValueUtils.fixedMultiplier // scale the amplitude by the fixed multiplier

                Log.e(
                    "MCAL",
                    "received amplitude average " + averageAmplitude + " -  " + amplitudes.average().toInt() + " for " + amplitudes + " frequency " + freq + " amplitudes size = " + amplitudes.size + " adjustedAmplitude = " + adjustedAmplitude + " "
                )
                Log.e("MCAL", "Duration: ${(endTime - startTime)}")

                updateUI(adjustedAmplitude)

            } else {
                Log.e("MCAL", "No received amplitude for $freq")
            }

            if (mViewModel.toneSweepState.mode != AudioSweepState.Mode.MANUAL) {
                Log.d("MCAL", "Checking end of sequence on $freq")
            }
            // Only the success path sets this; after an error no further recording starts until
            // the measurement is stopped or paused.
            receivedTone = true

        }, { error -> Log.e("MCAL", error.message.toString()) }))


    }

    private fun startTonePlaySequence(frequencies: java.util.ArrayList<Int>) {
        compositeDisposable.add(Observable.fromIterable(frequencies)
            .zipWith(Observable.interval(Constants.FREQ_SEND_DELAY_IN_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)) { item: Int, _: Long -> item }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { freq ->
                    freq?.let {
                        val startTime = System.currentTimeMillis()
                        BLECommand.sharedInstance.turnOnToneGenerator(freq)
                        tvPlayedFreq.text = freq.toString()
                        mViewModel.toneSweepState.freq = findClosestPointIndex(freq,Constants.TONE_FREQ_RANGE,toneFreqValues)
                        sb_freq.progress = findClosestPointIndex(freq,Constants.TONE_FREQ_RANGE,toneFreqValues)
                        et_freq.setText("$freq")
                        Log.e("MCAL", "emitted Frequency: $freq")
                        compositeDisposable.add(recorder.observeCalibrationResult(it, Constants.TONE_SWEEP_INTERVAL, Constants.TONE_SWEEP_DURATION)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ amplitudes ->

                                var successRetrieval = 0
                                var totalSumAmpsRetrieval = 0

                                for (i in 0 until amplitudes.size) {
                                    if (amplitudes[i] != 0) {
                                        successRetrieval++
                                        totalSumAmpsRetrieval += amplitudes[i]

                                    }
                                }
                                frequencies.remove(freq)
                                updateUI(amplitudes.average())
                                if (successRetrieval > 0) {
                                    val averageAmplitude = totalSumAmpsRetrieval / successRetrieval
                                    onCalibrationAmplitudeReceived(amplitudes.average().toInt())
                                    val endTime = System.currentTimeMillis()
                                    Log.e(
                                        "MCAL",
                                        "received amplitude average " + averageAmplitude + " for " + amplitudes + " frequency " + it + " amplitudes size = " + amplitudes.size
                                    )
                                    Log.e("MCAL", "Duration: ${(endTime - startTime)}")
                                } else {
                                    Log.e("MCAL", "No received amplitude for $it")
                                }
                            }, { error -> Log.e("MCAL", error.message.toString()) }))
                    }
                },
                {
                    Log.e(getString(R.string.error), it.message.toString())

                },
                {
                    onTonePlaySequenceCompleted()
                }

            ))
    }

    // Shows 20·log10(a/3000) with one decimal, e.g. 3000 gives 0.0 and 300 gives -20.0. A NaN
    // input, as from averaging an empty list, shows 0, and the format follows the default locale.
    internal fun updateUI(adjustedAmplitude: Double) {
        (activity as? MainActivity)?.runOnUiThread {
            val db = if (!adjustedAmplitude.isNaN()) {
                String.format("%03.1f", (20 * log10(adjustedAmplitude / 3000)))
            } else {
                "0"
            }
            tvRecordedFreq.text = db

        }
    }

    private fun onTonePlaySequenceCompleted() {
        progress.visibility = View.GONE
        isOnGoing = false
        isPaused = false
        BLECommand.sharedInstance.turnOffToneGenerator()
        if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.MANUAL) return

        android.os.Handler().postDelayed({
            (activity as? MainActivity)?.runOnUiThread {
                // Offer a retry when not every frequency was calibrated
                if (autoCalibratedAmplitudes.size < TONE_FREQUENCY_ARRAY.size) showRetryDialog()
            }

        }, 1_000L)
    }

    // The message shows how many AUTO values were stored out of 111. The third label is the
    // negative button and the fourth, retry, is the positive one.
    internal fun showRetryDialog() {
        context?.let {
            it.dialogTwoButton(
                getString(R.string.error_title),
                "${getString(R.string.retry_message)}(${autoCalibratedAmplitudes.size}) of (${TONE_FREQUENCY_ARRAY.size})",
                getString(R.string.ok),
                getString(R.string.retry_label),
                object : DialogActionsInterface {
                    override fun onPositiveAction() {
                        when (mViewModel.toneSweepState.mode) {
                            AudioSweepState.Mode.AUTO -> {
                                // Retry in AUTO reloads all 111 frequencies; in MANUAL it measures
                                // the stored index again.
                                frequencies.clear()
                                setUpMicrophoneCalibration(TONE_FREQUENCY_ARRAY.toCollection(frequencies))
                            }
                            else -> {
                                setUpMicrophoneCalibration(arrayListOf(toneFreqValues[mViewModel.toneSweepState.freq]))
                            }

                        }
                    }

                    override fun onNegativeAction() {
                    }

                },
            )
        }
    }

    // Routes each stored average to the list of the current mode.
    internal fun onCalibrationAmplitudeReceived(amplitude: Int) {

        when (mViewModel.toneSweepState.mode) {
            AudioSweepState.Mode.AUTO -> autoCalibratedAmplitudes.add(amplitude)
            AudioSweepState.Mode.MANUAL -> manualCalibratedAmplitudes.add(amplitude)
        }
    }

    /*==========================================================================================
        Events
    ===========================================================================================*/
    private fun onVolumeChanged(progress: Int) {
        // The index is always stored, but it reaches the device only while playing, through the
        // debounce with control 1.
        mViewModel.toneSweepState.volume = progress
        currentVProgress = progress
        if (isPlaying) {
            currentDebouncedControl = 1
            debounceData()
        }
    }

    internal fun onFrequencyChanged(progress: Int) {
        mViewModel.toneSweepState.freq = progress
        currentProgress = progress
        tvPlayedFreq.text = toneFreqValues[progress].toString()
        et_freq.setText(toneFreqValues[progress].toString())

        // In MANUAL, while playing, the tone is changed through the debounce; while stopped, only
        // the local frequency is set so the next Play starts there. Other modes update only state
        // and text.
        if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.MANUAL) {
            if (isPlaying) {
                currentDebouncedControl = 0
                debounceData()
            } else {
                SubWoofer.sharedInstance.frequency = toneFreqValues[currentProgress]
            }
        }
    }

    private fun handleFocus() {
        // Turning focusability off drops focus from both fields; turning focusable-in-touch-mode
        // back on lets the next tap focus them again.
        et_freq.isFocusable = false
        et_vol.isFocusable = false

        // set focusable in touch mode
        et_freq.isFocusableInTouchMode = true
        et_vol.isFocusableInTouchMode = true

        appCompatActivity?.let { it.hideKeyboard() }
    }

    internal fun updateSeekBars(toneSweepState: AudioSweepState) {
        // Each progress setter fires its slider listener, so this also runs the change handlers.
        sb_freq.progress = toneSweepState.freq
        sb_vol.progress = toneSweepState.volume
        et_freq.setText(toneFreqValues[toneSweepState.freq].toString())
        et_vol.setText(toneVolumeValues[toneSweepState.volume].toString())
    }

    fun showEnableToast() {
        mContext.shortCustomToast(getString(R.string.tone_sweep_toast))

    }

    /*==========================================================================================
        Extra
    ===========================================================================================*/
    override fun getBindingVariable(): Int = BR.audioSweepVM

    override fun getHelpFileName(): String = Constants.TONE_SWEEP_HELP_FILE
    override fun getLayout(): Int = R.layout.fragment_audio_sweep

    // Out-of-range targets clamp: at or above values[0] gives the last index, below it gives 0.
    // Inside the range the smallest distance wins and ties take the lower index, e.g. values [20,
    // 22, 24] and target 23 give distances [3, 1, 1] and index 1.
    internal fun findClosestPointIndex(targetPoint: Int,pointsRange: IntRange, values: IntArray): Int {
        // Find the index of the closest point to the target point

        if(!pointsRange.contains(targetPoint)) return if(targetPoint >= values[0]) values.size - 1 else 0
        val differences = values.map { abs(it - targetPoint) }
        return differences.indexOf(differences.minOrNull())
    }

    fun buttonLabelsMaintain(){
        // AUTO uses sweep labels and enables Pause; MANUAL uses tone labels, disables Pause and
        // greys its icon.
        if(mViewModel.toneSweepState.mode == AudioSweepState.Mode.AUTO){
            ivPlay_label.text = getString(R.string.play)
            if(isPaused){
                ivPause_label.text = getString(R.string.resume)
            } else{
                ivPause_label.text = getString(R.string.pause)
            }
            ivStop_label.text = getString(R.string.stop)
            ivPause.isEnabled = true
            setEnabled(ivPause)
        } else{

            ivPlay_label.text = getString(R.string.play_tone)
            if(isPaused){
                ivPause_label.text = getString(R.string.resume_tone)
            } else{
                ivPause_label.text = getString(R.string.pause_tone)
            }
            ivStop_label.text = getString(R.string.stop_tone)
            ivPause.isEnabled = false
            setDisabled(ivPause)
        }
    }

    fun setDisabled(imageView: ImageView) {
        // A partly transparent light grey filter over the icon marks it as disabled; setEnabled
        // removes the filter.
        imageView.setColorFilter(Color.argb(150, 200, 200, 200))
    }

    fun setEnabled(imageView: ImageView) {
        imageView.colorFilter = null
    }

    // Does nothing if AUTO is already active; otherwise it drops measurement data and resets the
    // display 600 ms later.
    fun applyAuto() {
        if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.AUTO) return
        mViewModel.toneSweepState.mode = AudioSweepState.Mode.AUTO
        clearData()
        buttonLabelsMaintain()
    }

    // Keeps the current frequency display and stops the simulated events, since MANUAL sends tones
    // itself.
    fun applyManual() {
        if (mViewModel.toneSweepState.mode == AudioSweepState.Mode.MANUAL) return
        mViewModel.toneSweepState.mode = AudioSweepState.Mode.MANUAL
        clearData(false)
        endSimulateToneEvents()
        buttonLabelsMaintain()
    }

    // Disposes any running recordings and clears both amplitude lists; reset also schedules
    // resetAutoPlayDefaults.
    private fun clearData(reset: Boolean = true) {

        isPaused = false
        compositeDisposable.dispose()
        compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()

        manualCalibratedAmplitudes.clear()
        autoCalibratedAmplitudes.clear()

        if (reset) {
            resetAutoPlayDefaults()

        }
    }
}
