package app.quarato.in.myapplication.booking;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.booking.AllocatedVehicle;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v2.models.booking.GpsPrompt;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.LatLngInterpolator;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.appConfig.Notify;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.SphericalUtil;
import com.belnoren.location_pings.callbacks.LocationPingServiceCallback;

import io.sentry.Sentry;
import io.sentry.event.Breadcrumb;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostBookingActivity extends BaseActivity
    implements OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

  private GoogleMap mMap;
  private Marker markerBelnoren;

  private Booking booking;
  private String bookingId;

  private int currentRingerMode;
  private int currentVolumeLevel;

  private LatLng currentLocation;
  private Long lastEtaTime;
  private boolean customMarkerSet;

  private AudioManager audioManager;
  private boolean isSpeakerOn;

  private LinearLayout etaVehicleInfoContainer;
  private LinearLayout postBoardingInfoContainer;
  private Bitmap belnorenMarkerBitmap;
  private String belnorenMarkerInfoText;
  private boolean isTrafficEnabled;
  private LocationManager locationManager;
  private String lastEtaText;
  private int notifyUser = -1;

  /**
   * Redraws the vehicle marker. A null angle means the heading is computed from the previous
   * marker position, and the new position and heading are saved on the booking.
   */
  private void updateBelnorenMarker(LatLng belnorenLatLng, Double carMarkerAngle) {
    if (mMap == null) return;
    if (markerBelnoren == null) {
      // The default icon depends on the booking type. A custom bitmap, if present, replaces it
      // below.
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
      // Exact double comparison. An unchanged position returns early, so nothing is rotated,
      // animated or saved.
      if (markerBelnoren.getPosition().latitude == belnorenLatLng.latitude
          && markerBelnoren.getPosition().longitude == belnorenLatLng.longitude) {
        return;
      } else {
        // Only a computed heading is saved. When the caller passes an angle, the booking's last
        // marker fields are left alone.
        if (carMarkerAngle == null) {
          // Store the last marker position and heading on the booking
          carMarkerAngle = SphericalUtil.computeHeading(markerBelnoren.getPosition(), belnorenLatLng);
          booking.lastBusMarkerLat = belnorenLatLng.latitude;
          booking.lastBusMarkerLng = belnorenLatLng.longitude;
          booking.lastBusMarkerAngle = carMarkerAngle;
          // Fire-and-forget write, held in the composite subscriptions so it is tied to this
          // activity's lifetime.
          getCompositeSubscriptions().add(BookingAllocationsTable.init(this)
              .updateBelnorenMarkerDetails(booking)
              .subscribe());
        }
      }
      // A bitmap that arrives after the marker exists is applied once. customMarkerSet keeps it
      // from being set again on every update.
      if (belnorenMarkerBitmap != null && !customMarkerSet) {
        markerBelnoren.setIcon(BitmapDescriptorFactory.fromBitmap(belnorenMarkerBitmap));
        customMarkerSet = true;
      }
      // carMarkerAngle is non-null here, because it was either passed in or computed just above.
      rotateMarker(markerBelnoren, carMarkerAngle.floatValue());
      animateMarker(markerBelnoren, belnorenLatLng, new LatLngInterpolator.Spherical());
    }
  }

  private GpsPrompt gpsPrompt = null;
  private GpsConfig gpsConfig = null;
  private String boardingType = "";

  /**
   * Applies one tracking update. belnorenTracking is checked for null only in the first two blocks;
   * every later step reads it directly.
   */
  private void updateBelnorenTracking(BelnorenTracking belnorenTracking) {
    // The GPS prompt and config are taken once. After both are set, later updates never replace
    // them.
    if ((gpsConfig == null || gpsPrompt == null) && belnorenTracking != null) {
      gpsPrompt = belnorenTracking.gpsPrompt;
      gpsConfig = belnorenTracking.gpsConfig;
    }
    if (belnorenTracking != null
        && belnorenTracking.boarding_mode_v2 != null) {
      boardingType = belnorenTracking.boarding_mode_v2.type;
    }
    // A null isBoarded counts as not boarded.
    if (belnorenTracking.isBoarded() != null && belnorenTracking.isBoarded()) {
      prepareViewForBoarded(belnorenTracking.getEtaText(), belnorenTracking.getEtaTextType());
    } else {

      if (!TextUtils.isEmpty(belnorenTracking.getWarning())) {
        showErrorWarningLayout(false, belnorenTracking.getWarning(), null, false);
      }

      // Distance text takes priority over time text. Both are split on spaces into value and unit,
      // so "2.5 km" becomes "2.5" and "km". Text with no space gives an empty unit.
      if (belnorenTracking.isShowDistance() && !TextUtils.isEmpty(belnorenTracking.getDistanceText())) {
        String etaString[] = belnorenTracking.getDistanceText().split(" ");
        // notifyUser goes -1 (nothing shown), then 1 (a time ETA was shown), then 0. The first
        // switch from time to distance therefore always notifies, once, whatever isNotifyChange
        // says.
        if (notifyUser == 1) {
          // The last argument is false only when the ETA text type is "ERROR" in any case. A
          // missing type counts as not an error.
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
        // Only the first time-based ETA arms the one-off distance notification. Later time updates
        // leave notifyUser as it is.
        if (notifyUser == -1) {
          notifyUser = 1;
        }
        lastEtaText = belnorenTracking.getTimeText();
      }

      // Stamped on every not-boarded update, even when neither ETA branch ran.
      lastEtaTime = System.currentTimeMillis();

      // The cancel and reschedule flags are refreshed on each not-boarded update.
      // onRescheduleClick reads allowReschedule.
      booking.allowCancellation = belnorenTracking.isCancellationAllowed();
      booking.allowReschedule = belnorenTracking.isRescheduleAllowed();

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
        // With no vehicle number, a visible post-boarding panel is swapped back to the ETA panel.
        if (postBoardingInfoContainer.getVisibility() == View.VISIBLE) {
          postBoardingInfoContainer.setVisibility(View.GONE);
          etaVehicleInfoContainer.setVisibility(View.VISIBLE);
        }
      }
    }

    // A latitude or longitude of exactly 0 is treated as no fix, so the marker is not moved.
    if (belnorenTracking.getDriverLocation().lat != null
        && belnorenTracking.getDriverLocation().lat != 0
        && belnorenTracking.getDriverLocation().lng != null
        && belnorenTracking.getDriverLocation().lng != 0) {
      // A null angle makes updateBelnorenMarker compute the heading and save the marker details.
      updateBelnorenMarker(
          new LatLng(belnorenTracking.getDriverLocation().lat, belnorenTracking.getDriverLocation().lng),
          null);
    }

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
    // After boarding, the drop marker is redrawn; before boarding, the pickup marker.
    if (updateMarker) {
      if (booking.isBoarded != null && booking.isBoarded) {
        updateDropMarker();
      } else {
        updatePickUpMarker();
      }
    }
  }

  void fetchCurrentLocation() {
    // The LocationManager is created lazily and reused on later calls.
    if (locationManager == null) {
      locationManager = new LocationManager(this);
    }
    locationManager.fetchCurrentLocation(false,
        getString(R.string.post_booking_location_permission_txt));
  }

  void onRescheduleClick(boolean allowDelay) {
    // With no booking loaded, the screen is restarted rather than rescheduled.
    if (booking == null) {
      restartActivity();
      return;
    }
    logButtonPressedEvent("Reschedule");
    // A null allowReschedule counts as disallowed.
    if (booking != null && booking.allowReschedule != null && booking.allowReschedule) {
      displayLoader(true, "Please wait...");
      // In the delayed path the loader stays visible, and rescheduleBooking shows it again itself.
      // Only the immediate path hides it.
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
   * Builds the callbacks for the GPS ping service. All callbacks share one params map and
   * overwrite its state keys before each event, so values from an earlier event never leak into a
   * later one.
   */
  LocationPingServiceCallback createGpsSdkCallback() {
    final Map<String, Object> params = new HashMap<>();
    // A failure partway, such as a null gpsConfig or allocatedVehicle, leaves params partly
    // filled. The callback is still returned.
    try {
      params.put("App_Version", 39006);
      params.put("Buffer_Size", gpsConfig.gpsBufferSize);
      params.put("Device_Model", Build.MODEL);
      params.put("trip_id", booking.bookingId);
      params.put("Vehicle_Number", booking.allocatedVehicle.vehicleNumber);
      params.put("User_Id", User.getInstance(this).getUserId());
      BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
      // BATTERY_PROPERTY_CAPACITY needs API 21. On older devices the battery key is simply absent.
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
        try {
          FirebaseCrashlytics.getInstance().recordException(exception);

          // HashMap accepts the null values put below, which mark fields that do not apply to this
          // event.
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
          // The SDK is stopped on this side before the event is logged.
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
   * The booking's route fields are copied into the BookingState singleton and persisted before the
   * cancel popup opens, so the popup works from this booking's state.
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
   * Returns true only when the bubble was actually shown.
   */
  boolean onShowEtaBubbleClick() {
    if (AppConfig.getInstance().isShowEtaBubble()) {
      if (booking.allocatedVehicle != null && booking.allocatedVehicle.vehicleNumber != null) {
        // Once the stored ETA has passed, the bubble is refused as expired.
        if (System.currentTimeMillis() <= booking.etaTime) {
          // Below API 23, no overlay permission is checked.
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
            // The bubble status is saved on the booking only in this branch, not in the pre-API-23
            // branch.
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
            // Request code 100 identifies the overlay-permission result when it comes back to this
            // activity.
            startActivityForResult(myIntent, 100);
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
      // When the feature is disabled in app config, any bubble already showing is removed.
      removeEtaBubble();
      Notify.with(this).message("Feature not currently available").show();
      logShowEtaBubblePressedEvent(false, "Feature not currently available");
    }
    return false;
  }

  /**
   * The current speaker state, music volume and ringer mode are read before anything changes. The
   * later settings overwrite all three.
   */
  void setAudioForGarmevel() {
    try {
      isSpeakerOn = audioManager.isSpeakerphoneOn();
      currentVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      currentRingerMode = audioManager.getRingerMode();
      // The mode is switched twice. The final mode is NORMAL if the speaker was on and IN_CALL
      // otherwise.
      if (isSpeakerOn) {
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setMode(AudioManager.MODE_NORMAL);
      } else {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
      }
      audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

      audioManager.setBluetoothScoOn(false);
      // Forces the speaker on, Bluetooth SCO and wired headset off, and music volume to its
      // maximum.
      audioManager.setSpeakerphoneOn(true);
      audioManager.setWiredHeadsetOn(false);
      audioManager.setStreamVolume(
          AudioManager.STREAM_MUSIC,
          audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
          AudioManager.FLAG_VIBRATE
      );


      // Hidden AudioSystem.setForceUse is reached through reflection
      try {
        Class audioSystemClass = Class.forName("android.media.AudioSystem");
        Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
        // Static hidden method, so the target is null.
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
   * Both fine and coarse location must be granted.
   */
  public boolean checkLocationPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Breadcrumb helpers swallow every exception, so logging cannot break the screen flow.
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
}
