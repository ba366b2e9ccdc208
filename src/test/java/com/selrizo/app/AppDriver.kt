package com.selrizo.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.AppState
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.activity.SplashScreenActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as its user does: from the launcher activity, through the screens, to the stand-in subwoofer. */
object AppDriver {

    /** Runs the main looper for [ms] of clock time, letting background threads (doAsync, Schedulers.io) finish in between. */
    fun idle(ms: Long = 200) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50L)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    /** Starts the launcher activity, lets [onSplash] act on it, and follows it to MainActivity. */
    fun start(onSplash: (ActivityController<SplashScreenActivity>) -> Unit = {}): ActivityController<MainActivity> {
        // The app's singletons live as long as the test JVM's sandbox: give each test a fresh app
        BLECentral.sharedInstance = BLECentral()
        BLECommand.sharedInstance = BLECommand()
        SubWoofer.sharedInstance = SubWoofer(name = "", uuid = "")
        StateManager.appState = AppState()
        // RxAndroid keeps one main-thread Handler, bound to the main looper's queue of the first test: bind it anew
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        onSplash(splash)
        var next: Intent? = null
        for (i in 0 until 200) {
            idle(50)
            next = shadowOf(splash.get()).nextStartedActivity
            if (next != null) break
        }
        requireNotNull(next) { "the splash screen did not open the main screen" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Idles up to [ms] until [done] holds. */
    fun idleUntil(ms: Long, done: () -> Boolean): Boolean {
        var left = ms
        while (left > 0 && !done()) { idle(100); left -= 100 }
        return done()
    }

    /** The device list rows whose action reads [action] (Connect, Disconnect, rescan). */
    fun rows(main: MainActivity, action: String): List<TextView> {
        val list = find<RecyclerView>(main.window.decorView, R.id.rv_devices)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_action) }.filter { it.text.toString() == action }
    }

    /** Opens the device sheet (which scans) and waits for the rows with a Connect action. */
    fun scan(main: MainActivity): List<TextView> {
        val on = find<CompoundButton>(main.window.decorView, R.id.sb_on)
        if (!on.isChecked) { on.isChecked = true; idle() }
        click(main.window.decorView, R.id.iv_down_arrow)
        idleUntil(15_000) { rows(main, "Connect").isNotEmpty() }
        return rows(main, "Connect")
    }

    /** Scans, taps Connect on the first row and waits until the loading dialog has closed on the device's settings. */
    fun connect(main: MainActivity): MainActivity {
        val row = scan(main).first()
        check(row.performClick())
        check(idleUntil(40_000) { main.loadingDialogClosed && BLECentral.sharedInstance.activePeripheral?.isConnected() == true }) { "not connected" }
        idle(1000)
        return main
    }

    fun <T : View> find(root: View, id: Int): T = requireNotNull(root.findViewById<T>(id)) { "no view ${root.resources.getResourceEntryName(id)}" }

    fun click(root: View, id: Int) {
        check(find<View>(root, id).performClick()) { "no click listener on ${root.resources.getResourceEntryName(id)}" }
        idle()
    }

    fun currentFragment(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.frame_layout)

    /** Every text shown under [root], in layout order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
