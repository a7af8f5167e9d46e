/*
 * Supplies the backend base URL. While useMockBaseUrl is false, getUrl returns the locale
 * endpoint, and init and setUrl do nothing. When it is true, init must run first to store
 * MockBaseURL through SecurityUtil. getUrl then returns that stored debug URL, and setUrl can
 * replace it.
 */
package app.quarato.in.myapplication;

import android.content.Context;

import app.quarato.in.v2.utils.SecurityUtil;
import app.quarato.in.v3.common.base.LocaleUtilsKt;

public class UrlInjector {

    private final static String MockBaseURL = "https://consumer-backend.staging.example/";
    /**
     * Compile-time switch. With false, every method returns before touching SecurityUtil.
     */
    private final static boolean useMockBaseUrl = false;

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private UrlInjector() {

    }

    public static String getUrl(final Context context) {
        String currentBaseURL = LocaleUtilsKt.getLocalEndpoint();
        if (!useMockBaseUrl) {
            return currentBaseURL;
        }
        // A missing debug URL, or one equal to the locale endpoint, is treated as init not having
        // run, so getUrl fails loudly instead of silently using the regular endpoint.
        if (SecurityUtil.getDebugBaseUrl(context) == null || SecurityUtil.getDebugBaseUrl(context).equals(currentBaseURL))
            throw new IllegalStateException("Call init() method in MyApplication class first!");
        return SecurityUtil.getDebugBaseUrl(context);
    }

    public static void init(final Context context) {
        if (!useMockBaseUrl) {
            return;
        }
        SecurityUtil.setDebugBaseUrl(context, MockBaseURL);
    }

    public static void setUrl(String url, final Context context) {
        if (!useMockBaseUrl) {
            return;
        }
        SecurityUtil.setDebugBaseUrl(context, url);
    }


}
