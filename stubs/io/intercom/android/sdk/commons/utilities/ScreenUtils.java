// Stand-in for the Intercom SDK's screen helper.
package io.intercom.android.sdk.commons.utilities;

import android.content.Context;

public class ScreenUtils {
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
