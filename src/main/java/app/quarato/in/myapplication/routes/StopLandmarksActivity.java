/*
 * Shows the details of one route stop in a full screen: a carousel of landmark photos, the stop
 * name, its distance from a related place, an info list and an instructions list. Callers build
 * the launch Intent with getInstance, passing the stop as a JSON string; onCreate parses it into
 * stopDetailsData and closes the screen if it is missing. initializeViews then fills each section
 * and hides any section whose data is absent. stopDetailsData and selectedRouteId are read later
 * by the navigate click and by the analytics helpers, so onCreate must set both before anything
 * else runs.
 */
package app.quarato.in.myapplication.routes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.routes.LandmarkInfoDto;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.models.routes.StopLandmarkDto;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.HashMap;
import java.util.List;

/**
 * Every view and helper here reads the parsed stopDetailsData field, which is non-null once
 * onCreate has got past its early returns.
 */
public class StopLandmarksActivity extends BaseActivity {

    /**
     * Intent extra keys shared by getInstance, which writes them, and onCreate and
     * initializeViews, which read them back.
     */
    private static final String KEY_LANDMARKS_DATA = "Key_Landmarks_Data";
    private static final String KEY_SELECTED_LANDMARK = "Key_Selected_Landmark";
    private static final String KEY_ROUTE_ID = "Route_Id";

    /**
     * Route id passed in by the caller; it is only forwarded as the "Route_Id" analytics parameter
     * and may be null if the extra was not set.
     */
    private String selectedRouteId;

