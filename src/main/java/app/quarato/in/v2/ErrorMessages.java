/*
 * Reads user-facing error texts from the app's string resources through MyApplication, and maps a
 * thrown Throwable to one of three of them. Callers either read the constants directly or pass a
 * failure to getFrom to get network, timeout or generic text. Every value except the title is read
 * when the class is first initialized. The class must therefore first be used only after
 * MyApplication can resolve resources.
 */
package app.quarato.in.v2;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;

import java.io.IOException;
import java.net.SocketException;

/**
 * Error messages to be used everywhere in app
 */
public class ErrorMessages {

    /**
     * The only hard-coded text; it is not read from resources, so it stays the same whatever the
     * resource configuration.
     */
    public static final String GENERIC_ERROR_TITLE = "Error";
    /**
     * Each resource lookup runs once, at class initialization. The returned text is kept for the
     * life of the class, so a later change of language does not update these values.
     */
    public static final String GENERIC_ERROR_MSG = MyApplication.getStringFromRes(R.string.error_generic_message);
    public static final String NETWORK_ISSUE = MyApplication.getStringFromRes(R.string.error_network_issue);
    public static final String REQUEST_TIMED_OUT = MyApplication.getStringFromRes(R.string.error_request_timed_out);
    /**
     * SOCKET_EXCEPTION and IO_EXCEPTION come from the same resource, so they hold the same text.
     */
    public static final String SOCKET_EXCEPTION = MyApplication.getStringFromRes(R.string.error_message_retry);
    public static final String IO_EXCEPTION = MyApplication.getStringFromRes(R.string.error_message_retry);
    public static final String EMPTY_FEED_GENERIC_TITLE = MyApplication.getStringFromRes(R.string.error_something_wrong);
    public static final String EMPTY_FEED_NETWORK_ISSUE_TITLE = MyApplication.getStringFromRes(R.string.error_not_internet);
    public static final String EMPTY_FEED_REQUEST_TIMED_OUT_TITLE = MyApplication.getStringFromRes(R.string.error_request_time_out);
    public static final String EMPTY_FEED_HOME_MESSAGE = MyApplication.getStringFromRes(R.string.error_home_feed_issue);
    public static final String NO_COUPON = MyApplication.getStringFromRes(R.string.error_no_active_coupons);
    public static final String NO_OTHER_WALLET = MyApplication.getStringFromRes(R.string.error_no_wallet_options);
    public static final String INVALID_MOBILE = MyApplication.getStringFromRes(R.string.error_no_ten_digit);
    public static final String SAME_ADDRESS = MyApplication.getStringFromRes(R.string.error_same_address);
    public static final String EMPTY_ADDRESS = MyApplication.getStringFromRes(R.string.error_empty_address);
    public static final String EMPTY_LOCATION = MyApplication.getStringFromRes(R.string.error_empty_location);
    public static final String SAME_LOCATIONS = MyApplication.getStringFromRes(R.string.error_empty_destination);
    public static final String TC_USER_DENIED = MyApplication.getStringFromRes(R.string.error_tnc_user_denied);
    public static final String TC_UNAUTHORIZED_USER = MyApplication.getStringFromRes(R.string.error_truecaller_not_fount);
    public static final String EMPTY_REFER_CODE = MyApplication.getStringFromRes(R.string.error_refer_code_empty);
    public static final String ETA_NETWORK_ISSUE = MyApplication.getStringFromRes(R.string.error_no_network_retry);
    public static final String ETA_GENERIC_ERROR = MyApplication.getStringFromRes(R.string.error_eta_generic);
    public static final String DATA_NOT_FOUND = MyApplication.getStringFromRes(R.string.error_data_not_found);
    public static final String EMPTY_SCREEN_BELNOREN_WALLET = MyApplication.getStringFromRes(R.string.error_belnoren_credits);
    public static final String NO_APPLICATION_FOUND = MyApplication.getStringFromRes(R.string.error_no_application_found);
    public static final String AMAZON_PAY_PAYMENT_ERROR = MyApplication.getStringFromRes(R.string.error_amazon_pay_error);
    public static final String WEAR_ERROR_MESSAGE_EMPTY_FEED = MyApplication.getStringFromRes(R.string.error_wear_feed_empty);
    public static final String WEAR_ERROR_MESSAGE_TRACK_BELNOREN = MyApplication.getStringFromRes(R.string.error_not_found_update);
    public static final String SLOT_ROUTE_DOES_NOT_EXIST = MyApplication.getStringFromRes(R.string.error_route_not_found);
    public static final String EMAIL_NOT_VALID = MyApplication.getStringFromRes(R.string.error_email_not_valid);
    public static final String NO_ROUTE_AVAILABLE = MyApplication.getStringFromRes(R.string.error_no_route_found_retry);
    public static final String LOGIN_PERSONAL_DATA_CONSENT = MyApplication.getStringFromRes(R.string.error_login_personal_consent);
    /**
     * Shares its resource with DATA_NOT_FOUND, so both hold the same text.
     */
    public static final String PAYPAL_FAILURE_NO_DATA = MyApplication.getStringFromRes(R.string.error_data_not_found);
    public static final String PAYPAL_FAILURE_INVALID_URL = MyApplication.getStringFromRes(R.string.error_paypal_invalid_url);
    public static final String PAYPAL_FAILURE_INVALID_TXN_DATA = MyApplication.getStringFromRes(R.string.error_invalid_paypal_transaction_details);
    public static final String PAYPAL_FAILURE_USER_CANCELLED = MyApplication.getStringFromRes(R.string.error_paypal_invalid_transaction);
    public static final String PAYPAL_FAILURE_WRONG_PATH = MyApplication.getStringFromRes(R.string.error_paypal_invalid_callback_url);
    public static final String GET_DIRECTIONS_ERROR_MESSAGE = MyApplication.getStringFromRes(R.string.error_no_directions_found);
    public static final String EMPTY_TIME_WINDOW_LIST = MyApplication.getStringFromRes(R.string.error_empty_window_list);
    public static final String AUTOBOOKING_SLOTS_NO_SELECTION_ERROR = MyApplication.getStringFromRes(R.string.error_empty_slot);
    public static final String EMPTY_LIST_SUBSCRIPTIONS = MyApplication.getStringFromRes(R.string.error_empty_passes_for_route);

    /**
     * Picks a message by the failure's type. A null argument matches no instanceof test and yields
     * GENERIC_ERROR_MSG.
     */
    public static String getFrom(Throwable t) {
        // This test must stay before the IOException one because SocketException extends
        // IOException. For example, a ConnectException, itself a SocketException, yields
        // REQUEST_TIMED_OUT here; with the checks swapped it would get NETWORK_ISSUE.
        if (t instanceof SocketException) {
            return REQUEST_TIMED_OUT;
        }

        // Covers the remaining IOExceptions, for example UnknownHostException. It also covers
        // SocketTimeoutException, which is an IOException but not a SocketException, so a socket
        // timeout gets NETWORK_ISSUE rather than REQUEST_TIMED_OUT.
        if (t instanceof IOException) {
            return NETWORK_ISSUE;
        }

        return GENERIC_ERROR_MSG;
    }
}
