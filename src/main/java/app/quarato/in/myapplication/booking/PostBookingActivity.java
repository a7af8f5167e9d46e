/*
 * Runs a live trip screen for one booking. It shows the vehicle, the pickup or drop stop, the
 * route and the ETA on a Google map, and offers sound-based boarding, swipe deboarding, SOS,
 * sharing and a server-driven actions menu. onCreate reads the booking from the intent and binds
 * the views. For an active ride it first reloads the booking from BookingsTable; after that,
 * initializeScreen starts the map, polling, the menu, route drawing and location work. Inactive
 * rides poll tracking on RxJava intervals inside the activity. Active rides start EtaTracker and
 * apply updates that arrive as sticky EventBus events. Both paths feed updateBelnorenTracking,
 * which changes the shared booking object in place and redraws views and markers, while lifecycle
 * callbacks start and stop polling, location updates and the EventBus registration.
 */
package app.quarato.in.myapplication.booking;
import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Property;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.HelpActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.SosActivity;
import app.quarato.in.myapplication.routes.StopDetailsActivity;
import app.quarato.in.network.GarmevelSoundManager;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.service.WearDataService;
import app.quarato.in.ui.HorizontalSwipeTouchListener;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.MarkerFactory;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.db.BookingLocationsTable;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventBoardingDetected;
import app.quarato.in.v2.events.EventCurrentLocationDenied;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.events.EventDeboardingDetected;
import app.quarato.in.v2.events.EventDisplayLoader;
import app.quarato.in.v2.events.EventETAError;
import app.quarato.in.v2.events.EventEtaBubbleAdded;
import app.quarato.in.v2.events.EventEtaBubbleRemoved;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.events.EventRefreshBooking;
import app.quarato.in.v2.events.EventShowMissedBelnorenPopup;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.events.EventVehicleUpdateDetected;
import app.quarato.in.v2.helpers.AnimationEndListener;
import app.quarato.in.v2.helpers.BoardingHelper;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.booking.AllocatedVehicle;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.DeboardingInfoDTO;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v2.models.booking.GpsPrompt;
import app.quarato.in.v2.models.booking.GpsPromptCTA;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.SosAlertDTO;
import app.quarato.in.v2.models.booking.SosShareOptionsResponse;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import app.quarato.in.v2.models.booking.TrackBelnorenActionsResponseDTO;
import app.quarato.in.v2.models.routes.ResponseStopDetails;
import app.quarato.in.v2.models.routes.RouteLocationDTO;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.routes.StopLandmarkDto;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.network.services.SosService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.LatLngInterpolator;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.LocationUtils;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.PostBookingHelper;
import app.quarato.in.v2.utils.PreferenceUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v2.utils.appConfig.butler.PopupDataDTO;

import com.belnoren.location_pings.callbacks.LocationPingServiceCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import de.greenrobot.event.EventBus;
import io.sentry.Sentry;
import io.sentry.event.Breadcrumb;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;

import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own map-ready callback, Google API client connection listener and
 * deboarding-info-seen callback. The connection callbacks only write log lines.
 */
