/*
 * Shows a list of routes ("lines") with a map image and, for the default listing, a list of
 * trending locations. Every load goes through getData, which locks the search controls, calls the
 * route service and hands the response to LinesSubscriber; results come back through
 * prepareViewWithData. A location can be chosen by tapping a trending point, by a sticky EventBus
 * event from the search screen, or through intent extras, and clearing it reloads the default
 * listing. Trending locations and map images are kept in fields after the first load that delivers
 * them. Both inner adapters read selectedLocation while binding rows.
 */
package app.quarato.in.myapplication.exploration;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.SearchActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.events.EventRouteFavouriteStatusUpdate;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.booking.LocationDTO;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.models.routes.LineMapImagesDTO;
import app.quarato.in.v2.models.routes.RouteTrendingLocationsDTO;
import app.quarato.in.v2.models.routes.SearchLinesDTO;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RouteExplorationActivity extends BaseActivity {
    public static final String TAG = "RouteExp";
    // UI Variables
    ImageView mapView;
    /**
     * Lists the routes; filled by linesAdapter and sized by its own contents inside scrollView.
     */
    RecyclerView trendingRecycler;
    /**
     * Container for the trending section; shown only when prepareViewWithData is asked to show
     * trending points.
     */
    View trendingParent;
    TextView trendingTitle;
    RecyclerView linesRecycler;
    View linesParent;
    TextView linesTitle;
    /**
     * Not typed into: a tap opens SearchActivity, and it only displays the chosen location's name.
     */
    TextView searchInput;
    View clearSearchButton;
    View resultsParent;
    View noResultsView;
    /**
     * Outer scroller; the two lists have nested scrolling turned off, so the whole page scrolls as
     * one.
     */
    NestedScrollView scrollView;

    // API Variables
    RouteService routeService;

    // Data Variables
    LinesAdapter linesAdapter;
    TrendingPointsAdapter trendingAdapter;
    /**
     * Set from the first response that carries map images and never replaced, so later searches
     * keep the first map.
     */
    LineMapImagesDTO lineMapImages;
    /**
     * Raw list of trending locations, set once by prepareViewWithData; LinesSubscriber checks it
     * to skip refetching trending points.
     */
    List trendingLocations;
    /**
     * Emails found on the device for users who are not logged in; sent with every lines request as
     * a comma-joined string.
     */
    List<String> userEmails = Collections.emptyList();
    /**
     * Route id from the "lid" extra, or -1; SearchResultsSubscriber opens that line's details once
     * results arrive.
     */
    public int deeplinkLineId = -1;

    /**
     * Data Management State variables
     */
    LocationDTO selectedLocation;
    /**
     * Set by onShowRoutesClick so the next render scrolls down to the routes list instead of
     * staying at the top.
     */
    boolean routesShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_exploration);

        // A non-empty "title" extra overrides the default toolbar title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initToolbar(getIntent().getStringExtra("title").toString());
        } else {
            initToolbar(getString(R.string.title_explore_routes));
        }

        if (User.getInstance(this).isLoggedIn() && !TextUtils.isEmpty(User.getInstance(this).getUserId())) {
            initHelper(this, "Explore_Lane_Details");
        }

        mapView = findViewById(R.id.rx_map_view);
        trendingRecycler = findViewById(R.id.rx_trending_points);
        trendingParent = findViewById(R.id.rx_trending_points_parent);
        trendingTitle = findViewById(R.id.rx_trending_points_title);
        linesRecycler = findViewById(R.id.rx_lines);
        linesParent = findViewById(R.id.rx_lines_parent);
        linesTitle = findViewById(R.id.rx_lines_title);
        searchInput = findViewById(R.id.rx_search_input);
        clearSearchButton = findViewById(R.id.rx_clear_search_input);
        resultsParent = findViewById(R.id.rx_results_parent);
        noResultsView = findViewById(R.id.rx_no_results);
        scrollView = findViewById(R.id.rx_scroll_view);

        // A map tap opens the full map, but only after a load has delivered map images.
        mapView.setOnClickListener(v -> onMapClick());

        // Both adapters start with null data and report no rows until the first response arrives.
        linesAdapter = new LinesAdapter(this, null, (line, position) -> goToLineDetails(line, position));
        trendingAdapter = new TrendingPointsAdapter(this, null, (point, position) -> {
            // Storing the tapped point makes the lines adapter bind nearest-boarding-point text
            // instead of route info.
            selectedLocation = point;
            getResultsForLocation(point);
            try {
                HashMap<String, Object> properties = new HashMap<>();
                // Rank is 1-based, so the first trending row is logged as 1.
                properties.put("Rank", position + 1);
                properties.put("Location_Name", point.getDisplayName());
                properties.put("Location_Lat", point.lat);
                properties.put("Location_Lng", point.lng);
                properties.put("Location_ID", point.id);
                AnalyticsLogger.getInstance(this).track("Destination_Selected", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LinearLayoutManager linesLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets each list size itself to its rows inside the scroll view.
        linesLayoutManager.setAutoMeasureEnabled(true);
        LinearLayoutManager trendingLayoutManager = new LinearLayoutManager(this);
        trendingLayoutManager.setAutoMeasureEnabled(true);


        linesRecycler.setLayoutManager(linesLayoutManager);
        linesRecycler.setNestedScrollingEnabled(false);
        linesRecycler.setAdapter(linesAdapter);

        trendingRecycler.setLayoutManager(trendingLayoutManager);
        trendingRecycler.setNestedScrollingEnabled(false);
        trendingRecycler.setAdapter(trendingAdapter);

        searchInput.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            // The chosen result returns as a sticky EventSearchResultSelected, handled by onEvent
            // below.
            intent.putExtra("searchType", "EXPLORE_LANE");
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        });

        // Guest users are asked for GET_ACCOUNTS so device emails can go with the lines request;
        // if it is already granted the emails are read at once.
        if (!User.getInstance(this).isLoggedIn()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                    PermissionUtils.showRationaleMessageAsDialog(this, Manifest.permission.GET_ACCOUNTS, getString(R.string.get_accounts_permission_title), getString(R.string.get_accounts_permission_message), "Get_Account_Permission_Message", "Explore_Lane");
                } else {
                    PermissionUtils.requestPermission(this, Manifest.permission.GET_ACCOUNTS);
                }
            } else {
                userEmails = Utils.getUserEmails(this);
            }
        }

        // Clears any line left over in the details screen's static field before this screen loads.
        RouteExplorationDetailsActivity.selectedLine = null;

        // Start-up choice: a positive "lid" loads the default listing and remembers the line to
        // open. With no "locname" the default listing loads. Otherwise a search runs only when
        // both lat and lng are above 0; e.g. lat 12.9, lng 77.6 searches, while a negative or
        // missing coordinate falls back to the default listing.
        if (getIntent().hasExtra("lid") && getIntent().getIntExtra("lid", -1) > 0) {
            deeplinkLineId = getIntent().getIntExtra("lid", -1);
            getData(new LocationDTO());
        } else if (!getIntent().hasExtra("locname")) {
            getData(new LocationDTO());
        } else {
            String locationName = getIntent().getStringExtra("locname");
            Double lat = getIntent().getDoubleExtra("lat", 0);
            Double lng = getIntent().getDoubleExtra("lng", 0);
            if (lat > 0 && lng > 0) {
                LocationDTO location = new LocationDTO();
                location.name = locationName;
                location.lat = lat;
                location.lng = lng;
                getResultsForLocation(location);
            } else {
                getData(new LocationDTO());
            }
        }
    }

    public void onEvent(EventSearchResultSelected event) {
        // Builds a local LocationDTO from the search result; the id keeps the DTO's default.
        LocationDTO selectedLocation = new LocationDTO();
        SearchResult resultDTO = event.searchResult;
        selectedLocation.name = resultDTO.name;
        selectedLocation.address = resultDTO.address;
        selectedLocation.lat = resultDTO.lat;
        selectedLocation.lng = resultDTO.lng;
        this.selectedLocation = selectedLocation;
        getResultsForLocation(selectedLocation);
        // Removes the sticky event so registerSticky in a later onStart does not deliver the same
        // selection again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(EventRouteFavouriteStatusUpdate update) {
        // Keeps the favourite icons in step with changes made elsewhere.
        linesAdapter.updateFavouriteStatus(update.routeId, update.isRouteFavourite, update.reverseRouteId, update.isReverseRouteFavourite);
        EventBus.getDefault().removeStickyEvent(update);
    }

    /**
     * Start Data Processing
     */

    public void getResultsForLocation(LocationDTO locationData) {
        // Shows the chosen name in the search field, reveals the clear button and scrolls to the
        // top before loading.
        searchInput.setText(locationData.name);

        clearSearchButton.setVisibility(View.VISIBLE);
        scrollView.smoothScrollTo(0, 0);
        getData(locationData);
    }

    /**
     * An empty LocationDTO requests the default listing; its lat, lng, id and name keep whatever
     * defaults LocationDTO has.
     */
    public void getData(@NonNull LocationDTO locationData) {
        displayLoader(true);
        hideRetryLayout();

        // Disable search inputs while loading it
        searchInput.setClickable(false);
        // The controls stay disabled until prepareViewWithData or LinesSubscriber.onFailure turns
        // them back on, so a second search cannot start while one is loading.
        clearSearchButton.setClickable(false);

        // The subscription goes into the activity's composite subscriptions, and LinesSubscriber
        // keeps the requested location so retry and the trending decision can use it.
        getCompositeSubscriptions().add(getRouteService().getLines(locationData.lat, locationData.lng, locationData.id, locationData.name, getUserEmailString())
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new LinesSubscriber(this, locationData)));
    }

    public void prepareViewWithData(RouteExplorationResults data, boolean trendingPoints) {
        // Re-enabled first, because the empty-result branch below returns early.
        searchInput.setClickable(true);
        clearSearchButton.setClickable(true);

        // Hide no results view and show results view
        if (data.searchLinesDTO == null || data.searchLinesDTO.lines == null || data.searchLinesDTO.lines.size() <= 0) {
            // A missing or empty lines list shows the no-results view and returns early; both
            // callers hide the loader themselves, so it does not stay visible.
            noResultsView.setVisibility(View.VISIBLE);
            resultsParent.setVisibility(View.GONE);
            return;
        } else {
            noResultsView.setVisibility(View.GONE);
            resultsParent.setVisibility(View.VISIBLE);
        }

        linesAdapter.setData(data.searchLinesDTO != null ? data.searchLinesDTO.lines : null);
        linesParent.setVisibility(View.VISIBLE);
        if (data.trendingLocationsDTO != null) {
            // Trending locations are stored only while the adapter is empty, so the first list
            // received is kept and later responses do not replace it.
            if (trendingAdapter.getItemCount() <= 0) {
                trendingLocations = data.trendingLocationsDTO.trendingLocations;
                trendingAdapter.setData(trendingLocations);
            }
        }

        // The map is loaded only once and only when a level1 URL is present.
        if (lineMapImages == null) {
            this.lineMapImages = data.searchLinesDTO.lineMapImages;
            if (lineMapImages != null && !TextUtils.isEmpty(lineMapImages.level1)) {
                loadLinesMap();
            }
        }

        if (trendingPoints) {
            trendingParent.setVisibility(View.VISIBLE);
            linesTitle.setText("Ridewell Routes");
        } else {
            trendingParent.setVisibility(View.GONE);
            if (data.searchLinesDTO != null && data.searchLinesDTO.lines.size() > 0) {
                // E.g. three lines give the title "3 Routes Found".
                linesTitle.setText(data.searchLinesDTO.lines.size() + " Routes Found");
            } else {
                linesTitle.setText("No Routes found for this location");
            }
        }

        displayLoader(false);

        if (routesShown) {
            // The 300 ms delay lets the new rows lay out before scrolling, so linesParent.getTop()
            // gives the list's final position; the scroll stops a medium margin above it.
            new Handler().postDelayed(() -> {
                routesShown = false;
                scrollView.smoothScrollTo(0, linesParent.getTop() - getResources().getDimensionPixelSize(R.dimen.margin_medium));
            }, 300);
        }
    }

    public void loadLinesMap() {
        Glide.with(this).load(lineMapImages.level1).into(mapView);
    }

    /**
     * Helper Methods
     */

    public void goToLineDetails(LineDTO line, int position) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, RouteExplorationDetailsActivity.class);
        // The whole line goes to the details screen as JSON under "lineData".
        intent.putExtra("lineData", gson.toJson(line));
        if (selectedLocation != null) {
            intent.putExtra("selectedSearchLocationName", selectedLocation.name);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);

        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Rank", position + 1);
            // Search_Result is true when the search field holds text, i.e. the list came from a
            // location search.
            properties.put("Search_Result", !TextUtils.isEmpty(searchInput.getText().toString()));
            properties.put("Route_ID", line.routeId);
            AnalyticsLogger.getInstance(this).track("Lane_Selected", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the emails with a comma after each one, e.g. ["x", "y"] gives "x,y,"; returns "" when
     * there are none or the list is null.
     */
    public String getUserEmailString() {
        if (userEmails != null && userEmails.size() > 0) {
            StringBuilder emailStr = new StringBuilder();
            for (String email : userEmails) {
                emailStr.append(email).append(",");
            }
            return emailStr.toString();
        } else {
            return "";
        }
    }

    public RouteService getRouteService() {
        // Builds a new service on every call and also keeps the latest one in routeService.
        return routeService = HttpServiceGenerator.generateReactive(this, RouteService.class);
    }

    /**
     * Listener Methods
     */

    public void onMapClick() {
        // lineMapImages is null until a load that returned map images, so early taps only show a
        // message.
        if (lineMapImages == null) {
            Notify.with(this).message("Unable to load map, Please try again").show();
            return;
        }

        Intent intent = new Intent(this, RouteExplorationMapActivity.class);
        intent.putExtra("mapUrl", lineMapImages.level1);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    public void onShowRoutesClick(View view) {
        noResultsView.setVisibility(View.GONE);
        resultsParent.setVisibility(View.VISIBLE);
        // Set before clearing so onSearchClearClick skips its scroll to the top and
        // prepareViewWithData scrolls to the routes instead.
        routesShown = true;
        onSearchClearClick(null);
    }

    public void onSearchClearClick(View clearButton) {
        searchInput.setText("");
        clearSearchButton.setVisibility(View.GONE);
        if (!routesShown) {
            scrollView.smoothScrollTo(0, 0);
        }
        // Clearing the selection switches the route rows back to route info and lets back leave
        // the screen.
        selectedLocation = null;
        getData(new LocationDTO());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers events posted while this screen was stopped, such as a
        // selection made in SearchActivity; it is paired with the unregister in onStop.
        EventBus.getDefault().registerSticky(this);
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Screen_Title", "Explore_Lane");
            AnalyticsLogger.getInstance(this).track("Screen_Open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RouteExplorationDetailsActivity.selectedLine = null;
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // With a location selected, back first returns to the default listing; a second back
        // leaves the screen.
        if (selectedLocation != null) {
            onSearchClearClick(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; emails read after the grant are used by the next
        // lines request.
        if (requestCode == PermissionUtils.REQUEST_CODE_PERMISSION_GET_ACCOUNTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            userEmails = Utils.getUserEmails(this);
        }
    }

    /**
     * Data Classes
     */

    public class RouteExplorationResults {
        /**
         * Inner (non-static) class, so other classes create it through activity.new.
         */
        public SearchLinesDTO searchLinesDTO;
        public RouteTrendingLocationsDTO trendingLocationsDTO;
    }

    /**
     * Interfaces
     */

    public interface LineSelectedListener {
        /**
         * Receives the tapped line and its adapter position.
         */
        void onLineSelected(LineDTO line, int position);
    }

    public interface TrendingPointSelectedListener {
        void onPointSelected(LocationDTO point, int position);
    }

    /**
     * Adapters
     */

    public class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Data Variables
        List<LineDTO> lines;

        // Interaction Variables
        LineSelectedListener listener;

        // Internal Variables
        Context context;

        /**
         * The listener is called with the line and the position captured when the row was bound.
         */
        public LinesAdapter(Context context, List<LineDTO> lines, LineSelectedListener listener) {
            this.context = context;
            this.lines = lines;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_belnoren_line, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            LineDTO line = lines.get(position);
            // Divider lines separate rows, so the first row has none.
            viewHolder.divider.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            viewHolder.fromName.setText(line.fromName);
            viewHolder.toName.setText(line.toName);
            viewHolder.favIcon.setVisibility(line.isRouteFavorite ? View.VISIBLE : View.GONE);

            // With no selected location a row shows via, stop count and length; with one it shows
            // the nearest pickup point as HTML.
            if (selectedLocation == null) {
                viewHolder.pointsInfo.setText(Utils.getRouteExpInfoText(line.via, line.numOfStops, line.routeLengthInKm));
            } else {
                viewHolder.pointsInfo.setText(Html.fromHtml(getResources().getString(R.string.nearest_boarding_point, line.nearestPickupPointName)));
            }

            // Lines without a color use grey #b1b1b1.
            String lineColor = TextUtils.isEmpty(line.color) ? "#b1b1b1" : line.color;
            setLineColor(viewHolder.ovalFrom, viewHolder.ovalTo, viewHolder.ovalConnector, lineColor);

            viewHolder.container.setOnClickListener(v -> listener.onLineSelected(line, position));
        }

        @Override
        public int getItemCount() {
            if (lines != null) {
                return lines.size();
            } else {
                return 0;
            }
        }

        /**
         * Empties the previous list object in place before swapping the reference, then redraws
         * every row.
         */
        public void setData(List<LineDTO> lines) {
            if (this.lines != null) {
                this.lines.clear();
            }
            this.lines = lines;
            notifyDataSetChanged();
        }

        /**
         * An unparseable color string is logged and the grey fallback is used, so binding never
         * fails on a bad color.
         */
        public void setLineColor(ImageView ovalFrom, ImageView ovalTo, View ovalConnector, String color) {
            int fColor = Color.parseColor("#b1b1b1");
            try {
                fColor = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ovalFrom.setColorFilter(fColor);
            ovalTo.setColorFilter(fColor);
            ovalConnector.setBackgroundColor(fColor);
        }

        /**
         * A row is touched only when its own isRouteFavorite differs from the incoming value. E.g.
         * route 10 marked favourite with reverse route 11 not favourite: a row with routeId 11
         * that was favourite becomes not favourite, and its reverse flag is set to true.
         */
        public void updateFavouriteStatus(int lineId, boolean status, int reverseLineId, boolean reverseStatus) {
            if (lines != null && lines.size() > 0) {
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    LineDTO line = lines.get(i);
                    if (line.routeId == lineId && line.isRouteFavorite != status) {
                        line.isRouteFavorite = status;
                        line.isReverseRouteFavorite = reverseStatus;
                        notifyItemChanged(i);
                    } else if (line.routeId == reverseLineId && line.isRouteFavorite != reverseStatus) {
                        // The listed line is the reverse of the updated route, so the statuses swap
                        line.isRouteFavorite = reverseStatus;
                        line.isReverseRouteFavorite = status;
                        notifyItemChanged(i);
                    }
                }
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View container;
            public TextView fromName;
            public TextView toName;
            public View ovalConnector;
            public TextView pointsInfo;
            public View divider;
            public ImageView ovalFrom;
            public ImageView ovalTo;
            public ImageView favIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                container = itemView;
                ovalConnector = itemView.findViewById(R.id.sl_oval_connector);
                divider = itemView.findViewById(R.id.li_sl_divider);
                fromName = itemView.findViewById(R.id.sl_name_from);
                toName = itemView.findViewById(R.id.sl_name_to);
                pointsInfo = itemView.findViewById(R.id.sl_point_info);
                ovalFrom = itemView.findViewById(R.id.sl_oval_from);
                ovalTo = itemView.findViewById(R.id.sl_oval_to);
                favIcon = itemView.findViewById(R.id.sl_fav);
            }
        }
    }

    /**
     * Binds trending locations as name rows with an optional address line; taps go to
     * TrendingPointSelectedListener.
     */
    public class TrendingPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Data Variables
        List<LocationDTO> items;

        // Interaction Variables
        TrendingPointSelectedListener listener;

        // Internal Variables
        Context context;

        public TrendingPointsAdapter(Context context, List<LocationDTO> items, TrendingPointSelectedListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_result, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            LocationDTO item = items.get(position);

            viewHolder.name.setText(item.name);
            // The address line is hidden when empty, so rows without an address show only the
            // name.
            if (!TextUtils.isEmpty(item.address)) {
                viewHolder.description.setText(item.address);
                viewHolder.description.setVisibility(View.VISIBLE);
            } else {
                viewHolder.description.setVisibility(View.GONE);
            }
            viewHolder.icon.setImageResource(R.drawable.ic_location);

            viewHolder.container.setOnClickListener(v -> listener.onPointSelected(item, position));
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        /**
         * Replaces the reference without clearing the old list, unlike LinesAdapter.setData.
         */
        public void setData(List<LocationDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View container;
            public TextView name;
            public TextView description;
            public ImageView icon;
            public ViewHolder(View itemView) {
                super(itemView);
                container = itemView;

                name = itemView.findViewById(R.id.sr_li_name);
                description = itemView.findViewById(R.id.sr_li_description);
                icon = itemView.findViewById(R.id.sr_li_icon);
            }
        }
    }
}
