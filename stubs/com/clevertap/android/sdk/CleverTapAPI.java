// Stand-in for the CleverTap analytics SDK: keeps the profile in memory and logs events locally; nothing is sent.
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI defaultInstance;

    private final Map<String, Object> profile = new HashMap<>();

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) defaultInstance = new CleverTapAPI();
        return defaultInstance;
    }

    public void enableDeviceNetworkInfoReporting(boolean value) {
    }

    public synchronized void onUserLogin(Map<String, Object> newProfile) {
        Object identity = newProfile.get("Identity");
        if (identity != null && !identity.equals(profile.get("Identity"))) profile.clear();
        profile.putAll(newProfile);
    }

    public synchronized void pushProfile(Map<String, Object> values) {
        profile.putAll(values);
    }

    public void pushFcmRegistrationId(String id, boolean register) {
    }

    public void setLocation(Location location) {
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        Log.d("CleverTap", profile.get("Identity") + " event " + eventName + " " + eventActions);
    }

    public void pushNotificationClickedEvent(Bundle extras) {
        if (extras != null) Log.d("CleverTap", "notification clicked " + extras.keySet());
    }

    void activityChanged(String activityName) {
        Log.d("CleverTap", "screen " + activityName);
    }
}
