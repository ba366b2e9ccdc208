package com.selrizo.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.activity.SplashScreenActivity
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

    /** Starts the launcher activity and follows it to MainActivity. */
    fun start(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var next: Intent? = null
        for (i in 0 until 200) {
            idle(50)
            next = shadowOf(splash.get()).nextStartedActivity
            if (next != null) break
        }
        requireNotNull(next) { "the splash screen did not open the main screen" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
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
