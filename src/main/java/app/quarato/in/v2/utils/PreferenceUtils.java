/*
 * Wraps the default SharedPreferences with a single untyped setter, typed getters, and removal of
 * one key or all keys. Every getter returns its default when the Context is null.
 */
package app.quarato.in.v2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    /**
     * These keys name values in the default preference file. Changing a key's string leaves data
     * already stored under the old key out of reach.
     */
    public final static String IS_DS_SCHEDULED = "is_ds_scheduled";
    public final static String DS_SESSION_COUNT = "ds_session_count";
    public final static String KEY_DEBUG_BASE_URL = "debug_base_url";
    public final static String KEY_TRACK_BELNOREN_ERROR_RETRY_COUNT = "track_belnoren_error_retry_count";


    public final static String KEY_BELNOREN_PASS_TXN_ID = "sp_id";
    public final static String LAST_APP_OPEN = "last_app_open";
    public final static String IS_TRAFFIC_ENABLED = "is_traffice_enabled";

    public final static String MANDATORY_PERMISSION_DO_NOT_ASK_AGAIN = "mandatory_permission_do_not_ask_again";
    public final static String CURRENT_PENDING_ALARM_DATA = "current_pending_alarms_data";
    public final static String CURRENT_PENDING_ALARM_TIME = "current_pending_alarms_time";

    public final static String ENCRYPTED_REFERRAL_ID = "encrypted_referral_id";
    public final static String LAST_REFERRAL_EARNING_SHOWN = "last_referral_earning_shown";
    public final static String SUBSCRIPTION_HELP_OVERLAY_SHOWN = "subscription_overlay_shown";

    /**
     * Removes every key in the default preferences. commit() writes synchronously, so the data is
     * gone when this returns.
     */
    public static void clear(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Writes only when the key is present, and removes it synchronously with commit().
     */
    public static void clear(Context context, String key){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(preferences.contains(key)){
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Stores String, Long, Integer or Boolean values under the key. Any other type, or null,
     * matches no branch, so nothing is written, although apply() still runs.
     */
    public static void set(Context context, String key, Object value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if(value instanceof String){
            editor.putString(key, (String) value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long) value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer) value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }
        // apply() saves to disk in the background, but reads through SharedPreferences see the new
        // value at once.
        editor.apply();
    }

    public static String getStringPrefs(Context context, String key){
        return getStringPrefs(context, key, "");
    }

    /**
     * The default is the empty string. A key stored as a different type makes SharedPreferences
     * throw ClassCastException.
     */
    public static String getStringPrefs(Context context, String key, String defaultValue){
        if(context == null)
            return defaultValue;

        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getIntPrefs(Context context, String key){
        return getIntPrefs(context, key, 0);
    }

    public static int getIntPrefs(Context context, String key, int defValue){
        if(context == null)
            return defValue;

        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }


    /**
     * The default is false.
     */
    public static Boolean getBooleanPrefs(Context context, String key){
        return getBooleanPrefs(context, key, false);
    }

    public static Boolean getBooleanPrefs(Context context, String key, Boolean defValue){
        if(context == null)
            return defValue;

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * The default is 0L. A value stored by set as an Integer must be read with getIntPrefs,
     * because reading it as a long throws.
     */
    public static long getLongPrefs(Context context, String key){
        return getLongPrefs(context, key, 0L);
    }

    public static long getLongPrefs(Context context, String key, long defValue){
        if(context == null)
            return defValue;

        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }
}
