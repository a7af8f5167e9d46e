/*
 * Shows a review screen of subscription add-ons and passes the user on to
 * SubscriptionDetailsActivity. onCreate reads JSON payloads and trip parameters from the launching
 * intent into fields. It then fills an info banner and an add-on list from the deserialized
 * ReviewBenefitsResponse and wires the CTA button. openDetails runs when that button is clicked
 * and copies the same fields, plus the pass plan's stop and route ids, into the details intent.
 * The fields are therefore expected to be filled in onCreate before the click.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.subscriptions.BenefitCardDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.models.subscriptions.ReviewBenefitsResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewBenefitsActivity extends BaseActivity {
    /**
     * Deserialized from the "pass_data" extra; openDetails reads its subscription, stop and route
     * ids from it.
     */
    PassPlanDTO passPlan;
    RecyclerView addOnsRecycler;
    LinearLayoutManager layoutManager;
    AddOnAdapter addOnAdapter;
    TextView infoText;
    LinearLayout infoLayout;
    TextView ctaButton;
    String source;
    String landingSource;
    String subscriptionId;
    String renewSubscriptionId;
    /**
     * Boxed doubles filled through getDoubleExtra, so a missing coordinate becomes 0.0 rather than
     * null.
     */
    Double fromLat;
    Double fromLng;
    Double toLat;
    Double toLng;
    String fromName;
    String toName;
    /**
     * Raw list parsed from the "card_ids" JSON extra as integers; it is null when that extra is
     * absent, and openDetails forwards it as JSON.
     */
    List cardIds;
    /**
     * Both default to 0 when the launching intent lacks them and are forwarded unchanged to the
     * details screen.
     */
    int ridesCount;
    int validityDays;
    boolean recommendation;
    String flow;
    /**
     * Supplies the info text and benefit cards that drive this screen's banner and list.
     */
    private ReviewBenefitsResponse reviewBenefitsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_benefits);

        initToolbar(this.getString(R.string.title_review_benefits));

        addOnsRecycler = findViewById(R.id.rb_addons_recycler);
        layoutManager = new LinearLayoutManager(this);
        addOnsRecycler.setLayoutManager(layoutManager);

        infoText = findViewById(R.id.rb_info);
        infoLayout = findViewById(R.id.rb_info_layout);
        ctaButton = findViewById(R.id.rb_cta);

        final Intent intent = getIntent();
        Gson gson = GsonFactory.getInstance();

        // All extras are read here once and kept in fields, because openDetails reuses them after
        // the user taps the CTA.
        if (intent != null) {
            // A missing extra hands fromJson a null string, which yields a null object rather than
            // an exception; the null check below relies on that.
            reviewBenefitsResponse = gson.fromJson(intent.getStringExtra("review_benefits_response"), ReviewBenefitsResponse.class);
            passPlan = gson.fromJson(intent.getStringExtra("pass_data"), PassPlanDTO.class);
            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
            source = intent.getStringExtra("Source");
            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow = intent.getStringExtra("flow");
            fromLat = intent.getDoubleExtra("Key_From_Lat", 0d);
            fromLng = intent.getDoubleExtra("Key_From_Lng", 0d);
            toLat = intent.getDoubleExtra("Key_To_Lat", 0d);
            toLng = intent.getDoubleExtra("Key_To_Lng", 0d);
            fromName = intent.getStringExtra("Key_From_Name");
            toName = intent.getStringExtra("Key_To_Name");
            // The TypeToken keeps the List<Integer> element type so Gson can parse the JSON array,
            // although the field itself is a raw List.
            cardIds = gson.fromJson(intent.getStringExtra("card_ids"), new TypeToken<List<Integer>>() {
            }.getType());
            ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
            validityDays = intent.getIntExtra("Key_Validity_Days", 0);
            recommendation = intent.getBooleanExtra("Key_Recommendation", false);

            if (reviewBenefitsResponse != null) {
                // The banner becomes visible only for non-empty text; otherwise its layout keeps
                // the visibility set in XML.
                if (!TextUtils.isEmpty(reviewBenefitsResponse.info)) {
                    infoText.setText(reviewBenefitsResponse.info);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                // The adapter is created only when cards exist, so an empty or missing list leaves
                // the recycler without any adapter.
                if (reviewBenefitsResponse.benefitCardDTOList != null && reviewBenefitsResponse.benefitCardDTOList.size() > 0) {
                    addOnAdapter = new AddOnAdapter(this, reviewBenefitsResponse.benefitCardDTOList, false, true);
                    addOnsRecycler.setAdapter(addOnAdapter);
                    addOnAdapter.notifyDataSetChanged();
                    buildAddOnsPayload();
                }
            }
        }

        // The lambda reads no local state from onCreate; openDetails reads the fields at click
        // time.
        ctaButton.setOnClickListener(view -> openDetails(ReviewBenefitsActivity.this));
    }

    void buildAddOnsPayload() {
        try {
            HashMap jsonObject = new HashMap();
            List lst = new ArrayList();
            jsonObject.put("Plan_ID", subscriptionId);
            jsonObject.put("User_Subscription_Id", renewSubscriptionId);
            jsonObject.put("Recommendation", recommendation);

            for (BenefitCardDTO benfitCardDTO : reviewBenefitsResponse.benefitCardDTOList) {
                lst.add(benfitCardDTO.cardId);
            }

            jsonObject.put("Add_Ons_Excluded", lst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the details intent from state captured in onCreate, passing "Addons_Review" as both
     * source strings and adding the stop and route ids from passPlan.
     */
    void openDetails(Context context) {
        Gson gson = GsonFactory.getInstance();

        Intent intent = SubscriptionDetailsActivity.getDetailsIntent(context, "Addons_Review", passPlan.subscriptionId, renewSubscriptionId, landingSource, flow, "Addons_Review");
        intent.putExtra("Key_From_Id", passPlan.fromId);
        intent.putExtra("Key_From_Lat", fromLat);
        intent.putExtra("Key_From_Lng", fromLng);
        intent.putExtra("Key_From_Name", fromName);
        intent.putExtra("Key_To_Id", passPlan.toId);
        intent.putExtra("Key_To_Lat", toLat);
        intent.putExtra("Key_To_Lng", toLng);
        intent.putExtra("Key_To_Name", toName);
        intent.putExtra("Key_Return_From_Id", passPlan.returnFromId);
        intent.putExtra("Key_Return_To_Id", passPlan.returnToId);
        intent.putExtra("Key_Route_Id", passPlan.routeId);
        intent.putExtra("Key_Return_Route_Id", passPlan.returnRouteId);
        intent.putExtra("Key_Rides_Count", ridesCount);
        intent.putExtra("Key_Validity_Days", validityDays);
        // The trial flag and cashback come straight from this activity's own launching intent, not
        // from the fields.
        intent.putExtra("Key_Is_Trial_Pass", getIntent().getBooleanExtra("Key_Is_Trial_Pass", false));
        // Cashback is copied only when present, so the next screen's hasExtra check sees the same
        // presence as this one; the 0.0 default is never actually used.
        if (getIntent().hasExtra("Key_Cashback_Amount")) {
            intent.putExtra("Key_Cashback_Amount", getIntent().getDoubleExtra("Key_Cashback_Amount", 0.0));
        }

        // Card ids are re-serialized to JSON and sent only when Utils.isListEmpty returns false.
        if (!Utils.isListEmpty(cardIds))
            intent.putExtra("card_ids", gson.toJson(cardIds));

        ReviewBenefitsActivity.this.startActivity(intent);
        // Called right after startActivity so the custom open and close animations apply to this
        // transition.
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }
}
