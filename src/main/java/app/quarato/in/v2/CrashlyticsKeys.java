/*
 * Holds fixed string keys for a user's name, phone and email, and for a booking's from, to and
 * current state; there is no logic here.
 */
package app.quarato.in.v2;

/**
 * Class to hold crashlytics key values
 */
public class CrashlyticsKeys {

    public static final String USER_NAME = "name";
    public static final String USER_PHONE = "phone";
    public static final String USER_EMAIL = "email";
    public static final String BOOKING_STATE_FROM = "booking_state_from";
    public static final String BOOKING_STATE_TO = "booking_state_to";
    public static final String BOOKING_STATE_CURRENT = "booking_state_current";
}
