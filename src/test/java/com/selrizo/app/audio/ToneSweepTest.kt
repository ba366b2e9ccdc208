package com.selrizo.app.audio

import android.Manifest.permission.RECORD_AUDIO
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.stub.StandInSubwoofer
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
        assertTrue(sub.received.last().startsWith("@Z020130"))
        assertTrue(shown.toString(), AppDriver.idleUntil(20_000) { shown.any { it.toInt() in 21..129 } })
        assertEquals(130, sub.sweepEnd)
        AppDriver.click(root, R.id.ivPause)
        AppDriver.idle(300)
        assertTrue(sub.sweepPaused)
        AppDriver.click(root, R.id.ivStop)
        AppDriver.idle(500)
        assertFalse(sub.sweepOn)
        assertEquals(listOf("@K1", "@TS", "@K0", "@Pv"), sub.received.takeLast(4))
    }
}
