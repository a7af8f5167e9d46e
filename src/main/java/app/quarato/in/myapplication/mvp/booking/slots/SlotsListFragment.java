/*
 * Lists one route's time slots, lets the user select one, and drives booking from a bottom bar
 * whose button behaviour follows the selected slot's CTA type. Arguments arrive as Gson JSON from
 * getArgs and newInstance and are parsed by initArgs in onCreate. The views are built in
 * onCreateView and initBottomLayout. Selection state (selectedPosition, selectedTimeSlot,
 * userSelectedCoupon, discountedFare) is shared by the tap, coupon, price and booking methods.
 * Network work goes through SlotsListPresenter, which answers through the SlotsListView callbacks,
 * and updates from other screens arrive as EventBus events while the fragment is started. Many
 * methods read fields of the host, so the host must be a SlotsActivity.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.CouponsListAdapter;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.BookingOptionsBottomSheetFragment;
import app.quarato.in.myapplication.booking.BookingPaymentActivity;
import app.quarato.in.myapplication.booking.NewUserActivity;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.booking.WalkingTimeEtaDialogFragment;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.mvp.MVPBaseFragment;
import app.quarato.in.myapplication.mvp.NewBaseActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.routes.RouteDetailsActivity;
import app.quarato.in.myapplication.timeslot.SlotsCashbackExplainerBottomSheet;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.events.EventCouponSelected;
import app.quarato.in.v2.events.EventResetLocationSearchData;
import app.quarato.in.v2.events.EventShowFeatureAssistance;
import app.quarato.in.v2.events.EventTimeSlotUpdated;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.events.EventWalletSelected;
import app.quarato.in.v2.events.GetSlotsEvent;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.helpers.SlotsHelper;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.BookingCtaDTO;
import app.quarato.in.v2.models.booking.BookingOptionDTO;
import app.quarato.in.v2.models.booking.PassRidesInfoDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.DirectionsDto;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;
import app.quarato.in.v2.models.routes.RouteDetailsDto;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.routes.Trip;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.timeslots.RouteInfoDTO;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.part_payment.ui.PricingSummaryActivity;
import app.quarato.in.v3.ride_confirmation.data.DisplayDetailInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.sentry.event.Breadcrumb;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Adapter taps arrive through SlotClickListener (onBookableSlotsClick, onMapButtonClicked,
 * onSuggestSlotClick). Presenter results arrive through SlotsListView, for example onBookSuccess,
 * onBookFailure and onCouponsListSuccess.
 */
public class SlotsListFragment extends MVPBaseFragment<SlotsListPresenter> implements SlotsListAdapter.SlotClickListener, SlotsListView {

    public static final String PARAM_BANNER_URL = "param_banner_url";
    public static final String PARAM_LANDMARK_DATA_NEEDED = "param_landmark_data_needed";
    /**
     * Request code for the banner flow. The call uses getActivity().startActivityForResult, so the
     * result goes to the host activity's onActivityResult and not to a fragment callback.
     */
    public static final int NEW_USER_BOOKING_REQUEST = 121;
    private static final String TAG = "SlotsListFragment";
    /**
     * Argument keys shared by getArgs and initArgs. The route result and route info are stored
     * under them as JSON text, so both sides must agree on the key and the model type.
     */
    private static final String PARAM_ROUTES_WITH_DIRECTION = "param_routes_with_direction";
    private static final String PARAM_ACTIVE_CTA = "param_active_cta";
    private static final String PARAM_INACTIVE_CTA = "param_inactive_cta";
    private static final String PARAM_IS_REBOOK_FLOW = "param_is_rebook_flow";
    private static final String PARAM_RESCHEDULE_BOOKING_ID = "param_reschedule_booking_id";
    private static final String PARAM_VEHICLE_BREAKDOWN = "param_vehicle_breakdown";
    private static final String PARAM_ROUTE_INFO_DTO = "param_route_info_dto";
    private static final String PARAM_PREVIOUS_SCREEN = "param_previous_screen";
    private static final String PARAM_IS_MANUAL_SELECTION = "param_is_manual_selection";
    /**
     * Bottom-bar views bound in initBottomLayout. They stay null until onCreateView has run, so
     * every method that touches them assumes the view hierarchy exists.
     */
    public TextView actualPriceText;
    public Button bookButton;
    public LinearLayout bookingBottomContainer;
    public LinearLayout couponContainer;
    public ImageView couponIcon;
    public TextView couponText;
    public LinearLayout finalPriceLayout;
    public TextView finalPriceText;
    public TextView infoCTA;
    public LinearLayout infoContainer;
    public ImageView infoLeftIcon;
    public ImageView infoRightIcon;
    public TextView infoText;
    public LinearLayout notifyLayout;
    public Button notifyMeButton;
    public LinearLayout priceCouponParent;
    /**
     * The coupon divider is shown and hidden together with the price and coupon row in setCta. The
     * bottom-sheet divider is hidden whenever the info container is showing.
     */
    View couponButtonDivider;
    View bottomSheetDivider;
    /**
     * Optional info banner parsed from the arguments. When it has text, initBottomLayout shows it
     * at start. When it is null, deselecting a slot may also hide the info container that pass
     * text had opened.
     */
    RouteInfoDTO routeInfo;
    /**
     * Holds three states. It is null until showCancelRescheduleDialog runs, then true for a cancel
     * prompt and false for a reschedule prompt. handleWarningAction later forwards this value,
     * with cancelBookingId, to makeBooking.
     */
    Boolean cancelRescheduleFlag = null;
    /**
     * Assigned in onCreateView. It is needed by the banner flow in onBookableSlotsClick to write
     * the slots and the slot as JSON extras.
     */
    Gson gson;
    private SlotsListAdapter mSlotsListAdapter;
    private SlotsWithDirectionResult mSlotsWithDirection;
    private boolean isRebook;
    private String rescheduleBookingId;
    /**
     * Last flow type chosen, taken from the slot CTA in setCta or from a booking option in
     * handleBookingOptionClick. It is reported as Booking_Type in the booking outcome analytics.
     */
    private String bookingType;
    private String activeCTA, inActiveCTA;
    private String bannerUrl;
    private boolean isManualSelection;
    /**
     * Dialog created by onCouponsListSuccess. It is kept here so that the EventCouponSelected
     * handler can dismiss it once a coupon is picked.
     */
    private Dialog couponBottomSheet;
    /**
     * Coupon picked from the sheet. It takes precedence over the slot's default coupon in
     * getSelectedCoupon and setCoupon. It is dropped when a newly selected slot has a default
     * coupon with a different code.
     */
    private Coupon userSelectedCoupon;
    /**
     * Price shown in the bottom bar, written only by setCoupon. It stays null until the first slot
     * is selected, and setPrice does nothing while it is null.
     */
    private Double discountedFare;
    /**
     * Adapter position of the selected slot, with 0 meaning none. The code maps position p to list
     * index p - 1, as the sold-out handler and onBookSuccess show, so position 0 is never a slot.
     */
    private int selectedPosition;
    /**
     * Slot behind the bottom bar. It is null when nothing is selected, and checkForSelection sets
     * it back to null before a new slot is chosen.
     */
    private TimeSlot selectedTimeSlot;
    RecyclerView slotsListRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private String previousScreen;
    /**
     * True from the moment the multiple-routes prompt is shown until the user presses on or off
     * its target.
     */
    private boolean showingAssistance;
    /**
     * Computed in onActivityCreated from the same two checks onBookClick uses. setCta uses it to
     * pick the fallback button text when the CTA has no title.
     */
    private boolean isLoggedIn;
    private boolean vehicleBreakdownDeepLink = false;
    // Booking id sent along with a cancel or reschedule request
    private String cancelBookingId = null;
    /**
     * Pass ride information copied from the slots in onCreateView. Its text fills the info
     * container for the pass CTAs in setCta, and its count is logged as Rides_Remaining.
     */
    PassRidesInfoDTO passRidesInfo;
    /**
     * Filled in onBookSuccess just before logBookingTransactionStatus reads it. It stays null
     * before that, so failure events leave out the vehicle key.
     */
    String vehicleName;

