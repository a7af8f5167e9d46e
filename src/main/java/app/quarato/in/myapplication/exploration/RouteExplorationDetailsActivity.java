/*
 * Shows one route with its ordered pickup points, both on a map and in a list, lets the user
 * choose a start and an end stop, and passes that choice on to slot booking. getRouteDetails
 * fetches the route's stops and encoded path through RouteService into pickupPointsList and
 * routePath, which the map-drawing methods and the inner PickupPointsAdapter both read. The map
 * and the network reply can arrive in either order, because each drawing method returns early
 * until both the map and its data exist. The chosen stops live in selectedStartLoc and
 * selectedEndLoc, where -1 means none. They are changed by the adapter's tap callback, by reset
 * and by swap, and are pushed back into the adapter through setData. Forward and reverse route
 * fields sit side by side, swapLineDetails exchanges them before a reload, and the static
 * selectedLine is shared with the stack builder and isFromRouteExploration.
 */
package app.quarato.in.myapplication.exploration;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.LocatePickUpPointActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.ui.ScrollableMapFragment;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventRouteFavouriteStatusUpdate;
import app.quarato.in.v2.helpers.AnimationEndListener;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Landmarks;
import app.quarato.in.v2.models.booking.LocationDTO;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.models.routes.RequestPreferredRoute;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.HttpServiceGeneratorKt;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class RouteExplorationDetailsActivity extends BaseActivity implements
		OnMapReadyCallback {

	/**
	 * Rebuilt before each network call by savePreferredRoute, toggleFavourite and getRouteService,
	 * so it holds whichever client was made last.
	 */
	public RouteService			routeService;
	public static final String	KEY_LINE_DATA				= "lineData";
	public static final String	KEY_SELECTED_SEARCH_LOCATION_NAME	= "selectedSearchLocationName";
	/**
	 * Static, so one value is shared by every instance, by the stack builder and by
	 * isFromRouteExploration. onCreate sets it from the intent JSON, and onProceedClick writes the
	 * current selection back into it.
	 */
	public static LineDTO		selectedLine;
	public ScrollableMapFragment	lineMapFragment;
	public TextView			fromNameView, toNameView, infoTextView;
	public String			fromName, toName, reverseFromName, reverseToName, via, nearestLocationName, reverseNearestLocationName, lineColor, reverseLineColor, routePath, reverseVia;
	public Button			proceedBookView;
	/**
	 * The two selection indexes point into pickupPointsList, and -1 means nothing is chosen. After
	 * a tap that completes the pair, the start is always the lower index. The plain fields
	 * describe the direction on screen, and the reverse* fields describe the opposite direction
	 * until a swap exchanges them.
	 */
	public int selectedStartLoc = -1, selectedEndLoc = -1, routeId, routeLength, reverseRouteId, reverseRouteLength, numOfStops, reverseNumOfStops, nearestLocationId, reverseNearestLocationId;
	GoogleMap map;
	Marker pickupMarker, dropMarker;
	public RecyclerView pickupPointsView;
	public View pickupPointsParentView, proceedBookParentView, lineDetailsParent;
	public TextView pickupPointsTitleView;
	public ImageView swapView, favImage;
	public NestedScrollView scrollView	;
	/**
	 * Null until the first route-details reply arrives, and replaced on each reload. Each method
	 * that reads it checks for null or runs only after a selection has been made from the list.
	 */
	public List<LocationDTO> pickupPointsList;
	public PickupPointsAdapter pickupPointsAdapter;
	LinearLayoutManager pickupLayoutManager;
	/**
	 * Filled by the adapter, in setData and while binding, and read only by openLocatePickupPoint
	 * to describe the chosen ends.
	 */
	LocationDTO				selectedPickupPoint, selectedDropPoint;
	MenuItem menuItem;
	boolean isFavorite, isReverseFavorite;
	String searchLocationName;
	Gson gson;

	/**
	 * Builds a back stack of three screens: the exploration list, this details screen and the
	 * slots screen, which is on top. The details intent carries the current static selectedLine as
	 * JSON, so it reads whatever an earlier details screen last stored there. The route id passed
	 * in goes only to the slots screen.
	 */
	public static TaskStackBuilder getRouteExplorationStackBuilder(Context context, int routeId) {
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		Gson gson = new Gson();
		Intent explorationIntent = new Intent(context, RouteExplorationActivity.class);
		explorationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Intent detailsIntent = new Intent(context, RouteExplorationDetailsActivity.class);
		detailsIntent.putExtra(KEY_LINE_DATA, gson.toJson(selectedLine));
		detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		stackBuilder.addNextIntentWithParentStack(explorationIntent);
		stackBuilder.addNextIntent(detailsIntent);
		stackBuilder.addNextIntent(SlotsActivity
						.getActivityIntent(context, "Booking_Flow_Type_Rebook", "Explore_Lane_Details_Via_Login", true)
						.putExtra("Route_Id", routeId)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		return stackBuilder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_exploration_details);
		initToolbar(getString(R.string.title_select_stops));
		// Guests get no toolbar and see a separate back control instead, and the helper setup is
		// skipped for them.
		if (!User.getInstance(this).isLoggedIn()) {
			View tb = getToolbar();
			if (getToolbar() != null) {
				tb.setVisibility(View.GONE);
			}
			findViewById(R.id.rxd_back).setVisibility(View.VISIBLE);
		} else {
			initHelper(this, "Explore_Route_Details");
		}
		fromNameView = (TextView) findViewById(R.id.sl_name_from);
		toNameView = (TextView) findViewById(R.id.sl_name_to);
		infoTextView = (TextView) findViewById(R.id.sl_point_info);
		pickupPointsView = (RecyclerView) findViewById(R.id.rxd_pickup_points);
		pickupPointsTitleView = (TextView) findViewById(R.id.rxd_pickup_points_title);
		pickupPointsParentView = findViewById(R.id.rxd_pickup_points_parent);
		proceedBookView = (Button) findViewById(R.id.rxd_proceed_book);
		proceedBookParentView = findViewById(R.id.rxd_proceed_book_parent);
		proceedBookParentView = findViewById(R.id.rxd_proceed_book_parent);
		scrollView = (NestedScrollView) findViewById(R.id.rxd_scroll_view);
		swapView = (ImageView) findViewById(R.id.rxd_swap);
		lineDetailsParent = findViewById(R.id.sl_parent);
		swapView.setColorFilter(Color.WHITE);

		// Reversing clears every marker and the polyline, drops the selection, exchanges the
		// forward and reverse fields and then reloads. The swap must come before getRouteDetails,
		// because the request reads routeId. The header fades out over 200 ms, prepareView updates
		// its text while it is invisible, and it fades back in.
		swapView.setOnClickListener(v -> {
			if (map != null) {
				map.clear();
			}
			selectedStartLoc = -1;
			selectedEndLoc = -1;
			swapLineDetails();
			getRouteDetails();
			AnimationUtils.rotateSwapButton(v);
			lineDetailsParent.animate()
						.alpha(0.0f)
						.setDuration(200l)
						.setListener(new AnimationEndListener() {
							@Override
							public void onAnimEnd(Animator animation) {
								prepareView();
								lineDetailsParent.animate().alpha(1.0f).setDuration(200l);
							}
						});
			logButtonPressedEvent("Reverse");
		});

		// While a finger is on the map, the enclosing scroll view is told not to intercept
		// touches, so drags pan the map instead of scrolling the page.
		lineMapFragment = (ScrollableMapFragment) getSupportFragmentManager().findFragmentById(R.id.rxd_map);
		lineMapFragment.setListener(new ScrollableMapFragment.OnTouchListener() {
			@Override
			public void onTouch() {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
		});

		String lineDataJson = getIntent().getStringExtra(KEY_LINE_DATA);

		if (getIntent().hasExtra(KEY_SELECTED_SEARCH_LOCATION_NAME))
			searchLocationName = getIntent().getStringExtra(KEY_SELECTED_SEARCH_LOCATION_NAME);

		if (lineDataJson == null) {
			finish();
		}
		// Gson turns a null JSON string into null, which the check below treats as an error, as it
		// does a route id of zero or less.
		gson = new Gson();
		selectedLine  = gson.fromJson(lineDataJson, LineDTO.class);

		if (selectedLine == null || selectedLine.routeId <= 0) {
			Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
			finish();
		}

		if (selectedLine != null) {
			selectedStartLoc = selectedLine.startPosition;
			selectedEndLoc = selectedLine.endPosition;
			routeId = selectedLine.routeId;
			lineColor = selectedLine.color;
			fromName = selectedLine.fromName;
			toName = selectedLine.toName;
			via = selectedLine.via;
			numOfStops = selectedLine.numOfStops;
			routeLength = selectedLine.routeLengthInKm;
			nearestLocationId = selectedLine.nearestPickupPointId;
			nearestLocationName = selectedLine.nearestPickupPointName;
			isFavorite = selectedLine.isRouteFavorite;

			reverseRouteId = selectedLine.reverseRouteId;
			reverseLineColor = selectedLine.reverseColor;
			reverseFromName = selectedLine.reverseFromName;
			reverseToName = selectedLine.reverseToName;
			reverseVia = selectedLine.reverseVia;
			reverseNumOfStops = selectedLine.reverseNumOfStops;
			reverseRouteLength = selectedLine.reverseRouteLengthInKm;
			reverseNearestLocationId = selectedLine.reverseNearestPickupPointId;
			reverseNearestLocationName = selectedLine.reverseNearestPickupPointName;
			isReverseFavorite = selectedLine.isReverseRouteFavorite;
		}

		// With no reverse route, the swap control stays hidden. onResetClick shows it again only
		// when reverseRouteId is positive.
		if (reverseRouteId <= 0)
			swapView.setVisibility(View.GONE);

		pickupLayoutManager = new LinearLayoutManager(this);
		// Auto-measure, together with disabled nested scrolling, lets the list size to its content
		// inside the NestedScrollView, so the outer view does all the scrolling.
		pickupLayoutManager.setAutoMeasureEnabled(true);

		// The adapter starts with no items and shows none until getRouteDetails supplies them. The
		// search location name is used as the label text for the row whose id matches
		// nearestLocationId.
		pickupPointsAdapter = new PickupPointsAdapter(this, null, searchLocationName, nearestLocationId, new PointSelectedListener() {
			@Override
			public void onPickupPointSelected(LocationDTO point, int position) {
				// Once both ends are set, further taps do nothing until onResetClick clears them,
				// and tapping the current start again is ignored.
				if (selectedStartLoc > -1 && selectedEndLoc > -1)
					return;
				if (selectedStartLoc > -1 && position == selectedStartLoc)
					return;

				// The second tap decides the order. With the start at 5, tapping 2 makes 2 the
				// start and 5 the end, and moves the pickup marker to stop 2. Tapping 7 instead
				// just makes 7 the end. Either way a drop marker is added at the end stop.
				if (selectedStartLoc > -1) {
					if (position < selectedStartLoc) {
						selectedEndLoc = selectedStartLoc;
						selectedStartLoc = position;
						if (pickupMarker != null) {
							pickupMarker.setPosition(new LatLng(pickupPointsList.get(selectedStartLoc).lat,
									pickupPointsList.get(selectedStartLoc).lng));
							pickupMarker.setTitle(pickupPointsList.get(selectedStartLoc).name);
						}
					} else {
						selectedEndLoc = position;
					}

					if (map != null)
						dropMarker = map.addMarker(new MarkerOptions().position(new LatLng(pickupPointsList.get(selectedEndLoc).lat,
								pickupPointsList.get(selectedEndLoc).lng))
															.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_drop_location))
															.title(pickupPointsList.get(selectedEndLoc).name));

				} else {
					selectedStartLoc = position;

					// getChildAt takes a child index, and it only matches the adapter position
					// while every row is laid out from the first. A null view simply skips the
					// scroll.
					View itemView = pickupPointsView.getChildAt(position);
					if (itemView != null) {
						scrollView.smoothScrollTo(0, itemView.getTop() + itemView.getHeight());
					}

					if (map != null)
						pickupMarker = map.addMarker(new MarkerOptions().position(new LatLng(pickupPointsList.get(selectedStartLoc).lat,
								pickupPointsList.get(selectedStartLoc).lng))
															.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pickup_location))
															.title(pickupPointsList.get(selectedStartLoc).name));
				}
				// With a complete pair, the proceed bar opens and the pair is sent to the server
				// as the preferred route. Swapping is hidden so that the pair cannot be carried
				// over to the other direction.
				if (selectedStartLoc > -1 && selectedEndLoc > -1) {
					expandProceedBar(position);

					savePreferredRoute(
							routeId,
							pickupPointsList.get(selectedStartLoc).id,
							pickupPointsList.get(selectedEndLoc).id,
							pickupPointsList.get(selectedStartLoc).name,
							pickupPointsList.get(selectedEndLoc).name
					);
					swapView.setVisibility(View.GONE);
				}
				// The tapped position becomes the adapter's expanded row, so the landmarks of the
				// stop just chosen open.
				pickupPointsAdapter.setData(pickupPointsList, selectedStartLoc, selectedEndLoc, nearestLocationId, position);
			}

			@Override
			public void onLandmarksContainerClick(int position, boolean isExpanding) {
				View itemView = pickupPointsView.getChildAt(position);
				if (itemView != null)
					scrollView.smoothScrollTo(0, itemView.getTop() + itemView.getHeight());
				else
					pickupPointsView.smoothScrollToPosition(position);
			}
		});

		pickupPointsView.setLayoutManager(pickupLayoutManager);
		pickupPointsView.setNestedScrollingEnabled(false);
		pickupPointsView.setAdapter(pickupPointsAdapter);

		// The map arrives asynchronously through onMapReady, which may fire before or after the
		// route-details reply.
		lineMapFragment.getMapAsync(this);

		// The selection positions come from the intent's line data, so a restored pair is shown
		// again once the stops load.
		proceedBookView.setText("Proceed to Ride");

		prepareView();
		getRouteDetails();
	}

	/**
	 * True once any details screen has loaded a line, because the field is static. Nothing in this
	 * class sets it back to null.
	 */
	public static boolean isFromRouteExploration() {
		return selectedLine != null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The favourite control exists only for logged-in users. Its image is installed as the
		// item's action view, which takes taps itself, so it gets its own listener that calls
		// toggleFavourite.
		if (User.getInstance(this).isLoggedIn()) {
			setMenuItem(R.menu.menu_route_exploration_details);
			MenuItem favItem = menu.findItem(R.id.action_fav);
			menuItem = favItem;
			favImage = (ImageView) getLayoutInflater().inflate(R.layout.menu_item_image, null);
			MenuItemCompat.setActionView(favItem, favImage);
			favImage.setOnClickListener(v -> toggleFavourite());
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.action_fav) {
			toggleFavourite();

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// Logged each time the screen becomes visible, not only on first creation.
			HashMap<String, Object> json = new HashMap<>();
			json.put("Screen_Title", "Explore_Lane_Details");
			AnalyticsLogger.getInstance(this).track("Screen_Open", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the selection completely. Both markers are removed, the proceed bar collapses,
	 * swapping returns if a reverse route exists, and every row redraws with no expanded landmarks
	 * because -1 is passed.
	 */
	public void onResetClick(View view) {
		if (map != null) {
			if (pickupMarker != null)
				pickupMarker.remove();
			if (dropMarker != null)
				dropMarker.remove();
		}
		selectedStartLoc = -1;
		selectedEndLoc = -1;
		AnimationUtils.collapse(proceedBookParentView);
		if (reverseRouteId > 0)
			swapView.setVisibility(View.VISIBLE);
		pickupPointsAdapter.setData(pickupPointsList, selectedStartLoc, selectedEndLoc, nearestLocationId, -1);
		logButtonPressedEvent("Reset");
	}

	/**
	 * The proceed bar only opens once both ends are chosen. Called with either at -1, the get
	 * calls below throw. The positions and the current direction's fields are written back into
	 * the static line so a rebuilt stack restores them.
	 */
	public void onProceedClick(View view) {
		selectedLine.startPosition = selectedStartLoc;
		selectedLine.endPosition = selectedEndLoc;
		selectedLine.routeId = routeId;
		selectedLine.color = lineColor;
		selectedLine.fromName = fromName;
		selectedLine.toName = toName;
		selectedLine.via = via;
		selectedLine.numOfStops = numOfStops;
		selectedLine.routeLengthInKm = routeLength;
		selectedLine.nearestPickupPointId = nearestLocationId;
		selectedLine.nearestPickupPointName = nearestLocationName;
		selectedLine.isRouteFavorite = isFavorite;
		selectedLine.reverseRouteId = reverseRouteId;
		selectedLine.reverseColor = reverseLineColor;
		selectedLine.reverseFromName = reverseFromName;
		selectedLine.reverseToName = reverseToName;
		selectedLine.reverseVia = reverseVia;
		selectedLine.reverseNumOfStops = reverseNumOfStops;
		selectedLine.reverseRouteLengthInKm = reverseRouteLength;
		selectedLine.reverseNearestPickupPointId = reverseNearestLocationId;
		selectedLine.reverseNearestPickupPointName = reverseNearestLocationName;
		selectedLine.isReverseRouteFavorite = isReverseFavorite;
		LocationDTO pickupLocation = pickupPointsList.get(selectedStartLoc);
		LocationDTO dropLocation = pickupPointsList.get(selectedEndLoc);

		// Stores the chosen pickup and drop names and coordinates in the shared booking state and
		// persists it before the slots screen opens, which then reads the same route id.
		BookingState
				.getInstance(this)
				.setFromName(pickupLocation.getDisplayName()).setFromLat(pickupLocation.lat).setFromLong(pickupLocation.lng)
				.setToName(dropLocation.getDisplayName()).setToLat(dropLocation.lat).setToLong(dropLocation.lng)
				.setCrashlyticKeys();
		BookingState.update(this);
		// The source label differs for guests, and the login flag is passed along as the last
		// argument.
		startActivity(SlotsActivity
						.getActivityIntent(
								this,
								"Booking_Flow_Type_Rebook",
								(User.getInstance(this).isLoggedIn()) ? "Explore_Lane_Details" : "Explore_Lane_Details_Guest",
								User.getInstance(this).isLoggedIn()
						)
						.putExtra("Route_Id", selectedLine
								.routeId)
		);
		overridePendingTransition(R.anim.open_next, R.anim.close_current);
		try {
			HashMap<String, Object> json = new HashMap<>();
			json.put("Route_ID", selectedLine.routeId);
			json.put("Pickup_ID", pickupLocation.id);
			json.put("Drop_ID", dropLocation.id);
			json.put("Pickup_Lat", pickupLocation.lat);
			json.put("Pickup_Lng", pickupLocation.lng);
			json.put("Drop_Lat", dropLocation.lat);
			json.put("Drop_Lng", dropLocation.lng);
			json.put("Pickup_Name", pickupLocation.getDisplayName());
			json.put("Drop_Name", dropLocation.getDisplayName());
			json.put("Is_Logged", User.getInstance(this).isLoggedIn());
			AnalyticsLogger.getInstance(this).track("Proceed_To_Book", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;

		// A custom raw style is applied only when the app config asks for the dark map. A parse
		// failure or a missing resource is logged and the default style is kept.
		if (AppConfig.getInstance().isBlackStyleMap()) {
			try {
				boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
				if (!success) {
					Log.e("RouteExplorationDetails", "Style parsing failed.");
				}
			} catch (Resources.NotFoundException e) {
				Log.e("RouteExplorationDetails", "Can't find style.", e);
			}
		}

		UiSettings settings = map.getUiSettings();
		// The my-location dot is turned on only if fine location is already granted, and no
		// permission is requested here. The built-in locate button stays hidden either way.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			map.setMyLocationEnabled(true);
		settings.setMyLocationButtonEnabled(false);
		settings.setCompassEnabled(true);
		settings.setIndoorLevelPickerEnabled(false);
		settings.setZoomGesturesEnabled(true);
		settings.setScrollGesturesEnabled(true);
		settings.setTiltGesturesEnabled(false);
		settings.setRotateGesturesEnabled(true);

		// A fixed starting camera at zoom 14, used until the stops are known. adjustMapView later
		// frames the real stops.
		LatLng latLng = new LatLng(28.667919, 77.228283);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
		drawRoute();
		drawPickupPoints();

		// Framing waits for the map to finish loading, because bounds-based camera updates need a
		// map with a size.
		googleMap.setOnMapLoadedCallback(() -> adjustMapView());
	}

	/**
	 * Adds a generic marker for each stop. The pickup and drop markers from a selection are added
	 * separately on top of these.
	 */
	private void drawPickupPoints() {
		if (map == null || pickupPointsList == null)
			return;
		for (LocationDTO lp : pickupPointsList) {
			map.addMarker(new MarkerOptions().position(new LatLng(lp.lat, lp.lng))
												.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location))
												.title(lp.name));
		}
	}

	/**
	 * Decodes the route path as an encoded polyline and draws it 20 pixels wide in the line color.
	 * When Utils.belowK() is true, the path is drawn only if its point count is within the
	 * configured limit. With a limit of 500, a 600-point path is skipped.
	 */
	private void drawRoute() {
		if (map == null || routePath == null)
			return;
		boolean disableCustomMaps = Utils.belowK();
		List<LatLng> points = PolyUtil.decode(routePath);
		if (points != null && (!disableCustomMaps || points.size() <= AppConfig.getInstance().getMapsRoutePointLimit())) {
			map.addPolyline(new PolylineOptions().addAll(points)
													 .width(20)
													 .color(Color.parseColor(getLineColor())));
		}
	}

	/**
	 * Sends the chosen pair to the server as the preferred route. Failures are ignored, and
	 * success only logs an analytics event. The reply does not change the screen.
	 */
	private void savePreferredRoute(final int routeId, final long fromLocationId, final long toLocationId, final String fromName, final String toName) {
		routeService = HttpServiceGenerator.generateReactive(this, RouteService.class);
		RequestPreferredRoute request = new RequestPreferredRoute();
		request.routeId = routeId;
		request.fromLocationId = fromLocationId;
		request.toLocationId = toLocationId;
		routeService
		.savePreferredRoute(request)
		.compose(RxUtils.getNetworkSchedulers())
		.subscribe(new ApiSubscriber() {
			@Override
			public void onFailure(ErrorData error) {
			}

			@Override
			public void onSuccess(Object response, String message) {
				try {
					HashMap<String, Object> json = new HashMap<>();
					json.put("Pickup_Point_Id", fromLocationId);
					json.put("Drop_Point_Id", toLocationId);
					json.put("Route_Id", routeId);
					json.put("Pickuppoint_Selected", fromName);
					json.put("Droppoint_Selected", toName);
					AnalyticsLogger.getInstance(RouteExplorationDetailsActivity.this).track("Preferred_Route_Found", json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Opens the proceed bar and then scrolls the chosen row into view. If AnimationUtils returns
	 * an animation, the scroll runs when it ends. Otherwise the bar expands at once and the scroll
	 * runs after 300 ms.
	 */
	void expandProceedBar(final int selectedPosition) {
		Animation animation = AnimationUtils.expand(proceedBookParentView, 200, false);
		if (animation != null) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation p1) {
					View itemView = pickupPointsView.getChildAt(selectedPosition);
					if (itemView != null) {
						scrollView.smoothScrollTo(0, itemView.getTop() + itemView.getHeight());
					}
				}

				@Override
				public void onAnimationRepeat(Animation p1) {
				}

				@Override
				public void onAnimationStart(Animation p1) {
				}
			});
			proceedBookParentView.startAnimation(animation);
		} else {
			AnimationUtils.expand(proceedBookParentView);

			new Handler().postDelayed(() -> {
				View itemView = pickupPointsView.getChildAt(selectedPosition);
				scrollView.smoothScrollTo(0, itemView.getTop() + itemView.getHeight());
			}, 300);
		}
	}

	/**
	 * Fits the camera to all loaded stops with 100 pixels of padding. It does nothing until the
	 * map and a non-empty stop list both exist.
	 */
	public void adjustMapView() {
		if (map != null && pickupPointsList != null && pickupPointsList.size() > 0) {
			int pickupZoomPadding = 100;
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (LocationDTO mapItem : pickupPointsList) {
				builder.include(new LatLng(mapItem.lat, mapItem.lng));
			}
			LatLngBounds bounds = builder.build();
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, pickupZoomPadding);
			map.animateCamera(cu);
		}
	}

	/**
	 * Asks the server to unmark the route if it is currently a favourite, and to mark it
	 * otherwise. isFavorite flips only on success. The sticky event then carries both route ids
	 * and both flags, so a screen registered later still receives the latest state.
	 */
	void toggleFavourite() {
		Log.d("RouteExplorationDetails", "onFavorite click");
		displayLoader(true);
		routeService = HttpServiceGenerator.generateReactive(this, RouteService.class);
		getCompositeSubscriptions().add((isFavorite ? routeService.unMarkFavoriteRoute(routeId) : routeService.markFavoriteRoute(routeId))
				.compose(RxUtils.getNetworkSchedulers())
										.subscribe(new ApiSubscriber() {
											@Override
											public void onSuccess(Object o, String message) {
												isFavorite = !isFavorite;
												updateFavouriteIcon(true);
												displayLoader(false);
												EventBus.getDefault().postSticky(new EventRouteFavouriteStatusUpdate(routeId,
														reverseRouteId,
														isFavorite,
														isReverseFavorite));
												try {
													HashMap<String, Object> json = new HashMap<>();
													json.put("Route_Id", routeId);
													json.put("Status", (isFavorite) ? "Favourite" : "Unfavourite");
													AnalyticsLogger.getInstance(RouteExplorationDetailsActivity.this).track("Route_Favourite", json);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											@Override
											public void onFailure(ErrorData error) {
												Notify.with(RouteExplorationDetailsActivity.this).message(error.getMessage()).show();
												displayLoader(false);
											}
										}));

	}

	public void onBackClick(View view) {
		onBackPressed();
	}

	public void onMapRecenterClick(View view) {
		adjustMapView();
	}

	/**
	 * Loads the stops, path and favourite flag for the current routeId. The subscription goes into
	 * the activity's composite subscriptions. On failure a retry layout appears, and its action
	 * calls this method again.
	 */
	public void getRouteDetails() {
		final RouteExplorationDetailsActivity acitivty = this;
		displayLoader(true);
		hideRetryLayout();
		getCompositeSubscriptions().add(getRouteService().getLocationsForLine(routeId)
			.compose(RxUtils.getNetworkSchedulers())
			.subscribe(new ApiSubscriber<LineDTO>() {
				@Override
				public void onFailure(ErrorData error) {
					displayLoader(false);
					showRetryLayout(ErrorMessages.getFrom(error.getT()), v -> retryRouteDetails(v));
				}

				@Override
				public void onSuccess(LineDTO lineDTO, String message) {
					displayLoader(false);
					// The new list replaces the old one, and setData keeps the current selection,
					// so the positions must still fit the new list.
					pickupPointsList = lineDTO.pickupPoints;
					pickupPointsAdapter.setData(pickupPointsList, selectedStartLoc, selectedEndLoc, nearestLocationId, -1);
					pickupPointsParentView.setVisibility(View.VISIBLE);
					routePath = lineDTO.routePoints;
					isFavorite = lineDTO.isRouteFavorite;
					// These return early while the map is not ready yet. In that case onMapReady
					// draws from the same fields once it fires.
					drawRoute();
					drawPickupPoints();
					adjustMapView();
					updateFavouriteIcon(false);
					if (selectedStartLoc != -1 && selectedEndLoc != -1) {
						expandProceedBar(selectedEndLoc);
					}
					try {
						HashMap<String, Object> json = new HashMap<>();
						boolean reverseRouteAvailable = false;
						// This reads the static line, which only onProceedClick updates, not the
						// swapped fields, so after a swap it can still report the earlier route.
						if (selectedLine.reverseRouteId > 0) {
							reverseRouteAvailable = true;
						}
						json.put("Reverse_Route_Available", reverseRouteAvailable);
						json.put("Route_ID", selectedLine.routeId);
						AnalyticsLogger.getInstance(acitivty).track("Lane_Details_Fetched", json);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				private void retryRouteDetails(View v) {
					getRouteDetails();
				}
			}));
	}

	/**
	 * Exchanges every forward field with its reverse counterpart through temporaries, so calling
	 * it twice restores the original direction. Stop indexes and the loaded stop list are not part
	 * of the swap.
	 */
	public void swapLineDetails() {
		int rrId = reverseRouteId, rrl = reverseRouteLength, rns = reverseNumOfStops, rnli = reverseNearestLocationId;
		String rfn = reverseFromName, rtn = reverseToName, rv = reverseVia, rlc = reverseLineColor, rnln = reverseNearestLocationName;
		boolean isRf = isReverseFavorite;
		reverseRouteId = routeId;
		reverseRouteLength = routeLength;
		reverseNumOfStops = numOfStops;
		reverseNearestLocationId = nearestLocationId;
		reverseFromName = fromName;
		reverseToName = toName;
		reverseVia = via;
		reverseLineColor = lineColor;
		reverseNearestLocationName = nearestLocationName;
		isReverseFavorite = isFavorite;

		routeId = rrId;
		routeLength = rrl;
		numOfStops = rns;
		nearestLocationId = rnli;
		fromName = rfn;
		toName = rtn;
		via = rv;
		lineColor = rlc;
		nearestLocationName = rnln;
		isFavorite = isRf;
	}

	/**
	 * Fills the header from the current direction's fields. It has to run after swapLineDetails to
	 * show the reversed names.
	 */
	public void prepareView() {
		fromNameView.setText(fromName);
		toNameView.setText(toName);
		infoTextView.setText(app.quarato.in.v2.utils.Utils.getRouteExpInfoText(via, numOfStops, routeLength));
	}

	/**
	 * Sets the menu title from isFavorite. With animation, the heart grows from 0.6 to 1.2 and
	 * then settles to 1 in two 150 ms steps with an overshoot. A new favourite shows the filled
	 * icon at once, and an unmarked one gets the empty icon when the first step starts.
	 */
	void updateFavouriteIcon(boolean updateMenuTitle) {
		if (User.getInstance(this).isLoggedIn()) {
			if (menuItem != null) {
				menuItem.setTitle((isFavorite) ? R.string.unmark_route_fav : R.string.mark_route_fav);
				if (updateMenuTitle) {
					AnimatorSet animatorSet = new AnimatorSet();
					ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(favImage, "scaleX", 0.6f, 1.2f);
					ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(favImage, "scaleY", 0.6f, 1.2f);
					ObjectAnimator bounceAnimXReverse = ObjectAnimator.ofFloat(favImage, "scaleX", 1.2f, 1f);
					ObjectAnimator bounceAnimYReverse = ObjectAnimator.ofFloat(favImage, "scaleY", 1.2f, 1f);
					bounceAnimX.setDuration(150);
					bounceAnimY.setDuration(150);
					bounceAnimXReverse.setDuration(150);
					bounceAnimYReverse.setDuration(150);
					bounceAnimX.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
						if (!isFavorite)
							favImage.setImageResource(R.drawable.ic_fav_route);
						}
					});
					animatorSet.play(bounceAnimX).with(bounceAnimY);
					animatorSet.play(bounceAnimXReverse).with(bounceAnimYReverse).after(bounceAnimX);
					animatorSet.setInterpolator(new OvershootInterpolator(3));
					animatorSet.start();
					if (isFavorite)
						favImage.setImageResource(R.drawable.ic_fav_route_selected);
				} else
					favImage.setImageResource((isFavorite) ? R.drawable.ic_fav_route_selected : R.drawable.ic_fav_route);
			}
		}
	}

	/**
	 * Falls back to a grey default and stores it, so the polyline and every adapter row parse a
	 * valid color.
	 */
	public String getLineColor() {
		if (lineColor == null)
			lineColor = "#b1b1b1";
		return lineColor;
	}

	/**
	 * Builds a new reactive RouteService on each call, and getRouteDetails uses it for the stop
	 * request.
	 */
	public RouteService getRouteService() {
		routeService = HttpServiceGeneratorKt.generate(this, "reactive", RouteService.class, 60L);
		return routeService;
	}

	public void logButtonPressedEvent(final String title) {
		try {
			HashMap<String, Object> json = new HashMap<>();
			json.put("Button_Name", title);
			AnalyticsLogger.getInstance(this).track("Button_Pressed", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the stops as a vertical timeline, with a dot and connectors above and below each stop.
	 * Colors depend on the selection: the line color for stops inside or after the chosen range,
	 * and the grey divider for stops outside it. The activity's listener receives taps and
	 * landmark expand and collapse events.
	 */
	public class PickupPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Positions mirror the activity's selection after setData has put them in order.
		 * expandedPosition names the one row whose landmarks should be open, and -1 opens none.
		 */
		int selectedStartPosition = -1, selectedEndPosition = -1, dividerColor, expandedPosition;
		PointSelectedListener listener;
		List items;
		Context context;
		int nearestLocationId;
		String nearestFromText;

		public PickupPointsAdapter(
				Context context,
				List<LocationDTO> items,
				String nearestFromText,
				int nearestLocationId,
				PointSelectedListener listener) {
			dividerColor = Color.parseColor("#cccccc");
			expandedPosition = -1;
			this.context = context;
			this.items = items;
			this.listener = listener;
			this.nearestFromText = nearestFromText;
			this.nearestLocationId = nearestLocationId;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, final int viewType) {
			View v = LayoutInflater
							 .from(p1.getContext())
							 .inflate(R.layout.list_item_line_pickup_point, p1, false);
			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder p1, final int p2) {
			ViewHolder vh = (ViewHolder) p1;
			// Each row is bound from scratch, because recycled views keep the last row's state.
			// That is why the typeface and label visibility are reset first.
			final LocationDTO lp = (LocationDTO) items.get(p2);
			int id = -1;
			id = lp.id;
			List<Landmarks> landmarksList = lp.landmarksList;
			List imageLandmarksList = lp.imageLandmarksList;
			vh.nameView.setText(lp.name);
			final int lineColor = Color.parseColor(getLineColor());
			vh.nameView.setTypeface(null, Typeface.NORMAL);

			// The nearest-stop label appears only when a search location name was given and this
			// stop's id matches. A selection label set below replaces it on the chosen rows.
			if (!TextUtils.isEmpty(nearestFromText) && lp.id == nearestLocationId) {
				vh.selectedTextView.setText(getResources().getString(R.string.nearest_from_text, nearestFromText));
				vh.selectedTextView.setVisibility(View.VISIBLE);
			} else {
				vh.selectedTextView.setVisibility(View.GONE);
			}

			// With both ends chosen, rows from start to end take the line color. For a start of 2
			// and an end of 5, row 2 gets a filled primary dot, row 5 a filled tertiary dot, rows
			// 3 and 4 hollow dots in the line color, and every other row grey.
			if (selectedStartPosition > -1 && selectedEndPosition > -1) {
				if (p2 >= selectedStartPosition && p2 <= selectedEndPosition) {
					if (p2 == selectedStartPosition) {
						vh.ovalView.setImageResource(R.drawable.ic_oval);
						vh.nameView.setTypeface(null, Typeface.BOLD);
						vh.ovalView.setColorFilter(ContextCompat.getColor(context, R.color.app_primary));
						vh.connectorTop.setBackgroundColor(dividerColor);
						vh.connectorBottom.setBackgroundColor(lineColor);
						vh.selectedTextView.setText(getResources().getString(R.string.route_exp_selected_pp));
						vh.selectedTextView.setVisibility(View.VISIBLE);
						// The locate action appears only on a chosen end that has both text and
						// image landmarks.
						if (landmarksList != null && landmarksList.size() > 0
								&& imageLandmarksList != null && imageLandmarksList.size() > 0) {
							vh.locateLayout.setVisibility(View.VISIBLE);
						}
						if (lp.landmarksList != null && lp.landmarksList.size() > 0) {
							vh.landmarksParent.setVisibility(View.VISIBLE);
							addLandmarks(vh, lp.landmarksList);
							// The start row opens its landmarks only if it is the expanded row,
							// and closes them if they are still showing from an earlier bind.
							if (expandedPosition == selectedStartPosition) {
								animateLandmarksList(vh, true, p2);
							} else if (vh.landmarksList.getVisibility() == View.VISIBLE) {
								animateLandmarksList(vh, false, p2);
							}
						}
					} else if (p2 == selectedEndPosition) {
						vh.ovalView.setImageResource(R.drawable.ic_oval);
						vh.nameView.setTypeface(null, Typeface.BOLD);
						vh.ovalView.setColorFilter(ContextCompat.getColor(context, R.color.app_tertiary));
						vh.connectorTop.setBackgroundColor(lineColor);
						vh.connectorBottom.setBackgroundColor(dividerColor);
						vh.selectedTextView.setText(getResources().getString(R.string.route_exp_selected_dp));
						vh.selectedTextView.setVisibility(View.VISIBLE);
						if (landmarksList != null && landmarksList.size() > 0
								&& imageLandmarksList != null && imageLandmarksList.size() > 0) {
							vh.locateLayout.setVisibility(View.VISIBLE);
						}
						if (lp.landmarksList != null && lp.landmarksList.size() > 0) {
							vh.landmarksParent.setVisibility(View.VISIBLE);
							addLandmarks(vh, lp.landmarksList);
							animateLandmarksList(vh, (expandedPosition == selectedEndPosition), p2);
						}
					} else {
						vh.connectorTop.setBackgroundColor(lineColor);
						vh.connectorBottom.setBackgroundColor(lineColor);
						vh.ovalView.setImageResource(R.drawable.ic_oval_holo);
						vh.ovalView.setColorFilter(lineColor);
					}
				} else {
					vh.connectorTop.setBackgroundColor(dividerColor);
					vh.connectorBottom.setBackgroundColor(dividerColor);
					vh.ovalView.setImageResource(R.drawable.ic_oval_holo);
					vh.ovalView.setColorFilter(dividerColor);
				}
			} else if (selectedStartPosition > -1) {
				if (p2 == selectedStartPosition) {
					vh.ovalView.setImageResource(R.drawable.ic_oval);
					vh.ovalView.setColorFilter(ContextCompat.getColor(context, R.color.app_primary));
					vh.connectorTop.setBackgroundColor(dividerColor);
					vh.connectorBottom.setBackgroundColor(lineColor);
					if (lp.landmarksList != null && lp.landmarksList.size() > 0) {
						vh.landmarksParent.setVisibility(View.VISIBLE);
						addLandmarks(vh, lp.landmarksList);
						animateLandmarksList(vh, true, p2);
					}
				}
				else if (p2 < selectedStartPosition) {
					vh.ovalView.setColorFilter(dividerColor);
					vh.connectorTop.setBackgroundColor(dividerColor);
					vh.connectorBottom.setBackgroundColor(dividerColor);
				} else if (p2 > selectedStartPosition) {
					selectedPickupPoint = (LocationDTO) items.get(p2);
					vh.ovalView.setColorFilter(lineColor);
					vh.connectorTop.setBackgroundColor(lineColor);
					vh.connectorBottom.setBackgroundColor(lineColor);
				}
			} else {
				vh.ovalView.setImageResource(R.drawable.ic_oval_holo);
				vh.ovalView.setColorFilter(lineColor);
				vh.connectorTop.setBackgroundColor(lineColor);
				vh.connectorBottom.setBackgroundColor(lineColor);
				vh.landmarksParent.setVisibility(View.GONE);
			}
			// The first row has no top connector and the last row no bottom connector, so the
			// timeline begins and ends at a dot.
			vh.connectorTop.setVisibility((p2 == 0) ? View.GONE : View.VISIBLE);
			vh.connectorBottom.setVisibility((p2 == getItemCount() - 1) ? View.GONE : View.VISIBLE);
			vh.container.setOnClickListener(v -> {
				listener.onPickupPointSelected(lp, p2);
			});
			vh.landmarksParent.setOnClickListener(v -> {
				// Tapping the landmark header toggles the list based on whether it is currently
				// shown.
				boolean expand = (vh.landmarksList.getVisibility() == View.GONE) ? true : false;
				animateLandmarksList(vh, expand, p2);
			});
			vh.locateLayout.setOnClickListener(v -> openLocatePickupPoint(landmarksList, imageLandmarksList));
		}

		@Override
		public int getItemCount() {
			return (items != null) ? items.size() : 0;
		}

		/**
		 * Caches the row's sub-views. The whole row view is the tap target that selects a stop.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public View container;
			View connectorTop, connectorBottom, landmarksParent;
			TextView nameView, selectedTextView, landmarksCountView;
			ImageView ovalView, landmarksIndicator;
			LinearLayout landmarksList;
			LinearLayout locateLayout;

			public ViewHolder(View itemView) {
				super(itemView);
				this.container = itemView;
				nameView = (TextView) itemView.findViewById(R.id.li_lpp_name);
				selectedTextView = (TextView) itemView.findViewById(R.id.li_lpp_selected_text);
				ovalView = (ImageView) itemView.findViewById(R.id.li_lpp_oval);
				connectorTop = itemView.findViewById(R.id.li_lpp_connector_top);
				connectorBottom = itemView.findViewById(R.id.li_lpp_connector_bottom);
				landmarksParent = itemView.findViewById(R.id.li_lpp_landmarks_parent);
				landmarksCountView = (TextView) itemView.findViewById(R.id.li_llp_landmarks_count);
				landmarksList = (LinearLayout) itemView.findViewById(R.id.li_llp_landmarks_list);
				locateLayout = (LinearLayout) itemView.findViewById(R.id.li_locate_layout);
				landmarksIndicator = (ImageView) itemView.findViewById(R.id.li_llp_landmarks_list_indicator);
			}
		}

		/**
		 * Clears the container before inflating one row per landmark, so rebinding a recycled view
		 * does not duplicate entries.
		 */
		private void addLandmarks(ViewHolder v, List<Landmarks> landmarksList) {
			v.landmarksCountView.setText(getString(R.string.landmark_count_text, landmarksList.size()));
			v.landmarksList.removeAllViews();
			for (Landmarks ln : landmarksList) {
				View lineView = LayoutInflater.from(context).inflate(R.layout.list_item_landmark, v.landmarksList, false);
				v.landmarksList.addView(lineView);
				TextView name = (TextView) lineView.findViewById(R.id.lil_landmark_name);
				name.setText(ln.locationName);
			}
		}

		/**
		 * Puts the pair in ascending order before storing it, and records the pickup and drop
		 * points when both ends are set. With a start of 6 and an end of 3, the adapter holds 3
		 * and 6, the pickup is stop 3 and the drop is stop 6. notifyDataSetChanged then rebinds
		 * every row.
		 */
		public void setData(List<LocationDTO> items, int selectedStartPosition, int selectedEndPosition, int nearestLocationId, int expandedPosition) {
			this.items = items;
			this.nearestLocationId = nearestLocationId;
			this.expandedPosition = expandedPosition;
			if (selectedStartPosition > -1 && selectedEndPosition > -1) {
				if (selectedStartPosition > selectedEndPosition) {
					this.selectedStartPosition = selectedEndPosition;
					this.selectedEndPosition = selectedStartPosition;
					selectedPickupPoint = items.get(selectedEndPosition);
					selectedDropPoint = items.get(this.selectedEndPosition);
				} else {
					this.selectedStartPosition = selectedStartPosition;
					this.selectedEndPosition = selectedEndPosition;
					selectedPickupPoint = items.get(selectedStartPosition);
					selectedDropPoint = items.get(this.selectedEndPosition);
				}
			} else {
				this.selectedStartPosition = selectedStartPosition;
				this.selectedEndPosition = selectedEndPosition;
			}
			notifyDataSetChanged();
		}

		/**
		 * Expands or collapses one row's landmark list and turns its arrow to match. The listener
		 * is told when the animation ends, or at once if AnimationUtils returns no animation, so
		 * the activity can scroll the row into view.
		 */
		private void animateLandmarksList(ViewHolder vh, boolean expand, final int position) {
			if (expand) {
				Animation expandAnimation = AnimationUtils.expand(vh.landmarksList, 200, false);
				if (expandAnimation != null) {
					expandAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation p1) {
							listener.onLandmarksContainerClick(position, true);
						}

						@Override
						public void onAnimationRepeat(Animation p1) {
						}

						@Override
						public void onAnimationStart(Animation p1) {
						}
					});

					vh.landmarksList.startAnimation(expandAnimation);
					AnimationUtils.rotateArrow(vh.landmarksIndicator, true);
				} else {
					AnimationUtils.expand(vh.landmarksList);
					AnimationUtils.rotateArrow(vh.landmarksIndicator, true);
					listener.onLandmarksContainerClick(position, true);
				}
			} else {
				Animation collapseAnimation = AnimationUtils.collapse(vh.landmarksList, 200, false);
				if (collapseAnimation != null) {
					collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation p1) {
							listener.onLandmarksContainerClick(position, false);
						}

						@Override
						public void onAnimationRepeat(Animation p1) {
						}

						@Override
						public void onAnimationStart(Animation p1) {
						}
					});
					vh.landmarksList.startAnimation(collapseAnimation);
					AnimationUtils.rotateArrow(vh.landmarksIndicator, false);
				} else {
					AnimationUtils.collapse(vh.landmarksList);
					AnimationUtils.rotateArrow(vh.landmarksIndicator, false);
					listener.onLandmarksContainerClick(position, false);
				}
			}
		}

		/**
		 * Opens the pickup-point locator with the chosen ends as JSON location details, plus the
		 * row's landmark lists and the current route id. An end that was never recorded is left
		 * out of the intent.
		 */
		void openLocatePickupPoint(List mLandmarkDataList, List mImageLandmarkDataList) {
			Intent intent = new Intent(RouteExplorationDetailsActivity.this, LocatePickUpPointActivity.class);
			intent.putExtra("key_intent_type", "key_explore_routes_intent");
			if (selectedPickupPoint != null) {
				pickupLocationDetails = new LocationDetailsModel(String.valueOf(selectedPickupPoint.id), selectedPickupPoint.getDisplayName(), selectedPickupPoint.lat, selectedPickupPoint.lng);
				intent.putExtra("pickup_location", gson.toJson(pickupLocationDetails));
			}
			if (selectedDropPoint != null) {
				dropLocationDetails = new LocationDetailsModel(String.valueOf(selectedDropPoint.id), selectedDropPoint.getDisplayName(), selectedDropPoint.lat, selectedDropPoint.lng);
				intent.putExtra("drop_location", gson.toJson(dropLocationDetails));
			}
			intent.putExtra("landmark_data", gson.toJson(mLandmarkDataList));
			intent.putExtra("image_landmark_data", gson.toJson(mImageLandmarkDataList));
			intent.putExtra("route_id", routeId);
			startActivity(intent);
			overridePendingTransition(R.anim.open_next, R.anim.close_current);
		}
	}

	/**
	 * Built by openLocatePickupPoint just before they are serialized into its intent.
	 */
	LocationDetailsModel pickupLocationDetails;
	LocationDetailsModel dropLocationDetails;

	/**
	 * Lets the adapter report stop taps and finished landmark animations, while the activity owns
	 * the selection and the scrolling.
	 */
	public interface PointSelectedListener {
		void onPickupPointSelected(LocationDTO point, int position);
		void onLandmarksContainerClick(int position, boolean expand);
	}
}
