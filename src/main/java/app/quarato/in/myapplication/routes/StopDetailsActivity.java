/*
 * Shows one stop's details. It reads a JSON StopDetailsData from the launching intent, then fills
 * in the stop name, up to three landmark thumbnails and a walking-distance line, and marks the
 * stop and an optional relative location on a map. onCreate computes screen size and paddings and
 * parses the data before the map callback runs, because onMapReady depends on all of them. If
 * stopDetailsDto has no cached directions, fetchDistance calls the Google Directions walking API
 * and writes the result back into stopDetailsDto. It then updates the text and draws the path, so
 * whichever of the map and the response arrives second draws the path. Taps on the thumbnails or
 * the action button open the landmarks screen with the current data serialized again.
 */
package app.quarato.in.myapplication.routes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.MarkerFactory;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.routes.DirectionsDto;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.routes.StopLandmarkDto;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.network.HttpServiceGeneratorKt;
import app.quarato.in.v2.network.services.GoogleDirectionsApiService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class StopDetailsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Intent extra holding the JSON form of StopDetailsData; it is private, so callers build the
     * intent through getInstance.
     */
    private static final String KEY_STOP_DETAILS_DATA = "Key_Stop_Details_Data";
    /**
     * Null until onMapReady runs; drawPathOnMap checks this because the directions response can
     * arrive first.
     */
    private GoogleMap mGoogleMap;

    public static final String KEY_ROUTE_ID = "Route_Id";
    /**
     * Mutable: fetchDistance stores fetched directions here, and goToLandmarksScreen forwards this
     * updated object.
     */
    private StopDetailsData stopDetailsDto;
    private String previousScreen;
    private String selectedRouteId;

    /**
     * Pixel values filled once in onCreate and used for map padding, camera bounds and polyline
     * sizing.
     */
    private int screenWidth, screenHeight, oneDp, markerHeight;

    private int paddingSides, paddingTop, paddingBottom;

    private TextView distanceText;

    /**
     * Set only in onMapReady when a relative marker is added; otherwise it stays false, so the
     * extra marker padding goes on top.
     */
    private boolean isRelativeLocationAboveLocation;
    public static final String TAG = "StopDetailsActivity";

    /**
     * stopDetailsData must be a JSON StopDetailsData with a location, or onCreate finishes at
     * once. The previous-screen extra uses a literal key that onCreate reads with the same string.
     */
    public static Intent getInstance(Context context, String stopDetailsData, String selectedRouteId,
                                     String previousScreen) {
        Intent intent = new Intent(context, StopDetailsActivity.class);
        intent.putExtra(KEY_STOP_DETAILS_DATA, stopDetailsData);
        intent.putExtra("Key_Previous_Screen", previousScreen);
        intent.putExtra(KEY_ROUTE_ID, selectedRouteId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_details);
        initToolbar(getString(R.string.title_stop_details), 1);
        previousScreen = getIntent().getStringExtra("Key_Previous_Screen");
        String stopDetailsString = getIntent().getStringExtra(KEY_STOP_DETAILS_DATA);
        selectedRouteId = getIntent().getStringExtra(KEY_ROUTE_ID);

        if (stopDetailsString == null) { //safety check
            finish();
            return;
        }

        // Parsing can give null or a record without location; every later method dereferences
        // location, so the screen closes instead.
        stopDetailsDto = GsonFactory.getInstance().fromJson(stopDetailsString, StopDetailsData.class);
        if (stopDetailsDto == null || stopDetailsDto.location == null) {
            finish();
            return;
        }

        // The display size in pixels feeds the camera bounds in onMapReady and the bottom padding
        // below.
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        oneDp = getResources().getDimensionPixelSize(R.dimen.one_dimen_pixel);
        paddingSides = getResources().getDimensionPixelSize(R.dimen.padding_high);
        paddingTop = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // With landmarks, the bottom panel gets half the screen height, otherwise a third. On a
        // 1920 px tall screen that is 960 or 640 px.
        if(stopDetailsDto.landmarksList!=null && stopDetailsDto.landmarksList.size()>0) paddingBottom = (screenHeight / 2);
        else paddingBottom = (screenHeight / 3);

        markerHeight = oneDp * 44; //pin height 44 dp

        // The map loads asynchronously, so onMapReady can run after initializeViews and even after
        // the directions response.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.stop_details_map);
        mapFragment.getMapAsync(this);

        initializeViews();
    }

    /**
     * Binds the stop name, landmark images and distance line; a directions request is made only
     * when setDistanceText reports that nothing usable was cached.
     */
    private void initializeViews() {
        View rootView = findViewById(R.id.stop_details_content);

        setLandmarkImages(rootView);

        TextView stopNameText = rootView.findViewById(R.id.stop_detail_name);
        stopNameText.setText(stopDetailsDto.location.locationName);

        distanceText = rootView.findViewById(R.id.stop_detail_distance_text);
        if (!setDistanceText()) {
            //Used to set text in case direction API response is not cached in state
            fetchDistance();
        }
    }

    /**
     * A null or empty list hides all three previews with GONE, collapsing the row. With one or two
     * landmarks the unused slots become INVISIBLE, so the shown ones keep their positions. A
     * landmark with an empty URL is not loaded, and its view keeps whatever it already shows.
     */
    private void setLandmarkImages(View rootView) {
        ImageView imagePreview1 = rootView.findViewById(R.id.stop_detail_preview_1);
        ImageView imagePreview2 = rootView.findViewById(R.id.stop_detail_preview_2);
        ImageView imagePreview3 = rootView.findViewById(R.id.stop_detail_preview_3);
        TextView moreImagesLabel = rootView.findViewById(R.id.stop_details_more_images_label);
        List<StopLandmarkDto> landmarkList = stopDetailsDto.landmarksList;
        RequestOptions glideOptions = null;
        int landmarkListSize = 0;

        if (landmarkList == null) {
            imagePreview1.setVisibility(View.GONE);
            imagePreview2.setVisibility(View.GONE);
            imagePreview3.setVisibility(View.GONE);
        } else if ((landmarkListSize = landmarkList.size()) > 0) {
            // Both placeholder and error use the same fallback drawable, so a failed load looks
            // like a pending one.
            glideOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_landmark_image_fallback)
                    .error(R.drawable.bg_landmark_image_fallback);
            RequestManager glideManager = Glide.with(this);
            if(!TextUtils.isEmpty(landmarkList.get(0).url)) {
                glideManager.asBitmap().load(landmarkList.get(0).url).apply(glideOptions).into(imagePreview1);
            }

            if (landmarkListSize > 1) {
                if(!TextUtils.isEmpty(landmarkList.get(1).url)) {
                    glideManager.asBitmap().load(landmarkList.get(1).url).apply(glideOptions).into(imagePreview2);
                }

                if (landmarkListSize > 2) {
                    if(!TextUtils.isEmpty(landmarkList.get(2).url)) {
                        glideManager.asBitmap().load(landmarkList.get(2).url).apply(glideOptions).into(imagePreview3);
                    }

                    // If # of images is greater than 3, show more images label indicating number of rest
                    // of the images.
                    if (landmarkListSize > 3) {
                        // The count passed is size minus two: with 5 landmarks the label gets 3.
                        // The label's visibility is only changed when there are at least three
                        // landmarks.
                        moreImagesLabel.setText(getString(R.string.stop_details_more_images_label, landmarkListSize - 2));
                        moreImagesLabel.setVisibility(View.VISIBLE);
                    } else {
                        moreImagesLabel.setVisibility(View.GONE);
                    }
                } else {
                    imagePreview3.setVisibility(View.INVISIBLE);
                }
            } else {
                imagePreview2.setVisibility(View.INVISIBLE);
                imagePreview3.setVisibility(View.INVISIBLE);
            }
        } else {
            imagePreview1.setVisibility(View.GONE);
            imagePreview2.setVisibility(View.GONE);
            imagePreview3.setVisibility(View.GONE);
        }
    }

    /***
     * @return was the distance text set or not
     */
    private boolean setDistanceText() {
        // Returns true when nothing more is needed: the line is hidden because showWalkingDistance
        // is 0, or cached directions exist. It returns false only when directions or its
        // distanceText is missing, which makes initializeViews call fetchDistance. With directions
        // but no relativeLocation it returns true without touching the text.
        if (stopDetailsDto.showWalkingDistance == 0) {
            distanceText.setVisibility(View.GONE);
            return true;
        } else if (stopDetailsDto.directions == null || stopDetailsDto.directions.distanceText == null) {
            return false;
        }

        String distance = stopDetailsDto.directions.distanceText;
        LocationDetailsModel relativeLocation = stopDetailsDto.relativeLocation;
        if (relativeLocation != null) {
            // The resource is formatted with the distance and the relative location's name, then
            // rendered as HTML.
            String distanceString = getString(R.string.stop_details_distance_text,
                    distance, relativeLocation.locationName);
            this.distanceText.setText(UiUtil.fromHtml(distanceString));
            this.distanceText.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /***
     * Gets direction polyline and distance text. On getting the polyline, it is drawn on map.
     */
    private void fetchDistance() {
        // Without a relative location there is no second endpoint, so no request is made and the
        // loader is never shown.
        if (stopDetailsDto.relativeLocation == null) return;
        displayLoader(true);
        GoogleDirectionsApiService googleService = HttpServiceGeneratorKt.generate(this,
                "google", GoogleDirectionsApiService.class);

        double fromLat, toLat, fromLng, toLng;
        // A value of 2 walks from the stop to the relative location; any other value walks from
        // the relative location to the stop. Value 0 never reaches here, because setDistanceText
        // returns true for it.
        if (stopDetailsDto.showWalkingDistance == 2) {
            fromLat = stopDetailsDto.location.lat;
            fromLng = stopDetailsDto.location.lng;
            toLat = stopDetailsDto.relativeLocation.lat;
            toLng = stopDetailsDto.relativeLocation.lng;
        } else {
            fromLat = stopDetailsDto.relativeLocation.lat;
            fromLng = stopDetailsDto.relativeLocation.lng;
            toLat = stopDetailsDto.location.lat;
            toLng = stopDetailsDto.location.lng;
        }
        // Doubles are joined in Java's default format, for example "12.97,77.59".
        String origin = fromLat + "," + fromLng;
        String destination = toLat + "," + toLng;

        getCompositeSubscriptions().add(googleService.getDirectionData("walking", origin, destination)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(response -> {
                    if (response != null && response.isSuccessful()) {
                        GoogleDirectionResponse googleDirectionResponse = (GoogleDirectionResponse) response.body();
                        // Only a response that passes this check is cached. Otherwise the text
                        // stays unset and the loader is still hidden below.
                        boolean isDistanceValid = Utils.isValidGoogleDirectionsDistanceText(googleDirectionResponse);
                        if (isDistanceValid) {
                            // Caching the result here lets onMapReady draw the path if the map
                            // becomes ready later, and passes the directions on to the landmarks
                            // screen.
                            stopDetailsDto.directions = new DirectionsDto(googleDirectionResponse.getDistance(),
                                    googleDirectionResponse.getOverviewPolyline());
                            setDistanceText();
                            // Returns early if the map is not ready yet; onMapReady then draws
                            // from the cached directions.
                            drawPathOnMap();
                        }
                    }
                    displayLoader(false);
                }, e -> {
                    // On a network or parsing error only the message is logged; the distance line
                    // keeps its previous state.
                    Log.v(TAG, String.valueOf(e.getMessage()));
                    displayLoader(false);
                }));
    }

    /**
     * Navigation always targets the stop itself, never the relative location; the analytics event
     * is logged after the external app is launched.
     */
    public void onNavigateClick(View v) {
        Utils.openNavigationInExternalApp(this, stopDetailsDto.location.lat, stopDetailsDto.location.lng,
                stopDetailsDto.location.locationName);
        logNavigateButtonPressedEvent();
    }

    /**
     * The stop marker is always added with a text icon built from the stop name. A relative
     * marker, the path and the above/below check follow only when relativeLocation exists and
     * showWalkingDistance is nonzero. Every added point goes into the camera bounds.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        Context context = this;
        MarkerFactory tempMarkerFactory = new MarkerFactory(context, Constants.MARKER_TYPE_TEXT_LOCATION);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng point = new LatLng(stopDetailsDto.location.lat, stopDetailsDto.location.lng);
        mGoogleMap.addMarker(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromBitmap(tempMarkerFactory.makeIcon(
                        stopDetailsDto.location.locationName))));
        builder.include(point);

        if (stopDetailsDto.relativeLocation != null && stopDetailsDto.showWalkingDistance != 0) {
            LatLng relativePoint = new LatLng(stopDetailsDto.relativeLocation.lat, stopDetailsDto.relativeLocation.lng);
            int icon;
            // The icon follows the walking direction chosen in fetchDistance: value 2 uses the
            // "to" icon, anything else the "from" icon.
            if (stopDetailsDto.showWalkingDistance == 2) icon = R.drawable.ic_map_to;
            else icon = R.drawable.ic_map_from;

            mGoogleMap.addMarker(new MarkerOptions()
                    .position(relativePoint)
                    .title(stopDetailsDto.relativeLocation.locationName)
                    .icon(BitmapDescriptorFactory.fromResource(icon)));

            builder.include(relativePoint);

            // Draws at once only if directions were already cached; otherwise the fetchDistance
            // callback draws later.
            if (stopDetailsDto.directions != null && !TextUtils.isEmpty(stopDetailsDto.directions.overviewPolyline)) {
                drawPathOnMap();
            }

            // Decides which side of the map gets the extra marker-height padding below.
            isRelativeLocationAboveLocation = Utils.isPointOnePositionHigherThanPointTwo(relativePoint,
                    new LatLng(stopDetailsDto.location.lat, stopDetailsDto.location.lng));

        }

        LatLngBounds bounds = builder.build();

        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

        int markerTopPadding = paddingTop;
        int markerBottomPadding = paddingBottom;
        // Example: with paddingTop 168, paddingBottom 960 and markerHeight 132, a relative point
        // above the stop gives top 168 and bottom 1092; otherwise top 300 and bottom 960.
        if (isRelativeLocationAboveLocation) markerBottomPadding += markerHeight;
        else markerTopPadding += markerHeight;
        mGoogleMap.setPadding(paddingSides, markerTopPadding, paddingSides, markerBottomPadding);

        // The bounds are fitted into the screen width and the height minus the toolbar, with side
        // padding, on top of the map padding set just above.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth,
                screenHeight - paddingTop, paddingSides));
    }

    /***
     * Draws a dotted polyline on map to indicate it is a path and not a direct line.
     */
    private void drawPathOnMap() {
        // Reached from both onMapReady and the directions callback; the null check covers a
        // response that arrives before the map.
        if (mGoogleMap == null) return;
        List<LatLng> points = PolyUtil.decode(stopDetailsDto.directions.overviewPolyline);
        // Utils.isMapPolylineAllowed can veto drawing the decoded points, leaving the map without
        // a path.
        if (!Utils.isMapPolylineAllowed(points)) return;

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(points);

        Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
        // Dot-then-gap pattern with a 4 dp gap; the line width is set to 6 dp below.
        List<PatternItem> pattern = Arrays.asList(
                new Dot(), new Gap(4 * oneDp));
        polyline.setPattern(pattern);

        polyline.setColor(ContextCompat.getColor(this, R.color.polyline_dot_color));
        polyline.setWidth(oneDp * 6);
    }

    public void onActionClick(View v) {
        // The action button and the first thumbnail both open the landmarks screen at index 0.
        goToLandmarksScreen(0);
    }

    public void onImagePreview1Click(View v) {
        goToLandmarksScreen(0);
    }

    public void onImagePreview2Click(View v) {
        // The size check makes sure the selected index exists before opening the landmarks screen.
        if (stopDetailsDto.landmarksList.size() > 1) goToLandmarksScreen(1);
    }

    public void onImagePreview3Click(View v) {
        if (stopDetailsDto.landmarksList.size() > 2) goToLandmarksScreen(2);
    }

    private void goToLandmarksScreen(int selectedLandmarkIndex) {
        // Serializes the current stopDetailsDto, including any directions fetched on this screen,
        // together with the chosen index and route id.
        Intent intent = StopLandmarksActivity.getInstance(this,
                GsonFactory.getInstance().toJson(stopDetailsDto), selectedLandmarkIndex,
                selectedRouteId);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    private void logNavigateButtonPressedEvent() {
        // Any exception while building or sending the event is caught and printed. Navigation has
        // already been launched by the time this runs, so it is not affected.
        try {
            HashMap<String, Object> props = new HashMap<>();

            props.put("Pickup_Point_Name", stopDetailsDto.location.locationName);
            props.put("Pickup_Point_Id", stopDetailsDto.location.id);
            props.put("Screen_Name", "Stop_Details");
            props.put("Route_Id", selectedRouteId);

            AnalyticsLogger.getInstance(this)
                    .logClevertapEvent("Navigate_To_PP_Clicked", props);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logStopDetailsOpenedEvent(){
        try {
            HashMap<String, Object> props = new HashMap<>();

            props.put("Stop_Name", stopDetailsDto.location.locationName);
            props.put("Location_Id", stopDetailsDto.location.id);
            props.put("Previous_Screen", previousScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
