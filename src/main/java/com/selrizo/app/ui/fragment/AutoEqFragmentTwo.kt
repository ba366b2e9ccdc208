/*
 * Runs a microphone calibration sweep: once the connected peripheral's command queue is empty, it
 * sends setup commands and then has the peripheral play each frequency of
 * Constants.FREQUENCY_ARRAY in turn while the Recorder measures the response. A java.util.Timer
 * polls the queue, an RxJava zip paces the tones, and each tone starts its own recording
 * subscription. All of these subscriptions share compositeDisposable, so Abort, Skip and a retry
 * can stop them. When the sweep completes, isAborted decides whether a delayed check runs; that
 * check either offers a retry or sets isCalibrated, which lets Continue hand amplitudes to the
 * next screen.
 */
package com.selrizo.app.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentAutoEqTwoBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.AutoEqViewModel
import com.selrizo.app.util.Constants
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.record.Recorder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AutoEqFragmentTwo : BaseFragment<FragmentAutoEqTwoBinding, AutoEqViewModel>() {

    internal val compositeDisposable = CompositeDisposable()
    internal var isCalibrated = false
    private var isAborted = false
    /**
     * A cancelled java.util.Timer rejects new tasks, so this is set to null when the view goes
     * away and setComponents builds a fresh one.
     */
    private var startupTimer: Timer? = Timer()

    /**
    @param amplitudes received amplitudes when playing a tone at corresponding index within frequencies array.
    e.g. amplitudes[0] corresponds to frequency Constants.FREQUENCY_ARRAY[0]
     */
    internal val amplitudes = arrayListOf<Int>()
    internal val PROGRESS_INCREMENT = 1
    /**
     * The progress bar goes up by one for each tone, so it is full after the last frequency is
     * played.
     */
    private val PROGRESS_MAX = Constants.FREQUENCY_ARRAY.size
    private var PROGRESS_INITIAL = 0
    private lateinit var recorder : Recorder

    override fun getHelpFileName(): String = Constants.AUTO_EQ_HELP_FILE

    override fun getLayout(): Int = R.layout.fragment_auto_eq_two

    override fun getBindingVariable(): Int = BR.AutoEqVM

    override fun getViewModel(): AutoEqViewModel {
        return AutoEqViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // One Recorder serves every run of this fragment instance, and stopCalibration uses the
        // same one.
        recorder = Recorder(requireContext())
    }

    override fun setComponents() {

        requireView().findViewById<ProgressBar>(R.id.progressBar).max = PROGRESS_MAX

        requireView().findViewById<TextView>(R.id.tvContinue).setOnClickListener {
            // Taps do nothing until a completed sweep has produced an amplitude for every
            // frequency.
            if (isCalibrated) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).progress = PROGRESS_INITIAL
                (activity as MainActivity).mViewModel.displayAutoEqThirdScreen(amplitudes)
            }
        }


        requireView().findViewById<TextView>(R.id.tvStepTwo).setLineSpacing(0f, 1.5f)

        requireView().findViewById<TextView>(R.id.tvAbort).setOnClickListener {

            // Subscriptions are cleared and isAborted is set before the tone is turned off, so no
            // later emission or completion can switch the tone back on.
            stopCalibration()

            BLECommand.sharedInstance.apply {
                turnOffToneGenerator()
                setExecutionDelay(10)
                setPowerNormal()
            }
        }

        requireView().findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            // The running tone sequence and recordings stop here, so no tone comes back on and the
            // list handed over no longer changes.
            compositeDisposable.clear()
            BLECommand.sharedInstance.apply {
                turnOffToneGenerator()
                // The list is cleared before the hand-over, so the next screen always receives an
                // empty list when the user skips.
                fetchEQArray()
                amplitudes.clear()
                (activity as MainActivity).mViewModel.displayAutoEqThirdScreen(amplitudes)
            }
        }

        // Wait until the peripheral's command queue has drained before starting calibration
        val startupTimeTask = object : TimerTask() {
            override fun run() {

                // If there is no active peripheral, the comparison is false and polling continues
                // every second.
                if (BLECentral.sharedInstance.activePeripheral?.commandQueueIsEmpty() == true) {
                    startupTimer?.cancel()

                    // This runs on the Timer's own thread, so the setup commands are sent from
                    // there and only the UI work is posted to the main thread.
                    setUpMicrophoneCalibration()
                }
            }
        }

        if (startupTimer == null) {
            startupTimer = Timer()
        }

        // The first check runs at once and then repeats every 1000 ms until the queue drains or
        // the timer is cancelled.
        startupTimer?.schedule(startupTimeTask, 0, 1000)

    }

    private fun stopCalibration() {
        // clear, not dispose, so a retry can still add subscriptions.
        compositeDisposable.clear()
        // The flag also stops the completion handler from turning the tone off and showing the
        // retry dialog or Continue state. A new run resets it.
        isAborted = true
        startupTimer?.cancel()

        recorder.stop()
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    private fun setUpMicrophoneCalibration() {
        // Resetting here lets a retry after an abort run its completion check again.
        isAborted = false
        BLECommand.sharedInstance.apply {
            setPowerOverride()
            setExecutionDelay(10)
            clearEQSettings()
            setToneVolumeTo(Constants.MICROPHONE_CALIBRATION_VOLUME)
        }

        (activity as? MainActivity)?.runOnUiThread {

            // This block runs only while the fragment is attached to a MainActivity; otherwise the
            // setup commands go out but no tones are played.
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress = 0
            requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
            mContext.shortCustomToast(getString(R.string.microphone_cal))

            startTonePlaySequence()
        }
    }

    private fun startTonePlaySequence() {
        // zipWith pairs each frequency with an interval tick, so the first tone starts after
        // FREQ_SEND_DELAY_IN_MILLISECONDS and the rest follow one delay apart. The stream
        // completes right after the last frequency has been emitted.
        compositeDisposable.add(Observable.fromIterable(Constants.FREQUENCY_ARRAY.asIterable())
                .zipWith(Observable.interval(Constants.FREQ_SEND_DELAY_IN_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS), BiFunction<Int, Long, Int>
                { frequency, _ ->
                    return@BiFunction frequency
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ frequency ->
                    frequency?.run {
                        // start is used only to log how long this tone's recording took to arrive.
                        val start = System.currentTimeMillis()

                        BLECommand.sharedInstance.turnOnToneGenerator(this)

                        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) {
                            // The tone is started, and the bar advanced, even if its recording
                            // later yields nothing.
                            progress += PROGRESS_INCREMENT
                        }

                        Log.e("MCAL", "emitted Frequency: $frequency")


                        // Each result is recorded on an io thread and handled on the main thread,
                        // where the list is read, while later tones keep starting.
                        // Amplitudes are appended in the order results arrive, one per frequency
                        // that yields at least one non-zero sample.
                        compositeDisposable.add(recorder.observeCalibrationResult(frequency, Constants.TONE_SWEEP_INTERVAL,
                            Constants.TONE_SWEEP_DURATION)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ samples ->
                                // Average only the non-zero amplitude samples
                                var count = 0
                                var total = 0
                                for (i in samples.indices) {
                                    if (samples[i] == 0) {
                                        continue
                                    } else {
                                        count++
                                        total += samples[i]
                                    }
                                }
                                // For example, samples [0, 40, 60, 0] give count 2 and total 100,
                                // so 50 is appended; all-zero samples append nothing.
                                if (count > 0) {
                                    // Integer division truncates, so [0, 3, 4] gives 7 / 2 = 3.
                                    total /= count

                                    amplitudes.add(total)
                                    val end = System.currentTimeMillis()
                                    Log.e("MCAL", "received amplitude average $total for $samples " +
                                            "frequency $frequency amplitudes size = " +
                                            "${amplitudes.size}")
                                    Log.e("MCAL", "Duration: ${end - start}")
                                } else {
                                    Log.e("MCAL", "No received amplitude for $frequency")
                                }
                            }, { error -> Log.e("MCAL", error.message.toString()) }))
                    }
                }, { error -> Log.e(getString(R.string.error), error.message.toString()) }, { onTonePlaySequenceCompleted() }))
    }

    /**
     * The completion callback is delivered on the main thread, after the last tone has been
     * started but possibly before its recording result has arrived.
     */
    private fun onTonePlaySequenceCompleted() {

        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        if (!isAborted) {
            // The check runs 1000 ms later; any results that arrive after that point are not
            // counted.
            handler.postDelayed({
                (activity as MainActivity).runOnUiThread {
                    BLECommand.sharedInstance.turnOffToneGenerator()

                    // With 10 frequencies and only 8 amplitudes, the user is offered a retry and
                    // Continue stays disabled.
                    if (amplitudes.size < Constants.FREQUENCY_ARRAY.size) {
                        disableContinueButton()
                        showRetryDialog()

                    } else {
                        isCalibrated = true
                        enableContinueButton()
                    }
                }
            }, 1000)
        }
    }

    internal fun showRetryDialog() {
        // The message ends with the collected and expected counts, such as "(8) of (10)".
        context?.dialogTwoButton(getString (R.string.error_title),
                getString (R.string.retry_message) + "(" + amplitudes.size + ") of (" + Constants
                .FREQUENCY_ARRAY.size + ")", getString (R.string.ok),
                getString (R.string.retry_label), object : DialogActionsInterface {
                // Choosing OK keeps the partial list and leaves Continue disabled; only Skip or a
                // retry moves on from here.
                override fun onNegativeAction() {}

                override fun onPositiveAction() {
                    // The new run starts from an empty list.
                    amplitudes.clear()
                    setUpMicrophoneCalibration()
                }


            })
    }

    internal fun enableContinueButton() {
        requireView().findViewById<TextView>(R.id.tvContinue).setTextColor(Color.WHITE)
    }

    /**
     * Only the text colour changes; whether a tap does anything is decided solely by isCalibrated.
     */
    internal fun disableContinueButton() {
        requireView().findViewById<TextView>(R.id.tvContinue).setTextColor(Color.DKGRAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view schedules on a new timer.
        startupTimer?.cancel()
        startupTimer = null
        // This drops a pending completion check, so it cannot touch a view that no longer exists.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unlike clear, dispose is final: any subscription added afterwards is disposed
        // immediately.
        compositeDisposable.dispose()
    }
}
