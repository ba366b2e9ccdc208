package com.selrizo.app.screens

import android.widget.EditText
import android.widget.ImageView
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECommand
import com.tenclouds.gaugeseekbar.GaugeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 10-12: the Crossover, Delay and Phase screens. */
@RunWith(RobolectricTestRunner::class)
class GaugeScreensTest {
    @Test
    fun crossoverGaugeTypeAndSlopeAsReadBack() {
        val screen = open(connected().get(), R.id.ll_cross_over)
        val gauge = screen.findViewById<GaugeSeekBar>(R.id.progress)
        drag(gauge, 0.0)
        assertEquals("180", text(screen, R.id.et_progress_text))
        assertEquals(23, device.crossover) // 180 Hz is index 23 of the device's table
        // LFE hands the crossover to the device, so the gauge stops taking input until Variable is
        // chosen.
        click(screen, R.id.cv_lfe)
        assertTrue(device.lfe)
        assertFalse(gauge.isInteractive)
        click(screen, R.id.cv_variable)
        assertFalse(device.lfe)
        assertTrue(gauge.isInteractive)

        // The slope chosen is the slope the screen shows once the device's filter has been read back.
        for ((card, radio) in listOf(R.id.cv_18_db to R.id.iv_radio_18_db, R.id.cv_24_db to R.id.iv_radio_24_db, R.id.cv_12_db to R.id.iv_radio_12_db)) {
            click(screen, card)
            // Reading the filter status back from the device makes the radio reflect the device's
            // slope. The 18, 24 then 12 order ensures each pick differs from the one before.
            BLECommand.sharedInstance.getXOverFilterStatus(device.address)
            AppDriver.idle(1000)
            assertTrue(shows(screen.findViewById<ImageView>(radio), R.drawable.ic_radio_active))
        }
    }

    @Test
    fun delayShowsTheChosenUnitAndLocksInAvr() {
        val main = connected().get()
        var screen = open(main, R.id.ll_delay)
        click(screen, R.id.cv_meters)
        assertEquals("Meters", text(screen, R.id.tv_sub_title))
        assertEquals("1.52", text(screen, R.id.et_progress_text)) // 5 ft
        // One plus step from 1.52 m (5 ft) gives 1.83 m, about one foot more.
        press(screen.findViewById(R.id.iv_plus_clickable_area))
        assertEquals("1.83", text(screen, R.id.et_progress_text))
        assertEquals(52, device.delay)
        // Tapping Meters again while in meters must keep the value, not convert it a second time.
        click(screen, R.id.cv_meters)
        assertEquals("1.83", text(screen, R.id.et_progress_text))
        open(main, R.id.ll_phase)
        // Leaving for Phase and returning must show the last value in the chosen unit.
        screen = open(main, R.id.ll_delay)
        assertEquals("1.83", text(screen, R.id.et_progress_text))
        type(screen.findViewById<EditText>(R.id.et_progress_text), "3.05")
        assertEquals(256, device.delay) // 10 ft
        click(screen, R.id.cv_feet)
        // 3.05 m shown in feet becomes "10".
        assertEquals("10", text(screen, R.id.et_progress_text))

        click(screen, R.id.cv_avr)
        assertTrue(device.avrDelay)
        // In AVR mode the plus button must not change the device's delay.
        press(screen.findViewById(R.id.iv_plus_clickable_area))
        assertEquals(256, device.delay)
        // Reopened in AVR mode, both the gauge and the field are locked.
        screen = open(main, R.id.ll_delay)
        assertFalse(screen.findViewById<GaugeSeekBar>(R.id.progress).isInteractive)
        assertFalse(screen.findViewById<EditText>(R.id.et_progress_text).isEnabled)
        click(screen, R.id.cv_variable)
        assertFalse(device.avrDelay)
        assertEquals("10", text(screen, R.id.et_progress_text))
    }

    @Test
    fun phaseGaugeAndAvr() {
        val screen = open(connected().get(), R.id.ll_phase)
        val gauge = screen.findViewById<GaugeSeekBar>(R.id.progress)
        drag(gauge, -90.0) // the top of the arc
        assertEquals("180", text(screen, R.id.et_progress_text))
        assertEquals(12, device.phase)
        click(screen, R.id.cv_avr)
        assertTrue(device.avrPhase)
        assertFalse(gauge.isInteractive)
        click(screen, R.id.cv_variable)
        assertFalse(device.avrPhase)
        assertTrue(gauge.isInteractive)
    }

    @Test
    fun delayAndPhaseKeepTheirValueOnTextThatIsNotANumberAndAvrStaysLockedInEitherUnit() {
        val main = connected().get()
        val delay = open(main, R.id.ll_delay)
        // For each unit the field is set to text that unit rejects: "2.5" or "-" in feet, "." or
        // "-" in meters. Each must leave the value shown, 5 ft or 1.52 m.
        for ((unit, shown, typed) in listOf(Triple(R.id.cv_feet, "5", listOf("2.5", "-")), Triple(R.id.cv_meters, "1.52", listOf(".", "-")))) {
            click(delay, unit)
            for (bad in typed) {
                type(delay.findViewById<EditText>(R.id.et_progress_text), bad)
                assertEquals(shown, text(delay, R.id.et_progress_text))
            }
        }
        click(delay, R.id.cv_avr)
        val avr = open(main, R.id.ll_delay) // opened again in AVR mode
        // Switching unit while in AVR mode must not unlock the field or the gauge.
        click(avr, R.id.cv_feet)
        assertFalse(avr.findViewById<EditText>(R.id.et_progress_text).isEnabled)
        assertFalse(avr.findViewById<GaugeSeekBar>(R.id.progress).isInteractive)

        val phase = open(main, R.id.ll_phase)
        // "-" and a number beyond Int.MAX_VALUE both leave Phase at "0".
        for (bad in listOf("-", "99999999999")) {
            type(phase.findViewById<EditText>(R.id.et_progress_text), bad)
            assertEquals("0", text(phase, R.id.et_progress_text))
        }
    }
}
