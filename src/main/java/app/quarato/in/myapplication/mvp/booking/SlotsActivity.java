/*
 * Shows the routes and time slots available between the pickup and drop coordinates held in
 * BookingState, and routes the user to follow-up screens. onCreate reads intent flags and any
 * deep-link coordinates, then asks SlotsPresenter to fetch data. Results come back as
 * GetSlotsEvent sticky events on EventBus, which the activity only receives between onResume and
 * onPause. A success stores the route list, hides the route panel above the screen and passes
 * control to the presenter, which calls back into the SlotsView methods to add RouteListFragment
 * and SlotsListFragment. The activity also refreshes stale slots on resume, starts pending-action
 * screens and can message a connected Wear node.
 */
package app.quarato.in.myapplication.mvp.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.mvp.MVPBaseActivity;
import app.quarato.in.myapplication.mvp.NewBaseActivity;
import app.quarato.in.myapplication.mvp.booking.route.RouteListFragment;
import app.quarato.in.myapplication.mvp.booking.route.noRoute.NoRouteFragment;
import app.quarato.in.myapplication.booking.NewUserActivity;
import app.quarato.in.myapplication.mvp.booking.slots.SlotsListFragment;
import app.quarato.in.service.WearDataService;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.NextBelnorenTime;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.events.EventResetLocationSearchData;
import app.quarato.in.v2.events.EventShowFeatureAssistance;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.events.GetSlotsEvent;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.RouteInfoDTO;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Serves as the SlotsView for SlotsPresenter and as the route-tap listener for RouteListFragment.
 * It also receives the GoogleApiClient callbacks, but those only log.
 */
