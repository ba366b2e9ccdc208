/*
 * Walks the saved-settings flow of the Subwoofer tab. Device values are saved under two names, the
 * device is then changed, and a saved file is picked from SavedFilesListActivity and sent back.
 * The list activity is built by hand from the intent the tab started, and its result is handed
 * back through Robolectric. A second test feeds the list a cut-short JSON file and watches
 * RxJava's global error hook for a crash.
 */
package com.selrizo.app.settings

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrizo.app.AppDriver
import com.selrizo.app.R
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.SavedFilesListActivity
import com.selrizo.app.ui.fragment.SubwooferFragment
import com.selrizo.app.util.StateManager
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 20: save the settings under a name, list, delete, choose a file and send it back to the subwoofer. */
@RunWith(RobolectricTestRunner::class)
class SavedFilesTest {

    /**
     * RecyclerView creates its rows only during layout, so this forces a 1080 x 1080 pass. Rows
     * that do not fit in that area are not returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        val size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 1080, 1080)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_file_name).text.toString()

    @Test
    fun savedFileIsListedDeletedOrChosenAndSentBackToTheSubwoofer() {
        val device = StandInSubwoofer.all()[0]
        // These are the values the device holds at save time. The end of the test expects them
        // back on the device after the send.
        device.volume = 41; device.crossover = 20; device.phase = 7; device.timeout = 2; device.delay = 256
        val main = AppDriver.connect(AppDriver.start().get())
        val settings = SettingsTest.openSettings(main)
        settings.viewDataBinding.settingsTabLayout.getTabAt(1)!!.view.performClick()
        AppDriver.idle(500)
        val b = (SettingsTest.shownPage(settings) as SubwooferFragment).viewDataBinding
        // An empty name is refused with a toast and no confirmation
        ShadowAlertDialog.reset()
        b.tvSave.performClick()
        assertEquals(main.getString(R.string.invalid_filename), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        for (file in listOf("Living", "Den")) {
            b.etFileName.setText(file)
            b.tvSave.performClick()
            SettingsTest.yes()
            assertEquals(main.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast())
            assertEquals("", b.etFileName.text.toString())
        }

        // The device drifts away from the saved settings
        device.volume = 10; device.crossover = 3; device.phase = 0; device.timeout = 0; device.delay = 0

        b.tvLoadFile.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val listActivity = Robolectric.buildActivity(SavedFilesListActivity::class.java, request.intent).setup().get()
        val list = listActivity.findViewById<RecyclerView>(R.id.rvSavedFiles)
        assertTrue(AppDriver.idleUntil(5_000) { rows(list).size == 2 && name(rows(list)[0]).isNotEmpty() })
        // Only the first four characters are compared, since the listed name carries more after
        // the typed name. Sorting removes any dependence on list order.
        assertEquals(listOf("Den_", "Livi"), rows(list).map { name(it).take(4) }.sorted())
        // Edit mode: the remove icon deletes the file once confirmed
        shadowOf(listActivity).clickMenuItem(R.id.mnu_edit)
        rows(list).single { name(it).startsWith("Den_") }.findViewById<View>(R.id.iv_remove).performClick()
        SettingsTest.yes()
        assertEquals(listOf("Livi"), rows(list).map { name(it).take(4) })
        // The deletion removes the file from the app's private saved_settings directory, not just
        // the row.
        assertEquals(1, main.getDir("saved_settings", Context.MODE_PRIVATE).listFiles()!!.size)
        // Choosing the file returns it to the Subwoofer tab
        rows(list)[0].performClick()
        // The list activity was not launched by the shadow, so its result is passed to the main
        // activity by hand with the original request intent.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(listActivity).resultIntent)
        AppDriver.idle()
        assertTrue(b.etLoadedFileName.text.startsWith("Living_"))

        b.tvSend.performClick()
        SettingsTest.yes()
        assertEquals(main.getString(R.string.load_success_message), ShadowToast.getTextOfLatestToast())
        // A command starting with "@E9" as the last one received marks the end of the send. The
        // device values and the app's state are then checked against the saved ones.
        assertTrue(AppDriver.idleUntil(20_000) { device.received.last().startsWith("@E9") })
        assertEquals(listOf(41, 256, 20, 7, 2), listOf(device.volume, device.delay, device.crossover, device.phase, device.timeout))
        assertEquals(41, StateManager.appState.SubWooferState.volume)
        assertEquals(20, StateManager.appState.settingsState.timeOut)
    }

    @Test
    fun unreadableSavedFileDoesNotCrashTheList() {
        val main = AppDriver.start().get()
        File(main.getDir("saved_settings", Context.MODE_PRIVATE), "Cut_short").writeText("{\"volumeState\":")
        var crash: Throwable? = null
        // The error handler is process-wide, so it is reset in finally for the tests that follow.
        RxJavaPlugins.setErrorHandler { crash = it }
        try {
            Robolectric.buildActivity(SavedFilesListActivity::class.java).setup()
            AppDriver.idle(1000)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertNull(crash)
    }
}
