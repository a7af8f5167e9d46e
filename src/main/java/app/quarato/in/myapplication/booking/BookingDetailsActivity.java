/*
 * Shows one past booking: it parses the booking passed as JSON in the launching intent, fetches
 * its details again from the booking service, copies some of the server's fields into that local
 * copy, and then fills the screen from it. The network callback drives the flow: a loader is shown
 * first, then either the filled layout or a retry layout that runs the same fetch again. From the
 * details the user can open trip help with the booking id, or rebook, which copies places and ids
 * into the shared BookingState before opening the slot screen. Analytics events are sent when the
 * screen opens, when a load succeeds, on help taps and on errors, each inside its own try so that
 * a logging failure is only printed.
 */
package app.quarato.in.myapplication.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.feedback.TripHelpListActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.ResponseBookingDetails;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the logic for booking details functionality.
 */
public class BookingDetailsActivity extends BaseActivity {
    /* ############################################################# [ Constatns and variables  ] ############################################################# */

    private Context context;

    private ScrollView bookingDetailsParentLayout;

    private TextView mPickupTv;
    private TextView mDropTv;
    private TextView headerFrom;
    private TextView headerTo;
    private TextView headerFare;
    private ImageView bookingStatusIv;
    private TextView bookingIdTv;
    private TextView belnorenNumberText;
    private ImageView paymentIcon;
    private LinearLayout paymentLayout;

    private LinearLayout promoCodeLayout;
    private TextView promoCodeText;
    private LinearLayout ratingLayout;
    private RatingBar ratingBar;
    private LinearLayout rebookButton;
    private LinearLayout needHelpBtn;


    /**
     * Raw JSON from the "keyBookingData" extra, used only to parse booking.
     */
    private String bookingData;
    /**
     * Local copy parsed from the intent. fetchBookingDetails overwrites some of its fields with
     * server values, and the click handlers and rebook logic read from it.
     */
    private Booking booking;

