package com.selrizo.app.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentAutoEqTwoBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.AutoEqViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Analyzer
import com.selrizo.app.util.Constants
import com.selrizo.app.util.EqualizerData
import com.selrizo.app.util.ValueUtils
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
import kotlin.math.log10

class AutoEqFragmentThree : BaseFragment<FragmentAutoEqTwoBinding, AutoEqViewModel>() {

    /**
     * Gates the Calculate click; set true only when the sweep that just finished has one reading
     * per frequency, and cleared by disableCalculateButton, which each startSweep calls.
     */
    internal var isCalibrated = false

    private var PROGRESS_INITIAL: Int = 0
    /**
     * Set by enableSweepButtons; the sweep button clicks and the completion handler's reset of
     * isSweepOnGoing both depend on it.
     */
    private var isSweepEnabled = false
    /**
     * True from a sweep's start or a retry until its tone stream completes or doAbort runs; while
     * true, sweep buttons and Calculate ignore clicks and doAbort sends the tone-off and
     * power-normal commands.
     */
    private var isSweepOnGoing = false
    private var onGoingSweep = 0
    internal lateinit var recorder: Recorder
    /**
     * Selects which list onCalibrationAmplitudeReceived appends to and which slot of
     * sweepResultsList the completion block refreshes; a retry reuses its current value.
     */
    internal var sweepIndex = 0
    private var calibratedAmplitudes = ArrayList<Int>()
    internal var sweepOneAmplitudes = ArrayList<Int>()
    internal var sweepTwoAmplitudes = ArrayList<Int>()
    internal var sweepThreeAmplitudes = ArrayList<Int>()
    internal val compositeDisposable = CompositeDisposable()
    private var analyzer = ArrayList<Triple<String, String, String>>()
    private var previousAmplitudeList = ArrayList<Int>()
    /**
     * Holds the three sweep lists themselves, not copies, in slots 0 to 2 once the first sweep
     * completes, so clearing or filling a sweep list shows here too; onAllAmplitudeReceived and
     * calculateSweepResults index all three slots.
     */
    internal val sweepResultsList = ArrayList<ArrayList<Int>>()
    /**
     * Upper bound on EQ index fetches one sweep start sends before it gives up and aborts.
     */
    internal val MAX_INDEX_READS = 12
    internal val PROGRESS_INCREMENT: Int = 1
    /**
     * One progress step per frequency, so a full sweep ends with the bar at its max.
     */
    private val PROGRESS_MAX: Int = Constants.FREQUENCY_ARRAY.size
    /**
     * Runs the EQ poll of startSweep; a cancelled Timer can't schedule again, so after each cancel
     * it is replaced or set to null.
     */
    internal var startupTimer: Timer? = Timer()


    override fun getBindingVariable(): Int {
        return BR.AutoEqVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_auto_eq_three
    }

    /**
     * Returns a new AutoEqViewModel on each call, built with this fragment.
     */
    override fun getViewModel(): AutoEqViewModel {
        return AutoEqViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // One Recorder per fragment instance, used by every sweep and stopped by the Calculate
        // click.
        recorder = Recorder(requireContext())
    }

