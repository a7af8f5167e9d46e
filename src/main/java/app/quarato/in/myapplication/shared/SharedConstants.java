/*
 * String constants grouped by prefix. KEY_ names fields of device details and an exception. PATH_
 * values name routes for home cards, tracking, feed refresh, network support, open-in-app, rebook
 * and error sync, with success and error variants for home cards and tracking. WEAR_ERROR_ values
 * are error codes for an empty feed, no internet, a disconnected device and a logged-out user.
 */
package app.quarato.in.myapplication.shared;

public class SharedConstants {
    public static final String TYPE_HOME_CARDS = "HomeCards";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_BOARD = "board";
    public static final String KEY_MODEL = "model";
    public static final String KEY_FINGERPRINT = "fingerprint";
    public static final String KEY_EXCEPTION = "exception";
    public static final String PATH_ERROR_SYNC = "exception";
    /**
     * Result paths pair with a request path by suffix: "/homeCard/success" and "/homeCard/error",
     * and "/trackBelnoren/success" and "/trackBelnoren/error" beside "/track_belnoren".
     */
    public static final String PATH_HOME_CARD_SUCCESS = "/homeCard/success";
    public static final String PATH_HOME_CARD_ERROR = "/homeCard/error";
    public static final String PATH_TRACK_BELNOREN_SUCCESS = "/trackBelnoren/success";
    public static final String PATH_TRACK_BELNOREN_ERROR = "/trackBelnoren/error";
    public static final String PATH_REFRESH_WEAR_FEED = "/wear/refreshFeed";
    public static final String PATH_TRACK_BELNOREN = "/track_belnoren";
    public static final String PATH_NETWORK_SUPPORT = "/network_support";
    public static final String PATH_OPEN_IN_APP = "/open_in_app";
    public static final String WEAR_ERROR_EMPTY_FEED = "WEAR_EMPTY_FEED";
    public static final String WEAR_ERROR_NO_INTERNET = "NO_INTERNET";
    public static final String WEAR_ERROR_DEVICE_DISCONNECTED = "WEAR_DEVICE_DISCONNECTED";
    public static final String WEAR_ERROR_USER_NOT_LOGGED_IN = "WEAR_USER_NOT_LOGGED_IN";
    public static final String PATH_REBOOK = "/rebook";
}
