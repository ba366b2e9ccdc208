/*
 * Runs the device jobs against the StandInSubwoofer entries through the real screens: connecting,
 * switching, disconnecting and renaming. Each test starts a fresh app through AppDriver and waits
 * on the looper for up to 40 s per connection. Screen state is read from views, from the shared
 * BLECentral and SubWoofer instances, and from saved state. NATIVE graphics mode gives drawables
 * real pixels, which the drawer-icon check compares.
 */
package com.selrizo.app

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.util.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 6-8: connect and load settings, disconnect / switch device, rename. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceJobsTest {
    private fun view(main: MainActivity, id: Int): View = AppDriver.find(main.window.decorView, id)

    /** Whether the toolbar's drawer icon is the menu_on picture (else menu_off). */
    private fun drawerIconOn(main: MainActivity): Boolean {
        val toolbar = view(main, R.id.toolbar) as Toolbar
        // The navigation ImageButton may be the toolbar's first or second child, so both positions
        // are tried.
        val shown = ((toolbar.getChildAt(0) as? ImageButton ?: toolbar.getChildAt(1) as ImageButton).drawable as BitmapDrawable).bitmap
        val on = BitmapFactory.decodeResource(main.resources, R.drawable.menu_on)
        val off = BitmapFactory.decodeResource(main.resources, R.drawable.menu_off)
        // The check confirms that the two pictures differ at (25, 12). Otherwise a match at that
        // pixel would prove nothing.
        check(on.getPixel(25, 12) != off.getPixel(25, 12))
        return shown.getPixel(25, 12) == on.getPixel(25, 12)
    }

    /**
     * The action TextView's parent is the row, so the name is read from the same row.
     */
    private fun rowName(action: TextView): String = (action.parent as View).findViewById<TextView>(R.id.tv_device_name).text.toString()

    @Test
    fun connectLoadsTheDeviceSettings() {
        // These values are set on the first StandInSubwoofer entry before start, so the loaded
        // settings can be checked against them.
        StandInSubwoofer.all()[0].volume = 37
        StandInSubwoofer.all()[0].modelOptions = "110"
        StandInSubwoofer.all()[0].on = false
        val main = AppDriver.start().get()
        assertFalse(drawerIconOn(main))
        assertEquals(View.GONE, view(main, R.id.ll_port_tune).visibility)
        AppDriver.connect(main)
        assertEquals(StandInSubwoofer.all()[0].address, BLECentral.sharedInstance.activePeripheral.device.address)
        assertEquals(37, SubWoofer.sharedInstance.volume)
        // Power reads 0 because the entry was set with on = false.
        assertEquals(0, SubWoofer.sharedInstance.power)
        assertTrue(StandInSubwoofer.all()[0].received.containsAll(listOf("@FW", "@Sa", "@Sj", "@Sy")))
        assertTrue(drawerIconOn(main))
        assertEquals(View.VISIBLE, view(main, R.id.ll_port_tune).visibility)
        // With modelOptions "110", the test expects the port tune section to be shown and the
        // input selection hidden.
        assertEquals(View.GONE, view(main, R.id.ll_input_selection).visibility)
        assertEquals("SUB-1", (view(main, R.id.tv_device_name) as TextView).text.toString())
    }

    @Test
    fun connectOnAnotherRowSwitchesAndDisconnectClosesTheLink() {
        // A second entry makes the scan list two rows.
        StandInSubwoofer.add("SUB-2", "5E:1A:00:00:00:02")
        val main = AppDriver.connect(AppDriver.start().get())
        val first = BLECentral.sharedInstance.activePeripheral
        val other = StandInSubwoofer.all().first { it.address != first.device.address }
        // Opening the sheet again lists the connected device and the other one
        AppDriver.click(main.window.decorView, R.id.iv_down_arrow)
        // Only one row should offer Connect, since the connected device's row shows Disconnect.
        assertTrue(AppDriver.idleUntil(15_000) { AppDriver.rows(main, "Connect").size == 1 })
        check(AppDriver.rows(main, "Connect").single().performClick())
        assertTrue(AppDriver.idleUntil(40_000) { main.loadingDialogClosed && BLECentral.sharedInstance.activePeripheral?.device?.address == other.address })
        AppDriver.idle(1000)
        // Switching to the other device must close the first link.
        assertFalse(first.isConnected())
        assertTrue(other.received.contains("@FW"))
        assertEquals(listOf(first.device.name), AppDriver.rows(main, "Connect").map { rowName(it) })
        assertEquals(listOf(other.name), AppDriver.rows(main, "Disconnect").map { rowName(it) })

        check(AppDriver.rows(main, "Disconnect").single().performClick())
        AppDriver.idle(1000)
        assertNull(BLECentral.sharedInstance.activePeripheral)
        assertFalse(BLECentral.sharedInstance.peripherals[other.address]!!.isConnected())
        // After disconnecting, no device is active, so both rows offer Connect again.
        assertEquals(2, AppDriver.rows(main, "Connect").size)
        assertFalse(drawerIconOn(main))
    }

    @Test
    fun renameAcceptsThreeToFifteenCharacters() {
        val main = AppDriver.start().get()
        AppDriver.click(main.window.decorView, R.id.tv_device_name)
        // Before any connection, tapping the name opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog()) // nothing to rename before a connection
        AppDriver.connect(main)
        val address = BLECentral.sharedInstance.activePeripheral.device.address
        for (name in listOf("ab", "Living room sub", "16 characters!!!", "Den")) {
            // An invalid name leaves the dialog open, so it is reused; after a valid name the
            // dialog closes and is opened again.
            if (ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true) AppDriver.click(main.window.decorView, R.id.tv_device_name)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Resetting toasts means the latest toast belongs to this attempt only.
            ShadowToast.reset()
            dialog.findViewById<EditText>(R.id.etDeviceName).setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppDriver.idle()
            // "ab" has 2 characters and "16 characters!!!" has 16, so both fail. "Living room sub"
            // has 15 and "Den" has 3, so both pass.
            val valid = name.length in 3..15
            assertEquals(!valid, dialog.isShowing)
            assertEquals(if (valid) null else main.getString(R.string.device_name_validation), ShadowToast.getTextOfLatestToast())
            if (valid) {
                assertEquals(name, (view(main, R.id.tv_device_name) as TextView).text.toString())
                assertEquals(name, StateManager.appState.deviceNames.map[address])
                // A valid name must also be written into aci_state.json in the app's files
                // directory.
                assertTrue(File(main.filesDir, "aci_state.json").readText().contains(name))
                assertEquals(listOf(name), AppDriver.rows(main, "Disconnect").map { rowName(it) })
            }
        }
    }
}
