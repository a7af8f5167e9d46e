package app.quarato.in.myapplication.booking;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.SosActivity;
import app.quarato.in.network.GarmevelSoundManager;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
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
import app.quarato.in.v2.events.EventShowMissedBelnorenPopup;
import app.quarato.in.v2.events.EventVehicleUpdateDetected;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.booking.SosAlertDTO;
import app.quarato.in.v2.models.routes.RouteLocationDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.LocationUtils;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Booking booking;

    private String bookingId;
    private boolean isActiveRide;
    private LocationManager locationManager;
    private Subscription detailsSubscription;
    private LatLng currentLocation;
    private List<RouteLocationDTO> routeLocations;
    private String routePath;
    private GoogleMap mMap;
    private MissedBelnorenDTO missedBelnorenDTO;
    private boolean isTrafficEnabled;
    private MenuActionsAdapter menuActionsAdapter;
    private ImageView refreshIcon;
    private SosAlertDTO sosAlertData;
    private boolean deeplinkReschedule;
    private boolean deeplinkCancel;
    private long sessionStartTime;

    public void onEventMainThread(EventCurrentLocationFetched event) {
        Log.d("postBooking", "current location fetched > " + event.currentLocation.lat + " - " + event.currentLocation.lng);
        currentLocation = new LatLng(event.currentLocation.lat, event.currentLocation.lng);
        BookingState.getInstance(this).setCurrLocLat(event.currentLocation.lat)
                .setCurrLocLong(event.currentLocation.lng);
        if (LocationUtils.isValidLocation(event.currentLocation.lat, event.currentLocation.lng)) {
            AnalyticsLogger.getInstance(PostBookingActivity.this).updateUserLocation(event.currentLocation.lat, event.currentLocation.lng, event.provider);
        }
        // Removing the sticky event stops this location from being replayed on the next
        // registerSticky, which would overwrite a newer reading.
        EventBus.getDefault().removeStickyEvent(event);
    }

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
        // My-location is enabled only after a fine-location grant, because the Maps SDK throws a
        // SecurityException without it.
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
            // Stored coordinates are used only when both are non-null and greater than zero. Zero
            // or negative values keep the fallback, and any exception while reading them also
            // keeps the fallback.
            if (BookingState.getInstance(this).getCurrLocLat() != null && BookingState.getInstance(this).getCurrLocLat() > 0)
                if (BookingState.getInstance(this).getCurrLocLong() != null && BookingState.getInstance(this).getCurrLocLong() > 0)
                    latLng = new LatLng(BookingState.getInstance(this).getCurrLocLat(), BookingState.getInstance(this).getCurrLocLong());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
        // A zero latitude or longitude counts as no stored bus position, so no marker is drawn.
        if (booking.lastBusMarkerLat != null && booking.lastBusMarkerLng != null && booking.lastBusMarkerLat != 0 && booking.lastBusMarkerLng != 0) {
            updateBelnorenMarker(new LatLng(booking.lastBusMarkerLat, booking.lastBusMarkerLng), booking.lastBusMarkerAngle);
        }
        // A null isBoarded counts as not boarded, so the pickup marker is shown.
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
        // Work that must wait until the map tiles have loaded is handed to onMapLoaded.
        mMap.setOnMapLoadedCallback(this::onMapLoaded);
    }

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
            // Session_Time is in milliseconds. For example, a start of 1000000 and an end of
            // 1045000 gives 45000.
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

    public void onRefocusMapClick(View view) {
        adjustCamera();
        logButtonPressedEventFirebase("Re_Center");

    }

    public void onRefreshEtaClick(View view) {
        // The view stays unclickable until the request succeeds or fails, so only one manual
        // refresh runs at a time. Both callbacks restore the icon and clickability.
        view.setClickable(false);
        refreshIcon.setImageResource(R.drawable.ic_refresh_primary);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.indefinite_rotation);
        rotation.setFillAfter(true);
        refreshIcon.clearAnimation();
        refreshIcon.startAnimation(rotation);
        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        // When no location has been fetched yet, lat and lng are sent as null.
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
                        logEtaStatusEvent(response.getEta(), response.getEtaText());
                        logManualEtaRefreshedBreadcrumb(response.getEta());
                        Notify.with(PostBookingActivity.this).type(Notify.Type.TOAST).message("Bus Location Updated").show();
                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 2 handles the location permission. When it is granted, feature
            // assistance runs only if location services are on. When it is denied, feature
            // assistance always runs.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                    if (LocationManager.isLocationEnabled(this)) {
                        setUpFeatureAssistance();
                    }
                    PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.ALLOW, "BookingCompleteActivity");
                } else {
                    // Both denial branches show the same decline message and differ only in the
                    // response that is logged.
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
            // Request code 7 starts the GPS SDK only on a grant; a denial does nothing here.
            case 7: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationAvailabilityAndStartGpsSdk();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is reset on every resume, so each resume-to-pause span is logged as its
        // own session.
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
        // The current location is requested again on every resume.
        getCurrentLocation();
    }

    public void onSosClick(View view) {
        // The click is ignored when either the booking id or the SOS data is missing.
        if ((bookingId != null) && (sosAlertData != null)) {
            Double lat = BookingState.getInstance(this).getCurrLocLat();
            Double lng = BookingState.getInstance(this).getCurrLocLong();
            Intent intent = new Intent(this, SosActivity.class);
            intent.putExtra("key_sos_data",  GsonFactory.getInstance().toJson(sosAlertData));
            intent.putExtra("booking_id", bookingId);
            // Coordinates are added only when known, so SosActivity may receive neither, one or
            // both of them.
            if(lat != null) intent.putExtra("Key_User_Lat", lat);
            if(lng != null) intent.putExtra("Key_User_Lng", lng);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            logButtonPressedEvent("SOS");
            logSosClickedBreadcrumb();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An active ride reloads the booking from the local table by id. Otherwise the booking
        // must already be set, or the screen closes.
        if (isActiveRide) {
            if (bookingId != null) {
                getCompositeSubscriptions()
                        .add(BookingsTable.init(this).getBookingDetails(bookingId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onBookingLoaded,
                                        this::onBookingLoadError));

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
        // Registering as sticky replays the last sticky event of each subscribed type, so updates
        // posted while the screen was stopped still arrive. That is why most handlers remove their
        // sticky event once they have handled it. This pairs with the unregister in onStop.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        if (locationManager != null) {
            locationManager.stopLocationPolling();
        }
        // The details subscription is cancelled and then removed from the composite, so the
        // composite does not keep holding it.
        if (detailsSubscription != null && !detailsSubscription.isUnsubscribed()) {
            detailsSubscription.unsubscribe();
            getCompositeSubscriptions().remove(detailsSubscription);
        }
    }

    void performDeeplink() {
        // Both the reschedule and the cancel deeplink open the same flow. The flags are cleared
        // afterwards so the deeplink acts only once.
        if (deeplinkReschedule || deeplinkCancel) {
            onRescheduleClick(true);
        }
        deeplinkReschedule = false;
        deeplinkCancel = false;
    }

    public void sendMessageToWear(String msg) {
        // Runs on the io scheduler. Both the result and any error are ignored.
        getCompositeSubscriptions().add(RxUtils.makeObservable(() -> {
                    return sendMessageToRefreshWearFeed(msg);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }));
    }

    public void onEvent(EventShowMissedBelnorenPopup event) {
        Log.e("missedBelnorenLog", "received event in postbooking");
        missedBelnorenDTO = event.missedBelnorenDTO;
        // Bookings that load as null are filtered out before the handler runs.
        BookingsTable.init(this).getLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(booking -> booking != null)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMissedBelnorenBookingLoaded, throwable -> {
                });
    }

    public void onEvent(EventEtaFetched event) {
        // onEvent runs on the posting thread, so the UI work is moved onto the main thread.
        Utils.runOnMainThread(() -> onEtaFetched(event));
    }

    public void onEvent(EventETAError error) {
        Utils.runOnMainThread(() -> onEtaError(error));
    }

    public void onEventMainThread(EventCurrentLocationDenied event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(EventEtaBubbleRemoved event) {
        // The event is ignored when it is for another booking, when the ride is not active, or
        // when the adapter does not exist yet.
        if (!TextUtils.isEmpty(event.bookingId)
                && event.bookingId.equals(bookingId)
                && isActiveRide
                && menuActionsAdapter != null) {
            menuActionsAdapter.updateEtaBubble(false);
        }
    }

    public void onEvent(EventEtaBubbleAdded event) {
        if (isActiveRide
                && !TextUtils.isEmpty(event.bookingId)
                && event.bookingId.equals(bookingId)
                && menuActionsAdapter != null) {
            menuActionsAdapter.updateEtaBubble(true);
        }
    }

    public void onEvent(EventVehicleUpdateDetected event) {
        // This assumes event.bookingId is non-null, because equals is called on it.
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Vehicle Status update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onVehicleBookingLoaded,
                                    throwable -> {
                                    }));
        }
        // The sticky event is removed whether or not it matched this booking.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(EventBoardingDetected event) {
        long bookingTime = System.currentTimeMillis();
        long boardedTime = booking.bookingTime;
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Boarding Detection update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onBoardingBookingLoaded,
                                    throwable -> {
                                    }));
        }
        EventBus.getDefault().removeStickyEvent(event);

    }

    public void onEvent(EventDeboardingDetected event) {
        if (event.bookingId.equals(bookingId)) {
            Log.d("PostBookingActivity", "Boarding Detection update received bookingId " + event.bookingId);
            getCompositeSubscriptions()
                    .add(BookingsTable.init(this).getLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onDeboardingBookingLoaded,
                                    throwable -> {
                                    }));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(EventDisplayLoader event) {
        displayLoader(event.isShowLoader);
        EventBus.getDefault().removeStickyEvent(event);

    }

    private Observable<Response<BaseApiResponse<Booking>>> getDetailsObservable() {
        // Deferring builds a fresh request each time the observable is subscribed, so
        // resubscribing does not reuse an earlier call.
        return Observable.defer(() -> buildDetailsObservable());
    }

    private Observable<Response<BaseApiResponse<BelnorenTracking>>> getTrackingObservable() {
        return Observable.defer(() -> buildTrackingObservable());
    }

    private boolean isBoarded(Booking booking) {
        // A null isBoarded counts as not boarded.
        return booking.isBoarded != null && booking.isBoarded;
    }

}