    /**
     * Packs the arguments into a Bundle. The slots result and the route info are written as JSON
     * text with the shared Gson instance. A null routeInfo becomes the JSON text null, which
     * initArgs later reads back as no route info.
     */
    public static Bundle getArgs(SlotsWithDirectionResult slotsWithDirection, boolean isRebook, String bookingID,
                                 boolean vehicleBreakdownDeepLink, @Nullable String previousScreen, String activeCTA, String inActiveCTA,
                                 @Nullable String bannerUrl, boolean landmarkDataNeeded, @Nullable RouteInfoDTO routeInfo, boolean isManualSelection) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ROUTES_WITH_DIRECTION, GsonFactory.getInstance().toJson(slotsWithDirection));
        bundle.putBoolean(PARAM_IS_REBOOK_FLOW, isRebook);
        bundle.putString(PARAM_RESCHEDULE_BOOKING_ID, bookingID);
        bundle.putBoolean(PARAM_VEHICLE_BREAKDOWN, vehicleBreakdownDeepLink);
        bundle.putString(PARAM_PREVIOUS_SCREEN, previousScreen);
        bundle.putString(PARAM_ACTIVE_CTA, activeCTA);
        bundle.putString(PARAM_INACTIVE_CTA, inActiveCTA);
        bundle.putString(PARAM_BANNER_URL, bannerUrl);
        bundle.putBoolean(PARAM_LANDMARK_DATA_NEEDED, landmarkDataNeeded);
        bundle.putString(PARAM_ROUTE_INFO_DTO, GsonFactory.getInstance().toJson(routeInfo));
        bundle.putBoolean(PARAM_IS_MANUAL_SELECTION, isManualSelection);
        return bundle;
    }

    /**
     * Builds the fragment with the bundle from getArgs. Because the bundle is set with
     * setArguments, the framework can recreate the fragment with the same data.
     */
    public static SlotsListFragment newInstance(SlotsWithDirectionResult slotsWithDirection, boolean isRebook, String bookingID,
                                                boolean vehicleBreakdownDeepLink, @Nullable String previousScreen, String activeCTA, String inactiveCTA,
                                                String bannerUrl, boolean isLandmarkDataNeeded, @Nullable RouteInfoDTO routeInfo, boolean isManualSelection) {

        Bundle bundle = getArgs(slotsWithDirection, isRebook, bookingID,
                vehicleBreakdownDeepLink, previousScreen, activeCTA, inactiveCTA, bannerUrl, isLandmarkDataNeeded, routeInfo, isManualSelection);
        SlotsListFragment slotsListFragment = new SlotsListFragment();
        slotsListFragment.setArguments(bundle);
        return slotsListFragment;
    }

    /**
     * Gives the presenter this fragment as its SlotsListView, so every presenter result comes back
     * through the view callbacks below.
     */
    @Override
    protected SlotsListPresenter createPresenter() {
        return new SlotsListPresenter(this);
    }

    /**
     * Reads back what getArgs stored. It has to run before onCreateView, because the adapter, the
     * bottom layout and the analytics all read mSlotsWithDirection and routeInfo. onCreate
     * therefore calls it first.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        String slotsWithDirectionJson = bundle.getString(PARAM_ROUTES_WITH_DIRECTION);
        isRebook = bundle.getBoolean(PARAM_IS_REBOOK_FLOW);
        rescheduleBookingId = bundle.getString(PARAM_RESCHEDULE_BOOKING_ID);
        mSlotsWithDirection = GsonFactory.getInstance().fromJson(slotsWithDirectionJson, SlotsWithDirectionResult.class);
        vehicleBreakdownDeepLink = bundle.getBoolean(PARAM_VEHICLE_BREAKDOWN);
        previousScreen = bundle.getString(PARAM_PREVIOUS_SCREEN);
        bannerUrl = bundle.getString(PARAM_BANNER_URL);
        String routeInfo = bundle.getString(PARAM_ROUTE_INFO_DTO);
        // Skips parsing when the key is missing or empty. The text null still passes this check,
        // and Gson parses it to null, so routeInfo stays null either way.
        if (!TextUtils.isEmpty(routeInfo)) {
            this.routeInfo = GsonFactory.getInstance().fromJson(routeInfo, RouteInfoDTO.class);
        }
        isManualSelection = bundle.getBoolean(PARAM_IS_MANUAL_SELECTION, false);
        activeCTA = bundle.getString(PARAM_ACTIVE_CTA);
        inActiveCTA = bundle.getString(PARAM_INACTIVE_CTA);

        // The walking-distance event needs both walking legs. When either is missing here, the
        // DirectionData handler can still log the event later, once directions for this route
        // arrive.
        if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null && mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
            logTimeslotsWalkingDistanceFetchedEvent(mSlotsWithDirection.getSourceGoogleDirectionResponse(), mSlotsWithDirection.getDestinationGoogleDirectionResponse());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Making the root view focusable in touch mode and requesting focus lets this fragment's
        // view hold focus once the activity exists.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        // The adapter is created in onCreateView, which runs before this callback, so it normally
        // exists here. Setting the activity on it late keeps the adapter tied to the current host.
        if (mSlotsListAdapter != null) {
            mSlotsListAdapter.setActivity(getActivity());
        }

        // A user counts as logged in only when the login flag is set and the user id is non-empty.
        // initBottomLayout and onBookClick apply the same two checks.
        isLoggedIn = User.getInstance(getActivity()).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(getActivity()).getUserId());

        // The cashback explainer sheet is considered only for logged-in users who reached this
        // list through manual selection.
        if (isLoggedIn) {
            if (isManualSelection)
                setupCashbackExplainerBottomSheet();
        }
    }

    /**
     * Both loader methods delegate to the host, which must be a NewBaseActivity.
     * onMapButtonClicked uses them to bracket the route-details request.
     */
    @Override
    public void hideProgress() {
        ((NewBaseActivity) getActivity()).displayLoader(false);
    }

    @Override
    public void showProgress() {
        ((NewBaseActivity) getActivity()).displayLoader(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the parsed arguments, the adapter and the selection state
        // across configuration changes instead of building them again.
        setRetainInstance(true);
        initArgs();
        // The fetch analytics and breadcrumb run once per creation and only when a slots object
        // exists. An empty or missing slot list also triggers the route-not-operational logging.
        if (mSlotsWithDirection.getSlots() != null) {
            logTimeSlotsFetchedEvent();
            logIntercomFoundRouteEvent();
            logSlotsFetchedBreadcrumb();
            if (mSlotsWithDirection.getSlots().getTimeSlotsList() == null || mSlotsWithDirection.getSlots().getTimeSlotsList().size() <= 0) {
                logRouteNotOperationalEvent();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slots_list, container, false);
        slotsListRecyclerView = (RecyclerView) view.findViewById(R.id.slots_list_rv);

        RequestManager requestManager = Glide.with(getActivity());
        // A banner URL routes bookable slot taps into the NewUserActivity flow in
        // onBookableSlotsClick. The adapter's third argument is false in that case and true
        // otherwise.
        if (this.bannerUrl != null)
            mSlotsListAdapter = new SlotsListAdapter(this, isRebook, false, requestManager);
        else
            mSlotsListAdapter = new SlotsListAdapter(this, isRebook, true, requestManager);
        // The adapter receives the whole slots-with-directions result, so rows can show walking
        // data when it is present.
        mSlotsListAdapter.setSlots(mSlotsWithDirection);

        linearLayoutManager = new LinearLayoutManager(getContext());

        slotsListRecyclerView.setLayoutManager(linearLayoutManager); // set LayoutManager to RecyclerView
        slotsListRecyclerView.setAdapter(mSlotsListAdapter);
        gson = GsonFactory.getInstance();
        // Pass ride information is read once here. setCta uses it later whenever a pass-related
        // CTA is applied.
        passRidesInfo = mSlotsWithDirection.getSlots().passRidesInfo;
        // Registered before the view is returned, so the top info card reacts from the first
        // layout pass onward.
        setupTopInfoCardListener();

        initBottomLayout(view);


        return view;
    }

    /**
     * Shows and hides the host's top info card as one list row scrolls in and out. When the child
     * tagged 7 attaches, the card animates away. When it detaches, the card gets slotStartTime as
     * its text and animates back in. The listener is added only when slotStartTime exists, and any
     * exception thrown while registering is sent to Crashlytics instead of crashing.
     */
    void setupTopInfoCardListener() {
        try {
            if (mSlotsWithDirection.getSlots().slotStartTime != null) {
                slotsListRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        int tag = (int) view.getTag();
                        if (7 == tag && ((SlotsActivity) getActivity()).topInfoCard != null) {
                            AnimationUtils.animateBar(((SlotsActivity) getActivity()).topInfoCard, false, false);
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        int tag = (int) view.getTag();
                        if (7 == tag && ((SlotsActivity) getActivity()).topInfoCard != null && ((SlotsActivity) getActivity()).topInfoText != null) {
                            ((SlotsActivity) getActivity()).topInfoText.setText(mSlotsWithDirection.getSlots().slotStartTime);
                            AnimationUtils.animateBar(((SlotsActivity) getActivity()).topInfoCard, true, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Exception in showing and hiding the top slot start time bar on time slots screen", e));
        }
    }

    public void onEvent(EventWalletSelected event) {
    }

    /**
     * Main-thread handler for walking directions that arrive after the fetch. The adapter always
     * receives them for its rows. The walking-distance event is logged only when the event's route
     * id equals this fragment's route id.
     */
    public void onEventMainThread(GetSlotsEvent.DirectionData events) {
        if (mSlotsListAdapter != null) {
            mSlotsListAdapter.setDirectionData(events.sourceData, events.destinationData, events.routeId, events.fromId, events.toId);
        }
        if (mSlotsWithDirection.getSlots().getRouteId().equals(events.routeId)) {
            logTimeslotsWalkingDistanceFetchedEvent(events.sourceData, events.destinationData);
        }
    }

    /**
     * Builds the Timeslots_Fetched analytics from the slot list. It sends clevertapEventData
     * through logClevertapEvent and eventDataFb through logFirebaseEvent. Slot counting works as
     * follows. A BOOKABLE slot counts as active. Among active slots, an operational one with no
     * seats counts as sold out and a non-operational one is counted separately. Slots of any other
     * type count as inactive. Any exception, such as a missing location, is printed and the event
     * is dropped.
     */
    private void logTimeSlotsFetchedEvent() {
        try {
            Map<String, Object> eventData = new HashMap<>();
            Map<String, Object> eventDataFb = new HashMap<>();
            Map<String, Object> clevertapEventData = new HashMap<>();
            eventData.put("Rescheduled", false);
            eventData.put("Rebook", isRebook);
            eventData.put("Late_Reschedule", false);

            eventDataFb.put("Rescheduled", false);

            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventDataFb.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);

            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventDataFb.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);

            eventData.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
            eventDataFb.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));

            eventData.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
            eventDataFb.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));

            eventData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());

            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());

            eventData.put("Vehicle_Breakdown", String.valueOf(vehicleBreakdownDeepLink));
            eventData.put("Number_Of_Routes_Available", String.valueOf(((SlotsActivity) getActivity()).routeCount));

            eventDataFb.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            eventDataFb.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventDataFb.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventDataFb.put("Number_Of_Routes_Available", String.valueOf(((SlotsActivity) getActivity()).routeCount));

            eventData.put("Route_Selected_Rank", String.valueOf(((SlotsActivity) getActivity()).selectedRouteRank));
            if (mSlotsWithDirection.getSlots().getTimeSlotsList() != null && !mSlotsWithDirection.getSlots().getTimeSlotsList().isEmpty()) {
                eventData.put("Next_Available_TimeSlot", mSlotsWithDirection.getSlots().getTimeSlotsList().get(0).trip.time);
            }
            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);

            eventDataFb.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);

            // The first pass picks the first operational BOOKABLE slot that has seats and starts
            // at least one whole minute from now. Integer division turns a slot 59 seconds away
            // into 0, which fails the greater-than-zero test.
            Long nextAvailableBookableSlotTime = null;
            if (mSlotsWithDirection.getSlots() != null && mSlotsWithDirection.getSlots().getTimeSlotsList() != null && mSlotsWithDirection.getSlots().getTimeSlotsList().size() > 0) {
                eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
                eventDataFb.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
                List<Long> timeSlotsList = new ArrayList<>();
                List<String> slotStatusList = new ArrayList<>();

                int numberOfSoldOutSlots = 0;
                int numberOfActiveSlots = 0;
                int numberOfInactiveSlots = 0;
                int numberOfNotOperationalActiveSlots = 0;
                int numberOfNotOperationalInactiveSlots = 0;
                for (TimeSlot timeSlot : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
                    timeSlotsList.add(timeSlot.trip.time);
                    String slotStatus = "None";
                    if (timeSlot.trip.status != null && timeSlot.trip.status.text != null) {
                        slotStatus = timeSlot.trip.status.text;
                    }

                    slotStatusList.add(slotStatus);
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        numberOfActiveSlots++;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0) {
                                numberOfSoldOutSlots++;
                            } else if (nextAvailableBookableSlotTime == null && (timeSlot.trip.time - System.currentTimeMillis()) / 60000 > 0) {
                                nextAvailableBookableSlotTime = timeSlot.trip.time;
                            }
                        } else {
                            numberOfNotOperationalActiveSlots++;
                        }
                    } else {
                        numberOfInactiveSlots++;
                        if (!timeSlot.operational) {
                            numberOfNotOperationalInactiveSlots++;
                        }
                    }
                }
                // Fallback used when no BOOKABLE slot qualified. It takes the first future slot of
                // another type that is operational and has seats. Example: a BOOKABLE slot with
                // seats 30 seconds away (0 minutes) is skipped, so a slot of another type with
                // seats 20 minutes away is chosen.
                if (nextAvailableBookableSlotTime == null)
                    for (TimeSlot timeSlot : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
                        if ((timeSlot.trip.time - System.currentTimeMillis()) / 60000 > 0) {
                            if (!"BOOKABLE".equalsIgnoreCase(timeSlot.slotType)) {
                                if (timeSlot.isOperational() && timeSlot.getTrip().getSeatsAvailable() > 0) {
                                    nextAvailableBookableSlotTime = timeSlot.trip.time;
                                    break;
                                }
                            }
                        }
                    }

                eventData.put("Number_Active_Slots", numberOfActiveSlots);
                int totalOpenSlots = numberOfActiveSlots + numberOfSoldOutSlots;
                eventData.put("Number_Sold_Out_Slots", numberOfSoldOutSlots);
                clevertapEventData.put("Number_Open_Slots", totalOpenSlots);
                clevertapEventData.put("Number_Active_Slots", numberOfActiveSlots);
                clevertapEventData.put("Number_Sold_Out_Slots", numberOfSoldOutSlots);

                eventData.put("Number_of_Not_Operational_Active_Slots", numberOfNotOperationalActiveSlots);
                // Bookable slots are the active slots minus the sold-out ones and the
                // non-operational ones. Example: 10 BOOKABLE slots, 2 of them not operational and
                // 3 operational ones without seats give 10 - 3 - 2 = 5.
                eventData.put("Number_of_Bookable_Slots", numberOfActiveSlots - numberOfSoldOutSlots - numberOfNotOperationalActiveSlots);
                eventData.put("Number_of_Inactive_Slots", numberOfInactiveSlots);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", numberOfNotOperationalInactiveSlots);
                eventData.put("List_of_Timeslots", timeSlotsList);
                eventData.put("List_of_Slot_Status", slotStatusList);

                eventDataFb.put("Number_Active_Slots", numberOfActiveSlots);
                eventDataFb.put("Number_of_Bookable_Slots", numberOfActiveSlots - numberOfSoldOutSlots - numberOfNotOperationalActiveSlots);
            } else {
                // With no slots, the route id comes from getOffTimeRouteId, or NA when even the
                // slots object is missing, and the counts are reported as zero.
                String routeId = "NA";
                if (mSlotsWithDirection.getSlots() != null) {
                    routeId = mSlotsWithDirection.getSlots().getOffTimeRouteId();
                }

                eventData.put("Route_Id", routeId);
                eventDataFb.put("Route_Id", routeId);

                clevertapEventData.put("Number_Active_Slots", 0);
                clevertapEventData.put("Number_Sold_Out_Slots", 0);
                clevertapEventData.put("Number_Open_Slots", 0);
                eventData.put("Number_Active_Slots", 0);
                eventData.put("Number_Sold_Out_Slots", 0);
                eventData.put("Number_of_Not_Operational_Active_Slots", 0);
                eventData.put("Number_of_Bookable_Slots", 0);
                eventData.put("Number_of_Inactive_Slots", 0);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", 0);

                eventDataFb.put("Number_Active_Slots", 0);
                eventDataFb.put("Number_of_Bookable_Slots", 0);
            }

            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

            if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
                eventData.put("Info_Message", routeInfo.text);
            }

            clevertapEventData.put("Rescheduled", false);
            clevertapEventData.put("Rebook", isRebook);
            clevertapEventData.put("Late_Reschedule", false);

            clevertapEventData.put("Route_Selected_Rank", 1);
            clevertapEventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            clevertapEventData.put("Vehicle_Breakdown", vehicleBreakdownDeepLink);
            clevertapEventData.put("Number_Of_Routes_Available", String.valueOf(((SlotsActivity) getActivity()).routeCount));
            clevertapEventData.put("Previous_Screen", previousScreen);
            // Minutes until the chosen slot, truncated. For example, a slot 90 seconds ahead
            // reports 1. The key is left out when no slot qualified.
            if (nextAvailableBookableSlotTime != null && nextAvailableBookableSlotTime > 0) {
                clevertapEventData.put("Next_Available_TimeSlot", new Date(nextAvailableBookableSlotTime));
                clevertapEventData.put("Next_Belnoren_Time_Min", (nextAvailableBookableSlotTime - System.currentTimeMillis()) / 60000);
            }

            AnalyticsLogger.getInstance(getActivity()).logClevertapEvent("Timeslots_Fetched", clevertapEventData);
            AnalyticsLogger.getInstance(getActivity()).logFirebaseEvent("Timeslots_Fetched", eventDataFb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logTimeslotsWalkingDistanceFetchedEvent(GoogleDirectionResponse source, GoogleDirectionResponse dest) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            // A non-null reschedule booking id marks a reschedule. Rebook is then forced to false,
            // and Late_Reschedule is read from the host's missedBelnoren flag.
            if (rescheduleBookingId != null) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
                eventData.put("Rebook", false);
                eventData.put("Late_Reschedule", ((SlotsActivity) getActivity()).missedBelnoren);
            } else {
                eventData.put("Rescheduled", false);
                eventData.put("Rebook", isRebook);
                eventData.put("Late_Reschedule", false);
            }
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
            eventData.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
            eventData.put("Pickup_Point_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Drop_Point_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Vehicle_Breakdown", String.valueOf(vehicleBreakdownDeepLink));
            eventData.put("Number_Of_Routes_Available", String.valueOf(((SlotsActivity) getActivity()).routeCount));
            eventData.put("Route_Selected_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);

            if (source != null)
                eventData.put("Walking_Distance_PP", source.getDistance());
            if (dest != null)
                eventData.put("Walking_Distance_DP", dest.getDistance());

            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenTime());

            if (mSlotsWithDirection.getSlots() != null && mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {

                List<Long> timeSlotsList = new ArrayList<>();
                List<String> slotStatusList = new ArrayList<>();

                int numberOfSoldOutSlots = 0;
                int numberOfActiveSlots = 0;
                int numberOfInactiveSlots = 0;
                int numberOfNotOperationalActiveSlots = 0;
                int numberOfNotOperationalInactiveSlots = 0;
                for (TimeSlot timeSlot : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
                    timeSlotsList.add(timeSlot.trip.time);
                    String slotStatus = "None";
                    if (timeSlot.trip.status != null && timeSlot.trip.status.text != null) {
                        slotStatus = timeSlot.trip.status.text;
                    }

                    slotStatusList.add(slotStatus);
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        numberOfActiveSlots++;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0) {
                                numberOfSoldOutSlots++;
                            }
                        } else {
                            numberOfNotOperationalActiveSlots++;
                        }
                    } else {
                        numberOfInactiveSlots++;
                        if (!timeSlot.operational) {
                            numberOfNotOperationalInactiveSlots++;
                        }
                    }
                }

                eventData.put("Number_Active_Slots", numberOfActiveSlots);
                eventData.put("Number_Sold_Out_Slots", numberOfSoldOutSlots);
                eventData.put("Number_of_Not_Operational_Active_Slots", numberOfNotOperationalActiveSlots);
                eventData.put("Number_of_Bookable_Slots", numberOfActiveSlots - numberOfSoldOutSlots - numberOfNotOperationalActiveSlots);
                eventData.put("Number_of_Inactive_Slots", numberOfInactiveSlots);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", numberOfNotOperationalInactiveSlots);
                // Operational active slots are the active slots minus the non-operational active
                // ones. Example: 10 active slots with 2 not operational gives 8, whether or not
                // those 8 have seats.
                eventData.put("Number_of_Operational_Active_Slots", numberOfActiveSlots - numberOfNotOperationalActiveSlots);
                eventData.put("List_of_Timeslots", timeSlotsList);
                eventData.put("List_of_Slot_Status", slotStatusList);
            } else {
                eventData.put("Number_Active_Slots", 0);
                eventData.put("Number_Sold_Out_Slots", 0);
                eventData.put("Number_of_Not_Operational_Active_Slots", 0);
                eventData.put("Number_of_Bookable_Slots", 0);
                eventData.put("Number_of_Inactive_Slots", 0);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", 0);
                eventData.put("Number_of_Operational_Active_Slots", 0);
            }
            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);
            if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
                eventData.put("Info_Message", routeInfo.text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapButtonClicked() {
        Slots slots = mSlotsWithDirection.getSlots();
        // Time of the first operational slot
        long newTimeSlotStartTime = getNextOperationalSlotTime(slots.getTimeSlotsList());
        // The loader is shown before the request and hidden by onRouteDetailsSuccess or
        // onRouteDetailsFailure.
        showProgress();
        // The start time passed on is the first operational slot's trip time, or 0 when none is
        // operational.
        mvpPresenter.getRouteDetails(slots.getFromLocation().id, slots.getToLocation().id, slots.getRouteId(), newTimeSlotStartTime);
        // A missing direction result becomes an empty string, so the View_Route_Clicked event
        // still carries both walking-distance keys.
        String sourceDistance = mSlotsWithDirection.getSourceGoogleDirectionResponse() != null ? mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance() : "";
        String destinationDistance = mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null ? mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance() : "";
        logViewRouteClickedEvent(slots.getRouteId(), slots.getFromLocation().locationName, slots.getFromLocation().id, sourceDistance, slots.getToLocation().locationName, slots.getToLocation().id, destinationDistance, "Slots");
    }

    /**
     * Scans the list in order and returns the trip time of the first operational slot. It returns
     * 0 when no slot is operational or the list is empty.
     */
    private long getNextOperationalSlotTime(List<TimeSlot> timeSlotsList) {
        for (TimeSlot timeSlot : timeSlotsList) {
            if (timeSlot.isOperational()) {
                return timeSlot.trip.time;
            }
        }
        return 0;
    }

    /**
     * Combines the server's route details with this screen's pickup and drop points and the
     * searched from and to places from BookingState. Walking legs are added only when their
     * distance text passes Utils.isValidGoogleDirectionsDistanceText. The result opens
     * RouteDetailsActivity as JSON. The whole step is skipped when the fragment has no activity.
     */
    @Override
    public void onRouteDetailsSuccess(ResponseRouteDetails responseRouteDetails) {
        if (getActivity() != null) {
            RouteDetailsDto routeDetailsDto = new RouteDetailsDto(responseRouteDetails);
            routeDetailsDto.routedId = mSlotsWithDirection.getSlots().getRouteId();
            routeDetailsDto.pickUpLocation = mSlotsWithDirection.getSlots().getFromLocation();
            routeDetailsDto.dropLocation = mSlotsWithDirection.getSlots().getToLocation();
            LocationDetailsModel fromLocationDetailsModel = new LocationDetailsModel(BookingState.getInstance(getActivity()).getFromName(), BookingState.getInstance(getActivity()).getFromLat(), BookingState.getInstance(getActivity()).getFromLong());
            LocationDetailsModel toLocationDetailsModel = new LocationDetailsModel(BookingState.getInstance(getActivity()).getToName(), BookingState.getInstance(getActivity()).getToLat(), BookingState.getInstance(getActivity()).getToLong());

            routeDetailsDto.fromLocation = fromLocationDetailsModel;
            routeDetailsDto.toLocation = toLocationDetailsModel;
            if (Utils.isValidGoogleDirectionsDistanceText(mSlotsWithDirection.getSourceGoogleDirectionResponse())) {
                routeDetailsDto.fromWalkingDistance = new DirectionsDto(mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance(), mSlotsWithDirection.getSourceGoogleDirectionResponse().getOverviewPolyline());
            }

            if (Utils.isValidGoogleDirectionsDistanceText(mSlotsWithDirection.getDestinationGoogleDirectionResponse())) {
                routeDetailsDto.toWalkingDistance = new DirectionsDto(mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance(), mSlotsWithDirection.getDestinationGoogleDirectionResponse().getOverviewPolyline());
            }

            String routeDetails = GsonFactory.getInstance().toJson(routeDetailsDto);
            Intent intent = RouteDetailsActivity.getInstance(getActivity(), routeDetails);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
            hideProgress();
        }
    }

    @Override
    public void onRouteDetailsFailure(ErrorData errorData) {
        // Shows the server message and removes the loader that onMapButtonClicked put up.
        Notify.with(getActivity()).message(errorData.getMessage()).show();
        hideProgress();
    }

    private void logButtonPressedEvent(String buttonName) {
        try {
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("Number_Of_Routes_Available", ((SlotsActivity) getActivity()).routeCount);
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());

            eventData.put("Vehicle_Breakdown", vehicleBreakdownDeepLink);
            eventData.put("Route_Selected_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);

            if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());

            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());

            if (rescheduleBookingId != null) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
                eventData.put("Rebook", false);
                eventData.put("Late_Reschedule", ((SlotsActivity) getActivity()).missedBelnoren);
            } else {
                eventData.put("Rescheduled", false);
                eventData.put("Rebook", isRebook);
            }
            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

            eventData.put("Button_Name", buttonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Button_Pressed to Firebase with the route, locations, walking distances and reschedule
     * context. A reschedule booking id switches Rescheduled to true and forces Rebook to false,
     * and Late_Reschedule comes from the host.
     */
    private void logButtonPressedEventFirebase(String buttonName) {
        try {
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("Number_Of_Routes_Available", ((SlotsActivity) getActivity()).routeCount);
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());

            eventData.put("Vehicle_Breakdown", vehicleBreakdownDeepLink);
            eventData.put("Route_Selected_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);

            if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());

            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());

            if (rescheduleBookingId != null) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
                eventData.put("Rebook", false);
                eventData.put("Late_Reschedule", ((SlotsActivity) getActivity()).missedBelnoren);
            } else {
                eventData.put("Rescheduled", false);
                eventData.put("Rebook", isRebook);
            }
            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

            eventData.put("Button_Name", buttonName);


            AnalyticsLogger.getInstance(getActivity()).logFirebaseEvent("Button_Pressed", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the booking through logIntercomEvent with the coupon from getSelectedCoupon, so a
     * coupon picked from the sheet wins over the slot default. onBookSuccess calls it while
     * selectedTimeSlot is still set.
     */
    private void logIntercomBookingEvent() {
        try {
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("From", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("To", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Route ID", mSlotsWithDirection.getSlots().getRouteId());
            eventData.put("Boarding Time", selectedTimeSlot.getTrip().time);
            Coupon coupon = getSelectedCoupon();
            if (coupon != null) {
                eventData.put("Coupon Code", coupon.code);
            }

            AnalyticsLogger.getInstance(getActivity()).logIntercomEvent("Booking", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time event. It fires only while the user's logFoundRouteEvent flag is set, then clears
     * the flag and stores it back on the User, so later fetches skip the event.
     */
    void logIntercomFoundRouteEvent() {
        try {
            if (User.getInstance(getActivity()).getIntercomEvent().logFoundRouteEvent) {

                Map<String, Object> eventData = new HashMap<>();

                eventData.put("From Location", BookingState.getInstance(getActivity()).getFromName());
                eventData.put("To Location", BookingState.getInstance(getActivity()).getToName());
                eventData.put("Pickup Point", mSlotsWithDirection.getSlots().getFromLocation().locationName);
                eventData.put("Drop Point", mSlotsWithDirection.getSlots().getToLocation().locationName);

                eventData.put("Route ID", mSlotsWithDirection.getSlots().getRouteId());
                AnalyticsLogger.getInstance(getActivity()).logIntercomEvent("Found a route", eventData);
                User.IntercomEvent intercomEvent = User.getInstance(getActivity()).getIntercomEvent();
                intercomEvent.logFoundRouteEvent = false;
                User.getInstance(getActivity()).setIntercomEvent(intercomEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void logRouteNotOperationalEvent() {
        try {
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("Number_Of_Routes_Available", ((SlotsActivity) getActivity()).routeCount);
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());

            eventData.put("Vehicle_Breakdown", vehicleBreakdownDeepLink);
            eventData.put("Route_Selected_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);

            if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());

            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());

            if (rescheduleBookingId != null) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
                eventData.put("Rebook", false);
                eventData.put("Late_Reschedule", ((SlotsActivity) getActivity()).missedBelnoren);
            } else {
                eventData.put("Rescheduled", false);
                eventData.put("Rebook", isRebook);
                eventData.put("Late_Reschedule", false);
            }
            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWarningPopupClickedEvent(boolean bookingInitiated, int timeGap, int walkingEta) {
        try {
            Coupon coupon = getSelectedCoupon();
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("Number_Of_Routes_Available", ((SlotsActivity) getActivity()).routeCount);
            eventData.put("Warning_Type", "ETA");
            eventData.put("Warning_Title", getString(R.string.walking_eta_popup_title));
            eventData.put("Warning_Message", getString(R.string.walking_eta_popup_message));
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Time_Of_Slot", selectedTimeSlot.trip.time);
            eventData.put("Original_Booking_Amount", selectedTimeSlot.trip.fare);
            eventData.put("Booking_Amount", discountedFare);
            eventData.put("Route_Selected_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);
            eventData.put("Time_Rank", selectedPosition);

            if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());

            if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null)
                eventData.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());

            eventData.put("Walking_Time", walkingEta);
            eventData.put("Pickup_Time", timeGap);
            eventData.put("Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            eventData.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
            eventData.put("Route_Id", selectedTimeSlot.trip.routeId);

            if (!BookingState.getInstance(getActivity()).isCurrentLocNull()) {
                eventData.put("Last_Known_Location", String.valueOf(BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong()));
            }
            if (coupon != null) {
                eventData.put("Coupon_Code", coupon.getCode());
            }

            eventData.put("Booked_Before", selectedTimeSlot.trip.time - System.currentTimeMillis());


            if (mSlotsWithDirection.getSlots() != null && mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {

                int numberOfSoldOutSlots = 0;
                int numberOfActiveSlots = 0;
                int numberOfInactiveSlots = 0;
                int numberOfNotOperationalActiveSlots = 0;
                int numberOfNotOperationalInactiveSlots = 0;
                for (TimeSlot timeSlot : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        numberOfActiveSlots++;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0) {
                                numberOfSoldOutSlots++;
                            }
                        } else {
                            numberOfNotOperationalActiveSlots++;
                        }
                    } else {
                        numberOfInactiveSlots++;
                        if (!timeSlot.operational) {
                            numberOfNotOperationalInactiveSlots++;
                        }
                    }
                }

                eventData.put("Number_Active_Slots", numberOfActiveSlots);
                eventData.put("Number_Sold_Out_Slots", numberOfSoldOutSlots);
                eventData.put("Number_of_Not_Operational_Active_Slots", numberOfNotOperationalActiveSlots);
                eventData.put("Number_of_Bookable_Slots", numberOfActiveSlots - numberOfSoldOutSlots - numberOfNotOperationalActiveSlots);
                eventData.put("Number_of_Inactive_Slots", numberOfInactiveSlots);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", numberOfNotOperationalInactiveSlots);
            } else {
                eventData.put("Number_Active_Slots", 0);
                eventData.put("Number_Sold_Out_Slots", 0);
                eventData.put("Number_of_Not_Operational_Active_Slots", 0);
                eventData.put("Number_of_Bookable_Slots", 0);
                eventData.put("Number_of_Inactive_Slots", 0);
                eventData.put("Number_of_Not_Operational_Inactive_Slots", 0);
            }

            if (rescheduleBookingId != null) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
                eventData.put("Rebook", false);
                eventData.put("Late_Reschedule", ((SlotsActivity) getActivity()).missedBelnoren);
            } else {
                eventData.put("Rescheduled", false);
                eventData.put("Rebook", isRebook);
                eventData.put("Late_Reschedule", false);
            }
            eventData.put("Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

            eventData.put("CTA", bookingInitiated ? "Yes" : "No");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the selected slot is reported sold out, its seat count is set to zero in the local list
     * at index selectedPosition - 1. The presenter's resetSelectedSlot then rebuilds the adapter
     * data without a selection, and the bar is hidden. This assumes a slot is selected, meaning
     * selectedPosition is at least 1.
     */
    public void onEventMainThread(EventTimeSlotUpdated event) {
        if (event.isSoldOut) {
            mSlotsWithDirection.getSlots().getTimeSlotsList().get(selectedPosition - 1).trip.setSeatsAvailable(0);
            mSlotsListAdapter.setSlots(mvpPresenter.resetSelectedSlot(mSlotsWithDirection, selectedPosition));
            mSlotsListAdapter.notifyDataSetChanged();
            bookingBottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lets another screen or the host re-run the feature-prompt checks in showFeatureAssistance.
     */
    public void onEvent(EventShowFeatureAssistance event) {
        showFeatureAssistance();
    }

    void logMultipleBookingsWarning(String cta) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Warning_Type", "Multiple_Bookings");
            eventData.put("CTA", cta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void logSuggestSlotEvent(boolean status, long timeSlot) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Time", timeSlot);
            eventData.put("Status", status ? "Success" : "Failure");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends View_Route_Clicked through logClevertapEvent using the application context.
     * onMapButtonClicked passes Slots as the current screen.
     */
    private void logViewRouteClickedEvent(String routeId, String fromName, String fromId, String walkingDistancePP,
                                          String toName, String toId, String walkingDistanceDP, String currentScreen) {
        try {
            Map<String, Object> eventData = new HashMap<>();

            eventData.put("Route_Id", routeId);
            eventData.put("Pickup_Point_Name", fromName);
            eventData.put("Pickup_Point_Id", fromId);
            eventData.put("Walking_Distance_PP", walkingDistancePP);
            eventData.put("Drop_Point_Name", toName);
            eventData.put("Drop_Point_Id", toId);
            eventData.put("Walking_Distance_DP", walkingDistanceDP);
            eventData.put("Current_Screen", currentScreen);

            AnalyticsLogger.getInstance(getActivity().getApplicationContext()).logClevertapEvent("View_Route_Clicked", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the current selection. When a slot object is held, the presenter's resetSelectedSlot
     * gives the adapter fresh data with nothing selected, and then the old row is redrawn.
     * selectedPosition itself is left unchanged, so callers set it afterwards.
     */
    public void checkForSelection() {
        if (selectedTimeSlot != null) {
            selectedTimeSlot = null;
            mSlotsListAdapter.setSlots(mvpPresenter.resetSelectedSlot(mSlotsWithDirection, selectedPosition));
        }
        if (selectedPosition > 0) {
            mSlotsListAdapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Callback from the booking options sheet. The option type picks the flow and is stored in
     * bookingType for the booking analytics. Unknown types fall back to the option's action when
     * that action has a type. The choice and the option count are then logged through SlotsHelper,
     * unless the activity is gone or finishing.
     */
    void handleBookingOptionClick(BookingOptionDTO bookingOptionDTO, int count) {
        bookingType = bookingOptionDTO.type;
        switch (bookingType) {
            case "PPR":
                // PPR passes through the premium check first, so a premium slot opens the pricing
                // summary instead. Otherwise the option's own pprFare is what reaches
                // BookingPaymentActivity.
                checkForPremiumSlot("PPR", view -> openBookingPayment(bookingOptionDTO.pprFare));
                break;
            case "SUB_SURCHARGE":
                showPricingSummary("SUB_SURCHARGE");
                break;
            case "BUY_PASS":
                startBuyPassFlow();
                break;
            case "RENEW_PASS":
                handleRenewPassAction(bookingOptionDTO.actionDTO);
                break;
            case "POST_PAY":
                // POST_PAY from the sheet books at once through onBookClick, without the premium
                // check that the CTA button applies.
                onBookClick();
                break;
            default:
                if (bookingOptionDTO.actionDTO != null && !TextUtils.isEmpty(bookingOptionDTO.actionDTO.type))
                    performAction(bookingOptionDTO.actionDTO);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            SlotsHelper slotsHelper = new SlotsHelper();
            slotsHelper.logBuyPassPopupSelectedEvent(getActivity().getApplicationContext(), bookingType, count);
        }
    }

    /**
     * Opens the explore-pass screen with no pass type filter and no learn-more URL. The screen is
     * started before the map below is built, so a missing selected slot there does not stop
     * navigation.
     */
    void startBuyPassFlow() {
        showExplorePassScreen(false, null, null);
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Button_Name", inActiveCTA);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            eventData.put("Time_Of_Slot", selectedTimeSlot.getTrip().time);
            eventData.put("Trip_Id", selectedTimeSlot.getTrip().getTripId());
            eventData.put("Amount", selectedTimeSlot.getTrip().fare);
            eventData.put("Rebook", isRebook);
            if (!TextUtils.isEmpty(rescheduleBookingId)) {
                eventData.put("Rescheduled", true);
                eventData.put("Parent_Booking_Id", rescheduleBookingId);
            } else {
                eventData.put("Rescheduled", false);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Coupon precedence used by booking requests, the price strike-through and the analytics: a
     * coupon picked from the sheet first, then the selected slot's default coupon, else null.
     */
    private Coupon getSelectedCoupon() {
        if (userSelectedCoupon != null) {
            return userSelectedCoupon;
        } else if (selectedTimeSlot != null && selectedTimeSlot.getCoupon() != null) {
            return selectedTimeSlot.getCoupon();
        } else return null;
    }

    void openLoginForBooking() {
        // LoginActivity receives the route id as an extra, and the tap is passed to
        // logButtonPressedEvent as Sign_Up_To_Book.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
        startActivity(intent);
        logButtonPressedEvent("Sign_Up_To_Book");
    }

    /**
     * Used for BC_PREV_PAYMENT_PENDING. The presenter's answer arrives in onPendingActionSuccess,
     * which sends the user to the matching pending screen.
     */
    void checkForPendingAction() {
        if (mvpPresenter != null) {
            mvpPresenter.checkForPendingAction();
        }
    }

    void performAction(ActionDTO actionDTO) {
        // Every generic action from this screen goes through ActionUtility with Slots as the
        // source screen label.
        ActionUtility.actionClicked(getActivity(), actionDTO, "Slots");
    }

    /**
     * Renewing a pass has no separate flow here. It runs the action supplied with the option or
     * CTA.
     */
    void handleRenewPassAction(ActionDTO actionDTO) {
        performAction(actionDTO);
    }

    /**
     * Shows the options sheet only for a non-empty list, with handleBookingOptionClick as its
     * callback. It then logs the popup with the options summarised by SlotsHelper: the option
     * types as CSV, plus the PPR, pass and differential prices as strings.
     */
    void showBookingOptionsSheet(List<BookingOptionDTO> bookingOptions, String title, String subtitle) {
        if (bookingOptions != null && bookingOptions.size() > 0) {
            BookingOptionsBottomSheetFragment bookingOptionsSheet = BookingOptionsBottomSheetFragment.newInstance(bookingOptions, title, subtitle, this::handleBookingOptionClick);
            bookingOptionsSheet.show(getActivity().getSupportFragmentManager(), "Booking_Options_Slots");
            SlotsHelper slotsHelper = new SlotsHelper();
            List<BookingOptionDTO> bookingOptionDTOS = bookingOptions;

            String buyPassOptionType = slotsHelper.getOptionTypeCSV(bookingOptionDTOS);
            String pprFareString = slotsHelper.getPprPrice(bookingOptionDTOS);
            String passPriceString = slotsHelper.getPassPrice(bookingOptionDTOS);
            String differentialSurchargeString = slotsHelper.getDifferentialPricing(bookingOptionDTOS);

            slotsHelper.logBuyPassPopupEvent(getActivity().getApplicationContext(), buyPassOptionType, pprFareString, passPriceString, differentialSurchargeString);
        }
    }

    /**
     * Opens PricingSummaryActivity for the selected slot, along with the CTA that led here. A
     * missing trip or missing locations fall back to empty ids instead of failing. The full slots
     * result, the selected slot, its position, the host's route context and any selected coupon
     * travel as extras, with objects written as JSON. selectedTimeSlot must be set.
     */
    private void showPricingSummary(String cta) {
        String tripId = selectedTimeSlot.trip != null ? selectedTimeSlot.trip.tripId : "";
        String pickID = "";
        String dropID = "";

        if (mSlotsWithDirection != null && mSlotsWithDirection.getSlots() != null) {
            if (mSlotsWithDirection.getSlots().getFromLocation() != null) {
                pickID = mSlotsWithDirection.getSlots().getFromLocation().id;
            }
            if (mSlotsWithDirection.getSlots().getToLocation() != null) {
                dropID = mSlotsWithDirection.getSlots().getToLocation().id;
            }
        }

        Intent intent = PricingSummaryActivity.Companion.getIntent(tripId, pickID, dropID, cta, getContext());
        Gson gson = GsonFactory.getInstance();

        intent.putExtra("key_slots", gson.toJson(mSlotsWithDirection));
        intent.putExtra("key_selected_slot", gson.toJson(selectedTimeSlot));
        intent.putExtra("key_slot_position", selectedPosition);
        intent.putExtra("Key_Is_Rebook", isRebook);
        intent.putExtra("Key_Route_Count", ((SlotsActivity) getActivity()).routeCount);
        intent.putExtra("Key_Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
        intent.putExtra("Key_Selected_Route_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);
        intent.putExtra("Key_Vehicle_Breakdown_Deeplink", ((SlotsActivity) getActivity()).vehicleBreakdownDeepLink);
        intent.putExtra("Key_Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);

        Coupon coupon = getSelectedCoupon();
        if (coupon != null) {
            intent.putExtra("Key_Coupon", GsonFactory.getInstance().toJson(coupon));
        }

        startActivity(intent);
    }

    /**
     * Gate in front of the booking CTAs. A selected slot whose slotCategory equals
     * SlotCategory.PREMIUM's string goes to the pricing summary with the given CTA. In every other
     * case, including no selection, listener runs with a null view, so listeners must not use
     * their view argument.
     */
    private void checkForPremiumSlot(String cta, View.OnClickListener listener) {
        if (selectedTimeSlot != null && selectedTimeSlot.slotCategory != null && selectedTimeSlot.slotCategory.equals(SlotCategory.PREMIUM.toString())) {
            //Show Pricing Summary Screen
            showPricingSummary(cta);
        } else {
            listener.onClick(null);
        }
    }

    /**
     * Adapter callback for a slot tap, with four outcomes. A BOOKABLE slot on a banner screen
     * opens NewUserActivity. A BOOKABLE slot at a new position becomes the selection. Tapping the
     * selected position again deselects it. A slot of any other type clears the selection and
     * hides the bar.
     */
    @Override
    public void onBookableSlotsClick(TimeSlot timeSlot, int position) {
        boolean isBookableSlot = "BOOKABLE".equalsIgnoreCase(timeSlot.slotType);
        // The banner flow hands booking to NewUserActivity with the screen state as extras. The
        // slot position extra is the fragment's current selectedPosition, not the tapped position.
        if (this.bannerUrl != null && isBookableSlot) {
            Intent intent = new Intent(getActivity(), NewUserActivity.class);
            intent.putExtra("key_slots", gson.toJson(mSlotsWithDirection));
            intent.putExtra("key_selected_slot", gson.toJson(timeSlot));
            intent.putExtra("key_banner_url", bannerUrl);
            intent.putExtra("From_Screen", previousScreen);
            intent.putExtra("key_rebook", isRebook);
            intent.putExtra("reschedule_booking_id", rescheduleBookingId);
            intent.putExtra("vehicle_breakdown_deeplink", vehicleBreakdownDeepLink);
            intent.putExtra("key_missed_belnoren", ((SlotsActivity) getActivity()).missedBelnoren);
            intent.putExtra("key_number_of_routes_available", ((SlotsActivity) getActivity()).routeCount);
            intent.putExtra("key_route_rank", ((SlotsActivity) getActivity()).selectedRouteRank);
            intent.putExtra("key_slot_position", selectedPosition);
            intent.putExtra("key_selection_mode", ((SlotsActivity) getActivity()).routeSelectionMode);
            intent.putExtra("key_active_cta", activeCTA);
            intent.putExtra("key_inactive_cta", inActiveCTA);

            intent.putExtra("Key_Slot_Active_Cta", gson.toJson(timeSlot.activeCta));
            logSlotSelectedBreadcrumb(timeSlot);
            getActivity().startActivityForResult(intent, NEW_USER_BOOKING_REQUEST);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (isBookableSlot) {
            // A different position was tapped: the old row is cleared first, then the new position
            // and slot are recorded and scrolled into view.
            if (selectedPosition != position) {
                checkForSelection();
                selectedPosition = position;
                linearLayoutManager.scrollToPosition(position);
                selectedTimeSlot = timeSlot;
                // A coupon picked from the sheet is dropped, with a Coupon Changed message, when
                // the new slot has a default coupon whose code differs ignoring case. If the new
                // slot has no default coupon, or the same code, the user's choice stays.
                if (userSelectedCoupon != null) {
                    if (selectedTimeSlot.coupon != null && !TextUtils.isEmpty(selectedTimeSlot.coupon.code) && !(userSelectedCoupon.code.equalsIgnoreCase(selectedTimeSlot.coupon.code))) {
                        Notify.with(getActivity()).message("Coupon Changed").show();
                        userSelectedCoupon = null;
                    }
                }
                // Recomputes discountedFare and the coupon text for the new slot. It must follow
                // the coupon check above so the fare comes from the coupon that actually remains.
                setCoupon(selectedTimeSlot.getCoupon(), true);


                // A slot without activeCta has no button behaviour, so in the else branch the bar
                // is hidden if shown and the trip id is reported to Crashlytics.
                if (selectedTimeSlot.activeCta != null) {
                    //>>>>>>>>>>>>Setting Active Cta
                    setCta(selectedTimeSlot.activeCta);

                    //>>>>>>>>>>>>>>>>Animations
                    if (bookingBottomContainer.getVisibility() != View.VISIBLE) {
                        // When the bar is hidden it slides in first. The scroll and height post
                        // wait for the animation to end, so the height read is the visible bar's.
                        // When the bar is already shown, both happen at once.
                        AnimationUtils.animateBar(bookingBottomContainer, true, false, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                linearLayoutManager.scrollToPosition(position);
                                // Posts the bar height plus the info container height on EventBus,
                                // so subscribers can make room for the bottom area.
                                EventBus.getDefault().post(new EventUpdateButler(bookingBottomContainer.getHeight() + infoContainer.getHeight(), 100));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    } else {
                        linearLayoutManager.scrollToPosition(position);
                        EventBus.getDefault().post(new EventUpdateButler(bookingBottomContainer.getHeight() + infoContainer.getHeight(), 100));
                    }
                } else {
                    // Hide the bottom bar if it is visible
                    if (bookingBottomContainer.getVisibility() == View.VISIBLE) {
                        bookingBottomContainer.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventUpdateButler(infoContainer.getHeight(), 100));
                        FirebaseCrashlytics.getInstance().recordException(new Throwable("Slot found with invalid CTA tripId: " + selectedTimeSlot.getTrip().tripId));
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new Throwable("Slot found with invalid CTA tripId: " + selectedTimeSlot.getTrip().tripId));
                    }
                }
                logSlotSelectedBreadcrumb(timeSlot);
            } else {
                // The same position was tapped again, so the slot is deselected by zeroing
                // selectedPosition and hiding the bar. The info container is hidden too when it
                // was showing pass text and there is no route info to keep it open.
                selectedPosition = 0;
                bookingBottomContainer.setVisibility(View.GONE);
                if (passRidesInfo != null && routeInfo == null)
                    infoContainer.setVisibility(View.GONE);

                linearLayoutManager.scrollToPosition(position);
                EventBus.getDefault().post(new EventUpdateButler(infoContainer.getHeight(), 100));
            }
        } else {
            // A slot that is not BOOKABLE cannot be selected. The previous selection is cleared
            // and the bar hidden.
            checkForSelection();
            selectedPosition = 0;
            bookingBottomContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Sets the coupon label and styles it through enableCouponView. The container itself is then
     * set enabled, so it stays tappable even when styled as disabled.
     */
    public void displayCouponCode(boolean displayActualPrice, String couponCode) {
        couponText.setText(couponCode);
        enableCouponView(displayActualPrice);

        couponContainer.setEnabled(true);
    }

    /**
     * Back first undoes a selection and keeps the screen open. Only with nothing selected does it
     * leave. In a rebook flow, leaving also resets the shared BookingState and posts a sticky
     * EventResetLocationSearchData, so a screen that registers later still receives it.
     */
    public void onBackPressed() {
        if (selectedTimeSlot != null) {
            mSlotsListAdapter.setSelected(false);
            checkForSelection();
            bookingBottomContainer.setVisibility(View.GONE);
        } else {
            if (isRebook) {
                BookingState.getInstance(MyApplication.getInstance()).reset(MyApplication.getInstance(), true);
                EventBus.getDefault().postSticky(new EventResetLocationSearchData(true, true));
            }
            getActivity().finish();
        }
    }

    /**
     * Entry point for most book CTAs. The button is disabled first so repeated taps cannot send a
     * second request. The walking-time and login paths re-enable it here, while after makeBooking
     * the presenter's callbacks re-enable it. Rebooks skip the walking-time warning, and a shown
     * warning books only if confirmed. Nothing happens when no slot is selected.
     */
    public void onBookClick() {
        if (selectedTimeSlot != null) {
            enableBookButton(false);
            //Book new Slot
            logButtonPressedEventFirebase("Book");

            //Check User is Logged In or not
            if (User.getInstance(getActivity()).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(getActivity()).getUserId())) {
                if (isRebook || !showWalkingTimeGreaterThanEtaDialog()) {
                    mvpPresenter.makeBooking(mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), false, isRebook, rescheduleBookingId);
                } else {
                    enableBookButton(true);
                }
            } else {
                enableBookButton(true);
                openLoginForBooking();
            }
        }
    }

    /**
     * Returns true and shows a warning when the walk to the pickup point takes longer than the
     * time left before departure. Minutes left come from the trip time minus now, truncated, and
     * walking minutes from the direction duration divided by 60. Example: departure in 8 min 40 s
     * gives 8 and a 720-second walk gives 12; since 0 <= 8 < 12, the dialog shows. A departed
     * slot, with negative minutes, or missing directions returns false, so booking goes ahead.
     */
    private boolean showWalkingTimeGreaterThanEtaDialog() {
        if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
            int currentTime = (int) ((selectedTimeSlot.getTrip().time - System.currentTimeMillis()) / 60000);
            int walkingEta = mSlotsWithDirection.getSourceGoogleDirectionResponse().getDurationValue() / 60;
            if (currentTime >= 0 && currentTime < walkingEta) {
                final String distance;
                if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null && mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance() != null)
                    distance = mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance();
                else
                    distance = null;
                WalkingTimeEtaDialogFragment dialogFragment = WalkingTimeEtaDialogFragment.newInstance(mSlotsWithDirection.getSlots().getFromLocation().locationName, distance, new WalkingTimeEtaDialogFragment.OnDialogFragmentClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming re-enables the button and books with the same arguments
                        // onBookClick would use. Both choices pass the computed minutes to
                        // logWarningPopupClickedEvent.
                        enableBookButton(true);
                        mvpPresenter.makeBooking(mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), false, isRebook, rescheduleBookingId);
                        logWarningPopupClickedEvent(true, currentTime, walkingEta);
                    }

                    @Override
                    public void onNegativeClick() {
                        enableBookButton(true);
                        logWarningPopupClickedEvent(false, currentTime, walkingEta);
                    }
                });
                dialogFragment.show(getFragmentManager(), "Time Slots");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCouponListFailure(String errorCode, String message) {
        // Shows the server message in a dialog and passes the code to logBookingFlowError under
        // Booking_Coupons.
        Notify.with(getActivity()).type(Notify.Type.DIALOG).message(message).show();
        logBookingFlowError("Booking_Coupons", errorCode, message);

    }

    /**
     * Requests coupons for the selected slot's trip between this pickup and drop. With nothing
     * selected no request is made, but logButtonPressedEvent still runs.
     */
    public void onCouponContainerClick() {
        Trip trip = null;

        if (selectedTimeSlot != null) {
            trip = selectedTimeSlot.getTrip();
        }
        if (trip != null) {
            mvpPresenter.getCouponListForSlot(mSlotsWithDirection.getSlots().getFromLocation().id, mSlotsWithDirection.getSlots().getToLocation().id, trip);
        }
        logButtonPressedEvent("Coupon");
    }

    @Override
    public void onCouponListError(String errorCode, String message) {
        Notify.with(getActivity()).type(Notify.Type.DIALOG).title("Error").message(message).show();
        logBookingFlowError("Booking_Coupons", errorCode, message);
    }

    /**
     * Builds a bottom sheet that lists the coupons. It preselects the active id of the
     * sheet-chosen coupon, else that of the slot default, else nothing. The dialog is kept in
     * couponBottomSheet so the EventCouponSelected handler can dismiss it. An empty or null list
     * shows the server message instead.
     */
    @Override
    public void onCouponsListSuccess(List<Coupon> couponList, String message) {
        if (couponList != null && couponList.size() > 0) {
            View view;
            view = getActivity().getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);

            TextView textView = (TextView) view.findViewById(R.id.bottom_title_text);
            textView.setText(getString(R.string.coupon_select));

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bottom_recycler_view);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            CouponsListAdapter couponsListAdapter;
            if (userSelectedCoupon != null) {
                couponsListAdapter = new CouponsListAdapter(getActivity(), couponList, userSelectedCoupon.getActiveId());
            } else if (selectedTimeSlot != null && selectedTimeSlot.coupon != null) {
                couponsListAdapter = new CouponsListAdapter(getActivity(), couponList, selectedTimeSlot.coupon.getActiveId());
            } else {
                couponsListAdapter = new CouponsListAdapter(getActivity(), couponList);
            }
            recyclerView.setAdapter(couponsListAdapter);
            couponBottomSheet = Popup.createBottomSheet(getActivity(), view);
        } else {
            Notify.with(getActivity()).type(Notify.Type.DIALOG).message(message).show();
        }
    }

    /**
     * Sets discountedFare and the coupon label for the selected slot. When a coupon is passed, the
     * fare comes from the sheet-chosen coupon, else the slot default, else the plain trip fare. A
     * null coupon gives the trip fare and the default label. Example: trip fare 50 and a slot
     * coupon discounted to 40 show 40, with 50 struck through. selectedTimeSlot must be set. A
     * non-null coupon also logs Booking_Promocode_Selected with its default flag.
     */
    public void setCoupon(Coupon coupon, boolean isDefaultCoupon) {
        String displayText = getString(R.string.slots_coupon_default);
        boolean displayActualPrice = false;
        if (coupon != null) {
            displayText = coupon.code;
            displayActualPrice = true;
            if (userSelectedCoupon != null) {
                discountedFare = userSelectedCoupon.getDiscountedFare();
            } else {
                if (selectedTimeSlot != null && selectedTimeSlot.getCoupon() != null) {
                    discountedFare = selectedTimeSlot.getCoupon().getDiscountedFare();
                } else {
                    discountedFare = selectedTimeSlot.getTrip().fare;
                }
            }
            try {
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("Coupon_Code", coupon.code);
                eventData.put("Default", isDefaultCoupon ? "true" : "false");
                AnalyticsLogger.getInstance(getActivity()).logEvent("Booking_Promocode_Selected", eventData);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        } else {
            discountedFare = selectedTimeSlot.getTrip().fare;
        }
        setPrice(false);
        displayCouponCode(displayActualPrice, displayText);
    }

    /**
     * Shows discountedFare as currency. When getSelectedCoupon returns a coupon, the original trip
     * fare is also shown struck through; without one, the original price is hidden. Nothing
     * changes while discountedFare is null.
     */
    public void setPrice(boolean shouldAnimate) {
        if (discountedFare != null) {
            finalPriceText.setText(app.quarato.in.utility.Utils.formatCurrency(discountedFare.doubleValue()));
            if (getSelectedCoupon() != null) {
                actualPriceText.setText(app.quarato.in.utility.Utils.formatCurrency(selectedTimeSlot.getTrip().fare));
                // OR-ing the strike-through flag into the current flags keeps the existing paint
                // flags intact.
                actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                actualPriceText.setVisibility(View.VISIBLE);
            } else {
                actualPriceText.setVisibility(View.GONE);
            }
            if (shouldAnimate) {
                // Posts after a 100 ms delay. The two container heights are read when the runnable
                // runs, not at this moment.
                new Handler().postDelayed(() -> EventBus.getDefault().post(new EventUpdateButler(bookingBottomContainer.getHeight() + infoContainer.getHeight(), 100)), 100);
            }
        }
    }

    @Override
    public void enableBookButton(boolean enable) {
        bookButton.setEnabled(enable);
    }

    @Override
    public void onBookError(String errorMessage, String errorCode) {
        // Presenter error path that carries only a message and a code. It re-enables the button,
        // shows an error dialog and logs the failure with a breadcrumb.
        bookButton.setEnabled(true);
        Notify.with(getActivity()).message(errorMessage)
                .type(Notify.Type.DIALOG)
                .viewType(Notify.ViewType.ERROR)
                .show();
        logBookingTransactionStatus(false, errorMessage, errorCode);
        logBookingErrorBreadcrumb(errorCode);
    }

    /**
     * Logs the booking outcome on two channels: Booking_Successful or Booking_Failure through
     * logClevertapEvent, and Booking_Transaction_Status through Firebase. On success the
     * parameters are reused, as onBookSuccess passes them: message holds the booking id and
     * errorType the vehicle number. It needs selectedTimeSlot, and any exception is printed and
     * swallowed.
     */
    private void logBookingTransactionStatus(boolean status, String message, String errorType) {
        try {
            Coupon coupon = getSelectedCoupon();
            Map<String, Object> eventData = new HashMap<>();
            Map<String, Object> firebaseData = new HashMap<>();
            eventData.put("Time_Slot_Selected", selectedTimeSlot.trip.time);
            eventData.put("Boarding_Time", selectedTimeSlot.trip.time);
            firebaseData.put("Time_Of_Slot", selectedTimeSlot.trip.time);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            firebaseData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            eventData.put("PP_Name", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            firebaseData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("PP_Latitude", mSlotsWithDirection.getSlots().getFromLocation().lat);
            eventData.put("DP_Latitude", mSlotsWithDirection.getSlots().getToLocation().lat);
            eventData.put("PP_Longitude", mSlotsWithDirection.getSlots().getFromLocation().lng);
            eventData.put("DP_Longitude", mSlotsWithDirection.getSlots().getToLocation().lng);
            eventData.put("DP_Name", mSlotsWithDirection.getSlots().getToLocation().locationName);
            firebaseData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("PP_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
            firebaseData.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
            eventData.put("DP_ID", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
            firebaseData.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
            firebaseData.put("Last_Known_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            firebaseData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            firebaseData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("Total_Fare", discountedFare);
            firebaseData.put("Booking_Amount", discountedFare);
            if (coupon != null) {
                eventData.put("Coupon_Code", coupon.code);
                firebaseData.put("Coupon_Code", coupon.code);
            }
            if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
                // Walking distances are logged as the numeric distance value, while the other
                // events above use the distance text.
                eventData.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistanceValue());
            }
            if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
                eventData.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistanceValue());
            }
            eventData.put("Booking_Type", bookingType);
            // Compares calendar days through checkIfSameDayBooking, not a 24-hour window.
            eventData.put("Is_Same_Day_Booking", checkIfSameDayBooking(selectedTimeSlot.trip.time));
            if (vehicleName != null && !vehicleName.isEmpty()) {
                eventData.put("Vehicle_Identification_Characteristics", vehicleName);
            }
            if (passRidesInfo != null) {
                eventData.put("Rides_Remaining", passRidesInfo.count);
            }
            eventData.put("Is_Morning_Booking", app.quarato.in.utility.Utils.checkMorningHours(new Date(selectedTimeSlot.trip.time)));
            eventData.put("Source", "Android_App");
            if (status) {
                eventData.put("Booking_Id", message);
                eventData.put("Vehicle_Number", errorType);
                firebaseData.put("Status", "Success");
                firebaseData.put("Booking_Id", message);
                firebaseData.put("Allocated_Vehicle_No", errorType);
                AnalyticsLogger.getInstance(getActivity()).logClevertapEvent("Booking_Successful", eventData);
            } else {
                eventData.put("Error_Message", message);
                eventData.put("Error_Type", errorType);
                firebaseData.put("Status", "Failure");
                firebaseData.put("Error_Message", message);
                firebaseData.put("Error_Type", errorType);
                AnalyticsLogger.getInstance(getActivity()).logClevertapEvent("Booking_Failure", eventData);
            }
            AnalyticsLogger.getInstance(getActivity()).logFirebaseEvent("Booking_Transaction_Status", firebaseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares calendar days as yyyyMMdd strings in the device's default time zone. Example: a
     * slot at 00:30 tomorrow when it is 23:50 today gives different strings, so false. Slots at
     * 09:00 and 18:00 on today's date both give true.
     */
    private boolean checkIfSameDayBooking(long bookingTime) {
        Date bookingDate = new Date(bookingTime);
        Date currentDate = new Date(System.currentTimeMillis());
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(bookingDate).equals(dateFormat.format(currentDate));
    }

    /**
     * Failure path from the presenter. A complete warning, with code, title and message all
     * non-empty, takes priority and becomes a warning dialog with up to three actions. Otherwise
     * the error code picks a dialog or a flow. Both paths log the failure and a Sentry breadcrumb;
     * the warning path uses the warning's message and code.
     */
    @Override
    public void onBookFailure(ErrorData errorData, String imageUrl, ResponseCreateBooking responseCreateBooking) {
        bookButton.setEnabled(true);
        String errorCode = errorData.getCode();
        String message = errorData.getMessage();

        WarningDTO warn = errorData.getWarningDTO();
        if (warn != null && !TextUtils.isEmpty(warn.code) && !TextUtils.isEmpty(warn.title) && !TextUtils.isEmpty(warn.message)) {
            //make warning dialog
            if (getActivity() != null) {
                Log.d(TAG, "warning found warningCode:" + warn.code);
                List<Notify.WarningAction> actions = new ArrayList<>();
                // Actions after the third are ignored. An action is added only when it has text,
                // and it gets a click handler only when its actionDTO has a non-empty id;
                // otherwise it is added with a null listener.
                int actionCount = warn.actionDTOs != null ? warn.actionDTOs.size() : 0;
                if (warn.actionDTOs != null && actionCount > 0) {
                    String warningCode = warn.code;
                    PopupActionDTO actionDTO1 = warn.actionDTOs.get(0);
                    if (!TextUtils.isEmpty(actionDTO1.text)) {
                        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> handleWarningAction(warningCode, actionDTO1.actionDTO);
                        if (actionDTO1.actionDTO != null && !TextUtils.isEmpty(actionDTO1.actionDTO.id)) {
                            actions.add(new Notify.WarningAction(actionDTO1, onClickListener));
                        } else {
                            actions.add(new Notify.WarningAction(actionDTO1, null));
                        }
                        Log.d(TAG, "warning action1 added actionCode:" + actionDTO1.text);
                    }
                    if (actionCount > 1) {
                        PopupActionDTO actionDTO2 = warn.actionDTOs.get(1);
                        if (!TextUtils.isEmpty(actionDTO2.text)) {
                            DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> handleWarningAction(warningCode, actionDTO2.actionDTO);
                            if (actionDTO2.actionDTO != null && !TextUtils.isEmpty(actionDTO2.actionDTO.id)) {
                                actions.add(new Notify.WarningAction(actionDTO2, onClickListener));
                            } else {
                                actions.add(new Notify.WarningAction(actionDTO2, null));
                            }
                            Log.d(TAG, "warning action2 added actionCode:" + actionDTO2.text);
                        }
                    }
                    if (actionCount > 2) {
                        PopupActionDTO actionDTO3 = warn.actionDTOs.get(2);
                        if (!TextUtils.isEmpty(actionDTO3.text)) {
                            DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> handleWarningAction(warningCode, actionDTO3.actionDTO);
                            if (actionDTO3.actionDTO != null && !TextUtils.isEmpty(actionDTO3.actionDTO.id)) {
                                actions.add(new Notify.WarningAction(actionDTO3, onClickListener));
                            } else {
                                actions.add(new Notify.WarningAction(actionDTO3, null));
                            }
                            Log.d(TAG, "warning action3 added actionCode:" + actionDTO3.text);
                        }
                    }
                }
                Notify.with(getActivity())
                        .type(Notify.Type.DIALOG_WARNING)
                        .title(warn.title)
                        .message(warn.message)
                        .setWarningActions(actions)
                        .show();
            }
            logBookingTransactionStatus(false, warn.message, warn.code);
            logBookingErrorBreadcrumb(warn.code);
        } else {
            // Known error codes are compared ignoring case. Any other code, and a BC_CANCEL or
            // BC_RESCHEDULE without a response body, falls through to the generic error dialog.
            if ("BC_PREV_BOOKING".equalsIgnoreCase(errorCode)) {
                // BC_PREV_BOOKING asks the user to confirm a duplicate booking. imageUrl becomes
                // the dialog title, as it does in the BC_NO_SEATS and generic dialogs.
                showDuplicateConfirmationDialog(message, imageUrl);
            } else if ("BC_NO_SEATS".equalsIgnoreCase(errorCode)) {
                Notify.with(getActivity())
                        .title(imageUrl)
                        .message(message)
                        .type(Notify.Type.DIALOG)
                        .viewType(Notify.ViewType.ERROR)
                        .show();
            } else if (("BC_CANCEL".equalsIgnoreCase(errorCode) || "BC_RESCHEDULE".equalsIgnoreCase(errorCode)) && responseCreateBooking != null) {
                // The dialog receives the id of the existing booking that the server returned,
                // which becomes the booking to cancel or reschedule.
                showCancelRescheduleDialog(errorCode, message, responseCreateBooking.bookingId);
            } else if ("BC_BELNOREN_ENROUTE".equalsIgnoreCase(errorCode)) {
                showCustomDialog(imageUrl, message, getString(R.string.multiple_booking_popup_enroute_button));
            } else if ("BC_ON_GOING_TRIP".equalsIgnoreCase(errorCode)) {
                showCustomDialog(imageUrl, message, getString(R.string.multiple_booking_popup_already_on_trip_button));
            } else if ("BC_PREV_PAYMENT_PENDING".equalsIgnoreCase(errorCode)) {
                // Pending payment: instead of a dialog, pending actions are fetched and
                // onPendingActionSuccess sends the user to the right screen.
                checkForPendingAction();
            } else if ("BC_NO_SEATS_IMPOUND".equalsIgnoreCase(errorCode)) {
                // The message carries a link that is opened in a web view
                try {
                    // Only the first link found is opened. When the message has no link, nothing
                    // is shown, though the failure is still logged below.
                    List<String> extractedUrl = extractUrls(message);
                    if (extractedUrl != null && extractedUrl.size() > 0) {
                        String url = extractedUrl.get(0);
                        startActivity(WebViewActivity.getActivityIntent(getActivity(), url, false, "Belnoren"));
                        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Notify.with(getActivity())
                        .title(imageUrl)
                        .message(message)
                        .type(Notify.Type.DIALOG)
                        .viewType(Notify.ViewType.ERROR)
                        .show();
            }
            logBookingTransactionStatus(false, message, errorCode);
            logBookingErrorBreadcrumb(errorCode);
        }
    }


    /**
     * Collects every match in order. A match is a scheme (http, https, ftp, gopher, telnet or
     * file), a colon, one or more // or \\ separators, then a run of the listed URL characters,
     * all matched without regard to case. Text with no match gives an empty list.
     */
    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        Pattern pattern = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            result.add(input.substring(matcher.start(0), matcher.end(0)));
        }

        return result;
    }

    /**
     * Sentry breadcrumb for a failed booking, with the slot time, error code and current location.
     * A missing selected slot ends in the catch block.
     */
    private void logBookingErrorBreadcrumb(String errorCode) {
        try {
            Map<String, String> breadcrumb = new HashMap<>();
            breadcrumb.put("Time", String.valueOf(selectedTimeSlot.getTrip().time));
            breadcrumb.put("Error_Type", errorCode);
            breadcrumb.put("Current_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            AnalyticsLogger.getInstance(getActivity()).recordSentryBreadcrumb("Booking Error", breadcrumb, "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a warning-dialog action. APICALL retries the booking against the locale endpoint's v3
     * create path, with the action's query parameters appended when present. A request body in the
     * action is parsed into RequestCreateBooking and sent. If the body is absent or fails to
     * parse, the request is rebuilt from the current slot, coupon and cancel or reschedule state,
     * plus an ActionFeedbackDTO with the warning code and action id. Other action types go to
     * ActionUtility, and a null type does nothing.
     */
    public void handleWarningAction(String code, ActionDTO actionDTO) {
        String actionType = actionDTO.type;
        if (actionType != null) {
            if ("APICALL".equalsIgnoreCase(actionType)) {
                String endPoint = LocaleUtilsKt.getLocalEndpoint() + "/v3/booking/create";
                if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                    endPoint = Utils.getUrlWithQueryParams(endPoint, actionDTO.queryParams);
                }

                if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                    try {
                        RequestCreateBooking requestCreateBooking = GsonFactory.getInstance().fromJson(actionDTO.requestBody, RequestCreateBooking.class);
                        if (mvpPresenter != null) {
                            mvpPresenter.makeBooking(endPoint, requestCreateBooking, getSelectedCoupon(), mSlotsWithDirection.getSlots(), selectedTimeSlot.getTrip().journeyTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is recorded to Crashlytics before the code falls back to
                        // the rebuilt request.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (mvpPresenter != null) {
                            mvpPresenter.makeBooking(endPoint, mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), false, isRebook, rescheduleBookingId, cancelRescheduleFlag, cancelBookingId,
                                    new ActionFeedbackDTO(code, actionDTO.id));
                        }
                    }
                } else {
                    if (mvpPresenter != null) {
                        mvpPresenter.makeBooking(endPoint, mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), false, isRebook, rescheduleBookingId, cancelRescheduleFlag, cancelBookingId,
                                new ActionFeedbackDTO(code, actionDTO.id));
                    }
                }

            } else {
                ActionUtility.actionClicked(getActivity(), actionDTO, "Slots");
            }
        }
    }

    /**
     * Success path. It logs the outcome, stores earlier slots for reschedule suggestions and calls
     * the host's sendMessageToWear. It then opens BookingActivity's confirmation in a fresh task
     * and finishes this screen.
     */
    @Override
    public void onBookSuccess(Booking booking, String imageUrl, String message, String link, String linkText, String tripTimeMessage) {
        bookButton.setEnabled(true);


        // vehicleName must be set before logBookingTransactionStatus runs, because that method
        // reads it. NA is used when no vehicle is allocated.
        vehicleName = booking.allocatedVehicle != null ? booking.allocatedVehicle.vehicleName : "NA";
        logBookingTransactionStatus(true, booking.bookingId, booking.allocatedVehicle != null ? booking.allocatedVehicle.vehicleNumber : "NA");
        logIntercomBookingEvent();
        logBookingSuccessBreadcrumb(booking.bookingId);
        // Saves the slots before the selected one for suggest-reschedule when that config is
        // enabled. With position p mapped to list index p - 1, selectedPosition 4 selects index 3,
        // and subList(0, 3) stores indices 0 to 2. selectedPosition 1 has no earlier slot, so
        // nothing is stored.
        if (getContext() != null && AppConfig.getInstance().getSuggestRescheduleConfig().enabled && mSlotsWithDirection.getSlots().getTimeSlotsList() != null && selectedPosition > 1) {
            BookingSlotsTable bookingSlotsTable = BookingSlotsTable.Companion.getInstance(getContext().getApplicationContext());
            SuggestRescheduleHelper suggestRescheduleHelper = new SuggestRescheduleHelper(bookingSlotsTable, new SchedulerProvider(), new Logger());
            suggestRescheduleHelper.addSlots(booking.bookingId, suggestRescheduleHelper.convertToBookingSlotsList(booking.bookingId, selectedTimeSlot.trip.time, mSlotsWithDirection.getSlots().getTimeSlotsList().subList(0, selectedPosition - 1)));
        }

        ((SlotsActivity) (getActivity())).sendMessageToWear();
        String intentImageUrl = imageUrl;
        String intentMessage = message;
        String intentTripTimeMessage = tripTimeMessage;
        String intentLink = link;
        String arrivalTitle = "";
        String arrivalText = "";
        String boardingTitle = "";
        String boardingText = "";

        // A ResponseCreateBooking may carry screenData. It overrides the title and action, and can
        // supply arrival and boarding lines. Without it, the passed values are used and those
        // lines stay empty strings.
        if (booking instanceof ResponseCreateBooking) {
            ResponseCreateBooking bookingResponse = ((ResponseCreateBooking) booking);
            //set screen data
            if (bookingResponse.screenData != null) {
                intentImageUrl = bookingResponse.screenData.getTitle();
                intentLink = bookingResponse.screenData.getAction();

                DisplayDetailInfo displayDetailInfo = bookingResponse.screenData.getDisplayDetailInfo();
                if (displayDetailInfo != null) {
                    if (displayDetailInfo.getArrival() != null) {
                        arrivalTitle = displayDetailInfo.getArrival().getTitle();
                        arrivalText = displayDetailInfo.getArrival().getSubtitle();
                    }

                    if (displayDetailInfo.getBoarding() != null) {
                        boardingTitle = displayDetailInfo.getBoarding().getTitle();
                        boardingText = displayDetailInfo.getBoarding().getSubtitle();
                    }
                }
            }
        }

        Intent intent = BookingActivity.getActivityIntent(getActivity(), "Create_Booking");
        intent.putExtra("show_booking_confirmed", true);
        intent.putExtra("booking_confirmed_title", intentImageUrl);
        intent.putExtra("booking_confirmed_message", intentMessage);
        intent.putExtra("booking_confirmed_info_text", intentTripTimeMessage);
        intent.putExtra("booking_confirmed_action", intentLink);

        intent.putExtra("booking_confirmed_arrival_title", arrivalTitle);
        intent.putExtra("booking_confirmed_arrival_text", arrivalText);
        intent.putExtra("booking_confirmed_boarding_title", boardingTitle);
        intent.putExtra("booking_confirmed_boarding_text", boardingText);

        // NEW_TASK combined with CLEAR_TASK replaces the whole task, so pressing back on the
        // confirmation does not return to the slot list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        getActivity().finish();

        PlayStoreRating.request(getActivity(), 1002, "Booking", "Timeslot");
    }

    /**
     * Sentry breadcrumb for a successful booking, with the slot time, booking id and current
     * location.
     */
    private void logBookingSuccessBreadcrumb(String bookingId) {
        try {
            Map<String, String> breadcrumb = new HashMap<>();
            breadcrumb.put("Time", String.valueOf(selectedTimeSlot.getTrip().time));
            breadcrumb.put("Booking_Id", bookingId);
            breadcrumb.put("Current_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            AnalyticsLogger.getInstance(getActivity()).recordSentryBreadcrumb("Booking Success", breadcrumb, "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first pending entry is considered. When it has a title, message and action text, a
     * popup asks first and its button runs handlePendingActions; otherwise the actions run at
     * once. The entry is passed on as JSON.
     */
    @Override
    public void onPendingActionSuccess(List<PendingActionsDTO> pendingBookingResponses, String cacheResponse) {
        if (getActivity() != null && pendingBookingResponses != null && pendingBookingResponses.size() > 0) {
            PendingActionsDTO bookingDTO = pendingBookingResponses.get(0);
            if (bookingDTO.pendingActions != null) {
                final List<String> pendingActions = bookingDTO.pendingActions;
                if (pendingActions.size() > 0) {
                    String pendingAction = GsonFactory.getInstance().toJson(bookingDTO);
                    if (!TextUtils.isEmpty(bookingDTO.title) && !TextUtils.isEmpty(bookingDTO.message) && !TextUtils.isEmpty(bookingDTO.actionText)) {
                        Popup.showPendingActionsPopup(getActivity(), bookingDTO.title, bookingDTO.message, bookingDTO.actionText, view -> {
                            handlePendingActions(pendingActions, pendingAction);
                        });
                    } else {
                        handlePendingActions(pendingActions, pendingAction);
                    }
                }
            }
        }
    }

    /**
     * Routes by priority. TRIP_FEEDBACK opens ride rating. Otherwise POST_PAYMENT opens the
     * post-pay screen for the pending booking. Otherwise a booking or subscription payment type
     * opens the post-payment screen. Other action names do nothing. Each screen also receives this
     * route and the pickup and drop ids.
     */
    void handlePendingActions(List<String> pendingActions, String pendingAction) {
        //check for specific pendingActions
        if (pendingActions.contains("TRIP_FEEDBACK")) {//show trip feedback
            Intent intent = new Intent(getActivity(), RideRatingActivity.class);
            intent.putExtra("key_pending_action", pendingAction);
            intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
            intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            intent.putExtra("flow", "Slots");
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("POST_PAYMENT")) {
            PendingActionsDTO pendingActionsDTO = GsonFactory.getInstance().fromJson(pendingAction, PendingActionsDTO.class);
            Intent intent = PostPayRideActivity.getStartIntent(getActivity(), pendingActionsDTO.pendingPaymentBookingId, pendingActionsDTO.fromName, pendingActionsDTO.toName, "Slots");
            intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
            intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("BOOKING_PAYMENT") ||
                pendingActions.contains("SUBSCRIPTION_RENEW") ||
                pendingActions.contains("SUBSCRIPTION_NEW") ||
                pendingActions.contains("BOOKING_PAYMENT_SUBS")) {//show post payment screen
            Intent intent = PostPaymentActivity.getPostPaymentIntent(getActivity(), pendingAction, "Slots", "Slots");
            intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
            intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    @Override
    public void onPendingActionError(ErrorData errorData) {

    }

    /**
     * Non-cancelable dialog for BC_CANCEL; any other code is shown as a reschedule. It sets
     * cancelRescheduleFlag and cancelBookingId, which handleWarningAction reuses later. The
     * positive button retries makeBooking with the flag and the existing booking id, while the
     * negative button only dismisses.
     */
    void showCancelRescheduleDialog(String errorCode, String message, String bookingId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popup_cancel_reschedule, null);
        TextView titleCRS = contentView.findViewById(R.id.pcr_title);
        TextView btnPositive = contentView.findViewById(R.id.pcr_positive_button);
        TextView btnNegative = contentView.findViewById(R.id.pcr_negative_button);
        TextView textViewPcr = contentView.findViewById(R.id.pcr_text);
        textViewPcr.setText(message);
        if ("BC_CANCEL".equalsIgnoreCase(errorCode)) {
            titleCRS.setText(R.string.multiple_booking_popup_cancel_title);
            btnPositive.setText(R.string.multiple_booking_popup_cancel_button);
            btnPositive.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_error));
            btnNegative.setText(R.string.multiple_booking_popup_cancel_negative_button);
            cancelRescheduleFlag = true;
        } else {
            titleCRS.setText(R.string.multiple_booking_popup_reschedule_title);
            btnPositive.setText(R.string.multiple_booking_popup_reschedule_button);
            btnPositive.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_highlight));
            btnNegative.setText(R.string.multiple_booking_popup_reschedule_negative_button);
            cancelRescheduleFlag = false;
        }
        //Set Global cancelReschedule bookingId
        cancelBookingId = bookingId;
        builder.setCancelable(false);
        builder.setView(contentView);
        final AlertDialog crDialog = builder.create();
        crDialog.show();
        btnPositive.setOnClickListener(view -> {
            crDialog.dismiss();
            mvpPresenter.makeBooking(mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), false, isRebook,
                    rescheduleBookingId, cancelRescheduleFlag, bookingId, null);
            logMultipleBookingsWarning(btnPositive.getText().toString());
        });
        btnNegative.setOnClickListener(view -> {
            crDialog.dismiss();
            logMultipleBookingsWarning(btnNegative.getText().toString());
        });
    }

    private void logBookingFlowError(String eventsCatory, String errorCode, String message) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Event", eventsCatory);
            eventData.put("Error_Type", errorCode);
            eventData.put("Error_Message", message);
            eventData.put("Current_Screen", "Timeslot");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the cancel/reschedule layout as a notice with one button. The negative button is
     * hidden, the positive button only dismisses, and setCancelable(false) stops back presses from
     * closing it.
     */
    void showCustomDialog(String title, String message, String actionTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popup_cancel_reschedule, null);
        TextView btnPositive = contentView.findViewById(R.id.pcr_positive_button);
        TextView titleCRS = contentView.findViewById(R.id.pcr_title);
        TextView textViewPcr = contentView.findViewById(R.id.pcr_text);
        TextView btnNegative = contentView.findViewById(R.id.pcr_negative_button);

        titleCRS.setText(title);
        textViewPcr.setText(message);

        btnNegative.setVisibility(View.GONE);

        btnPositive.setText(actionTxt);
        btnPositive.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_base));
        builder.setCancelable(false);
        builder.setView(contentView);
        final AlertDialog crDialog = builder.create();
        crDialog.show();
        btnPositive.setOnClickListener(view -> {
            crDialog.dismiss();
        });
    }

    /**
     * Sentry breadcrumb for a slot tap, with its time and CTA type. A slot without activeCta
     * throws inside the try block, so only the breadcrumb is lost.
     */
    private void logSlotSelectedBreadcrumb(TimeSlot timeSlot) {
        try {
            Map<String, String> breadcrumb = new HashMap<>();
            breadcrumb.put("Time", String.valueOf(timeSlot.getTrip().time));
            breadcrumb.put("CTA", timeSlot.activeCta.type);
            breadcrumb.put("Current_Location", BookingState.getInstance(getActivity()).getCurrLocLat() + ", " + BookingState.getInstance(getActivity()).getCurrLocLong());
            AnalyticsLogger.getInstance(getActivity()).recordSentryBreadcrumb("Slot Selected", breadcrumb, "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The route id is appended to the breadcrumb text only when the slots object exists.
     */
    private void logSlotsFetchedBreadcrumb() {
        try {
            String baseText = "Slots Fetched";
            if (mSlotsWithDirection != null && mSlotsWithDirection.getSlots() != null) {
                baseText += " routeId: " + mSlotsWithDirection.getSlots().getRouteId();
            }
            AnalyticsLogger.getInstance(getActivity()).recordSentryBreadcrumb(baseText, "Booking", Breadcrumb.Type.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the explore-passes screen through ExplorePassesBinder, using this route's pickup and
     * drop names and ids. passTypeFilter and learnMoreUrl pass straight through, and the other
     * binder values are fixed here. It is skipped when the fragment is detached.
     */
    void showExplorePassScreen(boolean isForBuyPass, String passTypeFilter, String learnMoreUrl) {
        if (getActivity() != null) {
            String pickupName = mSlotsWithDirection.getSlots().getFromLocation().locationName;
            String dropName = mSlotsWithDirection.getSlots().getToLocation().locationName;
            String pickUpId = mSlotsWithDirection.getSlots().getFromLocation().id;
            String dropId = mSlotsWithDirection.getSlots().getToLocation().id;
            ExplorePassesBinder uiBinder = new ExplorePassesBinder("Slots", "Slots", pickupName, dropName, pickUpId, dropId,
                    passTypeFilter, learnMoreUrl, false, false, null, false, "Pass_Flow_Explore_Plans", false, false, false, null);

            ExplorePassActivity.Companion.begin(uiBinder, getContext());
            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * At most one prompt is shown, and only when the fragment is attached, not in a reschedule,
     * and the host's mExpandRoutes is set. Rebooks with more than one route get the
     * multiple-routes prompt while its user flag is on. Other flows get the locations card while
     * its flag is on.
     */
    void showFeatureAssistance() {
        if (getActivity() != null && TextUtils.isEmpty(rescheduleBookingId) && ((SlotsActivity) getActivity()).mExpandRoutes) {
            if (isRebook && ((SlotsActivity) getActivity()).routeCount > 1 && User.getInstance(getActivity()).getFeatureAssistance().multipleRoutes) {
                showMultipleRoutesAssistance();
            } else if (!isRebook && User.getInstance(getActivity()).getFeatureAssistance().bookingLocationDetailsCard) {
                showBookingLocationsCard();
            }
        }
    }

    /**
     * Points a tap-target prompt at the first list row. The row may not be attached yet, so the
     * Observable throws in that case and retryWhen with RetryDelayFunc resubscribes. Once the
     * prompt shows, the bookingLocationDetailsCard flag is cleared and saved, so
     * showFeatureAssistance will not offer it again. The subscription is added to the base
     * fragment's composite subscriptions.
     */
    void showBookingLocationsCard() {
        Subscription emitter = Observable
                .create((Observable.OnSubscribe<Object>) sub -> {
                    if (slotsListRecyclerView.getChildCount() > 0 && slotsListRecyclerView.getChildAt(0) != null) {
                        //Displayed Booking Location assistance card;
                        new MaterialTapTargetPrompt.Builder(getActivity())
                                .setTarget(slotsListRecyclerView.getChildAt(0))
                                .setBackgroundColour(ContextCompat.getColor(getActivity(), R.color.tap_target_bg))
                                .setPrimaryTextSize(R.dimen.text_large)
                                .setSecondaryTextSize(R.dimen.text_base)
                                .setPrimaryText("Your Pickup and Drop")
                                .setSecondaryText("Get all the information about your Pickup and Drop here. Locate them easily on the map.")
                                .setTextPadding(R.dimen.tap_target_padding_high)
                                .setPrimaryTextColour(ContextCompat.getColor(getActivity(), R.color.text_dark_bg_base))
                                .setSecondaryTextColour(ContextCompat.getColor(getActivity(), R.color.text_dark_bg_secondary))
                                .setCaptureTouchEventOnFocal(false)
                                .setPromptStateChangeListener(new HidePromptListener(this))
                                .show();

                        User.FeatureAssistance featureAssistance = User.getInstance(getActivity()).getFeatureAssistance();
                        featureAssistance.bookingLocationDetailsCard = false;
                        User.getInstance(getActivity()).setFeatureAssistance(featureAssistance);
                        User.update(getActivity());
                    } else {
                        throw new NullPointerException("The route locations card is not attached to the list");
                    }
                })
                .retryWhen(errors -> errors.flatMap(new RetryDelayFunc(this)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
        getCompositeSubscriptions().add(emitter);
    }

    /**
     * Points a prompt at the host's route-count view and clears the multipleRoutes flag as soon as
     * it is shown, so the prompt appears once even if the user never taps it.
     */
    void showMultipleRoutesAssistance() {
        new MaterialTapTargetPrompt.Builder(getActivity())
                .setTarget(((SlotsActivity) getActivity()).mNumberOfRoutesVG)
                .setFocalRadius(1.0F)
                .setBackgroundColour(ContextCompat.getColor(getActivity(), R.color.tap_target_bg))
                .setPrimaryTextSize(R.dimen.text_large)
                .setSecondaryTextSize(R.dimen.text_base)
                .setPrimaryText("View Multiple Routes")
                .setSecondaryText("Want to check out some other bus routes to your destination? Use this drop down to see all the Belnoren routes between your searched locations.")
                .setTextPadding(R.dimen.tap_target_padding_low)
                .setPrimaryTextColour(ContextCompat.getColor(getActivity(), R.color.text_dark_bg_base))
                .setSecondaryTextColour(ContextCompat.getColor(getActivity(), R.color.text_dark_bg_secondary))
                .setCaptureTouchEventOnFocal(false)
                .setPromptStateChangeListener((prompt, state) -> {
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
                        boolean tappedTarget = state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED;
                        Log.d("TapTarget", "MultipleRoutes onHidePrompt tappedTarget: " + tappedTarget);
                        showingAssistance = false;
                    } else if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                        Log.d("TapTarget", "MultipleRoutes onHidePromptComplete");
                    }
                })
                .show();
        showingAssistance = true;

        User.FeatureAssistance featureAssistance = User.getInstance(getActivity()).getFeatureAssistance();
        featureAssistance.multipleRoutes = false;
        User.getInstance(getActivity()).setFeatureAssistance(featureAssistance);
        User.update(getActivity());
    }

    /**
     * Configures the bottom bar for a slot's active CTA. The button text is the CTA title, else a
     * fallback chosen by isLoggedIn. The type picks the click handler and whether the price and
     * coupon row shows; only FREE_RIDE shows it. PASS_PAYMENT, SELECTION and RENEW_PASS also fill
     * the info container with pass text. That text is styled as an error unless its type is empty
     * or NORMAL.
     */
    private void setCta(BookingCtaDTO active) {
        bookButton.setText(!TextUtils.isEmpty(active.title) ? active.title :
                (isLoggedIn ? getString(R.string.slots_active_cta_logged_in_fallback) : getString(R.string.slots_active_cta_fallback)));

        bookingType = active.type;

        switch (active.type) {
            case "POST_PAY":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                // POST_PAY, PASS_PAYMENT and FREE_RIDE all book through onBookClick behind the
                // premium check, so a premium slot opens the pricing summary instead.
                bookButton.setOnClickListener(view -> checkForPremiumSlot("POST_PAY", view12 -> onBookClick()));
                break;
            case "PASS_PAYMENT":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                if (passRidesInfo != null && !TextUtils.isEmpty(passRidesInfo.text)) {
                    infoText.setText(Utils.formatTextStyle(passRidesInfo.text, Typeface.BOLD));
                    if (!TextUtils.isEmpty(passRidesInfo.type) && !passRidesInfo.type.equals("NORMAL")) {
                        infoContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error_bg_light));
                        infoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.radical_red));
                    }
                    infoContainer.setVisibility(View.VISIBLE);
                    bottomSheetDivider.setVisibility(View.GONE);
                }
                bookButton.setOnClickListener(view -> checkForPremiumSlot("PASS_PAYMENT", view1 -> onBookClick()));
                break;
            case "SELECTION":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                if (passRidesInfo != null && !TextUtils.isEmpty(passRidesInfo.text)) {
                    infoText.setText(Utils.formatTextStyle(passRidesInfo.text, Typeface.BOLD));
                    if (!TextUtils.isEmpty(passRidesInfo.type) && !passRidesInfo.type.equals("NORMAL")) {
                        infoContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error_bg_light));
                        infoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.radical_red));
                    }
                    infoContainer.setVisibility(View.VISIBLE);
                    bottomSheetDivider.setVisibility(View.GONE);
                }
                // SELECTION defers the choice to the options sheet. The option picked there comes
                // back through handleBookingOptionClick.
                bookButton.setOnClickListener(view -> showBookingOptionsSheet(active.bookingOptions, active.infoText, active.infoSubtext));
                break;
            case "FREE_RIDE":
                priceCouponParent.setVisibility(View.VISIBLE);
                couponButtonDivider.setVisibility(View.VISIBLE);

                bookButton.setOnClickListener(view -> checkForPremiumSlot("FREE_RIDE", view13 -> onBookClick()));
                break;
            case "BUY_PASS":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                bookButton.setOnClickListener(view -> startBuyPassFlow());
                break;
            case "PPR":

                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);
                // PPR opens booking payment with the CTA's own pprFare, unless the premium check
                // redirects to the pricing summary first.
                bookButton.setOnClickListener(view -> checkForPremiumSlot("PPR", view14 -> openBookingPayment(active.pprFare)));
                break;
            case "SIGN_UP_TO_BOOK":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                bookButton.setOnClickListener(view -> openLoginForBooking());
                break;
            case "SHOW_POST_PAY_PENDING_ACTION":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                // The CTA names an unpaid post-pay booking, and the button opens its payment
                // screen instead of creating a new booking.
                bookButton.setOnClickListener(view -> goToPostPayRidePaymentScreen(active.bookingId));
                break;
            case "RENEW_PASS":
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                if (passRidesInfo != null && !TextUtils.isEmpty(passRidesInfo.text)) {
                    infoText.setText(Utils.formatTextStyle(passRidesInfo.text, Typeface.BOLD));
                    if (!TextUtils.isEmpty(passRidesInfo.type) && !passRidesInfo.type.equals("NORMAL")) {
                        infoContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error_bg_light));
                        infoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.radical_red));
                    }
                    infoContainer.setVisibility(View.VISIBLE);
                    bottomSheetDivider.setVisibility(View.GONE);
                }
                bookButton.setOnClickListener(view -> handleRenewPassAction(active.actionDTO));
                break;
            default:
                priceCouponParent.setVisibility(View.GONE);
                couponButtonDivider.setVisibility(View.GONE);

                if (active.actionDTO != null && !TextUtils.isEmpty(active.actionDTO.type)) {
                    bookButton.setOnClickListener(view -> performAction(active.actionDTO));
                }
        }
        bookButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the post-pay payment screen for the given booking, with this route's pickup and drop
     * names and ids as extras.
     */
    private void goToPostPayRidePaymentScreen(String bookingId) {
        Intent intent = PostPayRideActivity.getStartIntent(getActivity(), bookingId, mSlotsWithDirection.getSlots().getFromLocation().locationName, mSlotsWithDirection.getSlots().getToLocation().locationName, "Slots");
        intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
        intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
        intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Binds the bottom bar views and sets the starting state. The bar is hidden, the coupon row is
     * disabled for logged-out users, and the info container is shown only when routeInfo has text.
     */
    private void initBottomLayout(View rootView) {
        bookingBottomContainer = rootView.findViewById(R.id.booking_bottom_container);
        bookButton = rootView.findViewById(R.id.booking_book_button);


        /*------------------------------PRICE_COUPON CONTAINER---------------------------------------------------------*/
        priceCouponParent = rootView.findViewById(R.id.price_coupon_parent);
        couponContainer = rootView.findViewById(R.id.booking_coupon_container);
        couponIcon = rootView.findViewById(R.id.booking_coupon_icon);
        couponText = rootView.findViewById(R.id.booking_coupon_text);

        finalPriceLayout = rootView.findViewById(R.id.booking_price_container);
        finalPriceText = rootView.findViewById(R.id.booking_final_price);
        actualPriceText = rootView.findViewById(R.id.booking_actual_price);

        notifyLayout = rootView.findViewById(R.id.notify_view);
        notifyMeButton = notifyLayout.findViewById(R.id.notification_btn);

        couponButtonDivider = rootView.findViewById(R.id.booking_coupon_button_divider);
        /*-----------------------------------------------------------------------------------*/
        infoContainer = rootView.findViewById(R.id.slots_info_container);
        infoText = rootView.findViewById(R.id.slots_info_text);
        infoCTA = rootView.findViewById(R.id.slots_info_cta);
        infoRightIcon = rootView.findViewById(R.id.slots_info_right_icon);
        infoLeftIcon = rootView.findViewById(R.id.slots_info_left_icon);
        bottomSheetDivider = rootView.findViewById(R.id.booking_bottom_sheet_divider);
        /*-----------------------------------------------------------------------------------*/

        couponContainer.setOnClickListener(view -> onCouponContainerClick());
        notifyMeButton.setOnClickListener(view -> requestNotifyMe());
        // Same logged-in test as onActivityCreated. Logged-out users get a greyed coupon row that
        // does not take clicks.
        if (!User.getInstance(getActivity()).isLoggedIn() || TextUtils.isEmpty(User.getInstance(getActivity()).getUserId())) {
            enableCouponView(false);
            couponContainer.setClickable(false);
        }
        bookingBottomContainer.setVisibility(View.GONE);
        //Show route info container
        if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
            infoText.setText(routeInfo.text);
            if (!TextUtils.isEmpty(routeInfo.cta)) {
                infoCTA.setText(routeInfo.cta);
                infoCTA.setOnClickListener(view -> startBuyPassFlow());
                infoRightIcon.setVisibility(View.GONE);
                infoCTA.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(routeInfo.type) && routeInfo.type.equalsIgnoreCase("left")) {
                infoLeftIcon.setVisibility(View.VISIBLE);
                infoCTA.setVisibility(View.GONE);
                infoRightIcon.setVisibility(View.GONE);
            } else if (routeInfo.actionDTO != null && !TextUtils.isEmpty(routeInfo.actionDTO.type)) {
                infoRightIcon.setOnClickListener(view -> ActionUtility.actionClicked(getActivity(), routeInfo.actionDTO));
                infoCTA.setVisibility(View.GONE);
                infoLeftIcon.setVisibility(View.GONE);
                infoRightIcon.setVisibility(View.VISIBLE);
            }
            infoContainer.setVisibility(View.VISIBLE);

            // Posts the info container height after 200 ms, reading it when the timer fires so the
            // container has had time to lay out. Errors are ignored.
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                EventBus.getDefault().post(new EventUpdateButler(infoContainer.getHeight(), 100));
            }, e -> {
            });

            bottomSheetDivider.setVisibility(View.GONE);
        } else {
            infoContainer.setVisibility(View.GONE);
            bottomSheetDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the screen re-posts the info container height, so subscribers that adjusted
        // to it can restore their layout.
        if (infoContainer.getVisibility() == View.VISIBLE) {
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                EventBus.getDefault().post(new EventUpdateButler(infoContainer.getHeight(), 100));
            }, e -> {
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the presenter the slots result, then checks whether a feature prompt should be
        // shown.
        mvpPresenter.set(mSlotsWithDirection);
        showFeatureAssistance();
    }

    @Override
    public void onStart() {
        // Registers with EventBus only while the fragment is started, so the onEvent and
        // onEventMainThread handlers receive events only between onStart and onStop.
        // registerSticky also delivers the latest sticky event of each handled type at
        // registration.
        EventBus.getDefault().registerSticky(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    void requestNotifyMe() {
        // Uses the off-time route id, the same id the fetch event reports when the list has no
        // slots.
        mvpPresenter.postNotifyMe(mSlotsWithDirection.getSlots().getFromLocation().id, mSlotsWithDirection.getSlots().getToLocation().id
                , mSlotsWithDirection.getSlots().getOffTimeRouteId());
        logButtonPressedEvent("Notify_Me");
    }

    @Override
    public void showNotifyView() {
        // Slides the notify layout in, then posts its height once the animation ends, so the
        // measured height is the shown one.
        AnimationUtils.animateBar(notifyLayout, true, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                EventBus.getDefault().post(new EventUpdateButler(notifyLayout.getHeight(), 100));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Opens BookingPaymentActivity with the same slot and route extras as the pricing summary,
     * plus the PPR fare when one is given. It does nothing unless the fragment is resumed.
     */
    void openBookingPayment(Double pprFare) {
        if (!isResumed()) {
            return;
        }
        Intent intent = BookingPaymentActivity.getBookingPaymentIntent(getActivity(), 2, "Slots");
        Gson gson = GsonFactory.getInstance();
        intent.putExtra("key_slots", gson.toJson(mSlotsWithDirection));
        intent.putExtra("key_selected_slot", gson.toJson(selectedTimeSlot));
        intent.putExtra("key_slot_position", selectedPosition);
        intent.putExtra("Key_Is_Rebook", isRebook);
        intent.putExtra("Key_Route_Count", ((SlotsActivity) getActivity()).routeCount);
        intent.putExtra("Key_Route_Selection_Mode", ((SlotsActivity) getActivity()).routeSelectionMode);
        intent.putExtra("Key_Selected_Route_Rank", ((SlotsActivity) getActivity()).selectedRouteRank);
        intent.putExtra("Key_Vehicle_Breakdown_Deeplink", ((SlotsActivity) getActivity()).vehicleBreakdownDeepLink);
        intent.putExtra("Key_Previous_Screen", ((SlotsActivity) getActivity()).previousScreen);
        if (pprFare != null) {
            intent.putExtra("Key_PPR_Fare", pprFare);
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    @Override
    public void enableCouponView(boolean enabled) {
        // Enabled state, label colour and icon change together. displayCouponCode re-enables the
        // container after calling this.
        couponContainer.setEnabled(enabled);
        if (enabled) {
            couponText.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_primary));
            couponIcon.setImageResource(R.drawable.ic_promo_code);
        } else {
            couponText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_disabled));
            couponIcon.setImageResource(R.drawable.ic_coupon_disabled);
        }
    }

    /**
     * Yes retries makeBooking with its fourth argument true. The other makeBooking calls in this
     * class pass false there. Cancel only dismisses.
     */
    public void showDuplicateConfirmationDialog(String message, String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mvpPresenter.makeBooking(mSlotsWithDirection.getSlots(), selectedTimeSlot, getSelectedCoupon(), true, isRebook, rescheduleBookingId);
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onSuggestSlotClick() {
        // The picker opens at the current time in 12-hour display. The selected hour still arrives
        // in 0 to 23 form and is sent as seconds since midnight. For example, 18:45 gives (18 * 60
        // + 45) * 60 = 67500. The callback acts only while the picker's view is shown.
        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (view, selectedHour, selectedMinute) -> {
            if (view.isShown()) {
                if (mvpPresenter != null) {
                    LocationDetailsModel fromLoc = mSlotsWithDirection.getSlots().getFromLocation();
                    LocationDetailsModel toLoc = mSlotsWithDirection.getSlots().getToLocation();
                    mvpPresenter.suggestSlot(fromLoc.locationName, fromLoc.lat, fromLoc.lng,
                            toLoc.locationName, toLoc.lat, toLoc.lng,
                            (selectedHour * 60 + selectedMinute) * 60);
                }
            }
        }, hour, minute, false);
        timePickerDialog.show();
        logButtonPressedEvent("Suggest_Time_Slot");
    }

    @Override
    public void onSuggestSlotError(String errorCode, String message, long time) {
        // Shows the server message and passes the failure and requested time to
        // logSuggestSlotEvent.
        Notify.with(getActivity())
                .message(message)
                .show();
        logSuggestSlotEvent(false, time);
    }

    @Override
    public void onSuggestSlotSuccess(String title, String message, long time) {
        // Full-screen success dialog with an OK action. The success is passed to
        // logSuggestSlotEvent together with the time.
        Notify.with(getActivity())
                .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                .title(title)
                .message(message)
                .action(getString(com.github.amlcurran.showcaseview.R.string.ok))
                .show();
        logSuggestSlotEvent(true, time);
    }

    @Override
    public void onNotifyMeSuccess(String friendlyText) {
        // Dismissing the success dialog resets BookingState, posts the sticky search reset and
        // closes the screen, which ends this flow.
        Notify.with(getActivity())
                .type(Notify.Type.SUCCESS_DIALOG)
                .title("Success")
                .message(friendlyText)
                .setDismissListener(di -> {
                    di.dismiss();
                    BookingState.getInstance(MyApplication.getInstance()).reset(MyApplication.getInstance(), true);
                    EventBus.getDefault().postSticky(new EventResetLocationSearchData(true, true));
                    getActivity().finish();
                })
                .show();
    }

    @Override
    public void onNotifyMeError(String errorCode, String errorMessage) {
        // Error and failure from the notify request are handled the same way: a message, plus
        // logBookingFlowError under Notify_Me.
        Notify.with(getActivity()).message(errorMessage).show();
        logBookingFlowError("Notify_Me", errorCode, errorMessage);
    }

    @Override
    public void onNotifyMeFailure(String errorCode, String errorMessage) {
        Notify.with(getActivity()).message(errorMessage).show();
        logBookingFlowError("Notify_Me", errorCode, errorMessage);
    }

    /**
     * The sheet shows when the config enables it, the user's flag is still set, and at least one
     * slot is cashback eligible. With the config on but the user flag off, it returns early; with
     * the config off, showSheet stays false. The sheet's callback clears the user flag and saves
     * the User, so it is not shown again.
     */
    private void setupCashbackExplainerBottomSheet() {
        boolean showSheet = AppConfig.getInstance().isShowSlotsCashbackExplainer();
        if (showSheet && !User.getInstance(getActivity()).isShowSlotsCashbackExplainer()) {
            return;
        }
        showSheet = showSheet && isCashbackSlotAvailable();

        if (showSheet) {
            SlotsCashbackExplainerBottomSheet fragment = SlotsCashbackExplainerBottomSheet.getInstance(action -> {
                if (getActivity() != null) {
                    User.getInstance(getActivity()).setShowSlotsCashbackExplainer(false);
                    User.update(getActivity());
                }
            });
            fragment.show(getFragmentManager(), "Slots_Cashback_Explainer");
        }
    }

    /**
     * Returns true at the first slot that Utils.isSlotCashbackEligible accepts. It returns false
     * for a missing slots object, a null list or an empty list.
     */
    private boolean isCashbackSlotAvailable() {

        if (mSlotsWithDirection.getSlots() != null && mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {
            for (TimeSlot timeSlot : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
                if (Utils.isSlotCashbackEligible(timeSlot))
                    return true;
            }
        }

        return false;
    }

    private void logWebEngageBookingSuccessful(String bookingId) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Booking_Id", bookingId);
            eventData.put("From_Location", BookingState.getInstance(getActivity()).getFromName());
            eventData.put("From_Location_Lat", BookingState.getInstance(getActivity()).getFromLat());
            eventData.put("From_Location_Long", BookingState.getInstance(getActivity()).getFromLong());
            eventData.put("To_Location", BookingState.getInstance(getActivity()).getToName());
            eventData.put("To_Location_Lat", BookingState.getInstance(getActivity()).getToLat());
            eventData.put("To_Location_Long", BookingState.getInstance(getActivity()).getToLong());
            eventData.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
            eventData.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
            eventData.put("Booking_Pickup_Lat", mSlotsWithDirection.getSlots().getFromLocation().lat);
            eventData.put("Booking_Pickup_Long", mSlotsWithDirection.getSlots().getFromLocation().lng);
            eventData.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
            eventData.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
            eventData.put("Booking_Drop_Lat", mSlotsWithDirection.getSlots().getToLocation().lat);
            eventData.put("Booking_Drop_Long", mSlotsWithDirection.getSlots().getToLocation().lng);
            eventData.put("Original_Fare", selectedTimeSlot.trip.fare);
            eventData.put("Discounted_Fare", discountedFare);
            eventData.put("Coupon_Code_Name", getSelectedCoupon() != null ? getSelectedCoupon().code : "");
            eventData.put("Boarding_Datetime", new Date(selectedTimeSlot.getTrip().time));
            eventData.put("Difference_Boarding_Booking_Seconds", (selectedTimeSlot.getTrip().time - System.currentTimeMillis()) / 1000);
            eventData.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
            eventData.put("Rebook", isRebook);
            eventData.put("Booking_Type", bookingType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a coupon picked in the sheet on the posting thread. It dismisses the sheet, makes
     * the coupon the user's choice, then recomputes price and label with the default flag set to
     * false.
     */
    public void onEvent(EventCouponSelected event) {
        if (couponBottomSheet != null) {
            couponBottomSheet.dismiss();
        }
        userSelectedCoupon = event.coupon;
        setCoupon(userSelectedCoupon, false);
    }
}
