/*
 * Holds one process-wide AppState in a companion object and persists it as Gson JSON in a private
 * app file. init should run before the state is read: it loads the file if one exists, or writes
 * the current defaults out if none does.
 */
package com.selrizo.app.util

import android.content.Context
import com.selrizo.app.util.state.AppState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.File

class StateManager {

    companion object {
        private const val fileName = "aci_state.json"
        var appState = AppState()
        fun init(context: Context) {
            val stateFile = File(context.filesDir, fileName)
            if (stateFile.exists()) {
                try {
                    context.openFileInput(fileName).use {
                        val data = it.readBytes().toString(Charsets.UTF_8)
                        appState = Gson().fromJson(data, AppState::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                try {
                    context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                        it.write(Gson().toJson(appState).toByteArray())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        /**
         * Serializes the current appState and overwrites the whole file, because MODE_PRIVATE
         * replaces the content instead of appending. Failures are printed and reported, not
         * thrown.
         */
        fun saveState(context: Context) {
            try {
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                    it.write(Gson().toJson(appState).toByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
