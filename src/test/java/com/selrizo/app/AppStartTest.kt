/*
 * Starts the app from SplashScreenActivity through AppDriver and checks that MainActivity opens
 * with VolumeFragment in its frame. This holds even when the splash screen is paused and stopped
 * for a while.
 */
package com.selrizo.app

import com.selrizo.app.ui.fragment.VolumeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensMainActivityWithVolumeScreen() {
        val main = AppDriver.start().get()
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }

    @Test
    fun leavingTheSplashScreenForAMomentStillOpensMainActivity() {
        // The splash screen is stopped for 300 ms of looper time and then brought back before the
        // driver waits for the next activity.
        val main = AppDriver.start { it.pause().stop(); AppDriver.idle(300); it.restart().start().resume() }.get()
        assertTrue(AppDriver.currentFragment(main) is VolumeFragment)
    }
}
