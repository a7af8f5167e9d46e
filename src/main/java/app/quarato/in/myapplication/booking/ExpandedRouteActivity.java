/*
 * Shows a full-screen map of a booking: the pickup and drop stops passed in as JSON intent extras,
 * the trip's from/to points read from BookingState, and, once fetched, an encoded route polyline
 * with pins for intermediate stops. onCreate parses the extras, asks for the map asynchronously
 * and, when a route id and both stops are present, starts getRoutePoints at the same time. The
 * network reply and onMapReady can arrive in either order. initializeMap calls drawRoute only if
 * the polyline has already arrived, and the success callback calls drawRoute itself, which does
 * nothing while mGoogleMap is still null.
 */
package app.quarato.in.myapplication.booking;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.MarkerFactory;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.routes.RoutePointsData;
import app.quarato.in.v2.models.routes.TripLocation;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.RouteService;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ExpandedRouteActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady; initializeMap and drawRoute both skip all drawing while it is null.
     */
    private GoogleMap mGoogleMap;
    private LocationDetailsModel pickUpLocation, dropLocation;
    /**
     * Pickup and drop points are set in initializeMap from the stop models, and from/to points
     * from BookingState; drawRoute reuses all four to rebuild the camera bounds.
     */
    private LatLng pickUpLatLng, dropLatLng, fromLatLng, toLatLng;
    /**
     * The encoded polyline stays null until a successful reply carries one; the route id is set
     * only from a non-empty intent extra.
     */
    private String encodedRoutePoints, routeId;
    /**
     * Replaced only when a reply brings a non-empty list, so an empty reply keeps whatever was
     * stored before.
     */
    public List<TripLocation> mRouteLocationsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expanded_route);

        // With the black map style the toolbar uses variant 2 with a fully transparent background;
        // otherwise it uses variant 1.
        if (AppConfig.getInstance().isBlackStyleMap()) {
            initToolbar(2);
            getToolbar().getBackground().setAlpha(0);
        } else {
            initToolbar(1);
        }
        getToolbar().setNavigationIcon(R.drawable.ic_close_map);

        Intent intent = getIntent();
        if (intent != null) {
            Gson gson = new Gson();
            // Each stop extra is Gson-parsed into a LocationDetailsModel; a missing or empty extra
            // leaves the field null, which later skips that stop's marker and the route request.
            if (!TextUtils.isEmpty(intent.getStringExtra("pickup_location")))
                pickUpLocation = gson.fromJson(intent.getStringExtra("pickup_location"), LocationDetailsModel.class);

            if (!TextUtils.isEmpty(intent.getStringExtra("drop_location")))
                dropLocation = gson.fromJson(intent.getStringExtra("drop_location"), LocationDetailsModel.class);

            if (intent.hasExtra("route_id") && intent.getStringExtra("route_id") != null && !intent.getStringExtra("route_id").isEmpty()) {
                routeId = intent.getStringExtra("route_id");
            }
        }

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.expanded_map);
        // The map arrives later in onMapReady, so the request below may finish before or after it.
        mapFragment.getMapAsync(this);

        // The request needs the route id and both stop ids; without them the map shows markers
        // only, with no polyline.
        if (!TextUtils.isEmpty(routeId) && pickUpLocation != null && dropLocation != null) {
            getRoutePoints(routeId, pickUpLocation.id, dropLocation.id);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        if (AppConfig.getInstance().isBlackStyleMap()) {
            try {
                // setMapStyle returns false when the style JSON does not parse; that is only
                // logged and the map keeps its default look.
                boolean success = mGoogleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, R.raw.style_json));

                if (!success) {
                    Log.e("ExpandedRouteActivity", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("ExpandedRouteActivity", "Can't find style.", e);
            }
        }

        // Fallback camera target, replaced only when BookingState holds both coordinates non-null
        // and strictly positive; a stored lat 12.9 with long -1.0 keeps the fallback.
        LatLng currLatLng = new LatLng(28.667919, 77.228283);
        try {
            if (BookingState.getInstance(this).getCurrLocLat() != null && BookingState.getInstance(this).getCurrLocLat() > 0
                    && BookingState.getInstance(this).getCurrLocLong() != null && BookingState.getInstance(this).getCurrLocLong() > 0) {
                currLatLng = new LatLng(BookingState.getInstance(this).getCurrLocLat(), BookingState.getInstance(this).getCurrLocLong());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Zoom 14 on the start point is temporary; the map-loaded callback below later fits
            // the camera to the markers.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLatLng, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initializeMap();
    }

    private void initializeMap() {

        if (mGoogleMap != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int bottomPadding = getResources().getDimensionPixelSize(R.dimen.padding_huge);
            // Padding order is left, top, right, bottom: high padding on the sides, huge on top,
            // 20 px at the bottom.
            mGoogleMap.setPadding(padding, bottomPadding, padding, 20);

            // Stop markers are bitmaps rendered with the stop's name next to a from/to circle.
            MarkerFactory markerFactory = new MarkerFactory(this, Constants.MARKER_TYPE_TEXT_LOCATION);
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();

            if (pickUpLocation != null) {
                pickUpLatLng = new LatLng(pickUpLocation.lat, pickUpLocation.lng);
                mGoogleMap.addMarker(new MarkerOptions().position(pickUpLatLng).icon(BitmapDescriptorFactory.fromBitmap(markerFactory.makeIcon(pickUpLocation.locationName, R.drawable.circle_from))));
                bounds.include(pickUpLatLng);
            }

            if (dropLocation != null) {
                dropLatLng = new LatLng(dropLocation.lat, dropLocation.lng);
                mGoogleMap.addMarker(new MarkerOptions().position(dropLatLng).icon(BitmapDescriptorFactory.fromBitmap(markerFactory.makeIcon(dropLocation.locationName, R.drawable.circle_to))));
                bounds.include(dropLatLng);
            }

            // Any exception while reading the from point or adding its marker skips that marker
            // and leaves the point out of the bounds; the rest of the setup still runs.
            try {
                fromLatLng = new LatLng(BookingState.getInstance(this).getFromLat(), BookingState.getInstance(this).getFromLong());
                mGoogleMap.addMarker(new MarkerOptions().position(fromLatLng).title(BookingState.getInstance(this).getFromName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_from)));
                bounds.include(fromLatLng);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                toLatLng = new LatLng(BookingState.getInstance(this).getToLat(), BookingState.getInstance(this).getToLong());
                mGoogleMap.addMarker(new MarkerOptions().position(toLatLng).title(BookingState.getInstance(this).getToName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_to)));
                bounds.include(toLatLng);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Draws here only if the route reply came first; otherwise the success callback draws
            // it once it arrives.
            if (encodedRoutePoints != null) {
                drawRoute();
            }

            // pan to see default markers
            LatLngBounds mLatLngBounds = null;
            try {
                // LatLngBounds.Builder.build throws when no point was included; the bounds then
                // stay null and the camera keeps the start-point view.
                mLatLngBounds = bounds.build();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            final LatLngBounds finalMLatLngBounds = mLatLngBounds;
            try {
                // The fit waits for map load because newLatLngBounds needs the map's laid-out
                // size; 100 px of margin surrounds the points.
                mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (finalMLatLngBounds != null) {
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(finalMLatLngBounds, 100));
                        }
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void drawRoute() {
        if (mGoogleMap != null) {
            if (encodedRoutePoints != null) {
                // When Utils.belowK() is true and the decoded point count exceeds the configured
                // limit, no polyline is added at all; with a limit of 500, an 800-point route is
                // skipped while its markers are still drawn.
                List<LatLng> latLngList = PolyUtil.decode(encodedRoutePoints);
                if (Utils.belowK() && latLngList.size() > AppConfig.getInstance().getMapsRoutePointLimit()) {
                    // DO NOTHING
                } else {
                    mGoogleMap.addPolyline(new PolylineOptions().addAll(latLngList).width(20).color(ContextCompat.getColor(this, R.color.app_primary)));
                }
            }
            //Getting Itermediate Points
            if (mRouteLocationsList != null && mRouteLocationsList.size() > 0) {
                // One pin per intermediate stop, titled with the stop name.
                for (int i = 0, n = mRouteLocationsList.size(); i < n; i++) {
                    LatLng latLng = new LatLng(mRouteLocationsList.get(i).locLat, mRouteLocationsList.get(i).locLng);
                    String locName = mRouteLocationsList.get(i).locName;
                    mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(locName).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_location)));
                }
            }
            // Rebuilds the bounds with the route's points; setting a new map-loaded callback
            // replaces the one registered in initializeMap.
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (fromLatLng != null)
                bounds.include(fromLatLng);
            if (toLatLng != null)
                bounds.include(toLatLng);
            bounds.include(pickUpLatLng);
            bounds.include(dropLatLng);
            // pan to see default markers
            LatLngBounds mLatLngBounds = bounds.build();
            try {
                mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, 100));
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The close icon comes in as the home item; an analytics event is logged before the
        // superclass handles it.
        if (id == android.R.id.home) {
            // Any exception, such as a null pickup or drop model, drops the whole event but never
            // blocks closing.
            try {
                String screenName = "Map_Close";
                HashMap<String, String> eventvalue = new HashMap<String, String>();
                eventvalue.put("From_Location", BookingState.getInstance(this).getFromName());
                eventvalue.put("To_Location", BookingState.getInstance(this).getToName());

                eventvalue.put("Booking_Pickup", pickUpLocation.locationName);
                eventvalue.put("Booking_Drop", dropLocation.locationName);
                eventvalue.put("Booking_Pickup_Id", String.valueOf(pickUpLocation.id));
                eventvalue.put("Booking_Drop_Id", String.valueOf(dropLocation.id));
                // Logged as one "lat, long" string, e.g. "28.5, 77.1".
                eventvalue.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong());
                eventvalue.put("Button_Name", screenName);
                AnalyticsLogger.getInstance(this).logEvent("Button_Pressed", eventvalue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void getRoutePoints(String routeId, String startLocationId, String endLocationId) {
        RouteService routeService = HttpServiceGenerator.generate(this, RouteService.class);
        // The loader stays visible until one of the three callbacks below hides it.
        displayLoader(true);
        Call<BaseApiResponse<RoutePointsData>> call = routeService.getRoutePointsData(routeId, startLocationId, endLocationId);
        call.enqueue(new ApiCallback<RoutePointsData>(this) {
            @Override
            public void onApiSuccess(BaseApiResponse<RoutePointsData> response) {
                RoutePointsData responseData = response.getData();
                List<TripLocation> _mRouteLocationsList = responseData.intermediateLocations;
                // Null or empty fields in the reply leave earlier values untouched.
                if (_mRouteLocationsList != null && _mRouteLocationsList.size() > 0) {
                    mRouteLocationsList = responseData.intermediateLocations;
                }
                String _encodedRoutePoints = responseData.encodedRoutePoints;
                if (_encodedRoutePoints != null) {
                    encodedRoutePoints = _encodedRoutePoints;
                }
                // Draws now if the map is ready; if not, initializeMap picks up the stored
                // polyline later.
                drawRoute();
                displayLoader(false);
            }

            @Override
            public void onApiFailure(ApiFailure failure) {
                // On failure or error only the loader is hidden; the map keeps its markers without
                // a route.
                displayLoader(false);
            }

            @Override
            public void onError(Call call, Throwable t, String s) {
                displayLoader(false);
            }
        });
    }
}
