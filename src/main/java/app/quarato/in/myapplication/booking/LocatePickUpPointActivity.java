/*
 * Shows a pickup stop on a Google map, with a second panel of landmark photos placed around the
 * stop; a toolbar toggle flips between the two panels. onCreate parses JSON extras from the
 * launching intent and picks one of three modes from "key_intent_type". The slots and
 * explore-routes modes take pickup and drop locations, and their button opens
 * ExpandedRouteActivity. The track mode takes a Booking, shows a riders count and enables location
 * polling and navigation to the stop. onMapReady centres the map, adds the pickup marker and loads
 * landmark images into circular markers; tapping a marker or a photo opens PickupPicturesActivity
 * with the landmark JSON and its index.
 */
package app.quarato.in.myapplication.booking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.FlipAnimation;
import app.quarato.in.utility.GetCircularBitmap;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.ImageLandmarks;
import app.quarato.in.v2.models.booking.Landmarks;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.HttpServiceGeneratorKt;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.GoogleDirectionsApiService;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LocatePickUpPointActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Captured in onCreateOptionsMenu and read when the flip animation ends, to swap the toggle
     * item's icon.
     */
    Menu optionsMenu;
    /**
     * Records which icon the toggle item shows; it changes only in onAnimationEnd, not when the
     * flip starts.
     */
    Boolean showingMapIcon = true;
    FrameLayout mapLayout, illustrationLayout;
    RelativeLayout rootLayout;
    LocationManager locationManager;
    ImageView refocusButton;
    Gson gson;
    /**
     * The raw JSON strings are kept so they can be forwarded as they are to PickupPicturesActivity
     * together with an index into the same list.
     */
    private String landmarksData, imageLandmarksData;
    /**
     * Parsed from landmarkData; stays null when the extra is missing, and setUpMarkers and
     * adjustCamera then skip the landmarks.
     */
    ArrayList<Landmarks> landmarks;
    /**
     * Set only in the slots and explore-routes modes; viewRouteMap serialises them back to JSON
     * for ExpandedRouteActivity.
     */
    LocationDetailsModel pickupLocation, dropLocation;
    /**
     * Stamped in onStart and handed to logSessionTimeEvent in onPause, so each visible period is
     * timed separately.
     */
    long sessionStartTime;
    ArrayList<ImageLandmarks> imageLandmarks;
    GoogleMap googleMap;
    /**
     * currentLatLng comes from the stored BookingState location in onMapReady or from location
     * events; a zero latitude or longitude is treated as unknown by adjustCamera and
     * getWalkingDirectionData.
     */
    LatLng currentLatLng, pickupLatLng;
    /**
     * Overwritten by every landmark image that finishes loading, so it holds only the most recent
     * one.
     */
    RoundedBitmapDrawable markerDrawable;
    Booking booking;
    /**
     * True only in track mode; startLocationPolling checks it, so the other modes never poll for
     * location.
     */
    boolean tracking;
    LinearLayout ridersContainer;
    TextView ridersCountView;
    TextView walkingDistanceView;
    Button navigateButton;
    BookingService bookingService;
    private int ridersCount;

    /**
     * bookingId is set only in track mode, while pickupName and pickupId come from either the
     * booking or pickupLocation, depending on the mode.
     */
    private String bookingData, bookingId, pickupName, pickupId, routeId;

    /**
     * Maps each landmark Marker to its position in the landmarks list; the pickup marker is never
     * added, so tapping it finds no index.
     */
    Map markerIndexes = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locate_pickup_point);

        initToolbar(getString(R.string.title_view_pickup));

        initHelper(this, "Locate_Pick_Up");



        mapLayout = (FrameLayout) findViewById(R.id.map_layout);

        illustrationLayout = (FrameLayout) findViewById(R.id.illustration_layout);

        ridersContainer = findViewById(R.id.lpp_riders_container);

        ridersCountView = findViewById(R.id.lpp_riders_count);

        walkingDistanceView = findViewById(R.id.lpp_walking_distance);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        navigateButton = findViewById(R.id.navigate_button);



        Intent intent = getIntent();

        gson = new Gson();

        // Defaults to false so that polling stays off unless the track branch below turns it on.
        tracking = false;

        if(intent != null) {

            // The extra must be present and non-null; otherwise landmarks stays null and no
            // landmark markers are drawn.
            if(intent.hasExtra("landmark_data") && intent.getStringExtra("landmark_data") != null) {
                
                landmarksData = intent.getStringExtra("landmark_data");
                
                landmarks = gson.fromJson(landmarksData, new TypeToken<ArrayList<Landmarks>>() {
                }.getType());
            }

            if(intent.hasExtra("image_landmark_data") && intent.getStringExtra("image_landmark_data") != null) {
                
                imageLandmarksData = intent.getStringExtra("image_landmark_data");
                
                imageLandmarks = gson.fromJson(imageLandmarksData, new TypeToken<ArrayList<ImageLandmarks>>() {
                }.getType());
            }

            // When "key_intent_type" is absent, no branch runs: pickupLatLng stays null, no pickup
            // marker is added and the button keeps its layout text with no listener set here.
            if(intent.hasExtra("key_intent_type"))

                if(intent.getStringExtra("key_intent_type").equals("key_slots_intent")) {

                    if(!TextUtils.isEmpty(intent.getStringExtra("pickup_location")))

                        pickupLocation = gson.fromJson(intent.getStringExtra("pickup_location"), LocationDetailsModel.class);

                    if(!TextUtils.isEmpty(intent.getStringExtra("drop_location")))

                        dropLocation = gson.fromJson(intent.getStringExtra("drop_location"), LocationDetailsModel.class);

                    if(!TextUtils.isEmpty(intent.getStringExtra("route_id")))

                        routeId = intent.getStringExtra("route_id");

                    // In this mode the pickup_location extra must be present, because
                    // pickupLocation is read here without the null check that the explore-routes
                    // branch has.
                    pickupLatLng = new LatLng(pickupLocation.lat, pickupLocation.lng);

                    pickupId = pickupLocation.id;

                    pickupName = pickupLocation.locationName;

                    navigateButton.setText(getString(R.string.view_route_map));

                    navigateButton.setOnClickListener(v -> viewRouteMap());

                } else if(intent.getStringExtra("key_intent_type").equals("key_track_intent")) {

                    // Without keyBookingData, booking and pickupLatLng stay null; onNavigateClick
                    // then does nothing but log, and no walking distance is fetched.
                    if(intent.hasExtra("keyBookingData")) {

                        bookingData = intent.getStringExtra("keyBookingData");

                        booking = gson.fromJson(bookingData, Booking.class);

                        pickupLatLng = new LatLng(booking.pickupLat, booking.pickupLng);

                        bookingId = booking.bookingId;

                        pickupName = booking.pickupName;

                        pickupId = booking.pickupId;
                    }

                    // The riders container is made visible only for a count above zero; a zero or
                    // missing count leaves it at its layout visibility.
                    if(intent.hasExtra("key_riders_count")) {

                        ridersCount = intent.getIntExtra("key_riders_count", 0);

                        if(ridersCount > 0) {

                            ridersCountView.setText(String.valueOf(ridersCount));

                            ridersContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    // Makes onResume start location polling, which feeds onEventMainThread with
                    // current-location events.
                    tracking = true;

                    navigateButton.setText(getString(R.string.navigate_pickup_stop));

                    navigateButton.setOnClickListener(v -> onNavigateClick());

                } else if(intent.getStringExtra("key_intent_type").equals("key_explore_routes_intent")) {

                    if(!TextUtils.isEmpty(intent.getStringExtra("pickup_location")))

                        pickupLocation = gson.fromJson(intent.getStringExtra("pickup_location"), LocationDetailsModel.class);

                    if(!TextUtils.isEmpty(intent.getStringExtra("drop_location")))

                        dropLocation = gson.fromJson(intent.getStringExtra("drop_location"), LocationDetailsModel.class);

                    if(!TextUtils.isEmpty(intent.getStringExtra("route_id")))

                        routeId = intent.getStringExtra("route_id");

                    // This mode tolerates a missing pickup location: pickupLatLng then stays null
                    // and only landmarks and the current location shape the camera.
                    if(pickupLocation != null) {

                        pickupLatLng = new LatLng(pickupLocation.lat, pickupLocation.lng);

                        pickupId = pickupLocation.id;

                        pickupName = pickupLocation.locationName;
                    }

                    navigateButton.setText(getString(R.string.view_route_map));

                    navigateButton.setOnClickListener(v -> viewRouteMap());
                }
        }

        navigateButton = (Button) findViewById(R.id.navigate_button);

        refocusButton = (ImageView) findViewById(R.id.bc_refocus_map_btn);

        bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag);

        // onMapReady reads pickupLatLng and landmarks, so the intent has to be parsed before the
        // map is requested.
        mapFragment.getMapAsync(LocatePickUpPointActivity.this);

        // Initialize the Maps SDK

        try {

            // A failure to initialise is recorded to Crashlytics and swallowed, so the screen
            // still opens.
            MapsInitializer.initialize(getApplicationContext());

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

        // The illustration panel is filled only when at least one image landmark was parsed.
        if(imageLandmarks != null && imageLandmarks.size() > 0)

            addViews(imageLandmarks);

        // Only constructed here; polling starts in onResume and stops in onPause.
        locationManager = new LocationManager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        setMenuItem(R.menu.menu_locate_pickup_point);

        optionsMenu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    // Method runs on UI thread
    public void onEventMainThread(EventCurrentLocationFetched event) {

        // Each fix becomes the new currentLatLng, but a walking-direction request is made only
        // after a large enough move.
        Log.d("postBooking", "current location fetched > " + event.currentLocation.lat + " - " + event.currentLocation.lng);

        currentLatLng = new LatLng(event.currentLocation.lat, event.currentLocation.lng);

        // lastWalkingLat and lastWalkingLng start at 0,0, so the first real fix is far from them
        // and triggers a request. After that, a new request is made only when the position has
        // moved more than 70, in the units Utils.distFrom returns, from the last requested
        // position.
        if (Utils.distFrom(currentLatLng.latitude, currentLatLng.longitude, lastWalkingLat, lastWalkingLng) > 70) {

            lastWalkingLat = currentLatLng.latitude;

            lastWalkingLng = currentLatLng.longitude;

            getWalkingDirectionData();
        }

        // Saving the fix to BookingState lets a later onMapReady centre on it. The sticky event is
        // then removed so that registerSticky in the next onStart does not deliver this old fix
        // again.
        BookingState.getInstance(LocatePickUpPointActivity.this).setCurrLocLat(event.currentLocation.lat).setCurrLocLong(event.currentLocation.lng);

        // Remove the sticky event from the EventBus
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Flips rootLayout between the map and the illustration panel using FlipAnimation.
     */
    private void toggle() {

        FlipAnimation flipAnimation = new FlipAnimation(mapLayout, illustrationLayout);

        // When the map is already hidden, the flip runs reversed so that it turns back to the map.
        if (mapLayout.getVisibility() == View.GONE) {

            flipAnimation.reverse();
        }

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Returns null if the menu has no toggle item, and the icon is then left as it is.
                MenuItem mapMenuItem = optionsMenu.findItem(R.id.action_toggle);

                if (mapMenuItem != null) {

                    if (showingMapIcon) {

                        showingMapIcon = false;

                        mapMenuItem.setIcon(R.drawable.ic_pickup_graphic);

                    } else {

                        showingMapIcon = true;

                        mapMenuItem.setIcon(R.drawable.ic_pickup_map);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rootLayout.startAnimation(flipAnimation);
    }

    /**
     * For each image landmark that has a URL, inflates a tile into image_layout. The tile goes in
     * a corner chosen by its view value: front is top-left, rear bottom-right, left bottom-left
     * and right top-right. Any other value leaves the gravity unset and adds no margins.
     */
    private void addViews(ArrayList<ImageLandmarks> landmarks) {

        for (int i=0;i<landmarks.size();i++) {

            ImageLandmarks landmark = landmarks.get(i);

            if(landmark.url != null) {
                
                FrameLayout locationLayout = (FrameLayout) findViewById(R.id.image_layout);

                View child = (View) LayoutInflater.from(this).inflate(R.layout.layout_locate_pick_up_landmark, null, false);

                ImageView imageView = (ImageView) child.findViewById(R.id.lpl_icon);

                TextView textView = (TextView) child.findViewById(R.id.lpl_text);

                // The same pixel size is used for the tile's layout params and for the Glide
                // target, so the decoded bitmap matches the tile.
                int landmarkImageSize = getResources().getDimensionPixelSize(R.dimen.illustration_image_size);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(landmarkImageSize, landmarkImageSize);

                textView.setText(landmark.type);

                // The match is case-insensitive; "FRONT" and "front" both pick the top-left
                // corner.
                switch (landmark.view.toLowerCase()) {

                    case "front":

                        layoutParams.gravity = Gravity.TOP|Gravity.LEFT;

                        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.top_image_left_margin);

                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.top_image_top_margin);

                        break;

                    case "rear":

                        layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;

                        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_image_bottom_margin);

                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.bottom_image_right_margin);

                        break;

                    case "left":

                        layoutParams.gravity = Gravity.BOTTOM|Gravity.LEFT;

                        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.left_image_left_margin);

                        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.left_image_bottom_margin);

                        break;

                    case "right":

                        layoutParams.gravity = Gravity.TOP|Gravity.RIGHT;

                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.right_image_top_margin);

                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.right_image_right_margin);

                        break;
                }

                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop();

                // The image loads asynchronously: the tile is added to the layout straight away
                // and gets its circular image only when onResourceReady runs.
                Glide.with(this).asBitmap().load(landmark.url).apply(requestOptions).into(new SimpleTarget<Bitmap>(landmarkImageSize, landmarkImageSize) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition transition) {

                        Bitmap newBitmap = GetCircularBitmap.getCircleBitmap(bitmap, true, Color.WHITE, 3.86);

                        RoundedBitmapDrawable imageBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), newBitmap);

                        imageBitmapDrawable.setCircular(true);

                        imageView.setImageDrawable(imageBitmapDrawable);
                    }
                });

                // locationLayout is looked up again for every landmark, but it is always the same
                // image_layout container.
                locationLayout.addView(child, layoutParams);

                // i counts every entry, including those skipped for a null URL, so the index
                // matches the position in imageLandmarksData that PickupPicturesActivity receives.
                int finalI = i;

                child.setOnClickListener(v -> {

                    startPickupPicturesActivity(finalI);
                });
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Kept in a field because buildMarker and adjustCamera later run from image callbacks and
        // need the map.
        googleMap = map;

        // The dark style is applied only when AppConfig asks for it; if parsing fails or the
        // resource is missing, an error is logged and the default style stays.
        if(AppConfig.getInstance().isBlackStyleMap()) {

            try {

                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, R.raw.style_json));

                if(!success) {

                    Log.e("LocatePickUpPoint", "Style parsing failed.");
                }

            } catch (Resources.NotFoundException e) {

                Log.e("LocatePickUpPoint", "Can't find style.", e);
            }
        }

        // Get enabled map interaction options

        UiSettings mapUiSettings = googleMap.getUiSettings();

        // The blue my-location dot is turned on only if fine location permission is already
        // granted; permission is not requested from this screen.
        if (ContextCompat.checkSelfPermission(LocatePickUpPointActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
        }

        mapUiSettings.setMyLocationButtonEnabled(false);

        mapUiSettings.setZoomControlsEnabled(false);

        mapUiSettings.setCompassEnabled(true);

        mapUiSettings.setIndoorLevelPickerEnabled(false);

        mapUiSettings.setZoomGesturesEnabled(true);

        mapUiSettings.setScrollGesturesEnabled(true);

        mapUiSettings.setTiltGesturesEnabled(false);

        mapUiSettings.setRotateGesturesEnabled(false);

        // Fallback centre, used when BookingState has no usable stored location.
        LatLng latLng = new LatLng(28.667919, 77.228283);

        try {

            // Both stored coordinates must be non-null and greater than zero. A fix such as -33.8,
            // 151.2 fails this test and the fallback is kept. Any exception from BookingState is
            // printed and the fallback is kept as well.
            if (BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLat() != null && BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLat() > 0 && BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLong() != null && BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLong() > 0) {

                latLng = new LatLng(BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLat(), BookingState.getInstance(LocatePickUpPointActivity.this).getCurrLocLong());

                currentLatLng = latLng;
            }

        } catch(Exception ex) {

            ex.printStackTrace();
        }

        // Moves the camera at once to zoom 14 so that the map shows something sensible before
        // adjustCamera fits the bounds.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

        if (pickupLatLng != null) {

            // zIndex 1 draws the pickup marker above the landmark markers, which use the default
            // zIndex of 0.
            googleMap.addMarker(new MarkerOptions()
                    .position(pickupLatLng)
                    .zIndex(1)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pickup_point_marker)));
        }

        setUpMarkers(landmarks);

        // Fitting to bounds with padding needs the map's size, so the first fit waits until the
        // map has loaded.
        map.setOnMapLoadedCallback(this::adjustCamera);

        // After 300 ms the buttons have been laid out and their getHeight values are real, not
        // zero; errors from the timer are ignored.
        getCompositeSubscriptions().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateButtonPadding(), throwable -> {
            /* do nothing */
        }));
    }

    /**
     * Starts one image load for each landmark that has coordinates and a URL; the loads can finish
     * in any order, and each one adds its own marker.
     */
    public void setUpMarkers(ArrayList<Landmarks> landmarks) {

        if(landmarks == null) return;

        // i advances for every landmark, including skipped ones, so the index passed on matches
        // the landmark's position in landmarksData.
        int i = 0;

        for(Landmarks landmark : landmarks) {

            // Setup landmark markers

            if(landmark.lat != null && landmark.lng != null) {

                if(landmark.url != null) {

                    int landmarkImageSize = getResources().getDimensionPixelSize(R.dimen.landmark_marker_size);

                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop();

                    int finalI = i;

                    Glide.with(this).asBitmap().load(landmark.url).apply(requestOptions).into(new SimpleTarget<Bitmap>(landmarkImageSize, landmarkImageSize) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, Transition transition) {

                            // Markers use a thinner border argument, 2.0, than the illustration
                            // tiles, which use 3.86.
                            Bitmap newBitmap = GetCircularBitmap.getCircleBitmap(bitmap, true, Color.WHITE, 2.0);

                            RoundedBitmapDrawable imageBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), newBitmap);

                            imageBitmapDrawable.setCircular(true);

                            markerDrawable = imageBitmapDrawable;

                            // Captures landmark and finalI from this loop pass, so every callback
                            // places its own landmark with its own index.
                            buildMarker(new LatLng(landmark.lat, landmark.lng), markerDrawable, finalI);
                        }
                    });
                }
            }
            i++;
        }
    }

    /**
     * Turns the drawable into a marker icon, adds the marker and records its landmark index. If
     * the map is not yet available, the marker is dropped.
     */
    public void buildMarker(LatLng latlng, RoundedBitmapDrawable bitmapDrawable, Integer index) {

        BitmapDescriptor pickupPointMarker = getMarkerIconFromDrawable(bitmapDrawable);

        if(googleMap != null) {

            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(pickupPointMarker));

            // Raw Map, so the get below needs a cast back to Integer.
            markerIndexes.put(marker, index);

            // The listener is replaced on every call, but each copy reads the shared markerIndexes
            // map, so whichever is set last handles all markers.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    Integer landmarkIndex = (Integer) markerIndexes.get(marker);

                    if(landmarkIndex != null) {

                        gson = new Gson();

                        Intent intent = new Intent(LocatePickUpPointActivity.this, PickupPicturesActivity.class);

                        intent.putExtra("landmark_data", landmarksData);

                        intent.putExtra("landmark_position", landmarkIndex);

                        if(bookingId != null)

                            intent.putExtra("booking_id", bookingId);

                        intent.putExtra("key_pick_up_name", pickupName);

                        intent.putExtra("pickup_id", pickupId);

                        startActivity(intent);

                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                    }

                    // Returning true consumes the tap, which stops the map's default behaviour of
                    // centring the marker and opening an info window, even for the pickup marker.
                    return true;
                }
            });

            // The camera is refitted after each landmark marker is added, so it keeps widening as
            // images arrive.
            adjustCamera();
        }
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size. A drawable with zero
     * intrinsic width or height would make Bitmap.createBitmap throw.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {

        Canvas canvas = new Canvas();

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        canvas.setBitmap(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * position indexes the image landmark list, so the JSON sent under "image_landmark_data" is
     * the list that index refers to.
     */
    private void startPickupPicturesActivity(int position) {

        Intent intent = new Intent(LocatePickUpPointActivity.this, PickupPicturesActivity.class);

        intent.putExtra("image_landmark_data", imageLandmarksData);

        intent.putExtra("landmark_position", position);

        // booking_id is added only in track mode; pickup name and id are always sent, even when
        // null.
        if(bookingId != null)

            intent.putExtra("booking_id", bookingId);

        intent.putExtra("key_pick_up_name", pickupName);

        intent.putExtra("pickup_id", pickupId);

        startActivity(intent);

        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Builds bounds from the current location and the pickup point when they are non-zero, plus
     * every landmark with coordinates, even those without an image. It then animates over one
     * second with 200 px padding. With only the pickup point included, the bounds are a single
     * point and the camera centres on it.
     */
    private void adjustCamera() {

        if(googleMap != null) {

            // Adjust camera

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if(currentLatLng != null && currentLatLng.latitude != 0 && currentLatLng.longitude != 0) {

                builder.include(currentLatLng);
            }

            if(pickupLatLng != null && pickupLatLng.latitude != 0 && pickupLatLng.longitude != 0) {

                builder.include(pickupLatLng);
            }

            if(landmarks != null) {

                for(Landmarks landmark : landmarks) {

                    if(landmark.lat != null && landmark.lng != null) {

                        builder.include(new LatLng(landmark.lat, landmark.lng));
                    }
                }
            }

            // builder.build() throws IllegalStateException when nothing was included, and
            // newLatLngBounds can throw it before the map is laid out; both cases are printed and
            // the camera is left unchanged.
            try {

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);

                googleMap.animateCamera(cu, 1000, new GoogleMap.CancelableCallback() {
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
     * Reserves space at the bottom for the buttons. If navigateButton is 48 px, refocusButton is
     * 40 px and margin_high is 16 px, buttonHeight is 104; a 48 px soft navigation bar makes the
     * bottom inset 152.
     */
    void updateButtonPadding() {

        if(getButler() != null) {

            int buttonHeight = navigateButton.getHeight() + refocusButton.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_high);

            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);

            int softBarOffset = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;

            // When the Butler view exists it gets the padding, and the chat buddy branch is not
            // used.
            getButler().setPadding(padding, padding, padding, buttonHeight + softBarOffset);

        } else if(getChatBuddy() != null) {

            int buttonHeight = navigateButton.getHeight() + refocusButton.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_high);

            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);

            int softBarOffset = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;

            // The chat buddy is instead pinned to the bottom-right corner, and the same bottom
            // inset is applied as a margin.
            RelativeLayout.LayoutParams airlinesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            airlinesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            airlinesParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            airlinesParams.setMargins(padding, padding, padding, buttonHeight + softBarOffset);

            getChatBuddy().setLayoutParams(airlinesParams);
        }
    }

    /**
     * Polls only in track mode, with fine location granted and device location enabled; in every
     * other case it does nothing and no location events drive the walking distance.
     */
    void startLocationPolling() {

        if(tracking && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationManager.isLocationEnabled(this)) {

            // The locationManager is rebuilt if it has been cleared, so polling can restart on a
            // later resume.
            if(locationManager == null) locationManager = new LocationManager(this);

            locationManager.initiateLocationPolling();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();

        if (i == R.id.action_toggle) {

            toggle();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens an external map app at the booked pickup point. For a pickup at 12.9, 77.6 named "Stop
     * A", the URI is geo:12.9,77.6?q=12.9,77.6(Stop A); a null name gives empty parentheses.
     */
    public void onNavigateClick() {

        if(booking != null && booking.pickupLat != null && booking.pickupLng != null) {

            Uri gmmIntentUri = Uri.parse("geo:" + booking.pickupLat + "," + booking.pickupLng + "?q=" + booking.pickupLat + "," + booking.pickupLng + "(" + (booking.pickupName != null ? booking.pickupName : "") + ")");

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            try {

                // If no installed app can handle the geo URI, the user is told so and the case is
                // recorded rather than starting the activity.
                if (mapIntent.resolveActivity(LocatePickUpPointActivity.this.getPackageManager()) != null) {

                    startActivity(mapIntent);

                } else {

                    FirebaseCrashlytics.getInstance().recordException(new Exception("No application available to show walking directions"));

                    Notify.with(LocatePickUpPointActivity.this).message("No application available to show walking directions").show();
                }

            } catch (Exception ex) {

                ex.printStackTrace();

                FirebaseCrashlytics.getInstance().recordException(ex);

                Notify.with(LocatePickUpPointActivity.this).message("No application available to show walking directions").show();
            }
        }

        // Log events

        logButtonPressedEvent("Get_Directions");
    }

    /**
     * Refits the camera with the same bounds rule used after the map loads.
     */
    public void onRefocusMapClick(View view) {

        adjustCamera();

        logButtonPressedEvent("Re_Center");
    }

    /**
     * The position used for the last walking-direction request; onEventMainThread compares each
     * new fix against it.
     */
    double lastWalkingLat = 0, lastWalkingLng = 0;

    /**
     * Only runs in track mode with a non-zero current location. It asks the directions service for
     * a walking route from "lat,lng" of the current location to the booking's pickup point.
     */
    public void getWalkingDirectionData() {

        if(booking != null && currentLatLng != null && currentLatLng.latitude != 0 && currentLatLng.longitude != 0) {

            GoogleDirectionsApiService googleDirectionsApiService = HttpServiceGeneratorKt.generate(this, "google", GoogleDirectionsApiService.class);

            googleDirectionsApiService.getDirectionData("walking", currentLatLng.latitude + "," + currentLatLng.longitude, booking.pickupLat + "," + booking.pickupLng)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe((Response<GoogleDirectionResponse> response) -> {

                        // A failed HTTP response leaves the distance view as it is.
                        if(response != null && response.isSuccessful()) {

                            GoogleDirectionResponse googleDirectionResponse = response.body();

                            // "- -" is skipped along with null, so the view only ever shows a real
                            // distance followed by " away".
                            if(googleDirectionResponse.getDistance() != null && !googleDirectionResponse.getDistance().equals("- -")) {

                                String distanceText = googleDirectionResponse.getDistance() + " away";

                                walkingDistanceView.setText(distanceText);

                                walkingDistanceView.setVisibility(View.VISIBLE);
                            }
                        }

                    }, throwable -> {

                        // Network errors are only logged, and the last shown distance, if any,
                        // stays on screen.
                        Log.d("postBooking", "walking data error");
                    });
        }
    }

    /**
     * Opens ExpandedRouteActivity with the locations as JSON; route_id is put even when it is
     * null.
     */
    private void viewRouteMap() {

        Intent mapIntent = new Intent(LocatePickUpPointActivity.this, ExpandedRouteActivity.class);

        Gson gson = new Gson();

        if(pickupLocation != null)

            mapIntent.putExtra("pickup_location", gson.toJson(pickupLocation));

        if(dropLocation != null)

            mapIntent.putExtra("drop_location", gson.toJson(dropLocation));

        mapIntent.putExtra("route_id", routeId);

        startActivity(mapIntent);

        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polling therefore runs only while the screen is resumed, matching the stop in onPause.
        startLocationPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Logs the time since onStart before polling stops.
        logSessionTimeEvent(sessionStartTime, "Pickup_Point_Map_View");

        if(locationManager != null)

            locationManager.stopLocationPolling();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // registerSticky delivers the latest sticky EventCurrentLocationFetched at once if one is
        // stored, so a fix fetched before this screen opened is used immediately.
        EventBus.getDefault().registerSticky(this);

        sessionStartTime = System.currentTimeMillis();

        try {

            HashMap map = new HashMap();

            map.put("Screen_Title", "Pickup_Point_Map_View");

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {

        // Unregistering here pairs with registerSticky in onStart, so no events arrive while the
        // screen is stopped.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * Gathers the button name, screen title, booking id and last known location into a map. Any
     * exception while doing so, including a null booking outside track mode, is caught and
     * printed.
     */
    public void logButtonPressedEvent(String buttonName) {

        try {

            HashMap map = new HashMap();

            map.put("Button_Name", buttonName);

            map.put("Screen_Title", "Pickup_Point_Map_View");

            map.put("Booking_Id", booking.bookingId);

            if(currentLatLng != null) {

                map.put("Last_Known_Location", currentLatLng.latitude + ", " + currentLatLng.longitude);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
