/*
 * Schedules a loading dialog with a timeout on the main thread. run posts two independent timers,
 * both counted in seconds from the call. One shows a dialog with text after startDelay. The other,
 * after delay, replaces the dialog with one showing failureText and closes that one three seconds
 * later through closeLoadingDialog. MainActivity's loadingDialogClosed flag links the two timers:
 * the failure path runs only if the flag is still false when the timeout fires.
 */
package com.selrizo.app.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager

internal class LoadingDialogTask(
    private val activity: MainActivity,
    private val text: String,
    private val startDelay: Int,
    private val failureText: String,
    private val delay: Int
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).postDelayed({
            activity.runOnUiThread {
                try {
                    // Cleared before showing so the timeout path treats this dialog as open.
                    activity.loadingDialogClosed = false
                    activity.loadingDialog = activity.setProgressDialog(activity, text)
                    activity.loadingDialog.show()
                } catch (e: IllegalArgumentException) {
                    // Showing a dialog for an activity whose window is gone throws these; they are
                    // logged and no dialog is shown.
                    e.printStackTrace()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
        },(startDelay * 1000).toLong())

        // Example: startDelay 1 and delay 10 show the dialog at 1 s, check the flag at 10 s and
        // close the failure dialog at 13 s. If delay is not above startDelay, the check runs
        // before the dialog is shown. The handler is kept on the activity as
        // progressWindowTimeoutHandler.
        activity.progressWindowTimeoutHandler = Handler(Looper.getMainLooper())
        activity.progressWindowTimeoutHandler.postDelayed({
            if (!activity.loadingDialogClosed) {
                activity.runOnUiThread {
                    Log.d(activity.Tag, "Closing the dialog due to timeout")
                    try {
                        activity.loadingDialog.dismiss()
                        activity.loadingDialog = this.activity.setProgressDialog(this.activity, failureText)
                        activity.loadingDialog.show()

                        Handler(Looper.getMainLooper()).postDelayed({
                            Log.d(activity.Tag, "Closing the new dialog")
                            activity.closeLoadingDialog()
                        },3000)

                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    }
                }
            }
        },(delay * 1000).toLong())
    }
}
