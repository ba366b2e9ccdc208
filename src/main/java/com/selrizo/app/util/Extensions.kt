/*
 * Extension helpers for an Android app that store app state as JSON files in a private directory,
 * round and convert numbers, hide the keyboard, show alert dialogs and toasts, resolve theme
 * colors and read assets. saveFile writes a Gson-serialized AppState under the given name plus a
 * timestamp suffix. fetchAllFiles reads those files back as pairs of file name and parsed
 * AppState. removeFile deletes by the exact stored name, so it expects a name as returned by
 * fetchAllFiles. The dialog helpers act only when the Context is an Activity, and they skip
 * showing or dispatching callbacks once that activity is finishing.
 */
package com.selrizo.app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.selrizo.app.R
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.util.state.AppState
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Subdirectories are skipped, and every regular file's whole text is parsed as one AppState. The
 * list follows File.listFiles order, which Java does not guarantee to be sorted.
 */
fun Context.fetchAllFiles(): ArrayList<StateFile> {
    val directoryPath = getDir(Constants.FILES_DIR_NAME, Context.MODE_PRIVATE)
    val arrayList = ArrayList<StateFile>()
    for (file in directoryPath.listFiles()!!) {
        if (file.isFile) {
            val fileName = file.name
            val content = file.readText(charset = Charsets.UTF_8)
            val appState = Gson().fromJson(content, AppState::class.java)
            arrayList.add(StateFile(fileName, appState))
        }
    }
    return arrayList
}


/**
 * Each call appends the current timestamp, so saving the same name at different times creates
 * separate files rather than replacing one. Gson serialization and the write both sit inside the
 * try, and the method returns true only when the write completed.
 */
fun Context.saveFile(stateFile: StateFile): Boolean {
    val directoryPath = getDir(Constants.FILES_DIR_NAME, Context.MODE_PRIVATE)
    var isSaved = false
    val filePath = File(directoryPath, stateFile.name.uniqueName())
    try {
        val json = Gson().toJson(stateFile.appState)
        filePath.writeText(json)
        isSaved = true
    } catch (ex: IOException) {
        Log.e(this.javaClass.simpleName, ex.message)
    }
    return isSaved
}

/**
 * The name is used unchanged, without uniqueName, and the result is File.delete's result, which is
 * false when no such file exists.
 */
fun Context.removeFile(stateFile: StateFile): Boolean {
    var isRemoved = false
    val directoryPath = getDir(Constants.FILES_DIR_NAME, Context.MODE_PRIVATE)
    val filePath = File(directoryPath, stateFile.name)
    try {
        isRemoved = filePath.delete()
    } catch (ex: IOException) {
        Log.e(this.javaClass.simpleName, ex.message)
    }
    return isRemoved
}

/**
 * For example "run" becomes "run_" followed by the current time in Constants.SIMPLE_DATE_FORMAT
 * under the default locale. Two saves with the same base name within the format's smallest time
 * unit get the same path.
 */
fun String.uniqueName() = String.format(
    "%s_%s",
    this,
    SimpleDateFormat(Constants.SIMPLE_DATE_FORMAT, Locale.getDefault()).format(Date())
)

fun Double.roundTo(decimalPoints: Int): Double {
    // NaN maps to 0.0 instead of reaching BigDecimal.
    if (this.isNaN()) return 0.0
    // Going through toString rounds the printed decimal, so 2.675.roundTo(2) gives 2.68.
    // BigDecimal(2.675) would hold the exact binary value just below 2.675 and give 2.67.
    return BigDecimal(toString()).setScale(decimalPoints, RoundingMode.HALF_UP).toDouble()
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    // The token comes from the activity's root content view, and a missing InputMethodManager
    // makes this a no-op.
    inputMethodManager?.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).windowToken, 0)
}

fun Context.dialogSingleButton(title: String, content: String, positiveButton: String, dialogActionsInterface:
DialogActionsInterface) {
    if (this is Activity) {
        // The dialog is not cancelable, so it closes only through the button. Non-Activity
        // contexts show nothing.
        val builder = AlertDialog.Builder(this).setMessage(content).setCancelable(false)
            .setTitle(title)
            .setPositiveButton(
                positiveButton
            ) { dialog, _ ->
                if (!this.isFinishing) {
                    dialog.dismiss()
                    dialogActionsInterface.onPositiveAction()
                }
            }
        val dialog = builder.create()
        if (!isFinishing) dialog.show()
    }
}

