package app.quarato.in.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.quarato.in.v3.common.base.LocaleUtilsKt;

public class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnNewThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static boolean belowK() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Amount with the region's currency symbol; decimals only when not whole, e.g. "₹40", "₹40.50". */
    public static String formatCurrency(double amount) {
        return LocaleUtilsKt.getLocale().getCurrencySymbol() + formatAmountWithoutCurrencySymbol(amount);
    }

    /** Amount with the currency symbol, rounded to whole units, e.g. "₹41". */
    public static String formatPrice(double amount) {
        return LocaleUtilsKt.getLocale().getCurrencySymbol() + Math.round(amount);
    }

    public static String formatAmountWithoutCurrencySymbol(double amount) {
        if (amount == Math.rint(amount)) {
            return String.valueOf((long) amount);
        }
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** The date the given number of days from now. */
    public static Date getExpiryDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static boolean checkIfSameDayBooking(long bookingTime) {
        Calendar booking = Calendar.getInstance();
        booking.setTimeInMillis(bookingTime);
        return DateTimeUtils.isSameDay(booking, Calendar.getInstance());
    }

    /** Before noon. */
    public static boolean checkMorningHours(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) < 12;
    }

    /** Now is between 9:00 and 18:00. */
    public static boolean checkOfficeHours() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 9 && hour < 18;
    }

    /** "k1=v1&k2=v2" with URL-encoded values, in the map's order. */
    public static String convertMaptoKeyValue(Map<String, ?> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=');
            try {
                builder.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /** "100,500,1000" to {100, 500, 1000}; blank or bad entries are skipped. */
    public static int[] parsetoIntArray(String csv) {
        List<Integer> values = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                try {
                    values.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isStringNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String getConvertedEmailForClevertapProfile(Context context, String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ENGLISH);
    }

    public static Loader getLoaderOfType(Activity activity, int type, String message, String title) {
        return new Loader(activity, type, message, title);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean packageExists(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Address geocode(Context context, double lat, double lng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Never null; its fields are null when the place can't be looked up. */
    public static GeoLocation getLocationDetailsFromLatLng(Context context, double lat, double lng) {
        Address address = geocode(context, lat, lng);
        if (address == null) {
            return new GeoLocation(null, null);
        }
        String locality = address.getSubLocality() != null ? address.getSubLocality() : address.getLocality();
        return new GeoLocation(locality, address.getLocality());
    }

    /** The first address line of a place, or null. */
    public static String getNameFromLatLng(Context context, double lat, double lng) {
        Address address = geocode(context, lat, lng);
        if (address == null) {
            return null;
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }
}
