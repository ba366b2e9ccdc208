package com.selrizo.app.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.selrizo.app.AppDriver
import com.selrizo.app.stub.StandInSubwoofer
import com.selrizo.app.ui.activity.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.math.cos
import kotlin.math.sin

// What a user does on the screens of jobs 9-15, for the screen tests.
internal val device: StandInSubwoofer get() = StandInSubwoofer.all()[0]

/** Starts the app with Bluetooth on and connects to the stand-in device. */
internal fun connected(): ActivityController<MainActivity> {
    return AppDriver.start().also { AppDriver.connect(it.get()) }
}

/** Opens a screen from its drawer row and returns the screen's view. */
internal fun open(main: MainActivity, row: Int): View {
    AppDriver.click(main.window.decorView, row)
    AppDriver.idle(500)
    return AppDriver.currentFragment(main)!!.requireView()
}

private fun touch(view: View, action: Int, x: Float = 1f, y: Float = 1f) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
}

/** Drags a gauge to the point of its arc at [degrees] (clockwise from 3 o'clock), then waits for the debounced send. */
internal fun drag(gauge: View, degrees: Double) {
    val x = (gauge.width / 2 + 100 * cos(Math.toRadians(degrees))).toFloat()
    val y = (gauge.height / 2 + 100 * sin(Math.toRadians(degrees))).toFloat()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { touch(gauge, it, x, y) }
    AppDriver.idle(1500)
}

/** Presses and releases a +/- area. */
internal fun press(area: View) {
    touch(area, MotionEvent.ACTION_DOWN)
    touch(area, MotionEvent.ACTION_UP)
    AppDriver.idle(1500)
}

/** Types [text] into a field and taps Done on the keyboard. */
internal fun type(field: EditText, text: String) {
    field.setText(text)
    field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    AppDriver.idle(1500)
}

internal fun click(root: View, id: Int) {
    root.findViewById<View>(id).performClick()
    AppDriver.idle(1000)
}

internal fun text(root: View, id: Int) = root.findViewById<android.widget.TextView>(id).text.toString()

internal fun shows(image: ImageView, drawable: Int) = shadowOf(image.drawable).createdFromResId == drawable
