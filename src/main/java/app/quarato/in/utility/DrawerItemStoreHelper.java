package app.quarato.in.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Caches the server's drawer items and remembers which "new" items the user has tapped.
 */
public class DrawerItemStoreHelper {

    private static final String PREFS = "drawer_items";
    private static final String KEY_DATA = "data";
    private static final String KEY_NEEDS_REFRESH = "needs_refresh";
    private static final String KEY_TAPPED_PREFIX = "tapped_";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True while cached items exist and no refresh was asked for since they were saved. */
    public static boolean useCache(Context context) {
        SharedPreferences prefs = prefs(context);
        return !prefs.getBoolean(KEY_NEEDS_REFRESH, false) && !TextUtils.isEmpty(prefs.getString(KEY_DATA, null));
    }

    public static void saveNavigationDrawerData(Context context, String data) {
        prefs(context).edit().putString(KEY_DATA, data).putBoolean(KEY_NEEDS_REFRESH, false).apply();
    }

    public static String retrieveNavigationDrawerData(Context context) {
        return prefs(context).getString(KEY_DATA, null);
    }

    public static void triggerNeedToRefreshDrawerItems(Context context) {
        prefs(context).edit().putBoolean(KEY_NEEDS_REFRESH, true).apply();
    }

    public static boolean hasUserTappedOnNewItem(Context context, int itemId) {
        return prefs(context).getBoolean(KEY_TAPPED_PREFIX + itemId, false);
    }

    public static void setOnUserTapOfNewItem(Context context, int itemId) {
        prefs(context).edit().putBoolean(KEY_TAPPED_PREFIX + itemId, true).apply();
    }
}
