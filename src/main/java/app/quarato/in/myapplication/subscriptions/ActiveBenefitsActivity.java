/*
 * Shows the benefits already active on a pass and offers a way to add more. onCreate reads the
 * benefit and pass JSON plus many plan and trip extras from the launching intent, fills the banner
 * and a non-explore AddOnAdapter with the benefit cards, then calls loadAddOns. That request uses
 * the plan and subscription ids read just before it. Its response decides whether the add-more row
 * is visible and is kept in addOnResponse. Tapping the row passes the same extras on to
 * AddOnActivity, with the source changed to this screen and the stored add-on response attached.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.subscriptions.ActiveBenefitDTO;
import app.quarato.in.v2.models.subscriptions.AddOnResponse;
import app.quarato.in.v2.models.subscriptions.BenefitCardDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.RxUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveBenefitsActivity extends BaseActivity {

    RecyclerView addOnsRecycler;
    LinearLayoutManager layoutManager;
    TextView bannerTitle, bannerText, ctaText;
    View addMoreContainer;
    AddOnAdapter addOnAdapter;

    /**
     * Parsed from the active_benefit_data extra; it supplies the banner text, the card list, the
     * add-more label and the data gathered in onStart.
     */
    ActiveBenefitDTO activeBenefit;

    /**
     * These values are read from the launching intent only so the add-more tap can hand them to
     * AddOnActivity unchanged.
     */
    PassPlanDTO passPlan;
    String subscriptionId;
    String renewSubscriptionId;
    String subscriptionPlanId;
    String sourceScreen, landingSource, flow;
    Double fromLat, fromLng, toLat, toLng;
    String fromName, toName;
    boolean selectTimeEnabled, twoWay;
    /**
     * Set only when the add-on request returns at least one card; otherwise it stays null and is
     * serialized as it stands when the row is tapped.
     */
    AddOnResponse addOnResponse;
    int ridesCount, validityDays;
    int ridesLeft, daysLeft;
    boolean trialPass, recommendation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_benefits);

        initToolbar(getString(R.string.title_active_benefits));

        bannerTitle = findViewById(R.id.ab_banner_title);
        bannerText = findViewById(R.id.ab_banner_text);
        ctaText = findViewById(R.id.ab_cta);
        addMoreContainer = findViewById(R.id.ab_add_more_benefits_container);
        addOnsRecycler = findViewById(R.id.ab_addons_recycler);

        // With nested scrolling off and auto-measure on, the list measures itself to fit all its
        // rows instead of scrolling on its own.
        layoutManager = new LinearLayoutManager(this);
        addOnsRecycler.setLayoutManager(layoutManager);
        addOnsRecycler.setNestedScrollingEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);

        Intent intent = getIntent();
        final Gson gson = GsonFactory.getInstance();

        if (intent != null) {

            String activeBenefitData = intent.getStringExtra("active_benefit_data");
            // The lines below dereference the parsed object at once, so callers are expected to
            // supply this extra.
            activeBenefit = gson.fromJson(activeBenefitData, ActiveBenefitDTO.class);

            bannerTitle.setText(activeBenefit.title);
            bannerText.setText(activeBenefit.subTitle);

            // The adapter is created only for a non-empty card list. With explore false, each card
            // hides its bottom bar and falls back to the tick icon when it has no icon URL.
            if(activeBenefit.benefitCardDTOList != null && activeBenefit.benefitCardDTOList.size() > 0) {

                addOnAdapter = new AddOnAdapter(this, activeBenefit.benefitCardDTOList, false);
                addOnsRecycler.setAdapter(addOnAdapter);
                addOnAdapter.notifyDataSetChanged();
            }

            String passData = intent.getStringExtra("pass_data");
            passPlan = gson.fromJson(passData, PassPlanDTO.class);
            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
            subscriptionPlanId = intent.getStringExtra("Key_Subscription_Plan_Id");
            sourceScreen = intent.getStringExtra("Source");
            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow = intent.getStringExtra("flow");
            // Absent coordinates read as 0.0 and are forwarded as that value.
            fromLat = intent.getDoubleExtra("Key_From_Lat", 0D);
            fromLng = intent.getDoubleExtra("Key_From_Lng", 0D);
            toLat = intent.getDoubleExtra("Key_To_Lat", 0D);
            toLng = intent.getDoubleExtra("Key_To_Lng", 0D);
            fromName = intent.getStringExtra("Key_From_Name");
            toName = intent.getStringExtra("Key_To_Name");
            twoWay = intent.getBooleanExtra("Key_Two_Way", false);
            selectTimeEnabled = intent.getBooleanExtra("Key_Select_Time_Enabled", false);
            ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
            validityDays = intent.getIntExtra("Key_Validity_Days", 0);
            ridesLeft = intent.getIntExtra("Key_Rides_Left", 0);
            daysLeft = intent.getIntExtra("Key_Days_Left", 0);
            recommendation = intent.getBooleanExtra("Key_Recommendation", false);
            trialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);

            // The add-more label is replaced only when the benefit carries a cta; otherwise the
            // layout's own text remains.
            if(activeBenefit.cta != null) {
                TextView addMoreAddonsText = addMoreContainer.findViewById(R.id.ab_title);
                addMoreAddonsText.setText(activeBenefit.cta);
            }
        }

        // This runs even when there is no intent, in which case both ids are still null when the
        // request is built.
        loadAddOns();

        // gson is captured from onCreate. The extras mirror those read above, except that Source
        // names this screen and add_on_response carries whatever loadAddOns stored.
        addMoreContainer.setOnClickListener(v -> {
            Intent addOnIntent = new Intent(ActiveBenefitsActivity.this, AddOnActivity.class);

            addOnIntent.putExtra("pass_data", gson.toJson(passPlan));
            addOnIntent.putExtra("Source", "Screen_Active_Benefits");
            addOnIntent.putExtra("Key_Subscription_Id", subscriptionId);
            addOnIntent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
            addOnIntent.putExtra("Key_Subscription_Plan_Id", subscriptionPlanId);
            addOnIntent.putExtra("Key_Landing_Source", landingSource);
            addOnIntent.putExtra("flow", flow);
            addOnIntent.putExtra("Key_From_Lat", fromLat);
            addOnIntent.putExtra("Key_From_Lng", fromLng);
            addOnIntent.putExtra("Key_From_Name", fromName);
            addOnIntent.putExtra("Key_To_Lat", toLat);
            addOnIntent.putExtra("Key_To_Lng", toLng);
            addOnIntent.putExtra("Key_To_Name", toName);
            addOnIntent.putExtra("Key_Two_Way", twoWay);
            addOnIntent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
            addOnIntent.putExtra("add_on_response", gson.toJson(addOnResponse));
            addOnIntent.putExtra("Key_Rides_Count", ridesCount);
            addOnIntent.putExtra("Key_Validity_Days", validityDays);
            addOnIntent.putExtra("Key_Rides_Left", ridesLeft);
            addOnIntent.putExtra("Key_Days_Left", daysLeft);
            addOnIntent.putExtra("Key_Recommendation", recommendation);
            addOnIntent.putExtra("Key_Is_Trial_Pass", trialPass);

            startActivity(addOnIntent);
            // Replaces the default window transition with the app's open-next and close-current
            // animations.
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Collects the id of every benefit card, and whether any card's type equals "premium"
        // ignoring case, into a parameter map. Any exception thrown while gathering is printed so
        // that starting the screen continues.
        try {
            if (null != activeBenefit) {
                HashMap<String, Object> params = new HashMap<>();

                List<Integer> add_On_Ids_List = new ArrayList<>();
                boolean examPremiumAdded = false;

                for (BenefitCardDTO cardDTO : activeBenefit.benefitCardDTOList) {
                    add_On_Ids_List.add(cardDTO.cardId);

                    if ("premium".equalsIgnoreCase(cardDTO.cardType)) {
                        examPremiumAdded = true;
                    }
                }

                params.put("List_of_Add_On_Ids", add_On_Ids_List);
                params.put("Premium_Added", examPremiumAdded);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Requests the add-on list for the current plan and subscription ids on the RxUtils network
     * schedulers. The subscription is added to the activity's composite subscriptions.
     */
    void loadAddOns() {
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);

        getCompositeSubscriptions().add(
                service.getAddOnList(subscriptionPlanId, subscriptionId, false, null)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            // The success path casts into this helper. It hides the retry layout
                            // first. It shows the add-more row and keeps the response only when
                            // the response has at least one card; otherwise it hides the row and
                            // leaves addOnResponse untouched.
                            public void onAddOnResponse(AddOnResponse addOnData, String message) {
                                hideRetryLayout();

                                if (addOnData.benefitCardDTOList != null && addOnData.benefitCardDTOList.size() > 0) {
                                    addOnResponse = addOnData;
                                    addMoreContainer.setVisibility(View.VISIBLE);
                                } else {
                                    addMoreContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                            }

                            @Override
                            public void onSuccess(Object response, String message) {
                                // The cast expects the service to emit an AddOnResponse; any other
                                // type throws ClassCastException here.
                                onAddOnResponse((AddOnResponse) response, message);
                            }
                        }));
    }

}
