/*
 * Sets crossover, phase, delay and one EQ band on their screens and checks the device's own
 * values. It then drops the app's state and reads every status back from the device, expecting the
 * same text on each screen. The EQ values are compared through index 6 of the device's arrays, as
 * for EQ 1 in the Manual EQ test.
 */
package com.selrizo.app.screens

import android.widget.EditText
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7: a value set on a screen is the value the device gets (in the device's own numbers) and reads back. */
@RunWith(RobolectricTestRunner::class)
class RoundTripTest {
    @Test
    fun valuesSetOnScreensAreTheValuesReadBack() {
        val main = connected().get()
        // The crossover, phase and delay screens use the same id for their value field.
        val field = R.id.et_progress_text
        type(open(main, R.id.ll_cross_over).findViewById<EditText>(field), "120")
        assertEquals(19, device.crossover)
        type(open(main, R.id.ll_phase).findViewById<EditText>(field), "60")
        assertEquals(4, device.phase)
        type(open(main, R.id.ll_delay).findViewById<EditText>(field), "20")
        assertEquals(768, device.delay)
        var eq = open(main, R.id.ll_manual_eq)
        click(eq, R.id.cv_eq1)
        type(eq.findViewById<EditText>(R.id.et_freq), "100")
        type(eq.findViewById<EditText>(R.id.et_gain), "-6")
        type(eq.findViewById<EditText>(R.id.et_q), "2.0")
        assertEquals(1, device.eqMask)
        assertEquals(listOf(100, 6, 4), listOf(device.eqFrequency[6], device.eqGain[6], device.eqQ[6]))

        // The app forgets its state; only the device's replies can bring the values back.
        StateManager.appState = AppState()
        BLECommand.sharedInstance.getAllStatus()
        // The received list is not cleared in this test, so the count covers every "@Sy" since the
        // device was set up. The extra idle after it lets the last replies reach the state before
        // the screens are reopened.
        assertTrue(AppDriver.idleUntil(20_000) { device.received.count { it == "@Sy" } == 2 })
        AppDriver.idle(500)
        assertEquals("120", text(open(main, R.id.ll_cross_over), field))
        assertEquals("60", text(open(main, R.id.ll_phase), field))
        assertEquals("20", text(open(main, R.id.ll_delay), field))
        eq = open(main, R.id.ll_manual_eq)
        assertEquals(listOf("100", "-6", "2.0"), listOf(R.id.et_freq, R.id.et_gain, R.id.et_q).map { text(eq, it) })
    }
}
