// Stand-in for Firebase Crashlytics: keeps the user id and keys in memory and writes logs and recorded exceptions to logcat; nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, Object> customKeys = new LinkedHashMap<>();
    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, boolean value) {
        customKeys.put(key, value);
    }

    public void log(String message) {
        if (collectionEnabled) Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal for user " + userId + " " + customKeys, throwable);
    }
}