    /**
     * Built once in onCreate and handed to the retry layout on every error, so each retry starts a
     * new fetch with a new callback and new error state.
     */
    private View.OnClickListener retryListener;
    /* ############################################################# [ Activity initialization ] ############################################################# */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking_details);

        initToolbar(getString(R.string.title_booking_details));

        initHelper(this, "Booking_Details");

        context = this;

        Intent intent = getIntent();
        if(intent != null) {
            bookingData = intent.getStringExtra("keyBookingData");

            // fetchBookingDetails reads booking.bookingId, so the parse must happen before that
            // call.
            booking = GsonFactory.getInstance().fromJson(bookingData, Booking.class);

            // The request's result is handled later in a callback, so the view lookups below have
            // already run when processBookingData writes to those views.
            fetchBookingDetails();
        }

        bookingDetailsParentLayout = findViewById(R.id.booking_details_parent_layout);
        mPickupTv = findViewById(R.id.pdwl_pick_up_name);
        mDropTv = findViewById(R.id.pdwl_drop_name);
        paymentLayout = findViewById(R.id.booking_details_payment);
        promoCodeLayout = findViewById(R.id.booking_details_promo);
        ratingLayout = findViewById(R.id.booking_details_rating);
        headerFrom = findViewById(R.id.mb_item_from);
        headerTo = findViewById(R.id.mb_item_to);
        headerFare = findViewById(R.id.booking_details_header_fare);
        bookingStatusIv = findViewById(R.id.booking_status_iv);
        belnorenNumberText = findViewById(R.id.booking_details_belnoren_no_text);
        promoCodeText = findViewById(R.id.booking_details_promo_text);
        bookingIdTv = findViewById(R.id.booking_details_id_tv);
        paymentIcon = findViewById(R.id.booking_details_payment_icon);
        ratingBar = findViewById(R.id.booking_details_rating_bar);

        rebookButton = findViewById(R.id.booking_details_rebook_button);
        rebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBookingStateForRebook();
            }
        });

        needHelpBtn = findViewById(R.id.booking_details_need_help_button);
        needHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tIntent = new Intent(BookingDetailsActivity.this, TripHelpListActivity.class);
                // The help screen receives only the id from the local booking copy, not the whole
                // booking.
                tIntent.putExtra("booking_id", booking.bookingId);
                startActivity(tIntent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                /** Logging Code **/
                try {
                    // Logging runs after navigation has started and inside its own try, so an
                    // analytics failure is only printed and cannot stop the help screen from
                    // opening.
                    HashMap<String, String> logMap = new HashMap<String, String>();
                    logMap.put("Booking_Id", booking.bookingId);
                    AnalyticsLogger.getInstance(BookingDetailsActivity.this).logEvent("Booking_Need_Help", logMap);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchBookingDetails();
            }
        };

        // Hides or shows the whole details button set each time the shutdown status changes; the
        // observer is tied to this activity's lifecycle. A null config leaves the current
        // visibility unchanged.
        BelnorenShutDownHelper.INSTANCE.getStatus().observe(this, new Observer<BelnorenShutdownConfig>() {
            @Override
            public void onChanged(BelnorenShutdownConfig belnorenShutdownConfig) {
                applyShutdownConfig(belnorenShutdownConfig);
            }

            private void applyShutdownConfig(BelnorenShutdownConfig shutdownConfig) {
                if (shutdownConfig != null) {
                    if (shutdownConfig.getShouldShutdown()) {
                        findViewById(R.id.details_btn_set).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.details_btn_set).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        /*
         * Log Event
         */
        try {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("Screen_Title", "Booking_Details"); // Same as screen title from initHelper Function
            // onStart runs every time the screen comes back to the foreground, so this event fires
            // on each return, not once per creation.
            AnalyticsLogger.getInstance(this).logEvent("Screen_Open", logMap);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ############################################################# [ Process Data ] ############################################################# */

    private void processBookingData() {
        // Fills the views from booking and gathers the same values in logMap for a single
        // "Booking_Details_Fetched" event; a key is added only when its value is present.
        try{
            HashMap<String, String> logMap = new HashMap<String, String>();

            mPickupTv.setText(booking.pickupName);
            mDropTv.setText(booking.dropName);

            if (booking.bookingTime != null && booking.bookingTime > 0) {
                String timeOfSlot = DateTimeUtils.getReadableTimeStringfromMillis(booking.bookingTime);
                // The toolbar title becomes the booking's date and time, replacing the title set
                // in onCreate; a null or non-positive time keeps the original title.
                getToolbar().setTitle(DateTimeUtils.getReadableDateTimeStringfromMilliS(booking.bookingTime));
                logMap.put("Time_Of_Slot", timeOfSlot);
            }

            bookingIdTv.setText(booking.bookingId);

            if(booking.allocatedVehicle != null && !TextUtils.isEmpty(booking.allocatedVehicle.vehicleNumber)) {
                belnorenNumberText.setText(booking.allocatedVehicle.vehicleNumber);
                logMap.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
            } else {
                belnorenNumberText.setText(getResources().getString(R.string.booking_vehicle_no_fallback));
            }

            // A null fare leaves the header text untouched. Zero or less shows "Free Ride", so a
            // fare of 0.0 is logged as "Free Ride" and 45.0 as the formatted currency.
            if(booking.fare != null) {
                if(booking.fare > 0) {
                    headerFare.setText(Utils.formatCurrency(booking.fare));
                    logMap.put("Booking_Amount", Utils.formatCurrency(booking.fare));
                } else {
                    headerFare.setText("Free Ride");
                    logMap.put("Booking_Amount", "Free Ride");
                }
            }

            // Matching ignores case, and only cancelled and refunded bookings show a status icon.
            // Confirmed and rescheduled bookings are both logged as "Success"; any other status
            // hides the icon and adds no Status key.
            if (booking.status != null){
                if("Cancelled".equalsIgnoreCase(booking.status)){
                    bookingStatusIv.setImageResource(R.drawable.ic_belnoren_cancel);
                    bookingStatusIv.setVisibility(View.VISIBLE);
                    logMap.put("Status", "Cancelled");
                }else if("Refunded".equalsIgnoreCase(booking.status)){
                    bookingStatusIv.setImageResource(R.drawable.ic_belnoren_refund);
                    bookingStatusIv.setVisibility(View.VISIBLE);
                    logMap.put("Status", "Refunded");
                }else if("Confirmed".equalsIgnoreCase(booking.status) || "Rescheduled".equalsIgnoreCase(booking.status)){
                    logMap.put("Status", "Success");
                    bookingStatusIv.setVisibility(View.GONE);
                }else{
                    bookingStatusIv.setVisibility(View.GONE);
                }
            } else {
                bookingStatusIv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(booking.couponName)) {
                promoCodeLayout.setVisibility(View.VISIBLE);
                promoCodeText.setText(booking.couponName);
                logMap.put("Promo_Code_Id", booking.couponName);
            } else {
                promoCodeLayout.setVisibility(View.GONE);
            }

            // A rating of 0 counts as unrated and hides the rating row.
            if (booking.rating != null && booking.rating > 0) {
                ratingLayout.setVisibility(View.VISIBLE);
                ratingBar.setRating(booking.rating);
                logMap.put("Rating", "" + booking.rating);
            } else {
                ratingLayout.setVisibility(View.GONE);
            }

            if (booking.isRebookAllowed) {
                rebookButton.setVisibility(View.VISIBLE);
            } else {
                rebookButton.setVisibility(View.GONE);
            }

            if (booking.routeId != null) {
                logMap.put("Route_Id", "" + booking.routeId);
            }
            logMap.put("Booking_Id", "" + booking.bookingId);
            AnalyticsLogger.getInstance(BookingDetailsActivity.this).logEvent("Booking_Details_Fetched", logMap);

            // The parent layout is made visible only as the last step, so an exception in any
            // earlier line is printed and the details stay hidden.
            bookingDetailsParentLayout.setVisibility(View.VISIBLE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the booking's places and ids into the shared BookingState and opens the slot screen
     * in rebook mode; does nothing when booking is null.
     */
    private void setBookingStateForRebook() {
        if (booking != null) {
            Double fromLat = booking.fromLat;
            Double fromLng = booking.fromLng;
            Double toLat = booking.toLat;
            Double toLng = booking.toLng;

            // The from fields are used only when the name is non-empty and both coordinates are
            // non-null and greater than zero; otherwise the pickup name and coordinates are used.
            // For example, fromName "A" with fromLat 12.9 and fromLng 0.0 fails the test because
            // fromLng is not positive, so the pickup values are used.
            if (!(!TextUtils.isEmpty(booking.fromName) && fromLat != null && fromLat > 0 && fromLng != null && fromLng > 0)) {
                BookingState.getInstance(context).setFromName(booking.pickupName).setFromLat(booking.pickupLat).setFromLong(booking.pickupLng);
            } else {
                BookingState.getInstance(context).setFromName(booking.fromName).setFromLat(fromLat).setFromLong(fromLng);
            }
            // The same rule applies to the destination: the to fields need a name and two positive
            // coordinates, otherwise the drop name and coordinates are used.
            if (!(!TextUtils.isEmpty(booking.toName) && toLat != null && toLat > 0 && toLng != null && toLng > 0)) {
                BookingState.getInstance(context).setToName(booking.dropName).setToLat(booking.dropLat).setToLong(booking.dropLng);
            } else {
                BookingState.getInstance(context).setToName(booking.toName).setToLat(toLat).setToLong(toLng);
            }

            // Null ids are skipped, so BookingState keeps whatever pickup, drop or route id it
            // already held.
            if (booking.pickupId != null) {
                BookingState.getInstance(context).setPickupId(booking.pickupId);
            }
            if (booking.dropId != null) {
                BookingState.getInstance(context).setDropId(booking.dropId);
            }
            if (booking.routeId != null) {
                BookingState.getInstance(context).setRouteId(booking.routeId);
            }

            Intent intent = SlotsActivity.getActivityIntent(this, "Booking_Flow_Type_Rebook", "Booking_Details", true);
            context.startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * Sends a "My_Bookings_Error" event with the screen name under "Event" plus the error's code
     * and message; any exception here is only printed.
     */
    private void logErrorEvent(ErrorData errorData, String errorScreen) {
        try {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("Event", errorScreen);
            logMap.put("Error_Type", errorData.getCode());
            logMap.put("Error_Message", errorData.getMessage());

            AnalyticsLogger.getInstance(BookingDetailsActivity.this).logEvent("My_Bookings_Error", logMap);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /* ############################################################# [ Network Call for fetching booking details ] ############################################################# */

    public void fetchBookingDetails() {
        // The loader stays up until the callback shows either the data or the error state; both
        // paths call displayLoader(false).
        displayLoader(true);

        BookingService bookingService = HttpServiceGenerator.generate(this, BookingService.class);
        Call<ResponseBookingDetails> call = bookingService.bookingDetails(booking.bookingId);

        call.enqueue(new Callback<ResponseBookingDetails>() {
            // Per-request state. showError is cleared only after a booking has been merged and
            // shown, and errorData collects whatever code and message the failing branch sets.
            boolean showError = true;
            ErrorData errorData = new ErrorData();

            // Shared by both callback paths, so a failure that reaches it hides the loader, shows
            // the retry layout with the message and logs the error.
            void showErrorState() {
                displayLoader(false);
                showRetryLayout(errorData.getMessage(), retryListener);
                logErrorEvent(errorData, "Booking_Details");
            }

            @Override
            public void onResponse(Call<ResponseBookingDetails> call, Response<ResponseBookingDetails> response) {
                try{
                    if(NetworkUtils.isCallSuccess(BookingDetailsActivity.this, response)) {
                        ResponseBookingDetails responseBookingDetails = response.body();
                        if(responseBookingDetails != null) {
                            if(responseBookingDetails.isSuccess()) {
                                Booking tBooking = responseBookingDetails.getBooking();
                                if(tBooking != null) {
                                    // A server value overwrites the local copy only when it is
                                    // non-null, non-empty or positive; all other fields keep what
                                    // came in the intent. For example, a server rating of 0 leaves
                                    // the intent's rating in place.
                                    if(tBooking.allocatedVehicle != null) {
                                        booking.allocatedVehicle = tBooking.allocatedVehicle;
                                    }
                                    if(tBooking.walletType != null && tBooking.walletType.length() > 0) {
                                        booking.walletType = tBooking.walletType;
                                    }
                                    if(tBooking.couponName != null && tBooking.couponName.length() > 0) {
                                        booking.couponName = tBooking.couponName;
                                    }
                                    if(tBooking.rating != null && tBooking.rating > 0) {
                                        booking.rating = tBooking.rating;
                                    }

                                    // The flags are set after processBookingData returns. That
                                    // method catches its own exceptions, so a display error still
                                    // counts as success here.
                                    processBookingData();
                                    showError = false;
                                    displayLoader(false);
                                }
                            } else {
                                // When the body reports success as false, the server's own message
                                // and error code go to the retry layout.
                                errorData.setMessage(responseBookingDetails.getMessage());
                                errorData.setCode(responseBookingDetails.getErrorCode());
                            }
                        } else {
                            errorData.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        // A failed HTTP check records only the status code as text; for example,
                        // 500 becomes "500" and no message is set.
                        errorData.setCode(String.valueOf(response.code()));
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                    errorData.setCode("EXCEPTION");
                }
                // This is also reached when a successful response holds no booking. No branch sets
                // an error in that case, so the retry layout gets the initial, empty errorData.
                if(showError) {
                    showErrorState();
                }
            }

            @Override
            public void onFailure(Call<ResponseBookingDetails> call, Throwable t) {
                try {
                    // If processFailure throws, the initial empty errorData stays and the error
                    // state is still shown.
                    errorData = NetworkUtils.processFailure(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showErrorState();
            }
        });
    }
}