public class SlotsActivity extends MVPBaseActivity<SlotsPresenter> implements
        SlotsView, RouteListFragment.OnRouteSelectedListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Fragment tags. FRAG_ROUTES lets checkAndReplaceRouteFragment find and reuse an existing
     * route list, and FRAG_SLOTS and FRAG_NO_ROUTES share the main slots container.
     */
    private static final String FRAG_SLOTS = "frag_slots";
    private static final String FRAG_ROUTES = "frag_routes";
    private static final String FRAG_NO_ROUTES = "frag_no_routes";
    private ViewGroup routesListContent;
    private ViewGroup slotsContent;
    private View.OnClickListener retryListener;
    /**
     * Angle of the expand arrow in degrees. expandRoutes adds 180 and collapseRoutes subtracts
     * 180, each taken modulo 360. From 360, an expand leaves 180 and the next collapse leaves 0,
     * so each animation starts where the last one ended.
     */
    private float mCurrentRotation = 360;
    private TextView mNumberRoutesTv;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while the route panel is slid up out of view (set by collapseRoutes) and false while it
     * is shown (set by expandRoutes). The count view and the back button read it to decide which
     * way to toggle.
     */
    public boolean mExpandRoutes = true;
    public TextView topInfoText;
    public CardView topInfoCard;
    public ViewGroup mNumberOfRoutesVG;
    private String toId, fromId;
    private List<SlotsWithDirectionResult> slotsWithDirectionResultList;
    private ImageView arrow;
    /**
     * Height of the route panel, measured when slots arrive. Its negative is the translation that
     * hides the panel.
     */
    private int routeListContainerHeight;
    public boolean bookingDeepLink;
    public boolean isRebook;
    public String previousScreen;
    /**
     * slotsFetched and pendingActionsFetched must both be true before hideProgress removes the
     * loader. vehicleBreakdownDeepLink records that a deep link cancelled a booking, and it is
     * passed on to SlotsListFragment and to analytics.
     */
    public boolean slotsFetched, pendingActionsFetched, vehicleBreakdownDeepLink;
    /**
     * Time of the first onResume, reset after each refresh. A null value means no session has
     * started yet.
     */
    private Long sessionStartTime;
    /**
     * Cleared in onPause and set after a refresh, so that an EventRefreshSlots arriving in the
     * same resumed period cannot start a second fetch.
     */
    public boolean slotsRefreshed;
    /**
     * Route to keep selected across fetches. The success handler turns it back into
     * selectedRoutePosition by matching route ids.
     */
    public String selectedRouteId;
    private String activeCTA;
    private String inActiveCTA;
    private String bannerUrl;
    private String rescheduleBookingId;
    public RouteInfoDTO routeInfoDTO;
    /**
     * Analytics-facing selection data: the mode becomes "Manual" after a tap, and the rank is
     * 1-based, so position 0 is rank 1.
     */
    public String routeSelectionMode = "Auto";
    public int routeCount;
    public int selectedRouteRank = 1;
    public int selectedRoutePosition = 0;
    public boolean missedBelnoren, passExploreDeeplink;
    String sessionId, exploreRideIds;
    private boolean showOneWayPasses;
    private boolean showCheckoutPage;

    /**
     * Builds the launch intent. The flow type string must match one of the cases in
     * checkIntentParams to set isRebook or the reschedule data.
     */
    public static Intent getActivityIntent(Context context, String bookingFlowType, String fromScreen, boolean pendingActionsFetched) {
        Intent intent = new Intent(context, SlotsActivity.class);
        intent.putExtra("Booking_Flow_Type", bookingFlowType);
        intent.putExtra("From_Screen", fromScreen);
        intent.putExtra("key_pending_action_call", pendingActionsFetched);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots_layout);
        // The helper is only set up for a logged-in user with a non-empty user id, so anonymous
        // users skip it.
        if (User.getInstance(this).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(this).getUserId())) {
            initHelper(this, "Slots");
        }
        Intent intent = getIntent();
        // Runs before the deep-link check, because setUpBookingToolbar, called from there, reads
        // isRebook to pick the toolbar.
        checkIntentParams(intent);
        routesListContent = findViewById(R.id.routes_list_content_fl);
        slotsContent = findViewById(R.id.slots_activity_content_fl);
        mNumberRoutesTv = findViewById(R.id.number_routes_tv);
        mNumberOfRoutesVG = findViewById(R.id.number_routes_vg);
        arrow = findViewById(R.id.more_belnoren_btn);
        topInfoCard = findViewById(R.id.slots_top_info_card);
        topInfoText = findViewById(R.id.slots_top_info_text);
        AppBarLayout appBarLayout = findViewById(R.id.slots_toolbar);
        appBarLayout.setExpanded(false);
        // Clears slotsFetched before refetching, so hideProgress keeps the loader up until the new
        // result arrives.
        retryListener = v -> {
            slotsFetched = false;
            mvpPresenter.getData(isRebook, previousScreen);
            logButtonPressEvent("Error_Retry");
        };
        // Does nothing until a route list has arrived. After that, a tap hides the panel if it is
        // shown (and posts a feature-assistance event), or shows it if it is hidden.
        mNumberOfRoutesVG.setOnClickListener(v -> {
            if (slotsWithDirectionResultList != null) {
                if (!mExpandRoutes) {
                    collapseRoutes();
                    EventBus.getDefault().post(new EventShowFeatureAssistance(true));
                } else {
                    expandRoutes();
                }
                logButtonPressEvent("Multiple_Routes");
            }
        });
        checkBookingDeepLinkData(intent);
        // Drops any success left sticky by an earlier screen. Without this, registerSticky in
        // onResume could replay an old route list before the new fetch completes.
        EventBus.getDefault().removeStickyEvent(GetSlotsEvent.Success.class);
        slotsFetched = false;
        // A fetch needs all four coordinates. If any is missing there is nothing to search, so the
        // activity finishes instead.
        if (BookingState.getInstance(MyApplication.getInstance()).getFromLat() != null && BookingState.getInstance(MyApplication.getInstance()).getFromLong() != null
                && BookingState.getInstance(MyApplication.getInstance()).getToLat() != null && BookingState.getInstance(MyApplication.getInstance()).getToLong() != null) {
            mvpPresenter.getData(isRebook, previousScreen);
            // Set to true here, so the loader is gated only on slotsFetched unless something
            // clears this flag again.
            pendingActionsFetched = true;
        } else {
            finish();
        }
        // Wear setup is best effort: any exception is printed and reported to Crashlytics, and the
        // slots screen continues without it.
        try {
            if (mGoogleApiClient == null) {
                //create the Wear API instance
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                Log.v(NewBaseActivity.TAG, "GoogleApiClient created");
            }
            if (!mGoogleApiClient.isConnected()) {
                //connect the Wear API
                mGoogleApiClient.connect();
                Log.v(NewBaseActivity.TAG, "Connecting to GoogleApiClient..");
            }
            // Starts the Wear data service each time the activity is created, whether or not the
            // client has connected yet.
            Intent serviceIntent = new Intent(this, WearDataService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // The client is connected in onCreate and released here, but only if it actually
        // connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open butler menu. Then, if the route count is shown, routes are
        // loaded, the panel is hidden and this is not a rebook, it slides the route list back into
        // view. Only after that does it leave the screen.
        if (getButler() != null && getButler().isOpened()) {
            getButler().close(true);
        } else if (mNumberOfRoutesVG.getVisibility() == View.VISIBLE && slotsWithDirectionResultList != null
                && mExpandRoutes && !isRebook) {
            expandRoutes();
        } else {
            // When leaving a rebook, the booking state is reset and a sticky reset event is
            // posted, so the location search screen starts empty.
            if (isRebook) {
                BookingState.getInstance(this).reset(this, true);
                EventBus.getDefault().postSticky(new EventResetLocationSearchData(true, true));
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.open_current, R.anim.close_next);
        }
    }

    @Override
    protected void onPause() {
        // Clearing slotsRefreshed lets the next resumed period accept one refresh from either
        // onResume or EventRefreshSlots.
        slotsRefreshed = false;
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky registration delivers events posted while the activity was paused, such as a
        // slots result that arrived in the background.
        EventBus.getDefault().registerSticky(this);
        long currentTimeMillis = System.currentTimeMillis();
        // The first resume only records the time. A later resume refetches once the elapsed time
        // exceeds the configured refresh interval. For example, with a 300000 ms interval,
        // returning after 360000 ms refetches, and returning after 120000 ms does not.
        if (sessionStartTime == null) {
            sessionStartTime = currentTimeMillis;
            Log.d(NewBaseActivity.TAG, "onResume sessionStartTime set " + sessionStartTime);
        } else if (currentTimeMillis - sessionStartTime > AppConfig.getInstance().getSlotsRefreshInterval() && mvpPresenter != null) {
            try {
                Log.d(NewBaseActivity.TAG, "onResume sessionStartTime " + sessionStartTime + " currentTime " + currentTimeMillis + " diff " + (currentTimeMillis - sessionStartTime));
                slotsFetched = false;
                pendingActionsFetched = true;
                if (BookingState.getInstance(MyApplication.getInstance()).getFromLat() != null && BookingState.getInstance(MyApplication.getInstance()).getFromLong() != null
                        && BookingState.getInstance(MyApplication.getInstance()).getToLat() != null && BookingState.getInstance(MyApplication.getInstance()).getToLong() != null) {
                    mvpPresenter.getData(isRebook, previousScreen);
                    slotsRefreshed = true;
                    sessionStartTime = currentTimeMillis;
                    // Saves the id of the currently selected route before the list is replaced.
                    // The success handler then finds that route's new index. Position 0 needs
                    // nothing saved, because it is the default.
                    if (selectedRoutePosition > 0) {
                        selectedRouteId = slotsWithDirectionResultList.get(selectedRoutePosition).getSlots().getRouteId();
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onRouteSelected(int routePosition) {
        // Converts the 0-based list position into the 1-based rank used by analytics.
        selectedRouteRank = routePosition + 1;
        routeSelectionMode = "Manual";
        // Passing true forces singleRouteBookingFlow on for the slots fragment, then the panel is
        // hidden if it is shown.
        replaceSlotsFrag(routePosition, true);
        if (!mExpandRoutes) {
            collapseRoutes();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.v(NewBaseActivity.TAG, "onConnected called");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.v(NewBaseActivity.TAG, "onConnectionSuspended called");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.v(NewBaseActivity.TAG, "onConnectionFailed called");
    }

    /**
     * Maps the flow type extra to isRebook and missedBelnoren. A missing or unknown flow type
     * leaves both fields unchanged, so they stay false on a fresh activity.
     */
    private void checkIntentParams(Intent intent) {
        if (intent.getStringExtra("Booking_Flow_Type") != null) {
            String bookingFlowType = intent.getStringExtra("Booking_Flow_Type");
            switch (bookingFlowType) {
                case "Booking_Flow_Type_Rebook":
                    isRebook = true;
                    missedBelnoren = false;
                    break;
                case "Booking_Flow_Type_New_User_Price":
                    isRebook = false;
                    missedBelnoren = false;
                    break;
                case "Booking_Flow_Type_Reschedule":
                    isRebook = false;
                    // Only the reschedule flow reads the booking id and missed flag. The
                    // reschedule id later switches the presenter's rebook-or-reschedule argument
                    // and the analytics flags.
                    rescheduleBookingId = intent.getStringExtra("reschedule_booking_id");
                    missedBelnoren = intent.getBooleanExtra("key_missed_belnoren", false);
                    break;
                case "Booking_Flow_Type_Booking":
                    isRebook = false;
                    missedBelnoren = false;
                    break;
                default:
                    break;
            }
        }
        // Either extra may be absent, giving null. A null route id matches no route, so the
        // selected position stays at its current value.
        selectedRouteId = intent.getStringExtra("Route_Id");
        previousScreen = intent.getStringExtra("From_Screen");
    }

    /**
     * A booking deep link is recognised only when all four coordinate extras are present.
     * Otherwise only the toolbar is set up.
     */
    private void checkBookingDeepLinkData(Intent intent) {
        if (intent.hasExtra("fLat") &&
                intent.hasExtra("fLng") &&
                intent.hasExtra("tLat") &&
                intent.hasExtra("tLng")) {
            // Explore pass deeplink, otherwise vehicle breakdown deeplink
            if (intent.hasExtra("explorePassFlow") && intent.getBooleanExtra("explorePassFlow", false)) {
                passExploreDeeplink = true;
                sessionId = intent.getStringExtra("sId");
                exploreRideIds = intent.getStringExtra("rides");
                showOneWayPasses = intent.getBooleanExtra("oneWay", false);
                showCheckoutPage = intent.getBooleanExtra("checkout", false);
            } else {
                passExploreDeeplink = false;
                // A non-empty cbId extra deletes that booking through BookingHelper and marks the
                // screen as a vehicle-breakdown flow. The analytics call is wrapped so a logging
                // failure cannot stop the booking flow.
                if (intent.hasExtra("cbId")) {
                    String cancelBookingId = intent.getStringExtra("cbId");
                    if (!TextUtils.isEmpty(cancelBookingId)) {
                        BookingHelper.deleteBooking(this, cancelBookingId);
                        vehicleBreakdownDeepLink = true;
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("Trigger", "Vehicle_Breakdown_Automatic");
                            params.put("Cancelled_Booking_Id", cancelBookingId);
                            AnalyticsLogger.getInstance(SlotsActivity.this).logEvent("Booking_Cancel_Transaction_Status", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            bookingDeepLink = true;
            // Names are blanked here because the deep link carries only coordinates. The success
            // handler fills the names and ids from the first returned route.
            BookingState.getInstance(this).setFromName("")
                    .setFromLat(intent.getDoubleExtra("fLat", 0D))
                    .setFromLong(intent.getDoubleExtra("fLng", 0D))
                    .setToName("")
                    .setToLat(intent.getDoubleExtra("tLat", 0D))
                    .setToLong(intent.getDoubleExtra("tLng", 0D)).setCrashlyticKeys();
            BookingState.update(this);
            // The toolbar is set up in both branches. In the deep-link branch it first shows the
            // blanked names, and it is set up again after slots arrive.
            setUpBookingToolbar();
        } else {
            setUpBookingToolbar();
        }
    }

    /**
     * Only uses addToBackStack to choose singleRouteBookingFlow. True, from a manual route tap,
     * always gives true. For presenter-driven calls it is true only when exactly one route came
     * back outside the explore-pass flow. For example, one route gives true, three routes give
     * false, and an explore-pass deep link gives false.
     */
    private void replaceSlotsFrag(int index, boolean addToBackStack) {
        slotsContent.setVisibility(View.VISIBLE);
        boolean singleRouteBookingFlow = true;
        if (!addToBackStack) {
            if (!passExploreDeeplink) {
                if (!(slotsWithDirectionResultList != null && slotsWithDirectionResultList.size() == 1)) {
                    singleRouteBookingFlow = false;
                }
            } else {
                singleRouteBookingFlow = false;
            }
        } else {
            singleRouteBookingFlow = true;
        }
        // With no route list yet, nothing is shown, and only the container's visibility changes.
        if (slotsWithDirectionResultList != null) {
            replaceFragment(SlotsListFragment.newInstance(slotsWithDirectionResultList.get(index), isRebook, rescheduleBookingId, vehicleBreakdownDeepLink, previousScreen, activeCTA, inActiveCTA, bannerUrl, true, routeInfoDTO, singleRouteBookingFlow), R.id.slots_activity_content_fl, FRAG_SLOTS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("Screen_Title", "Timeslot");
            param.put("Previous_Screen", previousScreen);
            AnalyticsLogger.getInstance(SlotsActivity.this).logFirebaseEvent("Screen_Open", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        slotsContent.setVisibility(View.VISIBLE);
        replaceFragment(fragment, R.id.slots_activity_content_fl, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the new-user flow reports a completed booking, this screen is no longer needed.
        // Other results are ignored.
        if (requestCode == SlotsListFragment.NEW_USER_BOOKING_REQUEST && resultCode == NewUserActivity.RESULT_CODE_NEW_USER_BOOKING_SUCCESS) {
            finish();
        }
    }

    @Override
    public void showNoRouteFragment(String errorMsg) {
        mNumberOfRoutesVG.setVisibility(View.GONE);
        replaceFragment(NoRouteFragment.newInstance(errorMsg), FRAG_NO_ROUTES);
    }

    /**
     * Reads the names from BookingState every time, so calling it again after a deep-link success
     * replaces the blanked names. The rebook and search toolbars are mutually exclusive.
     */
    public void setUpBookingToolbar() {
        String fromName = BookingState.getInstance(this).getFromName();
        String toName = BookingState.getInstance(this).getToName();
        LinearLayout searchToolbar = findViewById(R.id.search_toolbar);
        LinearLayout rebookToolbar = findViewById(R.id.rebook_toolbar);

        if (isRebook) {
            rebookToolbar.setVisibility(View.VISIBLE);
            searchToolbar.setVisibility(View.GONE);
        } else {
            rebookToolbar.setVisibility(View.GONE);
            searchToolbar.setVisibility(View.VISIBLE);
        }

        TextView pickupLocationTv = findViewById(R.id.pickup_location_tv);
        TextView dropLocationTv = findViewById(R.id.drop_location_tv);

        pickupLocationTv.setText(fromName);
        dropLocationTv.setText(toName);
        // Sends toolbar navigation through onBackPressed, so the butler and route panel checks
        // also apply to the toolbar arrow.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void checkAndReplaceRouteFragment(boolean isRebook) {
        if (getSupportFragmentManager().findFragmentByTag(FRAG_ROUTES) != null) {
            replaceFragment(getSupportFragmentManager().findFragmentByTag(FRAG_ROUTES), R.id.routes_list_content_fl, FRAG_ROUTES);
        } else {
            replaceFragment(RouteListFragment.newInstance(slotsWithDirectionResultList, selectedRouteId, this.isRebook), R.id.routes_list_content_fl, FRAG_ROUTES);
        }
    }

    @Override
    public void showNumberOfRouteView() {
        mNumberOfRoutesVG.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNumberOfRouteView() {
        mNumberOfRoutesVG.setVisibility(View.GONE);
    }

    @Override
    public void changeMaxHeightRouteList() {
        expandRoutes();
    }

    @Override
    public void addSlotsFrag(int index) {
        replaceSlotsFrag(index, false);
    }


    @Override
    protected SlotsPresenter createPresenter() {
        return new SlotsPresenter(this);
    }

    /**
     * Hides the route panel: the arrow turns back 180 degrees over 300 ms, and the panel slides up
     * by its measured height over 400 ms.
     */
    private void collapseRoutes() {
        Animation rotate = new RotateAnimation(mCurrentRotation, mCurrentRotation - 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Java's remainder keeps the sign of the dividend. From 0, a collapse stores -180, and a
        // following expand stores 0 again.
        mCurrentRotation = (mCurrentRotation - 180f) % 360;
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true); // Needed to keep the result of the animation
        rotate.setFillEnabled(true);
        rotate.setDuration(300L);
        arrow.startAnimation(rotate);
        mExpandRoutes = true;
        // A negative translation of the full height moves the panel completely above its normal
        // position.
        routesListContent.animate().setDuration(400).translationY(-routeListContainerHeight);
    }

    @Override
    public void showSlotsFrag(int pos) {
        replaceSlotsFrag(pos, false);
        if (!mExpandRoutes) {
            collapseRoutes();
        }
    }

    /**
     * Mirrors collapseRoutes: the arrow turns forward 180 degrees, and the panel returns to
     * translation 0, fully in view.
     */
    private void expandRoutes() {
        Animation rotate = new RotateAnimation(mCurrentRotation, mCurrentRotation + 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mCurrentRotation = (mCurrentRotation + 180f) % 360;
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true); // Needed to keep the result of the animation
        rotate.setFillEnabled(true);
        rotate.setDuration(300L);
        arrow.startAnimation(rotate);
        mExpandRoutes = false;
        routesListContent.animate().setDuration(400).translationY(0);
    }

    @Override
    public void showProgress() {
        displayLoader(true);
    }

    @Override
    public void showRetryLayout(String error) {
        // The shared retry listener clears slotsFetched and repeats the same fetch arguments as
        // onCreate.
        showRetryLayout(error, retryListener);
    }

    @Override
    public void hideProgress() {
        // Leaves the loader up until both slots and pending actions are reported. A call made
        // while either flag is false has no effect.
        if (slotsFetched && pendingActionsFetched) {
            displayLoader(false);
        }
    }

    @Override
    public void updateNumberOfRoutesView(int numberOfRoutes) {
        String numberOfRoutesStr = String.valueOf(numberOfRoutes);
        // Picks the plural form from the count. For example, 1 uses the singular and 3 uses the
        // plural, giving text like "3 routes available".
        String routesStr = getResources().getQuantityString(R.plurals.routes, numberOfRoutes);
        mNumberRoutesTv.setText(numberOfRoutesStr + " " + routesStr + " available");
    }

    /**
     * Moves the floating butler, or the chat buddy if there is no butler, so it stays clear of
     * content that slides up. The lifted offset adds the soft navigation bar height. For example,
     * translatePixels 200 with a 48 px bar gives a bottom offset of 248.
     */
    public void onEventMainThread(EventUpdateButler updateButler) {
        FloatingActionMenu butler = getButler();

        if (butler != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int defaultButlerBottomMargin = Butler.getButlerDefaultBottomPadding(this);
            int paddingBottom;
            int navbarHeight = 0;

            if (Utils.hasSoftNavBar(this, getResources())) {
                navbarHeight = Utils.navigationBarHeight(this);
            }
            // 100 means the butler moves up
            if (updateButler.direction == 100)
                paddingBottom = updateButler.translatePixels + navbarHeight;
            else
                paddingBottom = defaultButlerBottomMargin;
            getButler().setPadding(padding, padding, padding, paddingBottom);
        } else if (getChatBuddy() != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int defaultButlerBottomMargin = Butler.getButlerDefaultBottomPadding(this);
            int navbarHeight = 0;
            if (Utils.hasSoftNavBar(this, getResources())) {
                navbarHeight = Utils.navigationBarHeight(this);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (updateButler.direction == 100)
                lp.setMargins(padding, padding, padding, updateButler.translatePixels + navbarHeight);
            else
                lp.setMargins(padding, padding, padding, defaultButlerBottomMargin);
            getChatBuddy().setLayoutParams(lp);
        }
    }

    /**
     * Handles a successful fetch. It stores the route list and display data, fills deep-link
     * names, measures and hides the route panel, finds the selected route's index, and hands the
     * list to the presenter.
     */
    public void onEventMainThread(GetSlotsEvent.Success success) {
        Log.d(NewBaseActivity.TAG, "Slots Success");
        slotsWithDirectionResultList = success.slotsWithDirectionResultList;
        bannerUrl = success.bannerUrl;
        // A blank server CTA falls back to a string resource. The logged-in fallback is used only
        // when a user id is also present, matching the check in onCreate.
        activeCTA = !TextUtils.isEmpty(success.cta) ? success.cta : getString(User.getInstance(this).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(this).getUserId()) ? R.string.slots_active_cta_logged_in_fallback : R.string.slots_active_cta_fallback);
        inActiveCTA = !TextUtils.isEmpty(success.inactiveCTA) ? success.inactiveCTA : getString(R.string.slots_inactive_cta_fallback);
        routeInfoDTO = success.routeInfoDTO;
        routeCount = success.slotsWithDirectionResultList.size();
        // For a deep link, the first route supplies the pickup and drop names and ids that the
        // intent lacked. The flag is then cleared, so later refreshes leave BookingState alone.
        if (bookingDeepLink) {
            BookingState.getInstance(this).setFromName(slotsWithDirectionResultList.get(0).getSlots().getFromLocation().locationName)
                    .setToName(slotsWithDirectionResultList.get(0).getSlots().getToLocation().locationName)
                    .setPickupId(slotsWithDirectionResultList.get(0).getSlots().getFromLocation().id)
                    .setDropId(slotsWithDirectionResultList.get(0).getSlots().getToLocation().id).setCrashlyticKeys();
            BookingState.update(this);
            bookingDeepLink = false;
            setUpBookingToolbar();
            // The explore-pass jump runs at most once, because the flag is cleared right after the
            // pass screen is started.
            if (passExploreDeeplink) {
                goToPassListingScreen(previousScreen);
                passExploreDeeplink = false;
            }
        }
        // Ids of the first route are kept for the pending-action screens launched by
        // processPendingAction.
        fromId = slotsWithDirectionResultList.get(0).getSlots().getFromLocation().id;
        toId = slotsWithDirectionResultList.get(0).getSlots().getToLocation().id;

        // The height is read only now, after layout, and applied at once so the panel starts
        // hidden above the slots.
        routeListContainerHeight = routesListContent.getHeight();
        routesListContent.setTranslationY(-routeListContainerHeight);
        int count = 0;
        // Matches the saved route id against each route. If the id appears more than once, the
        // last match wins. If no route matches, the position keeps its previous value. For
        // example, with routes A, B and C and selectedRouteId B, the position becomes 1.
        for (SlotsWithDirectionResult slotsWithDirectionResult : success.slotsWithDirectionResultList) {
            if (slotsWithDirectionResult.getSlots().getRouteId().equals(selectedRouteId)) {
                selectedRoutePosition = count;
            }
            count++;
        }
        hideRetryLayout();
        slotsFetched = true;
        // Rebook and reschedule are passed to the presenter as one flag, along with the route
        // index to show first.
        mvpPresenter.onSuccess(success.slotsWithDirectionResultList, isRebook || !TextUtils.isEmpty(rescheduleBookingId), selectedRoutePosition);

        // Removing the consumed sticky event stops a later registerSticky from delivering the same
        // result again.
        EventBus.getDefault().removeStickyEvent(success);
        logRoutesFetchedEvent();
    }

    /**
     * Builds the pass-listing request from the names and ids the success handler has just written
     * to BookingState, plus the session and ride ids from the deep link.
     */
    private void goToPassListingScreen(String screenName) {
        String presenterStop = BookingState.getInstance(this).getFromName();
        String destinationStop = BookingState.getInstance(this).getToName();
        String presenterPoint = BookingState.getInstance(this).getPickupId();
        String destinationPoint = BookingState.getInstance(this).getDropId();
        String externalSessionId = this.sessionId;
        String externalRideIds = this.exploreRideIds;
        // This is true here, because the success handler calls this method before it clears
        // passExploreDeeplink.
        boolean showPredictedRoute = this.passExploreDeeplink;
        Boolean showSpecialRoute = false;
        String showForcePredictedRoute = null;
        Boolean showReferralHomeButton = false;
        ExplorePassesBinder binder = new ExplorePassesBinder(screenName, "Deep_Link",
                presenterStop, destinationStop,
                presenterPoint, destinationPoint, externalSessionId, externalRideIds,
                showPredictedRoute, showSpecialRoute, showForcePredictedRoute, showReferralHomeButton,
                "Pass_Flow_Explore_Plans", showOneWayPasses,
                false,
                showCheckoutPage,
                null);
        ExplorePassActivity.Companion.begin(binder, this);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Consumes the sticky refresh request and refetches at most once per resumed period. It
     * follows the same coordinate check and selected-route bookkeeping as onResume.
     */
    public void onEventMainThread(EventRefreshSlots eventRefreshSlots) {
        EventBus.getDefault().removeStickyEvent(eventRefreshSlots);
        if (!slotsRefreshed) {
            try {
                if (BookingState.getInstance(MyApplication.getInstance()).getFromLat() != null && BookingState.getInstance(MyApplication.getInstance()).getFromLong() != null
                        && BookingState.getInstance(MyApplication.getInstance()).getToLat() != null && BookingState.getInstance(MyApplication.getInstance()).getToLong() != null) {
                    slotsFetched = false;
                    pendingActionsFetched = true;
                    mvpPresenter.getData(isRebook, previousScreen);
                    slotsRefreshed = true;
                    sessionStartTime = System.currentTimeMillis();
                    if (selectedRoutePosition > 0) {
                        selectedRouteId = slotsWithDirectionResultList.get(selectedRoutePosition).getSlots().getRouteId();
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * A deep-link failure shows an error and closes the screen. Otherwise, setting slotsFetched
     * lets hideProgress drop the loader, and the presenter decides what to display.
     */
    public void onEventMainThread(GetSlotsEvent.Failure failure) {
        Log.d(NewBaseActivity.TAG, "Slots Failure");
        hideNumberOfRouteView();
        if (bookingDeepLink) {
            Notify.with(this).message(ErrorMessages.SLOT_ROUTE_DOES_NOT_EXIST).show();
            bookingDeepLink = false;
            finish();
        }
        slotsFetched = true;
        mvpPresenter.onFailure(failure.errorData);

        logBookingFlowError(failure.errorData.getCode(), failure.errorData.getMessage());
    }

    /**
     * Same as Failure, but the throwable is converted to ErrorData only for the error log. The
     * presenter receives the raw throwable.
     */
    public void onEventMainThread(GetSlotsEvent.Error error) {
        Log.d(NewBaseActivity.TAG, "Slots Error");
        hideNumberOfRouteView();
        if (bookingDeepLink) {
            Notify.with(this).message(error.throwable).show();
            bookingDeepLink = false;
            finish();
        }
        mNumberOfRoutesVG.setVisibility(View.GONE);
        slotsFetched = true;
        mvpPresenter.onError(error.throwable);
        ErrorData errorData = NetworkUtils.processFailure(error.throwable);
        logBookingFlowError(errorData.getCode(), errorData.getMessage());
    }

    /**
     * Attaches walking-direction data to the first route whose pickup and drop ids match and that
     * has no direction data yet. It then stops, so routes sharing those ids keep their state. The
     * walking-distance event is logged only when both legs arrive together.
     */
    public void onEventMainThread(GetSlotsEvent.DirectionData directionData) {
        if (slotsWithDirectionResultList != null && slotsWithDirectionResultList.size() > 0) {
            for (int i = 0, size = slotsWithDirectionResultList.size(); i < size; i++) {
                SlotsWithDirectionResult slotsWithDirectionResult = slotsWithDirectionResultList.get(i);
                String fromLocationId = slotsWithDirectionResult.getSlots().getFromLocation().id;
                String toLocationId = slotsWithDirectionResult.getSlots().getToLocation().id;
                if (fromLocationId != null && fromLocationId.equals(directionData.fromId) && toLocationId != null && toLocationId.equals(directionData.toId) && slotsWithDirectionResult.getSourceGoogleDirectionResponse() == null && slotsWithDirectionResult.getDestinationGoogleDirectionResponse() == null) {
                    if (directionData.sourceData != null && directionData.destinationData != null) {
                        slotsWithDirectionResult.setSourceGoogleDirectionResponse(directionData.sourceData);
                        slotsWithDirectionResult.setDestinationGoogleDirectionResponse(directionData.destinationData);
                        logWalkingDistanceFetchedEvent(i);
                    } else if (directionData.sourceData != null) {
                        slotsWithDirectionResult.setSourceGoogleDirectionResponse(directionData.sourceData);
                    } else if (directionData.destinationData != null) {
                        slotsWithDirectionResult.setDestinationGoogleDirectionResponse(directionData.destinationData);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPendingActionSuccess(List<PendingActionsDTO> pendingActionsDTOList, String previousScreen) {
        pendingActionsFetched = true;
        if (pendingActionsDTOList != null && pendingActionsDTOList.size() > 0) {
            PendingActionsDTO pendingActionsDTO = pendingActionsDTOList.get(0);
            List<String> pendingActionsList = pendingActionsDTO.pendingActions;
            if (pendingActionsList != null && pendingActionsList.size() > 0) {
                // Serialised once so the same JSON can go to every target screen as an intent
                // extra.
                String pendingActionsDTOString = GsonFactory.getInstance().toJson(pendingActionsDTO);
                if (!TextUtils.isEmpty(pendingActionsDTO.title) && !TextUtils.isEmpty(pendingActionsDTO.message) && !TextUtils.isEmpty(pendingActionsDTO.actionText)) {
                    Popup.showPendingActionsPopup(this, pendingActionsDTO.title, pendingActionsDTO.message, pendingActionsDTO.actionText, v -> {
                        processPendingAction(pendingActionsList, pendingActionsDTOString);
                    });
                } else {
                    processPendingAction(pendingActionsList, pendingActionsDTOString);
                }
            }
        }
    }

    @Override
    public void onPendingActionError(ErrorData errorData) {
        pendingActionsFetched = true;
    }

    /**
     * At most one screen is started, in fixed priority: trip feedback, then post-payment, then any
     * of the four payment or subscription actions. A list with none of these starts nothing. Each
     * target receives the selected route and the first route's from and to ids.
     */
    void processPendingAction(List<String> pendingActionsList, String pendingActionsDTOString) {
        if (pendingActionsList.contains("TRIP_FEEDBACK")) {
            Intent intent = new Intent(SlotsActivity.this, RideRatingActivity.class);
            intent.putExtra("key_pending_action", pendingActionsDTOString);
            intent.putExtra("flow", "Slots");
            intent.putExtra("key_route_id", selectedRouteId);
            intent.putExtra("Key_From_Id", fromId);
            intent.putExtra("Key_To_Id", toId);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);

        } else if (pendingActionsList.contains("POST_PAYMENT")) {
            // Parsed back from JSON to read the pending payment booking id and the stop names for
            // the ride details screen.
            PendingActionsDTO pendingActionsDTO = GsonFactory.getInstance().fromJson(pendingActionsDTOString, PendingActionsDTO.class);

            Intent rideDetailsIntent = PostPayRideActivity.getStartIntent(SlotsActivity.this,
                    pendingActionsDTO.pendingPaymentBookingId, pendingActionsDTO.fromName, pendingActionsDTO.toName, "Slots");
            rideDetailsIntent.putExtra("key_route_id", selectedRouteId);
            rideDetailsIntent.putExtra("Key_From_Id", fromId);
            rideDetailsIntent.putExtra("Key_To_Id", toId);
            startActivity(rideDetailsIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActionsList.contains("BOOKING_PAYMENT") || pendingActionsList.contains("SUBSCRIPTION_RENEW") || pendingActionsList.contains("SUBSCRIPTION_NEW") ||
                pendingActionsList.contains("BOOKING_PAYMENT_SUBS")) {
            Intent postPaymentIntent = PostPaymentActivity.getPostPaymentIntent(SlotsActivity.this, pendingActionsDTOString, "Slots", "Slots");
            postPaymentIntent.putExtra("key_route_id", selectedRouteId);
            postPaymentIntent.putExtra("Key_From_Id", fromId);
            postPaymentIntent.putExtra("Key_To_Id", toId);
            startActivity(postPaymentIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * Logs an Error_Screen_Displayed event through the logClevertapEvent channel, with the error
     * code and message under a Route_Search screen title. Exceptions are swallowed.
     */
    private void logBookingFlowError(String errorCode, String errorMessage) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, Object> clevertapParams = new HashMap<>();
            params.put("Event", "Timeslots");
            params.put("Error_Type", errorCode);
            params.put("Error_Message", errorMessage);
            params.put("Current_Screen", "Timeslot");
            clevertapParams.put("Screen_Title", "Route_Search");
            clevertapParams.put("Error_Type", errorCode);
            clevertapParams.put("Error_Message", errorMessage);
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Error_Screen_Displayed", clevertapParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reschedule takes precedence over rebook. When rescheduleBookingId is set, Rebook is reported
     * as "false" even if isRebook is true. The location is reported as "lat, long" text.
     */
    private void logButtonPressEvent(String buttonName) {
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("Number_Of_Routes_Available", routeCount);
            param.put("From_Location", BookingState.getInstance(SlotsActivity.this).getFromName());
            param.put("To_Location", BookingState.getInstance(SlotsActivity.this).getToName());
            param.put("Last_Known_Location", BookingState.getInstance(SlotsActivity.this).getCurrLocLat() + ", " + BookingState.getInstance(SlotsActivity.this).getCurrLocLong());
            param.put("Vehicle_Breakdown", vehicleBreakdownDeepLink);
            if (rescheduleBookingId != null) {
                param.put("Rescheduled", "true");
                param.put("Parent_Booking_Id", rescheduleBookingId);
                param.put("Rebook", "false");
            } else {
                param.put("Rescheduled", "false");
                param.put("Rebook", isRebook ? "true" : "false");
            }
            param.put("Previous_Screen", previousScreen);
            param.put("Button_Name", buttonName);
            AnalyticsLogger.getInstance(SlotsActivity.this).logFirebaseEvent("Button_Pressed", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the route count and details for at most the first two routes. The next-departure
     * fields are added only when the details report data as available.
     */
    private void logRoutesFetchedEvent() {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("Number_Routes_Fetched", routeCount);
            param.put("Route_1_PP_Name", slotsWithDirectionResultList.get(0).getSlots().getFromLocation().locationName);
            param.put("Route_1_DP_Name", slotsWithDirectionResultList.get(0).getSlots().getToLocation().locationName);
            NextBelnorenTime nextBelnorenTime = slotsWithDirectionResultList.get(0).getSlots().getNextBelnorenDetails();
            if (nextBelnorenTime.isDataAvailable) {
                param.put("Route_1_Next_Belnoren_Time_Min", nextBelnorenTime.minutes);
                param.put("Route_1_Next_Belnoren", nextBelnorenTime.dateTime);
            }
            if (slotsWithDirectionResultList.size() > 1) {
                param.put("Route_2_PP_Name", slotsWithDirectionResultList.get(1).getSlots().getFromLocation().locationName);
                param.put("Route_2_DP_Name", slotsWithDirectionResultList.get(1).getSlots().getToLocation().locationName);
                NextBelnorenTime nextBelnorenTime1 = slotsWithDirectionResultList.get(1).getSlots().getNextBelnorenDetails();
                if (nextBelnorenTime1.isDataAvailable) {
                    param.put("Route_2_Next_Belnoren_Time_Min", nextBelnorenTime1.minutes);
                    param.put("Route_2_Next_Belnoren", nextBelnorenTime1.dateTime);
                }
            }
            AnalyticsLogger.getInstance(SlotsActivity.this).logClevertapEvent("Routes_Fetched", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs walking distances and route details for the route at the given index. Route_Id falls
     * back to the off-time route id when the route has no time slots.
     */
    private void logWalkingDistanceFetchedEvent(int index) {
        try {
            Map<String, Object> param = new HashMap<>();
            if (slotsWithDirectionResultList.get(index).getSourceGoogleDirectionResponse() != null) {
                param.put("Walking_Distance_PP", slotsWithDirectionResultList.get(index).getSourceGoogleDirectionResponse().getDistanceValue());
            }
            if (slotsWithDirectionResultList.get(index).getDestinationGoogleDirectionResponse() != null) {
                param.put("Walking_Distance_DP", slotsWithDirectionResultList.get(index).getDestinationGoogleDirectionResponse().getDistanceValue());
            }
            param.put("Pickup_Point_Id", slotsWithDirectionResultList.get(index).getSlots().getFromLocation().id);
            param.put("Booking_Pickup", slotsWithDirectionResultList.get(index).getSlots().getFromLocation().locationName);
            param.put("Drop_Point_Id", slotsWithDirectionResultList.get(index).getSlots().getToLocation().id);
            param.put("Booking_Drop", slotsWithDirectionResultList.get(index).getSlots().getToLocation().locationName);
            param.put("From_Location", BookingState.getInstance(SlotsActivity.this).getFromName());
            param.put("To_Location", BookingState.getInstance(SlotsActivity.this).getToName());
            param.put("Route_Selected_Rank", index + 1);
            if (slotsWithDirectionResultList.get(index).getSlots().getTimeSlotsList() != null && slotsWithDirectionResultList.get(index).getSlots().getTimeSlotsList().size() > 0) {
                param.put("Route_Id", slotsWithDirectionResultList.get(index).getSlots().getRouteId());
            } else {
                param.put("Route_Id", slotsWithDirectionResultList.get(index).getSlots().getOffTimeRouteId());
            }
            param.put("Number_Of_Routes_Available", slotsWithDirectionResultList.size());
            NextBelnorenTime nextBelnorenTime = slotsWithDirectionResultList.get(index).getSlots().getNextBelnorenDetails();
            if (nextBelnorenTime.isDataAvailable) {
                param.put("Next_Belnoren_Time", nextBelnorenTime.dateTime);
            }
            Slots slots = slotsWithDirectionResultList.get(index).getSlots();
            int slotsWithDirectionResult = 0;
            // Counts slots whose type is "BOOKABLE", ignoring case. For example, types BOOKABLE,
            // bookable and one other type give 2.
            if (slots != null && slotsWithDirectionResultList.get(index).getSlots().getTimeSlotsList() != null) {
                for (TimeSlot timeSlot : slotsWithDirectionResultList.get(index).getSlots().getTimeSlotsList()) {
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        slotsWithDirectionResult++;
                    }
                }
            }
            param.put("Number_Active_Slots", slotsWithDirectionResult);
            AnalyticsLogger.getInstance(SlotsActivity.this).logClevertapEvent("Timeslots_Walking_Distance_Fetched", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks on await twice, first for the local node and then for the send, so it must not run on
     * the main thread. Returns true only when the message was sent with a success status.
     * Exceptions are reported to Crashlytics and return false.
     */
    private boolean sendMessageToRefreshWearFeed() {
        try {
            NodeApi.GetLocalNodeResult result = Wearable.NodeApi.getLocalNode(mGoogleApiClient).await();
            Node node = result.getNode();
            if (node != null) {
                MessageApi.SendMessageResult sendMessageResult = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), "/wear/refreshFeed", "Create Booking".getBytes()).await();
                if (sendMessageResult.getStatus().isSuccess()) {
                    Log.v(NewBaseActivity.TAG, "Activity Message: {" + "Create Booking" + "} sent to: " + node.getDisplayName());
                    return true;
                } else {
                    //Log the error
                    Log.v(NewBaseActivity.TAG, "ERROR: failed to send Activity Message");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public void sendMessageToWear() {
        // Runs the blocking Wear send on the io scheduler, ignoring the result and any error, and
        // adds the subscription to the activity's composite subscriptions.
        getCompositeSubscriptions().add(RxUtils.makeObservable(() -> sendMessageToRefreshWearFeed()).subscribeOn(Schedulers.io())
                .subscribe(success -> {
                }, error -> {
                }));
    }
}
