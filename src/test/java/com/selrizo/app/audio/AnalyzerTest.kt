/*
 * Checks that Analyzer.calculateEQs keeps no readings from one call to the next. It does so for
 * both the form that takes a subwoofer response and the two-argument form. A dip is analysed
 * first, then a peak on the same instance. The peak's bands must equal those from a fresh
 * Analyzer.
 */
package com.selrizo.app.audio

import com.selrizo.app.util.Analyzer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The Auto EQ band analysis (job 13): each call works on its own readings. */
class AnalyzerTest {
    /**
     * The 42 readings are flat at 1000 except for a dip to 300 at indices 10 to 12. Peak rises to
     * 3000 at indices 25 to 27 instead.
     */
    private val dip = IntArray(42) { if (it in 10..12) 300 else 1000 }
    private val peak = IntArray(42) { if (it in 25..27) 3000 else 1000 }

    @Test
    fun aSecondAnalysisOnTheSameAnalyzerReadsItsOwnReadings() {
        val micCal = IntArray(42) { 205 }
        val subfr = IntArray(42) { 205 }
        // The dip and the peak must give different bands, or the equality checks below could not
        // tell which readings were used.
        assertNotEquals(Analyzer().calculateEQs(dip, micCal, subfr), Analyzer().calculateEQs(peak, micCal, subfr))
        assertEquals(Analyzer().calculateEQs(peak, micCal, subfr),
            Analyzer().apply { calculateEQs(dip, micCal, subfr) }.calculateEQs(peak, micCal, subfr))

        val rawMicCal = IntArray(42) { 100 }
        // Same check without a subwoofer response, with a flat microphone calibration of 100 per
        // reading.
        assertNotEquals(Analyzer().calculateEQs(dip, rawMicCal), Analyzer().calculateEQs(peak, rawMicCal))
        assertEquals(Analyzer().calculateEQs(peak, rawMicCal),
            Analyzer().apply { calculateEQs(dip, rawMicCal) }.calculateEQs(peak, rawMicCal))
    }
}
