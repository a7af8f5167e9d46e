/*
 * Shows the add-on benefit cards passed in through the launching intent, tracks which ones the
 * user toggles, and sends the chosen card ids on to the next screen. Selections arrive as
 * EventAddOnSelected events on the EventBus, which this activity receives only between onResume
 * and onPause. Each event updates the shared state: selectedCardList, extraPrice, premiumAdded and
 * premiumCardIds. It then refreshes the adapter and the CTA label. A CTA click uses the flow and
 * source extras to choose between opening subscription details, requesting a benefit review, or
 * fetching payment methods. A payment success reported back from the payment screen is returned to
 * the caller and closes this screen.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.events.EventAddOnSelected;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.subscriptions.AddOnDTO;
import app.quarato.in.v2.models.subscriptions.AddOnResponse;
import app.quarato.in.v2.models.subscriptions.BenefitCardDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.models.subscriptions.RequestPassPaymentMethods;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.subscriptions.ReviewBenefitsResponse;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddOnActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult when opening the payment screen, and matched again in
     * onActivityResult so that only that screen's success result finishes this activity.
     */
    private static final int REQUEST_CODE_PASS_PRICE_DETAILS = 17;

    /**
     * response from backend which will contain card list and their details. using this object card list is updated
     */
    private AddOnResponse addOnResponse;
    /**
     * stores the selected cards which are actually payable and going in request
     */
    private List<BenefitCardDTO> selectedCardList = new ArrayList<>();
    /**
     * card ids for request .
     */
    private List<Integer> cardIds = new ArrayList<>();
    /**
     * premium card ids
     */
    private List<Integer> premiumCardIds = new ArrayList<>();
    /**
     * premium card selected or not
     */
    boolean premiumAdded;

    /**
     * Bound in onCreate. ctaView is both the action button and a live summary of the selection
     * count and the total extra price.
     */
    TextView bannerTitleView, bannerTextView, ctaView;
    RecyclerView addOnsRecycler;
    LinearLayoutManager layoutManager;
    AddOnAdapter adapter;
    /**
     * extra price of add on cards. required to show on cta
     */
    double extraPrice;
    /**
     * Set only when the "pass_data" extra exists. openSubscriptionDetails and the payment success
     * handler read its ids without a null check, so those paths rely on that extra being present.
     */
    PassPlanDTO passPlan;
    /**
     * flow and source together decide which branch the CTA click takes in onCreate.
     */
    String flow;
    String source;
    String subscriptionId;
    /**
     * Sent as userSubscriptionId in the payment request only when non-empty. It is always passed
     * to the review-benefits call.
     */
    String renewSubscriptionId;
    /**
     * Used as subscriptionId in the payment request. The payment screen also receives it under
     * both the plan id key and the subscription id key.
     */
    String subscriptionPlanId;
    /**
     * True only when source is "Subscription_Plans". The CTA then stays visible from the start and
     * is never expanded or collapsed by onEvent.
     */
    boolean subscriptionPlansSource;
    boolean selectTimeEnabled,twoWay;
    /**
     * These are filled from getDoubleExtra with a default of 0, so a missing extra leaves 0.0
     * rather than null in these boxed fields.
     */
    Double fromLat,fromLng,toLat,toLng;
    boolean recommendation,trialPass;
    String fromName,toName;
    String ridesText;
    /**
     * ridesLeft and daysLeft build the toolbar subtitle. All four values are forwarded unchanged
     * to the screens this activity opens.
     */
    int validityDays,ridesCount,ridesLeft,daysLeft;
    String landingSource;
    /**
     * Compared case-insensitively against each add-on's type in ifGuaranteedAddOn to decide
     * whether a guaranteed-booking add-on is selected.
     */
    public static final String GUARANTEED_BOOKING_TYPE = "GUARANTEED_BOOKING";
    /**
     * Result code handed back to the caller once the payment screen reports success.
     */
    public static final int RESULT_CODE_PASS_PAYMENT_SUCCESS = 108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_on);
        initToolbar(getString(R.string.title_choose_benefits_with));
        bannerTitleView = findViewById(R.id.pb_banner_title);
        bannerTextView = findViewById(R.id.pb_banner_text);
        ctaView = findViewById(R.id.pb_cta);
        addOnsRecycler = findViewById(R.id.pb_addons_recycler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        addOnsRecycler.setLayoutManager(layoutManager);
        addOnsRecycler.setNestedScrollingEnabled(false);
        Intent intent = getIntent();
        Gson gson = GsonFactory.getInstance();
        if (intent != null) {
            // The "add_on_response" extra must be present, because Gson returns null for a null
            // string and title is read on the next line.
            addOnResponse = gson.fromJson(intent.getStringExtra("add_on_response"), AddOnResponse.class);
            bannerTitleView.setText(addOnResponse.title);
            bannerTextView.setText(addOnResponse.subTitle);
            // The adapter is created only when the card list is non-empty, so adapter stays null
            // for a null or empty list.
            if (addOnResponse.benefitCardDTOList != null && addOnResponse.benefitCardDTOList.size() > 0){
                adapter = new AddOnAdapter(this, addOnResponse.benefitCardDTOList,true);
                addOnsRecycler.setAdapter(adapter);
                addOnsRecycler.setNestedScrollingEnabled(false);
                adapter.notifyDataSetChanged();
            }
            if (intent.hasExtra("pass_data")){
                passPlan = gson.fromJson(intent.getStringExtra("pass_data"),PassPlanDTO.class);
            }
            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
            subscriptionPlanId = intent.getStringExtra("Key_Subscription_Plan_Id");
            source = intent.getStringExtra("Source");
            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow = intent.getStringExtra("flow");
            // A missing coordinate extra becomes 0 instead of null.
            fromLat = intent.getDoubleExtra("Key_From_Lat",0);
            fromLng = intent.getDoubleExtra("Key_From_Lng",0);
            toLat = intent.getDoubleExtra("Key_To_Lat",0);
            toLng = intent.getDoubleExtra("Key_To_Lng",0);
            fromName = intent.getStringExtra("Key_From_Name");
            toName = intent.getStringExtra("Key_To_Name");
            ridesText = intent.getStringExtra("rides_text");
            twoWay = intent.getBooleanExtra("Key_Two_Way",false);
            selectTimeEnabled = intent.getBooleanExtra("Key_Select_Time_Enabled",false);
            ridesCount = intent.getIntExtra("Key_Rides_Count",0);
            validityDays = intent.getIntExtra("Key_Validity_Days",0);
            ridesLeft = intent.getIntExtra("Key_Rides_Left",0);
            daysLeft = intent.getIntExtra("Key_Days_Left",0);
            recommendation = intent.getBooleanExtra("Key_Recommendation",false);
            trialPass = intent.getBooleanExtra("Key_Is_Trial_Pass",false);

            // The subtitle is formatted with rides left first and days left second; with 0 for
            // both missing extras it shows zeros.
            setSubTitle(getString(R.string.pass_flow_sub_title, ridesLeft, daysLeft));

            // Compared case-insensitively. For other sources the CTA starts hidden and appears
            // only when onEvent expands it after a paid selection.
            if ("Subscription_Plans".equalsIgnoreCase(source)) {
                subscriptionPlansSource = true;
                ctaView.setVisibility(View.VISIBLE);
            }else {
                ctaView.setVisibility(View.GONE);
            }
            // Example: flow "Pass_Flow_User_Plans", source "Screen_Active_Benefits" and no
            // guaranteed add-on selected leads to the payment-methods call. Note that
            // "Pass_Flow_Pending_Action" is matched case-sensitively while the other values are
            // not.
            ctaView.setOnClickListener(v->{
              if ("Pass_Flow_Explore_Plans".equalsIgnoreCase(flow) || "Pass_Flow_Pending_Action".equals(flow)) {
                openSubscriptionDetails("Screen_Select_Addons");
              }else if ("Pass_Flow_User_Plans".equalsIgnoreCase(flow)) {
                if ("Subscription_Plans".equalsIgnoreCase(source)) {
                  loadReviewBenefits();
                }else if ("Screen_Active_Benefits".equalsIgnoreCase(source) || "Screen_User_Subscription_Details".equalsIgnoreCase(source)) {
                  if (ifGuaranteedAddOn()) {
                    openSubscriptionDetails("Screen_Addons_Only");
                  }else {
                    getPassPaymentMethods("/v5/subPlan/buySubscriptionPaymentMethods", false, null);
                  }
                }
              }
              // Runs after whichever branch ran, including when flow or source matched none of the
              // branches.
              logAddOnsAddedEvent();
            });
        }
    }

    /**
     * Toggles one card. If the card is not in selectedCardList it is added and its price is added;
     * otherwise it is removed and its price is subtracted. Membership relies on
     * BenefitCardDTO.equals. Example: basic card A (50) is selected, making extraPrice 50. Then
     * premium card P (120), whose add-ons include A's first add-on, is selected: the total goes to
     * 170, A's 50 is subtracted to give 120, and A is deselected and disabled, leaving the list as
     * [P]. Deselecting P drops the total to 0 and re-enables A.
     */
    public void onEvent(EventAddOnSelected addOnSelected){
        BenefitCardDTO cardDTO = addOnSelected.cardDTO;
        if (app.quarato.in.utility.Utils.isListEmpty(selectedCardList) || !selectedCardList.contains(cardDTO)){
            selectedCardList.add(cardDTO);
            cardDTO.selected = true;
            cardDTO.enabled = true;
            extraPrice = extraPrice + cardDTO.price;
            if ("premium".equalsIgnoreCase(cardDTO.cardType)){
                for (int i = 0; i <addOnResponse.benefitCardDTOList.size() ; i++) {
                    BenefitCardDTO cardDTO1 = addOnResponse.benefitCardDTOList.get(i);
                    if (!cardDTO.equals(cardDTO1)){
                        // a benefit is covered by the premium card when its first add on is part of it
                        AddOnDTO firstAddOn = cardDTO1.addOnDTOList.get(0);
                        if (cardDTO.addOnDTOList.contains(firstAddOn)) {
                            if (cardDTO1.selected){
                                extraPrice = extraPrice - cardDTO1.price;
                                selectedCardList.remove(cardDTO1);
                            }
                            cardDTO1.selected = false;
                            cardDTO1.enabled = false;
                        }
                    }
                }
                // Each of the premium card's add-on ids is appended, so selecting a premium card
                // again after deselecting it adds the same ids again.
                premiumAdded = true;
                for (AddOnDTO addOnDTO: cardDTO.addOnDTOList){
                    premiumCardIds.add(addOnDTO.id);
                }
            }
            // The plural form is chosen by how many cards are selected. The price is the running
            // extraPrice after any premium deductions.
            ctaView.setText(getString(R.string.add_benefit_cta, getResources().getQuantityString(R.plurals.benefits, selectedCardList.size()), app.quarato.in.utility.Utils.formatCurrency(extraPrice)));
            // Animation applies only when the CTA is not already permanently visible for the plans
            // source.
            if (!subscriptionPlansSource) {
                AnimationUtils.expand(ctaView);
            }
        }else {
            extraPrice = extraPrice - cardDTO.price;
            cardDTO.selected = false;
            cardDTO.enabled = true;
            selectedCardList.remove(cardDTO);
            if ("premium".equalsIgnoreCase(cardDTO.cardType)){
                for (int i = 0; i < addOnResponse.benefitCardDTOList.size(); i++) {
                    BenefitCardDTO cardDTO1 = addOnResponse.benefitCardDTOList.get(i);
                    // Only cards that are not selected are re-enabled. Selected ones keep their
                    // current state.
                    if (!cardDTO.equals(cardDTO1) && !cardDTO1.selected) {
                        cardDTO1.enabled = true;
                    }
                }
                premiumAdded = false;
                for (AddOnDTO addOnDTO : cardDTO.addOnDTOList) {
                    // The cast to Integer makes this call remove(Object), deleting one matching
                    // id. Without it, the int would be treated as an index.
                    premiumCardIds.remove((Integer) addOnDTO.id);
                }
            }
            // The branch depends on price, not count. Deselecting down to zero-priced cards only
            // shows the without-benefits text even though selectedCardList is not empty.
            if (extraPrice > 0){
                ctaView.setText(getString(R.string.add_benefit_cta, getResources().getQuantityString(R.plurals.benefits, selectedCardList.size()), app.quarato.in.utility.Utils.formatCurrency(extraPrice)));
                if (!subscriptionPlansSource) {
                    AnimationUtils.expand(ctaView);
                }
            }else {
                ctaView.setText(getString(R.string.without_benefits_cta));
                if (!subscriptionPlansSource) {
                    AnimationUtils.collapse(ctaView);
                }
            }
        }
        // The selected and enabled flags were changed on the shared DTOs in place, so the full
        // list is pushed back to redraw every card.
        adapter.updateData(addOnResponse.benefitCardDTOList);
    }

    /**
     * Clears and refills the cardIds field from selectedCardList on every call, so each call
     * reflects the current selection. The same list instance is returned each time, so callers
     * should serialise it immediately, as the intent builders do.
     */
    private List<Integer> getCardIds(){
        cardIds.clear();
        for (BenefitCardDTO cardDTO: selectedCardList){
            cardIds.add(cardDTO.cardId);
        }
        return cardIds;
    }

    /**
     * Builds the add-on-only payment request. Warning feedback is attached only when the call
     * comes from a warning action and feedback is supplied.
     */
    private void getPassPaymentMethods(String url, boolean fromWarning, ActionFeedbackDTO actionFeedbackDTO){
        RequestPassPaymentMethods requestPassPaymentMethods = new RequestPassPaymentMethods();
        // The booking type is always "SELF_BOOK" for this request.
        requestPassPaymentMethods.bookType = "SELF_BOOK";
        requestPassPaymentMethods.subscriptionId = subscriptionPlanId;
        if (!TextUtils.isEmpty(renewSubscriptionId)){
            requestPassPaymentMethods.userSubscriptionId = renewSubscriptionId;
        }
        if (fromWarning && actionFeedbackDTO != null){
            requestPassPaymentMethods.actionFeedbackDTO = actionFeedbackDTO;
        }
        /*flag for purchasing add ons only */
        requestPassPaymentMethods.onlyAddOn = true;
        requestPassPaymentMethods.cardIds = getCardIds();
        getPassPaymentMethods(url, requestPassPaymentMethods);
    }

    /**
     * Returns parallel lists of ids and types, matched by index, for the current selection.
     */
    private Pair<List<Integer>,List<String>> getSelectedCards(){
        List<Integer> cardIds = new ArrayList<>();
        List<String> cardTypes = new ArrayList<>();
        for (BenefitCardDTO cardDTO: selectedCardList){
            cardIds.add(cardDTO.cardId);
            cardTypes.add(cardDTO.cardType);
        }
        return new Pair<>(cardIds,cardTypes);
    }

    private void getPassPaymentMethods(String url, RequestPassPaymentMethods requestPassPaymentMethods){
        // The loader is shown before the request and hidden again in both onSuccess and onFailure.
        displayLoader(true);
        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(subscriptionService
            .getPassPaymentMethods(url, requestPassPaymentMethods)
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriber<ResponsePassPaymentMethod>() {
                @Override
                public void onSuccess(ResponsePassPaymentMethod responseObject, String message) {
                    // A null response only hides the loader and navigates nowhere.
                    if (responseObject != null) {
                        Gson gson = GsonFactory.getInstance();
                        Intent paymentIntent = new Intent(AddOnActivity.this, PaymentDetailsActivity.class);
                        paymentIntent.putExtra("Key_From_Id",passPlan.fromId);
                        paymentIntent.putExtra("Key_From_Lat",fromLat);
                        paymentIntent.putExtra("Key_From_Lng",fromLng);
                        paymentIntent.putExtra("Key_From_Name",fromName);
                        paymentIntent.putExtra("Key_To_Id",passPlan.toId);
                        paymentIntent.putExtra("Key_To_Lat",toLat);
                        paymentIntent.putExtra("Key_To_Lng",toLng);
                        paymentIntent.putExtra("Key_To_Name",toName);
                        paymentIntent.putExtra("Key_Return_From_Id",passPlan.returnFromId);
                        paymentIntent.putExtra("Key_Return_To_Id",passPlan.returnToId);
                        paymentIntent.putExtra("Key_Route_Id",passPlan.routeId);
                        paymentIntent.putExtra("Key_Return_Route_Id",passPlan.returnRouteId);
                        paymentIntent.putExtra("Source", "Add_On_Listing");
                        paymentIntent.putExtra("Key_Landing_Source",landingSource);
                        paymentIntent.putExtra("flow",flow);
                        paymentIntent.putExtra("Key_Two_Way",twoWay);
                        paymentIntent.putExtra("Key_Select_Time_Enabled",selectTimeEnabled);
                        paymentIntent.putExtra("Key_Subscription_Plan_Id",subscriptionPlanId);
                        // The plan id is written under the subscription id key here, whereas
                        // openReviewBenefits forwards subscriptionId under that key.
                        paymentIntent.putExtra("Key_Subscription_Id",subscriptionPlanId);
                        paymentIntent.putExtra("Key_Renew_Subscription_Id",renewSubscriptionId);
                        paymentIntent.putExtra("Only_ADD_On",true);
                        paymentIntent.putExtra("Response_Payment_Method",gson.toJson(responseObject));
                        paymentIntent.putExtra("Key_Previous_Screen","Add_On_Listing");
                        paymentIntent.putExtra("card_ids",gson.toJson(getCardIds()));
                        paymentIntent.putExtra("Key_Validity_Days",validityDays);
                        paymentIntent.putExtra("Key_Rides_Count",ridesCount);
                        paymentIntent.putExtra("Key_Is_Trial_Pass",trialPass);
                        // The cashback amount is forwarded only when the launching intent carried
                        // it.
                        if (getIntent().hasExtra("Key_Cashback_Amount")) {
                            paymentIntent.putExtra("Key_Cashback_Amount",getIntent().getDoubleExtra("Key_Cashback_Amount",0));
                        }
                        // Started for a result so that onActivityResult can pass a payment success
                        // back to this activity's caller.
                        startActivityForResult(paymentIntent,REQUEST_CODE_PASS_PRICE_DETAILS);
                        overridePendingTransition(R.anim.open_next,R.anim.close_current);
                    }
                    displayLoader(false);
                }

                @Override
                public void onFailure(ErrorData errorData) {
                    // A dialog is shown only when the warning has a non-empty code, message and
                    // title. Any other failure falls back to a toast with the error message.
                    if (errorData.getWarningDTO() != null && !TextUtils.isEmpty(errorData.getWarningDTO().code) && !TextUtils.isEmpty(errorData.getWarningDTO().message) && !TextUtils.isEmpty(errorData.getWarningDTO().title)){
                        WarningDTO warningDTO = errorData.getWarningDTO();
                        List<Notify.WarningAction> warningActions = new ArrayList<>();
                        // At most the first three actions become buttons, and any beyond three are
                        // ignored. A button with empty text is skipped. A button whose action has
                        // no id gets a null click listener.
                        int buttons = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
                        if (warningDTO.actionDTOs != null && buttons > 0) {
                            // First button
                            PopupActionDTO popupActionDTO1 = warningDTO.actionDTOs.get(0);
                            if (!TextUtils.isEmpty(popupActionDTO1.text)) {
                                if (popupActionDTO1.actionDTO != null && !TextUtils.isEmpty(popupActionDTO1.actionDTO.id)) {
                                    warningActions.add(new Notify.WarningAction(popupActionDTO1, (dialog, which) -> runFirstWarningAction(warningDTO,popupActionDTO1,dialog,which)));
                                } else {
                                    warningActions.add(new Notify.WarningAction(popupActionDTO1, null));
                                }
                            }

                            // second button
                            if (buttons > 1) {
                                PopupActionDTO popupActionDTO2 = warningDTO.actionDTOs.get(1);
                                if (!TextUtils.isEmpty(popupActionDTO2.text)) {
                                    if (popupActionDTO2.actionDTO != null && !TextUtils.isEmpty(popupActionDTO2.actionDTO.id)) {
                                        warningActions.add(new Notify.WarningAction(popupActionDTO2, ((dialog, which) -> runSecondWarningAction(warningDTO,popupActionDTO2,dialog,which))));
                                    } else {
                                        warningActions.add(new Notify.WarningAction(popupActionDTO2, null));
                                    }
                                }
                            }

                            // Third button
                            if (buttons > 2) {
                                PopupActionDTO popupActionDTO3 = warningDTO.actionDTOs.get(2);
                                if (!TextUtils.isEmpty(popupActionDTO3.text)) {
                                    if (popupActionDTO3.actionDTO != null && !TextUtils.isEmpty(popupActionDTO3.actionDTO.id)) {
                                        warningActions.add(new Notify.WarningAction(popupActionDTO3, ((dialog, which) -> runThirdWarningAction(warningDTO,popupActionDTO3,dialog,which))));
                                    } else {
                                        warningActions.add(new Notify.WarningAction(popupActionDTO3, null));
                                    }
                                }
                            }
                        }
                        Notify.with(AddOnActivity.this).type(Notify.Type.DIALOG_WARNING).title(warningDTO.title).message(warningDTO.message).setWarningActions(warningActions).show();
                    }else {
                        Notify.with(AddOnActivity.this).type(Notify.Type.TOAST).message(errorData.getMessage()).show();
                    }
                    displayLoader(false);
                }

                // All three button helpers behave the same: each passes the warning code and its
                // own button's action to handleWarningAction.
                private void runFirstWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialog, int which) {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                }

                private void runSecondWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialog, int which) {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                }

                private void runThirdWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialog, int which) {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                }
            })
        );
    }

    /**
     * Sends renewSubscriptionId and the current card ids. A non-empty returned card list opens the
     * review screen. An empty or null response, or any failure, opens subscription details
     * instead, so the flow always moves on.
     */
    void loadReviewBenefits(){
        displayLoader(true);
        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(subscriptionService.reviewBenefits(renewSubscriptionId,getCardIds())
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriber<ReviewBenefitsResponse>() {
                @Override
                public void onSuccess(ReviewBenefitsResponse responseObject, String message) {
                    displayLoader(false);
                    hideRetryLayout();
                    if (responseObject != null && !app.quarato.in.utility.Utils.isListEmpty(responseObject.benefitCardDTOList)){
                        openReviewBenefits(responseObject);
                    }else {
                        openSubscriptionDetails("Screen_Select_Addons");
                    }
                }

                @Override
                public void onFailure(ErrorData errorData) {
                    displayLoader(false);
                    openSubscriptionDetails("Screen_Select_Addons");
                }
            })
        );
    }

    /**
     * Started without a result, so a payment finished from the review screen does not pass through
     * onActivityResult here.
     */
    void openReviewBenefits(ReviewBenefitsResponse reviewBenefitsResponse){
        Gson gson = GsonFactory.getInstance();
        Intent reviewBenefitsIntent = new Intent(this, ReviewBenefitsActivity.class);
        reviewBenefitsIntent.putExtra("review_benefits_response",gson.toJson(reviewBenefitsResponse));
        reviewBenefitsIntent.putExtra("Source", "Add_On_Listing");
        reviewBenefitsIntent.putExtra("Key_Landing_Source",landingSource);
        reviewBenefitsIntent.putExtra("flow",flow);
        reviewBenefitsIntent.putExtra("Key_Subscription_Id",subscriptionId);
        reviewBenefitsIntent.putExtra("Key_Renew_Subscription_Id",renewSubscriptionId);
        reviewBenefitsIntent.putExtra("Key_Subscription_Plan_Id",subscriptionPlanId);
        reviewBenefitsIntent.putExtra("pass_data",gson.toJson(passPlan));
        reviewBenefitsIntent.putExtra("Key_From_Lat",fromLat);
        reviewBenefitsIntent.putExtra("Key_From_Lng",fromLng);
        reviewBenefitsIntent.putExtra("Key_From_Name",fromName);
        reviewBenefitsIntent.putExtra("Key_To_Lat",toLat);
        reviewBenefitsIntent.putExtra("Key_To_Lng",toLng);
        reviewBenefitsIntent.putExtra("Key_To_Name",toName);
        // The card ids are serialised right away because getCardIds returns a list that later
        // calls clear and refill.
        reviewBenefitsIntent.putExtra("card_ids",gson.toJson(getCardIds()));
        reviewBenefitsIntent.putExtra("Key_Rides_Count",ridesCount);
        reviewBenefitsIntent.putExtra("Key_Validity_Days",validityDays);
        reviewBenefitsIntent.putExtra("Key_Recommendation",recommendation);
        reviewBenefitsIntent.putExtra("Key_Is_Trial_Pass",trialPass);
        if (getIntent().hasExtra("Key_Cashback_Amount")) {
            reviewBenefitsIntent.putExtra("Key_Cashback_Amount",getIntent().getDoubleExtra("Key_Cashback_Amount",0));
        }
        startActivity(reviewBenefitsIntent);
        overridePendingTransition(R.anim.open_next,R.anim.close_current);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a payment success for request code 17 is handled. Any other result leaves this
        // screen open.
        if (requestCode == REQUEST_CODE_PASS_PRICE_DETAILS && resultCode == PaymentDetailsActivity.RESULT_CODE_PAYMENT_SUCCESS){
            setResult(RESULT_CODE_PASS_PAYMENT_SUCCESS);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, String> taParams = new HashMap<>();
            taParams.put("Screen_Title", "Select_Add_Ons");
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Nothing happens when the action type is null. For "APICALL", the payment-methods URL is
     * built on the local endpoint, with any query params appended. A request body is parsed and
     * sent as-is. If there is no body, or parsing throws, the exception is reported to Crashlytics
     * and a default add-on-only request carrying the warning code and action id is sent instead.
     * Every other action type goes to ActionUtility.
     */
    private void handleWarningAction(String warningCode,ActionDTO actionDTO) {
        if (actionDTO.type != null) {
            if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
                // Unlike the CTA path, which passes a relative path, this builds a full URL.
                String url = LocaleUtilsKt.getLocalEndpoint() + "/v5/subPlan/buySubscriptionPaymentMethods";
                if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                    url = Utils.getUrlWithQueryParams(url, actionDTO.queryParams);
                }
                if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                    try {
                        RequestPassPaymentMethods requestPassPaymentMethods = GsonFactory.getInstance().fromJson(actionDTO.requestBody, RequestPassPaymentMethods.class);
                        getPassPaymentMethods(url, requestPassPaymentMethods);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        getPassPaymentMethods(url, true, new ActionFeedbackDTO(warningCode, actionDTO.id));
                    }
                } else {
                    getPassPaymentMethods(url, true, new ActionFeedbackDTO(warningCode, actionDTO.id));
                }
            } else {
                ActionUtility.actionClicked(this, actionDTO);
            }
        }
    }


    /**
     * Shared target for the explore, pending-action and guaranteed add-on paths. redirectScreen
     * tells the details screen which state to open in.
     */
    void openSubscriptionDetails(String redirectScreen){
        Gson gson = GsonFactory.getInstance();
        Intent detailsIntent = SubscriptionDetailsActivity.getDetailsIntent(this,redirectScreen,subscriptionId,renewSubscriptionId,landingSource,flow,"Add_On_Listing");
        detailsIntent.putExtra("Key_From_Id",passPlan.fromId);
        detailsIntent.putExtra("Key_From_Lat",fromLat);
        detailsIntent.putExtra("Key_From_Lng",fromLng);
        detailsIntent.putExtra("Key_From_Name",fromName);
        detailsIntent.putExtra("Key_To_Id",passPlan.toId);
        detailsIntent.putExtra("Key_To_Lat",toLat);
        detailsIntent.putExtra("Key_To_Lng",toLng);
        detailsIntent.putExtra("Key_To_Name",toName);
        detailsIntent.putExtra("Key_Return_From_Id",passPlan.returnFromId);
        detailsIntent.putExtra("Key_Return_To_Id",passPlan.returnToId);
        detailsIntent.putExtra("Key_Route_Id",passPlan.routeId);
        detailsIntent.putExtra("Key_Return_Route_Id",passPlan.returnRouteId);
        detailsIntent.putExtra("Key_Two_Way",twoWay);
        detailsIntent.putExtra("rides_text",ridesText);
        detailsIntent.putExtra("Key_Subscription_Plan_Id",subscriptionPlanId);
        detailsIntent.putExtra("Key_Rides_Count",ridesCount);
        detailsIntent.putExtra("Key_Validity_Days",validityDays);
        detailsIntent.putExtra("Key_Rides_Left",ridesLeft);
        detailsIntent.putExtra("Key_Days_Left",daysLeft);
        detailsIntent.putExtra("Key_Is_Trial_Pass",trialPass);
        if (getIntent().hasExtra("Key_Cashback_Amount")) {
            detailsIntent.putExtra("Key_Cashback_Amount",getIntent().getDoubleExtra("Key_Cashback_Amount",0));
        }
        // card_ids is added only when at least one card is selected, so an empty selection sends
        // no ids key at all.
        List<Integer> cardIds = getCardIds();
        if (!app.quarato.in.utility.Utils.isListEmpty(cardIds)){
            detailsIntent.putExtra("card_ids",gson.toJson(cardIds));
        }

        startActivity(detailsIntent);
        overridePendingTransition(R.anim.open_next,R.anim.close_current);
    }

    /**
     * log selected add ons
     */
    private void logAddOnsAddedEvent(){
        try {
            HashMap<String, Object> taparams = new HashMap<>();
            Pair<List<Integer>,List<String>> cards = getSelectedCards();
            taparams.put("Extra_Price", extraPrice);
            taparams.put("Premium_Added", premiumAdded);
            taparams.put("Premium_Add_Ons_Ids", premiumCardIds);
            taparams.put("Add_Ons_Added_Ids", cards.first);
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any add-on of any selected card has the guaranteed-booking type, and
     * false for an empty selection. Example: cards [X with types (RIDE), Y with types (RIDE,
     * guaranteed_booking)] returns true on Y's second add-on.
     */
    private boolean ifGuaranteedAddOn(){
        for (BenefitCardDTO cardDTO: selectedCardList){
            for (int i = 0 ; i < cardDTO.addOnDTOList.size(); i++){
                if (GUARANTEED_BOOKING_TYPE.equalsIgnoreCase(cardDTO.addOnDTOList.get(i).type)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Events posted while paused are not delivered here, so selection changes only arrive
        // while the screen is in front.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // registerSticky also delivers any stored sticky EventAddOnSelected at registration, and
        // onEvent handles that as one more toggle.
        EventBus.getDefault().registerSticky(this);

    }
}
