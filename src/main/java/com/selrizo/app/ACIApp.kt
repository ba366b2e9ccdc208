/*
 * Application entry point that initializes Firebase on process start, takes Crashlytics collection
 * from the build configuration, and offers a heuristic emulator check.
 */
package com.selrizo.app

import android.app.Application
import android.os.Build

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ACIApp : Application() {
    private lateinit var aciApp: ACIApp

    override fun onCreate() {
        super.onCreate()
        aciApp = this
        initFabric()
    }

    private fun initFabric() {
        // Firebase is initialized before the Crashlytics instance is requested below.
        FirebaseApp.initializeApp(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(BuildConfig.isCrashlyticsEnabled)
        // Uploads crash reports stored on the device from earlier sessions.
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    fun getACIApp(): ACIApp {
        return aciApp
    }

    fun isEmulator(): Boolean {
        // Matches known emulator fingerprints, models and makers; && binds tighter than ||, so
        // brand and device must both start with generic.
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }
}
