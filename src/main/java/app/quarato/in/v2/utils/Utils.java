package app.quarato.in.v2.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.routes.TimeSlot;

public class Utils {

    private static final String DEEP_LINK_SCHEME = "com.belnoren://";

    public static boolean areLocationsSame(double lat1, double lng1, double lat2, double lng2) {
        return Double.compare(lat1, lat2) == 0 && Double.compare(lng1, lng2) == 0;
    }

    /** Distance in metres. */
    public static float distFrom(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static boolean isPointOnePositionHigherThanPointTwo(LatLng pointOne, LatLng pointTwo) {
        return pointOne.latitude > pointTwo.latitude;
    }

    public static boolean isMapPolylineAllowed(List<LatLng> points) {
        return points != null && !points.isEmpty()
                && (!app.quarato.in.utility.Utils.belowK() || points.size() <= AppConfig.getInstance().getMapsRoutePointLimit());
    }

    public static boolean isValidGoogleDirectionsDistanceText(GoogleDirectionResponse response) {
        return response != null && !TextUtils.isEmpty(response.getDistance());
    }

    /** True when the slot's offer is a cashback offer. */
    public static boolean isSlotCashbackEligible(TimeSlot slot) {
        return slot != null && slot.trip != null && slot.trip.offer != null && slot.trip.offer.text != null
                && slot.trip.offer.text.toLowerCase(Locale.ENGLISH).contains("cashback");
    }

    /** Text in bold; text holding HTML tags is rendered as HTML instead. */
    public static Spanned makeTextBold(String text) {
        String value = text == null ? "" : text;
        if (value.contains("<")) {
            return UiUtil.fromHtml(value);
        }
        return makeTextBold(value, 0, value.length());
    }

    /** Text with the characters from start (inclusive) to end (exclusive) in bold. */
    public static Spanned makeTextBold(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int from = Math.max(0, Math.min(start, spannable.length()));
        int to = Math.max(from, Math.min(end, spannable.length()));
        spannable.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The whole text in the given Typeface style. */
    public static Spannable formatTextStyle(String text, int style) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new StyleSpan(style), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The text, or only the part matching highlight when one is given, in the color. */
    public static Spannable formatTextColor(String text, int color, String highlight) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int start = 0;
        int end = spannable.length();
        if (!TextUtils.isEmpty(highlight) && spannable.toString().contains(highlight)) {
            start = spannable.toString().indexOf(highlight);
            end = start + highlight.length();
        }
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** e.g. "Via Sector 18 · 12 stops · 24 km"; missing parts are left out. */
    public static String getRouteExpInfoText(String via, int numOfStops, int routeLengthInKm) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(via)) {
            parts.add("Via " + via);
        }
        if (numOfStops > 0) {
            parts.add(numOfStops + (numOfStops == 1 ? " stop" : " stops"));
        }
        if (routeLengthInKm > 0) {
            parts.add(routeLengthInKm + " km");
        }
        return TextUtils.join(" \u00B7 ", parts);
    }

    /** Appends the query to the URL with '?' or '&'. */
    public static String getUrlWithQueryParams(String url, String queryParams) {
        if (TextUtils.isEmpty(queryParams) || url == null) {
            return url;
        }
        String query = queryParams.startsWith("?") || queryParams.startsWith("&") ? queryParams.substring(1) : queryParams;
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    public static Intent getCallIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent getExploreRoutesWebViewIntent(Context context, String source) {
        String url = getUrlWithQueryParams(AppConfig.getInstance().getExploreRoutesWebViewUrl(), "platform=Android");
        return WebViewActivity.getActivityIntent(context, url, false, source);
    }

    /** Opens an app deep link in the app, any other URL in the web view. */
    public static void handleActionUrl(Activity activity, String url, String source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(DEEP_LINK_SCHEME)) {
            ActionUtility.processDeepLink(activity, url, source);
        } else {
            activity.startActivity(WebViewActivity.getActivityIntent(activity, url, false, source));
        }
    }

    public static void openNavigationInExternalApp(Context context, double lat, double lng, String name) {
        Uri uri = Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + Uri.encode(name == null ? "" : name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://www.google.com/maps/dir/?api=1&travelmode=walking&destination=" + lat + "," + lng));
        }
        context.startActivity(intent);
    }

    public static int getIconForWebviewMenuItem(String type) {
        String value = type == null ? "" : type.toUpperCase(Locale.ENGLISH);
        if (value.contains("ROUTE")) return R.drawable.ic_routes;
        if (value.contains("PASS") || value.contains("SUBSCRIPTION")) return R.drawable.ic_belnoren_pass;
        if (value.contains("WALLET")) return R.drawable.ic_wallet;
        if (value.contains("OFFER") || value.contains("PROMO")) return R.drawable.ic_promotions;
        if (value.contains("REFER")) return R.drawable.ic_refer;
        if (value.contains("NOTIFICATION")) return R.drawable.ic_notifications;
        return R.drawable.ic_help;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasSoftNavBar(Context context, Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static int navigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Replaces "%s" in the text with the refer id, or appends the id on a new line. */
    public static String formatReferTextForReferId(String text, String referId) {
        return fill(text, referId);
    }

    /** Replaces "%s" in the text with the link, or appends the link on a new line. */
    public static String formatReferTextForReferUrl(String text, String url) {
        return fill(text, url);
    }

    private static String fill(String text, String value) {
        String base = text == null ? "" : text;
        String insert = value == null ? "" : value;
        if (base.contains("%s")) {
            return base.replace("%s", insert);
        }
        return insert.isEmpty() ? base : base + "\n" + insert;
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Ten digits, not starting with 0. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("[1-9][0-9]{9}");
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** MALE, FEMALE or OTHERS from a sign-in provider's value; null stays null. */
    public static String getGenderFromExternalSource(String gender) {
        if (gender == null) {
            return null;
        }
        switch (gender.trim().toUpperCase(Locale.ENGLISH)) {
            case "M":
            case "MALE":
                return "MALE";
            case "F":
            case "FEMALE":
                return "FEMALE";
            default:
                return "OTHERS";
        }
    }

    public static boolean isNetworkError(String code) {
        return NetworkUtils.CODE_NO_INTERNET.equals(code) || NetworkUtils.CODE_TIMED_OUT.equals(code);
    }

    public static String getPassType(boolean trialPass) {
        return trialPass ? "Trial" : "Regular";
    }

    /** e.g. "Trial_5" or "Regular_40". */
    public static String getPlanId(boolean trialPass, int ridesCount) {
        return getPassType(trialPass) + "_" + ridesCount;
    }

    /** The email addresses of the Google accounts on the device. */
    public static List<String> getUserEmails(Context context) {
        List<String> emails = new ArrayList<>();
        try {
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    emails.add(account.name);
                }
            }
        } catch (SecurityException ignored) {
        }
        return emails;
    }

    public static String getEncodedString(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        return URLEncoder.encode(value, "UTF-8");
    }

    public static String getEncodedStringWithFallback(String value, String fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return fallback;
        }
    }

    public static String getDecodedString(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        return URLDecoder.decode(value, "UTF-8");
    }

    /** Offers the Play services fix when they are missing or out of date. */
    public static void checkPlayServiceAvailability(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result) && !activity.isFinishing()) {
            availability.getErrorDialog(activity, result, 0).show();
        }
    }

    @SuppressWarnings("deprecation")
    public static int getPlayServicesVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static Bundle getBundleFromMap(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }
}
