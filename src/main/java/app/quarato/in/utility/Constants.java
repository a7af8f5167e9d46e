package app.quarato.in.utility;

import app.quarato.in.v2.ErrorMessages;

public class Constants {

    public static final String RUPEE = "\u20B9";
    public static final String GENERIC_ERROR_MSG = ErrorMessages.GENERIC_ERROR_MSG;
    public static final String ERROR_NETWORK_ISSUE = ErrorMessages.NETWORK_ISSUE;

    public static final int MARKER_TYPE_TEXT_LOCATION = 1;

    public static final long DEFAULT_PROMO_AUTO_SCROLL_DURATION_SEC = 5L;

    // Missed-bus prompt states of a booking.
    public static final Integer MISSED_BELNOREN_NOT_SHOW = 0;
    public static final Integer MISSED_BELNOREN_DETECTED = 1;
    public static final Integer MISSED_BELNOREN_SHOW = 2;
    public static final Integer MISSED_BELNOREN_YES = 3;
    public static final Integer MISSED_BELNOREN_NO = 4;

    // Boarding states, compared by value: each later state is larger.
    public static final Integer USER_NOT_BOARDED = 0;
    public static final Integer USER_BOARDING_DETECTED = 1;
    public static final Integer USER_BOARDED = 2;
    public static final Integer USER_DE_BOARDING_DETECTED = 3;
    public static final Integer USER_DE_BOARDED = 4;

    public static final Integer VEHICLE_NUMBER_NO_UPDATE_DETECTED = 0;
    public static final Integer VEHICLE_NUMBER_UPDATE_DETECTED = 1;
    public static final Integer VEHICLE_NUMBER_UPDATE_SHOWN = 2;
}
