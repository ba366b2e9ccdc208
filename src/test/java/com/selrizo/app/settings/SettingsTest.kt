package com.selrizo.app.settings

import android.app.AlertDialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.PowerControlFragment
import com.selrizo.app.ui.fragment.SettingsFragment
import com.selrizo.app.ui.fragment.SubwooferFragment
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.util.StateManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Jobs 18 (Settings tabs) and 19 (Power control). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsShowsPowerControlAndSubwooferTabs() {
        val settings = openSettings(AppDriver.start().get())
        val tabs = settings.viewDataBinding.settingsTabLayout
        assertEquals(listOf("Power Control", "Subwoofer"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(shownPage(settings) is PowerControlFragment)
        tabs.getTabAt(1)!!.view.performClick()
        AppDriver.idle(500)
        assertTrue(shownPage(settings) is SubwooferFragment)
    }

    @Test
    fun powerModesAndTimeoutsReachTheDeviceAndTheScreenFollowsIt() {
        val device = StandInSubwoofer.all()[0]
        // Set before connecting, so the page opens already showing the device's trigger mode and
        // timeout.
        device.powerTrigger = 'r'; device.timeout = 2
        val power = powerPage(AppDriver.connect(AppDriver.start().get()))
        val b = power.viewDataBinding
        val timeouts = power.requireView().findViewById<RadioGroup>(R.id.rgTimeOuts)
        // ~P1r and ~t2 from the device: Trigger and 20 min shown
        assertTrue(b.rbTrigger.isChecked && !b.rbAudioSense.isChecked)
        // The radio button at index 2 is the one checked for device timeout 2.
        assertTrue((timeouts.getChildAt(2) as RadioButton).isChecked)
        assertEquals(View.VISIBLE, power.requireView().findViewById<View>(R.id.cvTrigger).visibility)
        // Cleared so the list below holds only the commands sent by these clicks, in order.
        // Because the whole list is compared, any extra command also fails the test.
        device.received.clear()
        b.clAlwaysOn.performClick()
        b.clTrigger.performClick()
        b.clAudioSense.performClick()
        (timeouts.getChildAt(0) as RadioButton).performClick()
        AppDriver.idle(1000)
        assertEquals(listOf("@Po", "@Pr", "@Pa", "@B2", "@B0"), device.received)
        assertTrue(b.rbAudioSense.isChecked && !b.rbTrigger.isChecked)
        assertEquals(View.VISIBLE, b.audioSenseContentGroup.visibility)
    }

    @Test
    fun triggerRowHidesWhileDisconnectedAndWhenTheModelLacksATrigger() {
        val main = AppDriver.start().get()
        // The lambda opens Settings again on each call, so it reads the row as the page now shows
        // it.
        val trigger = { powerPage(main).requireView().findViewById<View>(R.id.cvTrigger).visibility }
        assertEquals(View.GONE, trigger())
        // The model options are changed before connecting, and the row must still be hidden once
        // connected.
        StandInSubwoofer.all()[0].modelOptions = "011"
        AppDriver.connect(main)
        assertEquals(View.GONE, trigger())
    }

    @Test
    fun factoryResetSendsRsThenReadsEveryStatusBack() {
        val device = StandInSubwoofer.all()[0]
        device.volume = 37
        val main = AppDriver.connect(AppDriver.start().get())
        // Set on the app side only, so an empty value after the reset shows that the app cleared
        // it.
        StateManager.appState.supportState.name = "Dealer"
        device.received.clear()
        powerPage(main).viewDataBinding.tvResetToDefault.performClick()
        yes()
        assertEquals("@RS", device.received.first())
        // The wait ends only when the device has been asked for "@Sy" and the loading dialog has
        // closed. The app's volume then reads 50, not the 37 the device held before.
        assertTrue(AppDriver.idleUntil(20_000) { device.received.contains("@Sy") && main.loadingDialogClosed })
        assertEquals(50, SubWoofer.sharedInstance.volume)
        assertEquals("", StateManager.appState.supportState.name)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }

    companion object {
        /**
         * Needs a dialog to have been shown since the shadow was last reset. The idle lets the
         * click's work run before the caller checks its result.
         */
        fun yes() {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppDriver.idle()
        }

        fun openSettings(main: MainActivity): SettingsFragment {
            AppDriver.click(main.window.decorView, R.id.ll_settings)
            AppDriver.idle(500)
            return AppDriver.currentFragment(main) as SettingsFragment
        }

        /** The page the ViewPager shows: FragmentPagerAdapter makes only its menu visible. */
        fun shownPage(settings: SettingsFragment): Fragment = settings.childFragmentManager.fragments.single { it.isMenuVisible }

        /**
         * Assumes Power Control is the page shown when Settings opens, which the first test
         * checks.
         */
        fun powerPage(main: MainActivity) = shownPage(openSettings(main)) as PowerControlFragment
    }
}
