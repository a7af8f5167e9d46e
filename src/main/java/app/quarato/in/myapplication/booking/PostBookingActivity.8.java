package app.quarato.in.myapplication.booking;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.network.GarmevelSoundManager;
import app.quarato.in.service.WearDataService;
import app.quarato.in.ui.HorizontalSwipeTouchListener;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventRefreshBooking;
import app.quarato.in.v2.helpers.BoardingHelper;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.PreferenceUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Tracking screen for one booking. It needs a "key_booking" JSON extra that parses to a Booking
 * with a non-empty bookingId, and closes itself otherwise. It also keeps an optional Wearable API
 * client connected while open.
 */
public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    private boolean isActiveRide;
    private Booking booking;
    private String bookingId;
    private boolean deeplinkCancel;
    private boolean deeplinkReschedule;
    private boolean isTrafficEnabled;
    private boolean actionsListOpen;

    private long detailsPollFrequency = 60L;
    private int height, width;
    private int notifyUser = -1;
    private int bottomContainerHeight;

    private LocationManager locationManager;
    private BoardingHelper boardingHelper;
    private GoogleApiClient mGoogleApiClient;
    private SupportMapFragment mapFragment;

    private FrameLayout parentView;
    private LinearLayout bottomInfoContainer;
    private RelativeLayout mapContainer;

    private ImageView refocusBtn;

    private View optionsExpandedOverlay;
    private LinearLayout mapButtonsView;


    private LinearLayout garmevelContainer;
    private ImageView garmevelIcon;
    private RelativeLayout garmevelIdContainer;
    private ImageView garmevelIdOverlayCloseBtn;
    private TextView garmevelIdView;

    private FrameLayout protipContainer;
    private ProgressBar protipProgressBar;
    private TextView proTipTextView;
    private ImageView proTipCancel;

    private LinearLayout errorWarningContainer;
    private ImageView errorWarningIcon;
    private ImageView errorWarningActionIcon;
    private TextView errorWarningText;

    private LinearLayout etaVehicleInfoContainer;
    private LinearLayout vehicleInfoContainer;
    private TextView belnorenNumberView;
    private TextView belnorenTypeView;
    private TextView etaTextView;
    private TextView noBelnorenNumberView;
    private TextView noBelnorenNumberInfoView;
    private View etaVehicleInfoSeparator;
    private LinearLayout etaContainer;
    private LinearLayout etaGroup;
    private TextView etaValueView;
    private TextView etaUnitView;
    private TextView etaLabelText;

    private LinearLayout postBoardingInfoContainer;
    private TextView dropLocationText;
    private TextView postBoardingInfoText;

    private RecyclerView actionsRecyclerView;
    private LinearLayout actionsContainer;
    private ImageView optionsChevron;
    private MenuActionsAdapter menuActionsAdapter;
    private List<TrackBelnorenActionDTO> menuActionsList;

    private ImageView sosButton;
    private ImageView refreshIcon;
    private LinearLayout refreshLayout;

    private ImageView customBack;

    private AudioManager audioManager;

    private RelativeLayout missedBelnorenContainer;
    private View missedBelnorenOverlay;
    private TextView missedBelnorenYesText, missedBelnorenNoText, missedBelnorenText;
    private int oneDp;
    private MissedBelnorenDTO missedBelnorenDTO;
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;

    private FrameLayout deboardingParent;

    private ConstraintLayout swipeDeboardContainer;
    private Group swipeDeboardConstraintGroup;

    private TextView deboardingIdText;
    private TextView swipeDeboardingIdText;
    private TextView swipeDeboardLabelText;
    private TextView bookingIdText;
    private TextView swipeDeboardActionText;

    private ImageView swipeDeboardArrow1;
    private ImageView swipeDeboardArrow2;
    private ImageView swipeDeboardArrow3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_booking);
        initHelper(this, "Post_Booking");

        Intent intent = getIntent();
        // The screen width in pixels is kept for the swipe-to-deboard listener.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        height = size.y;
        width = size.x;

        oneDp = getResources().getDimensionPixelSize(R.dimen.one_dimen_pixel);
        // Fixed 53dp in pixels. For example, if one_dimen_pixel resolves to 3 px, this is 159 px.
        bottomContainerHeight = 53 * oneDp;

        // Integer division by 1000 replaces the 60 default. For example, a config value of 30000
        // gives 30, and anything below 1000 becomes 0.
        detailsPollFrequency = AppConfig.getInstance().getBookingDetailsFreq() / 1000;

        isActiveRide = intent.getBooleanExtra("key_is_active", false);
        String bookingString = intent.getStringExtra("key_booking");
        if (!TextUtils.isEmpty(bookingString)) {
            booking = GsonFactory.getInstance().fromJson(bookingString, Booking.class);
            // bookingId is taken only from a parsed booking with a non-empty id. A blank or
            // unparsable extra leaves it null, and the check below closes the screen.
            if (booking != null && !TextUtils.isEmpty(booking.bookingId))
                bookingId = booking.bookingId;
        }
        deeplinkCancel = intent.getBooleanExtra("cancel", false);
        deeplinkReschedule  = intent.getBooleanExtra("reschedule", false);
        // Finishing here skips every view lookup below, so all view fields stay null. onDestroy
        // still runs afterwards and must only touch fields that are guarded or inside its try
        // block.
        if (bookingId == null || booking == null) {
            Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
            finish();
            return;
        }

        locationManager = new LocationManager(this);


        parentView = findViewById(R.id.pb_parent);
        refocusBtn = findViewById(R.id.pb_refocus_map_btn);

        optionsExpandedOverlay = findViewById(R.id.pb_black_overlay);

        garmevelIdContainer = findViewById(R.id.pb_chirp_id_overlay);
        garmevelIdOverlayCloseBtn = findViewById(R.id.pb_chirp_id_overlay_close);
        garmevelIdView = findViewById(R.id.pb_chirp_id);

        garmevelContainer = findViewById(R.id.pb_chirp_container);
        garmevelIcon = findViewById(R.id.pb_chirp_icon);

        bottomInfoContainer = findViewById(R.id.pb_bottom_container);
        protipContainer = findViewById(R.id.pb_pro_tip_container);
        protipProgressBar = findViewById(R.id.pb_protip_progress);
        proTipTextView = findViewById(R.id.pb_pro_tip);
        proTipCancel = findViewById(R.id.pb_cancel_pro_tip);
        errorWarningContainer = findViewById(R.id.pb_warning_error_container);
        errorWarningIcon = findViewById(R.id.pb_warning_error_left_icon);
        errorWarningActionIcon = findViewById(R.id.pb_warning_error_right_icon);
        errorWarningText = findViewById(R.id.pb_warning_error_text);

        etaVehicleInfoContainer = findViewById(R.id.pb_eta_vehicle_info_container);
        vehicleInfoContainer = findViewById(R.id.pb_vehicle_info_container);
        belnorenNumberView = findViewById(R.id.pb_vehicle_number);
        belnorenTypeView = findViewById(R.id.pb_vehicle_name);
        etaTextView = findViewById(R.id.pb_eta_text);
        noBelnorenNumberView = findViewById(R.id.pb_no_vehicle_no_text);
        noBelnorenNumberInfoView = findViewById(R.id.pb_no_vehicle_text);
        etaVehicleInfoSeparator = findViewById(R.id.pb_vehicle_eta_separator);
        etaContainer = findViewById(R.id.pb_eta_container);
        etaGroup = findViewById(R.id.pb_eta_group);
        etaValueView = findViewById(R.id.pb_eta_value);
        etaUnitView = findViewById(R.id.pb_eta_unit);
        etaLabelText = findViewById(R.id.pb_eta_label);

        postBoardingInfoContainer = findViewById(R.id.pb_post_boarding_container);
        dropLocationText = findViewById(R.id.pb_drop_location);
        postBoardingInfoText = findViewById(R.id.pb_drop_time_info);

        actionsRecyclerView = findViewById(R.id.pb_options_list);
        actionsContainer = findViewById(R.id.pb_actions_container);
        optionsChevron = findViewById(R.id.pb_options_chevron);
        customBack = findViewById(R.id.pb_custom_back);
        missedBelnorenOverlay = findViewById(R.id.pb_missed_belnoren_overlay);
        sosButton = findViewById(R.id.pb_sos_btn);
        refreshIcon = findViewById(R.id.pb_refresh_btn);
        refreshLayout = findViewById(R.id.pb_refresh_layout);

        mapButtonsView = findViewById(R.id.map_buttons_view);

        deboardingParent = findViewById(R.id.pb_deboarding_parent);

        swipeDeboardContainer = findViewById(R.id.pb_swipe_deboard_container);
        bookingIdText = findViewById(R.id.pb_bookingid_text);
        swipeDeboardActionText = findViewById(R.id.pb_swipe_deboard_action);
        swipeDeboardLabelText = findViewById(R.id.pb_swipe_deboard_label);
        swipeDeboardingIdText = findViewById(R.id.pb_swipe_deboard_id);
        deboardingIdText = findViewById(R.id.pb_deboard_id);
        swipeDeboardConstraintGroup = findViewById(R.id.pb_deboard_id_with_swipe_action_group);
        swipeDeboardArrow1 = findViewById(R.id.pb_swipe_arrow_1);
        swipeDeboardArrow2 = findViewById(R.id.pb_swipe_arrow_2);
        swipeDeboardArrow3 = findViewById(R.id.pb_swipe_arrow_3);

        setCustomBack();

        // The key is read exactly as spelled. Traffic defaults to on when the preference was never
        // written.
        isTrafficEnabled = PreferenceUtils.getBooleanPrefs(this, "is_traffice_enabled", true);

        boardingHelper = new BoardingHelper();

        notifyUser = -1;

        mapContainer = findViewById(R.id.pb_map_container);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.pb_map);

        // For an active ride the booking is reloaded from BookingsTable, and initializeScreen is
        // not called here. observeOn delivers both callbacks on the main thread.
        if (isActiveRide) {
            PostBookingActivity activity = this;
            getCompositeSubscriptions().add(BookingsTable.init(this)
                    .getBookingDetails(bookingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (Booking result) -> activity.onBookingDetailsLoaded(result),
                            (Throwable throwable) -> activity.onBookingDetailsError(throwable)
                    ));
        } else {
            initializeScreen();
        }

        // A maps initialization failure is recorded but does not stop the screen from opening.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        PostBookingActivity activity = this;
        garmevelIdOverlayCloseBtn.setOnClickListener((view) -> activity.onGarmevelOverlayCloseClick(view));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        missedBelnorenContainer = findViewById(R.id.missed_layout);
        missedBelnorenText = findViewById(R.id.missed_text);
        missedBelnorenYesText = findViewById(R.id.missed_belnoren_yes_text);
        missedBelnorenNoText = findViewById(R.id.missed_belnoren_no_text);
        missedBelnorenYesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Yes handler uses logButtonPressedEvent, while the No handler uses
                // logButtonPressedEventFirebase.
                logButtonPressedEvent("Yes_Missed_Belnoren");
                missedBelnorenOverlay.setVisibility(View.GONE);
                AnimationUtils.collapse(missedBelnorenContainer, 300);
                // The field is set before updateMissedBelnorenStatusInDb because that call takes no
                // argument and can only see the new status through the field.
                missedBelnorenStatus = Constants.MISSED_BELNOREN_YES;
                updateMissedBelnorenStatusInDb();
                // Answering Yes always shows the missed popup.
                showMissedBelnorenPopup();
            }
        });

        missedBelnorenNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missedBelnorenOverlay.setVisibility(View.GONE);
                AnimationUtils.collapse(missedBelnorenContainer, 300);
                missedBelnorenStatus = Constants.MISSED_BELNOREN_NO;
                logButtonPressedEventFirebase("No_Missed_Belnoren");
                updateMissedBelnorenStatusInDb();
                // Answering No shows a popup only when a MissedBelnorenDTO is present and enables
                // it.
                if (missedBelnorenDTO != null && missedBelnorenDTO.isNotMissedPopupEnabled()) {
                    showNotMissedPopup();
                }
            }
        });

        try {
            // The client is built once and connected only if not already connected. Connection
            // results are only logged by the callbacks below.
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }
            if (!mGoogleApiClient.isConnected())
                mGoogleApiClient.connect();

            // If building or connecting the client throws, the WearDataService start is skipped
            // too, and the exception is only recorded.
            startService(new Intent(this, WearDataService.class));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The container follows the finger through setTranslationX. A completed swipe triggers
        // deboarding handling, and anything short of that resets the position.
        swipeDeboardContainer.setOnTouchListener(new HorizontalSwipeTouchListener(this, width, new HorizontalSwipeTouchListener.SwipeGestureCallback() {
            @Override
            public void onSwipe(float translationX) {
                swipeDeboardContainer.setTranslationX(translationX);
            }

            @Override
            public void onSwipeComplete(MotionEvent event) {
                handleSwipeComplete();
            }

            @Override
            public void onSwipeReset(MotionEvent event) {
                resetSwipeDeboardingContainerPosition();
            }
        }));

        findViewById(R.id.pb_suggest_reschedule_action).setOnClickListener((view) ->
                activity.onSuggestRescheduleClick(view)
        );
    }

    /**
     * Toggles the actions list. Opening hides the ID overlay and the map buttons, and closing
     * shows the map buttons again. actionsListOpen changes only after a transition actually runs.
     */
    public void onActionsChevronClick(View v) {

        if (actionsListOpen) {
            if (actionsRecyclerView != null) {
                AnimationUtils.collapse(actionsRecyclerView, 200, true);
                AnimationUtils.rotateArrow(optionsChevron, false);
                showOptionsExpandedOverlay(false);
                actionsListOpen = false;
                mapButtonsView.setVisibility(View.VISIBLE);
            }

        } else {
            // A null or empty actions list never opens, so the chevron does nothing.
            if (menuActionsList == null || menuActionsList.size() <= 0)
                return;
            // Opening also requires an adapter on both the field and the RecyclerView. Without
            // one, the state stays closed.
            if (menuActionsAdapter != null && actionsRecyclerView.getAdapter() != null) {
                garmevelIdContainer.setVisibility(View.GONE);
                AnimationUtils.expand(actionsRecyclerView, 200, true);
                AnimationUtils.rotateArrow(optionsChevron, true);
                showOptionsExpandedOverlay(true);
                mapButtonsView.setVisibility(View.GONE);
                actionsListOpen = true;
                logTrackBelnorenMenuOpenEvent();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 22: OK and CANCELED both retry the location lookup and feature assistance. Any
        // other result is ignored.
        switch (requestCode) {
            case 22: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        getCurrentLocation();
                        setUpFeatureAssistance();
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        getCurrentLocation();
                        setUpFeatureAssistance();
                        break;

                    }
                    default: {
                        break;
                    }
                }
                break;
            }

            case 100: {
                // Settings.canDrawOverlays exists only from API 23, so below that this result does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Check if the permission is granted or not.
                    if (Settings.canDrawOverlays(PostBookingActivity.this)) {
                        Log.d("ETABubble", "ShowEtaBubble in permission result booking id " + bookingId);
                        showEtaBubble(false);
                        menuActionsAdapter.updateEtaBubble(true);
                    }
                }
                break;
            }
        }

    }

    /**
     * Plays the chirp for the allocated vehicle and then shows the ID overlay. Any exception,
     * including a missing allocated vehicle, is only logged, and the overlay is not shown.
     */
    public void onChirpContainerClick(View view) {
        try {
            setAudioForGarmevel();

            playGarmevel(booking.allocatedVehicle.chirpId, bookingId, true);
            collapseActionAndShowGarmevelOverlay();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("onGarmevelContainerClick:" + e.toString());
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.v("PostBookingActivity", "onConnected called");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.v("PostBookingActivity", "onConnectionSuspended called");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.v("PostBookingActivity", "onConnectionFailed called");
    }


    @Override
    protected void onDestroy() {
        // The client is disconnected only if connected, and before super.onDestroy. It stays null
        // if onCreate returned early.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        try {
            // Only active rides started screen tracking and ETA tracking, so only they are cleared
            // here. bookingId may still be null after an early finish, and the try block catches
            // what follows.
            if (isActiveRide) {
                TrackingConfig.Companion.getInstance(getApplicationContext()).setTrackingScreenOpenForActiveBookingState(false);
                EtaTracker.getInstance(getApplicationContext()).cancelTracking(bookingId);
            }
            // The sound manager is ended only when the feature is enabled in config.
            if (AppConfig.getInstance().isGarmevelEnabled()) {
                GarmevelSoundManager.INSTANCE.end();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    /**
     * Events for other bookings are ignored. The id match is case-insensitive. Even for a matching
     * id, only an active ride replaces the booking, synchronously from the local table.
     */
    public void onEvent(EventRefreshBooking event) {
        if (bookingId != null && bookingId.equalsIgnoreCase(event.bookingId)) {
            if(isActiveRide)
            booking = BookingsTable.init(this).getBooking(bookingId);
        }
    }

}
