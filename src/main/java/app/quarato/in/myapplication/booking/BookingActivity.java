/*
 * Runs the home screen. It hosts a HomeFragment whose controller reloads the card feed. It updates
 * the active-ride card from EventBus events about ETA, ETA errors, boarding and vehicle changes.
 * It also routes intent extras to the logout, config, offer-info, pending-action and
 * booking-confirmed flows. Sticky events are registered in onStart and unregistered in onStop, so
 * handlers run only while the screen is started, and most handlers remove their sticky event once
 * consumed. The activeBooking field is shared state: several handlers replace it with the booking
 * emitted by BookingsTable, then updateEtaDetailsInDb, updateMissedBelnorenStatusInDb and the
 * vehicle-update popup change it and write it back. The refreshCard flag links lifecycle calls: a
 * search result clears it so the next onResume skips the loader, and onResume sets it again.
 */
package app.quarato.in.myapplication.booking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quarato.in.aesthetics.bottomsheet.FTUESheetHandler;
import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.DrawerHelperActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.auth.select_city.model.CityEnum;
import app.quarato.in.myapplication.auth.select_city.model.repository.local.CityStore;
import app.quarato.in.myapplication.auth.select_city.model.repository.local.ICityStore;
import app.quarato.in.myapplication.databinding.ActivityBookingBinding;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.service.FCMService;
import app.quarato.in.ui.FeatureInfoDialogFragment;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventBoardingDetected;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.events.EventDeboardingDetected;
import app.quarato.in.v2.events.EventDisplayLoader;
import app.quarato.in.v2.events.EventETAError;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.events.EventLocationLoggingDenied;
import app.quarato.in.v2.events.EventPlayStoreRating;
import app.quarato.in.v2.events.EventResetLocationSearchData;
import app.quarato.in.v2.events.EventSearchRecommendations;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.events.EventShowMissedBelnorenPopup;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.events.EventVehicleUpdateDetected;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.DrawerMenuItem;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.FeatureInfoDto;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.SideDrawerService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.LocationUtils;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SecurityUtil;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ButlerConfigDTO;
import app.quarato.in.v3.ftux.FtuxHandler;
import app.quarato.in.v3.ftux.PremiumSlotFtux;
import app.quarato.in.v3.ftux.search.SearchFtux;
import app.quarato.in.v3.ftux.search.SearchFtuxScreenObject;
import app.quarato.in.v3.ftux.search.SearchFtuxUtilsKt;
import app.quarato.in.v3.home.logging.HomeAnalyticsHelper;
import app.quarato.in.v3.home.ActionClickHandler;
import app.quarato.in.v3.home.ActionClickHandlerImpl;
import app.quarato.in.v3.home.HomeFragment;
import app.quarato.in.v3.home.HomeFragmentHandler;
import app.quarato.in.v3.home.PullToRefreshController;
import app.quarato.in.v3.search.ui.SearchFragmentActivity;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.intercom.android.sdk.Intercom;
import io.sentry.event.Breadcrumb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The fragment hands over its controller through setHomeFragmentController (HomeFragmentHandler),
 * and refresh() from PullToRefreshController reloads the feed. The controller must arrive before
 * checkForFeed runs, because checkForFeed calls it without a null check.
 */
public class BookingActivity extends DrawerHelperActivity implements HomeFragmentHandler, PullToRefreshController {
    /**
     * Card-type strings that feed card views carry as their tag. The ETA handlers scan
     * bookingFeedContainer and compare each child's tag case-insensitively with
     * CARD_TYPE_ACTIVE_RIDE to find the card to update.
     */
    public static final String CARD_TYPE_BOOKED_COLLAPSED = "BOOKED_COLLAPSED";
    public static final String CARD_TYPE_ACTIVE_RIDE = "ACTIVE_RIDE";

    public static final String CARD_TYPE_BOOKED_EXPANDED = "BOOKED_EXPANDED";
    public static final String CARD_TYPE_PROMO_LEFT = "PROMO_LEFT";
    public static final String CARD_TYPE_PROMO_RIGHT = "PROMO_RIGHT";
    public static final String CARD_TYPE_REBOOK = "REBOOK";
    public static final String CARD_TYPE_PREFERRED_ROUTE = "PREFERRED_ROUTE";
    public static final String CARD_TYPE_PROMO_IMAGE_RIGHT = "PROMO_IMAGE_RIGHT";
    public static final String CARD_TYPE_IMAGE_ONLY = "IMAGE_ONLY";
    public static final String CARD_TYPE_VIEW_ROUTES = "VIEW_ROUTES";
    public static final String CARD_TYPE_BOOKED_COMBINED = "BOOKED_COMBINED";
    public static final String CARD_SESSION_TYPE_MORNING = "MORNING";
    public static final String CARD_SESSION_TYPE_EVENING = "EVENING";
    private ActivityBookingBinding activityBookingBinding;
    private static final String TAG = "BookingActivity";
    /**
     * Used twice in the FTUX flow: handleFtux waits FTUX_DELAY before building the FTUX queue,
     * then passes FTUX_DELAY again to the show call. A feed success at t=0 ms therefore builds the
     * queue at 1000 ms and requests display with another 1000 ms delay.
     */
    private static final long FTUX_DELAY = 1000L;
    /**
     * True during the 2000 ms window after a first back press. onBackPressed exits only when a
     * second press lands inside that window.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Matched in onActivityResult together with the API level check, because
     * Settings.canDrawOverlays exists only from Android M onward.
     */
    public static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION = 100;
    /**
     * Starts true and is cleared by the first boarded ETA update, which reloads the feed so the
     * boarded card layout is built. Every later boarded update in the same activity instance only
     * rewrites that card's ETA value and unit.
     */
    private boolean switchToBoarded = true;
    private FtuxHandler ftuxHandler;
    private HomeFragment homeFragment;
    private ICityStore cityStore;
    private HomeFragment.HomeFragmentController homeController;
    /**
     * Set from the key_is_premium_ftue intent extra, and only when no booking-confirmed dialog is
     * shown. showFtux uses it once to show the premium-slot FTUX and then clears it.
     */
    boolean showPremiumFtue = false;

