package com.selrizo.app.screens

import android.widget.EditText
import com.selrizo.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 13 and 14: Port tuning and Input selection. */
@RunWith(RobolectricTestRunner::class)
class InputAndPortScreensTest {
    @Test
    fun inputCardsTrimsAndPortTuningReachTheDevice() {
        val main = connected().get()
        val screen = open(main, R.id.ll_input_selection)
        for ((card, input) in listOf(R.id.cv_xlr to 1, R.id.cv_hl to 2, R.id.cv_rca to 0)) {
            click(screen, card)
            assertEquals(input, device.input)
        }
        // Trims run -6..6 dB; the device gets 84 + the slider index (90 is 0 dB).
        click(screen, R.id.iv_plus_rca)
        assertEquals("1", text(screen, R.id.et_rca))
        assertEquals(91, device.rcaTrim)
        type(screen.findViewById<EditText>(R.id.et_hl), "-6")
        assertEquals(84, device.hlTrim)
        click(screen, R.id.iv_minus_xlr)
        assertEquals(89, device.xlrTrim)
        // 9 is outside -6..6, so the field is clamped to 6 and the device gets 84 + 12 = 96, the
        // top slider index.
        type(screen.findViewById<EditText>(R.id.et_xlr), "9")
        assertEquals("6", text(screen, R.id.et_xlr))
        assertEquals(96, device.xlrTrim)

        val port = open(main, R.id.ll_port_tune)
        click(port, R.id.cv_sealed)
        assertEquals(1, device.port)
        click(port, R.id.cv_ported)
        assertEquals(0, device.port)
    }
}