public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        DeboardingInfoDialogFragment.DeboardingInfoSeenCallback {

    /**
     * Action type strings that match the type values the menu adapter and its click listener
     * switch on. Those switches use string literals, so editing a constant here does not change
     * how a row behaves.
     */
    public static final String ACTION_TYPE_ETA_BUBBLE = "ETA_BUBBLE";
    public static final String ACTION_TYPE_LOCATE = "LOCATE";
    public static final String ACTION_TYPE_SHARE = "SHARE";
    public static final String ACTION_TYPE_TRAFFIC = "TRAFFIC";
    public static final String ACTION_TYPE_CANCEL_RESCHEDULE = "CANCEL/RESCHEDULE";
    public static final String ACTION_TYPE_CANCEL = "CANCEL";
    public static final String ACTION_TYPE_RESCHEDULE = "RESCHEDULE";
    public static final String ACTION_TYPE_CALL = "CALL";
    public static final String ACTION_TYPE_HELP = "HELP";

    /**
     * Log tag constant. Most Log calls in this class pass the literal class name or other tags
     * directly.
     */
    private static final String TAG = "PostBookingActivity";

    /**
     * Intent extra key for the booking JSON written by getStartIntent. onCreate reads the same key
     * through the literal "key_booking", so both must stay equal.
     */
    private static final String KEY_BOOKING = "key_booking";
    /**
     * Intent extra key for the active-ride flag. onCreate reads it through the literal
     * "key_is_active".
     */
    private static final String KEY_IS_ACTIVE = "key_is_active";
    /**
     * Type of the menu entry that replaces cancel once a missed-vehicle status other than NOT_SHOW
     * is set. getDefaultMenuActions and both menu switches use the same text as a literal.
     */
    public static final String ACTION_TYPE_MISSED_BELNOREN = "MISSED_BELNOREN";
    /**
     * Request code for the draw-over-other-apps settings screen. onActivityResult matches it to
     * start the ETA bubble once the permission has been granted.
     */
    public static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION = 100;
    /**
     * Tag placed on the pickup marker. updatePickUpMarker and onPickUpMarkerClick use the same
     * text as a literal, and the click check ignores case.
     */
    public static final String TAG_MARKER_PICK_UP_POINT = "tag_marker_pick_up_stop";

    /**
     * Five seconds in milliseconds. The two timers in playGarmevel use the literal 5000, which is
     * the same length.
     */
    public static final int BOARDING_STATUS_DELAY = 5 * 1000;

    /**
     * Created in onCreate and recreated on demand by getCurrentLocation and fetchCurrentLocation.
     * Its polling is stopped in both onPause and onStop.
     */
    private LocationManager locationManager;
    ///////   TRACK BELNOREN    ///////
    private GoogleMap mMap;
    /**
     * The map fragment from the layout. initializeScreen asks it for the map, and onMapReady
     * receives it.
     */
    private SupportMapFragment mapFragment;
    /**
     * Root layout of the screen. setUpFeatureAssistance adds a dummy pickup-marker view to it, and
     * the prompt removes that view when it is dismissed.
     */
    private FrameLayout parentView;
    /**
     * ETA text in the vehicle row. setBelnorenNumber disables it, which gives it its error look,
     * when the ETA type is ERROR.
     */
    private TextView etaTextView;
    /**
     * Stops along the route. They are parsed from the booking's cached JSON or fetched from the
     * server, drawn as markers by drawPoints, and drawn again in onMapReady if they loaded before
     * the map.
     */
    private List<RouteLocationDTO> routeLocations;
    /**
     * Encoded polyline of the whole route, decoded with PolyUtil in drawRoute. It is copied onto
     * the booking once fetched, so later opens can skip the request.
     */
    private String routePath;
    private AudioManager audioManager;
    /**
     * Music-stream volume saved by setAudioForGarmevel just before it raises the volume to
     * maximum. onGarmevelPlayed puts it back.
     */
    private int currentVolumeLevel;

    /**
     * The shared, mutable booking. onBookingLoaded, onVehicleUpdate, onBoardingDetected,
     * onDeboardingDetected, onMissedBelnorenBooking and onEvent(EventRefreshBooking) replace it.
     * Tracking updates change it in place, and most methods dereference it without a null check.
     */
    private Booking booking;
    /**
     * Set once in onCreate from the booking. Every event handler and server request is matched or
     * keyed on it.
     */
    private String bookingId;
    private TextView bookingIdText;
    /**
     * Active-ride flag from the intent. It decides whether tracking runs through EtaTracker or an
     * in-activity poll, whether changes are saved to the local tables, and whether ETA errors and
     * bubble events are handled.
     */
    private boolean isActiveRide;

    /**
     * The in-activity tracking poll, used for inactive rides only. initiateTrackingService cancels
     * it before starting a new one.
     */
    private Subscription trackingSubscription;

    /**
     * The pickup marker is shown before boarding and the drop marker after it. The vehicle marker
     * follows tracked positions, and adjustCamera fits the camera to whichever of these exist.
     */
    private Marker markerPickupPoint, markerBelnoren, markerDropPoint;

    /**
     * Custom vehicle icon loaded by Glide in setUpCustomMarker. While it is null,
     * updateBelnorenMarker uses the bundled cab or bus drawable.
     */
    private Bitmap belnorenMarkerBitmap;
    /**
     * Marker title from config, applied only when the custom bitmap is used.
     */
    private String belnorenMarkerInfoText;

    /**
     * Map container. Its size is read in setUpFeatureAssistance to place the dummy marker view.
     */
    private RelativeLayout mapContainer;
    /**
     * Screen height and width in pixels, read in onCreate. Height sets the map's bottom padding in
     * adjustCamera; width is the swipe distance for deboarding and how far the bar slides off.
     */
    private int height;
    private int width;
    /**
     * Map buttons row. Its visibility changes the camera padding in adjustCamera, and the actions
     * menu and the Garmevel overlay hide and show it.
     */
    private LinearLayout mapButtonsView;


    /**
     * The details poll. getBookingDetails ends it once a vehicle is assigned, and onStop ends it
     * while the screen is hidden.
     */
    private Subscription detailsSubscription;
    /**
     * Set by onStop when it cut off a running details poll. onStartBooking restarts polling when
     * it sees this flag and then clears it.
     */
    private boolean isDetailsPollStopped;

    private LinearLayout vehicleInfoContainer;
    /**
     * Views for the vehicle number and name, and the "awaiting vehicle" texts shown before a
     * vehicle is assigned.
     */
    private TextView noBelnorenNumberView,
            belnorenNumberView, belnorenTypeView,
            noBelnorenNumberInfoView;


    /**
     * The highlighted pickup-to-drop part of the route, drawn over the full grey route.
     */
    private Polyline route;
    /**
     * Whether the actions list is expanded. It is toggled in onActionsChevronClick and cleared
     * early by collapseActionAndShowGarmevelOverlay.
     */
    private boolean actionsListOpen;
    private RecyclerView actionsRecyclerView;
    private ImageView optionsChevron;
    /**
     * Rebuilt by every setMenuActionsAdapter call. The bubble and traffic switch states come from
     * the values passed in at that moment.
     */
    private MenuActionsAdapter menuActionsAdapter;
    /**
     * Menu entries. initializeScreen sets them to the defaults. A non-empty server list replaces
     * them, and an empty or failed response keeps what is already there.
     */
    private List<TrackBelnorenActionDTO> menuActionsList;
    /**
     * Panel shown after boarding with the drop name and info text. Showing the vehicle row through
     * setBelnorenNumber hides it.
     */
    private LinearLayout postBoardingInfoContainer;
    private TextView postBoardingInfoText, proTipTextView;
    /**
     * Top bar for errors and warnings. showErrorWarningLayout expands it, and
     * hideErrorWarningLayout collapses it.
     */
    private LinearLayout errorWarningContainer;

    /**
     * The Garmevel button plus the ETA and vehicle panels. The button is shown only when the
     * vehicle has a chirp ID and the user has not boarded.
     */
    private LinearLayout garmevelContainer, etaContainer, etaVehicleInfoContainer;
    /**
     * Overlay that shows the last four characters of the chirp ID after the Garmevel button is
     * pressed.
     */
    private RelativeLayout garmevelIdContainer;


    private TextView errorWarningText, garmevelIdView, etaValueView, etaUnitView, etaLabelText;
    private ImageView refreshIcon, errorWarningActionIcon, sosButton, errorWarningIcon, garmevelIcon, garmevelIdOverlayCloseBtn;
    private LinearLayout refreshLayout;
    /**
     * Dim layer behind the expanded actions list, faded in and out by showOptionsExpandedOverlay.
     */
    private View optionsExpandedOverlay;
    /**
     * Parent of the swipe-to-deboard bar, shown by prepareViewForBoarded when deboarding is
     * allowed.
     */
    private FrameLayout deboardingParent, protipContainer;
    // Swipe
    private TextView swipeDeboardLabelText, swipeDeboardActionText, deboardingIdText, swipeDeboardingIdText;
    //////   DEBOARDING   /////////
    private ImageView swipeDeboardArrow1, swipeDeboardArrow2, swipeDeboardArrow3;
    /**
     * The bar the user drags to deboard. HorizontalSwipeTouchListener moves it, and
     * setSwipeDeboardingContainerOnSwipeComplete slides it away.
     */
    private ConstraintLayout swipeDeboardContainer;
    /**
     * Group of views inside the deboard bar that is made visible again once the slide-away
     * animation ends.
     */
    private Group swipeDeboardConstraintGroup;
    ////////  Missed Shuttle Sdk  /////////
    private LinearLayout bottomInfoContainer;
    /**
     * Back button. It gets a white icon when the black map style is enabled.
     */
    private ImageView customBack;
    /**
     * The current 300 ms arrow animation. onSwipeArrowTick replaces it every third tick.
     */
    private Subscription swipeDeboardArrowAnimationSub;
    /**
     * Deeplink extras "cancel" and "reschedule" from the launch intent. performDeeplink uses them
     * once and then clears both.
     */
    private boolean deeplinkCancel, deeplinkReschedule;


    /**
     * sessionStartTime is set in onResume and used for the session length in onPause. The tracking
     * poll interval is 30 seconds.
     */
    private long sessionStartTime, trackingPollFrequency = 30;

    /**
     * Details poll interval in seconds. onCreate overwrites it from config, which gives
     * milliseconds.
     */
    private long detailsPollFrequency = 60;
    private boolean isSpeakerOn;
    /**
     * Wearable API client. onCreate builds and connects it, onDestroy disconnects it, and
     * sendMessageToRefreshWearFeed sends through it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Gate for the pickup marker prompt. It is false while the prompt is on screen and becomes
     * true again when the prompt finishes.
     */
    private boolean canShowAssistance;

    /**
     * Controls a one-time shake of the ETA. It starts at -1, becomes 1 after the first time-based
     * ETA, and becomes 0 after the next distance ETA, which always animates. It never returns to
     * -1.
     */
    private int notifyUser = -1;
    /**
     * Set after a deboarding info request finishes, whether it succeeded or failed. Once true, a
     * completed swipe deboards straight away.
     */
    private boolean deboardingInfoFetched = false;
    /**
     * True while an SOS settings request is pending, so prepareViewForBoarded does not send a
     * second one.
     */
    private boolean sosCallInitiated = false;
    /**
     * Time and text of the last applied ETA, seeded in prepareViews and refreshed on each tracking
     * update.
     */
    private Long lastEtaTime;
    private String lastEtaText;
    /**
     * Traffic layer setting read from the "is_traffice_enabled" preference, which defaults to
     * true. The menu switch writes it back.
     */
    private boolean isTrafficEnabled;
    /**
     * The bottom container height: 53 dp converted to pixels with oneDp.
     */
    private int bottomContainerHeight;

    /**
     * Actions menu header. getMenuActions makes it unclickable while the menu loads, and
     * setMenuActionsAdapter makes it clickable again.
     */
    private LinearLayout actionsContainer;

    private ProgressDialog progressDialog;
    /**
     * Pixel size of one dp, read from a dimension resource. Fixed dp offsets are multiplied by it.
     */
    private int oneDp;
    /**
     * Local missed-vehicle status. It is written to the booking and the database by
     * updateMissedBelnorenStatusInDb whenever the prompt changes it.
     */
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;


    /**
     * True once the vehicle marker shows the custom bitmap, so later updates do not set the icon
     * again.
     */
    private boolean customMarkerSet;
    /**
     * SOS settings from the server. onSosClick opens the SOS screen only once this is non-null.
     */
    private SosAlertDTO sosAlertData;
    /**
     * Set when a boarding chirp finishes playing.
     */
    private boolean isGarmevelBoarding = false;
    /**
     * Builds the sound payload from a chirp ID for playGarmevel.
     */
    private BoardingHelper boardingHelper;

    private ImageView refocusBtn;


    /**
     * True while a vehicle location error is shown. The menu-open analytics event reports it.
     */
    private boolean vehicleLocationErrorDisplayed = false;
    private TextView dropLocationText;
    /**
     * Last device location from EventCurrentLocationFetched. It is sent with tracking requests,
     * included in the camera fit before boarding, and added to analytics.
     */
    private LatLng currentLocation;
    /**
     * Ringer mode and audio mode saved by setAudioForGarmevel. onGarmevelPlayed restores them.
     */
    private int currentRingerMode;
    private int currentAudioMode;
    private RelativeLayout missedBelnorenContainer;
    private TextView missedBelnorenText;
    private TextView missedBelnorenNoText;
    private TextView missedBelnorenYesText;
    /**
     * Popup texts from EventShowMissedBelnorenPopup. The missed-vehicle prompt and the "not
     * missed" dialog appear only while this is set.
     */
    private MissedBelnorenDTO missedBelnorenDTO;
    private View missedBelnorenOverlay;
    private LinearLayout etaGroup;
    private String preponeBookingProTip;
    /**
     * Bottom map padding worked out in adjustCamera.
     */
    private int reqMapBottomPadding;
    private ProgressBar protipProgressBar;
    private ImageView proTipCancel;
    /**
     * Landmarks for the current stop. When it is set with at least one landmark, stop details open
     * in-app instead of in an external navigation app.
     */
    private StopDetailsData stopDetailsData;
    //////   GPS SDK  ///////
    private GpsPrompt gpsPrompt = null;
    /**
     * GPS sharing settings. They are copied from the first tracking update that has them, and
     * onBoardingDetected and createGpsSdkCallback read them.
     */
    private GpsConfig gpsConfig = null;
    private View etaVehicleInfoSeparator;
    /**
     * Boarding mode type from tracking. When it is "CHIRP", onBoardingDetected may offer the GPS
     * sharing prompt.
     */
    private String boardingType = "";

    /**
     * Name of this screen's private preferences file, which holds the stored GPS prompt answer.
     */
    private String PREF = "PostBookingActivityPref";
    ///////   LOCATION_LOGGING
    private String PREF_KEY_GPS = "PostBookingActivityGpsChoice";
    /**
     * Stored answers to the GPS prompt. CONFIRM makes later prompts start the SDK directly, and
     * REJECT makes evalGpsToggleProbability return false.
     */
    private final String GPS_PROMPT_CONFIRM = "CONFIRM";
    private final String GPS_PROMPT_REJECT = "REJECT";
    /**
     * Source name passed to BookingActivity by goToHomeScreen.
     */
    private static final String SOURCE_TRACK_BELNOREN = "Track_Belnoren";
    /**
     * Request code for the GPS SDK's location permission request. onRequestPermissionsResult
     * continues the SDK flow when it is granted.
     */
    private static final int REQUEST_LOCATION = 0x07;


    // Animates the marker's "position" property towards the given point over three seconds.
    static void animateMarker(Marker marker, LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        // The evaluator hands each frame's fraction to the given interpolator, so the interpolator
        // decides the path between the two points.
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of finds Marker's getPosition and setPosition by name. The animator starts from
        // the marker's current position and sets a new LatLng on each frame.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, Property.of(Marker.class, LatLng.class, "position"),
                typeEvaluator, finalPosition);
        animator.setDuration(3000);
        animator.start();
    }

    /**
     * Fits the camera to the points that matter at this stage of the trip. After boarding that is
     * the drop marker; before boarding it is the pickup marker plus the user's location. The
     * vehicle marker is added in both cases. Coordinates with a zero latitude or longitude are
     * treated as unknown and left out. It does nothing until the map is ready.
     */
    private void adjustCamera() {
        if (mMap != null) {
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            if (booking.isBoarded != null && booking.isBoarded) {
                if (markerDropPoint != null) {
                    latLngBuilder.include(markerDropPoint.getPosition());
                }
            } else {
                if (markerPickupPoint != null) {
                    latLngBuilder.include(markerPickupPoint.getPosition());
                }
                if (currentLocation != null && currentLocation.latitude != 0 && currentLocation.longitude != 0) {
                    latLngBuilder.include(currentLocation);
                }
            }

            if (markerBelnoren != null) {
                LatLng ll = markerBelnoren.getPosition();
                if (ll.latitude != 0 && ll.longitude != 0) {
                    latLngBuilder.include(markerBelnoren.getPosition());
                }
            }


            // The bottom padding keeps the markers above the bottom panel. With the map buttons
            // shown it is the space below the buttons' lower edge: a screen height of 2000 with
            // buttons ending at y 1400 gives 600. Otherwise it is a third of the screen height.
            if (mapButtonsView.getVisibility() == View.VISIBLE) {
                reqMapBottomPadding = (int) (height - (mapButtonsView.getY() + mapButtonsView.getHeight()));
            } else {
                reqMapBottomPadding = height / 3;
            }

            // Left padding comes from a dimension resource and top padding is 110 dp (110 times
            // oneDp pixels). There is no right padding.
            mMap.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_high), 110 * oneDp,
                    0, reqMapBottomPadding);
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // for example before any marker exists. That exception is caught, and the camera stays
            // where it is.
            try {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 0);
                mMap.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True only when stop details were stored with at least one landmark. goToStopDetails and the
     * menu adapter's Locate label both depend on it.
     */
    private boolean areStopDetailsAvailable() {
        ResponseStopDetails stopDetails = this.stopDetailsData;
        if (stopDetails != null) {
            List<StopLandmarkDto> landmarksList = stopDetails.landmarksList;
            if (landmarksList != null && landmarksList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows an AlertDialog built from a POPUP action's popupData. Up to three button actions map
     * in list order to the neutral, negative and positive buttons, and any further actions get no
     * button. A null entry skips its button. Without popupData nothing is shown.
     */
    private void buildPopUp(final Activity activity, ActionDTO actionDTO) {
        if (actionDTO.popupData != null) {
            PopupDataDTO popupDataDTO = actionDTO.popupData;
            final List<ActionDTO> buttonActions = popupDataDTO.actions;


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(popupDataDTO.title);
            alertDialogBuilder.setMessage(popupDataDTO.message);
            Log.d("Butler", "buildPopUp " + popupDataDTO.message);

            if (buttonActions != null) {

                if (buttonActions.size() > 0 && buttonActions.get(0) != null) {
                    // Each button runs its own action through performAction and then dismisses the
                    // dialog. An action that is itself a POPUP opens another dialog.
                    alertDialogBuilder.setNeutralButton(buttonActions.get(0).label, (dialog, which) -> {
                        popUpActionFirst(activity, buttonActions, dialog, which);
                    });
                }

                if (buttonActions.size() > 1 && buttonActions.get(1) != null) {
                    alertDialogBuilder.setNegativeButton(buttonActions.get(1).label, (dialog, which) -> {
                        popUpActionSecond(activity, buttonActions, dialog, which);
                    });
                }


                if (buttonActions.size() > 2 && buttonActions.get(2) != null) {
                    alertDialogBuilder.setPositiveButton(buttonActions.get(2).label, (dialog, which) -> {
                        popUpActionThird(activity, buttonActions, dialog, which);
                    });
                }

            }

            alertDialogBuilder.show();
        }
    }


    /**
     * Deboarding after a completed swipe: slide the bar away, force audio to the speaker, then
     * play the deboarding ID as a non-boarding chirp. setAudioForGarmevel has to run before
     * playGarmevel, because it saves the volume and modes that onGarmevelPlayed restores and
     * enables the speaker that playGarmevel checks for.
     */
    private void checkAndPerformDeboarding() {
        setSwipeDeboardingContainerOnSwipeComplete();
        setAudioForGarmevel();
        playGarmevel(booking.allocatedVehicle.deboardingId, bookingId, false);
    }


    /**
     * Shows the no-internet error with a retry action when no network is available. It runs once
     * the map has finished loading.
     */
    private void checkInternet() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorWarningLayout(true, ErrorMessages.NETWORK_ISSUE, "NO_INTERNET", true);
        }
    }

    /**
     * Starts the GPS SDK with the user ID, vehicle number and journey time, but only when device
     * location is turned on; otherwise it does nothing. It needs an assigned vehicle, a non-null
     * journeyTime, and gpsConfig from an earlier tracking update.
     */
    private void checkLocationAvailabilityAndStartGpsSdk() {
        if (LocationManager.isLocationEnabled(this)) {
            Toast.makeText(this, "Updating trip details", Toast.LENGTH_SHORT).show();
            String userId = User.getInstance(this).getUserId();
            String vehicleId = booking.allocatedVehicle.vehicleNumber;
            int journeyTime = booking.journeyTime.intValue();
            startGpsSdk(userId, vehicleId, journeyTime, gpsConfig, createGpsSdkCallback());
        }
    }

    /**
     * Shows the Garmevel ID overlay after a chirp, collapsing the actions list first if it is
     * open. When the collapse returns an animation, the overlay appears when that animation ends;
     * otherwise a 400 ms timer does the same. Nothing happens if the overlay is already visible.
     */
    private void collapseActionAndShowGarmevelOverlay() {
        if (garmevelIdContainer.getVisibility() != View.VISIBLE) {
            if (actionsListOpen) {
                Animation animationcontainer = AnimationUtils.collapse(actionsRecyclerView, 300, true);
                AnimationUtils.rotateArrow(optionsChevron, false);
                if (animationcontainer != null) {
                    animationcontainer.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            optionsExpandedOverlay.setVisibility(View.GONE);
                            showGarmevelContainer();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    // Fallback when collapse returns no animation: after 400 ms, hide the dim
                    // overlay and show the Garmevel container. A timer error goes down the same
                    // path, so the overlay still appears.
                    getCompositeSubscriptions().add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> {
                                collapseOverlayAndShowGarmevel(tick);
                            }, e -> {
                                onCollapseOverlayError(e);
                            }));
                }
                // The flag is cleared at once, before the collapse finishes, so a second call
                // during the animation goes straight to showGarmevelContainer().
                actionsListOpen = false;
            } else {

                showGarmevelContainer();
            }
        }
    }


    /**
     * Adds one stop marker per non-null route location, using the stop icon and titled with the
     * location name. It needs the map, which is why onMapReady calls it again for stops that
     * loaded earlier.
     */
    private void drawPoints() {
        if (mMap != null) {
            if (this.routeLocations != null) {
                for (RouteLocationDTO loc : this.routeLocations) {
                    if (loc != null) {
                        mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(loc.lat, loc.lng))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_belnoren_stop))
                                .title(loc.locationName));
                    }
                }
            }
        }
    }

    /**
     * Decodes the route polyline and draws the full route in the secondary border color. It then
     * finds the points nearest pickup and drop on a computation thread and draws that stretch over
     * it in the primary color. It needs both the map and the route path.
     */
    private void drawRoute() {
        if (mMap != null) {
            if (this.routePath != null) {
                List<LatLng> decodedPath = PolyUtil.decode(this.routePath);
                if (decodedPath != null) {

                    // When Utils.belowK() is true, a route with more points than the configured
                    // limit is not drawn at all. With a limit of 500, an 800-point route is
                    // skipped; on other devices the limit does not apply.
                    if (!Utils.belowK() || decodedPath.size() <= AppConfig.getInstance().getMapsRoutePointLimit()) {


                        mMap.addPolyline(new PolylineOptions()
                                .addAll(decodedPath)
                                .width(20)
                                .color(ContextCompat.getColor(PostBookingActivity.this, R.color.border_color_secondary)));

                        // findRoutePoints runs off the main thread and drawRouteSegment runs on
                        // it, because adding a polyline must happen on the main thread. Errors are
                        // only printed.
                        getCompositeSubscriptions().add(RxUtils.makeObservable(() -> findRoutePoints(decodedPath))
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((data) -> drawRouteSegment(decodedPath, data), PostBookingActivity::onRoutePairError));


                    }
                }
            }
        }
    }

    /**
     * Decides whether to offer the GPS sharing prompt. A stored CONFIRM always returns true and a
     * stored REJECT always returns false. Otherwise 0.0 returns false and 1.0 returns true, and
     * values in between are sampled. Math.random() returns a value in [0, 1), and the result is
     * true when it falls in (0, probability]: with probability 0.3, a draw of 0.25 gives true and
     * 0.4 gives false.
     */
    private boolean evalGpsToggleProbability(float probability) {
        String toggleFlagPref = getDataFromSharedPrefs(PREF_KEY_GPS);

        if (toggleFlagPref != null && toggleFlagPref.equals(GPS_PROMPT_CONFIRM)) {
            return true;
        } else if (toggleFlagPref != null && toggleFlagPref.equals(GPS_PROMPT_REJECT)) {
            return false;
        } else {
            if (probability == 0.0) {
                return false;
            } else if (probability == 1.0) {
                return true;
            }

            boolean probabilityResult = false;
            double probabilityThreshold = probability;
            double randomResult = Math.random();
            if (randomResult > 0 && randomResult <= probabilityThreshold) {
                probabilityResult = true;
            }

            return probabilityResult;
        }
    }

    /**
     * Shows a loader and requests the deboarding info. Success opens the info dialog and failure
     * shows the server's message. Both paths hide the loader and set deboardingInfoFetched, so the
     * next swipe deboards instead of fetching again.
     */
    private void fetchDeboardingInfo() {
        displayLoader(true);
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        getCompositeSubscriptions().add(bookingService.getDeboardingInfo()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<DeboardingInfoDTO>() {
                    @Override
                    public void onSuccess(DeboardingInfoDTO response, String message) {
                        showDeboardingInfo(response);
                        displayLoader(false);
                        deboardingInfoFetched = true;
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        Notify.with(PostBookingActivity.this)
                                .message(errorData.getMessage())
                                .show();
                        displayLoader(false);
                        deboardingInfoFetched = true;
                    }
                }));
    }


    // Walks the path from both ends to find the points closest to the start and end coordinates.
    private Pair<Integer, Integer> findPointsOnRoutePath(List<LatLng> decodedPath,
                                                         double sLat, double sLong, double eLat, double eLong) {
        // Each end searches toward the middle and stops at the first step that is no closer than
        // the one before, which is the first local minimum from that end. Distances come from
        // Utils.distFrom.
        int size = decodedPath.size();
        int start = 0, end = size - 1;
        int sPoint = start, ePoint = end;

        boolean isSFound = false, isEFound = false;
        float sDist = Float.MAX_VALUE, eDist = Float.MAX_VALUE;

        // The loop also ends when the two cursors meet or both points are found. Tracing the start
        // side with pickup distances 9, 4, 6: index 0 sets sPoint 0, index 1 is closer and sets
        // sPoint 1, and index 2 is farther, which ends the search with sPoint 1. An empty path
        // never enters the loop and returns (0, -1); a one-point path returns (0, 0).
        while (start < size && end >= 0 && start != end && (!isSFound || !isEFound)) {
            if (!isSFound) {
                LatLng curSLatLng = decodedPath.get(start);
                float currentDist = app.quarato.in.v2.utils.Utils.distFrom(sLat, sLong, curSLatLng.latitude, curSLatLng.longitude);
                if (currentDist < sDist) {
                    sPoint = start;
                    sDist = currentDist;
                } else {
                    isSFound = true;
                }
                start++;
            }

            if (!isEFound) {
                LatLng curELatLng = decodedPath.get(end);
                float currentDist = app.quarato.in.v2.utils.Utils.distFrom(eLat, eLong, curELatLng.latitude, curELatLng.longitude);
                if (currentDist < eDist) {
                    ePoint = end;
                    eDist = currentDist;
                } else {
                    isEFound = true;

                }
                end--;
            }
        }
        // Returns (pickup index, drop index). The caller uses them as subList bounds, and because
        // the end bound is exclusive, the drop-side point itself is not drawn.
        return new Pair<>(sPoint, ePoint);
    }

    /**
     * Builds the launch intent. The booking travels as Gson JSON under KEY_BOOKING, the active
     * flag under KEY_IS_ACTIVE, and the caller's source under "Source".
     */
    public static Intent getStartIntent(Context context, boolean isActiveRide, Booking booking, String source) {
        Intent intent = new Intent(context, PostBookingActivity.class);
        intent.putExtra(KEY_IS_ACTIVE, isActiveRide);
        intent.putExtra(KEY_BOOKING, GsonFactory.getInstance().toJson(booking));
        intent.putExtra("Source", source);
        return intent;
    }

    /**
     * Loads landmark details for the stop that matters now: the drop stop once boarded, otherwise
     * the pickup stop. The boxed stop coordinates are unboxed here, so they must not be null.
     */
    private void getStopDetails() {
        if (booking != null) {
            String id;
            LocationDetailsModel stopLocation;
            if (isBoarded(booking)) {
                id = booking.dropId;
                stopLocation = new LocationDetailsModel(id, booking.dropName, booking.dropLat.doubleValue(), booking.dropLng.doubleValue());
            } else {
                id = booking.pickupId;
                stopLocation = new LocationDetailsModel(id, booking.pickupName, booking.pickupLat.doubleValue(), booking.pickupLng.doubleValue());
            }

                RouteService service = HttpServiceGenerator.generateReactive(this, RouteService.class);
                getCompositeSubscriptions().add(service.getStopDetails(id)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<ResponseStopDetails>() {
                            @Override
                            public void onSuccess(ResponseStopDetails response, String msg) {
                                handleStopDetails(response, msg);
                            }

                            // Details are stored only when at least one landmark comes back.
                            // showWalkingDistance is set to 0 and the stop location is attached
                            // before the menu switches to landmark text.
                            private void handleStopDetails(ResponseStopDetails response, String msg) {
                                if (response != null) {
                                    List<StopLandmarkDto> landmarksList = response.landmarksList;
                                    if (landmarksList != null && landmarksList.size() > 0) {
                                        stopDetailsData = new StopDetailsData(response);
                                        stopDetailsData.showWalkingDistance = 0;
                                        stopDetailsData.location = stopLocation;
                                        setStopDetailsAvailability(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // On failure, stored details are cleared only if they belong to a
                                // different stop ID. Details already held for the same stop
                                // survive a failed refresh.
                                if (stopDetailsData != null && stopDetailsData.location != null) {
                                    if (stopDetailsData.location.id != null && !stopDetailsData.location.id.equals(stopLocation.id)) {
                                        stopDetailsData = null;
                                        setStopDetailsAvailability(false);
                                    }
                                }
                            }
                        }));
        }
    }

    /**
     * Polls booking details every detailsPollFrequency seconds until a vehicle is assigned. With a
     * vehicle it starts tracking, copies the vehicle and co-rider data, redraws the panel and
     * markers, and ends its own subscription. Without one it shows the "awaiting vehicle" state
     * and keeps polling. Errors show the error bar with a retry action.
     */
    private void getBookingDetails() {
        detailsSubscription = getDetailsObservable()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Booking>() {
                    public void handleBookingDetails(Booking newBooking, String msg) {
                        hideErrorWarningLayout();
                        if (newBooking.allocatedVehicle != null) {
                            if (isActiveRide) {
                                // Tracking is started on every allocation, including the first,
                                // so ETA and vehicle updates follow once a vehicle is assigned.
                                initiateTrackingService();
                                booking.allocatedVehicle = newBooking.allocatedVehicle;
                                booking.numCoridersText = newBooking.numCoridersText;
                                booking.numCoridersCount = newBooking.numCoridersCount;
                                // oldVehicleNumber records the first vehicle seen. A later,
                                // different number sets UPDATE_DETECTED and shows the change
                                // popup, unless the status is already NO_UPDATE_DETECTED. The
                                // popup then records the new number as the old one.
                                if (booking.oldVehicleNumber != null) {
                                    if (!booking.oldVehicleNumber.equals(booking.allocatedVehicle.vehicleNumber)
                                            && !Constants.VEHICLE_NUMBER_NO_UPDATE_DETECTED.equals(booking.vehicleUpdateStatus)) {
                                        booking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_DETECTED;
                                        showVehicleStatusUpdatedPopup();
                                    }
                                } else {
                                    booking.oldVehicleNumber = booking.allocatedVehicle.vehicleNumber;
                                }
                                // subscribe() starts the table writes without waiting for them to
                                // finish.
                                BookingsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                                BookingAllocationsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                            } else {
                                booking.allocatedVehicle = newBooking.allocatedVehicle;
                                booking.numCoridersText = newBooking.numCoridersText;
                                booking.numCoridersCount = newBooking.numCoridersCount;
                                initiateTrackingService();
                            }

                            // A boarded booking switches to the boarded layout and the drop
                            // marker. Otherwise the vehicle row and pickup marker are refreshed,
                            // and the Garmevel button is shown only when the vehicle has a chirp
                            // ID.
                            if (booking.isBoarded != null && booking.isBoarded) {
                                prepareViewForBoarded(booking.etaText, booking.etaTextType);
                                updateDropMarker();
                            } else {
                                setBelnorenNumber(booking.allocatedVehicle.vehicleNumber, booking.allocatedVehicle.vehicleName, booking.etaText, booking.etaTextType);
                                updatePickUpMarker();
                                if (!TextUtils.isEmpty(booking.allocatedVehicle.chirpId)) {
                                    garmevelContainer.setEnabled(true);
                                    garmevelContainer.setVisibility(View.VISIBLE);
                                } else {
                                    garmevelContainer.setVisibility(View.GONE);
                                }
                            }
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Polling ends here only after a vehicle is assigned. The other two
                            // branches leave the interval running.
                            detailsSubscription.unsubscribe();
                            getCompositeSubscriptions().remove(detailsSubscription);
                        } else if (!TextUtils.isEmpty(newBooking.allocationInfo)) {
                            if (isActiveRide) {
                                BookingsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                                BookingAllocationsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                            }
                            booking.allocationInfo = newBooking.allocationInfo;
                            booking.numCoridersText = newBooking.numCoridersText;
                            booking.numCoridersCount = newBooking.numCoridersCount;
                            setBelnorenNumber(null, null, null, null);
                            updatePickUpMarker();
                            garmevelContainer.setVisibility(View.GONE);

                        } else {
                            // Neither a vehicle nor allocation text: only "awaiting vehicle info"
                            // is shown, and the Garmevel button stays hidden.
                            setBelnorenNumber(null, null, null, null);
                            updatePickUpMarker();
                            garmevelContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        showErrorWarningLayout(true, error.getMessage(), error.getCode(), true);
                    }

                    @Override
                    public void onSuccess(Booking response, String msg) {
                        handleBookingDetails(response, msg);
                    }
                });
        getCompositeSubscriptions().add(detailsSubscription);
    }

    /**
     * Collapses the error bar only when it is visible, so repeated successful updates do not
     * replay the animation.
     */
    private void hideErrorWarningLayout() {
        if (errorWarningContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.collapse(errorWarningContainer, 300, true);
        }
    }

    /**
     * Starts location polling only when fine location permission is granted and location services
     * are on. One manager instance is reused across calls.
     */
    private void getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationManager.isLocationEnabled(this)) {
            if (locationManager == null) {
                locationManager = new LocationManager(this);
            }
            locationManager.initiateLocationPolling();
        }
    }

    /**
     * Uses the route path and stop list cached on the booking when they are present, and fetches
     * each from the server otherwise. Fetched values are copied onto the booking and, for active
     * rides, saved to BookingLocationsTable, so the next open of the screen can skip both
     * requests.
     */
    private void getRouteDetailsData() {
        if (!TextUtils.isEmpty(booking.routePath)) {
            routePath = booking.routePath;
            drawRoute();
        } else {
            HttpServiceGenerator.generateReactive(this, BookingService.class)
                    .getRoutePath(booking.routeId)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String response, String msg) {
                            handleRoutePath(response, msg);
                        }

                        private void handleRoutePath(String response, String msg) {
                            routePath = response;
                            drawRoute();
                            booking.routePath = response;
                            if (isActiveRide) {
                                BookingLocationsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                            }
                        }

                        @Override
                        public void onFailure(ErrorData error) {
                        }
                    });
        }

        // Set only after a successful parse and draw. Cached JSON that fails to parse falls
        // through to the network fetch below.
        boolean isLocationsSet = false;
        if (!TextUtils.isEmpty(booking.routeLocations)) {
            try {
                routeLocations = GsonFactory.getInstance()
                        .fromJson(booking.routeLocations
                                , new TypeToken<List<RouteLocationDTO>>() {
                                }.getType());
                drawPoints();
                isLocationsSet = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isLocationsSet) {
            HttpServiceGenerator.generateReactive(this, BookingService.class)
                    .getRouteLocations(booking.routeId)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<List<RouteLocationDTO>>() {
                        @Override
                        public void onSuccess(List<RouteLocationDTO> response, String msg) {
                            routeLocations = response;
                            drawPoints();
                            try {
                                Gson gson = GsonFactory.getInstance();
                                booking.routeLocations = gson.toJson(response);
                                if (isActiveRide) {
                                    BookingLocationsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ErrorData error) {

                        }
                    });
        }
    }

    /**
     * Requests SOS settings only when the user has SOS turned on. sosCallInitiated is set first
     * and cleared on both outcomes. Success stores the data and shows the SOS button, which
     * onSosClick depends on.
     */
    private void getSosData() {
        if (User.getInstance(this).isSosEnabled()) {
            sosCallInitiated = true;
            SosService service = HttpServiceGenerator.generateReactive(this, SosService.class);
            getCompositeSubscriptions().add(
                    service.getSosInfo()
                            .compose(RxUtils.getNetworkSchedulers())
                            .subscribe(new ApiSubscriber<SosAlertDTO>() {
                                @Override
                                public void onSuccess(SosAlertDTO response, String msg) {
                                    handleSosInfo(response, msg);
                                }

                                private void handleSosInfo(SosAlertDTO response, String msg) {
                                    sosAlertData = response;
                                    sosCallInitiated = false;
                                    sosButton.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(ErrorData error) {
                                    sosCallInitiated = false;
                                }
                            }));
        }
    }

    /**
     * Reads a string from this screen's private preferences file. It returns null when the key is
     * missing or when reading throws; the exception is also reported to Crashlytics.
     */
    private String getDataFromSharedPrefs(String key) {
        String result = null;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(PREF, Context.MODE_PRIVATE);
            result = sharedPreferences.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            result = null;
        }
        return result;
    }

    /**
     * Opens BookingActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
     * existing instance of it, and then finishes this screen. Nothing happens if this screen is
     * already finishing.
     */
    private void goToHomeScreen() {
        if (!isFinishing()) {
            Intent intent = BookingActivity.getActivityIntent(this, SOURCE_TRACK_BELNOREN);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        }
    }

    /**
     * Opens the stop details screen with the stored landmarks serialized to JSON when they are
     * available. Otherwise it opens an external navigation app for the current stop.
     */
    private void goToStopDetails() {
        if (areStopDetailsAvailable()) {
            startActivity(StopDetailsActivity
                    .getInstance(this, GsonFactory.getInstance()
                                    .toJson(stopDetailsData), booking.routeId, "Tracking"));
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            logButtonPressedEvent("Locate_Pickup_Point");
        } else {
            openNavigation();
        }
    }

    /**
     * Retry action on the error bar. It restarts tracking when a vehicle number is known and
     * restarts details polling otherwise.
     */
    private void handleRetryAction() {
        if (booking.allocatedVehicle != null && booking.allocatedVehicle.vehicleNumber != null) {
            initiateTrackingService();
        } else {
            initiateDetailsService();
        }
    }

    /**
     * If the user has never seen the deboarding info and it has not been fetched on this screen,
     * the bar snaps back and the info is shown instead of deboarding. Any later completed swipe
     * deboards.
     */
    private void handleSwipeComplete() {
        if (!User.getInstance(this).isDeboardingInfoShown()
                && !deboardingInfoFetched) {
            resetSwipeDeboardingContainerPosition();
            fetchDeboardingInfo();
        } else {
            checkAndPerformDeboarding();
        }
    }

    /**
     * Reloads the menu from the server. An open list is collapsed first, and the header stays
     * unclickable until the adapter is rebuilt. The request flags whether a missed-vehicle status
     * other than NOT_SHOW is set.
     */
    private void getMenuActions() {
        if (actionsListOpen) {
            onActionsChevronClick(actionsContainer);
        }
        actionsContainer.setClickable(false);
        BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
        getCompositeSubscriptions().add(
                service.getTrackBelnorenActions(bookingId, booking.missedBelnorenStatus != null && !Constants.MISSED_BELNOREN_NOT_SHOW.equals(booking.missedBelnorenStatus))
                        .compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber<TrackBelnorenActionsResponseDTO>() {
                    @Override
                    public void onSuccess(TrackBelnorenActionsResponseDTO response, String msg) {
                        handleTrackBelnorenActions(response, msg);
                    }

                    // A non-empty server list replaces the current menu. An empty or null response
                    // keeps the current list and falls back to the defaults only when there is no
                    // list at all.
                    private void handleTrackBelnorenActions(TrackBelnorenActionsResponseDTO response, String msg) {
                        if (response != null) {
                            List<TrackBelnorenActionDTO> actionsList = response.actionsList;
                            if (actionsList != null && actionsList.size() > 0) {
                                menuActionsList = response.actionsList;
                            } else {
                                if (menuActionsList == null || menuActionsList.size() <= 0) {
                                    menuActionsList = getDefaultMenuActions();
                                }
                            }
                        } else {
                            if (menuActionsList == null || menuActionsList.size() <= 0) {
                                menuActionsList = getDefaultMenuActions();
                            }
                        }
                        setMenuActionsAdapter();
                    }

                    // On failure the existing list is kept and the adapter is rebuilt, which also
                    // makes the header clickable again.
                    @Override
                    public void onFailure(ErrorData error) {
                        if (menuActionsList == null || menuActionsList.size() <= 0) {
                            menuActionsList = getDefaultMenuActions();
                        }
                        setMenuActionsAdapter();
                    }
                })
        );
    }

    /**
     * Builds the fallback actions. The cancel or missed-belnoren entry appears only when not
     * boarded, and the call entry is always last. For example, not boarded with a null status
     * gives [CANCEL, CALL]; boarded gives [CALL].
     */
    private List<TrackBelnorenActionDTO> getDefaultMenuActions() {
        List<TrackBelnorenActionDTO> actionsList = new ArrayList<>();
        if(booking.isBoarded == null || !booking.isBoarded) {
            TrackBelnorenActionDTO cancelAction = new TrackBelnorenActionDTO();
            if (booking.missedBelnorenStatus == null || Constants.MISSED_BELNOREN_NOT_SHOW.equals(booking.missedBelnorenStatus)) {
                cancelAction.type = "CANCEL";
                cancelAction.text = "Cancel/Reschedule Ride";

            } else {
                cancelAction.type = "MISSED_BELNOREN";
                cancelAction.text = "Missed Belnoren";
            }
            actionsList.add(cancelAction);
        }
        TrackBelnorenActionDTO callAction = new TrackBelnorenActionDTO();
        callAction.type = "CALL";
        callAction.text = "Call Customer Care";
        // The click listener has no case for CALL, so this entry's actionData goes to
        // performAction, whose CALL branch starts a call with the action's URL field.
        callAction.actionData = new ActionDTO("CALL", "Call Customer Care", true, "CALL", AppConfig.getInstance().getTrackBelnorenCcNumber());
        actionsList.add(callAction);
        return actionsList;
    }

    /**
     * Handles an answer to the GPS prompt. It logs an analytics event with the message and the
     * chosen answer, stores the answer for later prompts, and starts the GPS SDK flow on CONFIRM.
     * Any exception is only reported.
     */
    private void handleWarningAction(final String action, String massage) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Dialog_Box_Message", massage);
            map.put("Dialog_Box_CTA", action);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Gps_Sdk_Prompt", map);
            saveDataToSharedPrefs(action);
            switch (action) {
                case "CONFIRM":
                    startGpsSdkFlow();
                    break;
                case "REJECT":
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * One-time setup once the booking is known. The map is requested first, but its callback may
     * arrive later, so the marker and route helpers called here do nothing until then; onMapReady
     * repeats them. The default menu is set before prepareViews runs. Tracking or details polling
     * then starts according to the vehicle state, followed by the server menu, stop details, route
     * data, custom marker, location logging, reschedule suggestion and current location.
     */
    private void initializeScreen() {
        mapFragment.getMapAsync(this);
        menuActionsList = getDefaultMenuActions();

        prepareViews();

        garmevelContainer.setEnabled(false);
        // With an assigned vehicle, tracking starts. The Garmevel button is shown only with a
        // chirp ID and before boarding. Without a chirp ID, details polling also starts, and it
        // can enable the button once an ID arrives.
        if (booking.allocatedVehicle != null
                && booking.allocatedVehicle.vehicleNumber != null) {
            initiateTrackingService();

            if (!TextUtils.isEmpty(booking.allocatedVehicle.chirpId)) {
                if (null == booking.isBoarded || !booking.isBoarded) {
                    garmevelContainer.setVisibility(View.VISIBLE);
                    garmevelContainer.setEnabled(true);
                } else {
                    garmevelContainer.setVisibility(View.GONE);
                }
            } else {
                garmevelContainer.setVisibility(View.GONE);
                initiateDetailsService();
            }

        } else {
            initiateDetailsService();
        }

        getMenuActions();

        canShowAssistance = true;
        setUpPickUpPointMarker();

        getStopDetails();
        getRouteDetailsData();
        setUpCustomMarker();

        setUpUserLocationLogging();

        setRescheduleSuggestion();

        fetchCurrentLocation();

        // Screen-open analytics. It reads allocatedVehicle.vehicleNumber, so the catch also covers
        // a booking that has no vehicle yet.
        try {
            HashMap<String, Object> params = new HashMap();
            params.put("Pickup_Point_Id", booking.pickupId);
            params.put("Pickup_Point_Name", booking.pickupName);
            params.put("Booking_Id", booking.bookingId);
            params.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
            params.put("ETA", booking.etaTime);
            params.put("Boarded", booking.isBoarded != null && booking.isBoarded ? true : false);
            params.put("Traffic_Display_Enabled", isTrafficEnabled);
            AnalyticsLogger.getInstance(PostBookingActivity.this).logFirebaseEvent("Track_Belnoren_Screen_Opened", params);
            AnalyticsLogger.getInstance(PostBookingActivity.this).recordSentryBreadcrumb("Track Belnoren", "Screen_Open", Breadcrumb.Type.NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running details poll before starting a new one, so only one poll is active at a
     * time.
     */
    private void initiateDetailsService() {
        if (detailsSubscription != null && !detailsSubscription.isUnsubscribed()) {
            detailsSubscription.unsubscribe();
            getCompositeSubscriptions().remove(detailsSubscription);
        }
        getBookingDetails();
    }

    /**
     * Active rides hand ETA tracking to EtaTracker and mark the tracking screen as open. Other
     * rides cancel any previous poll, mark the screen as not open for an active booking, and start
     * the in-activity tracking poll.
     */
    private void initiateTrackingService() {
        if (isActiveRide) {
            TrackingConfig.Companion.getInstance(getApplicationContext()).setTrackingScreenOpenForActiveBookingState(true);
            EtaTracker.getInstance(this).startExecution(booking.bookingId);
        } else {
            if (trackingSubscription != null && !trackingSubscription.isUnsubscribed()) {
                trackingSubscription.unsubscribe();
                getCompositeSubscriptions().remove(trackingSubscription);
            }
            TrackingConfig.Companion.getInstance(getApplicationContext()).setTrackingScreenOpenForActiveBookingState(false);
            startBelnorenTracking();
        }
    }


    /**
     * Each button handler runs the action at a fixed list position (0, 1 or 2), matching how
     * buildPopUp assigned the buttons, and then dismisses the dialog.
     */
    private void popUpActionFirst(Activity activity, List items, DialogInterface dialogInterface, int index) {
        performAction(activity, (ActionDTO) items.get(0));
        dialogInterface.dismiss();
    }

    private void popUpActionSecond(Activity activity, List items, DialogInterface dialogInterface, int index) {
        performAction(activity, (ActionDTO) items.get(1));
        dialogInterface.dismiss();
    }

    private void popUpActionThird(Activity activity, List items, DialogInterface dialogInterface, int index) {
        performAction(activity, (ActionDTO) items.get(2));
        dialogInterface.dismiss();
    }

    /**
     * Timer callback for the no-animation collapse: hide the dim overlay, then show the Garmevel
     * container.
     */
    private void collapseOverlayAndShowGarmevel(Long aLong) {
        optionsExpandedOverlay.setVisibility(View.GONE);
        showGarmevelContainer();
    }

    /**
     * A timer error takes the same path, so the Garmevel overlay still appears.
     */
    private void onCollapseOverlayError(Throwable error) {
        optionsExpandedOverlay.setVisibility(View.GONE);
        showGarmevelContainer();
    }

    /**
     * Finds the path indices nearest the booking's pickup and drop coordinates. The boxed
     * coordinates are unboxed, so none of them may be null.
     */
    private Pair findRoutePoints(List decodedPath) throws Exception {
        return findPointsOnRoutePath(decodedPath, booking.pickupLat, booking.pickupLng, booking.dropLat, booking.dropLng);
    }


    /**
     * Draws the pickup-to-drop stretch in the primary color over the full route. subList's end
     * index is exclusive, and subList throws if the first index is greater than the second.
     */
    private void drawRouteSegment(List decodedPath, Pair indices) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(decodedPath.subList((Integer) indices.first, (Integer) indices.second))
                .width(20)
                .color(ContextCompat.getColor(PostBookingActivity.this, R.color.app_primary));
        route = mMap.addPolyline(polylineOptions);
    }


    /**
     * Emits immediately and then every detailsPollFrequency seconds on the io scheduler, with one
     * details request per tick. flatMap lets a new request start even if the previous one has not
     * finished.
     */
    private Observable buildDetailsObservable() {
        return Observable
                .interval(0, detailsPollFrequency, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(l -> fetchDetails(l))
                ;
    }

    private Observable fetchDetails(Long l) {
        return HttpServiceGenerator.generateReactive(PostBookingActivity.this, BookingService.class)
                .getDetails(bookingId);
    }

    /**
     * Same pattern for tracking, every trackingPollFrequency seconds. Results are observed on the
     * main thread, so the success handlers can update views directly.
     */
    private Observable buildTrackingObservable() {
        return Observable
                .interval(0, trackingPollFrequency, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(l -> fetchTracking(l))
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Reads currentLocation at each tick and sends 0.0, 0.0 while the location is still unknown.
     */
    private Observable fetchTracking(Long l) {

        Double lat = 0.0000, lng = 0.0000;

        if (currentLocation != null) {
            lat = currentLocation.latitude;
            lng = currentLocation.longitude;
        }

        return HttpServiceGenerator.generateReactive(PostBookingActivity.this, BookingService.class)
                .getTrackingDetails(bookingId, lat, lng, "TrackBelnoren");
    }


    /**
     * Result of the BookingsTable lookup in onCreate for active rides. A missing booking is
     * reported to Crashlytics, logged as a breadcrumb with the ID and time, and the screen closes;
     * otherwise setup continues.
     */
    private void onBookingLoaded(Booking booking) {
        this.booking = booking;

        if (null == booking) {
            Notify.with(PostBookingActivity.this).message("Booking not found").show();
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Booking data not available for booking id " + bookingId));
            try {
                Map<String, String> data = new HashMap<>();
                data.put("Booking_Id", bookingId);
                data.put("Time", String.valueOf(System.currentTimeMillis()));
                AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Booking data not available in database", data, "Booking", Breadcrumb.Type.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            initializeScreen();
        }
    }


    /**
     * A failed database read closes the screen with a "no longer active" message after logging a
     * breadcrumb.
     */
    private void onBookingLoadError(Throwable error) {
        Notify.with(PostBookingActivity.this).message("Booking is no longer active!").show();
        try {
            Map<String, String> data = new HashMap<>();
            data.put("Booking_Id", bookingId);
            data.put("Time", String.valueOf(System.currentTimeMillis()));
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Exception fetching booking data from database", data, "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Timer fallback used when the Garmevel overlay is closed without an animation. It sets the
     * bottom panel back to WRAP_CONTENT and shows the map buttons.
     */
    private void showBottomInfo(Long aLong) {
        LinearLayout.LayoutParams bottomInfoParams = (LinearLayout.LayoutParams) bottomInfoContainer.getLayoutParams();
        bottomInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomInfoContainer.setLayoutParams(bottomInfoParams);

        mapButtonsView.setVisibility(View.VISIBLE);
    }

    /**
     * Close button on the Garmevel overlay. It collapses the overlay, then undoes
     * showGarmevelContainer: the bottom panel goes from MATCH_PARENT (-1) back to WRAP_CONTENT,
     * and the map buttons reappear. Without an animation object, a 400 ms timer does the same.
     */
    private void onGarmevelOverlayCollapse(View view) {
        Animation collapseAnim = AnimationUtils.collapse(garmevelIdContainer,300, true);
        if (null != collapseAnim) {
            collapseAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LinearLayout.LayoutParams bottomInfoParams = (LinearLayout.LayoutParams) bottomInfoContainer.getLayoutParams();
                    bottomInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomInfoContainer.setLayoutParams(bottomInfoParams);

                    mapButtonsView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            getCompositeSubscriptions().add(Observable.timer(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBottomInfo,
                            PostBookingActivity::logCollapseError));
        }
    }

    /**
     * Runs with the latest stored booking after a missed-vehicle event. this.booking is replaced
     * by whatever booking getLatest returned.
     */
    private void onMissedBelnorenBooking(Booking bookingDto) {
        this.booking = bookingDto;
        boolean belnorenExists = true;
        // A null status keeps belnorenExists true, so no missed-shuttle layout is shown. NOT_SHOW
        // and DETECTED both count as missed.
        if (bookingDto.missedBelnorenStatus != null) {
            if (bookingDto.missedBelnorenStatus.equals(Constants.MISSED_BELNOREN_NOT_SHOW) ||
                    bookingDto.missedBelnorenStatus.equals(Constants.MISSED_BELNOREN_DETECTED)) {
                belnorenExists = false;
            }
        }
        // The prompt shows only when the status counts as missed and popup data has arrived. It
        // records status SHOW, saves it, reloads the menu so cancel becomes the missed-vehicle
        // entry, and removes the sticky event.
        if (!belnorenExists && missedBelnorenDTO != null) {
            showMissedBelnorenLayout();
            missedBelnorenStatus = Constants.MISSED_BELNOREN_SHOW;
            updateMissedBelnorenStatusInDb();
            getMenuActions();
            EventBus.getDefault().removeStickyEvent(EventShowMissedBelnorenPopup.class);
            try {
                HashMap params = new HashMap();
                params.put("Title", missedBelnorenDTO.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies tracker results only when the booking ID matches, ignoring case. It then removes the
     * sticky event, so registering again in onStart does not replay an old update.
     */
    private void onEtaFetched(EventEtaFetched event) {
        if (event.bookingId.equalsIgnoreCase(bookingId) && event.belnorenTracking != null) {
            hideErrorWarningLayout();
            vehicleLocationErrorDisplayed = false;
            updateBelnorenTracking(event.belnorenTracking);
            EventBus.getDefault().removeStickyEvent(EventEtaFetched.class);
        }
    }

    /**
     * Shows ETA errors only for active rides, without a retry action. Without error data it falls
     * back to the generic ETA message.
     */
    private void onEtaError(EventETAError event) {
        if (event != null && event.bookingId != null && event.bookingId.equalsIgnoreCase(bookingId) && isActiveRide) {
            vehicleLocationErrorDisplayed = true;
            if (event.errorData != null) {
                showErrorWarningLayout(true, event.errorData.getMessage(), event.errorData.getCode(), false);
            } else {
                showErrorWarningLayout(true, ErrorMessages.ETA_GENERIC_ERROR,
                        "SOMETHING_WENT_WRONG", false);
            }
            EventBus.getDefault().removeStickyEvent(EventETAError.class);
        }
    }

    /**
     * Applies the latest stored booking and shows the vehicle-changed popup when the stored status
     * is UPDATE_DETECTED.
     */
    private void onVehicleUpdate(Booking booking) {
        this.booking = booking;
        if (Constants.VEHICLE_NUMBER_UPDATE_DETECTED.equals(booking.vehicleUpdateStatus)) {
            showVehicleStatusUpdatedPopup();
        }
    }

    /**
     * On a detected boarding it shows the success flow. For chirp boarding it may also offer GPS
     * sharing; evalGpsToggleProbability reads gpsConfig, which must already be set by a tracking
     * update.
     */
    private void onBoardingDetected(Booking booking) {
        this.booking = booking;
        if (Constants.USER_BOARDING_DETECTED.equals(booking.boardingStatus)) {
            notifyBoardingStatus();
            if (boardingType != null) {
                if (boardingType.equals("CHIRP")) {
                    if (evalGpsToggleProbability(gpsConfig.gpsToggleProbabilityV2)) {
                        showLocationShareMessage();
                    }
                }
            }
        }
    }

    /**
     * Shows the deboarding success flow when the stored status says deboarding was detected.
     */
    private void onDeboardingDetected(Booking booking) {
        this.booking = booking;
        if (Constants.USER_DE_BOARDING_DETECTED.equals(booking.boardingStatus)) {
            notifyDeboardingStatus();
        }
    }

    /**
     * Runs after the map tiles load, when the markers already exist, so the camera fit can include
     * them.
     */
    private void onMapReadyTasks() {
        adjustCamera();
        checkInternet();
    }

    private void rescheduleAndHideLoader() {
        rescheduleBooking();
        displayLoader(false);
    }

    /**
     * On each start of an active ride, the stored booking replaces the in-memory one. A missing
     * booking closes the screen.
     */
    private void onStartBooking(Booking booking) {
        this.booking = booking;
        if (null == booking) {
            Notify.with(PostBookingActivity.this).message("Ride is no longer active!").show();
            finish();
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Booking data not available in onStart for booking id " + bookingId));
        } else if (isDetailsPollStopped) {
            // Details polling stopped in onStop starts again on return.
            isDetailsPollStopped = false;
            initiateDetailsService();
        }
    }

    /**
     * A failed read on start closes the screen with a "no longer active" message.
     */
    private void onStartBookingError(Throwable error) {
        Notify.with(PostBookingActivity.this).message("Ride is no longer active!").show();
        finish();
    }

    /**
     * Hides the loader and re-enables the Garmevel button.
     */
    private void onTransmittedDone() {
        displayLoader(false);
        garmevelContainer.setEnabled(true);
    }


    /**
     * Runs 5 seconds after playback starts, or at once when a headset blocks playback. Music
     * volume is restored with FLAG_VIBRATE, followed by the ringer mode and audio mode.
     */
    private void onGarmevelPlayed(boolean isPlayed, Long aLong) {
        // Sound boarding is marked only when playback succeeded. The saved volume, ringer mode and
        // audio mode are restored either way.
        if (isPlayed) {
            garmevelContainer.setEnabled(true);
            isGarmevelBoarding = true;
        }
        displayLoader(false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeLevel, AudioManager.FLAG_VIBRATE);
        audioManager.setRingerMode(currentRingerMode);
        audioManager.setMode(currentAudioMode);
    }

    /**
     * Shows the reschedule suggestion card when at least one slot came back. Title and message
     * come from config, with string resources as fallback when either is null. An empty list hides
     * the card.
     */
    private void applyRescheduleSuggestion(List suggestions) {
        if (suggestions.size() > 0) {
            String title = AppConfig.getInstance().getSuggestRescheduleConfig().title;
            String message = AppConfig.getInstance().getSuggestRescheduleConfig().message;
            if (title == null) {
                title = getString(R.string.suggest_reschedule_title);
            }
            if (message == null) {
                message = getString(R.string.suggest_reschedule_message);
            }
            TextView titleView = findViewById(R.id.pb_suggest_reschedule_title);
            titleView.setText(title);
            TextView messageView = findViewById(R.id.pb_suggest_reschedule_message);
            messageView.setText(message);
            findViewById(R.id.pb_suggest_reschedule_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pb_suggest_reschedule_container).setVisibility(View.GONE);
        }
    }

    /**
     * Places the dummy marker view centered horizontally, with its bottom edge 41 dp above the
     * map's vertical center. With a map of 1080 by 1600, a view of 300 by 120 and oneDp 3, the
     * view lands at x 390 and y 557. The focal radius is a fifth of the view width, computed with
     * integer division.
     */
    private void showPickUpMarkerPrompt(View currentView, int mapWidth,
                                        int mapHeight, CameraUpdate cameraUpdate, Long aLong) {
        int currentViewHeight =  currentView.getHeight();
        int currentViewWidth =  currentView.getWidth();
        currentView.setX((mapWidth - currentViewWidth) / 2);
        currentView.setY((mapHeight / 2) - (41 * oneDp) - currentViewHeight);
        float focalRadius = currentViewWidth / 5;
        MaterialTapTargetPrompt prompt = new MaterialTapTargetPrompt.Builder(PostBookingActivity.this)
                .setTarget(currentView)
                .setFocalRadius(focalRadius)
                .setFocalColour(ContextCompat.getColor(this, R.color.tap_target_focal_color))
                .setBackgroundColour(ContextCompat.getColor(this, R.color.tap_target_bg))
                .setPrimaryTextSize(R.dimen.text_large)
                .setSecondaryTextSize(R.dimen.text_base)
                .setPrimaryText("Easily locate your Pickup Stop")
                .setSecondaryText("Tap on the pickup stop marker to view,\n"
                        + "\u2022 Actual images of your pickup stop\n"
                        + "\u2022 Pickup Stop distance from your location\n"
                        + "\u2022 Number of other Belnoren riders boarding with you")
                .setPrimaryTextColour(ContextCompat.getColor(this, R.color.text_dark_bg_base))
                .setSecondaryTextColour(ContextCompat.getColor(this, R.color.text_dark_bg_secondary))
                .setTextPadding(R.dimen.padding_xhigh)
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt p, int state) {
                        // Pressing the focal area or dismissing the prompt removes the dummy view
                        // and moves the camera back to the captured pickup update. Finishing or
                        // being dismissed allows assistance again.
                        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSING) {
                            onHidePrompt(null, state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED);
                        } else if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            onHidePromptComplete();
                        }
                    }

                    public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                        Log.d("PostBookingActivity",
                                "TapTargetPrompt Pick Up Marker onHidePrompt tappedTarget: " + tappedTarget);
                        parentView.removeView(currentView);
                        mMap.moveCamera(cameraUpdate);
                    }

                    public void onHidePromptComplete() {
                        Log.d("PostBookingActivity",
                                "TapTargetPrompt Pick Up Marker onHidePrompt onHidePromptComplete");
                        canShowAssistance = true;
                    }
                }).create();
        prompt.show();
        // The user's trackBelnorenPickUpMarker flag is cleared and saved, so
        // setUpFeatureAssistance will not show this prompt again.
        canShowAssistance = false;
        User.FeatureAssistance featureAssistance = User.getInstance(this).getFeatureAssistance();
        featureAssistance.trackBelnorenPickUpMarker = false;
        User.getInstance(this).setFeatureAssistance(featureAssistance);
        User.update(this);
    }

    // Cycles the arrow highlights; every third tick restarts the animation.
    private void onSwipeArrowTick(Long aLong) {
        int aLongInt = (int) (aLong % 3);
        switch (aLongInt) {
            case 0:
                swipeDeboardArrow1.setAlpha(0.2f);
                swipeDeboardArrow2.setAlpha(1f);
                swipeDeboardArrow3.setAlpha(0.5f);
                break;
            case 1:
                swipeDeboardArrow1.setAlpha(0.5f);
                swipeDeboardArrow2.setAlpha(0.2f);
                swipeDeboardArrow3.setAlpha(1f);
                break;
            // The third tick replaces the subscription with a new one, which resets the arrows to
            // alphas 1, 0.5 and 0.2 and restarts the tick count at zero. The full bright alpha
            // therefore moves from the first arrow to the second to the third.
            case 2:
                swipeDeboardArrowAnimationSub.unsubscribe();
                startSwipeDeboardArrowAnimation();
                break;
        }
    }

    /**
     * Opens stop details when the tapped marker is the pickup marker. Returning false lets the map
     * also run its default marker click, which centers on the marker and shows its info window.
     */
    private boolean onPickUpMarkerClick(Marker marker) {
        try {
            if (marker.getTag() != null) {
                String title = (String)marker.getTag();
                if (!TextUtils.isEmpty(title) && "tag_marker_pick_up_stop".equalsIgnoreCase(title)) {
                    goToStopDetails();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private void logBookingChangeShownEvent(String bookingId, String originalVehicleNumber, String newVehicleNumber, Long originalBoardingTime, Long newBoardingTime) {
        try {
            HashMap<String, Object> params = new HashMap();
            params.put("Booking_Id", bookingId);
            params.put("Screen_Title", "Booking_Rescheduled");
            params.put("Original_Boarding_Time", originalBoardingTime);
            params.put("New_Boarding_Time", newBoardingTime);
            params.put("Original_Vehicle_Number", originalVehicleNumber);
            params.put("New_Vehicle_Number", newVehicleNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logButtonPressedEvent(String serviceProvider) {
        try {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("Button_Name", serviceProvider);
            eventMap.put("Screen_Title", "En_Route");
            eventMap.put("Booking_Id", booking.bookingId);
            eventMap.put("ETA", booking.etaTime);
            eventMap.put("Boarded", booking.isBoarded != null && booking.isBoarded);
            if (currentLocation != null) {
                eventMap.put("Last_Known_Location", currentLocation.latitude + ", " + currentLocation.longitude);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a Button_Pressed analytics event with the booking ID, ETA, boarded flag, and the last
     * location when one is known. Errors are only printed.
     */
    private void logButtonPressedEventFirebase(String serviceProvider) {
        try {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("Button_Name", serviceProvider);
            eventMap.put("Screen_Title", "En_Route");
            eventMap.put("Booking_Id", booking.bookingId);
            eventMap.put("ETA", booking.etaTime);
            eventMap.put("Boarded", booking.isBoarded != null && booking.isBoarded);
            if (currentLocation != null) {
                eventMap.put("Last_Known_Location", currentLocation.latitude + ", " + currentLocation.longitude);
            }
            AnalyticsLogger.getInstance(this).logFirebaseEvent("Button_Pressed", eventMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a Help_Clicked analytics event with this screen as the previous screen.
     */
    private void logHelpClickedEvent() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Previous_Screen", "Track_Belnoren");
            AnalyticsLogger.getInstance(this).logClevertapEvent("Help_Clicked", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records an SOS breadcrumb with the booking ID and the current coordinates when they are
     * known.
     */
    private void logSosClickedBreadcrumb() {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("Booking_Id", bookingId);
            if (currentLocation != null) {
                data.put("Latitude", String.valueOf(currentLocation.latitude));
                data.put("Longitude", String.valueOf(currentLocation.longitude));
            }
            AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("SOS Button clicked", data,
                    "Booking", Breadcrumb.Type.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the menu-open analytics event, including whether a vehicle location error is currently
     * shown.
     */
    private void logTrackBelnorenMenuOpenEvent() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Vehicle_Location_Error_Displayed", vehicleLocationErrorDisplayed);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Track_Belnoren_Menu_Open", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls a server URL taken from an APICALL action. On success it shows the server message as a
     * toast unless it is the generic error text, then refreshes and applies the app config. On
     * failure it shows the error message as a toast.
     */
    private void makeAPICall(Activity activity, String url) {
        Log.d("PostBooking", "makeAPICall " + url);
        HttpServiceGenerator.generateReactive(activity, UserService.class)
                .makeAPICall(url)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object response, String msg) {
                        if (msg != null && !ErrorMessages.GENERIC_ERROR_MSG.equals(msg))
                            Notify.with(activity)
                                    .type(Notify.Type.TOAST)
                                    .message(msg)
                                    .show();
                        AppConfig.getInstance().updateAndExecuteAppConfig(PostBookingActivity.this);
                        Log.d("PostBooking", "makeAPICall success " + url);
                    }

                    @Override
                    public void onFailure(ErrorData errorResponse) {
                        Notify.with(activity)
                                .type(Notify.Type.TOAST)
                                .message(errorResponse.getMessage())
                                .show();
                        Log.d("PostBooking", "makeAPICall failed code : " + errorResponse.getCode() + url);
                    }
                });
    }

    /**
     * Shows the boarding success dialog, reloads the menu, stores USER_BOARDED on the booking and
     * in BookingAllocationsTable, switches to the boarded layout, and logs a breadcrumb. It runs
     * after boarding is detected and 5 seconds after a boarding chirp.
     */
    private void notifyBoardingStatus() {
        try {
            Notify.with(this)
                    .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                    .title("Boarding Successful")
                    .action(getString(R.string.cta_got_it))
                    .setActionClickListener((view) -> {
                    })
                    .show();
            //call api for updating menus
            getMenuActions();
            Log.d("PostBookingActivity", "Boarding Detected, bookingId " + bookingId);
            booking.boardingStatus = Constants.USER_BOARDED;
            getCompositeSubscriptions().add(BookingAllocationsTable.init(this).insertOrUpdateBooking(booking).subscribe());
            prepareViewForBoarded(booking.etaText, booking.etaTextType);
            logBoardingSuccessBreadcrumb();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            Sentry.capture(ex);
        }
    }

    /**
     * The deboarding counterpart. It stores USER_DE_BOARDED, reloads the menu and refreshes the
     * boarded layout. The OK button records a breadcrumb.
     */
    private void notifyDeboardingStatus() {
        try {
            Notify.with(this)
                    .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                    .title(getString(R.string.deboarding_success_title))
                    .message(getString(R.string.deboarding_success_message))
                    .action(getString(R.string.okay))
                    .setActionClickListener((view) -> {
                        AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Deboarding Success CTA clicked",
                                "Booking",
                                Breadcrumb.Type.DEFAULT);
                    })
                    .show();
            //call api for updating menus
            getMenuActions();
            Log.d("PostBookingActivity", "Deboarding Detected, bookingId " + bookingId);
            booking.boardingStatus = Constants.USER_DE_BOARDED;
            getCompositeSubscriptions().add(BookingAllocationsTable.init(this).insertOrUpdateBooking(booking).subscribe());
            prepareViewForBoarded(booking.etaText, booking.etaTextType);
            logDeboardingSuccessBreadcrumb();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs a server-defined action by its type. An empty or unknown type does nothing. The url
     * field carries the link, deeplink, popup-free API path or call target, depending on the type.
     */
    private void performAction(Activity activity, ActionDTO menu) {
        if (TextUtils.isEmpty(menu.type))
            return;

        switch (menu.type) {
            case "APICALL": {
                makeAPICall(activity, menu.url);
                break;
            }
            case "DEEPLINK": {
                ActionUtility.processDeepLink(activity, menu.url, "Track_Belnoren");
                break;
            }
            case "POPUP": {
                buildPopUp(activity, menu);
                break;
            }
            case "WEBVIEW": {
                ActionUtility.openWebView(activity, menu.url);
                break;
            }
            case "EXTERNAL_URL": {
                ActionUtility.openExternalUrl(activity, menu.url);
                break;
            }
            case "CALL": {
                ActionUtility.startCallActivity(activity, menu.url);
                break;
            }
            case "EXTERNAL_SURVEY_URL": {
                ActionUtility.openExternalSurveyUrl(activity, menu.url);
                break;
            }
            case "CHAT": {
                ActionUtility.setUserProfilingAndOpenMessenger(activity, "En_Route");
                break;
            }
        }
    }

    /**
     * Shows the tracking error without a retry action and rechecks whether location logging should
     * run.
     */
    private void onTrackBelnorenError(ErrorData error) {
        showErrorWarningLayout(true, error.getMessage(), error.getCode(), false);
        setUpUserLocationLogging();
        vehicleLocationErrorDisplayed = true;
    }

    /**
     * Compares the tracked vehicle number with the stored one before updateBelnorenTracking
     * overwrites it, and shows the vehicle-changed dialog on a mismatch. It needs allocatedVehicle
     * with a number. It also sends ETA-based analytics and rechecks location logging.
     */
    private void onTrackBelnorenSuccess(BelnorenTracking belnorenTracking) {
        hideErrorWarningLayout();
        if (belnorenTracking != null) {
            if (!booking.allocatedVehicle.vehicleNumber.equals(belnorenTracking.getVehicleNumber())) {
                Popup.showVehicleStatusUpdatedDialog(this, belnorenTracking.getVehicleNumber(), belnorenTracking.getEta(), booking.pickupName);
                logBookingChangeShownEvent(booking.bookingId, booking.allocatedVehicle.vehicleNumber, belnorenTracking.getVehicleNumber(), booking.bookingTime, booking.etaTime);
            }

            updateBelnorenTracking(belnorenTracking);

            PostBookingHelper.triggerAnalyticsEventBasedOnETA(this, belnorenTracking.getEta(), booking);
            setUpUserLocationLogging();
        }
        vehicleLocationErrorDisplayed = false;
    }

    /**
     * Opens an external navigation app to the pickup stop before boarding, or to the drop stop
     * after it.
     */
    private void openNavigation() {
        if (booking != null) {
            if (!isBoarded(booking)) {
                app.quarato.in.v2.utils.Utils.openNavigationInExternalApp(this, booking.pickupLat, booking.pickupLng, booking.pickupName);
            } else {
                app.quarato.in.v2.utils.Utils.openNavigationInExternalApp(this, booking.dropLat, booking.dropLng, booking.dropName);
            }
            logButtonPressedEvent("Get_Directions");
        }
    }

    /**
     * Transmit-finished callback from GarmevelSoundManager. It may arrive off the main thread, so
     * the UI work is posted to it. It returns Unit because the callback is a Kotlin function type.
     */
    private Unit onTransmitted(String garmevelId) {
        Utils.runOnMainThread(() -> {
            garmevelContainer.setEnabled(true);
            displayLoader(false);
        });
        return Unit.INSTANCE;
    }

    /**
     * Plays a chirp only through the phone speaker. That requires speakerphone on and no wired or
     * Bluetooth A2DP output, which setAudioForGarmevel arranges. On that path it raises music to
     * maximum, builds the payload, transmits when Garmevel is enabled, and after 5 seconds reports
     * success and restores audio. Otherwise it asks the user to disconnect the headset, restores
     * audio at once, and logs a failure.
     */
    private void playGarmevel(String chirpId, String bookingId, boolean isBoardingChirp) {
        if (audioManager.isSpeakerphoneOn() && !audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
            //disable garmevel button and show loader
            garmevelContainer.setEnabled(false);

            //set media volume to maximum
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_VIBRATE
            );

            String payload = boardingHelper.getPayloadForChirp(chirpId);
            // The loader is shown only when Garmevel is enabled. The payload is still fetched and
            // logged when it is disabled.
            if (AppConfig.getInstance().isGarmevelEnabled()) {
                GarmevelSoundManager.INSTANCE.transmit(this, payload, chirpId, bookingId);
                displayLoader(true);
            }
            // Fires the boarding or deboarding success flow 5 seconds after the chirp starts. It
            // does not wait for the transmit callback or check whether Garmevel was enabled.
            getCompositeSubscriptions().add(Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        if (isBoardingChirp) {
                            notifyBoardingStatus();
                        } else {
                            notifyDeboardingStatus();
                        }
                    }, (throwable) -> {
                    }));
            // The second 5-second timer re-enables the button, hides the loader and restores
            // audio. isBoardingChirp is passed as isPlayed, so a deboarding chirp never sets
            // isGarmevelBoarding.
            getCompositeSubscriptions().add(Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        garmevelContainer.setEnabled(true);
                        displayLoader(false);
                        onGarmevelPlayed(isBoardingChirp, tick);
                    }, (throwable) -> {
                    }));
            try {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("Booking_Id", bookingId);
                eventMap.put("Garmevel_Payload", payload);
                // Location for analytics comes from currentLocation first and from the coordinates
                // stored in BookingState second. It is left out when neither is known.
                eventMap.put("Chirp_Id", (chirpId == null) ? "NA" : chirpId);
                eventMap.put("Type", isBoardingChirp ? "Boarding" : "Deboarding");
                if (currentLocation != null) {
                    eventMap.put("Last_Known_Location", currentLocation.latitude + ", " + currentLocation.longitude);
                } else if (BookingState.getInstance(this).getCurrLocLat() != null && BookingState.getInstance(this).getCurrLocLong() != null) {
                    eventMap.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong());
                }
                eventMap.put("Status", "Success");
                if (booking != null && booking.tripId != null) {
                    eventMap.put("Trip_Id", booking.tripId);
                }
                AnalyticsLogger.getInstance(this).logClevertapEvent("Chirp_Clicked", eventMap);
                AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Garmevel Play Success " + chirpId,
                        "Booking",
                        Breadcrumb.Type.DEFAULT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Notify.with(this)
                    .message("Please disconnect your wired or bluetooth headset")
                    .show();
            onGarmevelPlayed(false, null);
            try {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("Booking_Id", bookingId);
                eventMap.put("Chirp_Id", (chirpId == null) ? "NA" : chirpId);
                eventMap.put("Type", isBoardingChirp ? "Boarding" : "Deboarding");
                if (currentLocation != null) {
                    eventMap.put("Last_Known_Location", currentLocation.latitude + ", " + currentLocation.longitude);
                } else if (BookingState.getInstance(this).getCurrLocLat() != null && BookingState.getInstance(this).getCurrLocLong() != null) {
                    eventMap.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong());
                }
                eventMap.put("Status", "Failure");
                if (booking != null && booking.tripId != null) {
                    eventMap.put("Trip_Id", booking.tripId);
                }
                // The error text names a wired headset when one is connected, and Bluetooth in
                // every other case.
                eventMap.put("Error_Message", audioManager.isWiredHeadsetOn() ? "Wired Headset Connected" : "Bluetooth headset connected");
                AnalyticsLogger.getInstance(this).logClevertapEvent("Chirp_Clicked", eventMap);
                AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Audio Device connected: " + (audioManager.isBluetoothA2dpOn() ? "Bluetooth device" : "Wired headset"),
                        "Booking",
                        Breadcrumb.Type.DEFAULT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Switches the panel to the boarded state. It hides the vehicle and ETA row and the Garmevel
     * button, shows or hides the swipe-to-deboard bar, fills in the drop name and post-boarding
     * text, and requests the SOS settings once.
     */
    private void prepareViewForBoarded(String postBoardingInfoTextData, String postBoardingInfoTextType) {
        if (etaVehicleInfoContainer.getVisibility() == View.VISIBLE)
            etaVehicleInfoContainer.setVisibility(View.GONE);
        if (garmevelContainer.getVisibility() == View.VISIBLE)
            garmevelContainer.setVisibility(View.GONE);
        // Map buttons are made visible only while swapping out a visible Garmevel ID container.
        if (garmevelIdContainer.getVisibility() == View.VISIBLE) {
            garmevelIdContainer.setVisibility(View.GONE);
            mapButtonsView.setVisibility(View.VISIBLE);
        }

        // The deboard bar is filled in and animated only when it changes from hidden to visible,
        // so repeated tracking updates do not restart the arrow animation.
        if (showDeboardingContainer()) {
            if (deboardingParent.getVisibility() != View.VISIBLE) {
                swipeDeboardingIdText.setText(booking.allocatedVehicle.deboardingId);
                deboardingIdText.setText(booking.allocatedVehicle.deboardingId);
                deboardingParent.setVisibility(View.VISIBLE);
                startSwipeDeboardArrowAnimation();
            }
        } else {
            if (deboardingParent.getVisibility() == View.VISIBLE) {
                AnimationUtils.collapse(deboardingParent);
                stopSwipeDeboardArrowAnimation();
            }
        }
        if (!TextUtils.isEmpty(booking.dropName)) {
            dropLocationText.setText(booking.dropName);
        }
        // An ERROR text type shows the post-boarding text disabled. An empty text leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(postBoardingInfoTextData)) {
            postBoardingInfoText.setText(postBoardingInfoTextData);
            if (!TextUtils.isEmpty(postBoardingInfoTextType) && postBoardingInfoTextType.equalsIgnoreCase("ERROR"))
                postBoardingInfoText.setEnabled(false);
            else
                postBoardingInfoText.setEnabled(true);
        }
        postBoardingInfoContainer.setVisibility(View.VISIBLE);
        //make api call to check sos settings
        if (sosAlertData == null && !sosCallInitiated) {
            getSosData();
        }
    }

    /**
     * Builds the first panel from the stored booking. A boarded booking goes straight to the
     * boarded layout. Otherwise the vehicle row and the refresh button depend on whether a vehicle
     * number exists.
     */
    private void prepareViews() {
        if (booking != null) {
            if (booking.isBoarded != null && booking.isBoarded) {
                prepareViewForBoarded(booking.etaText, booking.etaTextType);
                return;
            }

            if (booking.allocatedVehicle != null && !TextUtils.isEmpty(booking.allocatedVehicle.vehicleNumber)) {
                refreshLayout.setVisibility(View.VISIBLE);
                setBelnorenNumber(booking.allocatedVehicle.vehicleNumber, booking.allocatedVehicle.vehicleName, booking.etaText, booking.etaTextType);
            } else {
                refreshLayout.setVisibility(View.GONE);
                setBelnorenNumber(null, null, null, null);
            }

            // The ETA is split on a space into value and unit, so "5 mins" gives "5" and "mins".
            // The text must contain a space. Without a stored update, the booking time formatted
            // by DateTimeUtils is split the same way.
            if (booking.etaLastUpdateText != null && booking.etaLastUpdateTime != null && booking.etaLastUpdateTime != 0) {
                lastEtaTime = booking.etaLastUpdateTime;
                lastEtaText = booking.etaLastUpdateText;
                String[] eta = lastEtaText.split(" ");
                String etaText = eta[0];
                String etaTimeType = eta[1];
                updateEtaText(etaText, etaTimeType, false, TextUtils.isEmpty(booking.etaTextType) || !"ERROR".equalsIgnoreCase(booking.etaTextType));
            } else {
                long etaTime = booking.bookingTime;
                String readableEtaTime = DateTimeUtils.getReadableTimeStringfromMillis(etaTime);
                String[] eta = readableEtaTime.split(" ");
                String etaText = eta[0];
                String etaType = eta[1];
                updateEtaText(etaText, etaType, false, (TextUtils.isEmpty(booking.etaTextType) || !"ERROR".equalsIgnoreCase(booking.etaTextType)));
            }
        }
    }

    /**
     * Stops EtaBubbleService if it is running.
     */
    private void removeEtaBubble() {
        Log.d("ETABubble", "RemoveEtaBubble booking id " + bookingId);
        if (Utils.isServiceRunning(this, EtaBubbleService.class)) {
            stopService(new Intent(PostBookingActivity.this, EtaBubbleService.class));
            Log.d("ETABubble", "RemoveEtaBubble booking id " + bookingId + " stopping service");
        }
    }

    /**
     * Restarts the screen with the same intent by finishing it and starting it again.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Slides the deboard bar back to its start over 300 ms.
     */
    private void resetSwipeDeboardingContainerPosition() {
        swipeDeboardContainer.animate()
                .translationX(0)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Rotates the marker linearly from its current rotation to toRotation over one second, posting
     * again every 16 ms on the looper of the thread that created the Handler. From 0 to 90, the
     * rotation at 500 ms is 45. When rot is below -180 only half of it is applied, so -200 becomes
     * -100.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final float startRotation = marker.getRotation();
        final long duration = 1000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                float rot = t * toRotation + (1 - t) * startRotation;
                float bearing = -rot > 180 ? rot / 2 : rot;
                marker.setRotation(bearing);
                if (t < 1.0) {
                    // Post again 16ms later
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Stores the GPS prompt answer under PREF_KEY_GPS. apply() writes in the background. A null
     * answer is ignored.
     */
    private void saveDataToSharedPrefs(String gpsChoice) {
        if (gpsChoice != null) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences(PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(PREF_KEY_GPS, gpsChoice);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * A blocking call: await() waits for the Wearable API, so this must run off the main thread,
     * as sendMessageToWear arranges on the io scheduler. It sends the path's bytes to the local
     * node on /wear/refreshFeed and returns true only when the send succeeds.
     */
    private boolean sendMessageToRefreshWearFeed(String messagePath) {

        try {
            NodeApi.GetLocalNodeResult result =
                Wearable.NodeApi.getLocalNode(mGoogleApiClient).await();
            Node node = result.getNode();

            if (null != node) {
                MessageApi.SendMessageResult sendMessageResult =
                    Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(),
                    "/wear/refreshFeed", messagePath.getBytes() )
                    .await();

                if ( sendMessageResult.getStatus().isSuccess() ) {
                    Log.v("PostBookingActivity", "Activity Message: {" + messagePath +
                        "} sent to: " + node.getDisplayName());
                    return true;
                }
                else {
                    // Log an error
                    Log.v("PostBookingActivity", "ERROR: failed to send Activity Message");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Uses the white back icon when the map uses the black style.
     */
    private void setCustomBack() {
        if (AppConfig.getInstance().isBlackStyleMap())
            customBack.setImageResource(R.drawable.ic_back_white);
    }

    /**
     * Rebuilds the adapter from the current menu list. The bubble switch reflects whether the
     * bubble service is running, the traffic switch reflects the stored preference, and the Locate
     * label depends on landmark availability. The header becomes clickable again at the end.
     */
    private void setMenuActionsAdapter() {
        final boolean isBubbleServiceRunning = Utils.isServiceRunning(this, EtaBubbleService.class);
        isTrafficEnabled = PreferenceUtils.getBooleanPrefs(PostBookingActivity.this, "is_traffice_enabled", true);

        menuActionsAdapter = new MenuActionsAdapter(menuActionsList, isBubbleServiceRunning, isTrafficEnabled, areStopDetailsAvailable(), Glide.with(this), new ActionListener() {
            @Override
            public void onActionClicked(int actionType, TrackBelnorenActionDTO trackBelnorenActionDTO) {
                // Cancel-type actions and MISSED_BELNOREN show the loader before opening their
                // popups. Types without their own case, such as CALL and server-defined ones, run
                // their actionData through performAction.
                switch (trackBelnorenActionDTO.type) {
                    case "CANCEL/RESCHEDULE":
                    case "RESCHEDULE":
                    case "CANCEL":
                        displayLoader(true);
                        BookingUiUtility.showCancelPopup(PostBookingActivity.this, booking, "Track_Belnoren");
                        break;
                    case "HELP":
                        Intent helpIntent = new Intent(PostBookingActivity.this, HelpActivity.class);
                        helpIntent.putExtra("Key_Previous_Screen", "Track_Belnoren");
                        startActivity(helpIntent);
                        logHelpClickedEvent();
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        break;
                    case "SHARE":
                        shareClick();
                        break;
                    case "LOCATE":
                        goToStopDetails();
                        break;
                    case "MISSED_BELNOREN":
                        displayLoader(true);
                        BookingUiUtility.showMissedBelnorenPopup(PostBookingActivity.this, booking, "Track_Belnoren");
                        break;
                    default:
                        performAction(PostBookingActivity.this, trackBelnorenActionDTO.actionData);
                        break;

                }

            }

            @Override
            public void onTrafficToggled(boolean toggle) {
                // Turning traffic on or off changes the map layer, shows a toast, and saves the
                // preference for later opens.
                if (mMap!=null)
                    mMap.setTrafficEnabled(toggle);
                if (toggle)
                    Toast.makeText(PostBookingActivity.this, getString(R.string.traffic_enabled), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(PostBookingActivity.this, getString(R.string.traffic_disabled), Toast.LENGTH_SHORT).show();
                PreferenceUtils.set(PostBookingActivity.this, "is_traffice_enabled", toggle);
                isTrafficEnabled = toggle;

            }

            @Override
            public void onBubbleToggled(boolean toggle) {
                // If turning the bubble on fails or needs the overlay permission,
                // onShowEtaBubbleClick returns false and the switch is set back off. A later
                // permission grant turns it on from onActivityResult.
                if (isActiveRide) {
                    if (toggle) {
                        if (!onShowEtaBubbleClick()) {
                            menuActionsAdapter.updateEtaBubble(false);
                        }
                    } else {
                        // Turning it off stops the running bubble service, saves the off state for
                        // this booking, and logs a breadcrumb.
                        if (Utils.isServiceRunning(PostBookingActivity.this, EtaBubbleService.class)) {
                            EtaBubbleService.stop(PostBookingActivity.this);
                            BookingsTable.init(PostBookingActivity.this).updateEtaBubbleStatusForBooking(bookingId, false).subscribe();
                            try {
                                HashMap<String, String> properties = new HashMap<>();
                                properties.put("Booking_Id", bookingId);
                                properties.put("Source", "Post_Booking_Toggle_Switch");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            logEtaBubbleRemovedBreadcrumb();
                        }
                    }
                } else {
                    // Inactive rides cannot have a bubble. The switch is set back off after a 100
                    // ms delay, and also if the timer fails.
                    getCompositeSubscriptions().add(Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            menuActionsAdapter.updateEtaBubble(false);
                        }, throwable -> {
                            menuActionsAdapter.updateEtaBubble(false);
                        }));
                    Notify.with(PostBookingActivity.this).message("Cannot show ETA Bubble for this ride").show();
                    Log.d("PostBookingActivity", "Unable to show ETA Bubble for inactive ride");
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        actionsRecyclerView.setLayoutManager(mLayoutManager);
        actionsRecyclerView.setAdapter(menuActionsAdapter);
        actionsContainer.setClickable(true);

    }

    /**
     * Runs only for bookings that are not boarded and whose ETA the config accepts. It loads the
     * available slots between now and the ETA on the computation scheduler and shows the
     * suggestion card on the UI scheduler.
     */
    private void setRescheduleSuggestion() {
        if(AppConfig.getInstance().getSuggestRescheduleConfig().shouldShowRescheduleView(booking.getEta()) && getApplicationContext() != null && bookingId != null && (booking.isBoarded == null || !booking.isBoarded)) {
            final SchedulerProvider schedulerProvider = new SchedulerProvider();
            SuggestRescheduleHelper suggestRescheduleHelper = new SuggestRescheduleHelper(
                    BookingSlotsTable.Companion.getInstance(getApplicationContext()),
                    schedulerProvider,
                    new Logger()
            );
            getCompositeSubscriptions().add(suggestRescheduleHelper.getSlotsCount(
                    bookingId,
                    System.currentTimeMillis(),
                    booking.getEta()
            ).subscribeOn(schedulerProvider.getComputationScheduler())
                    .observeOn(schedulerProvider.getUiScheduler())
                    .subscribe(list -> applyRescheduleSuggestion(list),
                            throwable -> onRescheduleSlotsError(throwable)));
        }
    }

    /**
     * Fills the vehicle row. With a number it shows the number, an optional name, the ETA
     * (disabled when the type is ERROR) and the booking ID taken from the chirp ID. Without a
     * number it shows "awaiting vehicle info", plus the allocation text when there is any. Either
     * way the post-boarding panel is hidden.
     */
    private void setBelnorenNumber(String shuttleNumber, String shuttleType, String eta,String etaStatus) {
        if (postBoardingInfoContainer.getVisibility()==View.VISIBLE)
            postBoardingInfoContainer.setVisibility(View.GONE);
        if ((!TextUtils.isEmpty(shuttleNumber))) {
            noBelnorenNumberView.setVisibility(View.GONE);
            noBelnorenNumberInfoView.setVisibility(View.GONE);
            belnorenNumberView.setTypeface(Typeface.DEFAULT);
            shuttleNumber = shuttleNumber.toUpperCase();
            // Splits off the last four characters and bolds them, e.g. "ka01ab1234" becomes
            // "KA01AB 1234" with "1234" bold. A shorter number is shown whole, in bold.
            if (shuttleNumber.length() >= 4)
                shuttleNumber = shuttleNumber.substring(0, shuttleNumber.length()-4)+" "+shuttleNumber.substring(shuttleNumber.length()-4, shuttleNumber.length());
            int end = shuttleNumber.length();
            Spannable spannable = new SpannableString(shuttleNumber);
            spannable.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                Math.max(0, end-4),
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            belnorenNumberView.setText(spannable);
            belnorenNumberView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shuttleType)) {
                belnorenTypeView.setText(shuttleType);
                belnorenTypeView.setVisibility(View.VISIBLE);
            }
            else
                belnorenTypeView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(eta)) {
                etaTextView.setText(eta);
                if (!TextUtils.isEmpty(etaStatus) && "ERROR".equalsIgnoreCase(etaStatus)) {
                    etaTextView.setEnabled(false);
                } else {
                    etaTextView.setEnabled(true);
                }
                if (etaTextView.getVisibility() != View.VISIBLE)
                    etaTextView.setVisibility(View.VISIBLE);
            }
            else
                etaTextView.setVisibility(View.GONE);

            // Reads booking.allocatedVehicle directly, so a vehicle must be assigned before
            // calling with a number. updateBelnorenTracking creates it before calling.
            if(booking.allocatedVehicle.chirpId!=null) {
                bookingIdText.setVisibility(View.VISIBLE);
                bookingIdText.setText("Booking Id: " + booking.allocatedVehicle.chirpId);
            }
            etaVehicleInfoContainer.setVisibility(View.VISIBLE);

        } else {
            if (!TextUtils.isEmpty(booking.allocationInfo)) {
                belnorenNumberView.setVisibility(View.GONE);
                belnorenTypeView.setVisibility(View.GONE);
                noBelnorenNumberView.setText(R.string.awaiting_vehicle_info);
                noBelnorenNumberInfoView.setText(booking.allocationInfo);
                noBelnorenNumberView.setVisibility(View.VISIBLE);
                noBelnorenNumberInfoView.setVisibility(View.VISIBLE);
                etaVehicleInfoContainer.setVisibility(View.VISIBLE);
            } else {
                belnorenNumberView.setVisibility(View.GONE);
                belnorenTypeView.setVisibility(View.GONE);
                noBelnorenNumberView.setText(R.string.awaiting_vehicle_info);
                noBelnorenNumberView.setVisibility(View.VISIBLE);
                noBelnorenNumberInfoView.setVisibility(View.GONE);
                etaVehicleInfoContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Tells the adapter whether the Locate row should show landmark text. Nothing happens before
     * the adapter exists.
     */
    private void setStopDetailsAvailability(boolean isAvailable) {
        if (menuActionsAdapter != null) {
            menuActionsAdapter.setUseLandmarkText(isAvailable);
        }
    }

    /**
     * Slides the bar off to the right by the screen width while fading it out over 100 ms, then
     * hides it and resets its views. Five seconds later it fades back in over 500 ms. The listener
     * is cleared at the end because ViewPropertyAnimator keeps a listener for later animations on
     * the same view.
     */
    private void setSwipeDeboardingContainerOnSwipeComplete() {
        swipeDeboardContainer.animate()
                .translationX(width)
                .alpha(0.0f)
                .setDuration(100)
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimEnd(Animator animation) {
                        // Restore to its natural look
                        swipeDeboardContainer.setVisibility(View.GONE);
                        swipeDeboardActionText.setVisibility(View.GONE);
                        swipeDeboardContainer.setTranslationX(0);
                        swipeDeboardLabelText.setVisibility(View.VISIBLE);
                        swipeDeboardingIdText.setVisibility(View.VISIBLE);
                        swipeDeboardConstraintGroup.setVisibility(View.VISIBLE);
                        swipeDeboardContainer.animate().setListener(null);
                    }
                });

        getCompositeSubscriptions().add(Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> showSwipeDeboardContainerOnSwipeComplete(),
                throwable -> onSwipeDeboardTimerError(throwable)));
    }
    /**
     * Chooses the cab or bus custom marker URL and title from config by booking type. When the
     * custom marker is enabled and a URL exists, Glide loads it as a bitmap. Otherwise the bitmap
     * is cleared and the bundled drawables are used.
     */
    private void setUpCustomMarker() {
        AppConfig.CustomBusMarker customBusMarker = AppConfig.getInstance().getCustomBusMarker();
        if(customBusMarker!=null) {
            boolean isMarkerEnabled = customBusMarker.isUseCustomMarker();
            String markerUrl = "";
            if(booking.bookingType!=null && "B2B_CAB_BOOKING".equals(booking.bookingType)) {
                markerUrl = customBusMarker.getCabMarkerUrl();
                belnorenMarkerInfoText = customBusMarker.getCabMarkerText();
            } else {
                markerUrl = customBusMarker.getCustomMarkerUrl();
                belnorenMarkerInfoText = customBusMarker.getCustomMarkerText();
            }
            if (isMarkerEnabled && !TextUtils.isEmpty(markerUrl)) {
                getResources().getDimensionPixelSize(R.dimen.custom_marker_size);
                Glide.with(this)
                    .asBitmap()
                    .load(markerUrl)
                    .into(new SimpleTarget() {
                        // Glide calls the raw-typed overload, which forwards to the typed one with
                        // casts.
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            onResourceReady((Bitmap) resource, (Transition<? super Bitmap>) transition);
                        }

                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            belnorenMarkerBitmap = resource;
                            // Redraw an existing shuttle marker with the loaded bitmap
                            if (markerBelnoren != null) {
                                LatLng latLng = markerBelnoren.getPosition();
                                markerBelnoren.remove();
                                markerBelnoren = null;
                                updateBelnorenMarker(latLng, null);
                            }
                        }
                    });

            } else {
                belnorenMarkerBitmap = null;
            }
        }
    }

    /**
     * Shows the one-time pickup marker prompt when assistance is allowed, the map and pickup
     * marker exist, and the user's feature flag is still on. Otherwise it runs any pending cancel
     * or reschedule deeplink. A dummy copy of the marker is laid over the map to act as the
     * prompt's target.
     */
    private void setUpFeatureAssistance() {
        if (canShowAssistance && mMap != null && markerPickupPoint != null && User.getInstance(this).getFeatureAssistance().trackBelnorenPickUpMarker) {
            try {


                final View markerDummyView = LayoutInflater.from(this).inflate(R.layout.marker_track_belnoren_pick_up_dummy_view, null, false);
                ((TextView) markerDummyView.findViewById(R.id.mtspd_location_name)).setText(booking.pickupName);
                if (!TextUtils.isEmpty(booking.numCoridersText)) {
                    markerDummyView.findViewById(R.id.mtspd_riders_container).setVisibility(View.VISIBLE);
                    ((TextView) markerDummyView.findViewById(R.id.mtspd_riders_count)).setText(booking.numCoridersText);
                    markerDummyView.findViewById(R.id.mtspd_separator).setVisibility(View.VISIBLE);
                } else {
                    markerDummyView.findViewById(R.id.mtspd_separator).setVisibility(View.GONE);
                    markerDummyView.findViewById(R.id.mtspd_riders_container).setVisibility(View.GONE);
                }
                markerDummyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                parentView.addView(markerDummyView);
                // Centers the camera on the pickup at zoom 14, so the real marker sits under where
                // the dummy view will be placed.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(booking.pickupLat, booking.pickupLng), 14f);
                mMap.moveCamera(cameraUpdate);

                // The map size and camera update are captured now. The 50 ms timer gives the
                // attached dummy view a layout pass before showPickUpMarkerPrompt uses them.
                int mapHeight = mapContainer.getHeight();
                int mapWidth = mapContainer.getWidth();
                getCompositeSubscriptions().add(
                    Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showPickUpMarkerPrompt(markerDummyView, mapWidth, mapHeight, cameraUpdate, aLong),
                            throwable -> onPickUpAssistanceError(throwable)));

            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        } else {
            performDeeplink();
        }
    }

    /**
     * Draws the drop marker for a boarded booking. Otherwise it draws the pickup marker and tries
     * the pickup prompt.
     */
    private void setUpPickUpPointMarker() {
        if (booking.isBoarded != null && booking.isBoarded) {
            updateDropMarker();
        } else {
            updatePickUpMarker();
            setUpFeatureAssistance();
        }
    }

    /**
     * When config enables it, starts LocationLoggingService once the booking time is within 30
     * minutes (1,800,000 ms) of now, past times included. A booking 20 minutes away gives
     * 1,200,000 ms, so logging starts. When config disables it, the service is stopped.
     */
    private void setUpUserLocationLogging() {
        if (AppConfig.getInstance().getUserLocationLogging().enabled) {
            long currentTimeStamp = System.currentTimeMillis();
            long rideStartQualifier = 1800000;
            if (booking.bookingTime - currentTimeStamp <= rideStartQualifier) {
                if (!Utils.isServiceRunning(this, LocationLoggingService.class)) {
                    startService(new Intent(PostBookingActivity.this, LocationLoggingService.class));

                    try {
                        AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Location Logging started for " + bookingId, "Booking", Breadcrumb.Type.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        } else {
            stopLocationLoggingService();
        }
    }



    /**
     * Fetches the share options and opens the system share sheet for each DEFAULT option that has
     * a message. The loader is hidden on both success and failure.
     */
    private void shareClick() {
        try{
            BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
            if(bookingService!=null){
                displayLoader(true);

                Subscription subscription = bookingService.getRideShareOptions(bookingId)
                    .compose(RxUtils.getNetworkSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiSubscriber<SosShareOptionsResponse>() {
                        @Override
                        public void onSuccess(SosShareOptionsResponse response, String requestType) {
                            showRideShareOptions(response,requestType);
                        }

                        @Override
                        public void onFailure(ErrorData errorData) {
                            displayLoader(false);
                        }
                        private void showRideShareOptions(SosShareOptionsResponse response, String requestType) {
                            displayLoader(false);

                            if(response!=null && response.shareOptionsList!=null && response.shareOptionsList.size()>0){

                                for(int i=0; i < response.shareOptionsList.size(); i++)
                                {
                                    if(response.shareOptionsList.get(i).type != null && response.shareOptionsList.get(i).type.equalsIgnoreCase("DEFAULT") && response.shareOptionsList.get(i).message != null)
                                    {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, response.shareOptionsList.get(i).message);
                                        sendIntent.setType("text/plain");
                                        startActivity(sendIntent);
                                    }
                                }

                            }

                        }
                    });

                getCompositeSubscriptions().add(subscription);
            }
        } catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }

    /**
     * Marks the deboarding info as seen on the stored user, so the first swipe no longer fetches
     * it.
     */
    private void updateDeboardingInfoSeenState() {
        User.getInstance(this).setDeboardingInfoShown(true);
        User.update(this);
    }

    @Override
    public void onDeboardingInfoSeen() {
        updateDeboardingInfoSeenState();
    }

    /**
     * True only when a vehicle is assigned, allows deboarding, has a deboarding ID and is not
     * already deboarded.
     */
    private boolean showDeboardingContainer() {
        return booking.allocatedVehicle != null && booking.allocatedVehicle.allowDeboarding && booking.allocatedVehicle.deboardingId != null && !booking.allocatedVehicle.deboarded;
    }

    /**
     * Opens the deboarding info dialog with the response as JSON. The dialog's callback marks the
     * info as seen.
     */
    private void showDeboardingInfo(DeboardingInfoDTO deboardingInfoDTO) {
        DeboardingInfoDialogFragment.newInstance(GsonFactory.getInstance().toJson(deboardingInfoDTO), this::updateDeboardingInfoSeenState).show(getSupportFragmentManager(), "Deboarding_Info");
    }

    /**
     * Fades the bar back in from fully transparent over 500 ms after its slide-away.
     */
    private void showSwipeDeboardContainerOnSwipeComplete() {
        swipeDeboardContainer.setAlpha(0f);
        swipeDeboardContainer.setVisibility(View.VISIBLE);
        swipeDeboardContainer.animate().alpha(1f).setDuration(500);
    }

    /**
     * Starts at alphas 1, 0.5 and 0.2 and ticks every 300 ms on the main thread.
     */
    private void startSwipeDeboardArrowAnimation() {
        swipeDeboardArrow1.setAlpha(1f);
        swipeDeboardArrow2.setAlpha(0.5f);
        swipeDeboardArrow3.setAlpha(0.2f);

        swipeDeboardArrowAnimationSub = Observable.interval(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> onSwipeArrowTick(tick));

        getCompositeSubscriptions().add(swipeDeboardArrowAnimationSub);
    }

    /**
     * Stops the arrow animation and drops it from the composite. It needs an animation to have
     * been started first.
     */
    private void stopSwipeDeboardArrowAnimation() {
        swipeDeboardArrowAnimationSub.unsubscribe();
        getCompositeSubscriptions().remove(swipeDeboardArrowAnimationSub);
    }

    /**
     * Shows the top bar in error style (red) or warning style and expands it. A warning always
     * offers retry. For an error, NO_INTERNET and REQUEST_TIMED_OUT may switch to a configured
     * call option; other codes map to generic ETA messages.
     */
    private void showErrorWarningLayout(boolean isError, String message, String errorCode, boolean isActionEnabled) {
        if (isError) {
            errorWarningContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.card_header_error));
            errorWarningIcon.setImageResource(R.drawable.ic_info_white);

            String errorMessage = message;
            if ("NO_INTERNET".equalsIgnoreCase(errorCode) ||
                    "REQUEST_TIMED_OUT".equalsIgnoreCase(errorCode)) {
                AppConfig appConfig = AppConfig.getInstance();
                AppConfig.NoInternetEta noInternetEta = appConfig.getNoInternetEta();
                // With the no-internet call option configured (enabled, with text and a non-zero
                // number), the bar shows that text and a call button, then returns before the
                // expand call, so the bar keeps its current visibility.
                if (noInternetEta.enabled && !TextUtils.isEmpty(noInternetEta.text) && noInternetEta.number != 0) {
                    errorWarningText.setText(noInternetEta.text);
                    errorWarningActionIcon.setImageResource(R.drawable.ic_eta_call);
                    errorWarningActionIcon.setOnClickListener(v -> startCall());
                    return;
                }
                errorMessage = ErrorMessages.ETA_NETWORK_ISSUE;
            } else if ("SOMETHING_WENT_WRONG".equalsIgnoreCase(errorCode)) {
                errorMessage = ErrorMessages.ETA_GENERIC_ERROR;
            }

            // A known last update time replaces the text with the given message and that time
            if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime > 0) {
                // A known last update time rebuilds the text from the caller's message plus that
                // time, replacing any generic substitution made above.
                errorMessage = message + " " + getString(R.string.location_update_text, DateTimeUtils.getReadableTimeStringfromMillis(booking.etaLastUpdateTime));
            }

            if(TextUtils.isEmpty(errorMessage)){
                errorMessage = ErrorMessages.ETA_GENERIC_ERROR;
            }
            errorWarningText.setTextColor(getResources().getColor(R.color.white));
            errorWarningText.setText(errorMessage);

            if (isActionEnabled) {
                errorWarningActionIcon.setImageResource(R.drawable.ic_update_info_white);
                errorWarningActionIcon.setOnClickListener(v -> handleRetryAction());
                errorWarningActionIcon.setVisibility(View.VISIBLE);
            } else {
                errorWarningActionIcon.setVisibility(View.GONE);
            }

            // Before boarding, an error resets the ETA display. It uses etaTime when it is
            // positive and bookingTime otherwise, splitting the formatted time on a space into
            // value and unit.
            if (booking.isBoarded == null || !booking.isBoarded) {
                long etaTime = booking.etaTime > 0 ? booking.etaTime : booking.bookingTime;
                String readableTime = DateTimeUtils.getReadableTimeStringfromMillis(etaTime);
                String[] etaString = readableTime.split(" ");
                updateEtaText(etaString[0], etaString[1], false, TextUtils.isEmpty(booking.etaTextType) || !"ERROR".equalsIgnoreCase(booking.etaTextType));
            }

        } else {
            errorWarningContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.home_card_header_warning_gradient_end));
            errorWarningIcon.setImageResource(R.drawable.ic_warning_info);
            errorWarningText.setText(message);
            errorWarningText.setTextColor(getResources().getColor(R.color.text_outer_space));
            errorWarningActionIcon.setImageResource(R.drawable.ic_info_update_grey);
            errorWarningActionIcon.setOnClickListener(v -> handleRetryAction());
        }
        AnimationUtils.expand(errorWarningContainer, 300, true);
    }

    /**
     * Dials the configured no-internet support number when it is non-zero.
     */
    private void startCall() {
        AppConfig appConfig = AppConfig.getInstance();
        AppConfig.NoInternetEta noInternetEta = appConfig.getNoInternetEta();
        if (noInternetEta.number != 0) {
            startActivity(app.quarato.in.v2.utils.Utils.getCallIntent(String.valueOf(noInternetEta.number)));
        }
    }

    /**
     * Shown only before boarding. After showing and logging it, it records the new number as the
     * old one, sets status SHOWN and saves through BookingHelper, so the same change is not
     * announced twice.
     */
    private void showVehicleStatusUpdatedPopup() {
        if (booking.isBoarded == null || !booking.isBoarded) {
            String vehicleNumber = booking.allocatedVehicle.vehicleNumber;
            Popup.showVehicleStatusUpdatedDialog(this, vehicleNumber, booking.etaTime, booking.pickupName);
            logBookingChangeShownEvent(booking.bookingId, booking.oldVehicleNumber, booking.allocatedVehicle.vehicleNumber, booking.bookingTime, booking.etaTime);
            Log.d("PostBookingActivity", "vehicle update popup shown, vehicle number " + booking.allocatedVehicle.vehicleNumber + " old vehicle number " + booking.oldVehicleNumber);
            booking.oldVehicleNumber = booking.allocatedVehicle.vehicleNumber;
            booking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_SHOWN;
            BookingHelper.updateVehicleStatus(this, booking);
        }
    }

    /**
     * Starts EtaBubbleService for this booking and logs analytics. If the service is already
     * running it is stopped and started again with this booking's ID.
     */
    private void showEtaBubble(boolean showInAuto) {
        if (!Utils.isServiceRunning(this, EtaBubbleService.class)) {
            Intent startIntent = new Intent(this, EtaBubbleService.class);
            startIntent.putExtra("booking_id", bookingId);
            startService(startIntent);
            try {
                Map<String, Object> attrs = new HashMap<>();
                attrs.put("Booking_Pickup", booking.pickupName);
                attrs.put("Booking_Pickup_Id", booking.pickupId);
                attrs.put("Booking_Id", booking.bookingId);
                attrs.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
                attrs.put("ETA", booking.etaTime);
                attrs.put("Mode", showInAuto ? "Auto" : "Manual");
                AnalyticsLogger.getInstance(this).logFirebaseEvent("ETA_Bubble_Opened", attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("ETABubble", "RemoveEtaBubble in showBubble due to service already running booking id " + bookingId);
            removeEtaBubble();
            Log.d("ETABubble", "ShowEtaBubble in showBubble after stopping service booking id " + bookingId);
            Intent startIntent = new Intent(this, EtaBubbleService.class);
            startIntent.putExtra("booking_id", bookingId);
            startService(startIntent);
        }
    }

    /**
     * Fades the dim overlay in or out over 200 ms. Showing sets the listener to null, so a hide
     * listener left by the last fade-out cannot hide the overlay that is now shown.
     */
    private void showOptionsExpandedOverlay(boolean shouldShow) {
        optionsExpandedOverlay.clearAnimation();
        if (shouldShow) {
            optionsExpandedOverlay.setAlpha(0f);
            optionsExpandedOverlay.setVisibility(View.VISIBLE);
            optionsExpandedOverlay.animate().alpha(1f).setDuration(200).setListener(null);
        } else {
            optionsExpandedOverlay.setAlpha(1f);
            optionsExpandedOverlay.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    optionsExpandedOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Fills and expands the missed-vehicle prompt. 100 ms later it posts the container's height
     * through EventBus.
     */
    private void showMissedBelnorenLayout() {
        if (missedBelnorenDTO != null) {
            missedBelnorenText.setText(missedBelnorenDTO.getText());
            missedBelnorenYesText.setText(missedBelnorenDTO.getMissedActionText());
            missedBelnorenNoText.setText(missedBelnorenDTO.getNotMissedActionText());
            missedBelnorenOverlay.setVisibility(View.VISIBLE);
            AnimationUtils.expand(missedBelnorenContainer, 300);
            new Handler().postDelayed(() -> notifyMissedBelnorenHeight(), 100);
        }
    }

    /**
     * Shows the loader and opens the missed-vehicle popup after the user answers yes.
     */
    private void showMissedBelnorenPopup() {
        displayLoader(true);
        BookingUiUtility.showMissedBelnorenPopup(this, booking, "Post_Booking");
    }

    /**
     * Copies the local missed-vehicle status onto the booking and saves it to BookingsTable.
     */
    private void updateMissedBelnorenStatusInDb() {
        if (booking != null) {
            booking.missedBelnorenStatus = missedBelnorenStatus;
            getCompositeSubscriptions().add(BookingsTable.init(this)
                    .insertOrUpdateBooking(booking).subscribe());
        }
    }

    /**
     * Shows the "not missed" dialog with texts from the popup data. Its one button only dismisses
     * it.
     */
    private void showNotMissedPopup() {
        if (missedBelnorenDTO != null) {
            new AlertDialog.Builder(this)
                    .setTitle(missedBelnorenDTO.getNotMissedPopupTitle())
                    .setMessage(missedBelnorenDTO.getNotMissedPopupMessage())
                    .setPositiveButton(missedBelnorenDTO.getNotMissedPopupAction(), (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }
    }


    /**
     * Subscribes to the tracking poll. Each result goes to the success or error handler, both
     * already on the main thread.
     */
    private void startBelnorenTracking() {
        trackingSubscription = getTrackingObservable()
                .subscribe(new ApiSubscriber<BelnorenTracking>() {
                    @Override
                    public void onSuccess(BelnorenTracking data, String message) {
                        onTrackBelnorenSuccess(data);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        onTrackBelnorenError(errorData);
                    }
                });
        getCompositeSubscriptions().add(trackingSubscription);
    }

    /**
     * Expands the Garmevel ID overlay showing the last four characters of the chirp ID, so
     * "AB12CD34" shows "CD34"; IDs of four characters or fewer are shown whole. The bottom panel
     * is stretched to MATCH_PARENT (-1) and the map buttons are hidden until the overlay closes.
     * The chirp ID must not be null.
     */
    private void showGarmevelContainer() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomInfoContainer.getLayoutParams();
        layoutParams.height = -1;
        bottomInfoContainer.setLayoutParams(layoutParams);
        String garmevelId;
        if (booking.allocatedVehicle.chirpId.length() > 4) {
            garmevelId = booking.allocatedVehicle.chirpId.substring(booking.allocatedVehicle.chirpId.length() - 4);
        } else {
            garmevelId = booking.allocatedVehicle.chirpId;
        }
        garmevelIdView.setText(garmevelId);
        AnimationUtils.expand(garmevelIdContainer, 300);
        mapButtonsView.setVisibility(View.GONE);
    }

    /**
     * Replaces the pickup marker with a fresh bitmap showing the stop name and co-rider text. It
     * tags the marker for click handling and sends every marker click on the map to
     * onPickUpMarkerClick.
     */
    private void updatePickUpMarker() {
        if (mMap != null) {
            if (markerPickupPoint != null) {
                markerPickupPoint.remove();
            }
            MarkerFactory markerFactory = new MarkerFactory(this, R.layout.marker_track_belnoren_pick_up_stop, false);
            LatLng latLng = new LatLng(booking.pickupLat, booking.pickupLng);
            this.markerPickupPoint = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerFactory.makeTrackBelnorenPickUpMarker(booking.pickupName, booking.numCoridersText))));
            markerPickupPoint.setTag("tag_marker_pick_up_stop");
            mMap.setOnMarkerClickListener(marker -> {
                return onPickUpMarkerClick(marker);
            });
        }
    }

    /**
     * Removes the pickup marker and the marker click listener, then adds the drop marker only
     * once. Later calls keep the existing drop marker.
     */
    private void updateDropMarker() {
        if (mMap != null) {
            if (markerPickupPoint != null) {
                markerPickupPoint.remove();
                mMap.setOnMarkerClickListener(null);
            }

            if (markerDropPoint == null) {
                LatLng latLng = new LatLng(booking.dropLat, booking.dropLng);
                this.markerDropPoint = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(booking.dropName)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_drop_point_marker)));
            }
        }
    }

    /**
     * Sets the ETA value and unit and turns their enabled look on or off together with the label.
     * With animateOnUpdate it shakes the ETA group sideways (30 ms, reversed, repeated three
     * times, so four passes in all) and plays the default notification sound.
     */
    private void updateEtaText(String etaValue, String etaUnit, boolean animateOnUpdate, boolean eventEnable) {
        etaValueView.setText(etaValue);
        etaUnitView.setText(etaUnit);
        etaValueView.setEnabled(eventEnable);
        etaUnitView.setEnabled(eventEnable);
        etaLabelText.setEnabled(eventEnable);
        if (animateOnUpdate) {
            try {
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0.05f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(30);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(3);

                etaGroup.setAnimation(animation);
                animation.start();

                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();

                Map<String, Object> map = new HashMap<>();
                map.put("Booking_Id", booking.bookingId);
                map.put("Booking_Pickup", booking.pickupName);
                map.put("Booking_Pickup_Id", booking.pickupId);
                map.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
                map.put("ETA", booking.etaTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the server-configured GPS sharing prompt. When CONFIRM is already stored the SDK
     * starts without asking. Each button is added only when its title is non-empty. Both actions
     * carry non-empty IDs, so each gets a handler that stores the answer.
     */
    private void showLocationShareMessage() {


        if(gpsConfig != null && gpsPrompt != null) {
            String prefChoice = getDataFromSharedPrefs(PREF_KEY_GPS);
            // A stored "CONFIRM" choice skips the prompt
            if (prefChoice != null && prefChoice.equals("CONFIRM")) {
                startGpsSdkFlow();
            } else {
                String title = gpsPrompt.title;
                String message = gpsPrompt.message;
                GpsPromptCTA ctaAccept = gpsPrompt.ctaAccept;
                GpsPromptCTA ctaReject = gpsPrompt.ctaReject;
                List<Notify.WarningAction> actionList = new ArrayList<>();

                PopupActionDTO actionSyncSchedule = new PopupActionDTO();
                actionSyncSchedule.actionDTO = new ActionDTO("id1", "label2", true, "CONFIRM", "");
                actionSyncSchedule.text = ctaAccept.title;
                actionSyncSchedule.type = ctaAccept.type;
                if (!TextUtils.isEmpty(actionSyncSchedule.text)) {
                    if (actionSyncSchedule.actionDTO != null && !TextUtils.isEmpty(actionSyncSchedule.actionDTO.id))
                        actionList.add(new Notify.WarningAction(actionSyncSchedule, (dialog, which) -> handleWarningAction(GPS_PROMPT_CONFIRM, message)));
                    else actionList.add(new Notify.WarningAction(actionSyncSchedule, null));
                }

                PopupActionDTO actionWebCheckIn = new PopupActionDTO();
                actionWebCheckIn.actionDTO = new ActionDTO("id2", "label2", true, "REJECT", "");
                actionWebCheckIn.text = ctaReject.title;
                actionWebCheckIn.type = ctaReject.type;
                if (!TextUtils.isEmpty(actionWebCheckIn.text)) {
                    if (actionWebCheckIn.actionDTO != null && !TextUtils.isEmpty(actionWebCheckIn.actionDTO.id))
                        actionList.add(new Notify.WarningAction(actionWebCheckIn, (dialog, which) -> handleWarningAction(GPS_PROMPT_REJECT, message)));
                    else actionList.add(new Notify.WarningAction(actionWebCheckIn, null));
                }


                Notify.with(this)
                        .type(Notify.Type.DIALOG_WARNING)
                        .title(title)
                        .message(message)
                        .setWarningActions(actionList)
                        .show();
            }
        }
    }


    /**
     * Stops LocationLoggingService if it is running and records a breadcrumb.
     */
    private void stopLocationLoggingService() {
        if (Utils.isServiceRunning(this, LocationLoggingService.class)) {
            stopService(new Intent(this, LocationLoggingService.class));
            try {
                AnalyticsLogger.getInstance(this).recordSentryBreadcrumb("Location Logging stopped for " + bookingId, "Booking", Breadcrumb.Type.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With both location permissions granted it goes on to the location check. Otherwise it
     * requests them under REQUEST_LOCATION, and onRequestPermissionsResult continues the flow when
     * they are granted.
     */
    private void startGpsSdkFlow() {
        boolean hasLocationPermission = checkLocationPermission();
        if (hasLocationPermission) {
            checkLocationAvailabilityAndStartGpsSdk();
        } else {
            requestLocationPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

  /**
   * The first call creates the vehicle marker with the custom bitmap and title when they are
   * loaded, or the cab or bus drawable chosen by booking type. The marker is centered on its point
   * and drawn above the other markers. A given angle is applied at creation only when it is
   * non-null.
   */
  private void updateBelnorenMarker(LatLng belnorenLatLng, Double carMarkerAngle) {
    if (mMap == null) return;
    if (markerBelnoren == null) {
      MarkerOptions markerOptions = new MarkerOptions()
          .position(belnorenLatLng)
          .anchor(0.5f, 0.5f)
          .zIndex(1.0f)
          .icon(BitmapDescriptorFactory.fromResource(
              "B2B_CAB_BOOKING".equals(booking.bookingType)
                  ? R.drawable.ic_belnoren_cab
                  : R.drawable.ic_map_belnoren));
      if (belnorenMarkerBitmap != null) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(belnorenMarkerBitmap));
        if (!TextUtils.isEmpty(belnorenMarkerInfoText)) {
          markerOptions.title(belnorenMarkerInfoText);
        }
        customMarkerSet = true;
      }
      markerBelnoren = mMap.addMarker(markerOptions);
      if (carMarkerAngle != null) {
        markerBelnoren.setRotation(carMarkerAngle.floatValue());
      }
    } else {
      // Exact double comparison: only an identical position is skipped.
      if (markerBelnoren.getPosition().latitude == belnorenLatLng.latitude
          && markerBelnoren.getPosition().longitude == belnorenLatLng.longitude) {
        return;
      } else {
        if (carMarkerAngle == null) {
          // Store the last marker position and heading on the booking
          carMarkerAngle = SphericalUtil.computeHeading(markerBelnoren.getPosition(), belnorenLatLng);
          booking.lastBusMarkerLat = belnorenLatLng.latitude;
          booking.lastBusMarkerLng = belnorenLatLng.longitude;
          booking.lastBusMarkerAngle = carMarkerAngle;
          getCompositeSubscriptions().add(BookingAllocationsTable.init(this)
              .updateBelnorenMarkerDetails(booking)
              .subscribe());
        }
      }
      if (belnorenMarkerBitmap != null && !customMarkerSet) {
        markerBelnoren.setIcon(BitmapDescriptorFactory.fromBitmap(belnorenMarkerBitmap));
        customMarkerSet = true;
      }
      // Every real move rotates the marker over one second and slides it over three seconds along
      // a spherical path. carMarkerAngle is never null here.
      rotateMarker(markerBelnoren, carMarkerAngle.floatValue());
      animateMarker(markerBelnoren, belnorenLatLng, new LatLngInterpolator.Spherical());
    }
  }

  /**
   * Applies one tracking update. belnorenTracking is checked for null only in the first two blocks;
   * every later step reads it directly.
   */
  private void updateBelnorenTracking(BelnorenTracking belnorenTracking) {
    // GPS prompt settings are taken from the first update that carries them and kept while both
    // are set.
    if ((gpsConfig == null || gpsPrompt == null) && belnorenTracking != null) {
      gpsPrompt = belnorenTracking.gpsPrompt;
      gpsConfig = belnorenTracking.gpsConfig;
    }
    if (belnorenTracking != null
        && belnorenTracking.boarding_mode_v2 != null) {
      boardingType = belnorenTracking.boarding_mode_v2.type;
    }
    // When boarded, the panel switches to the boarded layout, and the ETA, cancel flags and
    // vehicle fields below are skipped.
    if (belnorenTracking.isBoarded() != null && belnorenTracking.isBoarded()) {
      prepareViewForBoarded(belnorenTracking.getEtaText(), belnorenTracking.getEtaTextType());
    } else {

      if (!TextUtils.isEmpty(belnorenTracking.getWarning())) {
        showErrorWarningLayout(false, belnorenTracking.getWarning(), null, false);
      }

      // Distance text takes priority over time text. The first distance update after a time ETA
      // shakes the ETA whatever the server's notify flag says: "5 min" sets notifyUser to 1, then
      // "1.2 km" animates and sets it to 0. A missing unit becomes an empty string.
      if (belnorenTracking.isShowDistance() && !TextUtils.isEmpty(belnorenTracking.getDistanceText())) {
        String etaString[] = belnorenTracking.getDistanceText().split(" ");
        if (notifyUser == 1) {
          updateEtaText(
              etaString[0],
              etaString.length > 1 ? etaString[1] : "",
              true,
              !TextUtils.isEmpty(belnorenTracking.getEtaTextType())
                  ? !"ERROR".equalsIgnoreCase(belnorenTracking.getEtaTextType())
                  : true);
          notifyUser = 0;
        } else {
          updateEtaText(
              etaString[0],
              etaString.length > 1 ? etaString[1] : "",
              belnorenTracking.isNotifyChange(),
              !TextUtils.isEmpty(belnorenTracking.getEtaTextType())
                  ? !"ERROR".equalsIgnoreCase(belnorenTracking.getEtaTextType())
                  : true);
        }

        lastEtaText = belnorenTracking.getDistanceText();

      } else if (!TextUtils.isEmpty(belnorenTracking.getTimeText())) {
        String etaString[] = belnorenTracking.getTimeText().split(" ");
        updateEtaText(
            etaString[0],
            etaString.length > 1 ? etaString[1] : "",
            belnorenTracking.isNotifyChange(),
            !TextUtils.isEmpty(belnorenTracking.getEtaTextType())
                ? !"ERROR".equalsIgnoreCase(belnorenTracking.getEtaTextType())
                : true);
        if (notifyUser == -1) {
          notifyUser = 1;
        }
        lastEtaText = belnorenTracking.getTimeText();
      }

      lastEtaTime = System.currentTimeMillis();

      // The cancel and reschedule flags are refreshed on every update that is not boarded.
      // onRescheduleClick reads allowReschedule.
      booking.allowCancellation = belnorenTracking.isCancellationAllowed();
      booking.allowReschedule = belnorenTracking.isRescheduleAllowed();

      // A vehicle number creates allocatedVehicle if it is missing, before setBelnorenNumber reads
      // it.
      if (belnorenTracking.getVehicleNumber() != null) {
        if (booking.allocatedVehicle == null) {
          booking.allocatedVehicle = new AllocatedVehicle();
        }
        booking.allocatedVehicle.vehicleNumber = belnorenTracking.getVehicleNumber();
        booking.allocatedVehicle.vehicleName = belnorenTracking.getVehicleName();
        setBelnorenNumber(
            belnorenTracking.getVehicleNumber(),
            belnorenTracking.getVehicleName(),
            belnorenTracking.getEtaText(),
            belnorenTracking.getEtaTextType());
      } else {
        // Without a vehicle number, the vehicle row comes back in place of a visible post-boarding
        // panel.
        if (postBoardingInfoContainer.getVisibility() == View.VISIBLE) {
          postBoardingInfoContainer.setVisibility(View.GONE);
          etaVehicleInfoContainer.setVisibility(View.VISIBLE);
        }
      }
    }

    // getDriverLocation is dereferenced directly. Zero or null coordinates mean there is no
    // position, and the marker is not moved.
    if (belnorenTracking.getDriverLocation().lat != null
        && belnorenTracking.getDriverLocation().lat != 0
        && belnorenTracking.getDriverLocation().lng != null
        && belnorenTracking.getDriverLocation().lng != 0) {
      // A null angle makes updateBelnorenMarker compute the heading and save the marker details.
      updateBelnorenMarker(
          new LatLng(belnorenTracking.getDriverLocation().lat, belnorenTracking.getDriverLocation().lng),
          null);
    }

    // A change in boarded state or co-rider count is copied onto the booking, and the pickup or
    // drop marker is redrawn once for both.
    boolean updateMarker = false;
    if (booking.isBoarded != belnorenTracking.isBoarded()) {
      booking.isBoarded = belnorenTracking.isBoarded();
      updateMarker = true;
    }

    // Update co-rider text and count
    if (belnorenTracking.numCoridersText != null
        && belnorenTracking.numCoridersCount != booking.numCoridersCount) {
      booking.numCoridersText = belnorenTracking.numCoridersText;
      booking.numCoridersCount = belnorenTracking.numCoridersCount;
      updateMarker = true;
    }
    if (updateMarker) {
      if (booking.isBoarded != null && booking.isBoarded) {
        updateDropMarker();
      } else {
        updatePickUpMarker();
      }
    }
  }

  /**
   * Asks LocationManager for a one-off location, passing the rationale text. The screen receives
   * locations through EventCurrentLocationFetched.
   */
  void fetchCurrentLocation() {
    if (locationManager == null) {
      locationManager = new LocationManager(this);
    }
    locationManager.fetchCurrentLocation(false,
        getString(R.string.post_booking_location_permission_txt));
  }

  /**
   * With no booking the screen restarts. When rescheduling is allowed it shows a loader and opens
   * the cancel/reschedule popup, one second later when allowDelay is set (as for deeplinks) or at
   * once otherwise. When it is not allowed it shows the configured refusal message.
   */
  void onRescheduleClick(boolean allowDelay) {
    if (booking == null) {
      restartActivity();
      return;
    }
    logButtonPressedEvent("Reschedule");
    if (booking != null && booking.allowReschedule != null && booking.allowReschedule) {
      displayLoader(true, "Please wait...");
      if (allowDelay) {
        new Handler().postDelayed(() -> rescheduleBooking(), 1000);
      } else {
        rescheduleBooking();
        displayLoader(false);
      }
    } else {
      Notify.with(this)
          .type(Notify.Type.DIALOG)
          .message(AppConfig.getInstance().getRescheduleDisallowMessage())
          .show();
      HashMap<String, String> params = new HashMap<>();
      params.put("Error_Message", AppConfig.getInstance().getRescheduleDisallowMessage());
    }
  }

  /**
   * Builds the GPS SDK callback. One shared params map is filled with build, buffer size, device,
   * trip, vehicle, user and battery level. Each callback then overwrites the state fields and logs
   * its own analytics event. If filling fails partway, the map keeps whatever entries were added
   * before the failure.
   */
  LocationPingServiceCallback createGpsSdkCallback() {
    final Map<String, Object> params = new HashMap<>();
    try {
      params.put("App_Version", 39006);
      params.put("Buffer_Size", gpsConfig.gpsBufferSize);
      params.put("Device_Model", Build.MODEL);
      params.put("trip_id", booking.bookingId);
      params.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
      params.put("User_Id", User.getInstance(this).getUserId());
      // Battery level as a percentage, read from the BatteryManager capacity property, which needs
      // Lollipop or later.
      BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        params.put("Battery_Health", batLevel);
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }

    return new LocationPingServiceCallback() {
      @Override
      public void errorWhileSyncLocations(Exception exception) {
        // A sync error is reported to Crashlytics and logged with the SDK state "Running".
        try {
          FirebaseCrashlytics.getInstance().recordException(exception);

          params.put("Consumer_Gps_Sdk_Error", exception.toString());
          params.put("Gps_Sdk_State", "Running");
          params.put("Number_Of_Locations_Synced", null);
          AnalyticsLogger.getInstance(PostBookingActivity.this).logClevertapEvent(
              "Gps_Sdk_Error_While_Sync_Locations",
              params
          );
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }

      @Override
      public void serviceStarted() {
        try {
          params.put("Consumer_Gps_Sdk_Error", null);
          params.put("Gps_Sdk_State", "Started");
          params.put("Number_Of_Locations_Synced", null);
          AnalyticsLogger.getInstance(PostBookingActivity.this).logClevertapEvent(
              "Gps_Sdk_Started",
              params
          );
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }

      @Override
      public void afterSyncLocations(List list) {

      }

      @Override
      public void serviceStopped() {
        try {
          params.put("Consumer_Gps_Sdk_Error", null);
          params.put("Gps_Sdk_State", "Stopped");
          params.put("Number_Of_Locations_Synced", null);
          AnalyticsLogger.getInstance(PostBookingActivity.this).logClevertapEvent(
              "Gps_Sdk_Stopped",
              params
          );
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }

      @Override
      public void serviceStoppedManually() {
        try {
          // When the SDK reports a manual stop, this side also stops the SDK before logging.
          stopGpsSdk();
          params.put("Consumer_Gps_Sdk_Error", null);
          params.put("Gps_Sdk_State", "StoppedManually");
          params.put("Number_Of_Locations_Synced", null);
          AnalyticsLogger.getInstance(PostBookingActivity.this).logClevertapEvent(
              "Gps_Sdk_Stopped_Manually",
              params
          );
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }
    };
  }

  void logEtaStatusEvent(long etaTime, String etaStatusMessage) {
    try {
      HashMap<String, Object> params = new HashMap<>();
      params.put("ETA", etaTime);
      params.put("Booking_Id", booking.bookingId);
      params.put("Vehicle_no", booking.allocatedVehicle != null
          ? booking.allocatedVehicle.vehicleNumber : "NA");
      params.put("Pickup_Point_Name", booking.pickupName);
      params.put("Pickup_Point_Id", booking.pickupId);
      params.put("Status_Message_Displayed", etaStatusMessage);
      params.put("Traffic_Display_Enabled", isTrafficEnabled);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies the trip's from and to places, stops and route into the shared BookingState and saves
   * it. It then shows the loader and the cancel/reschedule popup.
   */
  void rescheduleBooking() {
    BookingState.getInstance(this)
        .setFromName(booking.fromName)
        .setFromLat(booking.fromLat)
        .setFromLong(booking.fromLng)
        .setToName(booking.toName)
        .setToLat(booking.toLat)
        .setToLong(booking.toLng)
        .setPickupId(booking.pickupId)
        .setDropId(booking.dropId)
        .setRouteId(booking.routeId)
        .setCrashlyticKeys();
    BookingState.update(this);
    displayLoader(true);
    BookingUiUtility.showCancelPopup(this, booking, "Post_Booking");
  }

  /**
   * Returns true only when the bubble was started. It needs the feature enabled in config, an
   * assigned vehicle and a pickup ETA still in the future. Below API 23 no overlay permission is
   * needed. From API 23 it needs canDrawOverlays; otherwise it opens the settings screen and
   * returns false. Only the API 23+ success path saves the bubble state to BookingsTable.
   */
  boolean onShowEtaBubbleClick() {
    if (AppConfig.getInstance().isShowEtaBubble()) {
      if (booking.allocatedVehicle != null && booking.allocatedVehicle.vehicleNumber != null) {
        if (System.currentTimeMillis() <= booking.etaTime) {
          if (Build.VERSION.SDK_INT < 23) {
            Log.d(
                "ETABubble",
                "ShowEtaBubble in showBubbleClick android less than M booking id " + bookingId
            );
            showEtaBubble(false);
            logShowEtaBubblePressedEvent(true, "");
            logEtaBubbleShownBreadcrumb(false);
            return true;
          } else if (Settings.canDrawOverlays(this)) {
            Log.d("ETABubble", "ShowEtaBubble in showBubbleClick  booking id " + bookingId);
            showEtaBubble(false);
            BookingsTable.init(this)
                .updateEtaBubbleStatusForBooking(bookingId, true)
                .subscribe();
            logShowEtaBubblePressedEvent(true, "");
            logEtaBubbleShownBreadcrumb(false);
            return true;
          } else {
            Intent myIntent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())
            );
            // The request code identifies the overlay-permission result when it comes back to this
            // activity.
            startActivityForResult(myIntent, REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION);
            logShowEtaBubblePressedEvent(
                false,
                "Draw Over Other Apps Permission Not Available"
            );
            logSystemAlertWindowPermissionBreadcrumb();
          }
        } else {
          Notify.with(this)
              .message("ETA Bubble is not available after your Belnoren arrives at the pickup stop")
              .show();
          logShowEtaBubblePressedEvent(
              false,
              "ETA Bubble is not available after your Belnoren arrives at the pickup point, expired"
          );
        }
      } else {
        Notify.with(this).message("ETA Bubble is not available for this ride").show();
        logShowEtaBubblePressedEvent(
            false,
            "ETA Bubble is not available for this booking, static booking"
        );
      }
    } else {
      Log.d(
          "ETABubble",
          "RemoveEtaBubble in showBubbleClick due to disabled from app config"
              + bookingId
      );
      // When config has the feature off, a running bubble is removed as well as the request being
      // refused.
      removeEtaBubble();
      Notify.with(this).message("Feature not currently available").show();
      logShowEtaBubblePressedEvent(false, "Feature not currently available");
    }
    return false;
  }

  /**
   * The current speaker state, audio mode, music volume and ringer mode are read before anything
   * changes. The later settings overwrite all of them.
   */
  void setAudioForGarmevel() {
    try {
      isSpeakerOn = audioManager.isSpeakerphoneOn();
      currentVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      currentRingerMode = audioManager.getRingerMode();
      currentAudioMode = audioManager.getMode();
      // The mode is switched through MODE_IN_CALL and MODE_NORMAL in an order set by the speaker
      // state, so the final mode is NORMAL when the speaker was on and IN_CALL when it was off.
      if (isSpeakerOn) {
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setMode(AudioManager.MODE_NORMAL);
      } else {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
      }
      audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

      // Routes output to the speaker: Bluetooth SCO off, speakerphone on, wired headset flag off,
      // and music at maximum volume. playGarmevel checks the speakerphone state afterwards.
      audioManager.setBluetoothScoOn(false);
      audioManager.setSpeakerphoneOn(true);
      audioManager.setWiredHeadsetOn(false);
      audioManager.setStreamVolume(
          AudioManager.STREAM_MUSIC,
          audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
          AudioManager.FLAG_VIBRATE
      );


      // Hidden AudioSystem.setForceUse is reached through reflection
      try {
        // Only ClassNotFoundException is caught here. Any other reflection error goes to the outer
        // catch and skips the breadcrumb.
        Class audioSystemClass = Class.forName("android.media.AudioSystem");
        Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
        // invoke is called with a null target because the method is static.
        setForceUse.invoke(null, 1, 1);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
        Sentry.capture(e);
      }
      AnalyticsLogger.getInstance(this).recordSentryBreadcrumb(
          "Audio Settings set for Garmevel",
          "Booking",
          Breadcrumb.Type.DEFAULT
      );
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
      Sentry.capture(e);
    }
  }

  /**
   * True only when both fine and coarse location are granted.
   */
  public boolean checkLocationPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Breadcrumb for the boarding success dialog, with the booking ID.
   */
  public void logBoardingSuccessBreadcrumb() {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "Boarding Success shown",
              logHashMap,
              "Booking", Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Breadcrumb for the deboarding success dialog, with the booking ID.
   */
  public void logDeboardingSuccessBreadcrumb() {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "Deboarding Success shown",
              logHashMap,
              "Booking", Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Breadcrumb for removing the ETA bubble from this screen.
   */
  public void logEtaBubbleRemovedBreadcrumb() {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      logHashMap.put("Screen_Title", "Track Belnoren");
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "Eta Bubble Removed",
              logHashMap,
              "Booking", Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Breadcrumb for showing the ETA bubble, recording whether it opened automatically or manually.
   */
  public void logEtaBubbleShownBreadcrumb(boolean isAutomatic) {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      logHashMap.put("Mode", isAutomatic ? "Auto" : "Manual");
      logHashMap.put("Screen_Title", "Track Belnoren");
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "Eta Bubble Shown",
              logHashMap,
              "Booking", Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Breadcrumb for a successful manual ETA refresh, with the new ETA.
   */
  public void logManualEtaRefreshedBreadcrumb(long etaTime) {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      logHashMap.put("ETA", String.valueOf(etaTime));
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "Manual Eta Refresh Success",
              logHashMap,
              "Booking", Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void logShowEtaBubblePressedEvent(boolean isEtaBubbleShown, String errorCode) {
    try {
      HashMap<String, Object> params = new HashMap<>();
      params.put("Button_Name", "Show_ETA_Bubble");
      params.put("Screen_Title", "En_Route");
      params.put("Booking_Id", booking.bookingId);
      params.put("ETA", booking.etaTime);
      params.put("ETA_Bubble_Shown", isEtaBubbleShown);
      if (!isEtaBubbleShown) {
        params.put("Error_Message", errorCode);
      }
      if (currentLocation != null) {
        params.put(
            "Last_Known_Location",
            currentLocation.latitude + ", " + currentLocation.longitude
        );
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Breadcrumb recording that the overlay permission screen was opened.
   */
  public void logSystemAlertWindowPermissionBreadcrumb() {
    try {
      Map<String, String> logHashMap = new HashMap();
      logHashMap.put("Booking_Id", bookingId);
      AnalyticsLogger.getInstance(this)
          .recordSentryBreadcrumb(
              "System Alert Window Permission Requested",
              logHashMap,
              "Booking",
              Breadcrumb.Type.DEFAULT
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    /**
     * Reads the screen size, the pixel scale and the poll interval, then parses the booking from
     * the intent. It closes with a generic error when the booking or its ID is missing. Views are
     * bound before setup because initializeScreen uses them. Active rides reload the booking from
     * BookingsTable first, and other rides are set up at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_booking);
        initHelper(this, "Post_Booking");

        Intent intent = getIntent();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        height = size.y;
        width = size.x;

        oneDp = getResources().getDimensionPixelSize(R.dimen.one_dimen_pixel);
        bottomContainerHeight = 53 * oneDp;

        // Config gives milliseconds, and integer division keeps whole seconds, so 60000 becomes a
        // 60-second poll.
        detailsPollFrequency = AppConfig.getInstance().getBookingDetailsFreq() / 1000;

        // These literal keys match KEY_IS_ACTIVE and KEY_BOOKING, which getStartIntent writes.
        isActiveRide = intent.getBooleanExtra("key_is_active", false);
        String bookingString = intent.getStringExtra("key_booking");
        if (!TextUtils.isEmpty(bookingString)) {
            booking = GsonFactory.getInstance().fromJson(bookingString, Booking.class);
            if (booking != null && !TextUtils.isEmpty(booking.bookingId))
                bookingId = booking.bookingId;
        }
        deeplinkCancel = intent.getBooleanExtra("cancel", false);
        deeplinkReschedule  = intent.getBooleanExtra("reschedule", false);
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

        isTrafficEnabled = PreferenceUtils.getBooleanPrefs(this, "is_traffice_enabled", true);

        boardingHelper = new BoardingHelper();

        notifyUser = -1;

        mapContainer = findViewById(R.id.pb_map_container);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.pb_map);

        // For active rides, setup waits for the stored booking, which may be newer than the copy
        // in the intent.
        if (isActiveRide) {
            PostBookingActivity activity = this;
            getCompositeSubscriptions().add(BookingsTable.init(this)
                    .getBookingDetails(bookingId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (Booking result) -> activity.onBookingLoaded(result),
                            (Throwable throwable) -> activity.onBookingLoadError(throwable)
                    ));
        } else {
            initializeScreen();
        }

        // Initializes the Maps SDK so BitmapDescriptorFactory can be used before the map arrives.
        // A failure is reported and the screen carries on.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        PostBookingActivity activity = this;
        garmevelIdOverlayCloseBtn.setOnClickListener((view) -> activity.onGarmevelOverlayCollapse(view));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        missedBelnorenContainer = findViewById(R.id.missed_layout);
        missedBelnorenText = findViewById(R.id.missed_text);
        missedBelnorenYesText = findViewById(R.id.missed_belnoren_yes_text);
        missedBelnorenNoText = findViewById(R.id.missed_belnoren_no_text);
        // Answering yes hides the prompt, saves status YES and opens the missed-vehicle popup.
        missedBelnorenYesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButtonPressedEvent("Yes_Missed_Belnoren");
                missedBelnorenOverlay.setVisibility(View.GONE);
                AnimationUtils.collapse(missedBelnorenContainer, 300);
                // The field is set before updateMissedBelnorenStatusInDb because that call takes no
                // argument and can only see the new status through the field.
                missedBelnorenStatus = Constants.MISSED_BELNOREN_YES;
                updateMissedBelnorenStatusInDb();
                showMissedBelnorenPopup();
            }
        });

        missedBelnorenNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missedBelnorenOverlay.setVisibility(View.GONE);
                AnimationUtils.collapse(missedBelnorenContainer, 300);
                // Answering no saves status NO.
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

        // Connects a Wearable API client for messages to a paired watch and starts
        // WearDataService. Errors are reported and do not stop the screen.
        try {
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }
            if (!mGoogleApiClient.isConnected())
                mGoogleApiClient.connect();

            startService(new Intent(this, WearDataService.class));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The bar follows the finger through translationX. HorizontalSwipeTouchListener decides
        // whether the swipe completes or resets, using the screen width as its reference.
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
     * Toggles the actions list. Closing collapses it, hides the overlay and shows the map buttons.
     * Opening needs a non-empty list and an attached adapter; it hides the Garmevel overlay and
     * the map buttons and logs the menu opening.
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
            if (menuActionsList == null || menuActionsList.size() <= 0)
                return;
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

    /**
     * For the overlay permission result on API 23 and above, the bubble starts only if the
     * permission is now granted, and the menu switch is turned on to match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The location-enable result: OK and CANCELED both retry the location lookup and feature assistance. Any
        // other result is ignored.
        switch (requestCode) {
            case LocationManager.REQUEST_ENABLE_LOCATION: {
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

            case REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION: {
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
     * The Garmevel button sets speaker audio, plays the boarding chirp, and shows the chirp ID
     * overlay. Any exception is logged to Crashlytics and the app keeps running.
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

    /**
     * Wearable client connection callbacks. They only log.
     */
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


    /**
     * Disconnects the wear client. For active rides it marks the tracking screen as closed and
     * cancels EtaTracker for this booking. It also ends the Garmevel session when the feature is
     * enabled.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        try {
            if (isActiveRide) {
                TrackingConfig.Companion.getInstance(getApplicationContext()).setTrackingScreenOpenForActiveBookingState(false);
                EtaTracker.getInstance(getApplicationContext()).cancelTracking(bookingId);
            }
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
     * For active rides, re-reads the booking from the table on the spot when the event matches
     * this ID. This EventBus version delivers onEvent on the posting thread.
     */
    public void onEvent(EventRefreshBooking event) {
        if (bookingId != null && bookingId.equalsIgnoreCase(event.bookingId)) {
            if(isActiveRide)
            booking = BookingsTable.init(this).getBooking(bookingId);
        }
    }

    /**
     * Stores the location for tracking requests, the camera fit and analytics, copies it into
     * BookingState, reports valid coordinates to analytics, and removes the sticky event.
     */
    public void onEventMainThread(EventCurrentLocationFetched event) {
        Log.d("postBooking", "current location fetched > " + event.currentLocation.lat + " - " + event.currentLocation.lng);
        currentLocation = new LatLng(event.currentLocation.lat, event.currentLocation.lng);
        BookingState.getInstance(this).setCurrLocLat(event.currentLocation.lat)
                .setCurrLocLong(event.currentLocation.lng);
        if (LocationUtils.isValidLocation(event.currentLocation.lat, event.currentLocation.lng)) {
            AnalyticsLogger.getInstance(PostBookingActivity.this).updateUserLocation(event.currentLocation.lat, event.currentLocation.lng, event.provider);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Styles the map, turns on the my-location layer only with fine permission, applies the
     * traffic preference and fixes the UI gestures. It then restores the last saved vehicle
     * marker, draws the pickup or drop marker, and redraws the route and stops that loaded before
     * the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (AppConfig.getInstance().isBlackStyleMap()) {
            try {
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, R.raw.style_json));

                if (!success) {
                    Log.e("PostBooking", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("PostBooking", "Can't find style.", e);
            }
        }
        UiSettings mapSettings = mMap.getUiSettings();
        int fineLocationPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setTrafficEnabled(isTrafficEnabled);
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setCompassEnabled(true);
        mapSettings.setIndoorLevelPickerEnabled(false);
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setScrollGesturesEnabled(true);
        mapSettings.setTiltGesturesEnabled(false);
        mapSettings.setRotateGesturesEnabled(false);
        // Fallback camera position when no valid current location is stored
        LatLng latLng = new LatLng(28.667919, 77.228283);
        try {
            // Only positive stored coordinates count as known. Anything else keeps the fixed
            // fallback position.
            if (BookingState.getInstance(this).getCurrLocLat() != null && BookingState.getInstance(this).getCurrLocLat() > 0)
                if (BookingState.getInstance(this).getCurrLocLong() != null && BookingState.getInstance(this).getCurrLocLong() > 0)
                    latLng = new LatLng(BookingState.getInstance(this).getCurrLocLat(), BookingState.getInstance(this).getCurrLocLong());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
        // A saved vehicle position and heading from an earlier visit place the marker at once,
        // before the first tracking update.
        if (booking.lastBusMarkerLat != null && booking.lastBusMarkerLng != null && booking.lastBusMarkerLat != 0 && booking.lastBusMarkerLng != 0) {
            updateBelnorenMarker(new LatLng(booking.lastBusMarkerLat, booking.lastBusMarkerLng), booking.lastBusMarkerAngle);
        }
        if (booking.isBoarded != null && booking.isBoarded) {
            updateDropMarker();
        } else {
            updatePickUpMarker();
        }
        if (routePath != null) {
            drawRoute();
        }
        if(routeLocations != null) {
            drawPoints();
        }
        // Work that must wait until the map tiles have loaded is handed to onMapReadyTasks.
        mMap.setOnMapLoadedCallback(this::onMapReadyTasks);
    }

    /**
     * Logs the session length since onResume, stops location polling and ends the Garmevel
     * session.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Analytics errors are caught so they cannot stop location polling or the Garmevel session
        // from being ended below.
        try {
            HashMap<String, Object> sessionMap = new HashMap<>();
            final long sessionEndTime = System.currentTimeMillis();
            sessionMap.put("Screen_Title", "En_Route");
            sessionMap.put("Session_Start", sessionStartTime);
            sessionMap.put("Session_End", sessionEndTime);
            sessionMap.put("Session_Time", sessionEndTime - sessionStartTime);
            sessionMap.put("Boarded", booking.isBoarded != null && booking.isBoarded);
            AnalyticsLogger.getInstance(PostBookingActivity.this).logFirebaseEvent("Screen_Session_Time", sessionMap);
        } catch (Exception error) {
            error.printStackTrace();
        }
        if (locationManager != null) {
            locationManager.stopLocationPolling();
        }
        try{
            if (AppConfig.getInstance().isGarmevelEnabled()) {
                // Ends the Garmevel session started in onResume under the same config flag.
                GarmevelSoundManager.INSTANCE.end();
            }
        } catch (Exception error) {
            error.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(error);
        }
        super.onPause();
    }

    /**
     * Fits the camera to the markers again and logs the button press.
     */
    public void onRefocusMapClick(View view) {
        adjustCamera();
        logButtonPressedEventFirebase("Re_Center");

    }

    /**
     * Manual refresh. It disables the button and spins the icon until one tracking request
     * returns, then restores both and applies the result as a poll would. The location is sent as
     * null when unknown, while the poll sends zeros.
     */
    public void onRefreshEtaClick(View view) {
        view.setClickable(false);
        refreshIcon.setImageResource(R.drawable.ic_refresh_primary);
        Animation rotation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.indefinite_rotation);
        rotation.setFillAfter(true);
        refreshIcon.clearAnimation();
        refreshIcon.startAnimation(rotation);
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        Double lat = null, lng = null;
        if (currentLocation != null) {
            lat = currentLocation.latitude;
            lng = currentLocation.longitude;
        }
        getCompositeSubscriptions().add(bookingService.getTrackingDetails(bookingId, lat, lng, "TrackBelnoren")
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<BelnorenTracking>() {
                    @Override
                    public void onFailure(ErrorData errorData) {
                        refreshIcon.clearAnimation();
                        refreshIcon.setImageResource(R.drawable.ic_refresh);
                        view.setClickable(true);
                        onTrackBelnorenError(errorData);
                    }

                    @Override
                    public void onSuccess(BelnorenTracking response, String message) {
                        refreshIcon.clearAnimation();
                        refreshIcon.setImageResource(R.drawable.ic_refresh);
                        view.setClickable(true);
                        onTrackBelnorenSuccess(response);
                        // Logs the ETA status and a breadcrumb, then confirms with a toast.
                        logEtaStatusEvent(response.getEta(), response.getEtaText());
                        logManualEtaRefreshedBreadcrumb(response.getEta());
                        Notify.with(PostBookingActivity.this).type(Notify.Type.TOAST).message("Bus Location Updated").show();
                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The location permission's request code. When it is granted, feature
            // assistance runs only if location services are on. When it is denied, feature
            // assistance always runs.
            case PermissionUtils.REQUEST_CODE_PERMISSION_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                    if (LocationManager.isLocationEnabled(this)) {
                        setUpFeatureAssistance();
                    }
                    PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.ALLOW, "BookingCompleteActivity");
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PermissionUtils.showPermissionDeclineMessage(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.NEVER_ASK, "BookingCompleteActivity");
                    } else {
                        PermissionUtils.showPermissionDeclineMessage(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.DENY, "BookingCompleteActivity");
                    }
                    Log.d("ETABubble", "SetUpEtaBubble in location permission denied  booking id " + bookingId);
                    setUpFeatureAssistance();
                }
                break;
            }
            // REQUEST_LOCATION starts the GPS SDK only on a grant; a denial does nothing here.
            case REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationAvailabilityAndStartGpsSdk();
                }
                break;
            }
        }
    }

    /**
     * Records the session start, begins the Garmevel session bound to this lifecycle with
     * onTransmitted as its callback, and restarts location polling.
     */
    @Override
    public void onResume() {
        super.onResume();
        sessionStartTime = System.currentTimeMillis();
        try{
            if (AppConfig.getInstance().isGarmevelEnabled()) {
                GarmevelSoundManager.INSTANCE.begin(this,
                        getLifecycle(),
                        this::onTransmitted);
            }
        } catch (Exception error) {
            error.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(error);
        }
        getCurrentLocation();
    }

    /**
     * Opens SOS only after the SOS data has loaded. It passes the data as JSON, the booking ID,
     * and any stored coordinates.
     */
    public void onSosClick(View view) {
        if ((bookingId != null) && (sosAlertData != null)) {
            Double lat = BookingState.getInstance(this).getCurrLocLat();
            Double lng = BookingState.getInstance(this).getCurrLocLong();
            Intent intent = new Intent(this, SosActivity.class);
            intent.putExtra("key_sos_data",  GsonFactory.getInstance().toJson(sosAlertData));
            intent.putExtra("booking_id", bookingId);
            if(lat != null) intent.putExtra("Key_User_Lat", lat);
            if(lng != null) intent.putExtra("Key_User_Lng", lng);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            logButtonPressedEvent("SOS");
            logSosClickedBreadcrumb();
        }
    }

    /**
     * Active rides re-read the booking on every start, and that read also restarts details polling
     * that onStop cut off. registerSticky delivers the latest sticky event of each subscribed type
     * as soon as it registers.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isActiveRide) {
            if (bookingId != null) {
                getCompositeSubscriptions()
                        .add(BookingsTable.init(this).getBookingDetails(bookingId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onStartBooking,
                                        this::onStartBookingError));

            } else {
                Notify.with(this).message("Ride is no longer active!").show();
                finish();
            }
        } else {
            if (booking == null) {
                Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
                finish();
            }
        }
        EventBus.getDefault().registerSticky(this);

    }

    /**
     * Unregisters from EventBus and stops location polling. A running details poll is stopped and
     * flagged so onStartBooking can resume it.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        if (locationManager != null) {
            locationManager.stopLocationPolling();
        }
        if (detailsSubscription != null && !detailsSubscription.isUnsubscribed()) {
            detailsSubscription.unsubscribe();
            getCompositeSubscriptions().remove(detailsSubscription);
            isDetailsPollStopped = true;
        }
    }

    /**
     * Runs a pending cancel or reschedule deeplink once, with the one-second delay, then clears
     * both flags.
     */
    void performDeeplink() {
        if (deeplinkReschedule || deeplinkCancel) {
            onRescheduleClick(true);
        }
        deeplinkReschedule = false;
        deeplinkCancel = false;
    }

    /**
     * Runs the blocking wear send on the io scheduler. The result and any error are ignored.
     */
    public void sendMessageToWear(String msg) {
        getCompositeSubscriptions().add(RxUtils.makeObservable(() -> {
                    return sendMessageToRefreshWearFeed(msg);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }));
    }

    /**
     * Keeps the popup data, then loads the latest stored booking on the main thread, skipping
     * nulls, before deciding whether to show the prompt.
     */
    public void onEvent(EventShowMissedBelnorenPopup event) {
        Log.e("missedBelnorenLog", "received event in postbooking");
        missedBelnorenDTO = event.missedBelnorenDTO;
        BookingsTable.init(this).getLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(booking -> booking != null)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMissedBelnorenBooking, throwable -> {
                });
    }

    /**
     * Tracker events may arrive on any thread, so the handling is posted to the main thread.
     */
    public void onEvent(EventEtaFetched event) {
        Utils.runOnMainThread(() -> onEtaFetched(event));
    }

    public void onEvent(EventETAError error) {
        Utils.runOnMainThread(() -> onEtaError(error));
    }

    /**
     * Drops the sticky denial event so it is not delivered again.
     */
    public void onEventMainThread(EventCurrentLocationDenied event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Turns the bubble switch off when this active ride's bubble is removed outside the screen.
     */
    public void onEvent(EventEtaBubbleRemoved event) {
        if (!TextUtils.isEmpty(event.bookingId)
                && event.bookingId.equals(bookingId)
                && isActiveRide
                && menuActionsAdapter != null) {
            menuActionsAdapter.updateEtaBubble(false);
        }
    }

    /**
     * Turns the bubble switch on when a bubble is added for this active ride.
     */
    public void onEvent(EventEtaBubbleAdded event) {
        if (isActiveRide
                && !TextUtils.isEmpty(event.bookingId)
                && event.bookingId.equals(bookingId)
                && menuActionsAdapter != null) {
            menuActionsAdapter.updateEtaBubble(true);
        }
    }

    /**
     * A matching vehicle update reloads the latest stored booking. The sticky event is removed
     * whether or not the ID matches.
     */
    public void onEvent(EventVehicleUpdateDetected event) {
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Vehicle Status update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onVehicleUpdate,
                                    throwable -> {
                                    }));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * A matching boarding event reloads the latest stored booking and checks its boarding status.
     * The sticky event is always removed.
     */
    public void onEvent(EventBoardingDetected event) {
        long bookingTime = System.currentTimeMillis();
        long boardedTime = booking.bookingTime;
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Boarding Detection update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onBoardingDetected,
                                    throwable -> {
                                    }));
        }
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * The deboarding counterpart. It reloads the latest stored booking and always removes the
     * sticky event.
     */
    public void onEvent(EventDeboardingDetected event) {
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Boarding Detection update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onDeboardingDetected,
                                    throwable -> {
                                    }));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Shows or hides the loader on request from elsewhere and removes the sticky event.
     */
    public void onEvent(EventDisplayLoader event) {
        displayLoader(event.isShowLoader);
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * defer builds the interval at subscription time, so detailsPollFrequency is read when each
     * poll starts, not when this method is called.
     */
    private Observable<Response<BaseApiResponse<Booking>>> getDetailsObservable() {
        return Observable.defer(() -> buildDetailsObservable());
    }

    /**
     * Same deferral for the tracking interval and trackingPollFrequency.
     */
    private Observable<Response<BaseApiResponse<BelnorenTracking>>> getTrackingObservable() {
        return Observable.defer(() -> buildTrackingObservable());
    }

    /**
     * Treats a null boarded flag as not boarded.
     */
    private boolean isBoarded(Booking booking) {
        return booking.isBoarded != null && booking.isBoarded;
    }

    /**
     * RecyclerView adapter for the actions list. Each known type gets a fixed icon. TRAFFIC and
     * ETA_BUBBLE rows show a switch and have no row click. Other types load a server icon with
     * Glide or use a generic one. Row and switch events go to the ActionListener passed in by the
     * activity.
     */
    class MenuActionsAdapter extends RecyclerView.Adapter<MenuActionsAdapter.ActionViewHolder> {

        private List<TrackBelnorenActionDTO> items;
        private boolean etaBubbleChecked, useLandmarkText, trafficChecked;
        private ActionListener listener;
        private RequestManager requestManager;

        private MenuActionsAdapter(List<TrackBelnorenActionDTO> items, boolean etaBubbleChecked,
                                  boolean trafficChecked, boolean useLandmarkText,
                                  RequestManager requestManager, ActionListener listener) {
            this.items = items;
            this.etaBubbleChecked = etaBubbleChecked;
            this.useLandmarkText = useLandmarkText;
            this.listener = listener;
            this.trafficChecked = trafficChecked;
            this.requestManager = requestManager;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_track_belnoren_actions, parent, false));
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            bindAction(holder, position);
        }

        /**
         * Hides the switch and sets a row click on every bind, because recycled holders keep the
         * last row's state. For switch rows, the listener is cleared before setChecked so
         * rebinding does not fire a toggle. The type must not be null, because switching on a null
         * string throws.
         */
        public void bindAction(ActionViewHolder holder, final int position) {
            final TrackBelnorenActionDTO actionDTO = items.get(position);
            holder.toggle.setVisibility(View.GONE);
            holder.rowView.setOnClickListener(v -> onActionClick(position, actionDTO, v));

            switch (actionDTO.type) {
                case "LOCATE": {
                    // The Locate row shows the landmark text once stop details with landmarks are
                    // stored, and the plain text otherwise.
                    if (useLandmarkText) {
                        holder.text.setText(actionDTO.landmarkText);
                    } else {
                        holder.text.setText(actionDTO.text);
                    }
                    holder.icon.setImageResource(R.drawable.ic_track_actions_locate_pickup);
                }
                break;
                case "SHARE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_share);
                }
                break;
                case "CALL": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_call);
                }
                break;
                case "TRAFFIC": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_traffic);
                    holder.toggle.setVisibility(View.VISIBLE);
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked(trafficChecked);
                    holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onTrafficCheckedChanged(buttonView, isChecked);
                    });
                    holder.rowView.setOnClickListener(null);
                }
                break;
                case "ETA_BUBBLE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_bubble);
                    holder.toggle.setVisibility(View.VISIBLE);
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked(etaBubbleChecked);
                    holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onBubbleCheckedChanged(buttonView, isChecked);
                    });
                    holder.rowView.setOnClickListener(null);
                }
                break;
                case "CANCEL/RESCHEDULE":
                case "MISSED_BELNOREN":
                case "CANCEL":
                case "RESCHEDULE": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_cancel);
                }
                break;
                case "HELP": {
                    holder.text.setText(actionDTO.text);
                    holder.icon.setImageResource(R.drawable.ic_track_actions_help);
                }
                break;
                default: {
                    holder.text.setText(actionDTO.text);
                    if (!TextUtils.isEmpty(actionDTO.icon)) {
                        requestManager.asBitmap().load(actionDTO.icon).into(holder.icon);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_track_actions_generic);
                    }
                }
            }
        }

        /**
         * Records the new bubble state before notifying the activity, so later binds show what the
         * user chose.
         */
        private void onBubbleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            etaBubbleChecked = isChecked;
            listener.onBubbleToggled(isChecked);
        }

        private void onTrafficCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            trafficChecked = isChecked;
            listener.onTrafficToggled(isChecked);
        }

        private void onActionClick(int position, TrackBelnorenActionDTO actionDTO, View v) {
            listener.onActionClicked(position, actionDTO);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Acts only when the state changes, and then refreshes the first ETA_BUBBLE row. The same
         * value is only logged. Errors are reported to Crashlytics.
         */
        void updateEtaBubble(boolean enabled) {
            try {

                if (etaBubbleChecked != enabled) {
                    etaBubbleChecked = enabled;
                    Log.d("EtaBubble", "update call : " + etaBubbleChecked);
                    int index = 0;
                    for (TrackBelnorenActionDTO item : items) {
                        if (item.type.equalsIgnoreCase("ETA_BUBBLE")) {
                            notifyItemChanged(index);
                            break;
                        }
                        ++index;
                    }
                } else {
                    Log.v("ETABubble", "update call with same value " + enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Acts only when the value changes, and refreshes the first row whose actionData type is
         * LOCATE. An exception, such as an entry without actionData, ends the scan and is
         * reported.
         */
        void setUseLandmarkText(boolean useLandmarkText) {
            if (this.useLandmarkText != useLandmarkText) {
                this.useLandmarkText = useLandmarkText;
                try {
                    for (int i = 0, size = getItemCount(); i < size; ++i) {
                        if ("LOCATE".equals(items.get(i).actionData.type)) {
                            notifyItemChanged(i);
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        /**
         * Holds the row's icon, text and switch, found once when the row is created.
         */
        class ActionViewHolder extends RecyclerView.ViewHolder {

            View rowView;
            ImageView icon;
            TextView text;
            SwitchCompat toggle;

            ActionViewHolder(View view) {
                super(view);
                rowView = view;
                this.icon = (ImageView) rowView.findViewById(R.id.itso_icon);
                this.text = (TextView) rowView.findViewById(R.id.itso_text);
                this.toggle = (SwitchCompat) rowView.findViewById(R.id.itso_switch);
            }
        }
    }

    /**
     * Callbacks from the adapter to the activity for row clicks and the two switches.
     */
    private interface ActionListener {
        void onActionClicked(int position, TrackBelnorenActionDTO action);

        void onBubbleToggled(boolean enabled);

        void onTrafficToggled(boolean enabled);
    }

    /**
     * Posts EventUpdateButler with the prompt container's measured height and the value 100.
     */
    private void notifyMissedBelnorenHeight() {
        EventBus.getDefault().post(new EventUpdateButler(missedBelnorenContainer.getHeight(), 100));
    }

    /**
     * Drives the pro-tip progress bar. Each tick sets progress to the elapsed time, the configured
     * duration minus the time remaining, so a duration of 5000 with 3000 left gives 2000. When it
     * finishes, the container collapses and the bar resets to 0.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            AnimationUtils.collapse(protipContainer,500, true);
            protipProgressBar.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            protipProgressBar.setProgress(AppConfig.getInstance().getProTip().duration - (int) millisUntilFinished);        }
    }

    /**
     * Dialog button handler that only dismisses the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        return;
    }

    /**
     * The custom back button behaves like the system back button.
     */
    public void onCustomBackClick(View view) {
        onBackPressed();
    }

    /**
     * Requests the given permissions under REQUEST_LOCATION, so the result reaches the GPS SDK
     * branch of onRequestPermissionsResult.
     */
    public void requestLocationPermission(String[] permissions)
    {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION);
    }

    /**
     * Error handlers for timers and background streams. They only print the stack trace.
     */
    private static void onRoutePairError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static void logCollapseError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void onRescheduleSlotsError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void onSwipeDeboardTimerError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void onPickUpAssistanceError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Opens the reschedule flow without a delay from the suggestion card.
     */
    private void onSuggestRescheduleClick(View view) {
        onRescheduleClick(false);
    }
}
