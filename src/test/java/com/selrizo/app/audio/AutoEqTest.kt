package com.selrizo.app.audio

import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.AutoEqFragmentFour
import com.selrizo.app.ui.fragment.AutoEqFragmentThree
import com.selrizo.app.ui.fragment.AutoEqFragmentTwo
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.util.Constants
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlin.math.PI
import kotlin.math.sin

/** The phone's microphone: hears the stand-in's tone (or its sweep) at [level] (Hz -> peak) per step of tone volume. */
internal object Mic {
    @Volatile var level: (Int) -> Double = { 100.0 }

    fun install(sub: StandInSubwoofer) = ShadowAudioRecord.setSourceProvider {
        object : ShadowAudioRecord.AudioRecordSource {
            var reads = 0
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                LockSupport.parkNanos((if (reads++ == 0) 50L else 10L) * 1_000_000) // the first buffer waits for the tone command to land
                val f = if (sub.sweepOn) sub.sweepFrequency else sub.tone
                val peak = sub.toneVolume * level(f)
                for (i in 0 until size / 2) {
                    val s = (peak * sin(2 * PI * f * i / 8000)).toInt()
                    data[offset + 2 * i] = s.toByte()
                    data[offset + 2 * i + 1] = (s shr 8).toByte()
                }
                return size
            }
        }
    }

    /** Runs RxJava's timers [k] times faster than the wall clock (42 tones 1.5 s apart per step). */
    fun fastTimers(k: Long) = RxJavaPlugins.setComputationSchedulerHandler { base ->
        val t0 = System.nanoTime()
        fun fast(unit: TimeUnit) = unit.convert(t0 + (System.nanoTime() - t0) * k, TimeUnit.NANOSECONDS)
        object : Scheduler() {
            override fun now(unit: TimeUnit) = fast(unit)
            override fun createWorker(): Worker {
                val w = base.createWorker()
                return object : Worker() {
                    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable = w.schedule(run, unit.toNanos(delay) / k, TimeUnit.NANOSECONDS)
                    override fun now(unit: TimeUnit) = fast(unit)
                    override fun dispose() = w.dispose()
                    override fun isDisposed() = w.isDisposed
                }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AutoEqTest {
    @After
    fun reset() {
        RxJavaPlugins.reset()
        ShadowAudioRecord.clearSource()
    }

    /** Idles until [done], the main looper's clock running about as fast as RxJava's (3x the wall clock). */
    private fun until(done: () -> Boolean): Boolean {
        for (i in 0 until 6000) { if (done()) return true; AppDriver.idle(50); Thread.sleep(7) }
        return done()
    }

    private fun white(main: MainActivity, id: Int) = AppDriver.find<TextView>(main.window.decorView, id).currentTextColor == Color.WHITE

    /** The subwoofer's own response is flat; the microphone hears it at [level], with RxJava's timers 3x fast. */
    private fun flatSubwooferHeard(level: (Int) -> Double): StandInSubwoofer {
        val sub = StandInSubwoofer.all()[0]
        for (i in 5..46) sub.eqArray[i] = 205
        Mic.install(sub)
        Mic.fastTimers(3)
        Mic.level = level
        return sub
    }

    @Test
    fun wizardMeasuresTheRoomAndWritesSixBands() {
        // Near the subwoofer the microphone hears its own response: 6 dB low from 66 to 76 Hz
        val mic = { f: Int -> if (f in 66..76) 50.0 else 100.0 }
        val sub = flatSubwooferHeard(mic)
        val main = AppDriver.connect(AppDriver.start().get())
        val root = main.window.decorView
        AppDriver.click(root, R.id.ll_auto_eq)

        // Switching auto EQ on asks for the microphone; the user allows it
        AppDriver.find<SwitchCompat>(root, R.id.sb_auto_eq).apply { isPressed = true; performClick() }
        AppDriver.idle()
        val ask = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(RECORD_AUDIO), ask.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(RECORD_AUDIO)
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.idle(500)
        assertEquals(1, sub.autoEq)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(500)
        assertTrue(AppDriver.currentFragment(main) is AutoEqFragmentTwo)

        // Step Two: 42 tones at volume 10, measured; Continue turns white
        assertTrue(until { white(main, R.id.tvContinue) })
        val tones = Constants.FREQUENCY_ARRAY.map { "@T%03d".format(it) }
        assertEquals(listOf("@W02", "@W10", "@Qs", "@V0100") + tones,
            sub.received.filter { it.matches(Regex("@W02|@W10|@Qs|@V0100|@T\\d+")) })
        AppDriver.click(root, R.id.tvContinue)

        // Step Three, at the listening position: the room lifts 46 Hz by 6.4 dB, 70 Hz by 9.4 dB, above 100 Hz by 1.6 dB
        Mic.level = { f -> mic(f) * (if (f == 46) 2.1 else if (f == 70) 2.95 else if (f > 100) 1.2 else 1.0) }
        AppDriver.click(root, R.id.tvOne)
        assertTrue(until { white(main, R.id.tvCalculate) })
        AppDriver.click(root, R.id.tvCalculate)
        AppDriver.idle(3000)
        assertEquals(2, sub.autoEq)
        assertEquals(listOf(12, 6, 12, 3, 12, 12), sub.eqGain.take(6))
        assertEquals(46, sub.eqFrequency[1])
        assertEquals(70, sub.eqFrequency[3])
        assertTrue(AppDriver.currentFragment(main) is AutoEqFragmentFour)
        AppDriver.click(root, R.id.tvGoToHome)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }

    /** Allows the microphone, opens Auto EQ, switches it on and starts: step Two. */
    private fun stepTwo(main: MainActivity) {
        val root = main.window.decorView
        shadowOf(main.application).grantPermissions(RECORD_AUDIO)
        AppDriver.click(root, R.id.ll_auto_eq)
        AppDriver.find<SwitchCompat>(root, R.id.sb_auto_eq).apply { isPressed = true; performClick() }
        AppDriver.click(root, R.id.tvStart)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(500)
    }

    private fun dialogShown() = (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.isShowing == true

    private fun retry() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(50) // the dialog passes the click on through the looper
    }

    @Test
    fun retriesMeasureAfreshAndTheScreenCanBeLeftAsASweepEnds() {
        val deaf = { f: Int -> if (f in 56..70) 0.0 else 100.0 }
        val sub = flatSubwooferHeard(deaf)
        val main = AppDriver.connect(AppDriver.start().get())
        val root = main.window.decorView
        stepTwo(main)

        // Step Two misses 56-70 Hz; the retry hears every tone, and only its 42 levels go on
        assertTrue(until { dialogShown() })
        Mic.level = { 100.0 }
        retry()
        assertTrue(until { white(main, R.id.tvContinue) })
        AppDriver.click(root, R.id.tvContinue)
        val three = AppDriver.currentFragment(main) as AutoEqFragmentThree
        assertEquals(42, three.requireArguments().getIntegerArrayList("AUTO_EQ_TWO_RESULT")!!.size)

        // Step Three: Calculate tapped as the sweep ends waits for its results; the sweep misses 56-70 Hz and is retried
        Mic.level = deaf
        AppDriver.click(root, R.id.tvOne)
        val bar = AppDriver.find<ProgressBar>(root, R.id.progressBar)
        assertTrue(until { bar.progress == bar.max })
        AppDriver.click(root, R.id.tvCalculate)
        assertTrue(until { dialogShown() })
        Mic.level = { 100.0 }
        retry()
        assertTrue(until { bar.progress == bar.max })
        Thread.sleep(500) // the last tone's recording
        AppDriver.idle(50)
        assertEquals(42, three.sweepOneAmplitudes.size)

        // Leaving before the sweep's results are stored
        AppDriver.click(root, R.id.ll_volume)
        AppDriver.idle(1500)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }

    @Test
    fun sweepStopsPollingForTheResponseOnAbortAndOnLeaving() {
        val sub = StandInSubwoofer.all()[0]
        for (i in 5..46) sub.eqArray[i] = 0 // the response reads empty, so a sweep asks for it once a second
        val main = AppDriver.connect(AppDriver.start().get())
        val root = main.window.decorView
        stepTwo(main)
        AppDriver.click(root, R.id.tvSkip)
        assertTrue(AppDriver.idleUntil(20_000) { BLECentral.sharedInstance.activePeripheral.commandQueueIsEmpty() })
        fun fetchesIn(ms: Long): Int {
            val before = sub.received.count { it.startsWith("@W") }
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) AppDriver.idle(50)
            return sub.received.count { it.startsWith("@W") } - before
        }

        AppDriver.click(root, R.id.tvOne)
        assertTrue(fetchesIn(2500) > 0)
        AppDriver.click(root, R.id.tvAbort)
        fetchesIn(300)
        assertEquals(0, fetchesIn(2500))

        AppDriver.click(root, R.id.tvOne)
        assertTrue(fetchesIn(2500) > 0)
        AppDriver.click(root, R.id.ll_volume)
        fetchesIn(300)
        assertEquals(0, fetchesIn(2500))
    }
}