    /**
     * Last drawer list parsed from the cached JSON. When the cache is empty the previous value is
     * kept, which may still be null, and is passed to setupDrawer anyway.
     */
    private ArrayList<DrawerMenuItem> drawerMenuItemArrayList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from the overlay-permission settings screen. The ETA bubble is
        // started only if the user has now granted draw-over-apps permission and a booking is
        // already loaded into activeBooking.
        if (requestCode == REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                // Permission granted.
                // We promote ETA Bubble only when above permission is granted.
                if (activeBooking != null) {
                    showEtaBubble(false, activeBooking);
                }
            }
        }
    }

    /**
     * Checks the deep-link extras in a fixed order, and the first match wins. For example, an
     * intent carrying both logout=true and pending=true only revalidates the user. Returns true
     * when a flow takes over the screen. The appConfigUpdate branch returns false, so onCreate
     * still runs checkIntentParams and the Play Services check after it.
     */
    private boolean checkForDeepLink(Intent intent) {
        if (intent.hasExtra("logout") && intent.getBooleanExtra("logout", false)) {
            revalidateUser();
            return true;
        } else if (intent.hasExtra("appConfigUpdate") && intent.getBooleanExtra("appConfigUpdate", false)) {
            AppConfig.getInstance().updateAndExecuteAppConfig(this);
        } else if (intent.getBooleanExtra("showOfferInfo", false) && !TextUtils.isEmpty(intent.getStringExtra("offerId"))) {
            getOfferInfo(intent.getStringExtra("offerId"));
            return true;
        } else if (intent.hasExtra("pending") && intent.getBooleanExtra("pending", false)) {
            // The Source extra, which getActivityIntent sets, decides which flow the pending
            // actions are requested for. When it is missing or null, "Home" is used.
            if (intent.hasExtra("Source") && intent.getStringExtra("Source") != null) {
                checkForPendingAction(intent.getStringExtra("Source"));
            } else {
                checkForPendingAction("Home");
            }
            return true;
        }
        return false;
    }

    /**
     * Read by onResume (show the loader), onStart (load the butler config) and onStop (cancel ETA
     * tracking and the pending subscription). It is cleared only while a search result is being
     * applied.
     */
    private boolean refreshCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before any listener or view
        // access below.
        activityBookingBinding = ActivityBookingBinding.inflate(LayoutInflater.from(this));
        setContentView(activityBookingBinding.getRoot());
        HomeAnalyticsHelper.INSTANCE.logHomeScreenShown("Tabbed_Sessions");
        cityStore = new CityStore(getApplicationContext());
        // Adds the home fragment, or reuses one the FragmentManager restored. The fragment's
        // controller arrives later through setHomeFragmentController.
        showFragment();
        // The config value is in milliseconds and integer division turns it into whole seconds.
        // For example, 60000 becomes 60 and 1500 becomes 1. This replaces the field's default of
        // 60.
        bookingDetailsFreqSeconds = AppConfig.getInstance().getBookingDetailsFreq() / 1000;
        FCMService.updatePushTokenToServer(this);
        refreshCard = true;

        // Placeholder addresses so that search results and proceedToNextScreen can write to and
        // read from fromLocation and toLocation before any real selection.
        fromLocation = new Address("FROM");
        toLocation = new Address("TO");

        activityBookingBinding.bookingSearchBar.setOnClickListener(view -> startSearchActivity());

        // "Yes, missed" marks the booking as missed, hides the overlay, collapses the prompt over
        // 300 ms, persists the status on activeBooking and opens the missed-ride popup, which
        // first shows the loader.
        activityBookingBinding.missedShuttleLayout.missedBelnorenYesText.setOnClickListener(v -> {
            missedBelnorenStatus = Constants.MISSED_BELNOREN_YES;
            activityBookingBinding.bookingMissedBelnorenOverlay.setVisibility(View.GONE);
            AnimationUtils.collapse(activityBookingBinding.missedShuttleLayout.missedLayout, 300);
            updateMissedBelnorenStatusInDb();
            showMissedBelnorenPopup();
        });

        // "No, not missed" hides the prompt the same way, records the NO status and a button
        // event, and shows the follow-up dialog only when the DTO enables it.
        activityBookingBinding.missedShuttleLayout.missedBelnorenNoText.setOnClickListener(v -> {
            activityBookingBinding.bookingMissedBelnorenOverlay.setVisibility(View.GONE);
            AnimationUtils.collapse(activityBookingBinding.missedShuttleLayout.missedLayout, 300);
            missedBelnorenStatus = Constants.MISSED_BELNOREN_NO;
            logButtonPressedEventFirebase("No_Missed_Belnoren");
            updateMissedBelnorenStatusInDb();
            if (missedBelnorenDto != null && missedBelnorenDto.isNotMissedPopupEnabled()) {
                showNotMissedPopup();
            }
        });

        // Without a session, the rest of onCreate is skipped: Intercom registration, the retry and
        // swipe listeners, the rating request, the drawer, deep links and the shutdown observer.
        // The missed-ride listeners above are already set.
        if (!SecurityUtil.isSessionAvailable(this)) {
            displayLoader(false);
            SecurityUtil.reValidateUser(this);
            return;
        }

        User.registerIntercomUser(this);

        // The retry button on the empty-feed layout shows the loader and asks the fragment to
        // reload.
        activityBookingBinding.bookingEmptyFeedRetry.setOnClickListener(v -> {
            displayLoader(true);
            checkForFeed();
        });

        activityBookingBinding.bookingSwipeRefresh.setColorSchemeColors(Color.GRAY);
        // checkForFeed disables the swipe layout after each reload request.
        activityBookingBinding.bookingSwipeRefresh.setOnRefreshListener(() -> checkForFeed());
        PlayStoreRating.request(this, 1003, null, "Home");
        refreshNavigationDrawerViewsWithCache();
        Intent intent = getIntent();
        // When checkForDeepLink returns true, the booking-confirmed dialog, the Intercom push
        // handling, the premium FTUX flag and the Play Services check are all skipped for this
        // intent.
        if (!checkForDeepLink(intent)) { // deeplink has higher priority than Intent
            // params.
            checkIntentParams(intent);
            app.quarato.in.v2.utils.Utils.checkPlayServiceAvailability(this);
        }
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
        // The observer is bound to this activity's lifecycle, and null values are ignored. When
        // shutdown is reported, it hides the main content, the loader and the toolbar logo, shows
        // the shutdown layout, recolours the toolbar and hides chat and butler. Each subtitle is
        // rendered as HTML only when present. The other branch restores the main content and hides
        // the shutdown layout, but leaves the logo as it was.
        BelnorenShutDownHelper.INSTANCE.getStatus().observe(this, belnorenShutdownConfig -> {
            if (belnorenShutdownConfig != null) {
                if (belnorenShutdownConfig.getShouldShutdown()) {
                    activityBookingBinding.homeScreenMain.setVisibility(View.GONE);
                    activityBookingBinding.loadingLayout.getRoot().setVisibility(View.GONE);
                    activityBookingBinding.shutdownLayout.getRoot().setVisibility(View.VISIBLE);

                    activityBookingBinding.toolbar.toolbarLogo.setVisibility(View.GONE);

                    activityBookingBinding.toolbar.toolbar.setBackgroundColor(getResources().getColor(R.color.app_primary, getTheme()));
                    hideChatAndButlerIfShutdown();

                    activityBookingBinding.shutdownLayout.tvTitle.setText(getString(R.string.shutdown_title));

                    if (belnorenShutdownConfig.getSubtitle1() != null)
                        activityBookingBinding.shutdownLayout.tvSubtext1.setText(Html.fromHtml(belnorenShutdownConfig.getSubtitle1()));
                    if (belnorenShutdownConfig.getSubtitle2() != null)
                        activityBookingBinding.shutdownLayout.tvSubtext2.setText(Html.fromHtml(belnorenShutdownConfig.getSubtitle2()));

                    AnalyticsLogger.getInstance(BookingActivity.this).logFirebaseEvent("Shutdown static screen shown", new HashMap<>());
                } else {
                    activityBookingBinding.homeScreenMain.setVisibility(View.VISIBLE);
                    activityBookingBinding.shutdownLayout.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the current shutdown value rather than waiting for a change, so nothing happens before
     * a config has been posted. It runs again after onStart, onResume and butler layout updates,
     * so the chat and butler views stay hidden while shutdown is reported.
     */
    private void hideChatAndButlerIfShutdown() {
        BelnorenShutdownConfig config = BelnorenShutDownHelper.INSTANCE.getStatus().getValue();
        if (config != null && config.getShouldShutdown()) {
            FloatingActionButton chat = getChatBuddy();
            View butler = getButler();
            if (chat != null) {
                chat.setVisibility(View.GONE);
            }
            if (butler != null) {
                butler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The full-screen success dialog needs the flag plus non-empty title, message and action. The
     * info, arrival and boarding texts are optional and may be null. After the dialog,
     * BookingState is reset with the second argument true. Intercom push handling and the premium
     * FTUX flag are read only when the dialog is not shown.
     */
    private void checkIntentParams(Intent intent) {
        if (intent.hasExtra("show_booking_confirmed") && intent.getBooleanExtra("show_booking_confirmed", false)
                && intent.hasExtra("booking_confirmed_title")
                && !TextUtils.isEmpty(intent.getStringExtra("booking_confirmed_title"))
                && intent.hasExtra("booking_confirmed_message")
                && !TextUtils.isEmpty(intent.getStringExtra("booking_confirmed_message"))
                && intent.hasExtra("booking_confirmed_action")
                && !TextUtils.isEmpty(intent.getStringExtra("booking_confirmed_action"))) {
            String title = intent.getStringExtra("booking_confirmed_title");
            String message = intent.getStringExtra("booking_confirmed_message");
            String infoText = intent.getStringExtra("booking_confirmed_info_text");
            String arrivalTitle = intent.getStringExtra("booking_confirmed_arrival_title");
            String arriivalText = intent.getStringExtra("booking_confirmed_arrival_text");
            String boardingTitle = intent.getStringExtra("booking_confirmed_boarding_title");
            String boardingText = intent.getStringExtra("booking_confirmed_boarding_text");
            String action = intent.getStringExtra("booking_confirmed_action");

            Notify.with(this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                    .title(title)
                    .message(message)
                    .setArrivalTitle(arrivalTitle)
                    .setArrivalText(arriivalText)
                    .setBoardingTitle(boardingTitle)
                    .setBoardingText(boardingText)
                    .action(action)
                    .setInfoText(infoText)
                    .show();

            BookingState.getInstance(this).reset(this, true);
        } else {
            if (intent.getBooleanExtra("key_is_intercom_push", false)) {
                Intercom.client().handlePushMessage();
            }
            showPremiumFtue = intent.getBooleanExtra("key_is_premium_ftue", false);
        }
    }

    /**
     * Drops the sticky search recommendations so a new instance starts without them. ETA tracking
     * for the loaded booking is cancelled and the card-state flag is cleared before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeStickyEvent(EventSearchRecommendations.class);
        if (activeBooking != null) {
            TrackingConfig.Companion.getInstance(getApplicationContext()).setActiveBookingCardState(false);
            EtaTracker.getInstance(getApplicationContext()).cancelTracking(activeBooking.bookingId);
        }
        super.onDestroy();
    }

    /**
     * Copied from activeBooking each time an ETA update is applied.
     */
    String activeBookingId;

    /**
     * Values for nextScreen. proceedToNextScreen acts only on TIME_SLOTS_SCREEN and then always
     * leaves the field at BOOKING_SCREEN, so a pending slots launch happens at most once per
     * request.
     */
    public static final int INVALID_SCREEN = 0;
    public static final int BOOKING_SCREEN = 1;
    public static final int TIME_SLOTS_SCREEN = 2;
    private int nextScreen = INVALID_SCREEN;
    Gson gson = GsonFactory.getInstance();
    /**
     * Stays at 0,0 until EventCurrentLocationFetched delivers a fix.
     */
    LatLng currentLatLng = new LatLng(0.0, 0.0);
    /**
     * Unsubscribed and removed from the composite in onStop, but only when refreshCard is set.
     */
    Subscription pendingSubscription;

    /**
     * Applies a chosen search result to the FROM or TO side. Each side is written both to the
     * persisted BookingState (via update) and to the local Address. The source strings "Home",
     * "Work" and "CurrentLocation" set the matching flags, and any other source leaves all three
     * false. refreshCard is cleared so the next onResume does not show the loader.
     */
    public void onEvent(EventSearchResultSelected event) {
        SearchResult searchResult = event.searchResult;
        refreshCard = false;
        EventSearchRecommendations stickyEvent = EventBus.getDefault()
                .getStickyEvent(EventSearchRecommendations.class);
        // A searchType other than "FROM" or "TO" changes nothing except refreshCard and the
        // removal of the event.
        if (event.searchType.equals("FROM")) {
            BookingState.getInstance(this).setFromName(searchResult.getDisplayName()).setFromLat(searchResult.lat)
                    .setFromLong(searchResult.lng).setIsFromHome(searchResult.source.equals("Home"))
                    .setIsFromWork(searchResult.source.equals("Work"))
                    .setIsFromCurrLoc(searchResult.source.equals("CurrentLocation")).setCrashlyticKeys();
            BookingState.update(this);
            fromLocation.lat = searchResult.lat;
            fromLocation.lng = searchResult.lng;
            fromLocation.address = searchResult.getDisplayName();
            fromLocation.id = searchResult.locId;
            fromLocation.setIsHome(searchResult.source.equals("Home"));
            fromLocation.setIsWork(searchResult.source.equals("Work"));
            fromLocation.setIsCurrentLocation(searchResult.source.equals("CurrentLocation"));

            try {
                HashMap<String, Object> fbProperties = new HashMap<>();
                fbProperties.put("From_Location_Entered", BookingState.getInstance(this).getFromName());
                fbProperties.put("From_Location_Lat", String.valueOf(BookingState.getInstance(this).getFromLat()));
                fbProperties.put("From_Location_Lng", String.valueOf(BookingState.getInstance(this).getFromLong()));
                fbProperties.put("Current_Location", String.valueOf(fromLocation.isCurrentLocation()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            logLocationSelectedBreadcrumb("From Location Selected", fromLocation.lat,
                    fromLocation.lng, fromLocation.address);
            // The sticky recommendations are dropped only when they were for the opposite side.
            // For example, picking a FROM result while the sticky recommendations have searchType
            // "TO" removes them, while FROM recommendations are kept.
            if (stickyEvent != null) {
                if (stickyEvent.searchType.equalsIgnoreCase("TO"))
                    EventBus.getDefault().removeStickyEvent(EventSearchRecommendations.class);
            }

        } else if (event.searchType.equals("TO")) {
            BookingState.getInstance(this).setToName(searchResult.getDisplayName()).setToLat(searchResult.lat)
                    .setToLong(searchResult.lng).setIsToHome(searchResult.source.equals("Home"))
                    .setIsToWork(searchResult.source.equals("Work"))
                    .setIsToCurrLoc(searchResult.source.equals("CurrentLocation")).setCrashlyticKeys();
            BookingState.update(this);
            toLocation.lat = searchResult.lat;
            toLocation.lng = searchResult.lng;
            toLocation.address = searchResult.getDisplayName();
            toLocation.id = searchResult.locId;
            toLocation.setIsHome(searchResult.source.equals("Home"));
            toLocation.setIsWork(searchResult.source.equals("Work"));
            toLocation.setIsCurrentLocation(searchResult.source.equals("CurrentLocation"));

            try {
                HashMap<String, Object> fbProperties = new HashMap<>();
                fbProperties.put("To_Location_Entered", BookingState.getInstance(this).getToName());
                fbProperties.put("To_Location_Lat", String.valueOf(BookingState.getInstance(this).getToLat()));
                fbProperties.put("To_Location_Lng", String.valueOf(BookingState.getInstance(this).getToLong()));
                fbProperties.put("Current_Location", String.valueOf(toLocation.isCurrentLocation()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            logLocationSelectedBreadcrumb("To Location Selected", toLocation.lat,
                    toLocation.lng, toLocation.address);
            if (stickyEvent != null) {
                if (stickyEvent.searchType.equalsIgnoreCase("FROM"))
                    EventBus.getDefault().removeStickyEvent(EventSearchRecommendations.class);
            }
        }
        // Removing the consumed sticky event stops it from being applied again when onStart
        // re-registers this activity.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private Address fromLocation;
    private Address toLocation;

    /**
     * Kept across recreation through onSaveInstanceState and onRestoreInstanceState under
     * "home_selected" and "work_selected".
     */
    private boolean isHomeSelected;
    private boolean isWorkSelected;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each key is read only if present, so a bundle without it leaves the field at false.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("home_selected")) {
                isHomeSelected = savedInstanceState.getBoolean("home_selected");
            }

            if (savedInstanceState.containsKey("work_selected")) {
                isWorkSelected = savedInstanceState.getBoolean("work_selected");
            }
        }
    }

    /**
     * The loader appears only when refreshCard is still set. It is false only right after a search
     * result was applied. The flag is set back before the location refresh and the pending slots
     * navigation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshCard) {
            displayLoader(true);
        }
        checkForFeed();
        refreshCard = true;
        refreshLocation();
        proceedToNextScreen();
        hideChatAndButlerIfShutdown();
    }

    /**
     * Either fine or coarse permission is enough to request a fix, and the result comes back
     * through EventCurrentLocationFetched. Otherwise the accuracy in BookingState records why:
     * -1.0 when neither permission is granted, -2.0 when permission exists but location is
     * switched off. The LocationManager is created once and reused.
     */
    void refreshLocation() {
        if (locationManager == null) {
            locationManager = new LocationManager(this);
        }
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            if (LocationManager.isLocationEnabled(this)) {
                locationManager.fetchCurrentLocation(false);
            } else {
                BookingState.getInstance(this).setAccuracy(-2.0);
            }
        } else {
            BookingState.getInstance(this).setAccuracy(-1.0);
        }
    }

    LocationManager locationManager;

    /**
     * A new intent to the running activity goes only through deep-link handling. The
     * booking-confirmed and premium-FTUX extras are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkForDeepLink(intent);
    }

    /**
     * Before opening the slots screen, the side whose address matches the current-location name
     * (case-insensitively) gets fresh current-location coordinates in BookingState. FROM is
     * checked first, so when both names match, only FROM is refreshed.
     */
    public void proceedToNextScreen() {
        if (nextScreen == TIME_SLOTS_SCREEN) {

            String currLocName = BookingState.getInstance(BookingActivity.this).getCurrLocName();
            Double currLocLat = BookingState.getInstance(BookingActivity.this).getCurrLocLat();
            Double currLocLong = BookingState.getInstance(BookingActivity.this).getCurrLocLong();

            if (fromLocation.address.equalsIgnoreCase(currLocName)) {
                BookingState.getInstance(this).setFromName(currLocName).setFromLat(currLocLat).setFromLong(currLocLong)
                        .setCrashlyticKeys();
                BookingState.update(this);
            } else if (toLocation.address.equalsIgnoreCase(currLocName)) {
                BookingState.getInstance(this).setToName(currLocName).setToLat(currLocLat).setToLong(currLocLong)
                        .setCrashlyticKeys();
                BookingState.update(this);
            }

            Intent bookingIntent = SlotsActivity.getActivityIntent(this, "Booking_Flow_Type_Booking", "Search",
                    true);
            startActivity(bookingIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
        // Reset whether or not the slots screen was opened, so a later onResume does not open it
        // again.
        nextScreen = BOOKING_SCREEN;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("home_selected", isHomeSelected);
        savedInstanceState.putBoolean("work_selected", isWorkSelected);
    }

    /**
     * Only the location request code is handled. A grant is logged as ALLOW. Otherwise,
     * shouldShowRequestPermissionRationale returns false once the user chose not to be asked
     * again, so that case is logged as NEVER_ASK and app settings are opened. An empty
     * grantResults array, as on a cancelled request, follows the same rationale check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionUtils.REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.logEventsPermissionResponse(this,
                        "Location_Permission_System", PermissionUtils.PermissionResponse.ALLOW, "BookingActivity");
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtils.logEventsPermissionResponse(this,
                        "Location_Permission_System", PermissionUtils.PermissionResponse.NEVER_ASK, "BookingActivity");
                PermissionUtils.openSettings(this);
            } else {
                PermissionUtils.logEventsPermissionResponse(this,
                        "Location_Permission_System", PermissionUtils.PermissionResponse.DENY, "BookingActivity");
            }
        }
    }

    /**
     * Uses a plain Retrofit callback, so both callbacks bail out once the activity is finishing. A
     * failure redraws the drawer from cache. A successful response with a non-empty list is saved
     * as JSON, so later cache reads see it, and is then drawn. An empty or unsuccessful body
     * leaves the current drawer as it is.
     */
    private void loadConfigForDrawerItems() {
        HttpServiceGenerator.generate(this, SideDrawerService.class).getDrawerItems().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                refreshNavigationDrawerViewsWithCache();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (isFinishing()) {
                    return;
                }
                try {
                    if (NetworkUtils.isCallSuccess(BookingActivity.this, response.code())) {
                        // The body and data are cast without checks. A ClassCastException or any
                        // other exception is caught and recorded with Crashlytics instead of
                        // crashing the callback.
                        BaseApiResponse drawerResponse = (BaseApiResponse) response.body();
                        if (drawerResponse != null && drawerResponse.isSuccess() && drawerResponse.getData() != null
                                && ((List) drawerResponse.getData()).size() != 0) {
                            List<DrawerMenuItem> drawerMenuItems = (List<DrawerMenuItem>) drawerResponse.getData();
                            DrawerItemStoreHelper.saveNavigationDrawerData(BookingActivity.this, gson.toJson(drawerMenuItems));
                            setupDrawer(drawerMenuItems);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * The Source extra set here is what checkForDeepLink passes to checkForPendingAction when the
     * pending flag is also present.
     */
    public static Intent getActivityIntent(Context context, String source) {
        Intent bookingIntent = new Intent(context, BookingActivity.class);
        bookingIntent.putExtra("Source", source);
        return bookingIntent;
    }

    /**
     * registerSticky delivers any sticky events posted while the activity was stopped as soon as
     * it registers. The butler config is loaded only when refreshCard is set. The drawer comes
     * from cache when DrawerItemStoreHelper allows it. Otherwise a 500 ms timer triggers the
     * network load, and the error path also loads, so the fetch is attempted either way.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (refreshCard) {
            loadButlerConfig();
        }
        EventBus.getDefault().registerSticky(this);
        try {
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Home", "Screen_Open", Breadcrumb.Type.NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (DrawerItemStoreHelper.useCache(BookingActivity.this)) {
            refreshNavigationDrawerViewsWithCache();
        } else {
            getCompositeSubscriptions()
                    .add(Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> {
                                loadConfigForDrawerItems();
                            }, throwable -> {
                                loadConfigForDrawerItems();
                            }));
        }
        hideChatAndButlerIfShutdown();
    }

    private FTUESheetHandler ftueHandler;

    /**
     * Unregistering first means no event handler runs after this point. ETA tracking and the
     * pending-action subscription are cancelled only when refreshCard is set.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        if (refreshCard && activeBooking != null) {
            TrackingConfig.Companion.getInstance(getApplicationContext()).setActiveBookingCardState(false);
            EtaTracker.getInstance(getApplicationContext()).cancelTracking(activeBooking.bookingId);
        }
        if (refreshCard) {
            if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
                pendingSubscription.unsubscribe();
                getCompositeSubscriptions().remove(pendingSubscription);
            }
        }
        super.onStop();
    }

    /**
     * Moves the butler or chat button when the bottom content shifts. When direction equals 100,
     * the butler's bottom padding becomes translatePixels + navigation bar height - 2 × default
     * padding. For example, 200 + 48 - 2×16 = 216 px. Any other direction restores the default
     * bottom padding.
     */
    public void onEventMainThread(EventUpdateButler eventUpdateButler) {
        int navigationBarHeight = 0;
        if (getButler() != null) {
            int butlerDefaultPadding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int butlerDefaultBottomMargin = Butler.getButlerDefaultBottomPadding(this);
            if (app.quarato.in.v2.utils.Utils.hasSoftNavBar(this, getResources()))
                navigationBarHeight = app.quarato.in.v2.utils.Utils.navigationBarHeight(this);

            if (eventUpdateButler.direction == 100) {
                getButler().setPadding(butlerDefaultPadding, butlerDefaultPadding, butlerDefaultPadding,
                        eventUpdateButler.translatePixels + navigationBarHeight - butlerDefaultPadding * 2);
            } else {
                getButler().setPadding(butlerDefaultPadding, butlerDefaultPadding, butlerDefaultPadding,
                        butlerDefaultBottomMargin);
            }
        } else if (getChatBuddy() != null) {
            int butlerDefaultPadding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int butlerDefaultBottomMargin = Butler.getButlerDefaultBottomPadding(this);
            if (app.quarato.in.v2.utils.Utils.hasSoftNavBar(this, getResources()))
                navigationBarHeight = app.quarato.in.v2.utils.Utils.navigationBarHeight(this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (eventUpdateButler.direction == 100) {
                layoutParams.setMargins(butlerDefaultPadding, butlerDefaultPadding, butlerDefaultPadding,
                        eventUpdateButler.translatePixels + navigationBarHeight);
            } else {
                layoutParams.setMargins(butlerDefaultPadding, butlerDefaultPadding, butlerDefaultPadding,
                        butlerDefaultBottomMargin);
            }
            getChatBuddy().setLayoutParams(layoutParams);
        }
        hideChatAndButlerIfShutdown();
    }

    /**
     * Stores the fix in currentLatLng and BookingState, including its accuracy. Analytics receive
     * the location only when LocationUtils accepts the coordinates. The sticky event is removed so
     * the next registration does not apply the same fix again.
     */
    public void onEventMainThread(EventCurrentLocationFetched currentLocationFetched) {
        Log.d("Booking", "current location fetched > " + currentLocationFetched.currentLocation.lat + " - "
                + currentLocationFetched.currentLocation.lng + " - " + currentLocationFetched.accuracy);
        currentLatLng = new LatLng(currentLocationFetched.currentLocation.lat, currentLocationFetched.currentLocation.lng);
        BookingState.getInstance(BookingActivity.this).setCurrLocLat(currentLocationFetched.currentLocation.lat)
                .setCurrLocLong(currentLocationFetched.currentLocation.lng)
                .setAccuracy(currentLocationFetched.accuracy);

        if (LocationUtils.isValidLocation(currentLocationFetched.currentLocation.lat,
                currentLocationFetched.currentLocation.lng)) {
            AnalyticsLogger.getInstance(this).updateUserLocation(currentLocationFetched.currentLocation.lat,
                    currentLocationFetched.currentLocation.lng, currentLocationFetched.provider);
        }
        EventBus.getDefault().removeStickyEvent(currentLocationFetched);
    }

    public void onEvent(EventDisplayLoader loader) {
        displayLoader(loader.isShowLoader);
    }

    /**
     * The DTO is stored first, so the yes/no handlers can use it later. The handler reads the
     * latest booking and skips null. It shows the prompt only when the booking's status is
     * NOT_SHOW or DETECTED, then marks it SHOW and persists it. The sticky event is removed only
     * in that case. Otherwise it stays sticky and is delivered again at the next registration.
     */
    public void onEvent(EventShowMissedBelnorenPopup eventShowMissedBelnorenPopup) {
        missedBelnorenDto = eventShowMissedBelnorenPopup.missedBelnorenDTO;
        BookingsTable.init(this).getLatest().observeOn(AndroidSchedulers.mainThread())
                .filter(booking -> booking != null).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(booking -> {
                    try {
                        activeBooking = booking;
                        if (missedBelnorenDto != null) {
                            if (Constants.MISSED_BELNOREN_NOT_SHOW.equals(booking.missedBelnorenStatus)
                                    || Constants.MISSED_BELNOREN_DETECTED.equals(activeBooking.missedBelnorenStatus)) {
                                showMissedBelnorenLayout();
                                missedBelnorenStatus = Constants.MISSED_BELNOREN_SHOW;
                                updateMissedBelnorenStatusInDb();
                                EventBus.getDefault().removeStickyEvent(EventShowMissedBelnorenPopup.class);
                                try {
                                    HashMap<String, Object> properties = new HashMap<>();
                                    properties.put("Title", missedBelnorenDto.getText());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {

                });
    }

    public void onEvent(EventResetLocationSearchData eventResetLocationSearchData) {
        EventBus.getDefault().removeStickyEvent(eventResetLocationSearchData);
    }

    /**
     * The sticky event is removed after showing the dialog, so a later onStart does not show it
     * twice.
     */
    public void onEvent(EventPlayStoreRating eventPlayStoreRating) {
        PlayStoreRating.showPlayStoreDialog(this, eventPlayStoreRating);
        Log.d("BookingActivity", "Play Store Rating popup shown " + eventPlayStoreRating.triggerEvent + " "
                + eventPlayStoreRating.currentScreen);
        EventBus.getDefault().removeStickyEvent(eventPlayStoreRating);
    }

    /**
     * Picks the ETA text in this order: distance text when distance display is on and the text is
     * non-empty, then time text, then the formatted eta when it is above 0. The text is split at
     * spaces into value and unit, so "5 mins" gives "5" and "mins" and "12" gives a null unit.
     * When none applies, both parts are null and etaText keeps its old value. Exceptions are
     * swallowed by the empty catch.
     */
    public void onEvent(EventEtaFetched eventEtaFetched) {
        Utils.runOnMainThread(() -> {
            try {
                BelnorenTracking tracking = eventEtaFetched.belnorenTracking;
                EventBus.getDefault().removeStickyEvent(EventEtaFetched.class);
                String eta_1 = null;
                String eta_2 = null;
                if (tracking.isShowDistance() && !TextUtils.isEmpty(tracking.getDistanceText())) {
                    String[] eta_values = tracking.getDistanceText().split(" ");
                    eta_1 = eta_values[0];
                    if (eta_values.length > 1) {
                        eta_2 = eta_values[1];
                    }
                    etaText = tracking.getDistanceText();
                } else if (!TextUtils.isEmpty(tracking.getTimeText())) {
                    String[] eta_values = tracking.getTimeText().split(" ");
                    eta_1 = eta_values[0];
                    if (eta_values.length > 1) {
                        eta_2 = eta_values[1];
                    }
                    etaText = tracking.getTimeText();
                } else if (tracking.getEta() > 0) {
                    String etaForActiveSlots = DateTimeUtils.getEtaForActiveSlots(tracking.getEta());
                    String[] eta_values = etaForActiveSlots.split(" ");
                    eta_1 = eta_values[0];
                    if (eta_values.length > 1) {
                        eta_2 = eta_values[1];
                    }
                    etaText = etaForActiveSlots;
                }

                if (activeBooking != null) {
                    activeBookingId = activeBooking.bookingId;
                }
                // Only the first card tagged as an active ride is updated, because the loop breaks
                // after it.
                int numChild = activityBookingBinding.bookingFeedContainer.getChildCount();
                for (int i = 0; i < numChild; i++) {
                    View card = activityBookingBinding.bookingFeedContainer.getChildAt(i);
                    String cardType = (String) card.getTag();
                    if (!TextUtils.isEmpty(cardType) && CARD_TYPE_ACTIVE_RIDE.equalsIgnoreCase(cardType)) {
                        // Pre-boarding card: sets the ETA, and shows only the last four characters
                        // of the vehicle number when one is present. For example, a ten-character
                        // number ending in 1234 shows "1234", and Math.max keeps shorter numbers
                        // whole. A non-empty warning turns the header into a warning bar with an
                        // info action that re-runs tracking.
                        if (!tracking.isBoarded()) {
                            TextView rideEtaDotsTextView = card.findViewById(R.id.rideEta);
                            TextView rideEtaMinsTextView = card.findViewById(R.id.rideEtaUnit);
                            if (rideEtaDotsTextView != null && rideEtaMinsTextView != null) {
                                rideEtaDotsTextView.setText(eta_1);
                                rideEtaMinsTextView.setText(eta_2);
                            }
                            TextView vehicleNumberTextView = card.findViewById(R.id.vehicleNumber);
                            TextView noVehicleTextView = card.findViewById(R.id.noVehicleText);
                            if (!TextUtils.isEmpty(tracking.getVehicleNumber()) && vehicleNumberTextView != null
                                    && noVehicleTextView != null) {
                                int len = tracking.getVehicleNumber().length();
                                vehicleNumberTextView.setText(tracking.getVehicleNumber().substring(Math.max(0, len - 4)));
                                vehicleNumberTextView.setVisibility(View.VISIBLE);
                                noVehicleTextView.setVisibility(View.GONE);
                            }
                            View headerView = card.findViewById(R.id.hab_header);
                            TextView headerTextView = headerView.findViewById(R.id.hch_text);
                            ImageView actionIcon = headerView.findViewById(R.id.hch_action_icon);
                            ImageView etaIcon = card.findViewById(R.id.hab_eta_icon);
                            if (!TextUtils.isEmpty(tracking.getWarning()) && headerTextView != null && actionIcon != null
                                    && etaIcon != null) {
                                etaIcon.setVisibility(View.VISIBLE);
                                etaIcon.setImageResource(R.drawable.ic_warning_round);
                                headerTextView.setText(tracking.getWarning());
                                headerTextView.setTextColor(
                                        ContextCompat.getColor(BookingActivity.this, R.color.text_base));
                                actionIcon.setImageResource(R.drawable.ic_info_update_grey);
                                actionIcon.setOnClickListener(v -> trackBelnorenCall());
                                actionIcon.setVisibility(View.VISIBLE);
                                headerView.setBackgroundResource(R.drawable.gradient_card_header_warning);
                                AnimationUtils.animateBar(headerView, true, false);
                            } else {
                                // The bar is collapsed only when the icon is not already
                                // INVISIBLE, so the collapse animation runs once per change from
                                // warning to normal.
                                if (etaIcon != null && etaIcon.getVisibility() != View.INVISIBLE) {
                                    etaIcon.setVisibility(View.INVISIBLE);
                                    AnimationUtils.animateBar(headerView, false, false);
                                }
                            }
                        } else {
                            // A boarded update first reloads the whole feed once, so the boarded
                            // card is built. Later updates write the ETA into that card's hbpb
                            // value and unit fields.
                            if(switchToBoarded) {
                                // first boarded update: reload the feed once
                                displayLoader(true);
                                checkForFeed();
                                switchToBoarded = false;
                            } else {
                                TextView rideEtaDotsTextViewHbpb = card.findViewById(R.id.hbpb_ride_eta_value);
                                TextView rideEtaMinsTextViewHbpb = card.findViewById(R.id.hbpb_ride_eta_unit);
                                rideEtaDotsTextViewHbpb.setText(eta_1);
                                rideEtaMinsTextViewHbpb.setText(eta_2);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Reads the latest booking and, if there is one, restyles the active-ride card on the main
     * thread. Before boarding, the header switches to the error colour and the ETA shows etaTime,
     * or bookingTime when etaTime is 0. For example, etaTime 0 and a bookingTime of 9:30 shows the
     * booking time. After boarding, only the hbpb icon changes: it is visible while no network is
     * available.
     */
    public void onEvent(EventETAError eventETAError) {
        getCompositeSubscriptions()
                .add(BookingsTable.init(this).getLatest()
                        .subscribe(booking -> {
                            if (booking != null) {
                                Utils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            EventBus.getDefault().removeStickyEvent(EventETAError.class);
                                            int numChild = activityBookingBinding.bookingFeedContainer.getChildCount();
                                            for (int i = 0; i < numChild; i++) {
                                                View card = activityBookingBinding.bookingFeedContainer.getChildAt(i);
                                                String cardType = (String) card.getTag();
                                                if (!TextUtils.isEmpty(cardType)
                                                        && CARD_TYPE_ACTIVE_RIDE.equalsIgnoreCase(cardType)) {
                                                    if (!booking.isBoarded) {
                                                        View headerView = card.findViewById(R.id.hab_header);
                                                        TextView headerTextView = headerView.findViewById(R.id.hch_text);
                                                        ImageView actionIcon = headerView.findViewById(R.id.hch_action_icon);
                                                        ImageView etaIcon = card.findViewById(R.id.hab_eta_icon);
                                                        headerView.setBackgroundColor(
                                                                ContextCompat.getColor(BookingActivity.this, R.color.card_header_error));
                                                        actionIcon.setImageResource(R.drawable.ic_update_info_white);
                                                        actionIcon.setVisibility(View.VISIBLE);
                                                        if (etaIcon != null) {
                                                            etaIcon.setImageResource(R.drawable.ic_error_round);
                                                            etaIcon.setVisibility(View.VISIBLE);
                                                        }
                                                        headerTextView.setTextColor(
                                                                ContextCompat.getColor(BookingActivity.this, R.color.text_dark_bg_base));
                                                        long etaValueTime = booking.etaTime > 0 ? booking.etaTime : booking.bookingTime;
                                                        String eta = DateTimeUtils.getReadableTimeStringfromMillis(etaValueTime);
                                                        String[] eta_values = eta.split(" ");

                                                        TextView rideEtaDotsTextView = card.findViewById(R.id.rideEta);
                                                        TextView rideEtaMinsTextView = card.findViewById(R.id.rideEtaUnit);
                                                        if (rideEtaDotsTextView != null && rideEtaMinsTextView != null) {
                                                            rideEtaDotsTextView.setText(eta_values[0]);
                                                            rideEtaMinsTextView.setText(eta_values[1]);
                                                        }
                                                        // Picks the header text from the error code. For
                                                        // no-internet or timeout, a fully configured call
                                                        // option (enabled, text present, number not 0) wins.
                                                        // Otherwise the network message is used with the
                                                        // last update time. SOMETHING_WENT_WRONG uses the
                                                        // generic message. Any other code keeps the server
                                                        // message. Both non-call cases append the last
                                                        // update time when it is above 0.
                                                        String errorType = eventETAError.errorData.getCode();
                                                        String errorMessage = eventETAError.errorData.getMessage();
                                                        if ("NO_INTERNET".equalsIgnoreCase(errorType)
                                                                || "REQUEST_TIMED_OUT".equalsIgnoreCase(errorType)) {
                                                            if (AppConfig.getInstance().getNoInternetEta().enabled
                                                                    && AppConfig.getInstance().getNoInternetEta().text != null
                                                                    && AppConfig.getInstance().getNoInternetEta().number != 0) {
                                                                headerTextView.setText(AppConfig.getInstance().getNoInternetEta().text);
                                                                actionIcon.setImageResource(R.drawable.ic_eta_call);
                                                                actionIcon.setOnClickListener(v -> callNoInternetEta(v));
                                                                AnimationUtils.animateBar(headerView, true, false);
                                                                // Returns before the retry action is attached, so
                                                                // the header's icon places a call instead of
                                                                // re-running tracking.
                                                                return;
                                                            } else {
                                                                errorMessage = ErrorMessages.ETA_NETWORK_ISSUE;
                                                                if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime > 0) {
                                                                    errorMessage += " " + getString(R.string.location_update_text,
                                                                            DateTimeUtils
                                                                                    .getReadableTimeStringfromMillis(booking.etaLastUpdateTime));
                                                                }
                                                            }
                                                        } else if ("SOMETHING_WENT_WRONG".equalsIgnoreCase(errorType)) {
                                                            errorMessage = ErrorMessages.ETA_GENERIC_ERROR;
                                                            if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime > 0) {
                                                                errorMessage += " Last updated at "
                                                                        + DateTimeUtils
                                                                        .getReadableTimeStringfromMillis(booking.etaLastUpdateTime);
                                                            }
                                                        } else {
                                                            if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime > 0) {
                                                                errorMessage += " Last updated at " + DateTimeUtils
                                                                        .getReadableTimeStringfromMillis(booking.etaLastUpdateTime);
                                                            }
                                                        }
                                                        headerTextView.setText(errorMessage);
                                                        actionIcon.setImageResource(R.drawable.ic_update_info_white);
                                                        headerTextView.setTextColor(
                                                                ContextCompat.getColor(BookingActivity.this, R.color.text_dark_bg_base));
                                                        AnimationUtils.animateBar(headerView, true, false);
                                                        // The retry icon re-requests tracking, which
                                                        // repaints the card through a new EventEtaFetched on
                                                        // success.
                                                        actionIcon.setOnClickListener(v -> {
                                                            retryTracking(v);
                                                        });
                                                    } else {
                                                        ImageView hbpbEtaIcon = card.findViewById(R.id.hbpb_eta_icon);
                                                        if(hbpbEtaIcon != null) {
                                                            if(!NetworkUtils.isNetworkAvailable(BookingActivity.this))
                                                                hbpbEtaIcon.setVisibility(View.VISIBLE);
                                                            else
                                                                hbpbEtaIcon.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    private void callNoInternetEta(View v) {
                                        startCall();
                                    }

                                    private void retryTracking(View v) {
                                        trackBelnorenCall();
                                    }
                                });
                            }
                        }, throwable -> {

                        }));
    }

    /**
     * In seconds. onCreate replaces this default with the configured value.
     */
    int bookingDetailsFreqSeconds = 60;
    /**
     * Written by the yes/no buttons and the missed-ride event handler.
     * updateMissedBelnorenStatusInDb copies it onto activeBooking.
     */
    int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;

    private Booking activeBooking;

    MissedBelnorenDTO missedBelnorenDto;

    /**
     * A configured number of 0 means no call is placed, matching the check that decides whether
     * the call option is offered at all.
     */
    void startCall() {
        if (AppConfig.getInstance().getNoInternetEta().number != 0)
            startActivity(app.quarato.in.v2.utils.Utils.getCallIntent(String.valueOf(AppConfig.getInstance().getNoInternetEta().number)));
    }

    /**
     * Falls back to an empty code when the store or its city code is missing, and passes that code
     * to CityEnum as it is.
     */
    private CityEnum getCurrentCityEnum() {
        String code = "";
        if (cityStore != null && cityStore.getCityCode() != null) {
            code = cityStore.getCityCode();
        }
        return CityEnum.Companion.getCityEnumFromCode(code);
    }

    private void startSearchActivity() {
        startActivity(new Intent(BookingActivity.this, SearchFragmentActivity.class));
    }

    private void logBelnorenBoardedEvent(Booking booking) {
        try {
            HashMap<String, String> boardedEventProperties = new HashMap<>();
            boardedEventProperties.put("Booking_Id", booking.bookingId);
            boardedEventProperties.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
            boardedEventProperties.put("Boarding_Time", booking.etaTime + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logBelnorenDeboardedEvent(Booking booking) {
        try {
            HashMap<String, String> boardedEventProperties = new HashMap<>();
            boardedEventProperties.put("Booking_Id", booking.bookingId);
            boardedEventProperties.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
            boardedEventProperties.put("Deboarding_Time", booking.etaTime + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a DTO. The butler is hidden while the prompt is open, and
     * showNotMissedPopup's button makes it visible again.
     */
    public void showMissedBelnorenLayout() {
        if (missedBelnorenDto != null) {
            activityBookingBinding.missedShuttleLayout.missedText.setText(missedBelnorenDto.getText());
            activityBookingBinding.missedShuttleLayout.missedBelnorenYesText
                    .setText(missedBelnorenDto.getMissedActionText());
            activityBookingBinding.missedShuttleLayout.missedBelnorenNoText
                    .setText(missedBelnorenDto.getNotMissedActionText());
            activityBookingBinding.bookingMissedBelnorenOverlay.setVisibility(View.VISIBLE);
            AnimationUtils.expand(activityBookingBinding.missedShuttleLayout.missedLayout, 300);
            if (getButler() != null) {
                getButler().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loader, then hands the current activeBooking and the "Home" source to
     * BookingUiUtility.
     */
    void showMissedBelnorenPopup() {
        displayLoader(true);
        BookingUiUtility.showMissedBelnorenPopup(this, activeBooking, "Home");
    }

    /**
     * Shown only when the action text and message are present. Dismissing it brings back the
     * butler hidden by showMissedBelnorenLayout.
     */
    void showNotMissedPopup() {
        if (missedBelnorenDto != null
                && !TextUtils.isEmpty(missedBelnorenDto.getNotMissedActionText())
                && !TextUtils.isEmpty(missedBelnorenDto.getNotMissedPopupMessage())
                && !TextUtils.isEmpty(missedBelnorenDto.getNotMissedActionText())) {
            new AlertDialog.Builder(this).setTitle(missedBelnorenDto.getNotMissedPopupTitle())
                    .setMessage(missedBelnorenDto.getNotMissedPopupMessage())
                    .setPositiveButton(missedBelnorenDto.getNotMissedPopupAction(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (getButler() != null) {
                                getButler().setVisibility(View.VISIBLE);
                            }
                        }
                    }).show();
        }
    }

    /**
     * The cached JSON is parsed with a TypeToken for List<DrawerMenuItem>, which Gson fills as an
     * ArrayList, so the cast holds. Parse failures are recorded with Crashlytics and leave the
     * previous list in place.
     */
    private void refreshNavigationDrawerViewsWithCache() {
        try {
            String data = DrawerItemStoreHelper.retrieveNavigationDrawerData(this);
            if (!TextUtils.isEmpty(data)) {
                drawerMenuItemArrayList = (ArrayList<DrawerMenuItem>) gson.fromJson(data,
                        new TypeToken<List<DrawerMenuItem>>() {
                        }.getType());
            }
            setupDrawer(drawerMenuItemArrayList);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * The title argument is "" while the service is reported as shut down, and null otherwise.
     */
    void setupDrawer(List<DrawerMenuItem> drawerMenuItems) {
        initToolbarWithDrawer(BelnorenShutDownHelper.INSTANCE.isBelnorenShutDown() ? "" : null, drawerMenuItems);
    }

    private void showOfferInfo(FeatureInfoDto featureInfoDto, String offerId) {
        FeatureInfoDialogFragment dialogFragment = FeatureInfoDialogFragment.getInstance(featureInfoDto, offerId);
        dialogFragment.show(getSupportFragmentManager(), "Tag_OfferInfo");
    }

    /**
     * Shows the loader and fetches the offer. The dialog opens only when the response has a
     * non-empty title and at least one info point. Failures are ignored.
     */
    private void getOfferInfo(String offerId) {
        displayLoader(true);
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        getCompositeSubscriptions()
                .add(bookingService.getOfferInfo(offerId).compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric<FeatureInfoDto>() {
                            @Override
                            public void onSuccess(FeatureInfoDto featureInfoDto, String bookingId, String signature) {
                                showOfferInfoIfValid(featureInfoDto, bookingId);
                            }

                            private void showOfferInfoIfValid(FeatureInfoDto featureInfoDto, String bookingId) {
                                if (featureInfoDto != null && !TextUtils.isEmpty(featureInfoDto.title)
                                        && featureInfoDto.infoPoints.size() > 0) {
                                    showOfferInfo(featureInfoDto, offerId);
                                }
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {

                            }
                        }));
    }

    /**
     * An open butler takes the back press first. Otherwise the first press shows a toast and opens
     * a 2000 ms window. For example, a second press at 1500 ms exits, while one at 2500 ms shows
     * the toast again.
     */
    @Override
    public void onBackPressed() {
        if (getButler() != null && getButler().isOpened()) {
            getButler().close(true);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    /**
     * Called when the fragment reports a successful load, so a previous error layout goes away.
     */
    void hideEmptyFeed() {
        if (activityBookingBinding.bookingEmptyFeedLayout.getVisibility() == View.VISIBLE) {
            activityBookingBinding.bookingEmptyFeedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Last ETA text applied to the card, in the same priority order used for display.
     */
    String etaText;

    /**
     * Requires activeBooking and its allocatedVehicle to be set. It copies the tracking result
     * onto them, moves the boarding status forward, and writes the booking to both tables. The
     * last-update text follows the same order as the card: distance text, then time text, then the
     * formatted eta above 0.
     */
    private void updateEtaDetailsInDb(BelnorenTracking belnorenTracking) {
        boolean showBoardedPromo = false, showDeboardedFeedback = false;
        activeBooking.etaLastUpdateTime = System.currentTimeMillis();
        if (belnorenTracking.isShowDistance() && !TextUtils.isEmpty(belnorenTracking.getDistanceText())) {
            activeBooking.etaLastUpdateText = belnorenTracking.getDistanceText();
        } else if (!TextUtils.isEmpty(belnorenTracking.getTimeText())) {
            activeBooking.etaLastUpdateText = belnorenTracking.getTimeText();
        } else if (belnorenTracking.getEta() > 0) {
            String etaForActiveSlots = DateTimeUtils.getEtaForActiveSlots(belnorenTracking.getEta());
            activeBooking.etaLastUpdateText = etaForActiveSlots;
        }
        // A null boarded flag counts as not boarded. With no status yet, the status becomes
        // BOARDING_DETECTED, and the Intercom event, the board log and stopping the ETA bubble
        // run. A status below USER_BOARDED also becomes BOARDING_DETECTED, but those three steps
        // run only when the previous status was NOT_BOARDED. A status below USER_DE_BOARDED moves
        // to DE_BOARDING_DETECTED only when the tracking reports deboarding.
        if (belnorenTracking.isBoarded() != null && belnorenTracking.isBoarded()) {
            if (activeBooking.boardingStatus == null) {
                activeBooking.boardingStatus = Constants.USER_BOARDING_DETECTED;
                showBoardedPromo = true;
                logIntercomBoardingEvent(activeBooking);
                logBelnorenBoardedEvent(activeBooking);
                EtaBubbleService.stop(this);
            } else if (activeBooking.boardingStatus < Constants.USER_BOARDED) {
                showBoardedPromo = true;
                if (Constants.USER_NOT_BOARDED.equals(activeBooking.boardingStatus)) {
                    logIntercomBoardingEvent(activeBooking);
                    logBelnorenBoardedEvent(activeBooking);
                    EtaBubbleService.stop(this);
                }
                activeBooking.boardingStatus = Constants.USER_BOARDING_DETECTED;
            } else if (activeBooking.boardingStatus < Constants.USER_DE_BOARDED) {
                if (belnorenTracking.isDeboarded() != null && belnorenTracking.isDeboarded()) {
                    // deboarding detected update in db
                    if (Constants.USER_BOARDING_DETECTED.equals(activeBooking.boardingStatus))
                        logBelnorenDeboardedEvent(activeBooking);
                    activeBooking.boardingStatus = Constants.USER_DE_BOARDING_DETECTED;
                    showDeboardedFeedback = true;
                }
            }
        }

        activeBooking.etaTime = belnorenTracking.getEta();
        activeBooking.allowCancellation = belnorenTracking.isCancellationAllowed();
        activeBooking.allowReschedule = belnorenTracking.isRescheduleAllowed();
        activeBooking.isBoarded = belnorenTracking.isBoarded();
        activeBooking.expiry = belnorenTracking.getExpiry();
        activeBooking.pollFrequency = belnorenTracking.getPollFrequency();
        activeBooking.allocatedVehicle.vehicleNumber = belnorenTracking.getVehicleNumber();
        activeBooking.allocatedVehicle.vehicleName = belnorenTracking.getVehicleName();
        activeBooking.allocatedVehicle.deboarded = belnorenTracking.isDeboarded();
        // The first vehicle number seen becomes the baseline. A later different number, for
        // example a baseline ending 1234 and a new one ending 5678, marks the change as DETECTED
        // and schedules the popup on the main thread.
        if (activeBooking.oldVehicleNumber != null) {
            if (!activeBooking.oldVehicleNumber.equals(activeBooking.allocatedVehicle.vehicleNumber)) {
                activeBooking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_DETECTED;
                Utils.runOnMainThread(() -> showVehicleStatusUpdatedPopup());
            }
        } else {
            activeBooking.oldVehicleNumber = activeBooking.allocatedVehicle.vehicleNumber;
        }
        boolean finalShowBoardedPromo = showBoardedPromo;
        boolean finalShowDeboardedFeedback = showDeboardedFeedback;
        // The boarding or deboarding sticky event is posted only after the allocation row is
        // written. At most one of the two flags can be set per call, because they come from
        // exclusive branches above.
        BookingAllocationsTable.init(this).insertOrUpdateBooking(activeBooking).subscribe(booking -> {
            if (finalShowBoardedPromo) {
                EventBus.getDefault().postSticky(new EventBoardingDetected(activeBooking.bookingId));
                Log.d(TAG, "Boarding Detected bookingId " + activeBooking.bookingId);
            } else if (finalShowDeboardedFeedback) {
                EventBus.getDefault().postSticky(new EventDeboardingDetected(activeBooking.bookingId));
                Log.d(TAG, "Deboarding Detected bookingId " + activeBooking.bookingId);
            }
        }, e -> {

        });
        BookingsTable.init(this).insertOrUpdateBooking(activeBooking).subscribe();

    }

    /**
     * Shown only before boarding, where a null flag counts as not boarded. The new number then
     * becomes the baseline and the status becomes SHOWN, so the same change does not open the
     * popup again.
     */
    private void showVehicleStatusUpdatedPopup() {
        if (activeBooking.isBoarded == null || !activeBooking.isBoarded) {
            Popup.showVehicleStatusUpdatedDialog(this, activeBooking.allocatedVehicle.vehicleNumber,
                    activeBooking.etaTime, activeBooking.pickupName);

            Log.d(TAG, "vehicle update popup shown, vehicle number " + activeBooking.allocatedVehicle.vehicleNumber
                    + " old vehicle number " + activeBooking.oldVehicleNumber);
            activeBooking.oldVehicleNumber = activeBooking.allocatedVehicle.vehicleNumber;
            activeBooking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_SHOWN;
            BookingHelper.updateVehicleStatus(BookingActivity.this, activeBooking);
        }
    }

    /**
     * Reloads the latest booking and makes it activeBooking even when its id differs. The popup
     * opens only if the ids match and the status is still DETECTED. The sticky event is removed
     * right away, before the asynchronous read finishes.
     */
    public void onEvent(EventVehicleUpdateDetected eventVehicleUpdateDetected) {
        getCompositeSubscriptions().add(BookingsTable.init(this).getLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(booking -> {
            activeBooking = booking;
            if (eventVehicleUpdateDetected.bookingId.equals(booking.bookingId)) {
                if (activeBooking.vehicleUpdateStatus != null && activeBooking.vehicleUpdateStatus.equals(Constants.VEHICLE_NUMBER_UPDATE_DETECTED)) {
                    showVehicleStatusUpdatedPopup();
                }
            }
        }, error ->{

        }));
        EventBus.getDefault().removeStickyEvent(eventVehicleUpdateDetected);
    }

    public void logEtaBubbleRemovedBreadcrumb(String bookingId) {
        try {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("Booking_Id", bookingId);
            properties.put("Screen_Title", "Home");
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Eta Bubble Removed", properties,
                    "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logEtaBubbleShownBreadcrumb(String bookingId, boolean shownAutomatically) {
        try {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("Booking_Id", bookingId);
            // The Mode property is "Auto" for openings triggered by the app and "Manual"
            // otherwise.
            properties.put("Mode", shownAutomatically ? "Auto" : "Manual");
            properties.put("Screen_Title", "Home");
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Eta Bubble Shown", properties,
                    "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the butler menu button visible and shows the loader. A valid cached config skips the
     * network. Otherwise the fetched config is stored with the current time. In every shown path
     * the loader is hidden and the helper is initialised for "Home", even when the fetch fails.
     */
    void loadButlerConfig() {
        Log.d("Butler", "Home getButlerConfig");
        if (getButler() != null) {
            getButler().hideMenuButton(false);
        }
        setLoaderVisible(true);

        if (Butler.isCachedButlerConfigValid(getApplicationContext())) {
            setLoaderVisible(false);
            initHelperWithUnreadConversationListener(BookingActivity.this, "Home");
            return;
        }
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions()
                .add(userService.getButlerData().compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<ButlerConfigDTO>() {
                            @Override
                            public void onSuccess(ButlerConfigDTO config, String bookingId) {
                                Butler.updateButlerData(config, System.currentTimeMillis());
                                setLoaderVisible(false);
                                initHelperWithUnreadConversationListener(BookingActivity.this, "Home");
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                setLoaderVisible(false);
                                initHelperWithUnreadConversationListener(BookingActivity.this, "Home");
                            }
                        }));
    }

    /**
     * Looks only at the first DTO, and only when it lists at least one action. When title, message
     * and action text are all present, a popup asks first. Otherwise the action starts at once.
     * The DTO is serialised to JSON so the next screen receives it as a string extra. The loader
     * is hidden on success and on failure.
     */
    public void checkForPendingAction(String source) {
        displayLoader(true);
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        bookingService.getPendingActions(source).compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List<PendingActionsDTO>>() {
                    @Override
                    public void onSuccess(List<PendingActionsDTO> pendingActionsDTOS, String bookingId) {
                        if (pendingActionsDTOS != null && pendingActionsDTOS.size() > 0) {
                            PendingActionsDTO dto = pendingActionsDTOS.get(0);
                            List<String> pendingActions = dto.pendingActions;
                            if (pendingActions != null && pendingActions.size() > 0) {
                                String pendingRidesData = GsonFactory.getInstance().toJson(dto);
                                if (!TextUtils.isEmpty(dto.title) && !TextUtils.isEmpty(dto.message) && !TextUtils.isEmpty(dto.actionText)) {
                                    Popup.showPendingActionsPopup(BookingActivity.this, dto.title, dto.message, dto.actionText, view -> openPendingAction(dto, pendingActions, pendingRidesData, source, view));
                                } else {
                                    handlePendingActions(dto, pendingActions, pendingRidesData, source);
                                }
                            }
                        }
                        displayLoader(false);
                    }

                    private void openPendingAction(PendingActionsDTO dto, List<String> pendingActions, String pendingRidesData, String source, View view) {
                        handlePendingActions(dto, pendingActions, pendingRidesData, source);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                    }
                });
    }

    /**
     * Priority order is TRIP_FEEDBACK, then POST_PAYMENT, then booking payment or subscription.
     * For example, ["POST_PAYMENT","TRIP_FEEDBACK"] opens the feedback screen. The POST_PAYMENT
     * branch parses the JSON back to read the booking id and place names. Unknown actions open
     * nothing.
     */
    void handlePendingActions(PendingActionsDTO pendingActionsDTO, List<String> pendingActions, String pendingRidesData, String source) {
        if (pendingActions.contains("TRIP_FEEDBACK")) {
            Intent tripFeedBackIntent = new Intent(this, RideRatingActivity.class);
            tripFeedBackIntent.putExtra("key_pending_action", pendingRidesData);
            tripFeedBackIntent.putExtra("flow", "Home");
            startActivity(tripFeedBackIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("POST_PAYMENT")) {
            PendingActionsDTO pendingRidesDto = GsonFactory.getInstance().fromJson(pendingRidesData, PendingActionsDTO.class);
            Intent postPaymentIntent = PostPayRideActivity.getStartIntent(this, pendingRidesDto.pendingPaymentBookingId,
                    pendingRidesDto.fromName, pendingRidesDto.toName, "Home");
            startActivity(postPaymentIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("BOOKING_PAYMENT") || pendingActions.contains("SUBSCRIPTION_RENEW")
                || pendingActions.contains("SUBSCRIPTION_NEW")) {
            Intent intent = PostPaymentActivity.getPostPaymentIntent(this, pendingRidesData, source, "Home");
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * Without a loaded activeBooking, the status set by the buttons is not written anywhere.
     */
    public void updateMissedBelnorenStatusInDb() {
        if (activeBooking != null) {
            activeBooking.missedBelnorenStatus = missedBelnorenStatus;
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).insertOrUpdateBooking(activeBooking).subscribe());
        }
    }

    /**
     * The breadcrumb is recorded only when a running service was actually stopped.
     */
    void removeEtaBubble(Booking booking) {
        Log.d("ETABubble", "RemoveEtaBubble booking id " + booking.bookingId);
        if (Utils.isServiceRunning(this, EtaBubbleService.class)) {
            stopService(new Intent(this, EtaBubbleService.class));
            Log.d("ETABubble", "RemoveEtaBubble booking id " + booking.bookingId + " stopping service");
            logEtaBubbleRemovedBreadcrumb(booking.bookingId);
        }
    }

    /**
     * Starts the ETA bubble service for this booking. If the service is already running, it is
     * stopped and started again here, so the bubble always carries the given
     * booking id.
     */
    void showEtaBubble(boolean openedAutomatically, Booking booking) {
        // The ETA_Bubble_Opened analytics event is logged only on a fresh start. The restart
        // branch records only the shown breadcrumb. Reading allocatedVehicle happens inside the
        // try, so an error there skips only the analytics.
        if (!Utils.isServiceRunning(this, EtaBubbleService.class)) {
            Intent etaServiceIntent = new Intent(BookingActivity.this, EtaBubbleService.class);
            etaServiceIntent.putExtra("booking_id", booking.bookingId);
            startService(etaServiceIntent);
            try {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Booking_Pickup", booking.pickupName);
                properties.put("Booking_Pickup_Id", booking.pickupId);
                properties.put("Booking_Id", booking.bookingId);
                properties.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
                properties.put("ETA", booking.etaTime);
                properties.put("Mode", openedAutomatically ? "Auto" : "Manual");
                AnalyticsLogger.getInstance(this).logFirebaseEvent("ETA_Bubble_Opened", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logEtaBubbleShownBreadcrumb(booking.bookingId, openedAutomatically);
        } else {
            Log.d("ETABubble", "RemoveEtaBubble in showBubble due to service already running booking id " + booking.bookingId);
            removeEtaBubble(booking);
            Log.d("ETABubble", "ShowEtaBubble in showBubble after stopping service booking id " + booking.bookingId);
            Intent etaServiceIntent = new Intent(BookingActivity.this, EtaBubbleService.class);
            etaServiceIntent.putExtra("booking_id", booking.bookingId);
            startService(etaServiceIntent);
            logEtaBubbleShownBreadcrumb(booking.bookingId, openedAutomatically);
        }
    }

    /**
     * Reads the latest non-null booking, makes it activeBooking, and requests its tracking details
     * with both coordinate arguments at 0.0. On success the result is persisted, then any older
     * ETA sticky is replaced by a new EventEtaFetched, which repaints the active-ride card. A
     * failure is only logged.
     */
    void trackBelnorenCall() {
        getCompositeSubscriptions()
                .add(BookingsTable.init(this).getLatest()
                        .filter(booking -> booking != null)
                        .flatMap(booking -> {
                            activeBooking = booking;
                            BookingService bookingService = HttpServiceGenerator.generateReactive(this,
                                    BookingService.class);
                            Double latLng = 0.0;
                            return bookingService
                                    .getTrackingDetails(booking.bookingId, latLng, latLng, "TrackBelnoren");
                        }).subscribe(new ApiSubscriber<BelnorenTracking>() {
                            @Override
                            public void onSuccess(BelnorenTracking belnorenTracking, String signature) {
                                updateEtaDetailsInDb(belnorenTracking);
                                EventBus.getDefault().removeStickyEvent(EventEtaFetched.class);
                                EventBus.getDefault().postSticky(new EventEtaFetched(activeBooking.bookingId, belnorenTracking));
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                Log.d("etaService", "failed");
                            }
                        }));
    }

    void revalidateUser() {
        SecurityUtil.reValidateUser(this);
    }

    /**
     * Needs homeController, which the fragment sets through setHomeFragmentController. The loader
     * is hidden right after the request is sent. Completion is reported back through the observers
     * registered there.
     */
    private void checkForFeed() {
        // Ask the home fragment to reload its feeds.
        homeController.refreshFeeds();
        activityBookingBinding.bookingSwipeRefresh.setEnabled(false);
        displayLoader(false);
    }

    /**
     * Reusing the fragment already in R.id.container avoids adding a second HomeFragment when the
     * activity is recreated.
     */
    private void showFragment() {
        findViewById(R.id.homeDoodle).setVisibility(View.GONE);
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (homeFragment == null) {
            homeFragment = HomeFragment.Companion.createInstance();
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment)
                    .commit();
        }
    }

    /**
     * Search-bar placeholder text comes from the fragment. Each successful load clears the
     * empty-feed layout and schedules the FTUX. Failures are passed to showEmptyFeedError.
     */
    @Override
    public void setHomeFragmentController(@NotNull HomeFragment.HomeFragmentController controller) {
        this.homeController = controller;
        this.homeController.observeSearchPlaceholder(data -> {
            activityBookingBinding.bookingSearchBar.setText(data);
        });
        this.homeController.observeSuccess(data -> {
            //on page load completed
            hideEmptyFeed();
            handleFtux();
        });
        this.homeController.observeFailure(this::showEmptyFeedError);
    }

    @Override
    public ActionClickHandler getClickHandler() {
        // Returns a new handler on every call.
        return new ActionClickHandlerImpl(this);
    }

    @Nullable
    public View getSelectedPage() {
        // Relies on homeFragment having been set by showFragment during onCreate.
        return homeFragment.getSelectedPage();
    }

    @Override
    public void refresh() {
        checkForFeed();
    }

    /**
     * The premium-slot FTUX replaces the normal queue once, when the intent asked for it. After
     * that the flag is false and the queue built by handleFtux is shown.
     */
    private void showFtux() {
        if (showPremiumFtue) {
            PremiumSlotFtux premiumSlotFtux = new PremiumSlotFtux(this);
            premiumSlotFtux.show(BookingActivity.this, FTUX_DELAY);
            showPremiumFtue = false;
        } else {
            ftuxHandler.show(FTUX_DELAY);
        }
    }

    /**
     * Runs after FTUX_DELAY. The handler is created once and cleared on later calls, so repeated
     * feed successes do not stack duplicate FTUX entries. The search FTUX is queued before the
     * premium-slot one.
     */
    private void handleFtux() {
        new Handler().postDelayed(() -> {
            if (ftuxHandler == null) {
                ftuxHandler = new FtuxHandler(this, false, 1);
            } else {
                ftuxHandler.clear();
            }
            List<SearchFtuxScreenObject> searchScreenObject = SearchFtuxUtilsKt.getScreenObject(this);
            ftuxHandler.addFtux(new SearchFtux(this, searchScreenObject));
            ftuxHandler.addFtux(new PremiumSlotFtux(this));
            showFtux();
        }, FTUX_DELAY);
    }

    /**
     * Timeout and no-internet codes show the no-connection art. SOMETHING_WENT_WRONG and any other
     * code show the sad art with the home message. Only unknown codes use the server's own message
     * as the title.
     */
    void showEmptyFeedError(ErrorData errorData) {
        runOnUiThread(() -> {
            String title;
            String message;
            switch (errorData.getCode()) {
                case "REQUEST_TIMED_OUT":
                    title = ErrorMessages.EMPTY_FEED_REQUEST_TIMED_OUT_TITLE;
                    message = ErrorMessages.REQUEST_TIMED_OUT;
                    activityBookingBinding.bookingEmptyFeedIcon.setImageResource(R.drawable.art_no_connection);
                    break;
                case "NO_INTERNET":
                    title = ErrorMessages.EMPTY_FEED_NETWORK_ISSUE_TITLE;
                    message = ErrorMessages.NETWORK_ISSUE;
                    activityBookingBinding.bookingEmptyFeedIcon.setImageResource(R.drawable.art_no_connection);
                    break;
                case "SOMETHING_WENT_WRONG":
                    title = ErrorMessages.EMPTY_FEED_GENERIC_TITLE;
                    message = ErrorMessages.EMPTY_FEED_HOME_MESSAGE;
                    activityBookingBinding.bookingEmptyFeedIcon.setImageResource(R.drawable.ic_belnoren_sad);
                    break;
                default:
                    title = errorData.getMessage();
                    message = ErrorMessages.EMPTY_FEED_HOME_MESSAGE;
                    activityBookingBinding.bookingEmptyFeedIcon.setImageResource(R.drawable.ic_belnoren_sad);
            }
            activityBookingBinding.bookingEmptyFeedTitle.setText(title);
            activityBookingBinding.bookingEmptyFeedMessage.setText(message);
            activityBookingBinding.bookingEmptyFeedLayout.setVisibility(View.VISIBLE);
        });
    }



    /**
     * The denial reason is written into BookingState's accuracy, the same field refreshLocation
     * fills with -1.0 or -2.0.
     */
    public void onEvent(EventLocationLoggingDenied eventLocationLoggingDenied) {
        Log.d("LocationLoggingService", "EventLocationLoggingDenied reason = " + eventLocationLoggingDenied.reason);
        BookingState.getInstance(BookingActivity.this).setAccuracy(eventLocationLoggingDenied.reason);
    }

    /**
     * The coupon code is added only when the booking has one. Any exception while building or
     * sending the event is printed and ignored.
     */
    private void logIntercomBoardingEvent(Booking booking) {
        try {
            Map<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("From", booking.fromName);
            eventProperties.put("To", booking.toName);
            eventProperties.put("Route ID", booking.routeId);
            if (booking.couponName != null) {
                eventProperties.put("Coupon Code", booking.couponName);
            }
            AnalyticsLogger.getInstance(this).logIntercomEvent("Boarding", eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logLocationSelectedBreadcrumb(String msg, double lat, double lng, String addr) {
        try {
            Map<String, String> extras = new HashMap<>();
            extras.put("Latitude", String.valueOf(lat));
            extras.put("Longitude", String.valueOf(lng));
            extras.put("Location_Name", addr);
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb(msg, extras,
                    "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button event also carries the FROM and TO names currently stored in BookingState.
     */
    private void logButtonPressedEventFirebase(String button_name) {
        try {
            HashMap<String, Object> fbProperties = new HashMap<>();
            fbProperties.put("Screen_Title", "Home");
            fbProperties.put("Button_Name", button_name);
            fbProperties.put("From_Location_Entered", BookingState.getInstance(this).getFromName());
            fbProperties.put("To_Location_Entered", BookingState.getInstance(this).getToName());
            AnalyticsLogger.getInstance(this).logFirebaseEvent("Button_Pressed", fbProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
