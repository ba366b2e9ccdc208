// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics, a crash-report service not served by any
// registry reached here): keeps the collection flag and writes recorded exceptions to the log instead of
// uploading them. Only the members this app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Reports are never stored, so there is nothing to send. */
    public void sendUnsentReports() {
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w("FirebaseCrashlytics", "Recorded exception", throwable);
        }
    }
}
