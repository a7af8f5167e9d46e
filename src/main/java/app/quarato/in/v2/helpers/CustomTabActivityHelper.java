package app.quarato.in.v2.helpers;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public class CustomTabActivityHelper {

    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
