package app.quarato.in.utility;

import android.content.Context;
import android.util.Log;

import app.quarato.in.myapplication.BuildConfig;

/**
 * Debug-only tools. The Stetho inspector is installed only in debug builds that carry it;
 * release builds do nothing.
 */
public class DevDebugUtils {

    public static void installStetho(Context context) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        try {
            Class.forName("com.facebook.stetho.Stetho")
                    .getMethod("initializeWithDefaults", Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            Log.d("DevDebugUtils", "Stetho not available");
        }
    }
}