    private String photoDetailsScreenName;
    private StopDetailsData stopDetailsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_landmarks);

        // The extra holds StopDetailsData serialized as JSON, as built by the caller of
        // getInstance.
        String landmarksData = getIntent().getStringExtra(KEY_LANDMARKS_DATA);

        // Each early finish is followed by return, because otherwise initializeViews would
        // dereference a missing or null stopDetailsData.
        if (TextUtils.isEmpty(landmarksData)) {
            finish();
            return;
        }

        stopDetailsData = GsonFactory.getInstance().fromJson(landmarksData, StopDetailsData.class);

        if (stopDetailsData == null) {
            finish();
            return;
        }

        // Read only after parsing succeeds, so that a screen which finishes early never sets it.
        selectedRouteId = getIntent().getStringExtra(KEY_ROUTE_ID);

        List<StopLandmarkDto> landmarks = stopDetailsData.landmarksList;

        // Picks the toolbar overload by whether any landmark photos exist; the same test decides
        // below whether the carousel is shown.
        if (landmarks != null && landmarks.size() > 0) {
            initToolbar(1);
        } else {
            initToolbar();
        }

        initializeViews();

        // Logged once per creation, after the views are filled.
        logStopDetailsExpandedOpenedEvent();
    }

    /**
     * Binds each section from stopDetailsData. Each list section is hidden when its list is null
     * or empty, so the layout never shows an empty block. One Glide RequestManager tied to this
     * activity is shared by the carousel and the info adapter.
     */
    private void initializeViews() {
        RequestManager requestManager = Glide.with(this);

        // The same fallback drawable serves as placeholder while a photo loads and as the image
        // when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_landmark_image_fallback)
                .error(R.drawable.bg_landmark_image_fallback);

        View landmarksContentView = findViewById(R.id.stop_landmarks_content);

        TextView landmarkViewTypeText = landmarksContentView.findViewById(R.id.stop_landmarks_view_type_text);
        TextView distanceText = landmarksContentView.findViewById(R.id.stop_landmarks_distance_text);

        TextView instructionsTitle = landmarksContentView.findViewById(R.id.stop_landmarks_instructions_title);
        View instructionsTitleDivider = landmarksContentView.findViewById(R.id.stop_landmarks_instructions_title_divider);

        RecyclerView infoList = landmarksContentView.findViewById(R.id.stop_landmarks_info_list);

        RecyclerView instructionsList = landmarksContentView.findViewById(R.id.stop_landmarks_instructions_list);

        CarouselView carouselView = landmarksContentView.findViewById(R.id.stop_landmarks_images_carousel);

        List<StopLandmarkDto> landmarks = stopDetailsData.landmarksList;

        if (landmarks != null && landmarks.size() > 0) {
            // One carousel page per landmark; the ImageListener below indexes landmarksList with
            // the page position, so the two must stay in step.
            carouselView.setPageCount(stopDetailsData.landmarksList.size());

            carouselView.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    // FIT_XY stretches each photo to the page bounds, ignoring its aspect ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    requestManager.asBitmap()
                            .apply(options)
                            .load(stopDetailsData.landmarksList.get(position).url)
                            .into(imageView);
                }
            });

            // Only onPageSelected drives the UI: it shows the current landmark's view label under
            // the carousel.
            carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    landmarkViewTypeText.setText(stopDetailsData.landmarksList.get(position).view);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    photoDetailsScreenName = "Stop_Details_Expanded";

                }
            });

            landmarkViewTypeText.setVisibility(View.VISIBLE);

            // Page to open on; defaults to 0 when the caller passed no position.
            int selectedImagePos = getIntent().getIntExtra(KEY_SELECTED_LANDMARK, 0);

            photoDetailsScreenName = "Stop_Details";

            // The label is set directly for page 0 because the carousel already starts there, and
            // ViewPager does not call onPageSelected when asked to select the page it is on. For
            // any other position, setCurrentItem fires onPageSelected, which sets the label.
            if (selectedImagePos == 0) {
                landmarkViewTypeText.setText(stopDetailsData.landmarksList.get(selectedImagePos).view);
            } else {
                carouselView.setCurrentItem(selectedImagePos);
            }
        } else {
            // no images to show

            carouselView.setVisibility(View.GONE);

            // Without the carousel, the top padding grows by the action bar height, in pixels,
            // keeping the existing padding; for example 16 px plus 56 px gives 72 px.
            int paddingTop = landmarksContentView.getPaddingTop() + UiUtil.getPixelsFromResource(this, R.dimen.action_bar_height);

            landmarksContentView.setPadding(
                    landmarksContentView.getPaddingLeft(),
                    paddingTop,
                    landmarksContentView.getPaddingRight(),
                    landmarksContentView.getPaddingBottom()
            );
        }

        TextView stopNameText = landmarksContentView.findViewById(R.id.stop_landmarks_name);
        stopNameText.setText(stopDetailsData.location.locationName);

        // The distance line needs both a distance text and a relative place name; if either is
        // null or empty the line is hidden.
        if (stopDetailsData.directions != null && !TextUtils.isEmpty(stopDetailsData.directions.distanceText)
                && stopDetailsData.relativeLocation != null && !TextUtils.isEmpty(stopDetailsData.relativeLocation.locationName)) {
            // The string resource is formatted with the distance and the place name, then parsed
            // as HTML, so the resource may contain markup.
            String distanceHtml = getString(R.string.stop_details_distance_text,
                    stopDetailsData.directions.distanceText,
                    stopDetailsData.relativeLocation.locationName);

            distanceText.setText(UiUtil.fromHtml(distanceHtml));
            distanceText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.GONE);
        }

        List<LandmarkInfoDto> infoList1 = stopDetailsData.infoList;
        if (infoList1 != null && infoList1.size() > 0) {
            InfoListAdapter infoAdapter = new InfoListAdapter(stopDetailsData.infoList, requestManager);
            infoList.setLayoutManager(new LinearLayoutManager(this));
            infoList.setAdapter(infoAdapter);
        } else {
            infoList.setVisibility(View.GONE);
        }

        List<String> instructionsList1 = stopDetailsData.instructionsList;
        if (instructionsList1 != null && instructionsList1.size() > 0) {
            // If instructionsTitle is empty, the title falls back to a default string resource;
            // the title and its divider are shown or hidden together with the list.
            InstructionsListAdapter instructionsAdapter = new InstructionsListAdapter(stopDetailsData.instructionsList);
            instructionsList.setLayoutManager(new LinearLayoutManager(this));
            instructionsList.setAdapter(instructionsAdapter);

            if (!TextUtils.isEmpty(stopDetailsData.instructionsTitle)) {
                instructionsTitle.setText(stopDetailsData.instructionsTitle);
            } else {
                instructionsTitle.setText(R.string.stop_landmarks_instructions_title_default);
            }

            instructionsTitle.setVisibility(View.VISIBLE);
            instructionsTitleDivider.setVisibility(View.VISIBLE);
        } else {
            instructionsList.setVisibility(View.GONE);
            instructionsTitle.setVisibility(View.GONE);
            instructionsTitleDivider.setVisibility(View.GONE);
        }
    }


    /**
     * Hands the stop's latitude, longitude and name to Utils.openNavigationInExternalApp, then
     * logs the navigate event.
     */
    public void onNavigateClick(View view) {
        Utils.openNavigationInExternalApp(this,
                stopDetailsData.location.lat,
                stopDetailsData.location.lng,
                stopDetailsData.location.locationName);

        logNavigateButtonPressedEvent();
    }

    /**
     * Adapter for stopDetailsData.infoList; it holds a raw List, so each item is cast to
     * LandmarkInfoDto when bound.
     */
    class InfoListAdapter extends RecyclerView.Adapter {

        private List items;
        private RequestManager requestManager;

        public InfoListAdapter(List items, RequestManager requestManager) {
            this.items = items;
            this.requestManager = requestManager;
        }

        public void bindItem(InfoViewHolder holder, int position) {
            holder.bind((LandmarkInfoDto) items.get(position), requestManager);
        }

        @Override
        public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stop_landmarks_info,
                    parent, false);
            return new InfoViewHolder(rowView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((InfoViewHolder) holder, position);
        }

        class InfoViewHolder extends RecyclerView.ViewHolder {
            private TextView infoText;
            private ImageView infoIcon;

            InfoViewHolder(View rowView) {
                super(rowView);

                infoText = rowView.findViewById(R.id.stop_landmarks_info_text);
                infoIcon = rowView.findViewById(R.id.stop_landmarks_info_icon);
            }

            /**
             * Text is bolded through Utils.makeTextBold and set only when non-empty. With an icon
             * URL, Glide loads it and shows the fallback icon on error; without one, the fallback
             * icon is set directly.
             */
            void bind(LandmarkInfoDto infoData, RequestManager requestManager) {
                if (!TextUtils.isEmpty(infoData.text)) {
                    infoText.setText(Utils.makeTextBold(infoData.text));
                }

                if (!TextUtils.isEmpty(infoData.iconUrl)) {
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.ic_fallback_stop_landmark_info);

                    requestManager.load(infoData.iconUrl)
                            .apply(options)
                            .into(infoIcon);
                } else {
                    infoIcon.setImageResource(R.drawable.ic_fallback_stop_landmark_info);
                }
            }
        }
    }

    /**
     * Adapter for stopDetailsData.instructionsList; each raw list item is cast to String and shown
     * as one row.
     */
    class InstructionsListAdapter extends RecyclerView.Adapter {
        private List items;

        public InstructionsListAdapter(List items) {
            this.items = items;
        }

        @Override
        public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stop_landmarks_instructions,
                    parent, false);
            return new InstructionViewHolder(rowView);
        }

        public void bindItem(InstructionViewHolder holder, int position) {
            holder.bind((String) items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((InstructionViewHolder) holder, position);
        }

        class InstructionViewHolder extends RecyclerView.ViewHolder {
            private TextView instructionText;

            InstructionViewHolder(View rowView) {
                super(rowView);

                instructionText = rowView.findViewById(R.id.stop_landmarks_instructions_text);
            }

            void bind(String instruction) {
                instructionText.setText(instruction);
            }
        }
    }

    /*
    Clevertap events
    */

    private void logStopDetailsExpandedOpenedEvent() {
        // Any exception while building or sending the event is caught and printed, so analytics
        // cannot crash the screen.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Pickup_Point_Name", stopDetailsData.location.locationName);
            params.put("Pickup_Point_Id", stopDetailsData.location.id);
            params.put("Route_Id", selectedRouteId);
            params.put("Previous_Screen", "Stop_Details");

            // Sent through AnalyticsLogger with "Stop_Details" as the previous screen.
            AnalyticsLogger.getInstance(this).logClevertapEvent("Stop_Details_Expanded", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void logNavigateButtonPressedEvent() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Pickup_Point_Name", stopDetailsData.location.locationName);
            params.put("Pickup_Point_Id", stopDetailsData.location.id);
            params.put("Screen_Name", "Stop_Details");
            params.put("Route_Id", selectedRouteId);

            // Same stop and route parameters as the opened event, but with "Screen_Name" set to
            // "Stop_Details".
            AnalyticsLogger.getInstance(this).logClevertapEvent("Navigate_To_PP_Clicked", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds stop, screen and photo-index parameters inside the same catch-and-print guard as the
     * other helpers.
     */
    private void logStopPhotosEvent(int position, String screenName) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Stop_Name", stopDetailsData.location.locationName);
            params.put("Location_Id", stopDetailsData.location.id);
            params.put("Screen_Name", screenName);
            params.put("Photo_Index", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the launch Intent. landmarksData must be StopDetailsData JSON, since onCreate parses
     * it and finishes when it is empty or does not parse to an object. selectedPosition picks the
     * first carousel page.
     */
    public static Intent getInstance(Context context, String landmarksData, int selectedPosition, String selectedRouteId) {
        Intent intent = new Intent(context, StopLandmarksActivity.class);
        intent.putExtra(KEY_LANDMARKS_DATA, landmarksData);
        intent.putExtra(KEY_SELECTED_LANDMARK, selectedPosition);
        intent.putExtra(KEY_ROUTE_ID, selectedRouteId);
        return intent;
    }
}
