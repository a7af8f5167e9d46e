package app.quarato.in.myapplication.booking;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.routes.StopDetailsActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.db.BookingLocationsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.SosAlertDTO;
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
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.Subscription;

public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback
        , GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener {
    /**
     * Passed as the source when returning to the home screen.
     */
    private static final String SOURCE_TRACK_BELNOREN = "Track_Belnoren";
    
    private static final String KEY_BOOKING = "key_booking";
    private static final String KEY_IS_ACTIVE = "key_is_active";

    private LinearLayout refreshLayout;
    private String routePath;
    private List<RouteLocationDTO> routeLocations;
    private SosAlertDTO sosAlertData;
    private ImageView sosButton;
    private boolean sosCallInitiated = false;
    private boolean isActiveRide;
    private StopDetailsData stopDetailsData;
    private boolean deboardingInfoFetched = false;
    private String bookingId;
    private Booking booking;
    private LocationManager locationManager;
    private LinearLayout garmevelContainer;
    private LinearLayout actionsContainer;
    private List<TrackBelnorenActionDTO> menuActionsList;
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;
    private LinearLayout errorWarningContainer;
    private boolean actionsListOpen;
    private String PREF = "PostBookingActivityPref";
    private Subscription detailsSubscription;

    public static Intent getStartIntent(Context context, boolean isActiveRide, Booking booking, String source) {
        Intent intent = new Intent(context, PostBookingActivity.class);
        intent.putExtra(KEY_IS_ACTIVE, isActiveRide);
        // The booking travels as JSON in the extras, so it must be serializable by the shared Gson
        // instance.
        intent.putExtra(KEY_BOOKING, GsonFactory.getInstance().toJson(booking));
        intent.putExtra("Source", source);
        return intent;
    }

    private void getStopDetails() {
        if (booking != null) {
            String id;
            LocationDetailsModel stopLocation;
            // A boarded rider gets details for the drop stop; anyone else gets the pickup stop.
            // The matching lat/lng boxes are unboxed, so a null coordinate throws here.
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

                            private void handleStopDetails(ResponseStopDetails response, String msg) {
                                if (response != null) {
                                    List<StopLandmarkDto> landmarksList = response.landmarksList;
                                    // A null response or an empty landmark list leaves any earlier
                                    // stop details and their availability flag unchanged.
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
                                // On failure, cached details are dropped only when they belong to
                                // a different stop than the one just requested. Details for the
                                // same stop, or details whose location id is null, are kept.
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

    private void getBookingDetails() {
        detailsSubscription = getDetailsObservable()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Booking>() {
                    public void handleBookingDetails(Booking newBooking, String msg) {
                        hideErrorWarningLayout();
                        if (newBooking.allocatedVehicle != null) {
                            if (isActiveRide) {
                                // This checks whether the booking already had a vehicle before
                                // this response. It must run before the assignment below;
                                // otherwise it would always be true and tracking would start on
                                // the first allocation as well.
                                if (booking.allocatedVehicle != null) {
                                    initiateTrackingService();
                                }
                                booking.allocatedVehicle = newBooking.allocatedVehicle;
                                booking.numCoridersText = newBooking.numCoridersText;
                                booking.numCoridersCount = newBooking.numCoridersCount;
                                // The first allocation only records the vehicle number as the
                                // baseline. After that, a different number raises the popup and
                                // marks the booking as updated, unless its status is already the
                                // no-update value.
                                if (booking.oldVehicleNumber != null) {
                                    if (!booking.oldVehicleNumber.equals(booking.allocatedVehicle.vehicleNumber)
                                            && !Constants.VEHICLE_NUMBER_NO_UPDATE_DETECTED.equals(booking.vehicleUpdateStatus)) {
                                        booking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_DETECTED;
                                        showVehicleStatusUpdatedPopup();
                                    }
                                } else {
                                    booking.oldVehicleNumber = booking.allocatedVehicle.vehicleNumber;
                                }
                                // Only active rides are written to the local tables. Other
                                // bookings keep the new vehicle in memory only.
                                BookingsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                                BookingAllocationsTable.init(PostBookingActivity.this).insertOrUpdateBooking(booking).subscribe();
                            } else {
                                booking.allocatedVehicle = newBooking.allocatedVehicle;
                                booking.numCoridersText = newBooking.numCoridersText;
                                booking.numCoridersCount = newBooking.numCoridersCount;
                                initiateTrackingService();
                            }

                            // A null isBoarded is treated as not boarded.
                            if (booking.isBoarded != null && booking.isBoarded) {
                                prepareViewForBoarded(booking.etaText, booking.etaTextType);
                                updateDropMarker();
                            } else {
                                // allocatedVehicle is non-null here because both branches above
                                // copy it from the non-null response value.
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
                            // Polling stops only once a vehicle is allocated. In the
                            // allocation-info and empty branches the subscription stays live, so
                            // later emissions keep updating the screen. It is also removed from
                            // the composite so that set does not keep holding a finished
                            // subscription.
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

    private void hideErrorWarningLayout() {
        // Collapses over 300 ms, and only when the bar is visible, so repeated successes do not
        // re-animate a hidden bar.
        if (errorWarningContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.collapse(errorWarningContainer, 300, true);
        }
    }

    private void getCurrentLocation() {
        // Polling starts only with fine-location permission and location services on. The manager
        // is created once and reused on later calls.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationManager.isLocationEnabled(this)) {
            if (locationManager == null) {
                locationManager = new LocationManager(this);
            }
            locationManager.initiateLocationPolling();
        }
    }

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
                            // The fetched path is cached on the booking so the next call uses it
                            // directly. It is persisted only for active rides.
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

        // The flag is set only after parsing and drawing both succeed. A parse error, or an
        // exception from drawPoints, falls through to the network fetch below.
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
                                // The response is kept as JSON so the next call can take the parse
                                // path above instead of the network.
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

    private void getSosData() {
        if (User.getInstance(this).isSosEnabled()) {
            // This stays true while the request is in flight and is reset on both success and
            // failure. The SOS button is shown only after a successful response.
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
     * Returns null when the key is absent, and also when reading the prefs throws. The exception
     * is reported first.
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

    private void goToHomeScreen() {
        // The guard keeps an already-finishing screen from launching home again. CLEAR_TOP reuses
        // an existing home instance on the back stack.
        if (!isFinishing()) {
            Intent intent = BookingActivity.getActivityIntent(this, SOURCE_TRACK_BELNOREN);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        }
    }

    private void goToStopDetails() {
        // When no stop details have been loaded, the button falls back to external navigation.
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
     * A known vehicle number means only tracking is needed. Without one, allocation details are
     * fetched again.
     */
    private void handleRetryAction() {
        if (booking.allocatedVehicle != null && booking.allocatedVehicle.vehicleNumber != null) {
            initiateTrackingService();
        } else {
            initiateDetailsService();
        }
    }

    private void handleSwipeComplete() {
        // The first swipe, while deboarding info has neither been shown nor fetched, resets the
        // swipe and fetches the info instead of deboarding. Any later swipe deboards.
        if (!User.getInstance(this).isDeboardingInfoShown()
                && !deboardingInfoFetched) {
            resetSwipeDeboardingContainerPosition();
            fetchDeboardingInfo();
        } else {
            checkAndPerformDeboarding();
        }
    }

    private void getMenuActions() {
        // An open actions list is closed before refetching, and the container stays unclickable
        // while the request is pending.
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

                    private void handleTrackBelnorenActions(TrackBelnorenActionsResponseDTO response, String msg) {
                        if (response != null) {
                            List<TrackBelnorenActionDTO> actionsList = response.actionsList;
                            // A non-empty server list always replaces the current one. Otherwise
                            // the existing list is kept, and defaults are used only when nothing
                            // is there yet. The adapter is rebuilt on every path.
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
        callAction.actionData = new ActionDTO("CALL", "Call Customer Care", true, "CALL", AppConfig.getInstance().getTrackBelnorenCcNumber());
        actionsList.add(callAction);
        return actionsList;
    }

    /**
     * The choice is logged and saved before it is acted on. Only CONFIRM starts the GPS flow; any
     * other value just records the choice.
     */
    private void handleWarningAction(final String action, String massage) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Dialog_Box_Message", massage);
            map.put("Dialog_Box_CTA", action);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Gps_Sdk_Prompt", map);
            saveDataToSharedPrefs(action);
            // A null action makes the String switch throw a NullPointerException. The catch
            // records it, and the analytics event and saved pref above have already been written.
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
}
