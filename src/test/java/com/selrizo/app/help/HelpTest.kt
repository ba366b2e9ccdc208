/*
 * Checks that the options menu's help item on each screen, and a Help list entry, start
 * HelpActivity with the right asset page. The test walks Volume, Crossover, Settings and its
 * second tab, then the Help list's tone sweep item, collecting each started intent. Each intent is
 * then used to build a HelpActivity. Its WebView must hold exactly the HTML that getHtmlFile reads
 * for that file name.
 */
package com.selrizo.app.help

import android.content.Intent
import android.webkit.WebView
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.settings.SettingsTest
import com.selrizo.app.ui.activity.HelpActivity
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.HelpFragment
import com.selrizo.app.util.getHtmlFile
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 22: each screen's "?" item and the drawer's Help list open HelpActivity on their page from assets. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * Clicks the menu's help item and returns the intent it started, so each screen's page is
     * captured right after it is shown.
     */
    private fun helpPage(main: MainActivity): Intent {
        shadowOf(main).clickMenuItem(R.id.mnu_help)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun helpMenuAndHelpListShowTheScreensPage() {
        val main = AppDriver.start().get()
        val decor = main.window.decorView
        val opened = mutableListOf<Intent>()
        opened += helpPage(main)
        AppDriver.click(decor, R.id.ll_cross_over)
        opened += helpPage(main)
        val settings = SettingsTest.openSettings(main)
        opened += helpPage(main)
        // Tapping the second tab changes the Settings page, and its help item must follow; the
        // idle lets the switch finish.
        settings.viewDataBinding.settingsTabLayout.getTabAt(1)!!.view.performClick()
        AppDriver.idle(500)
        opened += helpPage(main)
        AppDriver.click(decor, R.id.ll_help)
        (AppDriver.currentFragment(main) as HelpFragment).viewDataBinding.tvToneSweep.performClick()
        opened += shadowOf(main).nextStartedActivity
        assertEquals(listOf("Volume_w_THX.html", "Crossover_Setup.html", "Power_Option.html", "Subwoofer.html", "AudioSweep.html"),
            opened.map { it.getStringExtra("help_file_name") })

        for (intent in opened) {
            assertEquals(HelpActivity::class.java.name, intent.component!!.className)
            // Each intent is replayed into a real HelpActivity, since the file name alone does not
            // prove the page is loaded.
            val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
            val shown = shadowOf(help.findViewById<WebView>(R.id.wv_help)).lastLoadDataWithBaseURL
            assertEquals(help.getHtmlFile(intent.getStringExtra("help_file_name")!!), shown.data)
        }
    }
}