    override fun setComponents() {

        if (arguments != null) {
            // The list holds the previous step's levels; if arguments exist without this key,
            // getIntegerArrayList returns null and the cast throws.
            previousAmplitudeList = requireArguments().getIntegerArrayList(Constants.AUTO_EQ_RESULT) as ArrayList<Int>
        }

        requireView().findViewById<TextView>(R.id.tvStepThree).setLineSpacing(0f, 1.5F)

        requireView().findViewById<TextView>(R.id.tvCalculate).setOnClickListener {
            // Only after a complete sweep and while no sweep runs; the recorder is stopped after
            // the results are processed.
            if (isCalibrated && !isSweepOnGoing) {
                onAllAmplitudeReceived()
                recorder.stop()
            }
        }

        requireView().findViewById<TextView>(R.id.tvAbort).setOnClickListener {
            doAbort()
        }

        requireView().findViewById<TextView>(R.id.tvOne).setOnClickListener {
            // A sweep can't start while another is running; each button resets only its own list,
            // so the other two sweeps' readings are kept.
            if (isSweepEnabled && !isSweepOnGoing) {
                performSweepOne()
                onGoingSweep = Constants.SWEEP_ONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<TextView>(R.id.tvTwo).setOnClickListener {
            if (isSweepEnabled && !isSweepOnGoing) {
                performSweepTwo()
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<TextView>(R.id.tvThree).setOnClickListener {
            if (isSweepEnabled && !isSweepOnGoing) {
                performSweepThree()
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }
        }

        // Initial state: all three buttons usable, readings routed to sweep one, and an empty
        // progress bar with one step per frequency.
        enableSweepButtons()
        sweepIndex = Constants.SWEEP_ONE
        onGoingSweep = Constants.SWEEP_ONE
        sweepOneAmplitudes.clear()
        sweepTwoAmplitudes.clear()
        sweepThreeAmplitudes.clear()
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = (PROGRESS_MAX)
        requireView().findViewById<ProgressBar>(R.id.progressBar).max = PROGRESS_MAX
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 0
    }

    internal fun doAbort() {
        (activity as MainActivity).drawerIsEnabled = true
        (activity as MainActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // clear, unlike dispose, leaves the container usable, so a later sweep can add new
        // subscriptions.
        compositeDisposable.clear()
        // Polling stops too; the next sweep makes a new timer.
        startupTimer?.cancel()
        startupTimer = null
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        // Tone-off and power-normal commands go out only if a sweep was marked as running;
        // performSweep and retry set that flag before the poll or tones begin, so an abort during
        // the EQ poll sends them too.
        if (isSweepOnGoing) {
            BLECommand.sharedInstance.setExecutionDelay(5)
            BLECommand.sharedInstance.turnOffToneGenerator()
            BLECommand.sharedInstance.setExecutionDelay(10)
            BLECommand.sharedInstance.setPowerNormal()
        }

        isSweepOnGoing = false
    }

    private fun determineEQSettings() {
        val eqLineData = EqualizerData(calibratedAmplitudes.average(), 0.0, 0.0, "sweep")
        val lineDataSet_Sweep = eqLineData.dataSet.invoke()
    }

    /**
     * The three performSweep methods differ only in the index and list they reset; each sets
     * isSweepOnGoing before startSweep, so further button clicks are ignored during the poll.
     */
    private  fun performSweepOne() {
        sweepIndex = Constants.SWEEP_ONE
        isSweepOnGoing = true
        onGoingSweep = Constants.SWEEP_ONE
        sweepOneAmplitudes.clear()
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = PROGRESS_INITIAL
        startSweep()
    }

    private fun performSweepTwo() {
        sweepIndex = Constants.SWEEP_TWO
        isSweepOnGoing = true
        onGoingSweep = Constants.SWEEP_TWO
        sweepTwoAmplitudes.clear()
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = PROGRESS_INITIAL
        startSweep()
    }

    private fun performSweepThree() {
        sweepIndex = Constants.SWEEP_THREE
        isSweepOnGoing = true
        onGoingSweep = Constants.SWEEP_THREE
        sweepThreeAmplitudes.clear()
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = PROGRESS_INITIAL
        startSweep()
    }

    /**
     * Clears isCalibrated, then polls the device once a second until no EQ entry is zero, at which
     * point setUpMicrophoneCalibration starts the tones.
     */
    private fun startSweep() {
        disableCalculateButton()
        val isCheckMissing: Boolean
        // True only when a zero EQ entry exists and the active peripheral has an empty command
        // queue.
        isCheckMissing = if (checkForMissingEQs() != 0 && BLECentral.sharedInstance.activePeripheral != null) {
            BLECentral.sharedInstance.activePeripheral.commandQueueIsEmpty()
        } else {
            false
        }

        // The mic_read_defaults toast shows in every other case, including when no entry is
        // missing.
        if (!isCheckMissing) {
            (activity as MainActivity).runOnUiThread (
                Runnable {
                    mContext.shortCustomToast(getString(R.string.mic_read_defaults)
                    )

                }
            )

        }

        // Polls the subwoofer for missing EQ values before starting the calibration
        val task = object : TimerTask() {
            // Counts poll rounds that found a zero entry with an idle queue; it belongs to this
            // task object, so each startSweep starts from zero.
            var timeout = 0
            override fun run() {
                val invalidFrequencyIndex = checkForMissingEQs()
                val peripheral = BLECentral.sharedInstance.activePeripheral
                if (peripheral != null) {
                    // Rounds with a busy queue or no peripheral do nothing and don't count toward
                    // the limit.
                    if (peripheral.commandQueueIsEmpty()) {
                        // Worked example with MAX_INDEX_READS 12: fetches go out while timeout is
                        // 0 to 11, leaving it at 12; the next idle round fails this test (timeout
                        // becomes 13, or stays 12 when no entry is zero any more) and takes the
                        // abort branch either way.
                        if (invalidFrequencyIndex != 0 && timeout++ < MAX_INDEX_READS) {
                            BLECommand.sharedInstance.fetchEQArrayIndex(invalidFrequencyIndex)
                        } else if (timeout >= MAX_INDEX_READS) {
                            (activity as MainActivity).runOnUiThread (
                                Runnable {
                                    mContext.shortCustomToast(getString(R.string.mic_no_defaults)
                                    )
                                }
                            )
                            // A cancelled java.util.Timer cannot schedule again, so a new one is
                            // installed for the next startSweep.
                            startupTimer?.cancel()
                            startupTimer = Timer()
                            (activity as? MainActivity)?.runOnUiThread { doAbort() }
                        } else {
                            // No zero entry remains within the limit: this run stops the polling,
                            // then calibration begins on the UI thread.
                            startupTimer?.cancel()
                            startupTimer = Timer()
                            (activity as? MainActivity)?.runOnUiThread { setUpMicrophoneCalibration() }
                        }
                    }
                }
            }
        }

        // Null after doAbort or onDestroyView.
        if (startupTimer == null) {
            startupTimer = Timer()
        }

        // First run is immediate, then one per second on the timer's own thread, hence the
        // runOnUiThread calls for UI work.
        startupTimer?.schedule(task, 0, 1000)
    }

    internal fun setUpMicrophoneCalibration() {
        // Puts the device into power override with cleared EQs and a fixed tone volume;
        // setPowerNormal in the completion block or doAbort undoes the override.
        BLECommand.sharedInstance.setPowerOverride()
        BLECommand.sharedInstance.setExecutionDelay(10)
        BLECommand.sharedInstance.clearEQSettings()
        BLECommand.sharedInstance.setToneVolumeTo(Constants.SPEAKER_CALIBRATION_VOLUME)

        (activity as? MainActivity)?.runOnUiThread {
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress = 0
            mContext.shortCustomToast(getString(R.string.speaker_cal))
        }
        // Both callers run on the UI thread, so the runOnUiThread block above executes at once,
        // before the tones start.
        startTonePlaySequence()
    }

    private fun startTonePlaySequence() {
        (activity as MainActivity).drawerIsEnabled = false
        (activity as MainActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // interval emits its first tick after one full delay, so with a delay of d ms the nth
        // frequency starts at n times d ms.
        val durations = Observable.interval(Constants.FREQ_SEND_DELAY_IN_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)

        // zip pairs each frequency with one tick and drops the tick value, pacing frequencies one
        // per interval; holding it in compositeDisposable lets doAbort and onDestroy stop it.
        compositeDisposable.add(
            Observable.fromIterable(Constants.FREQUENCY_ARRAY.asIterable())
                .zipWith(durations, BiFunction { item: Int, _: Long -> item })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    it?.let {
                        val now = System.currentTimeMillis()
                        // The tone is switched on before the recorder subscribes for this
                        // frequency; the bar advances one step per frequency whether or not a
                        // reading follows.
                        BLECommand.sharedInstance.turnOnToneGenerator(it)
                        requireView().findViewById<ProgressBar>(R.id.progressBar).progress =
                            requireView().findViewById<ProgressBar>(R.id.progressBar).progress + PROGRESS_INCREMENT
                        Log.e("MCAL", "emitted Frequency: $it")
                        // Each frequency gets its own measurement subscription, which can outlive
                        // the next tick if it takes longer than the interval; results are appended
                        // in arrival order.
                        compositeDisposable.add(recorder.observeCalibrationResult(
                            it, Constants.TONE_SWEEP_INTERVAL, Constants.TONE_SWEEP_DURATION
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ amplitudeList ->
                                var avgTone: Int
                                var sum: Int
                                // Zero readings are left out of avgTone, which is stored. Example:
                                // [0, 40, 50] stores 45.
                                var totalCount = amplitudeList.filter { it != 0 }.count()
                                sum = amplitudeList.filterNot { it == 0 }.sum()

                                // An all-zero list appends nothing, so the sweep list ends shorter
                                // than FREQUENCY_ARRAY and readings after it shift one position
                                // earlier.
                                if (totalCount > 0){
                                    // Integer division truncates: [0, 41, 50] gives 91 / 2 = 45.
                                    avgTone = sum / totalCount
                                    // Runs on the main thread and appends to the list chosen by
                                    // sweepIndex.
                                    onCalibrationAmplitudeReceived(avgTone)
                                    val then = System.currentTimeMillis()
                                    Log.e("MCAL", "received amplitude average " + avgTone  + " for " + amplitudeList + " frequency $it amplitudes size = " + amplitudeList.size)
                                    Log.e("MCAL", "Duration: ${then - now}")
                                } else {
                                    Log.e("MCAL", "No received amplitude for $it")
                                }
                            }, { error -> Log.e("MCAL", error.message.toString()) }))
                    }
                }, {
                    Log.e(getString(R.string.error), it.message.toString())
                },
                    {
                        // zip completes right after pairing the last frequency, so that
                        // frequency's measurement may still be running when this is called.
                        onTonePlaySequenceCompleted()
                    })
        )
    }

    /**
     * Called on the main thread when the tone sequence completes. isCalibrated stays false until
     * the delayed block below has filled sweepResultsList.
     */
    private fun onTonePlaySequenceCompleted() {

        // Cleared here, before the delayed block runs, so a new sweep can start within that
        // second.
        if (isSweepEnabled) {
            isSweepOnGoing = false
        }

        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        isCalibrated = false
        Log.e("MCAL", "Sweep $sweepIndex is completed")
        (activity as MainActivity).drawerIsEnabled = true
        (activity as MainActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // Runs one second later; removeCallbacksAndMessages in onDestroyView drops it if the view
        // is destroyed first.
        handler.postDelayed({
            (activity as MainActivity).runOnUiThread {
                BLECommand.sharedInstance.turnOffToneGenerator()
                BLECommand.sharedInstance.setExecutionDelay(10)
                BLECommand.sharedInstance.setPowerNormal()

                var freshSweep = ArrayList<Int>()
                // The first completed sweep of this fragment seeds all three slots with the
                // current list objects, filled or not.
                if (sweepResultsList.isEmpty()) {
                    sweepResultsList.add(0, sweepOneAmplitudes)
                    sweepResultsList.add(1, sweepTwoAmplitudes)
                    sweepResultsList.add(2, sweepThreeAmplitudes)
                }

                // Each branch removes and re-inserts the same list at its slot, keeping the order
                // fixed; for a first completed sweep two, [one, two, three] becomes [one, three]
                // and then [one, two, three] again.
                when (sweepIndex) {
                    Constants.SWEEP_ONE -> {
                        if (sweepResultsList.isNotEmpty() && sweepResultsList.size >= 1) {
                            sweepResultsList.removeAt(0)
                        }
                        sweepResultsList.add(0, sweepOneAmplitudes)
                        setCalibrated(requireView().findViewById<TextView>(R.id.tvOne))
                        freshSweep = sweepOneAmplitudes
                    }
                    Constants.SWEEP_TWO -> {
                        if (sweepResultsList.isNotEmpty() && sweepResultsList.size >= 2) {
                            sweepResultsList.removeAt(1)
                        }
                        sweepResultsList.add(1, sweepTwoAmplitudes)
                        setCalibrated(requireView().findViewById<TextView>(R.id.tvTwo))
                        freshSweep = sweepTwoAmplitudes
                    }
                    else -> {
                        // Handles SWEEP_THREE and any other sweepIndex value.
                        if (sweepResultsList.isNotEmpty() && sweepResultsList.size >= 3) {
                            sweepResultsList.removeAt(2)
                        }
                        sweepResultsList.add(2, sweepThreeAmplitudes)
                        setCalibrated(requireView().findViewById<TextView>(R.id.tvThree))
                        freshSweep = sweepThreeAmplitudes
                    }
                }

                // Don't try to process a bad calibration
                if (freshSweep.size < Constants.FREQUENCY_ARRAY.size) {
                    // A short sweep keeps Calculate disabled; readings of the other sweeps stay in
                    // sweepResultsList.
                    disableCalculateButton()
                    mContext.shortCustomToast((mContext.getString(R.string.calibration_error).format(
                            freshSweep.size, Constants.FREQUENCY_ARRAY.size
                        ))
                    )
                    showRetryDialog(freshSweep)
                } else {
                    // The only place isCalibrated becomes true, so Calculate responds only when
                    // the latest finished sweep is complete.
                    isCalibrated = true
                    enableCalculateButton()
                }
            }
        }, 1000)
    }

    /**
     * amplitudes is the sweep list itself, so clearing it on retry also empties its slot in
     * sweepResultsList.
     */
    internal fun showRetryDialog(amplitudes: ArrayList<Int>) {
        context?.let { mcontext ->
            mcontext.dialogTwoButton(getString(R.string.error_title),
                getString(R.string.retry_message) + "(${amplitudes.size}) of (${Constants.FREQUENCY_ARRAY.size})",
                getString(R.string.ok), getString(R.string.retry_label), object : DialogActionsInterface {
                    override fun onPositiveAction() {
                        // Retry starts the tone sequence again with the current sweepIndex, from
                        // an empty sweep list.
                        amplitudes.clear()
                        // Retry goes straight to setUpMicrophoneCalibration, skipping startSweep's
                        // EQ poll; isCalibrated is already false from the completion block.
                        isSweepOnGoing = true
                        setUpMicrophoneCalibration()
                    }

                    // Dismissing leaves the short list in place and Calculate disabled until a
                    // later sweep completes in full.
                    override fun onNegativeAction() {
                    }
                })
        }
    }

    /**
     * Turns the label gray and drops isCalibrated, which is what actually blocks the Calculate
     * click.
     */
    internal fun disableCalculateButton() {
        requireView().findViewById<TextView>(R.id.tvCalculate).setTextColor(Color.GRAY)
        isCalibrated = false
    }

    /**
     * Both overloads overwrite the analyzer field with the filters Analyzer computes;
     * onAllAmplitudeReceived reads it right after.
     */
    private fun analyze(aveReadings: IntArray, micCal: IntArray) {
        analyzer = Analyzer().calculateEQs(aveReadings, micCal)
    }

    private fun analyze(aveReadings: IntArray, micCal: IntArray, subfr: IntArray) {
        analyzer = Analyzer().calculateEQs(aveReadings, micCal, subfr)
    }

    /**
     * Measures through Recorder.calibrate: each amplitude the callback reports is routed by
     * sweepIndex like the tone-sequence results, and the subscription joins compositeDisposable.
     */
    private fun startCalibration(frequency: Int) {
        compositeDisposable.add(recorder.calibrate(frequency, object : Recorder.CalibrationCallBack() {
            override fun onResultReceived(amplitude: Int) {
                onCalibrationAmplitudeReceived(amplitude)
            }
        })
        )
    }

    /**
     * Same scan as checkForMissingEQs but sends a fetch for every zero entry instead of stopping
     * at the first, so a group with several zeros is requested once per zero; returns true if any
     * fetch was sent.
     */
    private fun fetchMissingEQs(): Boolean {
        var returnValue = false

        for (i in 0 until Constants.FREQUENCY_ARRAY.size) {
            val index = i + 5
            if ((SubWoofer.sharedInstance.eqArray!![index] == 0)) {
                // Entries 5 to 9 map to index 2 and 10 to 14 to index 3: for i = 7, (12 / 5) + 1 =
                // 3.
                val frequencyIndex = ((i + 5) / 5) + 1
                BLECommand.sharedInstance.fetchEQArrayIndex(frequencyIndex)
                returnValue = true
            }
        }
        return returnValue
    }

    /**
     * Scans eqArray entries 5 through 4 + FREQUENCY_ARRAY.size and returns the group index of the
     * first zero, or 0 if none is zero; group indices start at 2, so 0 means only that nothing is
     * missing. eqArray must be non-null or the !! throws.
     */
    internal fun checkForMissingEQs(): Int {
        var returnValue = 0
        for (i in 0 until Constants.FREQUENCY_ARRAY.size) {
            val index = i + 5
            if ((SubWoofer.sharedInstance.eqArray!![index] == 0)) {
                returnValue = ((i + 5) / 5) + 1
                break
            }
        }
        return returnValue
    }

    /**
     * Checks in order that at least one sweep is complete and that the device's EQ entries have no
     * zeros; only then are filters computed, sent and the next screen shown.
     */
    private fun onAllAmplitudeReceived() {
        var badFrequencyIndex = checkForMissingEQs()
        val missingEQs: Boolean = badFrequencyIndex > 0
        // All three slots exist here because Calculate needs isCalibrated, which is set only after
        // the completion block seeded the list; processing goes on if any one sweep has a reading
        // per frequency.
        if (sweepResultsList[0].size < Constants.FREQUENCY_ARRAY.size &&
            sweepResultsList[1].size < Constants.FREQUENCY_ARRAY.size &&
            sweepResultsList[2].size < Constants.FREQUENCY_ARRAY.size) {

            (activity as MainActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    mContext.shortCustomToast(getString(R.string.insufficient_readings)+ "1:" + sweepResultsList[0].size + " 2:" + sweepResultsList[1].size + " 3:" + sweepResultsList[2].size)
                }
            }
            )
        } else if (missingEQs) {
            Log.e("MCAL", "ERROR: Insufficient subwoofer readings to proceed.  Please wait a few seconds and try again. First bad reading for  @W%02d".format(badFrequencyIndex))
            (activity as MainActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    mContext.shortCustomToast("ERROR: Insufficient subwoofer readings to proceed.  Please wait a few seconds and try again. First bad reading for  @W%02d".format(badFrequencyIndex))
                }
            }
            )
            // Requests the missing groups; the user has to press Calculate again once they arrive.
            fetchMissingEQs()
        } else {
            // Per-frequency average across the sweeps, already scaled by fixedMultiplier.
            val micQuantifiedAmplitudes = calculateSweepResults()
            val newEQArray = ArrayList<Int>()
            val micEQ = ArrayList<Int>()
            // The device's current EQ entries from offset 5 on, one per frequency; left empty if
            // eqArray is null.
            val eqs = SubWoofer.sharedInstance.eqArray
            if (eqs != null) {
                for (i in 0 until Constants.FREQUENCY_ARRAY.size) {
                    val index = i + 5
                    micEQ.add(eqs[index])
                }
            }

            // Uses the previous step's levels, scaled by fixedMultiplier, as the mic reference, in
            // dB on Analyzer's scale (205 + 5 per dB) like the built-in mic arrays. Without them, a
            // built-in mic array chosen by useFlatMicArray is used, but only when eqArray is
            // non-null.
            if (previousAmplitudeList.count() > 0) {
                for (i in 0 until previousAmplitudeList.size) {
                    // For example, a level whose product with fixedMultiplier is 10 gives 205 +
                    // 100 × 1 = 305, and a product of 1 gives 205.
                    newEQArray.add((205 + 100 * log10(previousAmplitudeList[i] * ValueUtils.fixedMultiplier)).toInt())
                }
            } else if (SubWoofer.sharedInstance.eqArray != null) {
                for (i in 0 until Constants.FREQUENCY_ARRAY.size) {
                    if (ValueUtils.useFlatMicArray) {
                        newEQArray.add(ValueUtils.flatMicArray[i])
                    } else {
                        newEQArray.add(ValueUtils.androidMicArray[i])
                    }
                }
            }

            // Analyzer receives the measured response, the mic reference and the device's current
            // EQ entries.
            analyze(micQuantifiedAmplitudes.toIntArray(), newEQArray.toIntArray(), micEQ.toIntArray())
            // Filters are written between setAutoEQMode(1) and setAutoEQMode(2), each sent with
            // its position in analyzer as the filter index.
            BLECommand.sharedInstance.setAutoEQMode(1)
            for (i in analyzer.indices) {
                print("EQ[(i+1)] frequency: " + analyzer[i].first)
                print("EQ[(i+1)] q: " + analyzer[i].second)
                print("EQ[(i+1)] gain: " + analyzer[i].third)
                // Analyzer's strings must parse as integers; toInt throws NumberFormatException
                // otherwise, before the remaining filters and mode 2 are sent.
                val frequency = analyzer[i].first.toInt()
                val qFactor = analyzer[i].second.toInt()
                val dbGain = analyzer[i].third.toInt()
                BLECommand.sharedInstance.setEQFiltersSettings(i, frequency, qFactor, dbGain)
            }
            BLECommand.sharedInstance.setAutoEQMode(2)

        (activity as MainActivity).mViewModel.displayAutoEqFourScreen()
        }
    }

