/*
 * Shows one route on a map and in a bottom-sheet list of stops, built from route JSON passed as an
 * intent extra. onCreate parses that JSON, works out pixel paddings and the screen size, finds the
 * pick-up and drop stop positions, asks for the map asynchronously and fills the list. onMapReady
 * then styles the map, draws the route, the walking paths and the stop pins, and adds the endpoint
 * markers whose bounds the camera framing uses. Tapping a list row or a tagged marker fetches that
 * stop's details over the network and opens a details screen. The walking information sent with it
 * depends on how far the stop sits in the list from the pick-up and drop stops.
 */
package app.quarato.in.myapplication.routes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.ui.BottomSheetBehaviorGoogleMapsLike;
import app.quarato.in.ui.RouteDetailsListItemDecoration;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.MarkerFactory;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.routes.DirectionsDto;
import app.quarato.in.v2.models.routes.ResponseStopDetails;
import app.quarato.in.v2.models.routes.RouteDetailsDto;
import app.quarato.in.v2.models.routes.RouteStopDto;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteDetailsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Extra key that getInstance writes the route JSON under and that onCreate reads it back from.
     */
    private static final String KEY_ROUTE_DETAILS = "Key_Route_Details";
    private static final String TAG = "RouteDetails";
    /**
     * Tags set on the pick-up and drop markers in initializeMapMarkers; handleMarkerClick compares
     * a tapped marker's tag against these two values to decide which stop to open.
     */
    public static final String TAG_PICK_UP_MARKER = "tag_pick_up_marker";
    public static final String TAG_DROP_MARKER = "tag_drop_marker";
    private RecyclerView stopsListRv;
    private TextView stopsListHeaderLabel;
    private ImageView stopsListHeaderBack;
    private GoogleMap mGoogleMap;
    private BottomSheetBehaviorGoogleMapsLike bottomSheetBehavior;
    /**
     * Pixel size of the one-dp dimension resource; it scales the walking-path gap and width and
     * gives markerHeight.
     */
    private int oneDp;
    private int padLeft;
    private int padTop;
    /**
     * 44 dp in pixels, added to the top map padding when setUpMapForAnchorPoint frames the camera.
     */
    private int markerHeight;
    private int padBottom;
    /**
     * Display size in pixels from getScreenDimensions, passed as the viewport size of every bounds
     * camera update.
     */
    private int screenWidth;
    private int screenHeight;
    private RouteDetailsDto routeDetailsDto;
    /**
     * Built in initializeMapMarkers from whichever of pick-up, drop, from and to locations could
     * be placed; it stays null until the map is ready.
     */
    private LatLngBounds latLngBounds;
    /**
     * Positions in stopsList of the stops typed PICK_UP and DROP, or -1 when setIndexes finds
     * none.
     */
    private int pickUpPointIndex = -1, dropPointIndex = -1;

    /**
     * Draws the route line only when routePoints is present and Utils.isMapPolylineAllowed accepts
     * the decoded points, 20 px wide in the primary colour.
     */
    private void drawRouteOnMap() {

        String polylinePoints = routeDetailsDto.routePoints;

        if(polylinePoints != null) {
            List<LatLng> polyLinePolyLatLngs = com.google.maps.android.PolyUtil.decode(polylinePoints);
            if(Utils.isMapPolylineAllowed(polyLinePolyLatLngs)) {
                PolylineOptions options = new PolylineOptions()
                        .addAll(polyLinePolyLatLngs)
                        .width(20)
                        .color(ContextCompat.getColor(this, R.color.app_primary));
                mGoogleMap.addPolyline(options);
            }
        }

        //Add markers of stops
        for(RouteStopDto routeStopDto : routeDetailsDto.stopsList) {
            // One pin per stop with the stop name as title; these markers get no tag, so the click
            // listener returns false for them and the map keeps its default behaviour.
            LatLng location = new LatLng(routeStopDto.latitude, routeStopDto.longitude);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(location)
                    .title(routeStopDto.name)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_location));
            mGoogleMap.addMarker(markerOptions);
        }

        //Draw the walking distance paths
        DirectionsDto fromWalkingDirectionsDto = routeDetailsDto.fromWalkingDistance;
        // The walking path to the start is drawn only when it exists with non-empty encoded text;
        // it is shown as dots separated by 4 dp gaps, 6 dp wide.
        if(fromWalkingDirectionsDto != null && !TextUtils.isEmpty(fromWalkingDirectionsDto.overviewPolyline)) {
            //Draw the polyline
            List<LatLng> polyLinePolyLatLngs = com.google.maps.android.PolyUtil.decode(routeDetailsDto.fromWalkingDistance.overviewPolyline);
            if(Utils.isMapPolylineAllowed(polyLinePolyLatLngs)) {
                // Pattern, colour and width are set on the Polyline returned by addPolyline, not
                // on the options.
                PolylineOptions options = new PolylineOptions();
                options.addAll(polyLinePolyLatLngs);
                Polyline polyLine = mGoogleMap.addPolyline(options);
                PatternItem dot = new Dot();
                PatternItem gap = new Gap(oneDp*4);
                List<PatternItem> pattern = Arrays.asList(dot, gap);
                polyLine.setPattern(pattern);
                polyLine.setColor(ContextCompat.getColor(this, R.color.polyline_dot_color));
                polyLine.setWidth(oneDp*6);
            }
        }

        // Same dotted drawing for the walking path on the destination side.
        DirectionsDto toWalkingDirectionsDto = routeDetailsDto.toWalkingDistance;
        if(toWalkingDirectionsDto != null && !TextUtils.isEmpty(toWalkingDirectionsDto.overviewPolyline)) {
            //Draw the polyline
            List<LatLng> polyLinePolyLatLngs = com.google.maps.android.PolyUtil.decode(routeDetailsDto.toWalkingDistance.overviewPolyline);
            if(Utils.isMapPolylineAllowed(polyLinePolyLatLngs)) {
                PolylineOptions options = new PolylineOptions();
                options.addAll(polyLinePolyLatLngs);
                Polyline polyLine = mGoogleMap.addPolyline(options);

                PatternItem dot = new Dot();
                PatternItem gap = new Gap(oneDp*4);
                List<PatternItem> pattern = Arrays.asList(dot, gap);
                polyLine.setPattern(pattern);
                polyLine.setColor(ContextCompat.getColor(this, R.color.polyline_dot_color));
                polyLine.setWidth(oneDp*6);
            }
        }
    }

    /**
     * Builds the intent that opens this screen; if the JSON extra is null, onCreate finishes at
     * once.
     */
    public static Intent getInstance(Context context, String routeDetailsJson) {
        Intent i = new Intent(context, RouteDetailsActivity.class);
        i.putExtra(KEY_ROUTE_DETAILS, routeDetailsJson);
        return i;
    }

    /**
     * Stores the full display size, read in onCreate before any camera framing needs it.
     */
    private void getScreenDimensions() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Shows the loader and fetches the stop by its locationId on the network schedulers; the
     * subscription is added to the activity's composite subscriptions. Both outcomes hide the
     * loader: success opens the details screen, failure shows the error message. dto and position
     * are captured so the later callback still knows which stop was tapped.
     */
    private void getStopDetails(final RouteStopDto dto, final int position) {

        displayLoader(true);
        RouteService routeService = HttpServiceGenerator.generateReactive(this, RouteService.class);

        getCompositeSubscriptions().add(routeService
                .getStopDetails(dto.locationId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseStopDetails>() {
                    @Override
                    public void onSuccess(ResponseStopDetails data, String tag) {
                        onStopDetailsReceived(data, tag);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        Notify.with(RouteDetailsActivity.this)
                                .message(errorData.getMessage())
                                .show();
                        displayLoader(false);
                    }

                    // Helper inside the subscriber, called only from onSuccess; the tag argument
                    // is not used.
                    public void onStopDetailsReceived(ResponseStopDetails stopDetails, String tag) {
                        goToDetailsScreen(dto, position, stopDetails);
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Wraps the response together with the stop's own location, then picks relativeLocation,
     * directions and showWalkingDistance from the stop's index. The pick-up window is checked
     * first, so a stop within two places of both pick-up and drop is handled by the pick-up
     * branch.
     */
    private void goToDetailsScreen(final RouteStopDto dto, int index, ResponseStopDetails responseStopDetails) {

        Log.v(TAG, "Details selected for " + index);
        StopDetailsData stopDetailsData = new StopDetailsData(responseStopDetails);
        stopDetailsData.location = new LocationDetailsModel(dto.locationId, dto.name, dto.latitude, dto.longitude);

        // If it's near the pick up point
        int showWalkingDistance = 0;
        // Example with pick-up at 3 and drop at 8: index 3 gets fromLocation, fromWalkingDistance,
        // value 1 and an analytics event; index 5 takes the final else (value 1, fromLocation);
        // index 7 is outside 1..5, so the drop branch gives value 2 and toLocation without
        // directions; index 8 adds toWalkingDistance; index 0 keeps value 0 and no relative
        // location.
        if(isNearPickUpPoint(index)) {
            showWalkingDistance = 2;
            stopDetailsData.relativeLocation = routeDetailsDto.fromLocation;
            if(index == pickUpPointIndex) {
                stopDetailsData.directions = routeDetailsDto.fromWalkingDistance;
                showWalkingDistance = 1;
                logViewPickPointEvent(routeDetailsDto.routedId, dto.locationId, dto.name);
            } else if (index == dropPointIndex) {
                // A drop stop that also lies inside the pick-up window gets the destination-side
                // location and walking path, and the value stays 2.
                stopDetailsData.relativeLocation = routeDetailsDto.toLocation;
                stopDetailsData.directions = routeDetailsDto.toWalkingDistance;
            } else if (index > dropPointIndex) {
                // Past the drop stop but still within two of pick-up: only the relative location
                // switches to the destination side, with no directions.
                stopDetailsData.relativeLocation = routeDetailsDto.toLocation;
            } else {
                // Inside the pick-up window, before the drop stop and not the pick-up itself:
                // relative location stays the start, with no directions.
                showWalkingDistance = 1;
            }
        } else if(isNearDropPoint(index)) {
            // Reached only for stops outside the pick-up window.
            showWalkingDistance = 2;
            stopDetailsData.relativeLocation = routeDetailsDto.toLocation;
            if(index == dropPointIndex) {
                stopDetailsData.directions = routeDetailsDto.toWalkingDistance;
            }
        }

        stopDetailsData.showWalkingDistance = showWalkingDistance;

        // The details travel as JSON text from the shared Gson instance, along with the route id
        // and a fixed "Route_Details" label.
        Intent intent = StopDetailsActivity.getInstance(this
                , GsonFactory.getInstance().toJson(stopDetailsData)
                , routeDetailsDto.routedId
                , "Route_Details");

        startActivity(intent);
        // Custom transition, applied right after startActivity so it replaces the default one for
        // this switch.
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Returns true, consuming the click, only when a matching tag has a stop index of 0 or more
     * and a details request was started; a null or unknown tag, or an index of -1, returns false.
     */
    private boolean handleMarkerClick(String tag) {

        if(tag == null) {
            return false;
        }

        if(TAG_PICK_UP_MARKER.equals(tag)) {
            if(pickUpPointIndex >= 0) {
                onStopClick(routeDetailsDto.stopsList.get(pickUpPointIndex), pickUpPointIndex);
                return true;
            }
        }

        if(TAG_DROP_MARKER.equals(tag)) {
            if(dropPointIndex >= 0) {
                onStopClick(routeDetailsDto.stopsList.get(dropPointIndex), dropPointIndex);
                return true;
            }
        }

        return false;
    }

    /**
     * Inclusive window of five positions around the drop index; a drop at 8 covers 6 to 10.
     */
    private boolean isNearDropPoint(int index) {
        return index >= dropPointIndex -2 && index <= dropPointIndex + 2;
    }

    /**
     * Same window around the pick-up index; with no pick-up stop (-1) it covers -3 to 1, so stops
     * 0 and 1 still count as near.
     */
    private boolean isNearPickUpPoint(int index) {
        return index >= pickUpPointIndex -2 && index <= pickUpPointIndex + 2;
    }

    /**
     * Adds the endpoint markers and collects their points into latLngBounds, then sets up the
     * first camera framing and marker taps. The starting padding uses a fixed 20 px bottom until
     * the anchor framing replaces it.
     */
    private void initializeMapMarkers() {
        mGoogleMap.setPadding(padLeft, padTop, padLeft, 20);
        LatLng location;

        MarkerFactory markerFactory = new MarkerFactory(this, Constants.MARKER_TYPE_TEXT_LOCATION);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();


        // Pick-up and drop markers are optional: a null location gets no marker and does not widen
        // the bounds. Their icons are text markers from MarkerFactory, showing the location name.
        if(routeDetailsDto.pickUpLocation != null) {
            location = new LatLng(routeDetailsDto.pickUpLocation.lat, routeDetailsDto.pickUpLocation.lng);
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromBitmap(markerFactory.makeIcon(routeDetailsDto.pickUpLocation.locationName, R.drawable.ic_ring_primary, true)))
            );
            marker.setTag(TAG_PICK_UP_MARKER);
            builder.include(location);
        }

        if(routeDetailsDto.dropLocation != null) {
            location = new LatLng(routeDetailsDto.dropLocation.lat, routeDetailsDto.dropLocation.lng);
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromBitmap(markerFactory.makeIcon(routeDetailsDto.dropLocation.locationName, R.drawable.ic_circle_to_marker, true)))
            );
            marker.setTag(TAG_DROP_MARKER);
            builder.include(location);
        }


        // The from and to locations have no null check: a missing one throws inside the try, is
        // printed, and that point is just left out of the bounds.
        try {
            location = new LatLng(routeDetailsDto.fromLocation.lat, routeDetailsDto.fromLocation.lng);
            mGoogleMap.addMarker(new MarkerOptions()
                            .position(location)
                            .title(routeDetailsDto.fromLocation.locationName)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_from))
            );
            builder.include(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            location = new LatLng(routeDetailsDto.toLocation.lat, routeDetailsDto.toLocation.lng);
            mGoogleMap.addMarker(new MarkerOptions()
                            .position(location)
                            .title(routeDetailsDto.toLocation.locationName)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_to))
            );
            builder.include(location);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LatLngBounds.Builder.build needs at least one included point, so at least one of the
        // four locations must have been placed.
        latLngBounds = builder.build();

        try {
            // The first anchor framing waits until the map has finished loading and then uses the
            // bounds just built.
            mGoogleMap.setOnMapLoadedCallback(this::setUpMapForAnchorPoint);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Only the pick-up and drop markers carry tags, both Strings, so the cast holds for them;
        // untagged stop and endpoint pins return false and keep the map's default behaviour.
        mGoogleMap.setOnMarkerClickListener(marker -> {
            if(marker.getTag() == null) {
                return false;
            } else {
                return handleMarkerClick((String)marker.getTag());
            }
        });
    }

    /**
     * Wires the list header, the bottom sheet and the stops list; it needs routeDetailsDto and the
     * stop indexes set first.
     */
    private void initializeViews() {

        View stopsListContainer = findViewById(R.id.route_details_list);
        View mapContainer = findViewById(R.id.route_details_content);

        //Stops list header
        View headerContainer = stopsListContainer.findViewById(R.id.route_details_list_header);
        stopsListHeaderLabel = stopsListContainer.findViewById(R.id.route_details_list_header_label);
        stopsListHeaderBack = stopsListContainer.findViewById(R.id.route_details_list_header_back);

        //Stops rv
        stopsListRv = stopsListContainer.findViewById(R.id.route_details_list_stops);

        // Map header in map-content-container
        ImageView mapHeaderBack = mapContainer.findViewById(R.id.route_details_main_back);

        //Bottom-sheet setup
        CoordinatorLayout coordinatorLayout = findViewById(R.id.route_details_coordinator);
        View bottomSheet = coordinatorLayout.findViewById(R.id.route_details_list);
        bottomSheetBehavior = BottomSheetBehaviorGoogleMapsLike.from(bottomSheet);
        // The sheet starts in state 4, the same state in which onBackPressed moves the sheet
        // instead of leaving.
        bottomSheetBehavior.setState(4);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Update the header and the map for the sheet's new state
                switch (newState) {
                    // State 3 hides the list back arrow and reframes with anchor padding, state 4
                    // shows the arrow, and state 5 swaps to the collapsed label and reframes for
                    // that layout. Other states change nothing.
                    case 3:
                        stopsListHeaderBack.setVisibility(View.GONE);
                        AnimationUtils.animateTextChange(stopsListHeaderLabel, getString(R.string.route_details_list_header_label_expanded));
                        setUpMapForAnchorPoint();
                        break;
                    case 4:
                        stopsListHeaderBack.setVisibility(View.VISIBLE);
                        AnimationUtils.animateTextChange(stopsListHeaderLabel, getString(R.string.route_details_list_header_label_expanded));
                        break;
                    case 5:
                        stopsListHeaderBack.setVisibility(View.GONE);
                        AnimationUtils.animateTextChange(stopsListHeaderLabel, getString(R.string.route_details_list_header_label_collapsed));
                        setUpMapForCollapsedState();
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });


        // A header tap moves the sheet to state 3 from state 4 or 5.
        headerContainer.setOnClickListener(v -> onPeekHeightTap());

        //handle back click
        mapHeaderBack.setOnClickListener(v -> handleBackPressSheetCollapsed());
        // The map header's back arrow leaves the screen, while the list header's arrow only moves
        // the sheet to state 5.
        stopsListHeaderBack.setOnClickListener( v -> handleBackPressSheetExpanded());

        // Each walking label is built from the distance text and the endpoint's name; it stays
        // null when that path or its text is missing, and null is passed on to the adapter.
        String fromWalkingDistance = null;
        if(routeDetailsDto.fromWalkingDistance != null && !TextUtils.isEmpty(routeDetailsDto.fromWalkingDistance.distanceText)) {
            fromWalkingDistance = getString(R.string.route_details_stop_walking_distance_info_label, routeDetailsDto.fromWalkingDistance.distanceText, routeDetailsDto.fromLocation.locationName);
        }

        String toWalkingDistance = null;
        if(routeDetailsDto.toWalkingDistance != null && !TextUtils.isEmpty(routeDetailsDto.toWalkingDistance.distanceText)) {
            toWalkingDistance = getString(R.string.route_details_stop_walking_distance_info_label, routeDetailsDto.toWalkingDistance.distanceText, routeDetailsDto.toLocation.locationName);
        }

        // Row taps go through onStopClick, the same path the marker taps use.
        StopsListAdapter stopsListAdapter = new StopsListAdapter(routeDetailsDto.stopsList, fromWalkingDistance, toWalkingDistance
                , (stop, position) -> { onStopClick(stop, position); });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.route_details_divider_item_decoration);
        // Divider drawn with a 1 dp thickness converted to pixels.
        RecyclerView.ItemDecoration itemDecoration = new RouteDetailsListItemDecoration(dividerDrawable, UiUtil.getPixelsFromDPs(this, 1));

        stopsListRv.addItemDecoration(itemDecoration);
        stopsListRv.setLayoutManager(layoutManager);
        stopsListRv.setAdapter(stopsListAdapter);
    }


    private void logScreenOpenEvent() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Screen_Title", "Route_Details");
            params.put("Route_Id", routeDetailsDto.routedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the View_Pickup_Point event with the route, the stop id and name and a fixed
     * previous-screen value. Any exception is printed here, so a logging failure does not stop the
     * details screen from opening.
     */
    private void logViewPickPointEvent(final String routeId, final String pickupPointId, final String pickupPointName) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Route_Id", routeId);
            params.put("Pickup_Point_Id", pickupPointId);
            params.put("Pickup_Point_Name", pickupPointName);
            params.put("Previous_Screen", "Slots_List");
            AnalyticsLogger.getInstance(this).logClevertapEvent("View_Pickup_Point", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared entry for list rows and markers; each tap fetches the stop's details again over the
     * network.
     */
    private void onStopClick(final RouteStopDto dto, int position) {
        getStopDetails(dto, position);
    }

    /**
     * Scans every stop and compares the type exactly and case-sensitively; if a type repeats, the
     * last match wins, and -1 remains when there is none.
     */
    private void setIndexes() {
        int size = routeDetailsDto.stopsList.size();
        String type;
        for(int i=0; i<size; i++) {
            type = routeDetailsDto.stopsList.get(i).type;

            if("PICK_UP".equals(type)) {
                pickUpPointIndex = i;
            } else if("DROP".equals(type)) {
                dropPointIndex = i;
            }
        }
    }

    /**
     * Setup the map when bottom sheet to be at the anchor point
     */
    private void setUpMapForAnchorPoint() {
        // The sheet callback can call this before onMapReady has set the map, so a null map is
        // skipped.
        if(mGoogleMap != null) {
            try {
                // Top padding grows by markerHeight and the bottom padding is the sheet's anchor
                // height; the bounds are then fitted to the full screen with padLeft as the
                // margin, and any exception is only printed.
                mGoogleMap.setPadding(padLeft, padTop + markerHeight, padLeft, padBottom);
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, screenWidth, screenHeight, padLeft));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No null check on the map here; if it is unset the call throws inside the try and is only
     * printed.
     */
    private void setUpMapForCollapsedState() {
        try {
            mGoogleMap.setPadding(padLeft, padTop, padLeft, padTop);
            // Viewport height is reduced by padTop plus padLeft; with a height of 1920, padTop 48
            // and padLeft 32 the bounds fit into 1840 px.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, screenWidth
                    , screenHeight - padTop - padLeft, padLeft));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpMapStyle() {
        // The style applies only when the app config asks for it; setMapStyle returns false when
        // the JSON fails to parse, which is logged, and a missing resource is caught.
        boolean isBlackStyle = AppConfig.getInstance().isBlackStyleMap();
        if(isBlackStyle) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = mGoogleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, R.raw.style_json));

                if (!success) {
                    Log.e(TAG, "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style.", e);
            }
        }
    }

    /**
     * Only states 4 and 5 react to a tap; in any other state the tap does nothing.
     */
    private void onPeekHeightTap() {
        int state = bottomSheetBehavior.getState();
        if(5 == state) {
            bottomSheetBehavior.setState(3);
        } else if(4 == state) {
            bottomSheetBehavior.setState(3);
        }
    }

    @Override
    public void onBackPressed() {
        // In state 4, back moves the sheet to state 5; in any other state the activity takes the
        // normal back path.
        int state = bottomSheetBehavior.getState();
        if(state == 4) {
            handleBackPressSheetExpanded();
        } else {
            handleBackPressSheetCollapsed();
        }
    }

    /**
     * Calls the superclass directly, skipping this class's override, to do the default back
     * behaviour.
     */
    private void handleBackPressSheetCollapsed() {
        super.onBackPressed();
    }

    private void handleBackPressSheetExpanded() {
        bottomSheetBehavior.setState(5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_details);

        // A missing extra ends the screen before any field is set.
        String jsonData = getIntent().getStringExtra(KEY_ROUTE_DETAILS);

        if(jsonData == null) {
            finish();
            return;
        }

        // A result that is null or has no stops also ends the screen, so later code can rely on a
        // non-empty stopsList.
        routeDetailsDto = GsonFactory.getInstance().fromJson(jsonData, RouteDetailsDto.class);

        if(routeDetailsDto != null && routeDetailsDto.stopsList != null && routeDetailsDto.stopsList.size() > 0) {
            // Dimensions are read as whole pixels; with oneDp of 3, markerHeight comes to 132 px.
            oneDp = getResources().getDimensionPixelSize(R.dimen.one_dimen_pixel);
            padLeft = getResources().getDimensionPixelSize(R.dimen.padding_high);
            padTop = getResources().getDimensionPixelSize(R.dimen.padding_huge);
            markerHeight = 44*oneDp;
            padBottom = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_anchor_point);

            getScreenDimensions();
            // Indexes are set before the views and the map, so any tap finds them ready.
            setIndexes();

            // The layout must hold a SupportMapFragment with this id; onMapReady is called later,
            // once the map is available.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.route_details_map);
            mapFragment.getMapAsync(this);

            initializeViews();
            logScreenOpenEvent();

        } else {
            finish();
            return;
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        Log.v(TAG, "onMapReady");
        mGoogleMap = googleMap;
        setUpMapStyle();

        drawRouteOnMap();
        initializeMapMarkers();
    }
}
