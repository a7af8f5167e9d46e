package app.quarato.in.myapplication.booking;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.MarkerFactory;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.DeboardingInfoDTO;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v2.models.booking.GpsPrompt;
import app.quarato.in.v2.models.booking.GpsPromptCTA;
import app.quarato.in.v2.models.booking.MissedBelnorenDTO;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import io.sentry.event.Breadcrumb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Booking booking;
    private String bookingId;

    //////   DEBOARDING   /////////

    private ImageView swipeDeboardArrow1;
    private ImageView swipeDeboardArrow2;
    private ImageView swipeDeboardArrow3;
    private Subscription swipeDeboardArrowAnimationSub;

    private void updateDeboardingInfoSeenState() {
        User.getInstance(this).setDeboardingInfoShown(true);
        User.update(this);
    }

    private boolean showDeboardingContainer() {
        // True only when a vehicle is allocated, allows deboarding, has a deboardingId and has not
        // yet deboarded; a null allocatedVehicle gives false.
        return booking.allocatedVehicle != null && booking.allocatedVehicle.allowDeboarding && booking.allocatedVehicle.deboardingId != null && !booking.allocatedVehicle.deboarded;
    }

    private void showDeboardingInfo(DeboardingInfoDTO deboardingInfoDTO) {
        // The seen flag is stored through the dialog's callback.
        DeboardingInfoDialogFragment.newInstance(GsonFactory.getInstance().toJson(deboardingInfoDTO), this::updateDeboardingInfoSeenState).show(getSupportFragmentManager(), "Deboarding_Info");
    }

    /**
     * Alpha is set to 0 before the view becomes visible so it fades in over 500 ms instead of
     * appearing at full opacity.
     */
    private void showSwipeDeboardContainerOnSwipeComplete() {
        swipeDeboardContainer.setAlpha(0f);
        swipeDeboardContainer.setVisibility(View.VISIBLE);
        swipeDeboardContainer.animate().alpha(1f).setDuration(500);
    }

    private void startSwipeDeboardArrowAnimation() {
        // The three arrows start at falling opacities of 1, 0.5 and 0.2. Ticks then arrive every
        // 300 ms on the main thread.
        swipeDeboardArrow1.setAlpha(1f);
        swipeDeboardArrow2.setAlpha(0.5f);
        swipeDeboardArrow3.setAlpha(0.2f);

        swipeDeboardArrowAnimationSub = Observable.interval(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> onSwipeDeboardArrowTick(tick));

        // Kept in the composite so the ticks stop with the activity even if stop is never called.
        getCompositeSubscriptions().add(swipeDeboardArrowAnimationSub);
    }

    /**
     * Must follow startSwipeDeboardArrowAnimation, since the subscription field is null until
     * then. It is also removed from the composite so it is not held until the activity ends.
     */
    private void stopSwipeDeboardArrowAnimation() {
        swipeDeboardArrowAnimationSub.unsubscribe();
        getCompositeSubscriptions().remove(swipeDeboardArrowAnimationSub);
    }

    private void showErrorWarningLayout(boolean isError, String message, String errorCode, boolean isActionEnabled) {
        if (isError) {
            errorWarningContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.card_header_error));
            errorWarningIcon.setImageResource(R.drawable.ic_info_white);

            String errorMessage = message;
            // For NO_INTERNET or REQUEST_TIMED_OUT with an enabled config that has text and a
            // non-zero number, the config text and a call action are shown and the method returns
            // early, skipping the text colour, the ETA update and the expand at the end.
            if ("NO_INTERNET".equalsIgnoreCase(errorCode) ||
                    "REQUEST_TIMED_OUT".equalsIgnoreCase(errorCode)) {
                AppConfig appConfig = AppConfig.getInstance();
                AppConfig.NoInternetEta noInternetEta = appConfig.getNoInternetEta();
                if (noInternetEta.enabled && !TextUtils.isEmpty(noInternetEta.text) && noInternetEta.number != 0) {
                    errorWarningText.setText(noInternetEta.text);
                    errorWarningActionIcon.setImageResource(R.drawable.ic_eta_call);
                    errorWarningActionIcon.setOnClickListener(v -> onEtaCallActionClick(v));
                    return;
                }
                errorMessage = ErrorMessages.ETA_NETWORK_ISSUE;
            } else if ("SOMETHING_WENT_WRONG".equalsIgnoreCase(errorCode)) {
                errorMessage = ErrorMessages.ETA_GENERIC_ERROR;
            }

            // A known last update time replaces the text with the given message and that time
            if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime > 0) {
                errorMessage = message + " " + getString(R.string.location_update_text, DateTimeUtils.getReadableTimeStringfromMillis(booking.etaLastUpdateTime));
            }

            // Falls back to the generic message when neither the given message nor a mapped one
            // gives any text.
            if(TextUtils.isEmpty(errorMessage)){
                errorMessage = ErrorMessages.ETA_GENERIC_ERROR;
            }
            errorWarningText.setTextColor(getResources().getColor(R.color.white));
            errorWarningText.setText(errorMessage);

            if (isActionEnabled) {
                errorWarningActionIcon.setImageResource(R.drawable.ic_update_info_white);
                errorWarningActionIcon.setOnClickListener(v -> onEtaRefreshActionClick(v));
                errorWarningActionIcon.setVisibility(View.VISIBLE);
            } else {
                errorWarningActionIcon.setVisibility(View.GONE);
            }

            if (booking.isBoarded == null || !booking.isBoarded) {
                // Before boarding, the ETA falls back to the booking time when etaTime is zero or
                // negative.
                long etaTime = booking.etaTime > 0 ? booking.etaTime : booking.bookingTime;
                String readableTime = DateTimeUtils.getReadableTimeStringfromMillis(etaTime);
                // Expects the readable time to hold a value and a unit separated by a space, as in
                // "5 min"; a string without a space would throw here.
                String[] etaString = readableTime.split(" ");
                // The ETA views stay enabled unless etaTextType is "ERROR", compared
                // case-insensitively.
                updateEtaText(etaString[0], etaString[1], false, TextUtils.isEmpty(booking.etaTextType) || !"ERROR".equalsIgnoreCase(booking.etaTextType));
            }

        } else {
            errorWarningContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.home_card_header_warning_gradient_end));
            errorWarningIcon.setImageResource(R.drawable.ic_warning_info);
            errorWarningText.setText(message);
            errorWarningText.setTextColor(getResources().getColor(R.color.text_outer_space));
            errorWarningActionIcon.setImageResource(R.drawable.ic_info_update_grey);
            errorWarningActionIcon.setOnClickListener(v -> onWarningRefreshActionClick(v));
        }
        AnimationUtils.expand(errorWarningContainer, 300, true);
    }

    private void startCall() {
        AppConfig appConfig = AppConfig.getInstance();
        AppConfig.NoInternetEta noInternetEta = appConfig.getNoInternetEta();
        // A number of 0 means none is configured, so no call is started.
        if (noInternetEta.number != 0) {
            startActivity(app.quarato.in.v2.utils.Utils.getCallIntent(String.valueOf(noInternetEta.number)));
        }
    }

    /**
     * Shown only before boarding. The event is logged with the old number before it is overwritten
     * with the current one, and the status is marked shown and saved so the same change is not
     * shown again. Requires allocatedVehicle to be non-null.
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
     * If the service is already running it is removed and this method calls itself again, so the
     * retry relies on removeEtaBubble leaving the service no longer running; otherwise the
     * recursion repeats.
     */
    private void showEtaBubble(boolean showInAuto) {
        if (!Utils.isServiceRunning(this, EtaBubbleService.class)) {
            Intent startIntent = new Intent(this, EtaBubbleService.class);
            startIntent.putExtra("booking_id", bookingId);
            startService(startIntent);
            // The service has already been started at this point, so a failure while building the
            // analytics attributes, such as a null allocatedVehicle, only skips the event.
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
            showEtaBubble(showInAuto);
        }
    }

    private void showOptionsExpandedOverlay(boolean shouldShow) {
        optionsExpandedOverlay.clearAnimation();
        if (shouldShow) {
            optionsExpandedOverlay.setAlpha(0f);
            optionsExpandedOverlay.setVisibility(View.VISIBLE);
            // The listener is cleared because the animator keeps the last one set; otherwise a
            // hide listener from an earlier fade-out would set the overlay to GONE at the end of
            // this fade-in.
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

    //////   GPS SDK  ///////

    private GpsPrompt gpsPrompt = null;
    private GpsConfig gpsConfig = null;


    ////////  Missed Shuttle Sdk  /////////

    private LinearLayout bottomInfoContainer;
    private LinearLayout mapButtonsView;

    private View optionsExpandedOverlay;
    private View missedBelnorenOverlay;
    private RelativeLayout missedBelnorenContainer;
    private TextView missedBelnorenYesText;
    private TextView missedBelnorenNoText;

    private MissedBelnorenDTO missedBelnorenDTO;

    /**
     * Starts as not shown until a missed-shuttle status is set.
     */
    private int missedBelnorenStatus = Constants.MISSED_BELNOREN_NOT_SHOW;

    /**
     * Does nothing until the missed-shuttle data is set. The callback runs 100 ms after the expand
     * starts.
     */
    private void showMissedBelnorenLayout() {
        if (missedBelnorenDTO != null) {
            missedBelnorenYesText.setText(missedBelnorenDTO.getMissedActionText());
            missedBelnorenNoText.setText(missedBelnorenDTO.getNotMissedActionText());
            missedBelnorenOverlay.setVisibility(View.VISIBLE);
            AnimationUtils.expand(missedBelnorenContainer, 300);
            new Handler().postDelayed(() -> onMissedBelnorenLayoutShown(), 100);
        }
    }

    private void showMissedBelnorenPopup() {
        displayLoader(true);
        BookingUiUtility.showMissedBelnorenPopup(this, booking, "Post_Booking");
    }

    /**
     * Copies the screen's status onto the booking before saving it. Does nothing when there is no
     * booking, and the save result is not used.
     */
    private void updateMissedBelnorenStatusInDb() {
        if (booking != null) {
            booking.missedBelnorenStatus = missedBelnorenStatus;
            getCompositeSubscriptions().add(BookingsTable.init(this)
                    .insertOrUpdateBooking(booking).subscribe());
        }
    }

    /**
     * Without missed-shuttle data no dialog is shown.
     */
    private void showNotMissedPopup() {
        if (missedBelnorenDTO != null) {
            new AlertDialog.Builder(this)
                    .setTitle(missedBelnorenDTO.getNotMissedPopupTitle())
                    .setMessage(missedBelnorenDTO.getNotMissedPopupMessage())
                    .setPositiveButton(missedBelnorenDTO.getNotMissedPopupAction(), (dialog, which) -> onNotMissedPopupAction(dialog, which))
                    .show();
        }
    }

    ///////   TRACK BELNOREN    ///////

    private GoogleMap mMap;

    private Marker markerPickupPoint;
    private Marker markerDropPoint;

    private Subscription trackingSubscription;

    private RelativeLayout garmevelIdContainer;
    private TextView garmevelIdView;

    private LinearLayout etaGroup;
    private TextView etaValueView;
    private TextView etaUnitView;
    private TextView etaLabelText;
    private ConstraintLayout swipeDeboardContainer;

    private LinearLayout errorWarningContainer;
    private ImageView errorWarningIcon;
    private TextView errorWarningText;
    private ImageView errorWarningActionIcon;


    /**
     * Success and failure are handed to the track handlers. The subscription is kept both in the
     * field and in the composite.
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

    private void showGarmevelContainer() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomInfoContainer.getLayoutParams();
        // -1 is MATCH_PARENT, so the bottom container fills its parent while the id is shown.
        layoutParams.height = -1;
        bottomInfoContainer.setLayoutParams(layoutParams);
        String garmevelId;
        // Only the last four characters are shown, so "ABC12345" becomes "2345"; ids of four or
        // fewer characters are shown whole. A null chirpId would throw.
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
     * Does nothing until the map is ready. The old pickup marker is removed first so only one is
     * shown, and the click listener is set on the map, replacing any earlier one.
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
     * Removes the pickup marker and its click listener. The drop marker is added only once and
     * kept across later calls.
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

    private void updateEtaText(String etaValue, String etaUnit, boolean animateOnUpdate, boolean eventEnable) {
        etaValueView.setText(etaValue);
        etaUnitView.setText(etaUnit);
        etaValueView.setEnabled(eventEnable);
        etaUnitView.setEnabled(eventEnable);
        etaLabelText.setEnabled(eventEnable);
        // The text is set before this block, so a failure in the animation or the notification
        // sound leaves the new ETA in place.
        if (animateOnUpdate) {
            try {
                // Shakes the ETA group from -5% to +5% of its own width. Each pass takes 30 ms and
                // is reversed three times, so there are four passes, about 120 ms.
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

    ///////   LOCATION_LOGGING

    private String PREF_KEY_GPS = "PostBookingActivityGpsChoice";

    private void showLocationShareMessage() {


        // The prompt needs both the GPS config and the prompt text; without either, nothing
        // happens. ctaAccept and ctaReject must be non-null.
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
                // The accept action carries the value "CONFIRM" and the reject action carries
                // "REJECT".
                actionSyncSchedule.actionDTO = new ActionDTO("id1", "label2", true, "CONFIRM", "");
                actionSyncSchedule.text = ctaAccept.title;
                actionSyncSchedule.type = ctaAccept.type;
                // A button is added only when its CTA title is non-empty, so the dialog may show
                // one button or none.
                if (!TextUtils.isEmpty(actionSyncSchedule.text)) {
                    if (actionSyncSchedule.actionDTO != null && !TextUtils.isEmpty(actionSyncSchedule.actionDTO.id))
                        actionList.add(new Notify.WarningAction(actionSyncSchedule, (dialog, which) -> onLocationShareAccepted(actionSyncSchedule, message, dialog, which)));
                    else actionList.add(new Notify.WarningAction(actionSyncSchedule, null));
                }

                PopupActionDTO actionWebCheckIn = new PopupActionDTO();
                actionWebCheckIn.actionDTO = new ActionDTO("id2", "label2", true, "REJECT", "");
                actionWebCheckIn.text = ctaReject.title;
                actionWebCheckIn.type = ctaReject.type;
                if (!TextUtils.isEmpty(actionWebCheckIn.text)) {
                    if (actionWebCheckIn.actionDTO != null && !TextUtils.isEmpty(actionWebCheckIn.actionDTO.id))
                        actionList.add(new Notify.WarningAction(actionWebCheckIn, (dialog, which) -> onLocationShareRejected(actionWebCheckIn, message, dialog, which)));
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


    private void stopLocationLoggingService() {
        // Stops the service only if it is running. A failure to record the breadcrumb is swallowed
        // after the stop.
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
     * Without location permission, this only requests coarse and fine location and does not start
     * the GPS flow here.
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
}
