package com.selrizo.app.audio

import android.Manifest.permission.RECORD_AUDIO
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.screens.type
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.fragment.VolumeFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class ToneSweepTest {
    @After
    fun reset() {
        // Mic installs a static AudioRecord source and RxJava hooks are global, so both are
        // cleared to keep them out of the next test.
        RxJavaPlugins.reset()
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun manualToneAndDeviceSweepAreSentAndHeard() {
        val sub = StandInSubwoofer.all()[0]
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO)
        Mic.install(sub)
        Mic.level = { 100.0 } // tone volume 15 -> amplitude 1500, 6 dB under the 3000 reference
        val main = AppDriver.connect(AppDriver.start().get())
        val root = main.window.decorView
        fun text(id: Int) = AppDriver.find<TextView>(root, id).text.toString()
        AppDriver.click(root, R.id.ll_tone_sweep)

        // Manual: Play sends the shown frequency at the saved volume; the microphone level is shown in dB
        AppDriver.click(root, R.id.ivPlay)
        assertTrue(AppDriver.idleUntil(5000) { text(R.id.tvRecordedFreq) == "-6.0" })
        assertEquals(text(R.id.tvPlayedFreq).toInt(), sub.tone)
        assertEquals(15, sub.toneVolume)
        assertTrue(sub.powerOverride)
        AppDriver.click(root, R.id.ivStop)
        AppDriver.idle(500)
        // Stop must silence the tone and release the power override that Play set.
        assertEquals(0, sub.tone)
        assertFalse(sub.powerOverride)

        // Auto: the device sweeps 20 -> 130 Hz and its frequency reports are shown; Pause and Stop reach it
        AppDriver.click(root, R.id.cv_auto)
        AppDriver.idle(1000)
        // Every frequency the screen shows while the device sweeps
        val shown = ArrayList<String>()
        AppDriver.find<TextView>(root, R.id.tvPlayedFreq).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { shown.add(s.toString()) }
        })
        AppDriver.click(root, R.id.ivPlay)
        // Play in auto mode must send the sweep command with range 20 to 130 as its newest
        // command.
        assertTrue(sub.received.last().startsWith("@Z020130"))
        // A value strictly between 21 and 129 proves the screen followed the device's reports and
        // not only the sweep's end points. The collected list is the failure message.
        assertTrue(shown.toString(), AppDriver.idleUntil(20_000) { shown.any { it.toInt() in 21..129 } })
        assertEquals(130, sub.sweepEnd)
        AppDriver.click(root, R.id.ivPause)
        AppDriver.idle(300)
        assertTrue(sub.sweepPaused)
        AppDriver.click(root, R.id.ivStop)
        AppDriver.idle(500)
        assertFalse(sub.sweepOn)
        // Pause and Stop together leave exactly these four commands at the end, in this order.
        assertEquals(listOf("@K1", "@TS", "@K0", "@Pv"), sub.received.takeLast(4))
    }

    @Test
    fun numbersTooLongForAnIntFallBackLikeAnEmptyField() {
        val root = AppDriver.start().get().window.decorView
        AppDriver.click(root, R.id.ll_tone_sweep)
        // 99999999999 exceeds Int.MAX_VALUE (2147483647). The frequency field must fall back to
        // 120, as for an empty field, instead of failing.
        type(AppDriver.find(root, R.id.et_freq), "99999999999")
        assertEquals("120", AppDriver.find<EditText>(root, R.id.et_freq).text.toString())
        type(AppDriver.find(root, R.id.et_vol), "99999999999")
        // The volume field falls back to 15 the same way.
        assertEquals("15", AppDriver.find<EditText>(root, R.id.et_vol).text.toString())
    }

    @Test
    fun sweepSimulatedWithoutDeviceKeepsItsDirectionAndEndsWithTheScreen() {
        // Without AppDriver.connect no subwoofer is attached, so the screen runs its own sweep.
        val main = AppDriver.start().get()
        val root = main.window.decorView
        fun shown() = AppDriver.find<TextView>(root, R.id.tvPlayedFreq).text.toString().toInt()
        fun tapLogo() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { AppDriver.find<View>(root, R.id.iv_toolbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        AppDriver.click(root, R.id.ll_tone_sweep)
        AppDriver.click(root, R.id.cv_auto)
        AppDriver.idle(1000)
        AppDriver.click(root, R.id.ivPlay)
        AppDriver.idle(1000)
        assertTrue(shown() > 20)
        // Pause, Play again, resume: the sweep goes on upwards, one step each 500 ms
        AppDriver.click(root, R.id.ivPause)
        AppDriver.click(root, R.id.ivPlay)
        AppDriver.click(root, R.id.ivPause)
        val resumed = shown()
        AppDriver.idle(2000)
        // After Pause, Play, Pause the sweep still advances upwards: 2000 ms at one step per 500
        // ms gives resumed + 4.
        assertEquals(resumed + 4, shown())

        // Leaving mid-sweep ends it and frees the drawer
        tapLogo()
        AppDriver.idle(1000)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
        val left = SubWoofer.sharedInstance.frequency
        AppDriver.idle(1000)
        // An unchanged frequency over a further second proves leaving stopped the sweep timer.
        assertEquals(left, SubWoofer.sharedInstance.frequency)
        // The drawer, held while sweeping, must be usable again after leaving.
        assertTrue(main.drawerIsEnabled)

        // Leaving within 600 ms of Stop
        AppDriver.click(root, R.id.ll_tone_sweep)
        AppDriver.click(root, R.id.ivStop)
        // The logo is tapped right after Stop, before Stop's own follow-up has run; the screen
        // must still switch to Volume.
        tapLogo()
        AppDriver.idle(1000)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }
}
