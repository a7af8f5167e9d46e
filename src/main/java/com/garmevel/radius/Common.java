package com.garmevel.radius;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Wraps device facts and two kinds of SharedPreferences files: the main file, and analytics files
 * named by the caller.
 */
class Common
{
    /**
     * Get the max size (in bytes) of a transmission for the selected profile
     * @param profileStr Profile we're inquiring about.
     * @return Maximum size (in bytes) for a transmission under this profile.
     */
    static native int getMaxPayloadSizeBytes(String profileStr);

    /**
     * Get the version string.
     * @return Platform version.
     */
    static native String getVersion();

    /**
     * Clear any pending tones in the Tx queue
     */
    native void clearPendingTx();


    /**
     * Checks whether the native engine is initialized.
     * @return True if initialized.
     */
    native boolean isInitialized();

    /**
     * Filename for shared preferences
     */
    private String mSharedPrefLocation = "GARMEVEL-Core-data";
    private Context mContext;

    Common(Context context) {
        mContext = context;
    }

    // this searches a different Shared Prefs File and returns all of the keys
    String[] getAnalyticsSharedPrefKeys(String sharedPrefKeys) {

        // An empty or missing file yields an empty array.
        Map<String, ?> allEntries = mContext.getSharedPreferences(sharedPrefKeys, Context.MODE_PRIVATE).getAll();

        return Arrays.copyOf(allEntries.keySet().toArray(), allEntries.keySet().toArray().length, String[].class);

    }

    // this searches a different Shared Prefs File and returns the string that is saved (default is "")
    String getAnalyticsStringFromSharedPrefs(String key, String analyticsSharedPrefKeys) {


            return mContext.getSharedPreferences(analyticsSharedPrefKeys, Context.MODE_PRIVATE).getString(key, "");

    }

    /**
     * Default in/out of main shared preferences file
     */
    boolean getBoolFromSharedPrefs(String key)
    {
        SharedPreferences sp = mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Gets the unique identifier for this installation.
     * @return An string GUID.
     */
    String getInstallId()
    {
        // The id is created on the first call that finds no stored value, then reused. Clearing
        // the preference file produces a new id.
        String id = getStringFromSharedPrefs("systeminfo.installID");
        if (id.isEmpty())
        {
            id = UUID.randomUUID().toString();
            // apply() updates the in-memory preferences at once, so the next read in this process
            // already sees the id, even before the disk write finishes.
            putStringIntoSharedPrefs("systeminfo.installID", id);
        }
        return id;
    }

    String[] getSharedPrefKeys() {
        Map<String, ?> allEntries = mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE).getAll();

        return Arrays.copyOf(allEntries.keySet().toArray(), allEntries.keySet().toArray().length, String[].class);
    }

    Map<String, ?> getAllSharedPrefs() {
        Map<String, ?> allEntries = mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE).getAll();
        return allEntries;
    }

    String getStringFromSharedPrefs(String key)
    {
        SharedPreferences sp = mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Gets the manufacturer of the current device.
     * @return A string representing the manufacturer.
     */
    String getDeviceManufacture()
    {
        return Build.MANUFACTURER;
    }

    /**
     * Gets the model of the current device.
     * @return A string representing the model.
     */
    String getDeviceModel()
    {
        return Build.MODEL;
    }

    /**
     * Gets the current OS version.
     * @return A string representing the OS.
     */
    String getOSVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns whether or not we have microphone permission.
     * @return True if we have permission to read from the microphone.
     */
    boolean hasMicrophonePermission()
    {
        return (mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Gets whether or not the device is on mobile data.
     * @return A boolean as not the device is on mobile data.
     */
    boolean isMobileConnection() {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // no active network means no mobile connection
        return (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);

    }

    /**
     * Returns the version string for the platform SDK.
     * @return A string similar to "3.1.2".
     */
    String getPlatformSdkVersion()
    {
        // This is a fixed string and is independent of the native getVersion().
        return "1.2.0";
    }

    /**
     * Gets the UUID for this device, derived from the device's ANDROID_ID.
     * @return A GUID string.
     */
    String getUniqueDeviceId() {
        // Builds a name-based UUID from the ANDROID_ID bytes in the default charset, so the same
        // ANDROID_ID always gives the same UUID.
        return UUID.nameUUIDFromBytes(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes()).toString();
    }

    /**
     * Saves an analytics parameter into the given shared preferences file.
     */
    void putAnalyticsStringIntoSharedPrefs(String key, String value, String analyticsFilePrefKey) {

        // apply() writes to disk asynchronously and reports no failure, as do the other put and
        // remove methods.
        mContext.getSharedPreferences(analyticsFilePrefKey, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Associates the specified boolean value with key in the default shared preferences file.
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void putBoolIntoSharedPrefs(String key, boolean value)
    {
        mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Associates the specified string value with key in the default shared preferences file.
     * @param key The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void putStringIntoSharedPrefs(String key, String value)
    {
        mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    void removeAnalyticsPreference(String key, String analyticsSharedPrefKey) {

        mContext.getSharedPreferences(analyticsSharedPrefKey, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    void removePreference(String key) {
        mContext.getSharedPreferences(mSharedPrefLocation, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
