package app.quarato.in.v2.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;

public class UiUtil {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /** The color of a "#RRGGBB"-style string, or the fallback when it is empty or malformed. */
    public static int getParsedColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int getPixelsFromDPs(Context context, int dps) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
                context.getResources().getDisplayMetrics()));
    }

    public static int getPixelsFromResource(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Side-strip color of a home ride card: the morning color for MORNING, else the evening one. */
    public static int getHomeCardSessionColor(String sessionType) {
        int color = "MORNING".equals(sessionType) ? R.color.home_card_morning : R.color.home_card_evening;
        return ContextCompat.getColor(MyApplication.getInstance(), color);
    }
}