    /**
     * Builds one value per frequency by averaging only the sweeps that have a reading at that
     * position, then scales by fixedMultiplier and truncates.
     */
    private fun calculateSweepResults(): ArrayList<Int> {
        val averageSweepResults = ArrayList<Int>()

        for (i in 0 until Constants.FREQUENCY_ARRAY.size) {
            var avgAmplitude = 0f
            var count = 0

            val amp1 = if (i < sweepResultsList[0].size) {
                count += 1
                sweepResultsList[0][i].toFloat()
            } else {
                0f
            }

            val amp2 = if (i < sweepResultsList[1].size) {
                count += 1
                sweepResultsList[1][i].toFloat()
            } else {
                0f
            }

            val amp3 = if (i < sweepResultsList[2].size) {
                count += 1
                sweepResultsList[2][i].toFloat()
            } else {
                0f
            }

            // Example: readings 40 and 50 with the third sweep too short give (40 + 50 + 0) / 2 =
            // 45; if no sweep reaches this position, count is 0, 0f / 0 is NaN and toInt turns it
            // into 0.
            avgAmplitude = (amp1 + amp2 + amp3) / (count)
            averageSweepResults.add(((avgAmplitude * ValueUtils.fixedMultiplier).toInt()))
        }


        return averageSweepResults

    }

