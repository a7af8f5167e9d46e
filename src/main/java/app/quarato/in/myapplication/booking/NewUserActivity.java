/*
 * Runs the booking screen for one chosen time slot: route names, departure time, banner, fare with
 * any coupon, and a book button whose action comes from a call-to-action passed in. onCreate binds
 * the bottom bar, reads slot, route and flags from intent extras, applies the default coupon and
 * configures the button. Booking requests pass through three makeBooking overloads to the booking
 * service. Success opens the confirmation screen, and failures show dialogs picked by error code
 * or server warning, some of which resend the request. Coupon choice, slot and cancel/reschedule
 * state live in fields shared by these paths and by the analytics builders.
 */
package app.quarato.in.myapplication.booking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.CouponsListAdapter;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.service.WearDataService;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AlarmUtils;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventCouponSelected;
import app.quarato.in.v2.events.EventRefreshActiveBookings;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.events.EventRemoveEtaBubble;
import app.quarato.in.v2.events.EventTimeSlotUpdated;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.helpers.SlotsHelper;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.BookingCtaDTO;
import app.quarato.in.v2.models.booking.BookingOptionDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.routes.Trip;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.utils.EtaNotificationUtils;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.part_payment.ui.PricingSummaryActivity;
import app.quarato.in.v3.ride_confirmation.data.DisplayDetailInfo;
import app.quarato.in.v3.ride_confirmation.data.RideConfirmationScreenData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the Google API client callbacks so the Wearable client built in onCreate can report
 * its connection state; the callbacks here only log.
 */
