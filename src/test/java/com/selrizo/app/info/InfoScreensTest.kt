/*
 * Covers the Support, About and Legal screens. Support keeps the dealer's name and contact in
 * StateManager across visits. Its phone and mail icons start dial and mail intents built from the
 * shown text, and with no app to handle them it shows toasts. About shows the app version, and the
 * firmware revision only once a subwoofer is connected. Legal records EULA acceptance in
 * ACIPreferenceManager and hides Accept once it is read.
 */
package com.selrizo.app.info

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.selrizo.app.AppDriver
import com.selrizo.app.BuildConfig
import com.selrizo.app.R
import com.selrizo.app.settings.SettingsTest
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.fragment.LegalFragment
import com.selrizo.app.ui.fragment.SupportFragment
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.StateManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 21 (Support), 23 (About) and 24 (Legal / EULA). */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Test
    fun dealerDetailsAreKeptAndCallAndMailStartTheirIntents() {
        val main = AppDriver.start().get()
        val decor = main.window.decorView
        AppDriver.click(decor, R.id.ll_support)
        var b = (AppDriver.currentFragment(main) as SupportFragment).viewDataBinding
        b.ivEdit.performClick()
        assertTrue(b.etName.isEnabled && b.etContact.isEnabled)
        b.etName.setText("Hi-Fi Corner")
        b.etContact.setText("555 0199")
        // The second tap on the edit icon ends editing: both fields lock and the text is stored.
        b.ivEdit.performClick()
        assertFalse(b.etName.isEnabled || b.etContact.isEnabled)
        assertEquals("Hi-Fi Corner/555 0199", StateManager.appState.supportState.run { "$name/$contact" })
        // Opening Support again rebuilds the screen, so the fields below must come from the stored
        // state.
        AppDriver.click(decor, R.id.ll_support)
        b = (AppDriver.currentFragment(main) as SupportFragment).viewDataBinding
        assertEquals(listOf("Hi-Fi Corner", "555 0199"), listOf(b.etName.text.toString(), b.etContact.text.toString()))

        b.ivPhone.performClick()
        b.ivEmail.performClick()
        // nextStartedActivity hands back the latest intent first, so the two are reversed to match
        // the tap order. The dial number keeps only the digits of the shown phone.
        assertEquals(listOf("${Intent.ACTION_DIAL} ${b.tvPhone.text.filter { it.isDigit() }}", "${Intent.ACTION_SENDTO} ${b.tvEmail.text}"),
            List(2) { shadowOf(main).nextStartedActivity.run { "$action ${data!!.schemeSpecificPart}" } }.reversed())
        // With no mail or web app, tapping says so instead of closing the app
        shadowOf(main.application).checkActivities(true)
        // With checkActivities on, Robolectric fails intents that no activity can take, and the
        // screen must show a toast instead.
        b.ivEmail.performClick()
        assertEquals(main.getString(R.string.mail_unavailable), ShadowToast.getTextOfLatestToast())
        b.ivWeb.performClick()
        assertEquals(main.getString(R.string.web_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsAppVersionAndTheConnectedFirmwareRevision() {
        StandInSubwoofer.all()[0].firmware = "FW0013.07"
        val main = AppDriver.start().get()
        AppDriver.click(main.window.decorView, R.id.ll_about)
        assertTrue(AppDriver.texts(main.window.decorView).contains("App version 1.0.1 (2022011001)"))
        // Connecting while About is shown changes nothing on it; the screen is left and opened
        // again to show the revision.
        AppDriver.connect(main)
        AppDriver.click(main.window.decorView, R.id.ll_volume)
        AppDriver.click(main.window.decorView, R.id.ll_about)
        assertTrue(AppDriver.texts(main.window.decorView).contains("Firmware revision 3.07"))
    }

    @Test
    fun legalShowsItsTextAndAcceptingRecordsEulaRead() {
        assertFalse(BuildConfig.enableEula)
        val main = AppDriver.start().get()
        // The EULA screen is opened through the view model because enableEula is off in this
        // build.
        main.mViewModel.openLegalScreen()
        AppDriver.idle()
        assertTrue(AppDriver.currentFragment(main) is LegalFragment)
        assertEquals(main.getString(R.string.screen_eula_text), main.findViewById<TextView>(R.id.tv_eula_text).text.toString())
        // Cancel must not record acceptance; it only shows the toast.
        AppDriver.click(main.window.decorView, R.id.tv_eula_cancel)
        assertEquals("You must accept the EULA to continue", ShadowToast.getTextOfLatestToast())
        assertFalse(ACIPreferenceManager.getInstance(main)!!.eulaRead)
        AppDriver.click(main.window.decorView, R.id.tv_eula_accept)
        assertTrue(ACIPreferenceManager.getInstance(main)!!.eulaRead)
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
        // Once the EULA is read, opening it again shows the text without the Accept button.
        main.mViewModel.openLegalScreen()
        AppDriver.idle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_eula_accept).visibility)
    }
}
