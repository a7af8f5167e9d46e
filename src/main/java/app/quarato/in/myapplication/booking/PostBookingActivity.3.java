package app.quarato.in.myapplication.booking;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventETAError;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.events.EventShowMissedBelnorenPopup;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;
import io.sentry.event.Breadcrumb;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class PostBookingActivity extends BaseActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Poll periods, in seconds, because both are passed to interval with TimeUnit.SECONDS.
     */
    private long trackingPollFrequency = 30L;
    private long detailsPollFrequency = 60L;

    private GoogleMap mMap;
    private Polyline route;

    private ImageView swipeDeboardArrow1, swipeDeboardArrow2, swipeDeboardArrow3;
    private FrameLayout parentView;
    private LinearLayout mapButtonsView;
    private boolean isTrafficEnabled = false;

    private SupportMapFragment mapFragment;

    private LatLng currentLocation;


    private boolean isActiveRide;


    private Subscription trackingSubscription;
    private Subscription detailsSubscription;
    private Subscription swipeDeboardArrowAnimationSub;

    private String bookingId;
    private Booking booking;

    private LinearLayout garmevelContainer;
    private RelativeLayout garmevelIdContainer;

    private AudioManager audioManager;

    private int currentRingerMode;
    private int currentVolumeLevel;

    private List<TrackBelnorenActionDTO> menuActionsList;
    private MissedBelnorenDTO missedBelnorenDTO;
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;
    private View optionsExpandedOverlay;
    private LinearLayout bottomInfoContainer;
    private boolean canShowAssistance;
    private int height;
    private int oneDp;
    private boolean isGarmevelBoarding = false;
    private boolean vehicleLocationErrorDisplayed = false;
    private GpsConfig gpsConfig = null;
    private String boardingType = "";


    private void initializeScreen() {
        mapFragment.getMapAsync(this);
        menuActionsList = getDefaultMenuActions();

        prepareViews();

        // Boarding by sound is off by default. It is enabled only when the vehicle has a chirpId
        // and the user has not boarded.
        garmevelContainer.setEnabled(false);
        if (booking.allocatedVehicle != null
                && booking.allocatedVehicle.vehicleNumber != null) {
            initiateTrackingService();

            if (!TextUtils.isEmpty(booking.allocatedVehicle.chirpId)) {
                // A null isBoarded counts as not boarded.
                if (null == booking.isBoarded || !booking.isBoarded) {
                    garmevelContainer.setVisibility(View.VISIBLE);
                    garmevelContainer.setEnabled(true);
                } else {
                    garmevelContainer.setVisibility(View.GONE);
                }
            } else {
                garmevelContainer.setVisibility(View.GONE);
                // Details polling starts only when there is no chirpId or no allocated vehicle. A
                // vehicle with a chirpId relies on tracking alone here.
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

        requestCurrentLocation();

        // Analytics failures are caught so they cannot abort screen setup.
        try {
            HashMap<String, Object> params = new HashMap();
            params.put("Pickup_Point_Id", booking.pickupId);
            params.put("Pickup_Point_Name", booking.pickupName);
            params.put("Booking_Id", booking.bookingId);
            params.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
            params.put("ETA", booking.etaTime);
            // A null isBoarded is logged as false.
            params.put("Boarded", booking.isBoarded != null && booking.isBoarded ? true : false);
            params.put("Traffic_Display_Enabled", isTrafficEnabled);
            AnalyticsLogger.getInstance(PostBookingActivity.this).logFirebaseEvent("Track_Belnoren_Screen_Opened", params);
            AnalyticsLogger.getInstance(PostBookingActivity.this).recordSentryBreadcrumb("Track Belnoren", "Screen_Open", Breadcrumb.Type.NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiateDetailsService() {
        // Cancels any running details poll and drops it from the composite before a new one
        // starts, so two pollers never run at once.
        if (detailsSubscription != null && !detailsSubscription.isUnsubscribed()) {
            detailsSubscription.unsubscribe();
            getCompositeSubscriptions().remove(detailsSubscription);
        }
        getBookingDetails();
    }

    private void initiateTrackingService() {
        // Active rides get ETA updates from EtaTracker through EventEtaFetched / EventETAError.
        // Other rides poll tracking from this screen after any earlier poll is cancelled.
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
     * items must hold at least one entry, or get(0) throws. The second and third variants need two
     * and three entries.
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
     * The success and error paths do the same thing, so the overlay always collapses and the
     * container always reappears.
     */
    private void collapseOverlayAndShowGarmevel(Long aLong) {
        optionsExpandedOverlay.setVisibility(View.GONE);
        showGarmevelContainer();
    }

    private void onCollapseOverlayError(Throwable error) {
        optionsExpandedOverlay.setVisibility(View.GONE);
        showGarmevelContainer();
    }

    private Pair findRoutePoints(List decodedPath) throws Exception {
        return findPointsOnRoutePath(decodedPath, booking.pickupLat, booking.pickupLng, booking.dropLat, booking.dropLng);
    }


    /**
     * subList includes first and excludes second, and needs 0 <= first <= second <= size. Indices
     * (3, 10) draw points 3 through 9.
     */
    private void drawRouteSegment(List decodedPath, Pair indices) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(decodedPath.subList((Integer) indices.first, (Integer) indices.second))
                .width(20)
                .color(ContextCompat.getColor(PostBookingActivity.this, R.color.app_primary));
        route = mMap.addPolyline(polylineOptions);
    }


    private Observable buildDetailsObservable() {
        // The first fetch fires at once, then one fetch every detailsPollFrequency seconds on the
        // io scheduler. There is no observeOn here, so subscribers must switch to the main thread
        // before touching views. flatMap does not wait for the previous request, so slow responses
        // can overlap.
        return Observable
                .interval(0, detailsPollFrequency, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(l -> fetchDetails(l))
                ;
    }

    private Observable fetchDetails(Long l) {
        return HttpServiceGenerator.generateReactive(PostBookingActivity.this, BookingService.class)
                .getDetails(bookingId);
    }

    private Observable buildTrackingObservable() {
        // Same polling shape as the details stream, but results are delivered on the main thread.
        return Observable
                .interval(0, trackingPollFrequency, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(l -> fetchTracking(l))
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    private Observable fetchTracking(Long l) {

        // Before a location is known, 0.0 / 0.0 is sent instead of null.
        Double lat = 0.0000, lng = 0.0000;

        if (currentLocation != null) {
            lat = currentLocation.latitude;
            lng = currentLocation.longitude;
        }

        return HttpServiceGenerator.generateReactive(PostBookingActivity.this, BookingService.class)
                .getTrackingDetails(bookingId, lat, lng, "TrackBelnoren");
    }


    private void onBookingLoaded(Booking booking) {
        // The field is assigned before the null check, so it is null when the activity finishes.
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

    private void showBottomInfo(Long aLong) {
        FrameLayout.LayoutParams bottomInfoParams = (FrameLayout.LayoutParams) bottomInfoContainer.getLayoutParams();
        bottomInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomInfoContainer.setLayoutParams(bottomInfoParams);

        mapButtonsView.setVisibility(View.VISIBLE);
    }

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
            // Used when collapse returns no animation. The bottom info is restored after a fixed
            // 400 ms instead of at animation end.
            getCompositeSubscriptions().add(Observable.timer(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBottomInfo,
                            PostBookingActivity::logCollapseError));
        }
    }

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
        // The layout is shown only when popup data is present.
        if (!belnorenExists && missedBelnorenDTO != null) {
            showMissedBelnorenLayout();
            missedBelnorenStatus = Constants.MISSED_BELNOREN_SHOW;
            updateMissedBelnorenStatusInDb();
            getMenuActions();
            // Clears the sticky event once handled, so a later register does not replay the popup.
            EventBus.getDefault().removeStickyEvent(EventShowMissedBelnorenPopup.class);
            try {
                HashMap params = new HashMap();
                params.put("Title", missedBelnorenDTO.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onEtaFetched(EventEtaFetched event) {
        // Ignores events for other bookings, compared case-insensitively. The sticky event is
        // cleared only after it is consumed here.
        if (event.bookingId.equalsIgnoreCase(bookingId) && event.belnorenTracking != null) {
            hideErrorWarningLayout();
            vehicleLocationErrorDisplayed = false;
            updateBelnorenTracking(event.belnorenTracking);
            EventBus.getDefault().removeStickyEvent(EventEtaFetched.class);
        }
    }

    private void onEtaError(EventETAError event) {
        // Errors are shown only for active rides, which are the ones tracked by EtaTracker.
        if (event != null && event.bookingId != null && event.bookingId.equalsIgnoreCase(bookingId) && isActiveRide) {
            vehicleLocationErrorDisplayed = true;
            if (event.errorData != null) {
                showErrorWarningLayout(true, event.errorData.getMessage(), event.errorData.getCode(), false);
            } else {
                // Falls back to a generic message and code when the event carries no error
                // details.
                showErrorWarningLayout(true, ErrorMessages.ETA_GENERIC_ERROR,
                        "SOMETHING_WENT_WRONG", false);
            }
            EventBus.getDefault().removeStickyEvent(EventETAError.class);
        }
    }

    private void onVehicleUpdate(Booking booking) {
        this.booking = booking;
        // The constant comes first, so a null status simply fails the check.
        if (Constants.VEHICLE_NUMBER_UPDATE_DETECTED.equals(booking.vehicleUpdateStatus)) {
            showVehicleStatusUpdatedPopup();
        }
    }

    private void onBoardingDetected(Booking booking) {
        this.booking = booking;
        if (Constants.USER_BOARDING_DETECTED.equals(booking.boardingStatus)) {
            notifyBoardingStatus();
            // The location-share prompt appears only for CHIRP boarding and only when the
            // configured probability check passes.
            if (boardingType != null) {
                if (boardingType.equals("CHIRP")) {
                    if (evalGpsToggleProbability(gpsConfig.gpsToggleProbabilityV2)) {
                        showLocationShareMessage();
                    }
                }
            }
        }
    }

    private void onDeboardingDetected(Booking booking) {
        this.booking = booking;
        if (Constants.USER_DE_BOARDING_DETECTED.equals(booking.boardingStatus)) {
            notifyDeboardingStatus();
        }
    }

    private void onMapReadyTasks() {
        adjustCamera();
        checkInternet();
    }

    private void rescheduleAndHideLoader() {
        rescheduleBooking();
        displayLoader(false);
    }

    private void onStartBooking(Booking booking) {
        this.booking = booking;
        // A null booking means the ride ended. The activity finishes and the case is reported.
        if (null == booking) {
            Notify.with(PostBookingActivity.this).message("Ride is no longer active!").show();
            finish();
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Booking data not available in onStart for booking id " + bookingId));
        }
    }

    private void onStartBookingError(Throwable error) {
        Notify.with(PostBookingActivity.this).message("Ride is no longer active!").show();
        finish();
    }

    private void onTransmittedDone() {
        displayLoader(false);
        garmevelContainer.setEnabled(true);
    }


    private void onGarmevelPlayed(boolean isPlayed, Long aLong) {
        // Sound boarding is marked only when playback succeeded. The saved volume and ringer mode
        // are restored either way.
        if (isPlayed) {
            garmevelContainer.setEnabled(true);
            isGarmevelBoarding = true;
        }
        displayLoader(false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeLevel, AudioManager.FLAG_VIBRATE);
        audioManager.setRingerMode(currentRingerMode);
    }

    private void applyRescheduleSuggestion(List suggestions) {
        // An empty list hides the suggestion. Missing config text falls back to string resources.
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

    private void showPickUpMarkerPrompt(View currentView, int mapWidth,
                                        int mapHeight, CameraUpdate cameraUpdate, Long aLong) {
        int currentViewHeight =  currentView.getHeight();
        int currentViewWidth =  currentView.getWidth();
        // Integer division centres the view horizontally. An odd width difference drops the half
        // pixel, so (1080 - 101) / 2 gives 489.
        currentView.setX((mapWidth - currentViewWidth) / 2);
        // Places the view so its bottom edge sits 41 dp above the vertical centre of the map. For
        // example, with mapHeight 1000, oneDp 3 and a view height of 60, Y is 500 - 123 - 60 =
        // 317.
        currentView.setY((mapHeight / 2) - (41 * oneDp) - currentViewHeight);
        // The division is done in int before the result becomes a float. A width of 102 gives a
        // radius of 20, not 20.4.
        float focalRadius = currentViewWidth / 5;
        MaterialTapTargetPrompt prompt = new MaterialTapTargetPrompt.Builder(PostBookingActivity.this)
                .setTarget(currentView)
                .setFocalRadius(focalRadius)
                .setFocalColourFromRes(R.color.tap_target_focal_color)
                .setBackgroundColourFromRes(R.color.tap_target_bg)
                .setPrimaryTextSize(R.dimen.text_large)
                .setSecondaryTextSize(R.dimen.text_base)
                .setPrimaryText("Easily locate your Pickup Stop")
                .setSecondaryText("Tap on the pickup stop marker to view,\n"
                        + "\u2022 Actual images of your pickup stop\n"
                        + "\u2022 Pickup Stop distance from your location\n"
                        + "\u2022 Number of other Belnoren riders boarding with you")
                .setPrimaryTextColourFromRes(R.color.text_dark_bg_base)
                .setSecondaryTextColourFromRes(R.color.text_dark_bg_secondary)
                .setFocalToTextPadding(R.dimen.padding_xhigh)
                .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                    @Override
                    public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                        Log.d("PostBookingActivity",
                                "TapTargetPrompt Pick Up Marker onHidePrompt tappedTarget: " + tappedTarget);
                        // The helper view exists only as a prompt target. It is removed before the
                        // camera is restored to the update it was given.
                        parentView.removeView(currentView);
                        mMap.moveCamera(cameraUpdate);
                    }

                    @Override
                    public void onHidePromptComplete() {
                        Log.d("PostBookingActivity",
                                "TapTargetPrompt Pick Up Marker onHidePrompt onHidePromptComplete");
                        canShowAssistance = true;
                    }
                });
        prompt.show();
        // Stays false while the prompt is up, which blocks other assistance prompts. It goes back
        // to true only in onHidePromptComplete.
        canShowAssistance = false;
        // Records that the pick-up marker tip has been shown and persists the flag, so the prompt
        // does not come back on later visits.
        User.FeatureAssistance featureAssistance = User.getInstance(this).getFeatureAssistance();
        featureAssistance.trackBelnorenPickUpMarker = false;
        User.getInstance(this).setFeatureAssistance(featureAssistance);
        User.update(this);
    }

    // Cycles the arrow highlights; every third tick restarts the animation.
    private void onSwipeArrowTick(Long aLong) {
        // The modulo keeps the switch within 0..2 for any tick count.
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
            case 2:
                // Stops the current tick stream before the animation restarts, so the old timer no
                // longer drives the arrows.
                swipeDeboardArrowAnimationSub.unsubscribe();
                startSwipeDeboardArrowAnimation();
                break;
        }
    }

    private boolean onPickUpMarkerClick(Marker marker) {
        try {
            // Only a String tag equal to the pick-up stop tag opens stop details. Any other tag
            // type throws inside the try and is ignored.
            if (marker.getTag() != null) {
                String title = (String)marker.getTag();
                if (!TextUtils.isEmpty(title) && "tag_marker_pick_up_stop".equalsIgnoreCase(title)) {
                    goToStopDetails();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Returning false lets the map keep its default marker click behaviour.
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

}