fun Context.dialogTwoButton(
    title: String,
    content: String,
    negativeButton: String,
    positiveButton: String,
    dialogActionsInterface: DialogActionsInterface
) {
    var builder: AlertDialog.Builder? = null

    val aciPreferenceManager = ACIPreferenceManager.getInstance(this)
    // Only a themeMode of true picks the dark style, and a null manager or mode falls through to
    // the light style.
    val isDarkTheme = aciPreferenceManager?.themeMode

    if (this is Activity) {
        val positiveClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ ->
            if (!this.isFinishing) {
                dialog?.dismiss()
                dialogActionsInterface.onPositiveAction()
            }
        }
        if(isDarkTheme == true)
            builder = AlertDialog.Builder(this, R.style.AlertDialogDarkTheme)
        else
            builder = AlertDialog.Builder(this, R.style.AlertDialogLightTheme)
        builder.setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(positiveButton, positiveClickListener)
            .setNegativeButton(negativeButton) { dialog, _ ->
                if (!this.isFinishing) {
                    dialog?.dismiss()
                    dialogActionsInterface.onNegativeAction()
                }
            }
        if (!isFinishing) builder.show()
    }
}

/**
 * The attribute must point to a color resource. If it holds a literal color, resourceId is 0 and
 * getColor throws, so -1 is returned, which is the same int as Color.WHITE (0xFFFFFFFF).
 */
@ColorInt
fun Context.getAttributeColor(attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    val colorRes = typedValue.resourceId
    var color = -1
    try {
        color = ContextCompat.getColor(this, colorRes)
    } catch (e: Resources.NotFoundException) {
        Log.w("COLOR", "Not found color resource by id: $colorRes")
    }
    return color
}

/**
 * When the platform supplies the default toast view, its background is tinted black and its text
 * turned white. Without a view, the toast shows unstyled. The toast is returned so a caller can
 * cancel it early.
 */
fun Context.shortCustomToast(message: String): Toast {
    val toastDuration = Toast.LENGTH_SHORT
    val toast = Toast.makeText(this, message, toastDuration)
    val view = toast.view
    if (view != null) {
        val background = view.background
        background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        val text =
            view.findViewById<TextView>(android.R.id.message)
        text.text = message
        text.setTextColor(Color.WHITE)
    }
    toast.show()
    return toast
}

/**
 * Same styling as the String overload, but the text comes from a string resource and no toast is
 * returned.
 */
fun Context.shortCustomToast(messageId: Int) {
    val toastDuration = Toast.LENGTH_SHORT
    val toast = Toast.makeText(this, this.getString(messageId), toastDuration)
    val view = toast.view
    if (view != null) {
        val background = view.background
        background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        val text =
            view.findViewById<TextView>(android.R.id.message)
        text.text = this.getString(messageId)
        text.setTextColor(Color.WHITE)
    }
    toast.show()
}

fun Context.shortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.longToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.shortToast(messageId: Int) {
    val toast = Toast.makeText(
        this,
        this.getString(messageId),
        Toast.LENGTH_SHORT
    )
    toast.show()
}

fun Context.longToast(messageId: Int) {
    val toast = Toast.makeText(
        this,
        this.getString(messageId),
        Toast.LENGTH_LONG
    )
    toast.show()
}

/**
 * Reads the whole asset as UTF-8, and use closes the reader even if reading throws.
 */
fun Context.getHtmlFile(fileName: String) =
    InputStreamReader(assets.open(fileName), Charsets.UTF_8).use { it.readText() }

/**
 * The product is rounded to two decimals through roundTo, while toFeet divides by the same
 * constant and rounds to the nearest whole number.
 */
fun Int.toMeter() = (this * Constants.METER_MULTIPLIER).roundTo(2)
fun Double.toFeet() = (this / Constants.METER_MULTIPLIER).roundToInt()


fun Double.doSquare() = this * this
