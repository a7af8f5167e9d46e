package app.quarato.in.myapplication.booking;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.HelpActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.helpers.AnimationEndListener;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.SosShareOptionsResponse;
import app.quarato.in.v2.models.booking.TrackBelnorenActionDTO;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.PreferenceUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.sentry.event.Breadcrumb;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostBookingActivity extends BaseActivity implements OnMapReadyCallback
    , GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener
{
    private ImageView customBack;
    private String bookingId;
    private LinearLayout etaVehicleInfoContainer;
    private TextView belnorenNumberView;
    private TextView belnorenTypeView;
    private TextView etaTextView;
    private TextView bookingIdText;
    private TextView noBelnorenNumberView;
    private TextView noBelnorenNumberInfoView;
    private LinearLayout actionsContainer;

    private List<TrackBelnorenActionDTO> menuActionsList;
    private Booking booking;
    private FrameLayout parentView;
    private RelativeLayout mapContainer;
    private boolean isActiveRide;
    private boolean canShowAssistance;
    private boolean isTrafficEnabled;

    private ConstraintLayout swipeDeboardContainer;
    private int width;
    private TextView swipeDeboardActionText;
    private TextView swipeDeboardLabelText;
    private TextView swipeDeboardingIdText;
    private Group swipeDeboardConstraintGroup;
    private LinearLayout postBoardingInfoContainer;

    private Marker markerPickupPoint;
    private Marker markerBelnoren;
    private Bitmap belnorenMarkerBitmap;
    private String belnorenMarkerInfoText;

    private interface ActionListener {
        void onActionClicked(int actionType, TrackBelnorenActionDTO
            trackBelnorenActionDTO);

        void onTrafficToggled(boolean toggle);

        void onBubbleToggled(boolean toggle);
    }


    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;


    private RecyclerView actionsRecyclerView;
    private MenuActionsAdapter menuActionsAdapter;

    /**
     * Blocks on await() for both the node lookup and the send, so this must run off the main
     * thread. The message path is fixed as "/wear/refreshFeed" and messagePath is sent as the
     * payload bytes. Returns true only when the send reports success; a missing node, a failed
     * status or any exception gives false.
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

    private void setCustomBack() {
        // Only the black map style needs the white back icon; otherwise the layout's icon stays.
        if (AppConfig.getInstance().isBlackStyleMap())
            customBack.setImageResource(R.drawable.ic_back_white);
    }

    private void setMenuActionsAdapter() {
        // Read from the live service state so the bubble switch starts out matching reality.
        final boolean isBubbleServiceRunning = Utils.isServiceRunning(this, EtaBubbleService.class);
        isTrafficEnabled = PreferenceUtils.getBooleanPrefs(PostBookingActivity.this, "is_traffice_enabled", true);

        menuActionsAdapter = new MenuActionsAdapter(menuActionsList, isBubbleServiceRunning, isTrafficEnabled, areStopDetailsAvailable(), Glide.with(this), new ActionListener() {
            @Override
            public void onActionClicked(int actionType, TrackBelnorenActionDTO trackBelnorenActionDTO) {
                switch (trackBelnorenActionDTO.type) {
                    // All cancel and reschedule variants open the same popup.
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
                    // Any other action type is handed to performAction with its actionData.
                    default:
                        performAction(PostBookingActivity.this, trackBelnorenActionDTO.actionData);
                        break;

                }

            }

            @Override
            public void onTrafficToggled(boolean toggle) {
                if (mMap!=null)
                    mMap.setTrafficEnabled(toggle);
                if (toggle)
                    Toast.makeText(PostBookingActivity.this, getString(R.string.traffic_enabled), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(PostBookingActivity.this, getString(R.string.traffic_disabled), Toast.LENGTH_SHORT).show();
                // Stored under the same key that setMenuActionsAdapter reads, with true as the
                // default.
                PreferenceUtils.set(PostBookingActivity.this, "is_traffice_enabled", toggle);
                isTrafficEnabled = toggle;

            }

            @Override
            public void onBubbleToggled(boolean toggle) {
                if (isActiveRide) {
                    if (toggle) {
                        // If the bubble could not be shown, the switch is turned back off so it
                        // matches the service state.
                        if (!onShowEtaBubbleClick()) {
                            menuActionsAdapter.updateEtaBubble(false);
                        }
                    } else {
                        if (Utils.isServiceRunning(PostBookingActivity.this, EtaBubbleService.class)) {
                            EtaBubbleService.stop(PostBookingActivity.this);
                            // Persists the off state for this booking next to stopping the
                            // service, so the stored status and the service agree.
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
                    // The switch has already flipped, so it is set back to off after 100 ms rather
                    // than inside this callback. Success and error both reset it.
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
        // Makes the actions container consume touches so they do not fall through to the map
        // underneath.
        actionsContainer.setClickable(true);

    }

    private void setRescheduleSuggestion() {
        // Runs only for rides that are not boarded; a null isBoarded counts as not boarded. The
        // config decides from the ETA whether the suggestion applies at all.
        if(AppConfig.getInstance().getSuggestRescheduleConfig().shouldShowRescheduleView(booking.getEta()) && getApplicationContext() != null && bookingId != null && (booking.isBoarded == null || !booking.isBoarded)) {
            final SchedulerProvider schedulerProvider = new SchedulerProvider();
            SuggestRescheduleHelper suggestRescheduleHelper = new SuggestRescheduleHelper(
                    BookingSlotsTable.Companion.getInstance(getApplicationContext()),
                    schedulerProvider,
                    new Logger()
            );
            // Slots are counted on the computation scheduler and delivered on the UI scheduler.
            getCompositeSubscriptions().add(suggestRescheduleHelper.getSlotsCount(
                    bookingId,
                    System.currentTimeMillis(),
                    booking.getEta()
            ).subscribeOn(schedulerProvider.getComputationScheduler())
                    .observeOn(schedulerProvider.getUiScheduler())
                    .subscribe(list -> onRescheduleSlotsLoaded(list),
                            throwable -> onRescheduleSlotsError(throwable)));
        }
    }

    private void setBelnorenNumber(String shuttleNumber, String shuttleType, String eta,String etaStatus) {
        if (postBoardingInfoContainer.getVisibility()==View.VISIBLE)
            postBoardingInfoContainer.setVisibility(View.GONE);
        if ((!TextUtils.isEmpty(shuttleNumber))) {
            noBelnorenNumberView.setVisibility(View.GONE);
            noBelnorenNumberInfoView.setVisibility(View.GONE);
            belnorenNumberView.setTypeface(Typeface.DEFAULT);
            shuttleNumber = shuttleNumber.toUpperCase();
            // Splits off the last four characters and bolds them, e.g. "ka01ab1234" becomes
            // "KA01AB 1234" with "1234" bold. The number must have at least four characters, or
            // substring throws.
            shuttleNumber = shuttleNumber.substring(0, shuttleNumber.length()-4)+" "+shuttleNumber.substring(shuttleNumber.length()-4, shuttleNumber.length());
            int end = shuttleNumber.length();
            Spannable spannable = new SpannableString(shuttleNumber);
            // end-4..end covers the same last four characters after the space is inserted, because
            // the space comes before them.
            spannable.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                end-4,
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
                // An "ERROR" status disables the ETA view instead of hiding it, so the ETA text
                // stays visible.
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

            // Assumes allocatedVehicle is non-null whenever a shuttle number was passed in.
            if(booking.allocatedVehicle.chirpId!=null) {
                bookingIdText.setVisibility(View.VISIBLE);
                bookingIdText.setText("Booking Id: " + booking.allocatedVehicle.chirpId);
            }
            etaVehicleInfoContainer.setVisibility(View.VISIBLE);

        } else {
            // With no vehicle number, the container still shows an "awaiting" state, plus
            // allocationInfo as a second line when present.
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

    private void setStopDetailsAvailability(boolean isAvailable) {
        // Does nothing if called before setMenuActionsAdapter has created the adapter.
        if (menuActionsAdapter != null) {
            menuActionsAdapter.setUseLandmarkText(isAvailable);
        }
    }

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
                        // Resets the slide-out offset so the next time the container is shown it
                        // appears in place.
                        swipeDeboardContainer.setTranslationX(0);
                        swipeDeboardLabelText.setVisibility(View.VISIBLE);
                        swipeDeboardingIdText.setVisibility(View.VISIBLE);
                        swipeDeboardConstraintGroup.setVisibility(View.VISIBLE);
                        // The animator from animate() is shared across calls on this view, so the
                        // listener is cleared here. Otherwise later animations would hide the
                        // container again when they end.
                        swipeDeboardContainer.animate().setListener(null);
                    }
                });

        // Separate from the 100 ms slide-out above; this callback fires 5 s after the swipe and is
        // held in the activity's composite.
        getCompositeSubscriptions().add(Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> onSwipeDeboardTimerElapsed(aLong),
                throwable -> onSwipeDeboardTimerError(throwable)));
    }
    private void setUpCustomMarker() {
        AppConfig.CustomBusMarker customBusMarker = AppConfig.getInstance().getCustomBusMarker();
        if(customBusMarker!=null) {
            boolean isMarkerEnabled = customBusMarker.isUseCustomMarker();
            String markerUrl = "";
            // Cab bookings take the cab marker URL and text; every other booking type uses the
            // custom bus marker.
            if(booking.bookingType!=null && "B2B_CAB_BOOKING".equals(booking.bookingType)) {
                markerUrl = customBusMarker.getCabMarkerUrl();
                belnorenMarkerInfoText = customBusMarker.getCabMarkerText();
            } else {
                markerUrl = customBusMarker.getCustomMarkerUrl();
                belnorenMarkerInfoText = customBusMarker.getCustomMarkerText();
            }
            // If the marker is disabled or has no URL, the bitmap is cleared, so no stale image is
            // carried over.
            if (isMarkerEnabled && !TextUtils.isEmpty(markerUrl)) {
                getResources().getDimensionPixelSize(R.dimen.custom_marker_size);
                Glide.with(this)
                    .asBitmap()
                    .load(markerUrl)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // The raw SimpleTarget hands over Object, so it is forwarded to the
                            // typed overload below.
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

    private void setUpFeatureAssistance() {
        // Needs the map, an existing pickup marker and the feature flag. When any of them is
        // missing, the deeplink runs instead.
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
                // The dummy view is attached to the hierarchy so it gets measured and laid out
                // before it is shown as the pickup marker.
                parentView.addView(markerDummyView);
                // Centres on the pickup point at zoom 14 before the marker is placed.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(booking.pickupLat, booking.pickupLng), 14f);
                mMap.moveCamera(cameraUpdate);

                // The map size and camera update are captured now. The 50 ms timer gives the
                // attached dummy view a layout pass before showPickUpAssistanceMarker uses them.
                int mapHeight = mapContainer.getHeight();
                int mapWidth = mapContainer.getWidth();
                getCompositeSubscriptions().add(
                    Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showPickUpAssistanceMarker(markerDummyView, mapWidth, mapHeight, cameraUpdate, aLong),
                            throwable -> onPickUpAssistanceError(throwable)));

            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        } else {
            performDeeplink();
        }
    }

    private void setUpPickUpPointMarker() {
        // Once boarded, only the drop marker matters; the pickup marker and assistance apply only
        // before boarding.
        if (booking.isBoarded != null && booking.isBoarded) {
            updateDropMarker();
        } else {
            updatePickUpMarker();
            setUpFeatureAssistance();
        }
    }

    private void setUpUserLocationLogging() {
        if (AppConfig.getInstance().getUserLocationLogging().enabled) {
            long currentTimeStamp = System.currentTimeMillis();
            // 1,800,000 ms is 30 minutes. A booking 20 minutes away gives 1,200,000 ≤ 1,800,000,
            // so logging starts. A booking time already in the past gives a negative difference
            // and also starts it.
            long rideStartQualifier = 1800000;
            if (booking.bookingTime - currentTimeStamp <= rideStartQualifier) {
                // Checked first so an already running logger is not started a second time.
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
            // When the config disables logging, any running logger is stopped.
            stopLocationLoggingService();
        }
    }



    private void shareClick() {
        try{
            BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
            if(bookingService!=null){
                displayLoader(true);

                Subscription subscription = bookingService.getRideShareOptions(bookingId)
                    .compose(RxUtils.<SosShareOptionsResponse>getNetworkSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiSubscriber<SosShareOptionsResponse>() {
                        @Override
                        public void onSuccess(SosShareOptionsResponse response, String requestType) {
                            showRideShareOptions(response,requestType);
                        }

                        @Override
                        public void onFailure(ErrorData errorData) {
                            // The loader is hidden on both failure and success (see
                            // showRideShareOptions), balancing displayLoader(true) above.
                            displayLoader(false);
                        }
                        private void showRideShareOptions(SosShareOptionsResponse response, String requestType) {
                            displayLoader(false);

                            if(response!=null && response.shareOptionsList!=null && response.shareOptionsList.size()>0){

                                for(int i=0; i < response.shareOptionsList.size(); i++)
                                {
                                    // Only entries of type "DEFAULT" with a message are shared.
                                    // Each matching entry launches its own send intent.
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

                // Added to the activity's composite so this request is released along with the
                // other subscriptions.
                getCompositeSubscriptions().add(subscription);
            }
        } catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }




}
