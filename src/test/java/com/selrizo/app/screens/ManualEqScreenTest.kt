package com.selrizo.app.screens

import android.widget.EditText
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.ui.fragment.ManualEQFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** Job 15: EQ cards, frequency / gain / Q fields and buttons, and the chart of the bands and their sum. */
@RunWith(RobolectricTestRunner::class)
class ManualEqScreenTest {
    @Test
    fun bandsReachTheDeviceAndTheChartShowsThemAndTheirSum() {
        val eq = open(connected().get(), R.id.ll_manual_eq)
        click(eq, R.id.cv_eq1)
        type(eq.findViewById<EditText>(R.id.et_freq), "60")
        type(eq.findViewById<EditText>(R.id.et_gain), "-6")
        click(eq, R.id.iv_plus_freq)
        assertEquals("61", text(eq, R.id.et_freq))
        // An emptied Q field falls back to the default Q (index 10, 6.0).
        type(eq.findViewById<EditText>(R.id.et_q), "")
        assertEquals("6.0", text(eq, R.id.et_q))
        // EQ 1 is read from index 6 of the device's band arrays. The frequency 61 comes from
        // typing 60 and then pressing plus once.
        assertEquals(listOf(61, 10, 6), listOf(device.eqFrequency[6], device.eqQ[6], device.eqGain[6]))
        click(eq, R.id.cv_eq2)
        type(eq.findViewById<EditText>(R.id.et_gain), "3")
        assertEquals(15, device.eqGain[7])
        // The mask holds 3 with EQ 1 and EQ 2 both on, and holds 2 further down once EQ 1 is
        // turned off.
        assertEquals(3, device.eqMask)

        val chart = eq.findViewById<LineChart>(R.id.lineChart)
        val sets = { chart.data?.dataSets.orEmpty().map { it as LineDataSet } }
        assertTrue(AppDriver.idleUntil(5000) { sets().size == 3 })
        val (eq1, eq2, sum) = sets()
        // Returns the y of the entry whose x is nearest [hz], so the check does not depend on the
        // chart's exact sample points.
        fun near(set: LineDataSet, hz: Float) = (0 until set.entryCount).map { set.getEntryForIndex(it) }.minByOrNull { abs(it.x - hz) }!!.y
        assertEquals(-6f, near(eq1, 61f), 0.3f)
        assertEquals(3f, near(eq2, 70f), 0.3f)
        // Comparing by index assumes the three sets share the same x points, with one entry per
        // point.
        for (i in 0 until sum.entryCount) {
            assertEquals(eq1.getEntryForIndex(i).y + eq2.getEntryForIndex(i).y, sum.getEntryForIndex(i).y, 0.01f)
        }

        click(eq, R.id.cv_eq1) // EQ 1 off
        assertEquals(2, device.eqMask)
        assertTrue(AppDriver.idleUntil(5000) { sets().size == 2 })
    }

    @Test
    fun badTextFallsBackToTheDefaultsAndTheChartKeepsOneObserver() {
        val main = connected().get()
        val eq = open(main, R.id.ll_manual_eq)
        click(eq, R.id.cv_eq1)
        for (bad in listOf(".", "1.2.")) {
            type(eq.findViewById<EditText>(R.id.et_q), bad)
            assertEquals("6.0", text(eq, R.id.et_q))
        }
        // This number is too large for an Int, and the field ends up showing 100.
        type(eq.findViewById<EditText>(R.id.et_freq), "99999999999")
        assertEquals("100", text(eq, R.id.et_freq))
        type(eq.findViewById<EditText>(R.id.et_gain), "--3")
        assertEquals("1", text(eq, R.id.et_gain))
        // Every status reply of the device rebuilds the screen; the EQ state keeps one observer all the same.
        repeat(2) { BLECommand.sharedInstance.getXOverFilterStatus(device.address); AppDriver.idle(1000) }
        // Reads LiveData's private mObservers map by reflection to count the observers on the
        // fragment's EQ state after the rebuilds.
        val state = (AppDriver.currentFragment(main) as ManualEQFragment).mViewModel.getLiveDataObserver()
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        assertEquals(1, (observers.get(state) as SafeIterableMap<*, *>).size())
    }
}