public class NewUserActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int RESULT_CODE_NEW_USER_BOOKING_SUCCESS = 15;
    private static final String TAG = "NewUserActivity";
    /**
     * Client for the Wearable API, built and connected in onCreate and disconnected in onDestroy
     * only while connected; sendMessageToRefreshWearFeed blocks on calls made through it.
     */
    private GoogleApiClient mGoogleApiClient;
    TextView pickupNameView, dropNameView, timeView, pickupLabelView, dropLabelView;
    ImageView bannerView, backButton;
    String bannerUrl;
    Gson gson;
    Slots slots;
    View headerView, couponDivider;
    /**
     * Slot chosen on the previous screen, parsed from the key_selected_slot extra; its trip
     * supplies the trip id, boarding time and fare. onCreate calls selectedSlot.getCoupon()
     * directly, so the screen needs that extra.
     */
    TimeSlot selectedSlot;
    LocationDetailsModel pickupLocation, dropLocation;
    /**
     * Non-null only when the reschedule_booking_id extra is non-empty; it is sent with the
     * request, and after a successful booking the booking with this id is deleted locally and its
     * ETA tracking and alerts are cancelled.
     */
    String rescheduleBookingId;
    boolean rebook, lateReschedule, routeAvailable, loggedIn;
    Boolean vehicleBreakdown;
    String previousScreen, routeSelectionMode, routeId, bookingType;
    String activeCta, inactiveCta;
    /**
     * Coupon picked from the bottom sheet; when set it takes precedence over the slot's default
     * coupon in getSelectedCoupon and setCoupon.
     */
    private Coupon userSelectedCoupon;
    /**
     * Bottom sheet that lists coupons; kept in a field so onEvent(EventCouponSelected) can dismiss
     * it after a pick.
     */
    private Dialog couponBottomSheet;
    /**
     * Fare shown as the final price and sent to analytics. setCoupon sets it to the coupon's
     * discounted fare or the trip fare; while it is still null, setPrice changes nothing.
     */
    private Double discountedFare;
    /**
     * Parsed key_slots extra: the slot list plus walking-direction responses for pickup and drop;
     * slots, pickupLocation, dropLocation and routeId are all taken from it.
     */
    SlotsWithDirectionResult slotsWithDirection;
    int routeCount, routeRank, slotPosition;
    private String vehicleName;
    /**
     * Set by showCancelRescheduleDialog and read again by handleWarningAction, so a warning action
     * after a cancel/reschedule prompt carries the same cancel flag and existing booking id; both
     * stay null until that dialog opens.
     */
    String cancelBookingId = null;
    Boolean multipleBookingCancel = null;
    /**
     * Parsed Key_Slot_Active_Cta extra; when present, setCta uses its type to choose the book
     * button's label, click target and whether the price and coupon row is visible.
     */
    BookingCtaDTO bookingCta;
    public LinearLayout priceCouponParent;
    public LinearLayout bookingBottomContainer;
    public Button inactiveButton, bookButton;
    public LinearLayout couponContainer;
    public ImageView couponIcon;
    public TextView couponText;
    public LinearLayout finalPriceLayout;
    public TextView finalPriceText;
    public TextView actualPriceText;
    public LinearLayout notifyLayout;

    /**
     * Returns every substring of input that matches a scheme (http, https, ftp, gopher, telnet or
     * file, any case), a colon, one or more slash pairs or backslashes, then a run of URL-like
     * characters, in the order found. No match gives an empty list. onBookFailure uses the first
     * match from a BC_NO_SEATS_IMPOUND message.
     */
    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();

        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input);
        while (m.find()) {
            result.add(input.substring(m.start(0), m.end(0)));
        }
        return result;
    }

    /**
     * Coupon that applies to the booking: the user's pick if any, else the slot's default coupon,
     * else null. Booking requests and analytics events read the coupon through here, so both
     * sources are always checked in this order.
     */
    private Coupon getSelectedCoupon() {
        Coupon coupon = null;
        if (userSelectedCoupon != null) {
            coupon = userSelectedCoupon;
        } else {
            if (selectedSlot != null && selectedSlot.getCoupon() != null) {
                coupon = selectedSlot.getCoupon();
            }
        }
        return coupon;
    }

    /**
     * Opens the coupon list only when a slot with a trip is selected; the pickup and drop ids come
     * from the slots extra, so those locations must be set as well.
     */
    public void onCouponContainerClick() {
        Trip trip = null;
        if (selectedSlot != null)
            trip = selectedSlot.getTrip();
        if (trip != null)
            getCouponListForSlot(pickupLocation.id, dropLocation.id, trip);
    }

    /**
     * Turns the loader on and queries coupons for this pickup id, drop id, trip id and trip time.
     * Each of the three callbacks turns the loader off before handing over, and exceptions inside
     * them are printed and recorded in Crashlytics instead of being thrown.
     */
    public void getCouponListForSlot(String fromId, String toId, Trip trip) {
        displayLoader(true);
        HttpServiceGenerator.generate(MyApplication.getInstance(), CouponService.class)
                .getBookingCoupons(fromId, toId, trip.getTripId(), trip.time)
                .enqueue(new ApiCallback(MyApplication.getInstance()) {
                    @Override
                    public void onApiFailure(ApiFailure apiFailure) {
                        try {
                            displayLoader(false);
                            onCouponListFailure(apiFailure.errorCode, apiFailure.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onApiSuccess(BaseApiResponse apiResponse) {
                        try {
                            displayLoader(false);
                            // An empty server message falls back to ErrorMessages.NO_COUPON, which
                            // onCouponsListSuccess shows when the returned list is empty.
                            String message = !TextUtils.isEmpty(apiResponse.getMessage()) ? apiResponse.getMessage()
                                    : ErrorMessages.NO_COUPON;
                            // The response data is cast without a check; a payload that is not a
                            // list throws here and is recorded by the catch below.
                            onCouponsListSuccess((List<Coupon>) apiResponse.getData(), message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Throwable error, String message) {
                        try {
                            displayLoader(false);
                            // Only the code is taken from the processed error; the text shown is
                            // the message passed to onError.
                            ErrorData errorData = NetworkUtils.processFailure(error);
                            onCouponListError(errorData.getCode(), message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
    }

    /**
     * Transport-error path, shown with a fixed title; onCouponListFailure below is the
     * server-failure path and shows no title. Both log under the same Booking_Coupons event type.
     */
    public void onCouponListError(String errorCode, String errorMessage) {
        Notify.with(this).type(Notify.Type.DIALOG).title("Error").message(errorMessage).show();
        logBookingFlowError("Booking_Coupons", errorCode, errorMessage);
    }

    public void onCouponListFailure(String errorCode, String errorMessage) {
        Notify.with(this).type(Notify.Type.DIALOG).message(errorMessage).show();
        logBookingFlowError("Booking_Coupons", errorCode, errorMessage);
    }

    /**
     * With at least one coupon, builds a bottom sheet listing them; the adapter gets the active id
     * of the user's pick, else of the slot's default coupon, so that entry can be marked. A null
     * or empty list only shows the message, and couponBottomSheet keeps its previous value.
     */
    public void onCouponsListSuccess(List<Coupon> coupons, String message) {
        if (coupons != null && coupons.size() > 0) {
            View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);
            TextView titleText = view.findViewById(R.id.bottom_title_text);
            titleText.setText(getString(R.string.coupon_select));
            RecyclerView recyclerView = view.findViewById(R.id.bottom_recycler_view);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            // Auto-measure lets the list size itself to its items inside the sheet layout.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            CouponsListAdapter adapter;
            if (userSelectedCoupon != null) {
                adapter = new CouponsListAdapter(this, coupons, userSelectedCoupon.getActiveId());
            } else if (selectedSlot != null && selectedSlot.coupon != null) {
                adapter = new CouponsListAdapter(this, coupons, selectedSlot.coupon.getActiveId());
            } else {
                adapter = new CouponsListAdapter(this, coupons);
            }
            recyclerView.setAdapter(adapter);
            couponBottomSheet = Popup.createBottomSheet(this, view);
        } else {
            Notify.with(this).type(Notify.Type.DIALOG).message(message).show();
        }
    }

    /**
     * Runs the wear message on the io scheduler because the send blocks on await(); the
     * subscription joins the activity's composite subscriptions, and both the result and any error
     * are ignored.
     */
    public void sendMessageToWear() {
        getCompositeSubscriptions().add(RxUtils.makeObservable(this::sendMessageToRefreshWearFeed)
                .subscribeOn(Schedulers.io())
                .subscribe(success -> {
                }, error -> {
                }));
    }

    /**
     * Blocks until the local node is known, then sends a message with a fixed text payload on the
     * /wear/refreshFeed path to that node's id. Returns true only when the send status reports
     * success; a null node, a failed status or an exception returns false, and an exception is
     * also recorded in Crashlytics.
     */
    private boolean sendMessageToRefreshWearFeed() {
        try {
            NodeApi.GetLocalNodeResult nodeResult = Wearable.NodeApi.getLocalNode(mGoogleApiClient).await();
            Node node = nodeResult.getNode();
            if (node != null) {
                String message_path = "/wear/refreshFeed";
                byte[] payload = "Create Booking New User".getBytes();
                MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), message_path, payload).await();
                if (!result.getStatus().isSuccess()) {
                    Log.v(TAG, "ERROR: failed to send Activity Message");
                } else {
                    Log.v(TAG, "Activity Message: {" + "Create Booking New User" + "} sent to: " + node.getDisplayName());
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Shows the coupon code, or the default label when coupon is null, and updates discountedFare.
     * The fare source is chosen in order: the user's pick, then the slot's default coupon, then
     * the trip fare. Example: from onCreate, userSelectedCoupon is null and the slot has a coupon,
     * so that coupon's discounted fare is used. defaultSet only goes into the analytics event:
     * true from onCreate, false after a user pick.
     */
    public void setCoupon(Coupon coupon, boolean defaultSet) {
        boolean status = false;
        String code = getString(R.string.slots_coupon_default);
        if (coupon != null) {
            code = coupon.code;
            if (userSelectedCoupon != null) {
                discountedFare = userSelectedCoupon.getDiscountedFare();
            } else if ((selectedSlot != null) && selectedSlot.getCoupon() != null) {
                discountedFare = selectedSlot.getCoupon().getDiscountedFare();
            } else {
                // Reached when a non-null coupon was passed but neither the user's pick nor the
                // slot default exists; the trip fare is then used unchanged.
                discountedFare = selectedSlot.getTrip().fare;
            }
            // status true makes displayCouponCode use the enabled colour and promo icon; a null
            // coupon leaves it false.
            status = true;
            // Analytics failures are printed and ignored so they cannot stop the price and code
            // update below.
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Coupon_Code", coupon.code);
                params.put("Default", defaultSet ? "true" : "false");
                AnalyticsLogger.getInstance(this).logEvent("Booking_Promocode_Selected", params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            discountedFare = selectedSlot.getTrip().fare;
        }
        // animate is false here, so no EventUpdateButler is posted from a coupon change.
        setPrice(false);
        displayCouponCode(status, code);
    }

    /**
     * Writes discountedFare as the final price; when a coupon is in effect, the full trip fare is
     * shown struck through beside it. With animate true it posts EventUpdateButler with the bottom
     * container's height, read when the delayed task runs 100 ms later rather than at call time.
     */
    public void setPrice(boolean animate) {
        if (discountedFare != null) {
            finalPriceText.setText(Utils.formatCurrency(discountedFare));
            if (getSelectedCoupon() != null) {
                actualPriceText.setText(Utils.formatCurrency(selectedSlot.getTrip().fare));
                // OR-ing in the strike-through flag keeps the view's other paint flags intact.
                actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                actualPriceText.setVisibility(View.VISIBLE);
            } else {
                actualPriceText.setVisibility(View.GONE);
            }
            if (animate) {
                new Handler().postDelayed(() -> EventBus.getDefault().post(
                        new EventUpdateButler(bookingBottomContainer.getHeight(), 100)), 100);
            }
        }
    }

    /**
     * enableCouponView sets colour, icon and enabled state from actionEnabled, then the container
     * is enabled again, so it stays clickable even with no coupon and only its look changes.
     */
    public void displayCouponCode(boolean actionEnabled, String couponCode) {
        couponText.setText(couponCode);
        enableCouponView(actionEnabled);
        couponContainer.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky registration between onResume and onPause means events reach this screen only
        // while it is in the foreground, and the latest sticky event of a subscribed type is
        // delivered at registration.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause pairs with registerSticky in onResume; registering
        // the same subscriber twice would make EventBus throw.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disconnects only a connected client; a client that never connected needs nothing here.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Closes this screen on the main thread whenever an EventRefreshSlots is delivered, including
     * a sticky one already posted when onResume registers.
     */
    public void onEventMainThread(EventRefreshSlots event) {
        finish();
    }

    /**
     * Handles a coupon pick: dismisses the sheet if one was shown, stores the coupon so it
     * overrides the slot default, and redraws code and price. A null coupon clears
     * userSelectedCoupon, and setCoupon then shows the default label with the trip fare.
     */
    public void onEvent(EventCouponSelected event) {
        if (couponBottomSheet != null) {
            couponBottomSheet.dismiss();
        }
        Coupon coupon = event.coupon;
        userSelectedCoupon = coupon;
        setCoupon(coupon, false);
    }

    /**
     * Order matters: initBottomLayout must bind the views, including finalPriceText, before
     * readIntentExtras writes to them, and setCoupon and setCta need selectedSlot and bookingCta
     * from the extras. The Wearable client and WearDataService start last; any exception there is
     * recorded and does not stop the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        headerView = findViewById(R.id.header_layout);
        pickupNameView = headerView.findViewById(R.id.pdd_pick_up_name);
        dropNameView = headerView.findViewById(R.id.pdd_drop_name);
        pickupLabelView = headerView.findViewById(R.id.pdd_pick_up_label);
        dropLabelView = headerView.findViewById(R.id.pdd_drop_label);
        timeView = findViewById(R.id.time);
        bannerView = findViewById(R.id.banner_shutl_more_image);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());
        gson = GsonFactory.getInstance();
        initBottomLayout();
        readIntentExtras();
        // The names get left padding from R.dimen.padding while their labels are hidden.
        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
        pickupNameView.setPadding(padding, 0, 0, 0);
        dropNameView.setPadding(padding, 0, 0, 0);
        pickupLabelView.setVisibility(View.GONE);
        dropLabelView.setVisibility(View.GONE);

        // Shows the slot's default coupon, if any, and the matching fare; defaultSet true marks it
        // in analytics as not chosen by the user.
        setCoupon(selectedSlot.getCoupon(), true);
        // Without a CTA extra the book button keeps its layout state and gets no click listener
        // from this class.
        if (bookingCta != null) {
            setCta(bookingCta);
        }

        try{
            // The null check keeps an existing client, so the builder runs once per activity
            // instance.
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                Log.v(TAG, "GoogleApiClient created");
            }

            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
                Log.v(TAG, "Connecting to GoogleApiClient..");
            }

            startService(new Intent(this, WearDataService.class));
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Binds the bottom bar views used by the price, coupon and CTA methods, wires the coupon row
     * to onCouponContainerClick and makes the bar visible.
     */
    private void initBottomLayout() {
        bookingBottomContainer = findViewById(R.id.booking_bottom_container);
        bookButton = findViewById(R.id.booking_book_button);
        priceCouponParent = findViewById(R.id.price_coupon_parent);
        couponContainer = findViewById(R.id.booking_coupon_container);
        couponIcon = findViewById(R.id.booking_coupon_icon);
        couponText = findViewById(R.id.booking_coupon_text);
        finalPriceLayout = findViewById(R.id.booking_price_container);
        finalPriceText = findViewById(R.id.booking_final_price);
        actualPriceText = findViewById(R.id.booking_actual_price);
        notifyLayout = findViewById(R.id.notify_view);
        couponDivider = findViewById(R.id.booking_coupon_button_divider);
        couponContainer.setOnClickListener(view -> onCouponContainerClick());
        bookingBottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Gathers event type, error code, message and screen name for a booking-flow error into a map;
     * exceptions while building it are printed and ignored.
     */
    private void logBookingFlowError(String eventType, String eventCode, String eventMessage) {
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            eventValues.put("Event", eventType);

            eventValues.put("Error_Type", eventCode);

            eventValues.put("Error_Message", eventMessage);

            eventValues.put("Current_Screen", "NewUserScreen");
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Builds two maps from the same booking: eventValues goes to a Clevertap event named
     * Booking_Successful or Booking_Failure, and firebaseValues to the Firebase event
     * Booking_Transaction_Status. The last two parameters mean booking id and vehicle number on
     * success, or error message and error code on failure. Any exception, such as from a null
     * location or slot field, is printed and events not yet sent are skipped.
     */
    private void logBookingTransactionStatus(boolean success, String bookingIdOrErrorMessage, String vehicleNumberOrErrorCode) {
        try {
            Coupon coupon = getSelectedCoupon();

            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            HashMap<String, Object> firebaseValues = new HashMap<String, Object>();

            //User Trip Record
            eventValues.put("Time_Slot_Selected", selectedSlot.trip.time);

            eventValues.put("Boarding_Time", selectedSlot.trip.time);

            firebaseValues.put("Time_Of_Slot", selectedSlot.trip.time);

            eventValues.put("Route_Id", slots.getRouteId());

            firebaseValues.put("Route_Id", slots.getRouteId());

            //PickUp/Drop Record
            eventValues.put("PP_Name", pickupLocation.locationName);

            firebaseValues.put("Booking_Pickup", pickupLocation.locationName);

            eventValues.put("DP_Name", dropLocation.locationName);

            firebaseValues.put("Booking_Drop", dropLocation.locationName);

            eventValues.put("PP_Id", pickupLocation.id);

            firebaseValues.put("Booking_Pickup_Id", pickupLocation.id);

            eventValues.put("DP_ID", dropLocation.id);

            firebaseValues.put("Booking_Drop_Id", dropLocation.id);

            eventValues.put("PP_Latitude", pickupLocation.lat);

            eventValues.put("DP_Latitude", dropLocation.lat);

            eventValues.put("PP_Longitude", pickupLocation.lng);

            eventValues.put("DP_Longitude", dropLocation.lng);

            // Fetching the last location of the user
            String lastKnowLocation = BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong();

            firebaseValues.put("Last_Known_Location", lastKnowLocation);

            firebaseValues.put("From_Location", BookingState.getInstance(this).getFromName());

            firebaseValues.put("To_Location", BookingState.getInstance(this).getToName());

            eventValues.put("Total_Fare", discountedFare);

            firebaseValues.put("Booking_Amount", discountedFare);

            //W.r.t Cupons
            if (coupon != null) {
                eventValues.put("Coupon_Code", coupon.code);

                firebaseValues.put("Coupon_Code", coupon.code);
            }

            firebaseValues.put("Route_Selected_Rank", routeRank);

            // Walking distances are added only when the matching direction response exists, so
            // these keys can be absent from the event.
            if(slotsWithDirection.getSourceGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_PP", slotsWithDirection.getSourceGoogleDirectionResponse().getDistanceValue());

            }
            if(slotsWithDirection.getDestinationGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_DP", slotsWithDirection.getDestinationGoogleDirectionResponse().getDistanceValue());

            }

            eventValues.put("Is_Same_Day_Booking", Utils.checkIfSameDayBooking(selectedSlot.trip.time));

            firebaseValues.put("Next_Belnoren_Time", slotsWithDirection.getSlots().getNextBelnorenString().first);

            // Counts only BOOKABLE slots, compared without case. Non-operational ones are counted
            // apart, and operational ones with no seats left count as sold out; bookable = total -
            // sold out - not operational. Example: 5 BOOKABLE slots, 1 not operational and 2
            // operational with 0 seats gives 5 active and 2 bookable. Without a slot list both
            // counts are 0.
            if (slots != null && slots.getTimeSlotsList() != null) {
                int totalCount = 0, sellOutCount = 0, notOperationalCount = 0;
                for (TimeSlot timeSlot : slots.getTimeSlotsList()) {
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        totalCount++;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0)
                                sellOutCount++;
                        } else {
                            notOperationalCount++;
                        }
                    }
                }
                firebaseValues.put("Number_Active_Slots", totalCount);
                firebaseValues.put("Number_of_Bookable_Slots", (totalCount - sellOutCount - notOperationalCount));
            } else {
                firebaseValues.put("Number_Active_Slots", 0);
                firebaseValues.put("Number_of_Bookable_Slots", 0);
            }

            eventValues.put("Booking_Type", bookingType);

            // onBookSuccess sets vehicleName before calling this method; on failure it keeps any
            // earlier value, and null or empty adds no key.
            if (vehicleName != null && !vehicleName.isEmpty()) {
                eventValues.put("Vehicle_Identification_Characteristics", vehicleName);
            }

            eventValues.put("Is_Morning_Booking", Utils.checkMorningHours(new Date(selectedSlot.trip.time)));

            // The check reads slots while the count comes from slotsWithDirection.getSlots();
            // readIntentExtras takes slots from that same object.
            if (slots.passRidesInfo != null) {
                eventValues.put("Rides_Remaining", slotsWithDirection.getSlots().passRidesInfo.count);
            }

            eventValues.put("Source", "Android_App");

            if (success) {
                eventValues.put("Booking_Id", bookingIdOrErrorMessage);

                eventValues.put("Vehicle_Number", vehicleNumberOrErrorCode);

                firebaseValues.put("Status", "Success");

                firebaseValues.put("Booking_Id", bookingIdOrErrorMessage);

                firebaseValues.put("Allocated_Vehicle_No", vehicleNumberOrErrorCode);

                AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Successful", eventValues);
            } else {
                eventValues.put("Error_Message", bookingIdOrErrorMessage);

                eventValues.put("Error_Type", vehicleNumberOrErrorCode);

                firebaseValues.put("Status", "Failure");

                firebaseValues.put("Error_Message", bookingIdOrErrorMessage);

                firebaseValues.put("Error_Type", vehicleNumberOrErrorCode);

                AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Failure", eventValues);
            }

            AnalyticsLogger.getInstance(this).logFirebaseEvent("Booking_Transaction_Status", firebaseValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pass renewal is a server-supplied action, handled like any other by performAction with the
     * Slots source.
     */
    void renewPass(ActionDTO actionDTO) {
        performAction(actionDTO);
    }

    /**
     * Hands the action to ActionUtility with Slots as the source label; what opens depends on the
     * action's type.
     */
    void performAction(ActionDTO actionDTO) {
        ActionUtility.actionClicked(this, actionDTO, "Slots");
    }

    /**
     * Used by the SIGN_UP_TO_BOOK CTA: opens login with the route id from the slots extra and
     * records the button press.
     */
    void openLoginToBook() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("Route_Id", slotsWithDirection.getSlots().getRouteId());
        startActivity(intent);
        logButtonPressedEvent("Sign_Up_To_Book");
    }

    /**
     * Collects route, location, walking, reschedule and source-screen details for a button press
     * into a map; exceptions are printed and ignored. A reschedule records the parent booking id
     * and late flag and reports Rebook as false whatever the rebook extra was.
     */
    private void logButtonPressedEvent(String buttonName) {
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            eventValues.put("Number_Of_Routes_Available", routeCount);

            eventValues.put("Route_Available", routeAvailable);

            eventValues.put("From_Location", BookingState.getInstance(this).getFromName());

            eventValues.put("To_Location", BookingState.getInstance(this).getToName());

            eventValues.put("Booking_Pickup", slotsWithDirection.getSlots().getFromLocation().locationName);

            eventValues.put("Booking_Drop", slotsWithDirection.getSlots().getToLocation().locationName);

            eventValues.put("Booking_Pickup_Id", slotsWithDirection.getSlots().getFromLocation().id);

            eventValues.put("Booking_Drop_Id", slotsWithDirection.getSlots().getToLocation().id);

            // Fetching the last location of the user
            String lastKnowLocation = BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong();

            eventValues.put("Last_Known_Location", lastKnowLocation);

            eventValues.put("Vehicle_Breakdown", vehicleBreakdown);

            eventValues.put("Route_Selected_Rank", routeRank);

            if(slotsWithDirection.getSourceGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_PP", slotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            }
            if(slotsWithDirection.getDestinationGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_DP", slotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
            }

            eventValues.put("Route_Selection_Mode", routeSelectionMode);

            eventValues.put("Next_Belnoren_Time", slotsWithDirection.getSlots().getNextBelnorenString().first);

            eventValues.put("Route_Id", slotsWithDirection.getSlots().getRouteId());

            if (rescheduleBookingId != null) {
                eventValues.put("Rescheduled", true);

                eventValues.put("Parent_Booking_Id", rescheduleBookingId);

                eventValues.put("Rebook", false);

                eventValues.put("Late_Reschedule", lateReschedule);
            } else {
                eventValues.put("Rescheduled", false);

                eventValues.put("Rebook", rebook);
            }
            eventValues.put("Previous_Screen", previousScreen);

            eventValues.put("Button_Name", buttonName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Booking event to Intercom with from and to names, route id, boarding time and, when
     * one applies, the coupon code; exceptions are printed and ignored.
     */
    private void logIntercomBookingEvent() {
        try {

            Map<String, Object> eventValues = new HashMap<>();

            eventValues.put("From", slotsWithDirection.getSlots().getFromLocation().locationName);

            eventValues.put("To", slotsWithDirection.getSlots().getToLocation().locationName);

            eventValues.put("Route ID", slotsWithDirection.getSlots().getRouteId());

            eventValues.put("Boarding Time", selectedSlot.getTrip().time);

            Coupon coupon = getSelectedCoupon();
            if (coupon != null)
                eventValues.put("Coupon Code", coupon.code);

            AnalyticsLogger.getInstance(this).logIntercomEvent("Booking", eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the booking id, the user's typed origin and destination, the pickup and drop stops,
     * both fares, coupon and timing into a map after a successful booking.
     */
    private void logWebEngageBookingSuccessful(String bookingID) {
        try {


            Map<String, Object> eventValues = new HashMap<>();

            eventValues.put("Booking_Id", bookingID);

            eventValues.put("From_Location", BookingState.getInstance(this).getFromName());

            eventValues.put("From_Location_Lat", BookingState.getInstance(this).getFromLat());

            eventValues.put("From_Location_Long", BookingState.getInstance(this).getFromLong());

            eventValues.put("To_Location", BookingState.getInstance(this).getToName());

            eventValues.put("To_Location_Lat", BookingState.getInstance(this).getToLat());

            eventValues.put("To_Location_Long", BookingState.getInstance(this).getToLong());

            eventValues.put("Booking_Pickup", pickupLocation.locationName);

            eventValues.put("Booking_Pickup_Id", pickupLocation.id);

            eventValues.put("Booking_Pickup_Lat", pickupLocation.lat);

            eventValues.put("Booking_Pickup_Long", pickupLocation.lng);

            eventValues.put("Booking_Drop", dropLocation.locationName);

            eventValues.put("Booking_Drop_Id", dropLocation.id);

            eventValues.put("Booking_Drop_Lat", dropLocation.lat);

            eventValues.put("Booking_Drop_Long", dropLocation.lng);

            eventValues.put("Original_Fare", selectedSlot.trip.fare);

            eventValues.put("Discounted_Fare", discountedFare);

            eventValues.put("Coupon_Code_Name", getSelectedCoupon() != null ? getSelectedCoupon().code : "");

            eventValues.put("Boarding_Datetime", new Date(selectedSlot.getTrip().time));

            // Seconds from now until boarding; integer division drops the remainder and a boarding
            // time already past gives a negative value. Example: boarding 90,500 ms ahead gives
            // 90.
            long differenceInBoardingAndBooking = (selectedSlot.getTrip().time - System.currentTimeMillis()) / 1000L;

            eventValues.put("Difference_Boarding_Booking_Seconds", differenceInBoardingAndBooking);

            eventValues.put("Route_Id", routeId);

            eventValues.put("Rebook", false);

            eventValues.put("Booking_Type", bookingType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the ETA warning popup details: whether the positive button was pressed, the minutes
     * until departure and walking minutes passed from showWalkingTimeGreaterThanEtaDialog, plus
     * route, fare, reschedule and slot-count details.
     */
    private void logWarningPopupClickedEvent(boolean cta, int currentTimeDiff, int walkingTime) {
        try {

            Coupon coupon = getSelectedCoupon();

            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            eventValues.put("Number_Of_Routes_Available", routeCount);

            eventValues.put("Warning_Type", "ETA");

            eventValues.put("Warning_Title", getString(R.string.walking_eta_popup_title));

            eventValues.put("Warning_Message", getString(R.string.walking_eta_popup_message));

            eventValues.put("From_Location", BookingState.getInstance(this).getFromName());

            eventValues.put("To_Location", BookingState.getInstance(this).getToName());

            eventValues.put("Booking_Pickup", slotsWithDirection.getSlots().getFromLocation().locationName);

            eventValues.put("Booking_Pickup_Id", slotsWithDirection.getSlots().getFromLocation().id);

            eventValues.put("Booking_Drop", slotsWithDirection.getSlots().getToLocation().locationName);

            eventValues.put("Booking_Drop_Id", slotsWithDirection.getSlots().getToLocation().id);

            eventValues.put("Time_Of_Slot", selectedSlot.trip.time);

            eventValues.put("Original_Booking_Amount", selectedSlot.trip.fare);

            eventValues.put("Booking_Amount", discountedFare);

            eventValues.put("Route_Selected_Rank", routeRank);

            eventValues.put("Time_Rank", slotPosition);

            if(slotsWithDirection.getSourceGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_PP", slotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            }
            if(slotsWithDirection.getDestinationGoogleDirectionResponse() != null){
                eventValues.put("Walking_Distance_DP", slotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
            }

            eventValues.put("Walking_Time", walkingTime);

            eventValues.put("Pickup_Time", currentTimeDiff);

            eventValues.put("Route_Selection_Mode", routeSelectionMode);

            eventValues.put("Next_Belnoren_Time", slotsWithDirection.getSlots().getNextBelnorenString().first);

            eventValues.put("Route_Id", selectedSlot.trip.routeId);

            if (!BookingState.getInstance(this).isCurrentLocNull()) {
                eventValues.put("Last_Known_Location", (BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong()) + "");
            }

            if (coupon != null)
                eventValues.put("Coupon_Code", coupon.getCode());

            //Booked Before
            eventValues.put("Booked_Before", selectedSlot.trip.time - System.currentTimeMillis());

            //Add all time slots info
            if (slotsWithDirection.getSlots() != null && slotsWithDirection.getSlots().getTimeSlotsList() != null) {
                // Splits every slot into BOOKABLE (active) and the rest (inactive), counting
                // not-operational slots in each group and sold-out ones among operational active
                // slots. Example: 4 active with 1 not operational and 1 sold out, plus 3 inactive
                // with 2 not operational, gives 2 bookable and 2 not-operational inactive.
                int activeSlots = 0, sellOutSlots = 0, activeNotOperationalSlots = 0, inActiveSlots = 0, inActiveNotOperationalSlots = 0;
                for (TimeSlot timeSlot : slotsWithDirection.getSlots().getTimeSlotsList()) {
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        activeSlots++;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0)
                                sellOutSlots++;
                        } else {
                            activeNotOperationalSlots++;
                        }
                    } else {
                        inActiveSlots++;
                        if (!timeSlot.operational) {
                            inActiveNotOperationalSlots++;
                        }
                    }
                }
                eventValues.put("Number_Active_Slots", activeSlots);
                eventValues.put("Number_Sold_Out_Slots", sellOutSlots);
                eventValues.put("Number_of_Not_Operational_Active_Slots", activeNotOperationalSlots);
                eventValues.put("Number_of_Bookable_Slots", (activeSlots - sellOutSlots - activeNotOperationalSlots));
                eventValues.put("Number_of_Inactive_Slots", inActiveSlots);
                eventValues.put("Number_of_Not_Operational_Inactive_Slots", inActiveNotOperationalSlots);
            } else {
                eventValues.put("Number_Active_Slots", 0);
                eventValues.put("Number_Sold_Out_Slots", 0);
                eventValues.put("Number_of_Not_Operational_Active_Slots", 0);
                eventValues.put("Number_of_Bookable_Slots", 0);
                eventValues.put("Number_of_Inactive_Slots", 0);
                eventValues.put("Number_of_Not_Operational_Inactive_Slots", 0);
            }

            if (rescheduleBookingId != null) {
                eventValues.put("Rescheduled", true);

                eventValues.put("Parent_Booking_Id", rescheduleBookingId);

                eventValues.put("Rebook", false);

                eventValues.put("Late_Reschedule", lateReschedule);
            } else {
                eventValues.put("Rescheduled", false);

                eventValues.put("Rebook", rebook);

                eventValues.put("Late_Reschedule", false);
            }

            eventValues.put("Previous_Screen", previousScreen);

            eventValues.put("CTA", cta ? "Yes" : "No");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry for the CTAs that book directly. The button is disabled first so a second tap cannot
     * start another request; each path here that sends nothing enables it again, and the request
     * callbacks enable it after a response. A user who is logged out or has no user id goes to
     * login instead. Rebooks skip the walking-time check; otherwise, if the warning dialog opens,
     * its buttons decide whether to book.
     */
    public void onBookClick() {
        if (selectedSlot != null) {
            enableBookButton(false);
            if (User.getInstance(this).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(this).getUserId())) {
                if (rebook || !showWalkingTimeGreaterThanEtaDialog()) {
                    makeBooking(getSelectedCoupon(), false, null, null);
                } else {
                    enableBookButton(true);
                }
            } else {
                enableBookButton(true);
                Intent intent = new Intent(NewUserActivity.this, LoginActivity.class);
                intent.putExtra("Route_Id", routeId);
                startActivity(intent);
                logButtonPressedEvent("Sign_Up_To_Book");
            }
        }
    }

    /**
     * Public entry used by the book button and dialogs; sends to the default endpoint.
     * overrideSameBooking is set only from the duplicate-booking dialog, while isCancelBooking and
     * id carry the cancel-or-reschedule choice and the existing booking id and are null for a
     * plain booking.
     */
    public void makeBooking(Coupon activeCoupon, boolean overrideSameBooking, Boolean isCancelBooking, String id) {
        makeBooking(null, activeCoupon, overrideSameBooking, isCancelBooking, id, null);
    }

    /**
     * Builds the create-booking request from three sources: BookingState for the user's typed
     * origin and destination, current location and GPS accuracy; the pickup and drop stops for
     * their ids; and selectedSlot's trip for trip id and boarding time. The coupon's active id is
     * sent only when a coupon applies. url and actionFeedbackDTO are set only from
     * handleWarningAction.
     */
    private void makeBooking(String url, Coupon activeCoupon, boolean overrideSameBooking, Boolean isCancelBooking, String id, ActionFeedbackDTO actionFeedbackDTO) {
        RequestCreateBooking request = new RequestCreateBooking();
        BookingState bookingState = BookingState.getInstance(MyApplication.getInstance());
        request.userFromName = bookingState.getFromName();
        request.userFromLat = bookingState.getFromLat();
        request.userFromLng = bookingState.getFromLong();
        request.fromId = pickupLocation.id;
        request.userToName = bookingState.getToName();
        request.userToLat = bookingState.getToLat();
        request.userToLng = bookingState.getToLong();
        request.toId = dropLocation.id;
        request.tripId = selectedSlot.trip.tripId;
        request.boardingTime = selectedSlot.trip.time;
        request.currLat = bookingState.getCurrLocLat();
        request.currLong = bookingState.getCurrLocLong();
        request.gpsAccuracy = bookingState.getAccuracy();
        if (activeCoupon != null)
            request.couponId = activeCoupon.getActiveId();
        request.override = overrideSameBooking;
        request.isRebook = rebook;
        request.rescheduleBookingId = rescheduleBookingId;
        request.isCancel = isCancelBooking;
        request.parentBookingId = id;
        request.actionFeedbackDTO = actionFeedbackDTO;
        // Cashback eligibility is worked out from the selected slot by the v2 Utils helper, not
        // the Utils class imported at the top.
        request.cashbackEligible = app.quarato.in.v2.utils.Utils.isSlotCashbackEligible(selectedSlot);
        makeBooking(url, request, activeCoupon);
    }

    /**
     * Sends the request with the loader on; a non-empty url picks the service method taking an
     * explicit URL, otherwise the default one. Each callback turns the loader off, and if its own
     * handling throws it records the exception and re-enables the book button so the screen does
     * not stay locked.
     */
    private void makeBooking(String url, RequestCreateBooking request, Coupon activeCoupon) {
        displayLoader(true);
        Call call;
        BookingService bookingService = HttpServiceGenerator
                .generate(MyApplication.getInstance(), BookingService.class);
        if (!TextUtils.isEmpty(url)) {
            call = bookingService.createBooking(url, request);
        } else {
            call = bookingService.createBooking(request);
        }
        call.enqueue(new ApiCallback(MyApplication.getInstance()) {
            @Override
            public void onApiFailure(@NonNull ApiFailure apiFailure) {
                try {
                    displayLoader(false);
                    // The failure payload is passed on only when it is a ResponseCreateBooking;
                    // onBookFailure reads its bookingId for the cancel and reschedule codes.
                    ResponseCreateBooking responseCreateBooking = null;
                    if (apiFailure.data != null && apiFailure.data instanceof ResponseCreateBooking) {
                        responseCreateBooking = (ResponseCreateBooking) apiFailure.data;
                    }
                    onBookFailure(apiFailure.errorData,apiFailure.title,responseCreateBooking);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    enableBookButton(true);
                    displayLoader(false);
                }
            }

            @Override
            public void onApiSuccess(@NonNull BaseApiResponse apiResponse) {
                try {
                    // The created booking is the response data itself; the lines below copy
                    // coupon, buffer and journey times and location details onto it before
                    // onBookSuccess uses it.
                    Booking booking = ((ResponseCreateBooking)apiResponse.getData());
                    // Coupon id and name come from the coupon sent with the request, not from the
                    // response.
                    if(activeCoupon!=null){
                        booking.couponId = activeCoupon.getActiveId();
                        booking.couponName = activeCoupon.getCode();
                    }

                    // Buffer time comes from the route's slots and journey time from the booked
                    // trip.
                    booking.bufferTime = slots.getBufferTime();
                    booking.journeyTime = selectedSlot.getTrip().journeyTime;
                    booking.fromName = request.userFromName;
                    booking.fromLat = request.userFromLat;
                    booking.fromLng = request.userFromLng;
                    booking.toName = request.userToName;
                    booking.toLat = request.userToLat;
                    booking.toLng = request.userToLng;
                    booking.pickupName = pickupLocation.locationName;
                    booking.pickupId = pickupLocation.id;
                    booking.pickupLat = pickupLocation.lat;
                    booking.pickupLng = pickupLocation.lng;
                    booking.dropName = dropLocation.locationName;
                    booking.dropId = dropLocation.id;
                    booking.dropLat = dropLocation.lat;
                    booking.dropLng = dropLocation.lng;

                    onBookSuccess(
                            booking
                            ,((ResponseCreateBooking) apiResponse.getData()).title
                            ,((ResponseCreateBooking) apiResponse.getData()).detail
                            ,((ResponseCreateBooking) apiResponse.getData()).action
                            ,apiResponse.getMessage()
                            ,((ResponseCreateBooking) apiResponse.getData()).infoText);
                    displayLoader(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    enableBookButton(true);
                    displayLoader(false);
                }
            }

            @Override
            public void onError(Call call, Throwable error, String message) {
                try {
                    displayLoader(false);
                    // Only the code is taken from the processed error; the text shown comes from
                    // the message passed to onError.
                    ErrorData errorData = NetworkUtils.processFailure(error);
                    onBookError(message,errorData.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    enableBookButton(true);
                    displayLoader(false);
                }
            }
        });
    }

    private void enableBookButton(boolean enable) {
        bookButton.setEnabled(enable);
    }

    /**
     * Returns true when it has shown the walking-time warning and booking must wait for the user's
     * answer. Minutes until departure and walking minutes are both truncated; the warning shows
     * when departure is not yet past and is sooner than the walk. Example: departure in 8.5
     * minutes gives 8, a 750 s walk gives 12, and 0 <= 8 < 12 shows the dialog. Without a pickup
     * direction response, or once departure has passed, it returns false.
     */
    private boolean showWalkingTimeGreaterThanEtaDialog() {
        if (slotsWithDirection.getSourceGoogleDirectionResponse() == null) {
            // Without walking directions there is nothing to compare
            return false;
        }

        // Current time
        long currentTime = System.currentTimeMillis();

        // Minutes left until the slot departs
        int currentTimeDiff = (int) ((selectedSlot.getTrip().time - currentTime) / (1000 * 60));

        //Required walking duration.
        int walkingTime = slotsWithDirection.getSourceGoogleDirectionResponse().getDurationValue() / 60;

        if ((currentTimeDiff >= 0) && (currentTimeDiff < walkingTime)) {
            // Distance stays null when the response carries none; the dialog receives it as is.
            String distance = null;
            if (slotsWithDirection.getSourceGoogleDirectionResponse() != null
                    && slotsWithDirection.getSourceGoogleDirectionResponse().getDistance() != null) {
                distance = slotsWithDirection.getSourceGoogleDirectionResponse().getDistance();
            }
            WalkingTimeEtaDialogFragment.newInstance(slotsWithDirection.getSlots().getFromLocation().locationName,
                    distance, new WalkingTimeEtaDialogFragment.OnDialogFragmentClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Positive answer: re-enables the button, books at once with the
                            // current coupon, then logs CTA Yes.
                            enableBookButton(true);
                            makeBooking(getSelectedCoupon(), false, null, null);
                            logWarningPopupClickedEvent(true,currentTimeDiff,walkingTime);
                        }

                        @Override
                        public void onNegativeClick() {
                            // Negative answer: no booking is made; the button is re-enabled and
                            // CTA No is logged.
                            enableBookButton(true);
                            logWarningPopupClickedEvent(false,currentTimeDiff,walkingTime);
                        }
                    }).show(getSupportFragmentManager(), "Time Slots");

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads what the screen needs from the intent. JSON extras are parsed with the shared Gson:
     * key_slots gives route data and the pickup and drop names, key_selected_slot gives time and
     * fare, and Key_Slot_Active_Cta gives the button setup. Flags and counts are taken only when
     * present, so missing ones keep their field defaults. Must run after initBottomLayout because
     * it writes to finalPriceText.
     */
    void readIntentExtras() {
        Intent i = getIntent();
        if (i != null) {
            // An empty or missing slots extra skips this block, leaving slots, both locations and
            // routeId null.
            if (!TextUtils.isEmpty(i.getStringExtra("key_slots"))) {
                this.slotsWithDirection = gson.fromJson(i.getStringExtra("key_slots"),
                        SlotsWithDirectionResult.class);
                slots = this.slotsWithDirection.getSlots();
                pickupLocation = slots.getFromLocation();
                dropLocation = slots.getToLocation();
                routeId = slots.getRouteId();
                if (pickupLocation != null) {
                    String pickup = pickupLocation.locationName;
                    if (pickup != null)
                        pickupNameView.setText(pickup);
                }
                if (dropLocation != null) {
                    String drop = dropLocation.locationName;
                    if (drop != null)
                        dropNameView.setText(drop);
                }
            }
            if (!TextUtils.isEmpty(i.getStringExtra("key_selected_slot"))) {
                this.selectedSlot = gson.fromJson(i.getStringExtra("key_selected_slot"),
                        TimeSlot.class);
                // Time and fare are shown only when the slot has a trip with a non-zero time.
                if (selectedSlot != null && selectedSlot.getTrip() != null && selectedSlot.getTrip().time != 0) {
                    timeView.setText(DateTimeUtils.getReadableTimeStringfromMillis(selectedSlot.getTrip().time));
                    finalPriceText.setText(Utils.formatCurrency(selectedSlot.getTrip().fare));
                    finalPriceText.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(i.getStringExtra("key_banner_url"))) {
                bannerUrl = i.getStringExtra("key_banner_url");
                RequestOptions requestOptions = new RequestOptions().centerCrop().fitCenter();
                Glide.with(this)
                        .load(bannerUrl)
                        .apply(requestOptions)
                        .into(bannerView);
            }
            if (!TextUtils.isEmpty(i.getStringExtra("From_Screen"))) {
                previousScreen = i.getStringExtra("From_Screen");
            }
            if (!TextUtils.isEmpty(i.getStringExtra("reschedule_booking_id"))) {
                rescheduleBookingId = i.getStringExtra("reschedule_booking_id");
            }
            if (i.hasExtra("key_rebook")) {
                rebook = i.getBooleanExtra("key_rebook", false);
            }
            if (i.hasExtra("vehicle_breakdown_deeplink")) {
                vehicleBreakdown = i.getBooleanExtra("vehicle_breakdown_deeplink", false);
            }
            if (i.hasExtra("key_missed_belnoren")) {
                lateReschedule = i.getBooleanExtra("key_missed_belnoren", false);
            }
            if (i.hasExtra("key_number_of_routes_available")) {
                routeCount = i.getIntExtra("key_number_of_routes_available", 0);
            }
            if (i.hasExtra("key_route_rank")) {
                routeRank = i.getIntExtra("key_route_rank", 0);
            }
            if (i.hasExtra("key_slot_position")) {
                slotPosition = i.getIntExtra("key_slot_position", 0);
            }
            if (i.hasExtra("key_selection_mode")) {
                routeSelectionMode = i.getStringExtra("key_selection_mode");
            }
            activeCta = i.getStringExtra("key_active_cta");
            inactiveCta = i.getStringExtra("key_inactive_cta");
            String activeCtaSlot = i.getStringExtra("Key_Slot_Active_Cta");
            if (!TextUtils.isEmpty(activeCtaSlot)) {
                bookingCta = gson.fromJson(activeCtaSlot, BookingCtaDTO.class);
            }
            // Needs both a logged-in user and a non-empty user id, the same test onBookClick uses;
            // setCta reads it to pick the fallback label.
            loggedIn = User.getInstance(this).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(this).getUserId());
            // routeAvailable is only ever switched on here, so a count of 0 or a missing extra
            // leaves it false.
            if (routeCount > 0) {
                routeAvailable = true;
            }
        }
    }

    /**
     * Handles a failed booking. A warning with code, title and message takes precedence and
     * becomes a warning dialog whose buttons come from its first three actions. Without one, the
     * error code picks the dialog or flow. Both branches log a failed transaction, and the book
     * button is re-enabled first.
     */
    public void onBookFailure(final ErrorData errorData, String title, ResponseCreateBooking responseCreateBooking) {
        enableBookButton(true);
        String errorCode = errorData.getCode();
        String errorMessage = errorData.getMessage();
        final WarningDTO warningDTO = errorData.getWarningDTO();
        if (warningDTO != null && !TextUtils.isEmpty(warningDTO.code) && !TextUtils.isEmpty(warningDTO.title)
                && !TextUtils.isEmpty(warningDTO.message)) {
            Log.d(TAG, "warning found warningCode:" + warningDTO.code);
            List<Notify.WarningAction> warningActions = new ArrayList<>();
            // An action gets a button only when it has text, and gets a click handler only when
            // its action has an id; the handler passes the warning code and action to
            // handleWarningAction. Actions past the third are ignored.
            int actionCount = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
            if (warningDTO.actionDTOs != null && actionCount > 0) {
                PopupActionDTO popupActionDTO1 = warningDTO.actionDTOs.get(0);
                if (!TextUtils.isEmpty(popupActionDTO1.text)) {
                    if (popupActionDTO1.actionDTO != null && !TextUtils.isEmpty(popupActionDTO1.actionDTO.id)) {
                        warningActions.add(new Notify.WarningAction(popupActionDTO1, (dialog, which) -> {
                            handleWarningAction(warningDTO.code, popupActionDTO1.actionDTO);
                        }));
                    } else {
                        warningActions.add(new Notify.WarningAction(popupActionDTO1, null));
                    }
                    Log.d(TAG, "warning action1 added actionCode:" + popupActionDTO1.text);
                }
                if (actionCount > 1) {
                    PopupActionDTO popupActionDTO2 = warningDTO.actionDTOs.get(1);
                    if (!TextUtils.isEmpty(popupActionDTO2.text)) {
                        if (popupActionDTO2.actionDTO != null && !TextUtils.isEmpty(popupActionDTO2.actionDTO.id)) {
                            warningActions.add(new Notify.WarningAction(popupActionDTO2, (dialog, which) -> {
                                handleWarningAction(warningDTO.code, popupActionDTO2.actionDTO);
                            }));
                        } else {
                            warningActions.add(new Notify.WarningAction(popupActionDTO2, null));
                        }
                        Log.d(TAG, "warning action2 added actionCode:" + popupActionDTO2.text);
                    }
                }
                if (actionCount > 2) {
                    PopupActionDTO popupActionDTO3 = warningDTO.actionDTOs.get(2);
                    if (!TextUtils.isEmpty(popupActionDTO3.text)) {
                        if (popupActionDTO3.actionDTO != null && !TextUtils.isEmpty(popupActionDTO3.actionDTO.id)) {
                            warningActions.add(new Notify.WarningAction(popupActionDTO3, (dialog, which) -> {
                                handleWarningAction(warningDTO.code, popupActionDTO3.actionDTO);
                            }));
                        } else {
                            warningActions.add(new Notify.WarningAction(popupActionDTO3, null));
                        }
                        Log.d(TAG, "warning action3 added actionCode:" + popupActionDTO3.text);
                    }
                }
            }
            Notify.with(this).type(Notify.Type.DIALOG_WARNING)
                    .title(warningDTO.title)
                    .message(warningDTO.message)
                    .setWarningActions(warningActions)
                    .show();
            logBookingTransactionStatus(false, warningDTO.message, warningDTO.code);
        } else {
            // BC_PREV_BOOKING asks to confirm a duplicate; BC_NO_SEATS posts EventTimeSlotUpdated
            // and shows the error; BC_CANCEL and BC_RESCHEDULE offer to act on the existing
            // booking; the enroute and ongoing-trip codes show an information dialog;
            // BC_PREV_PAYMENT_PENDING loads pending actions; BC_NO_SEATS_IMPOUND opens the first
            // URL in the message. Any other code shows the error dialog.
            if ("BC_PREV_BOOKING".equalsIgnoreCase(errorCode)) {
                showDuplicateConfirmationDialog(errorMessage, title);
            } else if ("BC_NO_SEATS".equalsIgnoreCase(errorCode)) {
                EventBus.getDefault().post(new EventTimeSlotUpdated(true));
                Notify.with(this).title(title).message(errorMessage).type(Notify.Type.DIALOG).viewType(Notify.ViewType.ERROR).show();
            } else if ("BC_CANCEL".equalsIgnoreCase(errorCode)
                    || "BC_RESCHEDULE".equalsIgnoreCase(errorCode)) {
                // The existing booking id comes from the failure payload, so these two codes need
                // a ResponseCreateBooking there.
                showCancelRescheduleDialog(errorCode, errorMessage, responseCreateBooking.bookingId);
            } else if ("BC_BELNOREN_ENROUTE".equalsIgnoreCase(errorCode)) {
                showMultipleBookingDialog(title, errorMessage, getString(R.string.multiple_booking_popup_enroute_button));
            } else if ("BC_ON_GOING_TRIP".equalsIgnoreCase(errorCode)) {
                showMultipleBookingDialog(title, errorMessage, getString(R.string.multiple_booking_popup_already_on_trip_button));
            } else if ("BC_PREV_PAYMENT_PENDING".equalsIgnoreCase(errorCode)) {
                checkForPendingAction();
            } else if ("BC_NO_SEATS_IMPOUND".equalsIgnoreCase(errorCode)) {
                try {
                    // With no URL in the message nothing is shown for this code; exceptions are
                    // printed and ignored.
                    List<String> urls = extractUrls(errorMessage);
                    if (urls != null && urls.size() > 0) {
                        startActivity(WebViewActivity.getActivityIntent(this, urls.get(0), false, "Belnoren"));
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Notify.with(this).title(title).message(errorMessage).type(Notify.Type.DIALOG).viewType(Notify.ViewType.ERROR).show();
            }
            logBookingTransactionStatus(false, errorMessage, errorCode);
        }
    }

    /**
     * Runs the option picked in the booking-options sheet, then logs its type and its position in
     * the list. An unknown type runs its action only when the action has a type.
     */
    void handleBookingOption(BookingOptionDTO bookingOptionDTO, int position) {
        // Set before dispatch so transaction analytics after a POST_PAY booking carry this type.
        bookingType = bookingOptionDTO.type;
        switch (bookingOptionDTO.type) {
            case "SUB_SURCHARGE":
                onUseCurrentPassClick("SUB_SURCHARGE");
                break;
            case "POST_PAY":
                onBookClick();
                break;
            case "PPR":
                openPprPayment(bookingOptionDTO.pprFare);
                break;
            case "BUY_PASS":
                openExplorePasses();
                break;
            case "RENEW_PASS":
                renewPass(bookingOptionDTO.actionDTO);
                break;
            default:
                if (bookingOptionDTO.actionDTO != null && !TextUtils.isEmpty(bookingOptionDTO.actionDTO.type)) {
                    performAction(bookingOptionDTO.actionDTO);
                }
        }
        SlotsHelper slotsHelper = new SlotsHelper();
        slotsHelper.logBuyPassPopupSelectedEvent(getApplicationContext(), bookingType, position);
    }


    /**
     * Opens the pricing summary with the trip id and stop ids, each falling back to an empty
     * string when missing, and forwards the slot state under the same extra keys the payment
     * screen gets.
     */
    private void onUseCurrentPassClick(String analyticCta) {
        String slotTripId = selectedSlot.trip != null ? selectedSlot.trip.tripId : "";
        String fromId = "";
        String toId = "";
        if (slotsWithDirection != null && slotsWithDirection.getSlots() != null) {
            fromId = slotsWithDirection.getSlots().getFromLocation() != null ? slotsWithDirection.getSlots().getFromLocation().id : "";
            toId = slotsWithDirection.getSlots().getToLocation() != null ? slotsWithDirection.getSlots().getToLocation().id : "";
        }
        Intent intent = PricingSummaryActivity.Companion.getIntent(slotTripId, fromId, toId, analyticCta, getApplicationContext());
        intent.putExtra("key_slots", gson.toJson(slotsWithDirection));
        intent.putExtra("key_selected_slot", gson.toJson(selectedSlot));
        intent.putExtra("key_slot_position", slotPosition);
        intent.putExtra("Key_Is_Rebook", rebook);
        intent.putExtra("Key_Route_Count", routeCount);
        intent.putExtra("Key_Route_Selection_Mode", routeSelectionMode);
        intent.putExtra("Key_Selected_Route_Rank", routeRank);
        intent.putExtra("Key_Vehicle_Breakdown_Deeplink", vehicleBreakdown);
        intent.putExtra("Key_Previous_Screen", previousScreen);
        startActivity(intent);
    }

    /**
     * Opens the pay-per-ride payment screen with the slots and selected slot as JSON plus route
     * and source details; the PPR fare extra is added only when non-null.
     */
    void openPprPayment(Double pprFare) {
        Intent intent = BookingPaymentActivity.getBookingPaymentIntent(this, 2, "Slots");
        intent.putExtra("key_slots", gson.toJson(slotsWithDirection));
        intent.putExtra("key_selected_slot", gson.toJson(selectedSlot));
        intent.putExtra("key_slot_position", slotPosition);
        intent.putExtra("Key_Is_Rebook", rebook);
        intent.putExtra("Key_Route_Count", routeCount);
        intent.putExtra("Key_Route_Selection_Mode", routeSelectionMode);
        intent.putExtra("Key_Selected_Route_Rank", routeRank);
        intent.putExtra("Key_Vehicle_Breakdown_Deeplink", vehicleBreakdown);
        intent.putExtra("Key_Previous_Screen", previousScreen);
        if (pprFare != null) {
            intent.putExtra("Key_PPR_Fare", pprFare);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Opens pass plans for this pickup and drop, then collects the button name and trip details
     * for the press; exceptions there are printed and ignored.
     */
    void openExplorePasses() {
        String pickup = pickupLocation.locationName;
        String drop = dropLocation.locationName;
        String pickupId = pickupLocation.id;
        String dropId = dropLocation.id;
        ExplorePassesBinder binder = new ExplorePassesBinder("New_User_Price", "New_User_Price", pickup, drop, pickupId, dropId, null,
                null, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);
        ExplorePassActivity.Companion.begin(binder, this);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            eventValues.put("Button_Name", inactiveCta);

            eventValues.put("Booking_Pickup_Id", pickupLocation.id);

            eventValues.put("Booking_Drop_Id", dropLocation.id);

            eventValues.put("Booking_Pickup", pickupLocation.locationName);

            eventValues.put("Booking_Drop", dropLocation.locationName);

            //User Trip Record
            eventValues.put("Route_Id", routeId);

            eventValues.put("Time_Of_Slot", selectedSlot.getTrip().time);

            eventValues.put("Trip_Id", selectedSlot.getTrip().getTripId());

            eventValues.put("Amount", selectedSlot.getTrip().fare);

            eventValues.put("Rebook", rebook);

            if (!TextUtils.isEmpty(rescheduleBookingId)) {
                eventValues.put("Rescheduled", true);

                eventValues.put("Parent_Booking_Id", rescheduleBookingId);
            } else {
                eventValues.put("Rescheduled", false);

            }
        } catch (Exception er) {
            er.printStackTrace();
        }

    }

    /**
     * Shows the options sheet only for a non-empty list; picks come back through
     * handleBookingOption with their position, and the offered options and prices are logged.
     */
    void showBookingOptions(List<BookingOptionDTO> bookingOptionDTOList, String infoText, String infoSubtext) {
        if (bookingOptionDTOList != null && bookingOptionDTOList.size() > 0) {
            BookingOptionsBottomSheetFragment.newInstance(bookingOptionDTOList, infoText, infoSubtext, this::handleBookingOption).show(getSupportFragmentManager(),
                    "Booking_Options_New_User_Slots");
            SlotsHelper slotsHelper = new SlotsHelper();
            slotsHelper.logBuyPassPopupEvent(getApplicationContext(), slotsHelper.getOptionTypeCSV(bookingOptionDTOList),
                    slotsHelper.getPprPrice(bookingOptionDTOList), slotsHelper.getPassPrice(bookingOptionDTOList),
                    slotsHelper.getDifferentialPricing(bookingOptionDTOList));
        }
    }

    /**
     * Configures the book button from the CTA. The label is the CTA title or, when empty, a
     * fallback string chosen by loggedIn. The type sets bookingType and the click target:
     * FREE_RIDE and PPR keep the price and coupon row visible, every other type hides it. An
     * unknown type gets a listener only when its action has a type. The button is made visible at
     * the end.
     */
    private void setCta(BookingCtaDTO bookingCtaDTO) {
        bookButton.setText(!TextUtils.isEmpty(bookingCtaDTO.title) ? bookingCtaDTO.title : getString(loggedIn ?
                R.string.slots_active_cta_logged_in_fallback : R.string.slots_active_cta_fallback));
        bookingType = bookingCtaDTO.type;
        switch (bookingCtaDTO.type) {
            case "BUY_PASS":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> openExplorePasses());
                break;
            case "SIGN_UP_TO_BOOK":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> openLoginToBook());
                break;
            case "RENEW_PASS":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> renewPass(bookingCtaDTO.actionDTO));
                break;
            case "PASS_PAYMENT":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> onBookClick());
                break;
            case "FREE_RIDE":
                priceCouponParent.setVisibility(View.VISIBLE);
                couponDivider.setVisibility(View.VISIBLE);
                bookButton.setOnClickListener(view -> onBookClick());
                break;
            case "PPR":
                priceCouponParent.setVisibility(View.VISIBLE);
                couponDivider.setVisibility(View.VISIBLE);
                bookButton.setOnClickListener(view -> openPprPayment(bookingCtaDTO.pprFare));
                break;
            case "SELECTION":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> showBookingOptions(bookingCtaDTO.bookingOptions, bookingCtaDTO.infoText, bookingCtaDTO.infoSubtext));
                break;
            case "POST_PAY":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> onBookClick());
                break;
            case "SHOW_POST_PAY_PENDING_ACTION":
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                bookButton.setOnClickListener(view -> {
                    goToPostPayRidePaymentScreen(bookingCtaDTO.bookingId);
                });
                break;

            default:
                priceCouponParent.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
                if (bookingCtaDTO.actionDTO != null && !TextUtils.isEmpty(bookingCtaDTO.actionDTO.type)) {
                    bookButton.setOnClickListener(view -> performAction(bookingCtaDTO.actionDTO));
                }
        }
        bookButton.setVisibility(View.VISIBLE);
    }


    /**
     * Opens the post-pay ride payment screen for the given booking, with stop names, stop ids and
     * route id taken from slots.
     */
    private void goToPostPayRidePaymentScreen(String bookingId) {
        Intent intent = PostPayRideActivity.getStartIntent(this,
                bookingId, slots.getFromLocation().locationName, slots.getToLocation().locationName, "Slots");
        intent.putExtra("Key_From_Id", slots.getFromLocation().id);
        intent.putExtra("Key_To_Id", slots.getToLocation().id);
        intent.putExtra("key_route_id", slots.getRouteId());
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Collects the multiple-bookings warning type and the pressed button's text into a map;
     * exceptions are printed and ignored.
     */
    void logMultipleBookingsClick(String actionCta) {
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("Warning_Type", "Multiple_Bookings");
            eventValues.put("CTA", actionCta);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Cancel/reschedule prompt for an existing booking. BC_CANCEL sets the cancel texts and
     * multipleBookingCancel true; any other code gets the reschedule texts and false. The flag and
     * booking id go into fields because handleWarningAction sends them too. The dialog is not
     * cancelable, so only its buttons close it.
     */
    void showCancelRescheduleDialog(String errorCode, String message, String cancelBookingId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.popup_cancel_reschedule, null);
        TextView tv_title = view.findViewById(R.id.pcr_title);
        TextView bt_positiveBtn = view.findViewById(R.id.pcr_positive_button);
        TextView bt_alternateBtn = view.findViewById(R.id.pcr_negative_button);
        TextView msg = view.findViewById(R.id.pcr_text);
        msg.setText(message);
        if ("BC_CANCEL".equalsIgnoreCase(errorCode)) {
            multipleBookingCancel = true;
            tv_title.setText(R.string.multiple_booking_popup_cancel_title);
            bt_positiveBtn.setText(R.string.multiple_booking_popup_cancel_button);
            bt_positiveBtn.setTextColor(ContextCompat.getColor(this, R.color.text_error));
            bt_alternateBtn.setText(R.string.multiple_booking_popup_cancel_negative_button);
        } else {
            multipleBookingCancel = false;
            tv_title.setText(R.string.multiple_booking_popup_reschedule_title);
            bt_positiveBtn.setText(R.string.multiple_booking_popup_reschedule_button);
            bt_positiveBtn.setTextColor(ContextCompat.getColor(this, R.color.text_highlight));
            bt_alternateBtn.setText(R.string.multiple_booking_popup_reschedule_negative_button);
        }
        this.cancelBookingId = cancelBookingId;
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        bt_positiveBtn.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            // Resends the booking with the stored flag and the existing booking's id as parent,
            // using the current coupon, then logs the button text.
            makeBooking(getSelectedCoupon(), false, multipleBookingCancel, this.cancelBookingId);
            logMultipleBookingsClick(bt_positiveBtn.getText().toString());
        });

        bt_alternateBtn.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            logMultipleBookingsClick(bt_alternateBtn.getText().toString());
        });
    }

    /**
     * Information-only dialog for the enroute and ongoing-trip codes: the negative button is
     * hidden and the positive one only dismisses.
     */
    void showMultipleBookingDialog(String title, String message, String buttonText){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.popup_cancel_reschedule, null);
        TextView bt_positiveBtn = view.findViewById(R.id.pcr_positive_button);
        TextView tv_title = view.findViewById(R.id.pcr_title);
        TextView msg = view.findViewById(R.id.pcr_text);
        tv_title.setText(title);
        msg.setText(message);
        (view.findViewById(R.id.pcr_negative_button)).setVisibility(View.GONE);

        bt_positiveBtn.setText(buttonText);
        bt_positiveBtn.setTextColor(ContextCompat.getColor(this, R.color.text_base));

        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        bt_positiveBtn.setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Enabled uses the primary colour and promo icon; disabled uses the disabled colour and icon.
     * displayCouponCode re-enables the container right after this call.
     */
    public void enableCouponView(boolean actionEnabled) {
        couponContainer.setEnabled(actionEnabled);
        if (actionEnabled) {
            couponText.setTextColor(ContextCompat.getColor(this, R.color.app_primary));
            couponIcon.setImageResource(R.drawable.ic_promo_code);
        } else {
            couponText.setTextColor(ContextCompat.getColor(this, R.color.text_disabled));
            couponIcon.setImageResource(R.drawable.ic_coupon_disabled);
        }
    }

    /**
     * Transport-level failure: re-enables the button, shows the message and logs a failed
     * transaction with the processed error code.
     */
    public void onBookError(final String errorMessage, String errorCode) {
        enableBookButton(true);
        Notify.with(this).message(errorMessage).type(Notify.Type.DIALOG).viewType(Notify.ViewType.ERROR).show();
        logBookingTransactionStatus(false, errorMessage, errorCode);
    }

    /**
     * Completes a booking. For a reschedule it first retires the old booking: once its stored
     * details load, the local record is deleted and location logging stopped if running; its ETA
     * tracking, notifications, alarm and bubble are cancelled; and active bookings refresh through
     * a sticky event. It then logs, may store slots for reschedule suggestions, notifies the
     * wearable, and opens the booking screen in a fresh task, finishing this one.
     */
    public void onBookSuccess(final Booking booking,String title,String detail, String action, String message, String infoText) {
        enableBookButton(true);
        if (rescheduleBookingId != null) {
            getCompositeSubscriptions().add(BookingsTable.init(this).getBookingDetails(rescheduleBookingId)
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(bookingItem -> {
                                BookingHelper.deleteBooking(this, rescheduleBookingId);
                                if (AppConfig.getInstance().getUserLocationLogging().enabled && Utils.isServiceRunning(this, LocationLoggingService.class)) {
                                    stopService(new Intent(this, LocationLoggingService.class));
                                }
                                EtaTracker.getInstance(this).cancelTracking(rescheduleBookingId);
                            }, error -> {
                            }));
            EtaNotificationUtils etaNotificationUtils = new EtaNotificationUtils(this);
            etaNotificationUtils.cancelForBooking(rescheduleBookingId);
            AlarmUtils.removeExistingEtaBubbleAlarm(this, rescheduleBookingId);
            if (AppConfig.getInstance().isShowEtaBubble()) {
                EventBus.getDefault().post(new EventRemoveEtaBubble(rescheduleBookingId, "Reschedule"));
            }
            EventBus.getDefault().postSticky(new EventRefreshActiveBookings());
        }
        String modelName = "NA";
        if (booking.allocatedVehicle != null) {
            modelName = booking.allocatedVehicle.vehicleName;
        }
        // Set before logging because logBookingTransactionStatus reads vehicleName; "NA" when no
        // vehicle is allocated.
        vehicleName = modelName;

        logBookingTransactionStatus(true, booking.bookingId, (booking.allocatedVehicle != null) ? booking.allocatedVehicle.vehicleNumber : "NA");
        logWebEngageBookingSuccessful(booking.bookingId);
        logIntercomBookingEvent();
        // Needs the feature enabled, a slot list and slotPosition above 1; the first slotPosition
        // - 1 slots are saved. Example: slotPosition 3 gives subList(0, 2), the first two slots,
        // and slotPosition 2 gives one.
        if (getApplicationContext() != null && AppConfig.getInstance().getSuggestRescheduleConfig().enabled && slots.getTimeSlotsList() != null && slotPosition > 1) {
            BookingSlotsTable bookingSlotsTable = BookingSlotsTable.Companion.getInstance(getApplicationContext());
            SuggestRescheduleHelper suggestRescheduleHelper = new SuggestRescheduleHelper(bookingSlotsTable, new SchedulerProvider(), new Logger());
            String bookingId = booking.bookingId;
            long bookingTripBoardingTime = selectedSlot.trip.time;
            List<TimeSlot> userSelectedTimeSlotList = slots.getTimeSlotsList();
            int lastSlotpos = slotPosition;
            userSelectedTimeSlotList = userSelectedTimeSlotList.subList(0, lastSlotpos - 1);
            suggestRescheduleHelper.addSlots(bookingId, suggestRescheduleHelper.convertToBookingSlotsList(bookingId, bookingTripBoardingTime, userSelectedTimeSlotList));
        }
        sendMessageToWear();
        String title_ = title;
        String arrivalTitle = "";
        String arrivalSubtitle = "";
        String boardingTitle = "";
        String boardingSubtitle = "";
        // Screen data overrides the title and action and supplies arrival and boarding texts only
        // when the booking is a ResponseCreateBooking carrying it; otherwise those texts stay
        // empty and the server's title and action are used.
        if (booking instanceof ResponseCreateBooking){
            RideConfirmationScreenData screenData = ((ResponseCreateBooking) booking).screenData;
            if(screenData!=null){
                title_ = screenData.getTitle();
                action = screenData.getAction();
                DisplayDetailInfo displayDetailInfo = screenData.getDisplayDetailInfo();
                if(displayDetailInfo!=null){
                    if(displayDetailInfo.getArrival()!=null) {
                        arrivalTitle = displayDetailInfo.getArrival().getTitle();
                        arrivalSubtitle = displayDetailInfo.getArrival().getSubtitle();
                    }

                    if(displayDetailInfo.getBoarding()!=null){
                        boardingTitle = displayDetailInfo.getBoarding().getTitle();
                        boardingSubtitle = displayDetailInfo.getBoarding().getSubtitle();
                    }
                }
            }
        }
        Intent intent = BookingActivity.getActivityIntent(this, "Create_Booking_New_User");
        intent.putExtra("show_booking_confirmed", true);
        intent.putExtra("booking_confirmed_title", title_);
        intent.putExtra("booking_confirmed_message", detail);
        intent.putExtra("booking_confirmed_info_text", infoText);
        intent.putExtra("booking_confirmed_action", action);

        intent.putExtra("booking_confirmed_arrival_title", arrivalTitle);
        intent.putExtra("booking_confirmed_arrival_text", arrivalSubtitle);

        intent.putExtra("booking_confirmed_boarding_title", boardingTitle);
        intent.putExtra("booking_confirmed_boarding_text", boardingSubtitle);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the back stack holds only the
        // booking screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
        PlayStoreRating.request(this, 1002, "Booking", "Timeslot");
    }

    /**
     * Loads pending actions for the Create_Booking context on network schedulers; success passes
     * the list to onPendingActionSuccess and failure to onPendingActionError, each turning the
     * loader off.
     */
    public void checkForPendingAction() {
        try {
            displayLoader(true);
            HttpServiceGenerator.generateReactive(MyApplication.getInstance(), BookingService.class)
                    .getPendingActions("Create_Booking")
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object data, String message) {
                            displayLoader(false);
                            onPendingActionSuccess((List<PendingActionsDTO>) data, message);
                        }

                        @Override
                        public void onFailure(ErrorData errorData) {
                            onPendingActionError(errorData);
                            displayLoader(false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void onPendingActionError(ErrorData errorData) {

    }

    /**
     * Uses only the first entry, and only when it lists at least one action. With title, message
     * and action text it shows a popup whose button processes the actions; otherwise they run
     * straight away. The entry is serialized to JSON because the next screens take it as a string
     * extra.
     */
    public void onPendingActionSuccess(List<PendingActionsDTO> pendingActionsDTOS, String message) {
        if (pendingActionsDTOS != null && pendingActionsDTOS.size() > 0) {
            final PendingActionsDTO pendingActionsDTO = pendingActionsDTOS.get(0);
            List<String> pendingActions = pendingActionsDTO.pendingActions;
            if (pendingActions != null && pendingActions.size() > 0) {
                final String serializedPendingAction = gson.toJson(pendingActionsDTO);
                if (!TextUtils.isEmpty(pendingActionsDTO.title)
                        && !TextUtils.isEmpty(pendingActionsDTO.message)
                        && !TextUtils.isEmpty(pendingActionsDTO.actionText)) {
                    Popup.showPendingActionsPopup(this, pendingActionsDTO.title, pendingActionsDTO.message,
                            pendingActionsDTO.actionText, (view) -> {
                                processPendingAction(pendingActions, serializedPendingAction);
                            });
                } else {
                    processPendingAction(pendingActions, serializedPendingAction);
                }
            }
        }
    }

    /**
     * Opens one screen by priority: trip feedback first, then post-payment for a pending booking,
     * then the payment screen for booking or subscription payments. A list with none of these
     * opens nothing. Each screen gets the stop ids and route id from slots.
     */
    void processPendingAction(List<String> pendingActions, String pendingactionJson) {
        if (pendingActions.contains("TRIP_FEEDBACK")) {
            Intent i = new Intent(this, RideRatingActivity.class);
            i.putExtra("key_pending_action", pendingactionJson);
            i.putExtra("Source", "Slots");
            i.putExtra("flow", "Slots");
            i.putExtra("Key_From_Id", slots.getFromLocation().id);
            i.putExtra("Key_To_Id", slots.getToLocation().id);
            i.putExtra("key_route_id", slots.getRouteId());
            startActivity(i);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("POST_PAYMENT")) {
            // Parsed back from JSON to read the pending booking id and the from and to names for
            // the post-pay screen.
            PendingActionsDTO pendingActionsDTO = gson.fromJson(pendingactionJson, PendingActionsDTO.class);
            Intent intent = PostPayRideActivity.getStartIntent(this,
                    pendingActionsDTO.pendingPaymentBookingId, pendingActionsDTO.fromName, pendingActionsDTO.toName, "New_User_Price");
            intent.putExtra("Key_From_Id", slots.getFromLocation().id);
            intent.putExtra("Key_To_Id", slots.getToLocation().id);
            intent.putExtra("key_route_id", slots.getRouteId());
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("BOOKING_PAYMENT") || pendingActions.contains("SUBSCRIPTION_RENEW") || pendingActions.contains("SUBSCRIPTION_NEW") ||
                pendingActions.contains("BOOKING_PAYMENT_SUBS")) {
            Intent intent = PostPaymentActivity.getPostPaymentIntent(this, pendingactionJson, "Slots", "Slots");
            intent.putExtra("Key_From_Id", slots.getFromLocation().id);
            intent.putExtra("Key_To_Id", slots.getToLocation().id);
            intent.putExtra("key_route_id", slots.getRouteId());
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    // Asks whether to book again although a booking already exists
    public void showDuplicateConfirmationDialog(String message, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // Yes resends the booking with the override flag set and the current coupon; Cancel only
        // closes the dialog.
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        makeBooking(getSelectedCoupon(), true, null, null);
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Collects the screen title and previous screen into a map on each start; exceptions are
     * printed and ignored.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("Screen_Title", "Timeslot_New_User");
            eventValues.put("Previous_Screen", previousScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The connection callbacks only log the client's state.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.v(TAG, "onConnected called");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.v(TAG, "onConnectionSuspended called");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.v(TAG, "onConnectionFailed called");
    }

    /**
     * Runs a warning dialog action. APICALL resends the booking to the local endpoint's
     * /v3/booking/create, with the action's query params appended when given. A non-empty request
     * body is parsed as the whole request; if that throws, or there is no body, the request is
     * rebuilt from current state with the stored cancel flag and booking id plus feedback naming
     * the warning code and action id. Other types go to ActionUtility; a null type does nothing.
     */
    public void handleWarningAction(String warningCode, ActionDTO actionDTO) {
        if (actionDTO.type != null) {
            if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
                String baseUrl = LocaleUtilsKt.getLocalEndpoint()+ "/v3/booking/create";
                String url = baseUrl;
                if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                    url = app.quarato.in.v2.utils.Utils.getUrlWithQueryParams(baseUrl, actionDTO.queryParams);
                }
                if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                    try {
                        makeBooking(url, gson.fromJson(actionDTO.requestBody, RequestCreateBooking.class), getSelectedCoupon());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        makeBooking(url, getSelectedCoupon(), false, multipleBookingCancel
                                , cancelBookingId, new ActionFeedbackDTO(warningCode, actionDTO.id));
                    }
                } else {
                    makeBooking(url, getSelectedCoupon(), false, multipleBookingCancel
                            , cancelBookingId, new ActionFeedbackDTO(warningCode, actionDTO.id));
                }
            } else {
                ActionUtility.actionClicked(this, actionDTO, "New_User_Price");
            }
        }
    }
}
