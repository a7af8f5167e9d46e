/*
 * Lets the user pick one of several preferred route pairs, each a morning and an evening ride,
 * before renewing a pass. onCreate reads the route data as JSON from an intent extra, along with
 * subscription and navigation extras. It parses the JSON with Gson, fills the header and the
 * collapsible info card, and lists the pairs through the nested PreferredRouteAdapter. Tapping a
 * card marks that pair selected, stores it in the static selectedPair and reveals the action
 * button. The button then builds an ExplorePassesBinder from the pair's ids and opens the explore
 * pass screen. The adapter is static and reaches the button and the selection only through static
 * fields, so those fields are shared by every instance of this activity.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.subscriptions.PreferredRoutePairDTO;
import app.quarato.in.v2.models.subscriptions.PreferredRouteRideDTO;
import app.quarato.in.v2.models.subscriptions.ResponsePreferredRoute;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PreferredRouteActivity extends BaseActivity {

    /**
     * Parsed from the intent's JSON. If it stays null, onCreate finishes the activity before any
     * view is filled.
     */
    ResponsePreferredRoute routeData;

    TextView titleView;
    TextView infoTitleView;
    TextView infoDetailView;
    LinearLayout cardLayout;
    ImageView chevronView; //down arrow

    /**
     * Static so the static nested adapter can show the button on the first card tap. It always
     * points at the button of the most recently created activity.
     */
    static Button actionButton;

    Gson gson = GsonFactory.getInstance();
    /**
     * Starts false, so the first tap on the info layout expands the detail.
     */
    boolean infoExpanded;

    PreferredRouteAdapter routeAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RelativeLayout infoLayout;

    /**
     * Written by the adapter's card tap. startRenewPass reads only selectedPair, so a card must
     * have been tapped before the action button is used.
     */
    static int selectedIndex;
    static PreferredRoutePairDTO selectedPair;

    String subscriptionId;
    /**
     * This default is overwritten in onCreate by the landing-source extra, which becomes null when
     * the extra is missing.
     */
    String landingSource = "Preferred_Route";
    String source;
    String flow;
    boolean parentHasAddons;

    String fromName;
    String toName;

    /**
     * Logs a Screen_Open analytics event with a fixed screen title and the caller's source. Any
     * exception is caught and printed, so a logging failure cannot abort onCreate.
     */
    private void logScreenOpenEvent(String previousScreenValue){
        try{
            Map<String,Object> props = new HashMap<>();
            props.put("Screen_Title", "Preferred_Route_Screen");
            props.put("Previous_Screen", previousScreenValue);
            AnalyticsLogger.getInstance(getApplicationContext())
                    .logClevertapEvent("Screen_Open", props);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_route);

        initToolbar(getString(R.string.title_select_route));

        titleView = findViewById(R.id.pr_title);
        infoTitleView = findViewById(R.id.pr_info_title);
        infoDetailView = findViewById(R.id.pr_info_detail);
        actionButton = findViewById(R.id.pr_action);
        cardLayout = findViewById(R.id.pr_card_layout);
        chevronView = findViewById(R.id.pr_chevron);
        recyclerView = findViewById(R.id.pr_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        infoLayout = findViewById(R.id.pr_info_layout);

        Intent intentData = getIntent();
        if(null != intentData) {
            String jsonData = intentData.getStringExtra("key_preferred_route_data");
            subscriptionId = intentData.getStringExtra("Key_Subscription_Id");
            landingSource = intentData.getStringExtra("Key_Landing_Source");
            source = intentData.getStringExtra("Source");
            flow = intentData.getStringExtra("flow");
            parentHasAddons = intentData.getBooleanExtra("Key_Parent_Pass_With_Addons", false);
            fromName = intentData.getStringExtra("Key_From_Name");
            toName = intentData.getStringExtra("Key_To_Name");

            // A missing extra leaves routeData null, and the check below finishes the activity.
            // Gson throws on malformed JSON instead of returning null.
            if(null != jsonData) {
                this.routeData = gson.fromJson(jsonData, ResponsePreferredRoute.class);
            }

            if(null == routeData) {
                //nothing to populate
                finish();
                // finish() does not stop execution, so the return is needed to keep the rest of
                // onCreate from dereferencing a null routeData.
                return;
            }

            // Each text is set only when present. Otherwise the view keeps the text from the
            // layout.
            if(!TextUtils.isEmpty(routeData.title)) {
                titleView.setText(routeData.title);
            }
            if(null != routeData.preferredRouteInfoDTO) {
                if(!TextUtils.isEmpty(routeData.preferredRouteInfoDTO.title)) {
                    infoTitleView.setText(routeData.preferredRouteInfoDTO.title);
                }
                if(!TextUtils.isEmpty(routeData.preferredRouteInfoDTO.detail)) {
                    infoDetailView.setText(routeData.preferredRouteInfoDTO.detail);
                }
            }
            if(null != routeData.action) {
                actionButton.setText(routeData.action);
            }

            // With a null or empty pair list no adapter is attached, so the list stays blank and
            // nothing can be selected.
            if(null != routeData.routePairDTOList && routeData.routePairDTOList.size() > 0) {
                routeAdapter = new PreferredRouteAdapter(routeData.routePairDTOList);
                recyclerView.setAdapter(routeAdapter);
            }

            // The listeners and the analytics event are set only after valid route data has been
            // read.
            infoLayout.setOnClickListener(v -> {
                toggleInfoCard();
            });

            actionButton.setOnClickListener(v -> {
                startRenewPass();
            });
            logScreenOpenEvent(source);
        } else {
            finish();
        }
    }

    /**
     * The flag flips before the animation starts, so each tap reverses the previous one. The
     * chevron rotates in step with the detail view.
     */
    void toggleInfoCard() {
        if(infoExpanded) {
            infoExpanded = false;
            AnimationUtils.collapse(infoDetailView, 200, true);
            AnimationUtils.rotateArrow(chevronView, false);
        } else {
            infoExpanded = true;
            AnimationUtils.expand(infoDetailView, 200, true);
            AnimationUtils.rotateArrow(chevronView, true);
        }
    }

    void startRenewPass() {
        // Only the from and to ids come from the chosen pair. The names, landing source,
        // subscription id and flow come from the intent extras read in onCreate.
        ExplorePassesBinder dataBinder = new ExplorePassesBinder("Renew_Pass", landingSource,
                fromName, toName, selectedPair.fromId, selectedPair.toId,
                "", null, false, false, subscriptionId, true, flow, false, false, false, null);
        // overridePendingTransition applies to the next transition, so it is called right after
        // begin to give that screen change custom animations.
        ExplorePassActivity.Companion.begin(dataBinder, this);
        //anim
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * The selection is kept on each PreferredRoutePairDTO through setSelected, so it survives
     * recycling and full rebinds. The adapter has no activity reference and uses the static
     * actionButton and selection fields instead.
     */
    public static class PreferredRouteAdapter extends RecyclerView.Adapter<PreferredRouteAdapter.ViewHolder> {

        private ArrayList<PreferredRoutePairDTO> preferredRoutePairList;

        public PreferredRouteAdapter(ArrayList<PreferredRoutePairDTO> preferredRoutePairList) {
            this.preferredRoutePairList = preferredRoutePairList;
        }

        @Override
        public PreferredRouteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_preferred_route, parent, false);
            return new PreferredRouteAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PreferredRouteAdapter.ViewHolder holder, int position) {
            // Every text is cleared first, so a pair with missing fields shows blanks rather than
            // another pair's values.
            PreferredRoutePairDTO preferredRoutePairDTO = preferredRoutePairList.get(position);

            // Clears texts a recycled card may still show from the pair it was last bound to.
            holder.footerView.setText("");
            holder.morningTypeView.setText("");
            holder.morningPickupView.setText("");
            holder.morningDropView.setText("");
            holder.eveningTypeView.setText("");
            holder.eveningPickupView.setText("");
            holder.eveningDropView.setText("");

            //text
            if(!TextUtils.isEmpty(preferredRoutePairDTO.footer)) {
                holder.footerView.setText(preferredRoutePairDTO.footer);
            }

            //map morning + evening to their UIs
            if(null != preferredRoutePairDTO.routes && preferredRoutePairDTO.routes.size() > 1) {
                PreferredRouteRideDTO morningRoute = preferredRoutePairDTO.routes.get(0);
                PreferredRouteRideDTO eveningRoute = preferredRoutePairDTO.routes.get(1);
                if(!TextUtils.isEmpty(morningRoute.type)) {
                    holder.morningTypeView.setText(morningRoute.type);
                }
                if(!TextUtils.isEmpty(morningRoute.fromLocation)) {
                    holder.morningPickupView.setText(morningRoute.fromLocation);
                }
                if(!TextUtils.isEmpty(morningRoute.toLocation)) {
                    holder.morningDropView.setText(morningRoute.toLocation);
                }

                if(!TextUtils.isEmpty(eveningRoute.type)) {
                    holder.eveningTypeView.setText(eveningRoute.type);
                }
                if(!TextUtils.isEmpty(eveningRoute.fromLocation)) {
                    holder.eveningPickupView.setText(eveningRoute.fromLocation);
                }
                if(!TextUtils.isEmpty(eveningRoute.toLocation)) {
                    holder.eveningDropView.setText(eveningRoute.toLocation);
                }
            }

            // Sets the background and tick from the DTO's own selected flag. Without this,
            // recycled cards would keep the look of the last pair they showed.
            holder.bindSelection(preferredRoutePairDTO);

            // The lambda captures this bind's position and DTO. Every rebind installs a new
            // listener, so the captured values match the pair currently on the card.
            holder.cardContainer.setOnClickListener(v -> {
                //cache
                selectedPair = preferredRoutePairDTO;

                // The button is revealed on the first selection and then stays visible.
                if(actionButton.getVisibility() == View.GONE) {
                    actionButton.setVisibility(View.VISIBLE);
                }

                // Leaves exactly one pair selected. For example, tapping position 2 of four pairs
                // sets the flags to false, false, true, false.
                for(int i = 0; i < preferredRoutePairList.size(); i++) {
                    if(i == position) {
                        preferredRoutePairList.get(i).setSelected(true);
                        continue;
                    }

                    preferredRoutePairList.get(i).setSelected(false);
                }
                selectedIndex = position;
                // Repaints the tapped card at once. notifyDataSetChanged then rebinds every card,
                // so the previously selected one loses its highlight.
                holder.bindSelection(preferredRoutePairDTO);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of throwing.
            return null != preferredRoutePairList ? preferredRoutePairList.size() : 0;
        }

        /**
         * Inner class, though it uses only its own views and the DTO passed to bindSelection.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView cardContainer;
            View morningContainer;
            View eveningContainer;
            TextView footerView;
            TextView morningTypeView;
            TextView eveningTypeView;
            TextView morningPickupView;
            TextView morningDropView;
            TextView eveningPickupView;
            TextView eveningDropView;
            ImageView selectedIconView;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setClickable(true);

                cardContainer = itemView.findViewById(R.id.prc_card_container);
                morningContainer = itemView.findViewById(R.id.prc_morning_container);
                eveningContainer = itemView.findViewById(R.id.prc_evening_container);
                footerView = itemView.findViewById(R.id.prc_route_footer);
                morningTypeView = itemView.findViewById(R.id.prc_morning_route_type);
                eveningTypeView = itemView.findViewById(R.id.prc_evening_route_type);

                // The morning and evening containers use the same pickup and drop ids. Each lookup
                // is scoped to its own container so the ids resolve to different views.
                morningPickupView = morningContainer.findViewById(R.id.pdc_pick_up_location);
                morningDropView = morningContainer.findViewById(R.id.pdc_drop_location);

                eveningPickupView = eveningContainer.findViewById(R.id.pdc_pick_up_location);
                eveningDropView = eveningContainer.findViewById(R.id.pdc_drop_location);

                selectedIconView = itemView.findViewById(R.id.prc_selected_icon);
            }

            /**
             * A selected pair gets the primary background and a visible tick. Any other pair gets
             * a white background and a hidden tick.
             */
            void bindSelection(PreferredRoutePairDTO preferredRoutePairDTO) {
                if(preferredRoutePairDTO.isSelected()) {
                    cardContainer.setBackgroundResource(R.drawable.bg_background_primary); //selection
                    selectedIconView.setVisibility(View.VISIBLE);
                }
                else {
                    cardContainer.setBackgroundResource(R.color.white);
                    selectedIconView.setVisibility(View.GONE);
                }
            }
        }
    }

}
