package com.selrizo.app.shell

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.*
import com.selrizo.app.util.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Jobs 2-5: side drawer, toolbar logo, Bluetooth switch, scan. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private fun view(main: Activity, id: Int): View = AppDriver.find(main.window.decorView, id)

    /** Presses the toolbar logo for [ms] (the app times the press by the wall clock). */
    private fun holdLogo(main: Activity, ms: Long) {
        val logo = view(main, R.id.iv_toolbar)
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // A real sleep, since the app reads the wall clock; the event times alone would not make
        // the press long.
        Thread.sleep(ms)
        logo.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 5f, 5f, 0))
        AppDriver.idle(500)
    }

    /** Runs the drawer's slide, which moves on as its frames are drawn. */
    private fun slide(drawer: DrawerLayout) = repeat(10) { AppDriver.idle(50); drawer.computeScroll() }

    /**
     * These rows stay hidden until the logo is held long enough, and both logo tests check them
     * against this list.
     */
    private val installerRows = listOf(R.id.ll_cross_over, R.id.ll_phase, R.id.ll_delay, R.id.ll_tone_sweep, R.id.ll_manual_eq, R.id.ll_auto_eq, R.id.ll_settings)

    @Test
    fun drawerRowsShowTheirScreensAndCloseTheDrawer() {
        val main = AppDriver.connect(AppDriver.start().get())
        val drawer = view(main, R.id.drawer_layout) as DrawerLayout
        installerRows.forEach { assertEquals(View.GONE, view(main, it).visibility) }
        // 4100 is long enough to show the installer rows, so every row in the map below can be
        // reached.
        holdLogo(main, 4100)
        val screens = mapOf(
            R.id.ll_input_selection to InputSelectionFragment::class, R.id.ll_cross_over to CrossOverFragment::class,
            R.id.ll_phase to PhaseFragment::class, R.id.ll_delay to DelayFragment::class, R.id.ll_manual_eq to ManualEQFragment::class,
            R.id.ll_auto_eq to AutoEqFragmentOne::class, R.id.ll_tone_sweep to AudioSweepFragment::class,
            R.id.ll_port_tune to PortTuningFragment::class, R.id.ll_settings to SettingsFragment::class,
            R.id.ll_support to SupportFragment::class, R.id.ll_about to AboutFragment::class, R.id.ll_help to HelpFragment::class,
            R.id.ll_volume to VolumeFragment::class)
        val toolbar = view(main, R.id.toolbar) as Toolbar
        // The drawer's menu icon is the toolbar's first ImageButton child.
        val menuIcon = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        // mapOf keeps insertion order, so the Volume screen is visited last.
        for ((row, screen) in screens) {
            check(menuIcon.performClick())
            slide(drawer)
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            assertEquals(View.VISIBLE, view(main, row).visibility)
            AppDriver.click(main.window.decorView, row)
            slide(drawer)
            assertTrue(screen.isInstance(AppDriver.currentFragment(main)))
            // This uses isDrawerVisible rather than isDrawerOpen, so the check fails while the
            // drawer is still partly on screen.
            assertFalse(drawer.isDrawerVisible(GravityCompat.START))
        }
    }

    @Test
    fun logoTapGoesHomeAndLongHoldTogglesInstallerRows() {
        val main = AppDriver.start().get()
        val prefs = main.getSharedPreferences(MainActivity.INSTALL_FEATURE_PREF, Context.MODE_PRIVATE)
        AppDriver.click(main.window.decorView, R.id.ll_about)
        // A 100 press counts as a tap: it goes home from About without showing the rows.
        holdLogo(main, 100)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
        assertEquals(View.GONE, view(main, R.id.ll_cross_over).visibility)
        // The default here is true, so reading false means the app stored false.
        assertFalse(prefs.getBoolean(MainActivity.IS_INSTALL_FEATURE_ENABLE_KEY, true))

        for (enabled in listOf(true, false)) {
            AppDriver.click(main.window.decorView, R.id.ll_about)
            holdLogo(main, 4100)
            installerRows.forEach { assertEquals(if (enabled) View.VISIBLE else View.GONE, view(main, it).visibility) }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            assertEquals(main.getString(if (enabled) R.string.features_available else R.string.features_not_available),
                (dialog.findViewById<TextView>(android.R.id.message)).text.toString())
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            // The default is the opposite of the expected value, so the check passes only if the
            // app stored it.
            assertEquals(enabled, prefs.getBoolean(MainActivity.IS_INSTALL_FEATURE_ENABLE_KEY, !enabled))
            AppDriver.idle(500)
            // The state file must hold the same installMode as the preference once the dialog is
            // closed.
            assertTrue(File(main.filesDir, "aci_state.json").readText().contains("\"installMode\":$enabled"))
            // Hiding the rows also goes home; showing them leaves the screen as it is
            assertEquals(if (enabled) AboutFragment::class else VolumeFragment::class, AppDriver.currentFragment(main)!!::class)
        }
    }

    @Test
    fun bluetoothSwitchTurnsTheAdapterOnAndOffAndFollowsTheSystem() {
        val main = AppDriver.start().get()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val switch = view(main, R.id.sb_on) as SwitchCompat
        // The switch starts in step with the adapter, and each click must flip the adapter and the
        // On/Off label together.
        assertEquals(adapter.isEnabled, switch.isChecked)
        for (i in 0 until 2) {
            switch.performClick()
            AppDriver.idle()
            assertEquals(switch.isChecked, adapter.isEnabled)
            assertEquals(main.getString(if (switch.isChecked) R.string.on else R.string.off), switch.text.toString())
        }
        for (state in listOf(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF)) {
            // A system broadcast of the adapter state, with no click, must move the switch and its
            // label.
            main.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            AppDriver.idle()
            assertEquals(state == BluetoothAdapter.STATE_ON, switch.isChecked)
            assertEquals(main.getString(if (switch.isChecked) R.string.on else R.string.off), switch.text.toString())
        }
    }

    @Test
    fun scanListsEachSubwooferOrOffersRescan() {
        val first = StandInSubwoofer.all()[0]
        // Another phone holds the only subwoofer, so it does not advertise
        val other = first.device.connectGatt(org.robolectric.RuntimeEnvironment.getApplication(), false, object : BluetoothGattCallback() {})
        val main = AppDriver.start().get()
        AppDriver.scan(main)
        assertTrue(AppDriver.idleUntil(15_000) { AppDriver.rows(main, "rescan").isNotEmpty() })
        assertEquals("No subwoofers found", name(AppDriver.rows(main, "rescan").single()))

        other.disconnect()
        other.close()
        // A second device and a saved name for the first are added before rescanning. The first
        // should then be listed under its saved name Den.
        StandInSubwoofer.add("SUB-2", "5E:1A:00:00:00:02")
        StateManager.appState.deviceNames.map[first.address] = "Den"
        check(AppDriver.rows(main, "rescan").single().performClick())
        assertTrue(AppDriver.idleUntil(15_000) { AppDriver.rows(main, "Connect").size == 2 })
        // The rescan row is checked only after the scan has ended, so the wait covers the whole
        // scan.
        AppDriver.idle(12_000) // the scan ends
        assertEquals(listOf("Den", "SUB-2"), AppDriver.rows(main, "Connect").map { name(it) }.sorted())
        assertTrue(AppDriver.rows(main, "rescan").isEmpty())
    }

    /**
     * Rows are found by their action text, so the name is read from the action's parent row.
     */
    private fun name(action: TextView): String = (action.parent as View).findViewById<TextView>(R.id.tv_device_name).text.toString()
}
