package app.quarato.in.myapplication.booking;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.BoardingHelper;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.DeboardingInfoDTO;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v2.models.booking.GpsPrompt;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.SosAlertDTO;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import app.quarato.in.v2.models.routes.ResponseStopDetails;
import app.quarato.in.v2.models.routes.RouteLocationDTO;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.routes.StopLandmarkDto;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.LatLngInterpolator;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v2.utils.appConfig.butler.PopupDataDTO;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String ACTION_TYPE_ETA_BUBBLE = "ETA_BUBBLE";
    public static final String ACTION_TYPE_LOCATE = "LOCATE";
    public static final String ACTION_TYPE_SHARE = "SHARE";
    public static final String ACTION_TYPE_TRAFFIC = "TRAFFIC";
    public static final String ACTION_TYPE_CANCEL_RESCHEDULE = "CANCEL/RESCHEDULE";
    public static final String ACTION_TYPE_CANCEL = "CANCEL";
    public static final String ACTION_TYPE_RESCHEDULE = "RESCHEDULE";
    public static final String ACTION_TYPE_CALL = "CALL";
    public static final String ACTION_TYPE_HELP = "HELP";

    private static final String TAG = "PostBookingActivity";

    private static final String KEY_BOOKING = "key_booking";
    private static final String KEY_IS_ACTIVE = "key_is_active";
    public static final String ACTION_TYPE_MISSED_BELNOREN = "MISSED_BELNOREN";
    public static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW_PERMISSION = 100;
    public static final String TAG_MARKER_PICK_UP_POINT = "tag_marker_pick_up_stop";

    /**
     * The delay is in milliseconds: 5 * 1000 = 5000.
     */
    public static final int BOARDING_STATUS_DELAY = 5 * 1000;

    private LocationManager locationManager;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private FrameLayout parentView;
    private TextView etaTextView;
    private List<RouteLocationDTO> routeLocations;
    private String routePath;
    private AudioManager audioManager;
    private int currentVolumeLevel;

    private Booking booking;
    private String bookingId;
    private TextView bookingIdText;
    private boolean isActiveRide;

    private Subscription trackingSubscription;

    private Marker markerPickupPoint, markerBelnoren, markerDropPoint;

    private Bitmap belnorenMarkerBitmap;
    private String belnorenMarkerInfoText;

    private RelativeLayout mapContainer;
    private int height;
    private int width;
    private LinearLayout mapButtonsView;


    private Subscription detailsSubscription;

    private LinearLayout vehicleInfoContainer;
    private TextView noBelnorenNumberView,
            belnorenNumberView, belnorenTypeView,
            noBelnorenNumberInfoView;


    private Polyline route;
    private boolean actionsListOpen;
    private RecyclerView actionsRecyclerView;
    private ImageView optionsChevron;
    private MenuActionsAdapter menuActionsAdapter;
    private List<TrackBelnorenActionDTO> menuActionsList;
    private LinearLayout postBoardingInfoContainer;
    private TextView postBoardingInfoText, proTipTextView;
    private LinearLayout errorWarningContainer;

    private LinearLayout garmevelContainer, etaContainer, etaVehicleInfoContainer;
    private RelativeLayout garmevelIdContainer;


    private TextView errorWarningText, garmevelIdView, etaValueView, etaUnitView, etaLabelText;
    private ImageView refreshIcon, errorWarningActionIcon, sosButton, errorWarningIcon, garmevelIcon, garmevelIdOverlayCloseBtn;
    private LinearLayout refreshLayout;
    private View optionsExpandedOverlay;
    private FrameLayout deboardingParent, protipContainer;
    // Swipe
    private TextView swipeDeboardLabelText, swipeDeboardActionText, deboardingIdText, swipeDeboardingIdText;
    private ImageView swipeDeboardArrow1, swipeDeboardArrow2, swipeDeboardArrow3;
    private ConstraintLayout swipeDeboardContainer;
    private Group swipeDeboardConstraintGroup;
    private LinearLayout bottomInfoContainer;
    private ImageView customBack;
    private Subscription swipeDeboardArrowAnimationSub;
    private boolean deeplinkCancel, deeplinkReschedule;


    private long sessionStartTime, trackingPollFrequency = 30;

    private long detailsPollFrequency = 60;
    private boolean isSpeakerOn;
    private GoogleApiClient mGoogleApiClient;

    private boolean canShowAssistance;

    private int notifyUser = -1;
    private boolean deboardingInfoFetched = false;
    private boolean sosCallInitiated = false;
    private Long lastEtaTime;
    private String lastEtaText;
    private boolean isTrafficEnabled;
    private int bottomContainerHeight;

    private LinearLayout actionsContainer;

    private ProgressDialog progressDialog;
    private int oneDp;
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;


    private boolean customMarkerSet;
    private SosAlertDTO sosAlertData;
    private boolean isGarmevelBoarding = false;
    private BoardingHelper boardingHelper;

    private ImageView refocusBtn;


    private boolean vehicleLocationErrorDisplayed = false;
    private TextView dropLocationText;
    private LatLng currentLocation;
    private int currentRingerMode;
    private RelativeLayout missedBelnorenContainer;
    private TextView missedBelnorenText;
    private TextView missedBelnorenNoText;
    private TextView missedBelnorenYesText;
    private MissedBelnorenDTO missedBelnorenDTO;
    private View missedBelnorenOverlay;
    private LinearLayout etaGroup;
    private String preponeBookingProTip;
    private int reqMapBottomPadding;
    private ProgressBar protipProgressBar;
    private ImageView proTipCancel;
    private StopDetailsData stopDetailsData;
    private GpsPrompt gpsPrompt = null;
    private GpsConfig gpsConfig = null;
    private View etaVehicleInfoSeparator;
    private String boardingType = "";

    private String PREF = "PostBookingActivityPref";
    private String PREF_KEY_GPS = "PostBookingActivityGpsChoice";
    /**
     * These values are compared against the GPS choice stored in shared preferences.
     */
    private final String GPS_PROMPT_CONFIRM = "CONFIRM";
    private final String GPS_PROMPT_REJECT = "REJECT";


    // Animates the marker's "position" property towards the given point over three seconds.
    static void animateMarker(Marker marker, LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        // The evaluator hands each animation fraction to the supplied interpolator, so the path
        // between points depends on which interpolator is passed in.
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of binds to Marker's getPosition/setPosition by the name "position". Renaming
        // that string breaks the animation at runtime.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, Property.of(Marker.class, LatLng.class, "position"),
                typeEvaluator, finalPosition);
        // The animation lasts 3000 ms. If a newer update arrives before it ends, a second animator
        // runs on the same marker.
        animator.setDuration(3000);
        animator.start();
    }

    private void adjustCamera() {
        if (mMap != null) {
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            // After boarding only the drop point is framed. Before boarding the pickup point and
            // the user's own location are framed. The shuttle marker is added in both cases.
            if (booking.isBoarded != null && booking.isBoarded) {
                if (markerDropPoint != null) {
                    latLngBuilder.include(markerDropPoint.getPosition());
                }
            } else {
                if (markerPickupPoint != null) {
                    latLngBuilder.include(markerPickupPoint.getPosition());
                }
                // A latitude or longitude of exactly 0 is treated as no fix, so it is not framed.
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


            // Bottom padding keeps the framed points above the map buttons. For a height of 1920
            // with buttons ending at y 1620, the padding is 300 px. Without the buttons it falls
            // back to a third of the height.
            if (mapButtonsView.getVisibility() == View.VISIBLE) {
                reqMapBottomPadding = (int) (height - (mapButtonsView.getY() + mapButtonsView.getHeight()));
            } else {
                reqMapBottomPadding = height / 3;
            }

            // The top padding of 110 dp uses oneDp, so oneDp must be set before this runs, or the
            // top padding is 0.
            mMap.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_high), 110 * oneDp,
                    0, reqMapBottomPadding);
            // build() throws IllegalStateException when no point was included, for example with no
            // markers and no location fix. newLatLngBounds can also throw it before the map has
            // been laid out. Either way the camera is left unchanged.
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

    private boolean areStopDetailsAvailable() {
        ResponseStopDetails stopDetails = this.stopDetailsData;
        if (stopDetails != null) {
            List<StopLandmarkDto> landmarksList = stopDetails.landmarksList;
            // Returns true only when landmarks exist and the list is non-empty. A null list or an
            // empty list both give false.
            if (landmarksList != null && landmarksList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void buildPopUp(final Activity activity, ActionDTO actionDTO) {
        if (actionDTO.popupData != null) {
            PopupDataDTO popupDataDTO = actionDTO.popupData;
            final List<ActionDTO> buttonActions = popupDataDTO.actions;


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(popupDataDTO.title);
            alertDialogBuilder.setMessage(popupDataDTO.message);
            Log.d("Butler", "buildPopUp " + popupDataDTO.message);

            if (buttonActions != null) {

                // Button slots are fixed by position: index 0 is neutral, 1 is negative and 2 is
                // positive. A null entry leaves its slot empty, and entries after the third are
                // ignored.
                if (buttonActions.size() > 0 && buttonActions.get(0) != null) {
                    alertDialogBuilder.setNeutralButton(buttonActions.get(0).label, (dialog, which) -> {
                        onNeutralAction(activity, buttonActions, dialog, which);
                    });
                }

                if (buttonActions.size() > 1 && buttonActions.get(1) != null) {
                    alertDialogBuilder.setNegativeButton(buttonActions.get(1).label, (dialog, which) -> {
                        onNegativeAction(activity, buttonActions, dialog, which);
                    });
                }


                if (buttonActions.size() > 2 && buttonActions.get(2) != null) {
                    alertDialogBuilder.setPositiveButton(buttonActions.get(2).label, (dialog, which) -> {
                        onPositiveAction(activity, buttonActions, dialog, which);
                    });
                }

            }

            // The dialog is shown even when there are no button actions. Without popupData nothing
            // is shown.
            alertDialogBuilder.show();
        }
    }


    private void checkAndPerformDeboarding() {
        // The container is updated and audio is set up before playback starts.
        // booking.allocatedVehicle must be non-null here.
        setSwipeDeboardingContainerOnSwipeComplete();
        setAudioForGarmevel();
        playGarmevel(booking.allocatedVehicle.deboardingId, bookingId, false);
    }


    private void checkInternet() {
        // Only shows the warning when offline. It never hides an existing warning.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorWarningLayout(true, ErrorMessages.NETWORK_ISSUE, "NO_INTERNET", true);
        }
    }

    private void checkLocationAvailabilityAndStartGpsSdk() {
        if (LocationManager.isLocationEnabled(this)) {
            Toast.makeText(this, "Updating trip details", Toast.LENGTH_SHORT).show();
            String userId = User.getInstance(this).getUserId();
            String vehicleId = booking.allocatedVehicle.vehicleNumber;
            // intValue() unboxes journeyTime, so it must be non-null. When location is disabled
            // the method returns without any message.
            int journeyTime = booking.journeyTime.intValue();
            startGpsSdk(userId, vehicleId, journeyTime, gpsConfig, createGpsSdkCallback());
        }
    }

    private void collapseActionAndShowGarmevelOverlay() {
        // Does nothing while the overlay is already showing.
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
                    // If collapse() gives no animation, a 400 ms timer, longer than the 300 ms
                    // collapse, stands in for the end callback.
                    getCompositeSubscriptions().add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> {
                                onCollapseTimerTick(tick);
                            }, e -> {
                                onCollapseTimerError(e);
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


    private void drawPoints() {
        if (mMap != null) {
            if (this.routeLocations != null) {
                for (RouteLocationDTO loc : this.routeLocations) {
                    if (loc != null) {
                        // Markers are only added here, never removed, so each call adds another
                        // set. Null entries in the list are skipped.
                        mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(loc.lat, loc.lng))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_belnoren_stop))
                                .title(loc.locationName));
                    }
                }
            }
        }
    }

    private void drawRoute() {
        if (mMap != null) {
            if (this.routePath != null) {
                List<LatLng> decodedPath = PolyUtil.decode(this.routePath);
                if (decodedPath != null) {

                    // On devices where Utils.belowK() is true, a path longer than the configured
                    // point limit draws nothing at all: no polyline and no route pair.
                    if (!Utils.belowK() || decodedPath.size() <= AppConfig.getInstance().getMapsRoutePointLimit()) {


                        mMap.addPolyline(new PolylineOptions()
                                .addAll(decodedPath)
                                .width(20)
                                .color(ContextCompat.getColor(PostBookingActivity.this, R.color.border_color_secondary)));

                        // The pair is computed on the computation scheduler and handled on the
                        // main thread. It is added to the composite subscriptions so it ends with
                        // the activity's other work.
                        getCompositeSubscriptions().add(RxUtils.makeObservable(() -> buildRoutePair(decodedPath))
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((data) -> onRoutePairReady(decodedPath, data), PostBookingActivity::onRoutePairError));


                    }
                }
            }
        }
    }

    private boolean evalGpsToggleProbability(float probability) {
        String toggleFlagPref = getDataFromSharedPrefs(PREF_KEY_GPS);

        if (toggleFlagPref != null && toggleFlagPref.equals(GPS_PROMPT_CONFIRM)) {
            return true;
        } else if (toggleFlagPref != null && toggleFlagPref.equals(GPS_PROMPT_REJECT)) {
            return false;
        } else {
            // A stored confirm or reject choice always wins over the probability. Exactly 0 and 1
            // skip the random draw. Other values, including ones outside 0..1, go to the random
            // test, where negatives always fail.
            if (probability == 0.0) {
                return false;
            } else if (probability == 1.0) {
                return true;
            }

            boolean probabilityResult = false;
            double probabilityThreshold = probability;
            double randomResult = Math.random();
            // Math.random() returns values in [0, 1), and a draw of exactly 0 is excluded. With a
            // probability of 0.3, about 30% of calls return true.
            if (randomResult > 0 && randomResult <= probabilityThreshold) {
                probabilityResult = true;
            }

            return probabilityResult;
        }
    }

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
                        // The flag is set on failure too, so it records that a request finished,
                        // not that info was received. The loader is hidden on both paths.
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
        // An empty path returns (0, -1) and a single-point path returns (0, 0) because the loop
        // never runs. Callers must check the indices before using them.
        int size = decodedPath.size();
        int start = 0, end = size - 1;
        int sPoint = start, ePoint = end;

        boolean isSFound = false, isEFound = false;
        float sDist = Float.MAX_VALUE, eDist = Float.MAX_VALUE;

        // Each end moves inward until its distance to the target stops shrinking, so this finds
        // the first local minimum from that end, not the global nearest point. For distances 50,
        // 30, 20, 25 from the start, the scan stops at index 3 and keeps index 2; an equal
        // distance also ends the scan.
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
        // A side that was never marked found keeps the last index it reached, which may be past
        // the middle of the path.
        Pair<Integer, Integer> ret = new Pair<>(sPoint, ePoint);
        return ret;
    }

}