    /**
     * Values of sweepIndex other than the four listed are dropped.
     */
    internal fun onCalibrationAmplitudeReceived(amplitude: Int) {
        when (sweepIndex) {
            Constants.NO_SWEEP -> calibratedAmplitudes.add(amplitude)
            Constants.SWEEP_ONE -> sweepOneAmplitudes.add(amplitude)
            Constants.SWEEP_TWO -> sweepTwoAmplitudes.add(amplitude)
            Constants.SWEEP_THREE -> sweepThreeAmplitudes.add(amplitude)
        }
    }

    /**
     * Only recolors the label; isCalibrated decides whether clicks work.
     */
    internal fun enableCalculateButton() {
        requireView().findViewById<TextView>(R.id.tvCalculate).setTextColor(Color.WHITE)
    }

    /**
     * Colors follow the theme setting; if getInstance returns null the colors stay as they are,
     * but the buttons are still enabled and isSweepEnabled is set.
     */
    private fun enableSweepButtons() {
        ACIPreferenceManager.getInstance(mContext)?.let { preferenceManager ->
            if (preferenceManager.themeMode) {
                requireView().findViewById<TextView>(R.id.tvOne).setTextColor(Color.WHITE)
                requireView().findViewById<TextView>(R.id.tvTwo).setTextColor(Color.WHITE)
                requireView().findViewById<TextView>(R.id.tvThree).setTextColor(Color.WHITE)
            } else {
                requireView().findViewById<TextView>(R.id.tvOne).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_dark))
                requireView().findViewById<TextView>(R.id.tvTwo).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_dark))
                requireView().findViewById<TextView>(R.id.tvThree).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_dark))
            }
        }
        requireView().findViewById<TextView>(R.id.tvOne).setEnabled(true)
        requireView().findViewById<TextView>(R.id.tvTwo).setEnabled(true)
        requireView().findViewById<TextView>(R.id.tvThree).setEnabled(true)
        isSweepEnabled = true
    }

    /**
     * Grays out and disables the three buttons without touching isSweepEnabled.
     */
    private fun disableSweepbuttons() {
        requireView().findViewById<TextView>(R.id.tvOne).setTextColor(Color.DKGRAY)
        requireView().findViewById<TextView>(R.id.tvTwo).setTextColor(Color.DKGRAY)
        requireView().findViewById<TextView>(R.id.tvThree).setTextColor(Color.DKGRAY)
        requireView().findViewById<TextView>(R.id.tvOne).setEnabled(false)
        requireView().findViewById<TextView>(R.id.tvTwo).setEnabled(false)
        requireView().findViewById<TextView>(R.id.tvThree).setEnabled(false)
    }

    /**
     * Green marks a sweep slot that has completed at least once, whether or not it had enough
     * readings.
     */
    internal fun setCalibrated(tv: TextView) {
        tv.setTextColor(Color.GREEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The polling and the delayed result block need this view.
        startupTimer?.cancel()
        startupTimer = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * dispose, unlike clear, also makes any later add dispose the new subscription at once; it
     * runs only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun getHelpFileName(): String {
        return Constants.AUTO_EQ_HELP_FILE
    }

}
