package app.quarato.in.v2.utils;

import android.content.Context;

import app.quarato.in.myapplication.BuildConfig;
import app.quarato.in.utility.DrawerItemStoreHelper;

/**
 * Runs once after the app is installed or updated: cached server drawer items are refreshed and
 * the running version is remembered.
 */
public class AppUpdateUtil {

    private static final String KEY_LAST_VERSION_CODE = "last_app_version_code";

    public static void checkAndUpdateAppVersion(Context context) {
        int lastVersion = PreferenceUtils.getIntPrefs(context, KEY_LAST_VERSION_CODE, 0);
        if (lastVersion != BuildConfig.VERSION_CODE) {
            DrawerItemStoreHelper.triggerNeedToRefreshDrawerItems(context);
            PreferenceUtils.set(context, KEY_LAST_VERSION_CODE, BuildConfig.VERSION_CODE);
        }
    }
}
