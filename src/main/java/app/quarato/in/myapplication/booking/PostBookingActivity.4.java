package app.quarato.in.myapplication.booking;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.network.GarmevelSoundManager;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.helpers.BoardingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.booking.SosAlertDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.PostBookingHelper;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.sentry.Sentry;
import io.sentry.event.Breadcrumb;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PostBookingActivity extends BaseActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private String bookingId;
    private Booking booking;
    private SosAlertDTO sosAlertData;
    /**
     * Set once the SOS settings request starts, so that prepareViewForBoarded does not repeat it.
     */
    private boolean sosCallInitiated = false;
    private boolean vehicleLocationErrorDisplayed = false;
    private LatLng currentLocation;
    private String PREF = "PostBookingActivityPref";
    private String PREF_KEY_GPS = "PostBookingActivityGpsChoice";
    private RelativeLayout garmevelIdContainer;
    private LinearLayout refreshLayout;
    private AudioManager audioManager;
    private LinearLayout garmevelContainer;
    private Long lastEtaTime;
    private String lastEtaText;
    private BoardingHelper boardingHelper;
    private LinearLayout etaVehicleInfoContainer;
    private LinearLayout postBoardingInfoContainer;
    private TextView postBoardingInfoText;
    private FrameLayout deboardingParent;
    private TextView deboardingIdText;
    private TextView dropLocationText;
    private LinearLayout mapButtonsView;
    private TextView swipeDeboardingIdText;
    private ConstraintLayout swipeDeboardContainer;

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

    private void logHelpClickedEvent() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Previous_Screen", "Track_Belnoren");
            AnalyticsLogger.getInstance(this).logClevertapEvent("Help_Clicked", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void logSosClickedBreadcrumb() {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("Booking_Id", bookingId);
            // Coordinates are added only when a location fix exists. The breadcrumb is still
            // recorded without them.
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

    private void logTrackBelnorenMenuOpenEvent() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Vehicle_Location_Error_Displayed", vehicleLocationErrorDisplayed);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Track_Belnoren_Menu_Open", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void makeAPICall(Activity activity, String url) {
        Log.d("PostBooking", "makeAPICall " + url);
        HttpServiceGenerator.generateReactive(activity, UserService.class)
                .makeAPICall(url)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object response, String msg) {
                        // The generic error message is suppressed so that it never appears as a
                        // success toast.
                        if (msg != null && !ErrorMessages.GENERIC_ERROR_MSG.equals(msg))
                            Notify.with(activity)
                                    .type(Notify.Type.TOAST)
                                    .message(msg)
                                    .show();
                        // Refreshes app config after a successful action so the menus reflect the
                        // server-side change.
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
            // Marks the booking as boarded and persists it before the view is rebuilt. The insert
            // subscription is tied to the activity's composite subscriptions.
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

    private void performAction(Activity activity, ActionDTO menu) {
        // An empty action type does nothing. Unrecognised types also fall through the switch with
        // no effect.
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
            // Chat ignores menu.url and opens the messenger with the screen name only.
            case "CHAT": {
                ActionUtility.setUserProfilingAndOpenMessenger(activity, "En_Route");
                break;
            }
        }
    }

    private void onTrackBelnorenError(ErrorData error) {
        showErrorWarningLayout(true, error.getMessage(), error.getCode(), false);
        setUpUserLocationLogging();
        // Recorded so that a later menu-open event reports that the location error was shown.
        vehicleLocationErrorDisplayed = true;
    }

    private void onTrackBelnorenSuccess(BelnorenTracking belnorenTracking) {
        hideErrorWarningLayout();
        if (belnorenTracking != null) {
            // A different vehicle number from tracking means the allocation changed. The user is
            // told before the new tracking data is applied. allocatedVehicle must be non-null at
            // this point.
            if (!booking.allocatedVehicle.vehicleNumber.equals(belnorenTracking.getVehicleNumber())) {
                Popup.showVehicleStatusUpdatedDialog(this, belnorenTracking.getVehicleNumber(), belnorenTracking.getEta(), booking.pickupName);
                logBookingChangeShownEvent(booking.bookingId, booking.allocatedVehicle.vehicleNumber, belnorenTracking.getVehicleNumber(), booking.bookingTime, booking.etaTime);
            }

            updateBelnorenTracking(belnorenTracking);

            PostBookingHelper.triggerAnalyticsEventBasedOnETA(this, belnorenTracking.getEta(), booking);
            setUpUserLocationLogging();
        }
        // Cleared even when tracking is null. The menu-open event reads this flag.
        vehicleLocationErrorDisplayed = false;
    }

    private void openNavigation() {
        if (booking != null) {
            // Before boarding, directions go to the pickup point. After boarding, they go to the
            // drop point.
            if (!isBoarded(booking)) {
                app.quarato.in.v2.utils.Utils.openNavigationInExternalApp(this, booking.pickupLat, booking.pickupLng, booking.pickupName);
            } else {
                app.quarato.in.v2.utils.Utils.openNavigationInExternalApp(this, booking.dropLat, booking.dropLng, booking.dropName);
            }
            logButtonPressedEvent("Get_Directions");
        }
    }

    /**
     * Transmit callback that may arrive off the main thread, so the UI work is posted to it.
     * Returns Unit.INSTANCE to fit a Kotlin function type.
     */
    private Unit onTransmitted(String garmevelId) {
        Utils.runOnMainThread(() -> {
            garmevelContainer.setEnabled(true);
            displayLoader(false);
        });
        return Unit.INSTANCE;
    }

    private void playGarmevel(String chirpId, String bookingId, boolean isBoardingChirp) {
        // Chirps only through the phone speaker. Any wired or A2DP headset sends the call to the
        // failure branch, which shows a message instead.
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
            // Re-enables the chirp button and hides the loader after 5 seconds, even if
            // onTransmitted was never called. Both timers live in the composite subscriptions, so
            // clearing those cancels them.
            getCompositeSubscriptions().add(Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                        garmevelContainer.setEnabled(true);
                        displayLoader(false);
                    }, (throwable) -> {
                    }));
            try {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("Booking_Id", bookingId);
                eventMap.put("Garmevel_Payload", payload);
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

        if (showDeboardingContainer()) {
            // The visibility guard keeps repeated calls from resetting the IDs and restarting the
            // arrow animation.
            if (deboardingParent.getVisibility() != View.VISIBLE) {
                swipeDeboardingIdText.setText(booking.allocatedVehicle.deboardingId);
                deboardingIdText.setText(booking.allocatedVehicle.deboardingId);
                deboardingParent.setVisibility(View.VISIBLE);
                startSwipeDeboardArrowAnimation();
            }
        } else {
            // Collapses the deboarding panel and stops its animation only if it is currently
            // showing.
            if (deboardingParent.getVisibility() == View.VISIBLE) {
                AnimationUtils.collapse(deboardingParent);
                stopSwipeDeboardArrowAnimation();
            }
        }
        if (!TextUtils.isEmpty(booking.dropName)) {
            dropLocationText.setText(booking.dropName);
        }
        // An empty text keeps whatever text was shown before. The enabled state is left unchanged
        // too.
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

    private void prepareViews() {
        if (booking != null) {
            // A boarded booking skips all pre-boarding ETA and vehicle setup.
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

            // A last-update time of 0 counts as absent. The ETA is then derived from the booking
            // time instead.
            if (booking.etaLastUpdateText != null && booking.etaLastUpdateTime != null && booking.etaLastUpdateTime != 0) {
                lastEtaTime = booking.etaLastUpdateTime;
                lastEtaText = booking.etaLastUpdateText;
                // The saved ETA text must split on spaces into at least two tokens: a value
                // followed by its unit. Text without a space throws here.
                String[] eta = lastEtaText.split(" ");
                String etaText = eta[0];
                String etaTimeType = eta[1];
                // The ETA is shown as enabled unless etaTextType is "ERROR", compared
                // case-insensitively.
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

    private void removeEtaBubble() {
        Log.d("ETABubble", "RemoveEtaBubble booking id " + bookingId);
        // Stops the bubble service only if it is running, so calling this again is harmless.
        if (Utils.isServiceRunning(this, EtaBubbleService.class)) {
            stopService(new Intent(PostBookingActivity.this, EtaBubbleService.class));
            Log.d("ETABubble", "RemoveEtaBubble booking id " + bookingId + " stopping service");
        }
    }

    /**
     * Relaunches this screen with the same intent and its extras. With no intent, the activity
     * only finishes.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        if (intent != null)
            startActivity(intent);
    }

    private void resetSwipeDeboardingContainerPosition() {
        // Slides the swipe container back to its start position over 300 ms.
        swipeDeboardContainer.animate()
                .translationX(0)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Animates the marker from its current rotation to toRotation over 1000 ms, stepping about
     * every 16 ms on the thread that created the Handler. For example, from 90 to 180, at 500 ms t
     * is 0.5 and rot is 135.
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
                // Stops reposting once t reaches 1. Elapsed time can overshoot the duration, so
                // the last frame may use a t slightly above 1.
                if (t < 1.0) {
                    // Post again 16ms later
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    private void saveDataToSharedPrefs(String gpsChoice) {
        // A null choice leaves the stored value unchanged. apply() writes asynchronously.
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
}
