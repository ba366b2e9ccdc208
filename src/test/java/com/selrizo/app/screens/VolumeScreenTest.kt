package com.selrizo.app.screens

import android.widget.EditText
import com.google.gson.Gson
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.util.state.AppState
import com.selrizo.app.util.state.VolumeState
import com.tenclouds.gaugeseekbar.GaugeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VolumeScreenTest {
    /** Job 9: every control of the Volume screen reaches the device, and the state is saved when the app stops. */
    @Test
    fun volumeControlsReachTheDeviceAndAreSaved() {
        val app = connected()
        val main = app.get()
        val screen = AppDriver.currentFragment(main)!!.requireView()
        val gauge = screen.findViewById<GaugeSeekBar>(R.id.progress)

        drag(gauge, 0.0) // 5/6 along the arc
        assertEquals("86", text(screen, R.id.et_progress_text))
        assertEquals(86, device.volume)
        // The + and - areas reach both ends of the range.
        type(screen.findViewById<EditText>(R.id.et_progress_text), "99")
        press(screen.findViewById(R.id.iv_plus_clickable_area))
        assertEquals(100, device.volume)
        type(screen.findViewById<EditText>(R.id.et_progress_text), "1")
        press(screen.findViewById(R.id.iv_minus_clickable_area))
        assertEquals("0", text(screen, R.id.et_progress_text))
        assertEquals(0, device.volume)

        click(screen, R.id.cv_music)
        assertEquals(2, device.dspMode)
        // Night mode on top of the Music preset changes the device's mode number from 2 to 6.
        // Choosing Movie while night mode is still on gives 5.
        click(screen, R.id.sb_night_mode)
        assertEquals(6, device.dspMode)
        assertEquals("On", text(screen, R.id.sb_night_mode))
        click(screen, R.id.cv_movie)
        assertEquals(5, device.dspMode)

        click(screen, R.id.sb_thx_mode)
        assertTrue(device.thx)
        // While THX is on, the gauge takes no touches and the value field is disabled. Both come
        // back once THX is off.
        assertFalse(gauge.isInteractive)
        assertFalse(screen.findViewById<EditText>(R.id.et_progress_text).isEnabled)
        click(screen, R.id.sb_thx_mode)
        assertFalse(device.thx)
        assertTrue(gauge.isInteractive)

        app.pause().stop()
        val file = File(main.filesDir, "aci_state.json")
        // runCatching turns a missing or half-written file into null, so the poll below just tries
        // again.
        val saved = { runCatching { Gson().fromJson(file.readText(), AppState::class.java).volumeState }.getOrNull() }
        assertTrue(AppDriver.idleUntil(5000) { saved()?.level == 0 })
        assertTrue(saved()!!.nightMode)
        assertEquals(VolumeState.Preset.MOVIE, saved()!!.preset)
    }
}
