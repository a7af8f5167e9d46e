/*
 * Shows a pass's details in one of three modes chosen by the "Source" extra: picking priority time
 * ranges for add-ons only, an owned pass with renew, refund and add-on actions, or a review of a
 * pass before purchase. Each mode fetches a server list of typed cards. addCard turns each card
 * into a view in cardContainer, and session cards also record which start and return slots count
 * as chosen, which enables or disables the pay button. Pressing pay sends route, slot and plan
 * fields to a payment-methods endpoint; a success opens PaymentDetailsActivity for a result, and a
 * server warning can offer actions that send that request again. Fields filled by onCreate and by
 * each load response are shared state that the later navigation and payment helpers read.
 */
package app.quarato.in.myapplication.subscriptions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.PaymentDetailsActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.PriceDetailsDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.subscriptions.ActiveBenefitDTO;
import app.quarato.in.v2.models.subscriptions.AddBenefitData;
import app.quarato.in.v2.models.subscriptions.AddOnResponse;
import app.quarato.in.v2.models.subscriptions.CardPassDetail;
import app.quarato.in.v2.models.subscriptions.KeyValueGenericDTO;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.models.subscriptions.RequestEditSubscription;
import app.quarato.in.v2.models.subscriptions.RequestPassPaymentMethods;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.subscriptions.ResponsePreferredRoute;
import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;
import app.quarato.in.v2.models.subscriptions.SubscriptionDetailsCardDTO;
import app.quarato.in.v2.models.subscriptions.SubscriptionDetailsData;
import app.quarato.in.v2.models.subscriptions.SubscriptionExtraInfoData;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundAdditionalInfo;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundData;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundInfo;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundReason;
import app.quarato.in.v2.models.subscriptions.SubscriptionSessionData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SubscriptionDetailsActivity extends BaseActivity {
    /**
     * Request code used when PaymentDetailsActivity is started for a result; onActivityResult
     * matches on it before it reports payment success upward.
     */
    public static final int REQUEST_CODE_PASS_PRICE_DETAILS = 17;
    /**
     * Result this activity sets on itself just before finishing, after the payment screen reports
     * success, so the screen that opened it can react.
     */
    public static final int RESULT_CODE_PASS_PAYMENT_SUCCESS = 108;
    /**
     * Value stored in addedCardType when an active-benefits card is added; later compared to
     * choose the add-on deeplink target and to fill the "parent pass with add-ons" extras.
     */
    private int ADDON_CARD_TYPE_ACTIVE_BENEFITS = 1;
    /**
     * Value stored in addedCardType when an add-benefits card is added; if both benefit cards
     * arrive in one response, the one added last decides addedCardType.
     */
    private int ADDON_CARD_TYPE_ADD_BENEFITS = 2;

    /**
     * Card type strings compared in addCard against each server card's type; a type that has no
     * case there adds no view at all.
     */
    public static final String CARD_TYPE_EXTRA_INFORMATION = "EXTRA_INFORMATION";
    public static final String CARD_TYPE_PASS = "PASS";
    public static final String CARD_TYPE_PASS_DETAIL = "PASS_DETAIL";
    public static final String CARD_TYPE_SUBSCRIPTION_SESSION = "SESSION";
    public static final String CARD_TYPE_PREMIUM_BENEFITS_BANNER = "PREMIUM_BENEFITS_BANNER";
    public static final String CARD_TYPE_UPGRADE_PREMIUM = "UPGRADE_PREMIUM";
    public static final String CARD_TYPE_ACTIVE_BENEFITS = "ACTIVE_BENEFITS";
    public static final String CARD_TYPE_ADD_BENEFITS = "ADD_BENEFITS";
    /**
     * Route types carried by session cards; START drives the start-slot fields, and RETURN drives
     * the return-slot fields when a time range is shown.
     */
    public static final String ROUTE_TYPE_START = "START";
    public static final String ROUTE_TYPE_RETURN = "RETURN";
    /**
     * Id passed to the terms screen: read from an extra in the add-on and owned-pass modes, and
     * set to subscriptionId itself in the review mode.
     */
    String termsSubscriptionId;
    String renewSubscriptionId;
    String subscriptionId;
    String flow;
    String landingSource;
    String source;
    /**
     * Set after an extra-information card has been built without error, and forwarded to the
     * payment screen.
     */
    boolean extraInfoCardSeen;
    /**
     * Trip types compared against a session card's tripType to decide whether its names and ids go
     * into the morning or the evening fields.
     */
    public static final String SESSION_MORNING = "MORNING";
    public static final String SESSION_EVENING = "EVENING";

    /**
     * Reason picked in the refund sheet together with the server's extra refund info; both are
     * serialized to JSON for the delete screen after confirmation.
     */
    SubscriptionRefundReason cancelReason;
    SubscriptionRefundAdditionalInfo refundAdditionalInfo;

    /**
     * Card ids parsed from the JSON "card_ids" extra; sent with the detail loads and the payment
     * request, and forwarded as JSON only when non-empty.
     */
    List cardIds;
    String fromId, toId, returnFromId, returnToId, routeId, returnRouteId;
    /**
     * twoWay decides whether return ids and the return slot go into the payment request;
     * showCheckoutPage makes a deeplinked review auto-press pay once the cards load.
     */
    boolean twoWay, showCheckoutPage;
    /**
     * Price breakdown and texts cached from the last detail response; the owned-pass load reads
     * its total price from priceDetails.
     */
    PriceDetailsDTO priceDetails;
    String priceAdditions, infoText;
    Date expiryDate;
    /**
     * Rides and days left: read from extras in add-on mode, overwritten by the owned-pass
     * response, and forwarded to the benefit, add-on, payment and delete screens.
     */
    int ridesLeft, daysLeft;
    /**
     * Slots currently chosen for each direction; saveTimeChanges reads the opposite one to keep it
     * on the server, and the payment request and payment intent carry both.
     */
    SessionCardTimeSlot selectedStartSlot;
    SessionCardTimeSlot selectedReturnSlot;
    /**
     * Route data kept from the renew lookup so openPreferredRoute can serialize it into the next
     * screen.
     */
    ResponsePreferredRoute preferredRoute;

    /**
     * Views found once in onCreate before any load starts, because every load callback writes to
     * them.
     */
    ScrollView parentScrollView;
    LinearLayout cardContainer;
    LinearLayout renewLayout;
    Button payButton;

    /**
     * One bottom sheet per direction, created on the first tap of a time range and only shown
     * again on later taps; refundDialog holds the reason sheet.
     */
    Dialog startSlotDialog;
    Dialog returnSlotDialog;
    Dialog refundDialog;

    TextView renewButton;
    TextView renewDetailsText;
    TextView tncText;
    /**
     * Add-on ids from a deeplink, sent to the add-on list request only while the deeplink is still
     * being handled.
     */
    List addOnIds;
    /**
     * Holds ADDON_CARD_TYPE_ACTIVE_BENEFITS or ADDON_CARD_TYPE_ADD_BENEFITS after a benefit card
     * is added, and 0 before any is added.
     */
    int addedCardType;
    ActiveBenefitDTO activeBenefit;
    /**
     * Coordinates default to 0 when the extras are missing; subscriptionPrice is the fare
     * forwarded to the payment screen and logged with cancellations.
     */
    double fromLat, fromLng, toLat, toLng, subscriptionPrice;
    String toName, fromName;
    int ridesCount, validityDays;
    /**
     * selectTimeEnabled is ORed across all session cards, so once any card enables time selection
     * it stays true and no later card marks its slot as chosen by default.
     */
    boolean recommendation, trialPass, deeplinkAvailable, showAddOns, renewPassDeeplink, selectTimeEnabled;
    String startPickupName, startDropName, returnPickupName, returnDropName, startPickupId, startDropId, returnPickupId,
            returnDropId,morningPickupId,morningDropId,eveningPickupId,eveningDropId;
    /**
     * Slots the server already stored for the owned pass; used as the initial selection and copied
     * into the details analytics map.
     */
    SessionCardTimeSlot savedStartSlot,savedReturnSlot;
    String morningPickupName, morningDropName, eveningPickupName, eveningDropName;
    /**
     * Both flags feed updatePayButtonState; they become true through a saved slot, a picked slot,
     * or a session card that needs no time selection.
     */
    boolean startSlotSelected, returnSlotSelected;
    /**
     * Filled only by loadMySubscriptionDetails; saveTimeChanges and onRenewClick send it, so they
     * depend on that load having succeeded.
     */
    String userSubscriptionId;
    /**
     * Boxed prices: finalPrice is set from subscriptionPrice after a review load, and
     * cashbackAmount is autoboxed from getDoubleExtra with a default of 0.
     */
    Double finalPrice;
    Double cashbackAmount;
    /**
     * Set to true once a review response has produced its cards.
     */
    boolean cardsLoaded;
    String exploreSubscriptionId;

    String planName;
    /**
     * subscriptionPlanId replaces subscriptionId as the subscription id sent for payment in
     * add-on-only mode.
     */
    String subscriptionPlanId,screenName2;
    /**
     * True only in the add-on-only mode; sent in the payment request and used to choose the id and
     * Source passed to the payment screen.
     */
    boolean onlyAddOn;
    /**
     * Rides label from the review mode's extras, forwarded to the add-on and payment screens only
     * when set.
     */
    String ridesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_detail);

        // The views are looked up before any load call, because the asynchronous callbacks write
        // straight into them.
        parentScrollView = findViewById(R.id.pd_parent_layout);
        cardContainer = findViewById(R.id.pd_container);
        renewLayout = findViewById(R.id.pd_renew_layout);
        payButton = findViewById(R.id.pd_make_payment_button);
        renewButton = findViewById(R.id.pd_renew_button);
        renewDetailsText = findViewById(R.id.pd_renew_details);
        tncText = findViewById(R.id.pd_tnc);
        initToolbar();

        // The extras pick the mode; with no intent or an empty subscription id no load starts, but
        // the renew and pay listeners below are still attached.
        Intent intent = getIntent();
        final Gson gson = GsonFactory.getInstance();

        if (intent != null) {
            source = intent.getStringExtra("Source");
            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow= intent.getStringExtra("flow");

            if (!TextUtils.isEmpty(subscriptionId)) {

                    // Add-on-only mode: reads the route, the plan and the card ids, then fetches
                    // only the time-range cards for priority booking.
                    if ("Screen_Addons_Only".equalsIgnoreCase(source)) {
                        screenName2 = "Review_Route";
                        fromLat = intent.getDoubleExtra("Key_From_Lat", 0);
                        fromLng = intent.getDoubleExtra("Key_From_Lng", 0);
                        fromName = intent.getStringExtra("Key_From_Name");
                        toLat = intent.getDoubleExtra("Key_To_Lat", 0);
                        toLng = intent.getDoubleExtra("Key_To_Lng", 0);
                        toName = intent.getStringExtra("Key_To_Name");
                        termsSubscriptionId=intent.getStringExtra("terms_n_conditions_sub_id");
                        renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
                        subscriptionPlanId=intent.getStringExtra("Key_Subscription_Plan_Id");
                        deeplinkAvailable = intent.getBooleanExtra("deeplink_available", false);
                        showAddOns = intent.getBooleanExtra("Key_Show_Subscription_Addons", false);
                        renewPassDeeplink = intent.getBooleanExtra("Key_Renew_Pass_Deeplink", false);
                        twoWay = intent.getBooleanExtra("Key_Two_Way", false);
                        ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
                        validityDays = intent.getIntExtra("Key_Validity_Days", 0);
                        ridesLeft = intent.getIntExtra("Key_Rides_Left", 0);
                        daysLeft = intent.getIntExtra("Key_Days_Left", 0);
                        trialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);
                        // getDoubleExtra returns a primitive that is autoboxed into the Double
                        // field, so a missing extra becomes 0.0 and is not forwarded later.
                        cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0);
                        // The card ids arrive as a JSON array string, for example "[3,7]", which
                        // becomes a List<Integer> [3, 7]; without the extra cardIds stays null.
                        String cardIdString = intent.getStringExtra("card_ids");
                        if (cardIdString != null) {
                            Type type = new TypeToken<List<Integer>>(){}.getType();
                            cardIds = gson.fromJson(cardIdString, type);
                        }
                        setTitle("Select Time Range");
                        setSubTitle("For Priority Booking");
                        // Flags this screen as add-on-only, so the payment request and payment
                        // intent use the plan id and the review-route source.
                        onlyAddOn=true;
                        loadGuaranteedTimeData(subscriptionId, cardIds);
                    } else if ("Screen_User_Subscription_Plans".equalsIgnoreCase(source)) {
                        screenName2 = "My_Plan_Details";
                        fromId = intent.getStringExtra("Key_From_Id");
                        fromLat = intent.getDoubleExtra("Key_From_Lat", 0);
                        fromLng = intent.getDoubleExtra("Key_From_Lng", 0);
                        fromName = intent.getStringExtra("Key_From_Name");
                        toId = intent.getStringExtra("Key_To_Id");
                        toLat = intent.getDoubleExtra("Key_To_Lat", 0);
                        toLng = intent.getDoubleExtra("Key_To_Lng", 0);
                        toName = intent.getStringExtra("Key_To_Name");
                        returnFromId = intent.getStringExtra("Key_Return_From_Id");
                        returnToId = intent.getStringExtra("Key_Return_To_Id");
                        routeId = intent.getStringExtra("Key_Route_Id");
                        returnRouteId = intent.getStringExtra("Key_Return_Route_Id");
                        termsSubscriptionId=intent.getStringExtra("terms_n_conditions_sub_id");
                        subscriptionPlanId = intent.getStringExtra("Key_Subscription_Plan_Id");
                        deeplinkAvailable = intent.getBooleanExtra("deeplink_available", false);
                        showAddOns = intent.getBooleanExtra("Key_Show_Subscription_Addons", false);
                        renewPassDeeplink = intent.getBooleanExtra("Key_Renew_Pass_Deeplink", false);
                        ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
                        validityDays = intent.getIntExtra("Key_Validity_Days", 0);
                        trialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);
                        showCheckoutPage = intent.getBooleanExtra("Key_Show_Checkout_Page", false);
                        exploreSubscriptionId = intent.getStringExtra("Key_Deeplink_Explore_Subscription_Id");

                        // Add-on ids arrive comma-separated; "4,9" gives [4, 9]. The list exists
                        // before parsing, so "4,x,9" throws at "x" and leaves [4], and " 9" fails
                        // because of the space.
                        try {
                            String addOnIdStr = intent.getStringExtra("Key_Deeplink_Add_On_Ids");
                            if (!TextUtils.isEmpty(addOnIdStr)) {
                                String[] addOnIdArr = addOnIdStr.split(",");
                                addOnIds = new ArrayList();
                                for (String str : addOnIdArr) {
                                    addOnIds.add(Integer.valueOf(str));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        setTitle("Pass Details");
                        // Loads the owned pass; the deeplink flags read above are acted on only
                        // after its cards are built.
                        loadMySubscriptionDetails(subscriptionId);
                        logScreenOpenEvent("My_Pass_Details", intent.getStringExtra("Key_Previous_Screen"));
                    } else {
                        screenName2 = "Review_Route";
                        // In review mode the terms screen uses the id of the pass being reviewed.
                        termsSubscriptionId=subscriptionId;
                        fromId = intent.getStringExtra("Key_From_Id");
                        fromLat = intent.getDoubleExtra("Key_From_Lat", 0);
                        fromLng = intent.getDoubleExtra("Key_From_Lng", 0);
                        fromName = intent.getStringExtra("Key_From_Name");
                        toId = intent.getStringExtra("Key_To_Id");
                        toLat = intent.getDoubleExtra("Key_To_Lat", 0);
                        toLng = intent.getDoubleExtra("Key_To_Lng", 0);
                        toName = intent.getStringExtra("Key_To_Name");
                        returnFromId = intent.getStringExtra("Key_Return_From_Id");
                        returnToId = intent.getStringExtra("Key_Return_To_Id");
                        routeId = intent.getStringExtra("Key_Route_Id");
                        returnRouteId = intent.getStringExtra("Key_Return_Route_Id");
                        renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
                        recommendation = intent.getBooleanExtra("Key_Recommendation", false);
                        ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
                        validityDays = intent.getIntExtra("Key_Validity_Days", 0);
                        trialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);
                        deeplinkAvailable = intent.getBooleanExtra("deeplink_available", false);
                        showCheckoutPage = intent.getBooleanExtra("Key_Show_Checkout_Page", false);
                        cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0);

                        // The card ids are parsed only when the extra is present, so an earlier
                        // value is kept when it is absent.
                        if (intent.hasExtra("card_ids")) {
                            String cardIdString = intent.getStringExtra("card_ids");
                            Type type = new TypeToken<List<Integer>>(){}.getType();
                            cardIds = gson.fromJson(cardIdString, type);
                        }
                        intent.getBooleanExtra("Key_Two_Way", false);
                        ridesText = intent.getStringExtra("rides_text");
                        setTitle("Review Route For");
                        // The subtitle is built from the rides count and validity days taken from
                        // the extras, so both are 0 when they are missing.
                        setSubTitle(getString(R.string.pass_flow_sub_title, ridesCount, validityDays));
                        // The route ids read above are passed explicitly, and the retry lambdas
                        // reuse the same values.
                        loadSubscriptionDetails(subscriptionId, fromId, toId, returnFromId, returnToId, routeId, returnRouteId);
                        logScreenOpenEvent("Pass_Review_Screen", intent.getStringExtra("Key_Previous_Screen"));
                    }

            }
        }

        // Renew runs only while renewLayout is enabled, which the owned-pass load sets from the
        // renewable flag; false marks a manual renew rather than a deeplinked one.
        renewLayout.setOnClickListener(v -> {
            if (renewLayout.isEnabled()) {
                onRenewClick(false);
            }
        });

        // A plain press sends the request built from the current fields, with no feedback object
        // attached.
        payButton.setOnClickListener(v -> getPassPaymentMethods("/v5/subPlan/buySubscriptionPaymentMethods", false, null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
           int itemid = item.getItemId();
        // The item is disabled at once so repeated taps cannot start parallel reason fetches;
        // showRefundReasons enables it again on failure, on an empty list, or when the sheet
        // closes.
        if (itemid == R.id.action_unsubscribe) {
            item.setEnabled(false);
            showRefundReasons(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the info screen with the fixed value 200 and termsSubscriptionId, then plays the
     * forward transition.
     */
    public void onTncClick(View view) {
        startActivity(InfoActivity.getInfoActivityIntent(this, 200, termsSubscriptionId));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Builds a launch intent carrying only these six extras; every other extra onCreate reads
     * keeps its default unless the caller adds it.
     */
    public static Intent getDetailsIntent(Context context, String source, String subscriptionId, String renewSubscriptionId, String landingSource, String flow,String previousScreen) {
        Intent intent = new Intent(context, SubscriptionDetailsActivity.class);
        intent.putExtra("Source", source);
        intent.putExtra("Key_Subscription_Id", subscriptionId);
        intent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
        intent.putExtra("Key_Landing_Source", landingSource);
        intent.putExtra("flow", flow);
        intent.putExtra("Key_Previous_Screen",previousScreen);

        return intent;
    }

    /**
     * Stores a changed slot for an owned pass. The request carries the newly picked slot for the
     * edited direction and the current slot of the other direction, if one is chosen, so one edit
     * keeps the other; it needs userSubscriptionId from the owned-pass load.
     */
    public void saveTimeChanges(final boolean start, final boolean morning, final TextView timeView, final SessionCardTimeSlot selectedTime){ // request to save the data
        displayLoader(true);

        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        RequestEditSubscription requestEditSubscription = new RequestEditSubscription();
        requestEditSubscription.userSubscriptionId = userSubscriptionId;
        requestEditSubscription.userSelectedBookType = "SELF_BOOK";

        // start decides which request fields take the new slot; for example, editing the return
        // side puts the new slot in returnSlot* and the kept start slot in slot*.
        if (start) {
            requestEditSubscription.slotStTime = selectedTime.fromStartTime;
            requestEditSubscription.slotEndTime = selectedTime.toStartTime;
            requestEditSubscription.slotId = selectedTime.slotId;
            if (selectedReturnSlot != null) {
                requestEditSubscription.returnSlotStTime = selectedReturnSlot.fromStartTime;
                requestEditSubscription.returnSlotEndTime = selectedReturnSlot.toStartTime;
                requestEditSubscription.returnSlotId = selectedReturnSlot.slotId;
            }
        }
        else {
            requestEditSubscription.returnSlotStTime = selectedTime.fromStartTime;
            requestEditSubscription.returnSlotEndTime = selectedTime.toStartTime;
            requestEditSubscription.returnSlotId = selectedTime.slotId;
            if (selectedStartSlot != null) {
                requestEditSubscription.slotStTime = selectedStartSlot.fromStartTime;
                requestEditSubscription.slotEndTime = selectedStartSlot.toStartTime;
                requestEditSubscription.slotId = selectedStartSlot.slotId;
            }
        }

       // The call is added to the activity's composite subscriptions and runs on the schedulers
       // RxUtils supplies.
       getCompositeSubscriptions().add(service.saveUserSubscriptionChanges(requestEditSubscription)
               .compose(RxUtils.getNetworkSchedulers())
               .subscribe(new ApiSubscriber() {
                   @Override
                   public void onFailure(ErrorData error) {
                       displayLoader(false);
                       Notify.with(SubscriptionDetailsActivity.this)
                               .type(Notify.Type.DIALOG)
                               .title(error.getTitle())
                               .message(error.getMessage()).show();
                   }

                   @Override
                   public void onSuccess(Object result, String message) {
                       displayLoader(false);
                       // Local state changes only after the server accepts the change; with a null
                       // timeView the selection fields stay as they were, yet the pay state is
                       // still recomputed.
                       if (timeView != null) {
                           timeView.setText(selectedTime.getSlot());
                           if (start) {
                               selectedStartSlot = selectedTime;
                               startSlotSelected = true;
                           }
                           else {
                               selectedReturnSlot = selectedTime;
                               returnSlotSelected = true;
                           }
                       }
                       updatePayButtonState();
                       Notify.with(SubscriptionDetailsActivity.this).message(message).show();
                   }
               }));
    }

    /**
     * Pay is enabled once the start slot is chosen and the pass is one-way or the return slot is
     * chosen too; for example, twoWay true with only a start slot gives disabled.
     */
    void updatePayButtonState() {
        if (startSlotSelected && (!twoWay || returnSlotSelected)) {
            payButton.setEnabled(true);
        }
        else payButton.setEnabled(false);
    }

    /**
     * Builds the payment-methods request from the screen state. Return ids and the return slot go
     * in only for two-way passes, and the start slot only when one is chosen. The feedback object
     * is attached only when both the flag and the object are given, as handleWarningAction does.
     */
    private void getPassPaymentMethods(String url, boolean addActionFeedbackDTO, ActionFeedbackDTO actionFeedbackDTO) {
        RequestPassPaymentMethods requestPassPaymentMethods = new RequestPassPaymentMethods();
        requestPassPaymentMethods.userFromName = fromName;
        requestPassPaymentMethods.userFromLat = fromLat;
        requestPassPaymentMethods.userFromLng = fromLng;
        requestPassPaymentMethods.userToName = toName;
        requestPassPaymentMethods.userToLat = toLat;
        requestPassPaymentMethods.userToLng = toLng;
        requestPassPaymentMethods.fromId = fromId;
        requestPassPaymentMethods.toId = toId;
        requestPassPaymentMethods.routeId = routeId;
        if (twoWay) {
            requestPassPaymentMethods.returnFromId = returnFromId;
            requestPassPaymentMethods.returnToId = returnToId;
            requestPassPaymentMethods.returnRouteId = returnRouteId;
            if (selectedReturnSlot != null) {
                requestPassPaymentMethods.returnSlotId = selectedReturnSlot.slotId;
                requestPassPaymentMethods.returnSlotStartTime = selectedReturnSlot.fromStartTime;
                requestPassPaymentMethods.returnSlotEndTime = selectedReturnSlot.toStartTime;
            }
        }
        if (selectedStartSlot != null) {
            requestPassPaymentMethods.slotId = selectedStartSlot.slotId;
            requestPassPaymentMethods.slotStartTime = selectedStartSlot.fromStartTime;
            requestPassPaymentMethods.slotEndTime = selectedStartSlot.toStartTime;
        }
        requestPassPaymentMethods.twoWay = twoWay;
        // In add-on-only mode the plan id is sent as the subscription id; every other mode sends
        // the pass id.
        requestPassPaymentMethods.subscriptionId = "Screen_Addons_Only".equalsIgnoreCase(source) ? subscriptionPlanId : subscriptionId;
        requestPassPaymentMethods.selectTimeEnabled = selectTimeEnabled;
        // The renewed pass's id is sent only when one was passed in; otherwise that field stays
        // unset.
        if (!TextUtils.isEmpty(renewSubscriptionId)) {
            requestPassPaymentMethods.userSubscriptionId = renewSubscriptionId;
        }
        if (addActionFeedbackDTO && actionFeedbackDTO != null) {
            requestPassPaymentMethods.actionFeedbackDTO = actionFeedbackDTO;
        }
        requestPassPaymentMethods.onlyAddOn = onlyAddOn;
        requestPassPaymentMethods.cardIds = cardIds;
        getPassPaymentMethods(url, requestPassPaymentMethods);
    }

    /**
     * Loads the time-range cards for add-on-only mode. A null body or an empty card list is
     * treated like a failure: the server message and a retry are shown. Each retry calls this
     * method again with the same arguments.
     */
    void loadGuaranteedTimeData(final String subscriptionId, List cardIds){
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        hideRetryLayout();
        displayLoader(true);
        getCompositeSubscriptions().add(service.getGuaranteedTimeData(subscriptionId, cardIds)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        showRetryLayout(error.getMessage(), view -> {
                            loadGuaranteedTimeData(subscriptionId, cardIds);
                        });
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        SubscriptionDetailsData data = (SubscriptionDetailsData) result;
                        displayLoader(false);
                        if (data != null) {
                            // The server's twoWay value overwrites the one read from the extras,
                            // so the pay-button rule follows the response.
                            twoWay = data.twoWay;
                            subscriptionPrice = data.price;
                            if (data.subscriptionDetailsCardDTOList != null && data.subscriptionDetailsCardDTOList.size() > 0) {
                                // Old cards are cleared before new ones are added, so a retry does
                                // not leave duplicate cards.
                                cardContainer.removeAllViews();
                                for (SubscriptionDetailsCardDTO cardDTO : data.subscriptionDetailsCardDTOList) {
                                    addCard(cardDTO.type, cardDTO.data);
                                }
                                // The pay label shows the formatted price, and the renew bar is
                                // hidden because this mode is a purchase.
                                payButton.setText(getResources().getString(R.string.pass_details_pay_cta, app.quarato.in.utility.Utils.formatCurrency(data.price)));
                                payButton.setVisibility(View.VISIBLE);
                                renewLayout.setVisibility(View.GONE);
                            } else {
                                showRetryLayout(message, view -> {
                                    loadGuaranteedTimeData(subscriptionId, cardIds);
                                });
                            }
                        } else {
                            showRetryLayout(message, view -> {
                                loadGuaranteedTimeData(subscriptionId, cardIds);
                            });
                        }
                    }
                }));
    }

    /**
     * Loads the review cards for a pass before purchase, sending the route ids, the card ids and
     * the id of the renewed pass. On success it builds the cards, shows the price on the animated
     * pay bar, and then handles a checkout deeplink; a null body or an empty card list shows a
     * retry.
     */
    void loadSubscriptionDetails(final String subscriptionId, final String fromId, final String toId, final String returnFromId,
    final String returnToId, final String routeId, final String returnRouteId) {
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        hideRetryLayout();
        displayLoader(true);
        getCompositeSubscriptions().add(service.getSubscriptionDetails(subscriptionId, fromId, toId, returnFromId, returnToId,
                routeId, returnRouteId, cardIds, renewSubscriptionId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        showRetryLayout(error.getMessage(), view -> {
                            loadSubscriptionDetails(subscriptionId,fromId,toId,returnFromId,returnToId,routeId,returnRouteId);
                        });
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        SubscriptionDetailsData data = (SubscriptionDetailsData) result;
                        if (data != null) {
                            subscriptionPrice = data.price;
                            // In review mode twoWay is set here from the response and is not taken
                            // from the extras.
                            twoWay = data.twoWay;
                            priceDetails = data.priceDetailsDTO;
                            priceAdditions = data.priceAdditions;
                            infoText = data.infoText;
                            if (data.subscriptionDetailsCardDTOList != null && data.subscriptionDetailsCardDTOList.size() > 0) {
                                cardContainer.removeAllViews();
                                for (SubscriptionDetailsCardDTO cardDTO : data.subscriptionDetailsCardDTOList) {
                                    addCard(cardDTO.type, cardDTO.data);
                                }
                                // cardsLoaded is set only once at least one card has been built.
                                cardsLoaded = true;
                                renewLayout.setVisibility(View.GONE);
                                // finalPrice copies the response price so the pay label shows the
                                // same amount that goes to the payment screen.
                                finalPrice = subscriptionPrice;
                                payButton.setText(getResources().getString(R.string.pass_details_pay_cta, app.quarato.in.utility.Utils.formatCurrency(finalPrice.doubleValue())));
                                animatePayButton();
                                // Runs after the cards are built, so an automatic pay press sends
                                // the slots that the session cards already chose.
                                performExploreSubDeeplink();
                            } else {
                                showRetryLayout(message, view -> {
                                    loadSubscriptionDetails(subscriptionId,fromId,toId,returnFromId,returnToId,routeId,returnRouteId);
                                });
                            }
                        } else {
                            showRetryLayout(message, view -> {
                                loadSubscriptionDetails(subscriptionId,fromId,toId,returnFromId,returnToId,routeId,returnRouteId);
                            });
                        }
                        // Here the loader is hidden after every success branch, while the other
                        // loads hide it at the start of the callback.
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Fetches the refund reasons and shows them in a bottom sheet. The sheet view is inflated
     * before the request, its done button is hidden because a single tap on a reason continues,
     * and the sheet exists only when the list is non-empty.
     */
    void showRefundReasons(final MenuItem menuItem) {
        displayLoader(true);
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        View reasonsView = getLayoutInflater().inflate(R.layout.layout_reasons, null);
        Button doneButton = reasonsView.findViewById(R.id.cancel_cta);
        doneButton.setVisibility(View.GONE);
        TextView titleText = reasonsView.findViewById(R.id.cancel_title);
        titleText.setText(R.string.subscriptions_refund_bottom_sheet_title);

        RecyclerView reasonList = reasonsView.findViewById(R.id.cancel_reasons_list);
        reasonList.setLayoutManager(new LinearLayoutManager(this));

        getCompositeSubscriptions().add(
                service.getSubsRefundReasons(subscriptionId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                       menuItem.setEnabled(true);
                        displayLoader(false);
                        Notify.with(SubscriptionDetailsActivity.this).message(error.getMessage()).show();

                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        SubscriptionRefundData data = (SubscriptionRefundData) result;
                        if (data.refundReasons != null && data.refundReasons.size() > 0) {
                            // Picking a reason stores it and the refund info, closes the sheet,
                            // opens the confirmation dialog and logs the selection.
                            reasonList.setAdapter(new SubscriptionRefundReasonsAdapter(data.refundReasons, (refundReason, position) -> {
                                cancelReason = refundReason;
                                refundAdditionalInfo = data.subscriptionRefundAdditionalInfo;
                                refundDialog.dismiss();
                                showRefundConfirmationDialog(data.refundInfo);
                                logSubscriptionCancellationEvent("Subscription_Cancellation_Reason_Selected", cancelReason.title);
                            }));
                            // The sheet is assigned here, before any reason can be tapped, so the
                            // dismiss inside the item callback always has a dialog to close.
                            refundDialog = Popup.createBottomSheet(SubscriptionDetailsActivity.this, reasonsView);
                            // Every close of the sheet enables the menu item again, including the
                            // close that follows picking a reason.
                            refundDialog.setOnDismissListener(dialog -> menuItem.setEnabled(true));
                        } else {
                            menuItem.setEnabled(true);
                            Notify.with(SubscriptionDetailsActivity.this).message(message).show();
                        }
                        displayLoader(false);
                        // The initiated event is logged on any successful response, even when
                        // there are no reasons to show.
                        logSubscriptionCancellationEvent("Subscription_Cancellation_Initiated", null);
                    }
                }));
    }

    /**
     * Fades a card from alpha 0 to 1 over 400 ms; clearAnimation first stops an animation still
     * running on that view.
     */
    public void showCard(View view) {
        view.clearAnimation();
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(400);
    }

    /**
     * The card data arrives as a generic object, so it is written back to JSON and read again as
     * the model for its type. A type with no case below adds nothing.
     */
    void addCard(String cardType, Object object) {
        Gson gson = GsonFactory.getInstance();
        String json = gson.toJson(object);
        switch (cardType) {
            case CARD_TYPE_SUBSCRIPTION_SESSION:
                SubscriptionSessionData subscriptionSessionData = gson.fromJson(json, SubscriptionSessionData.class);
                addSessionCard(subscriptionSessionData);
                break;
            case CARD_TYPE_ACTIVE_BENEFITS:
                ActiveBenefitDTO activeDTO = gson.fromJson(json, ActiveBenefitDTO.class);
                addActiveBenefitsCard(activeDTO);
                break;
            case CARD_TYPE_ADD_BENEFITS:
                AddBenefitData addBenefitData = gson.fromJson(json, AddBenefitData.class);
                addBenefitsCard(addBenefitData);
                break;
            case CARD_TYPE_PASS:
                PassPlanDTO passPlanDTO = gson.fromJson(json, PassPlanDTO.class);
                addPassCard(passPlanDTO);
                break;
            case CARD_TYPE_PASS_DETAIL:
                CardPassDetail cardPassDetail = gson.fromJson(json, CardPassDetail.class);
                addPassDetailCard(cardPassDetail);
                break;
            case CARD_TYPE_EXTRA_INFORMATION:
                SubscriptionExtraInfoData subscriptionExtraInfoData = gson.fromJson(json, SubscriptionExtraInfoData.class);
                addExtraInfoCard(subscriptionExtraInfoData);
                break;
        }
    }

    /**
     * Builds a session card showing a route and, when provided, a time range the user can change.
     * It sets the slot-chosen flags, presets a saved slot, wires a per-direction slot picker, and
     * stores the names and ids that later analytics and payment extras read.
     */
    void addSessionCard(SubscriptionSessionData data) {
        try {
            // Inflating against cardContainer without attaching gives the view LinearLayout
            // params; it is attached near the end, after being filled.
            View sessionCardLayout = getLayoutInflater().inflate(R.layout.card_session, cardContainer, false);
            sessionCardLayout.setTag(CARD_TYPE_SUBSCRIPTION_SESSION);
            TextView titleText = sessionCardLayout.findViewById(R.id.sc_title);
            View divider = sessionCardLayout.findViewById(R.id.sc_location_time_range_divider);
            RelativeLayout timeRangeContainer = sessionCardLayout.findViewById(R.id.sc_time_range_container);
            titleText.setText(data.title);
            ((TextView) sessionCardLayout.findViewById(R.id.pdc_pick_up_location)).setText(data.fromName);
            ((TextView) sessionCardLayout.findViewById(R.id.pdc_drop_location)).setText(data.toName);

            // When time selection is off, the card counts as already chosen for its side: START
            // sets the start flag and any other route type the return flag. For example, a one-way
            // pass with one START card and no time selection enables pay straight away.
            selectTimeEnabled = selectTimeEnabled || data.selectTimeEnabled;
            if (!selectTimeEnabled) {
                if (ROUTE_TYPE_START.equalsIgnoreCase(data.routeType)) {
                    startSlotSelected = true;
                } else {
                    returnSlotSelected = true;
                }
            }
            updatePayButtonState();
            // With no time info, or with a missing title or subtitle, the time-range row and its
            // divider are hidden and no picker is wired.
            if (data.sessionCardTime == null || data.sessionCardTime.title == null || data.sessionCardTime.subTitle == null) {
                divider.setVisibility(View.GONE);
                timeRangeContainer.setVisibility(View.GONE);
            } else {

                TextView timeRangeTitle = sessionCardLayout.findViewById(R.id.sc_time_range_title);
                TextView timeRangeSubtitle = sessionCardLayout.findViewById(R.id.sc_time_range_subtitle);
                timeRangeSubtitle.setText(data.sessionCardTime.subTitle);
                timeRangeTitle.setText(data.sessionCardTime.title);

                // Each card inflates its own picker view by reusing the reasons layout; the done
                // button stays disabled until a slot is tapped.
                View timeDialogLayout = getLayoutInflater().inflate(R.layout.layout_reasons, null);
                Button doneButton = timeDialogLayout.findViewById(R.id.cancel_cta);
                doneButton.setText(R.string.cta_done);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.setEnabled(false);

                TextView timeRangeHeader = timeDialogLayout.findViewById(R.id.cancel_title);
                timeRangeHeader.setText(R.string.time_range_title);
                RecyclerView timeSlotList = timeDialogLayout.findViewById(R.id.cancel_reasons_list);

                // A START card presets the saved start slot and wires the start picker; the saved
                // slot enables pay right away if the other conditions hold.
                if (ROUTE_TYPE_START.equalsIgnoreCase(data.routeType)) {
                    //Set the default slot to start route
                    if (data.sessionCardTime.savedSlot != null) {
                        savedStartSlot = data.sessionCardTime.savedSlot;
                        selectedStartSlot = savedStartSlot;
                        timeRangeTitle.setText(savedStartSlot.getSlot());
                        startSlotSelected = true;
                        updatePayButtonState();
                    }

                    // Each tap builds a new adapter over the same slot list; the selected flags
                    // live on the slot objects, so the last choice is still marked when the sheet
                    // opens again.
                    timeRangeContainer.setOnClickListener(view -> {
                        if (timeDialogLayout.isEnabled()) {
                            timeSlotList.setLayoutManager(new LinearLayoutManager(this));
                            final TimeRangeAdapter adapter = new TimeRangeAdapter(data.sessionCardTime.sessionCardTimeSlots, (slotTime, position) -> {
                                doneButton.setEnabled(true);
                                // The done listener is replaced on every slot tap, so pressing
                                // done always uses the latest tapped slot.
                                doneButton.setOnClickListener(view1 -> {
                                    // An owned pass saves the slot on the server and updates the
                                    // view only after success; other modes change the selection
                                    // locally at once.
                                    if ("Screen_User_Subscription_Plans".equalsIgnoreCase(this.source)) {
                                        saveTimeChanges(true, SESSION_MORNING.equalsIgnoreCase(data.tripType), timeRangeTitle, slotTime);
                                    }
                                    else {
                                        selectedStartSlot = slotTime;
                                        timeRangeTitle.setText(slotTime.getSlot());
                                        startSlotSelected = true;
                                        updatePayButtonState();
                                    }
                                    // By the time done can be pressed, the first tap has already
                                    // stored the sheet in startSlotDialog, so this dismiss acts on
                                    // that sheet.
                                    startSlotDialog.dismiss();
                                });
                            });
                            timeSlotList.setAdapter(adapter);
                            // The first tap creates the sheet with this card's layout and stores
                            // it; later taps only show the stored sheet again.
                            if (startSlotDialog != null) {
                                startSlotDialog.show();
                            } else {
                                startSlotDialog = Popup.createBottomSheet(SubscriptionDetailsActivity.this, timeDialogLayout);
                            }
                        }
                    });

                    // The start names and ids are filled only for START cards that have time info;
                    // the details analytics event reads them.
                    startPickupName = data.fromName;
                    startDropName = data.toName;
                    startPickupId = data.fromId;
                    startDropId = data.toId;

                } else if (ROUTE_TYPE_RETURN.equalsIgnoreCase(data.routeType)) {
                    if (data.sessionCardTime != null) {
                        //Set the default slot to return route
                        if (data.sessionCardTime.savedSlot != null) {
                            savedReturnSlot = data.sessionCardTime.savedSlot;
                            selectedReturnSlot = savedReturnSlot;
                            timeRangeTitle.setText(savedReturnSlot.getSlot());
                            returnSlotSelected = true;
                            updatePayButtonState();
                        }
                    }

                    timeRangeContainer.setOnClickListener(view -> {
                        if (timeDialogLayout.isEnabled()) {
                            timeSlotList.setLayoutManager(new LinearLayoutManager(this));
                            final TimeRangeAdapter adapter = new TimeRangeAdapter(data.sessionCardTime.sessionCardTimeSlots, (slotTime, position) -> {
                                doneButton.setEnabled(true);
                                doneButton.setOnClickListener(view1 -> {
                                    if ("Screen_User_Subscription_Plans".equalsIgnoreCase(this.source)) {
                                        saveTimeChanges(false, SESSION_MORNING.equalsIgnoreCase(data.tripType), timeRangeTitle, slotTime);
                                    }
                                    else {
                                        selectedReturnSlot = slotTime;
                                        timeRangeTitle.setText(slotTime.getSlot());
                                        returnSlotSelected = true;
                                        updatePayButtonState();
                                    }
                                    // The dismiss acts on the return sheet stored in the field by
                                    // the first tap on a return time range.
                                    returnSlotDialog.dismiss();
                                });
                            });
                            timeSlotList.setAdapter(adapter);
                            if (returnSlotDialog != null) {
                                returnSlotDialog.show();
                            } else {
                                returnSlotDialog = Popup.createBottomSheet(SubscriptionDetailsActivity.this, timeDialogLayout);
                            }
                        }
                    });

                    // The return names and ids are filled only for RETURN cards that have time
                    // info.
                    returnPickupName = data.fromName;
                    returnDropName = data.toName;
                    returnPickupId = data.fromId;
                    returnDropId = data.toId;
                }
                divider.setVisibility(View.VISIBLE);
                timeRangeContainer.setVisibility(View.VISIBLE);
            }

            // The morning and evening fields are filled for every session card, with or without
            // time info; the payment intent forwards the names.
            if(SESSION_MORNING.equalsIgnoreCase(data.tripType)) {
                morningPickupName = data.fromName;
                morningDropName = data.toName;
                morningPickupId = data.fromId;
                morningDropId= data.toId;
            } else if (SESSION_EVENING.equalsIgnoreCase(data.tripType)) {
                eveningPickupName = data.fromName;
                eveningDropName =data.toName;
                eveningPickupId=data.fromId;
                eveningDropId=data.toId;
            }
            // The card is attached only after all its setup succeeded, then faded in.
            cardContainer.addView(sessionCardLayout);
            showCard(sessionCardLayout);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // showButton 100: the pay button is shown above the floating views
    private void updateButlerPosition( int extraPadding, int showButton) {
        // Runs for each floating view that exists, and each block reads its padding values on its
        // own.
        int padding;
        if (getButler() != null) {
            padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int normalBottomPadding = Butler.getButlerDefaultBottomPadding(this);
            int navBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;
            // With showButton 100 the bottom padding is the nav bar height plus extraPadding minus
            // twice the padding; for example, 48 + 56 − 2×16 = 72 px.
            if (showButton == 100) {
                getButler().setPadding(padding, padding, padding, navBarHeight + extraPadding - padding * 2);
            } else {
                getButler().setPadding(padding, padding, padding, normalBottomPadding);
            }
        }
        if (getChatBuddy() != null) {
            padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int normalBottomPadding = Butler.getButlerDefaultBottomPadding(this);
            // The nav bar height is counted only when the device has a soft navigation bar, and is
            // 0 otherwise.
            int navBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;
            // New bottom-right layout params replace the old ones; with showButton 100 the bottom
            // margin is extraPadding plus the nav bar height, for example 56 + 48 = 104 px.
            RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            chatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (showButton == 100) {
                chatParams.setMargins(padding, padding, padding, extraPadding + navBarHeight);
            } else {
                chatParams.setMargins(padding, padding, padding, normalBottomPadding);
            }
            getChatBuddy().setLayoutParams(chatParams);
        }
    }

    /**
     * Adds the active-benefits card and keeps its data for goToActiveBenefitsScreen; a tap on the
     * card opens that screen.
     */
    void addActiveBenefitsCard(ActiveBenefitDTO activeDTO) {
        try {
            View activeBenefitsCard = getLayoutInflater().inflate(R.layout.card_active_benefits, cardContainer, false);
            cardContainer.addView(activeBenefitsCard);
            activeBenefit = activeDTO;
            ((TextView) activeBenefitsCard.findViewById(R.id.acb_title)).setText(activeDTO.title);
            ((RelativeLayout) activeBenefitsCard.findViewById(R.id.acb_container)).setOnClickListener(v -> {
                goToActiveBenefitsScreen();
            });
            showCard(activeBenefitsCard);
            // The card type is recorded only after the card built without error; the renew,
            // deeplink and analytics code read it.
            addedCardType = ADDON_CARD_TYPE_ACTIVE_BENEFITS;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the card that offers benefits; a tap loads the add-on list and opens the add-on screen
     * when the list is non-empty.
     */
    void addBenefitsCard(AddBenefitData addBenefitData) {
        try {
            View addBenefitsCard = getLayoutInflater().inflate(R.layout.card_add_benefits, cardContainer, false);
            cardContainer.addView(addBenefitsCard);
            ((TextView) addBenefitsCard.findViewById(R.id.ab_title)).setText(addBenefitData.title);
            ((TextView) addBenefitsCard.findViewById(R.id.ab_subtitle)).setText(addBenefitData.subTitle);
            ((RelativeLayout) addBenefitsCard.findViewById(R.id.ab_container)).setOnClickListener(v -> {
                loadAddOns();
            });
            showCard(addBenefitsCard);
            addedCardType = ADDON_CARD_TYPE_ADD_BENEFITS;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a pass ticket card. The params from inflation are cast to LinearLayout params, which
     * holds because cardContainer is a LinearLayout, and all four margins are set to margin_base
     * before the card is attached.
     */
    void addPassCard(PassPlanDTO passPlanDTO) {
        try {
            View passCardLayout = getLayoutInflater().inflate(R.layout.card_pass_ticket, cardContainer, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) passCardLayout.getLayoutParams();
            int marginBase = getResources().getDimensionPixelSize(R.dimen.margin_base);
            params.setMargins(marginBase, marginBase, marginBase, marginBase);
            passCardLayout.setLayoutParams(params);
            cardContainer.addView(passCardLayout);
            String type = passPlanDTO.type;
            View container = passCardLayout.findViewById(R.id.cpt_gradient);
            TextView labelText = passCardLayout.findViewById(R.id.cpt_gradient_top_label);
            TextView ridesCountText = passCardLayout.findViewById(R.id.cpt_rides);
            TextView planValidityText = passCardLayout.findViewById(R.id.cpt_validity);
            TextView discountText = passCardLayout.findViewById(R.id.cpt_discount);
            TextView priceText = passCardLayout.findViewById(R.id.cpt_price);
            TextView originalPriceText = passCardLayout.findViewById(R.id.cpt_old_price);
            View infoFooterLayout = passCardLayout.findViewById(R.id.cpt_info_footer);
            TextView infoFooterText = infoFooterLayout.findViewById(R.id.lptf_text);

            // The plan type sets the container's states: NORMAL gives enabled and not activated,
            // PREMIUM gives enabled and activated, UNAVAILABLE and EXPIRED give disabled, and
            // other values keep the inflated defaults.
            switch (type) {
                case "NORMAL":
                    container.setEnabled(true);
                    container.setActivated(false);
                    break;
                case "PREMIUM":
                    container.setEnabled(true);
                    container.setActivated(true);
                    break;
                case "UNAVAILABLE":
                    container.setEnabled(false);
                    break;
                case "EXPIRED":
                    container.setEnabled(false);
                    break;
            }
            ridesCountText.setText(passPlanDTO.ridesText);
            // Validity is set in bold only when present; otherwise the inflated text stays.
            if (!TextUtils.isEmpty(passPlanDTO.validity)) {
                planValidityText.setText(Utils.makeTextBold(passPlanDTO.validity));
            }
            if (!TextUtils.isEmpty(passPlanDTO.label)) {
                labelText.setText(passPlanDTO.label);
                labelText.setVisibility(View.VISIBLE);
            } else {
                labelText.setVisibility(View.GONE);
            }
            // The final price is always set in bold, while the label, discount, old price and
            // footer appear only when their text is non-empty.
            priceText.setText(Utils.makeTextBold(passPlanDTO.finalPrice));
            if (!TextUtils.isEmpty(passPlanDTO.discount)) {
                discountText.setText(passPlanDTO.discount);
                discountText.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(passPlanDTO.price)) {
                originalPriceText.setText(passPlanDTO.price);
                // The strike-through flag is ORed onto the existing paint flags, so the other text
                // flags are kept.
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setVisibility(View.VISIBLE);
            } else {
                originalPriceText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(passPlanDTO.infoText)) {
                infoFooterText.setText(passPlanDTO.infoText);
                infoFooterLayout.setVisibility(View.VISIBLE);
            } else {
                infoFooterLayout.setVisibility(View.GONE);
            }
            showCard(passCardLayout);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a card with one key–value row for each pass detail, coloring each value with the color
     * string from the server.
     */
    void addPassDetailCard(CardPassDetail subscriptionDetailCard) {
        try {
            View cardPassDetailLayout = getLayoutInflater().inflate(R.layout.card_pass_detail_info, cardContainer, false);
            // The card is attached before the rows are built, so an error partway through leaves a
            // partly filled card without the fade-in.
            cardContainer.addView(cardPassDetailLayout);
            LinearLayout detailsContainer = cardPassDetailLayout.findViewById(R.id.pdic_points);
            for (KeyValueGenericDTO mapValue : subscriptionDetailCard.passDetails) {
                View keyValueLayout = getLayoutInflater().inflate(R.layout.layout_key_value, detailsContainer, false);
                TextView keyText = keyValueLayout.findViewById(R.id.key);
                keyText.setText(mapValue.key);

                TextView valueText = keyValueLayout.findViewById(R.id.value);
                // If the color string cannot be parsed, the row keeps its key, the value text is
                // not set, and the error goes to Crashlytics.
                try {
                    int colorCode = Color.parseColor(mapValue.color);
                    valueText.setText(Utils.formatTextColor(mapValue.value, colorCode, null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                detailsContainer.addView(keyValueLayout);
            }
            showCard(cardPassDetailLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a card of bullet lines using the pass-detail layout; the title is shown only when it is
     * non-empty.
     */
    void addExtraInfoCard(SubscriptionExtraInfoData extraInfo) {
        try {
            View extraInfoLayout = getLayoutInflater().inflate(R.layout.card_pass_detail_info, cardContainer, false);
            cardContainer.addView(extraInfoLayout);
            if (!TextUtils.isEmpty(extraInfo.title)) {
                TextView titleText = extraInfoLayout.findViewById(R.id.pdic_title);
                titleText.setText(extraInfo.title);
                titleText.setVisibility(View.VISIBLE);
            }

            LinearLayout extraInfoContainer = extraInfoLayout.findViewById(R.id.pdic_points);

            for (String infoText : extraInfo.infoList) {
                View textBulletLayout = getLayoutInflater().inflate(R.layout.item_subscription_extra_info, extraInfoContainer, false);
                extraInfoContainer.addView(textBulletLayout);
                ((TextView)textBulletLayout.findViewById(R.id.isei_info)).setText(infoText);

            }
            showCard(extraInfoLayout);

            // Set only after every bullet line has been added without error.
            extraInfoCardSeen = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetches the preferred route data for the owned pass. Two or more route pairs open the
     * preferred-route screen; fewer, for example one, go to plan selection. A failure shows a
     * dialog whose Retry runs again with the same deeplink flag, and the press is logged when the
     * request is sent.
     */
    private void onRenewClick(final boolean deeplinkFlow) {
        displayLoader(true);
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(service.getPreferredRouteData(userSubscriptionId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        new AlertDialog.Builder(SubscriptionDetailsActivity.this)
                                .setTitle(error.getTitle())
                                .setMessage(error.getMessage())
                                .setPositiveButton("Retry", (dialog, which) -> {
                                    onRenewClick(deeplinkFlow);
                                }).show();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        ResponsePreferredRoute responseSuccess = (ResponsePreferredRoute) result;
                        displayLoader(false);
                        // At least two route pairs are needed for the preferred-route choice; with
                        // fewer the plan list opens directly.
                        if (responseSuccess.routePairDTOList.size() >= 2) {
                            preferredRoute = responseSuccess;
                            openPreferredRoute();
                        } else {
                            openPlanSelection(deeplinkFlow);
                        }
                    }
                }));
        logButtonPressedEvent("Renew_Details");
    }

    /**
     * Opens the plan list for renewal; the deeplink flag decides whether the explore id or this
     * pass's id is sent, and whether checkout opens.
     */
    void openPlanSelection(boolean deeplinkFlow) {

        Intent intent = SubscriptionPlansActivity.getSubsPlanIntent(this, "Renew_Pass", fromName, fromLat, fromLng, toName, toLat, toLng,
                deeplinkFlow ? exploreSubscriptionId : subscriptionId, deeplinkFlow, false, landingSource, subscriptionId, "Pass_Flow_User_Plans");
        intent.putExtra("Key_Parent_Pass_With_Addons", addedCardType == ADDON_CARD_TYPE_ACTIVE_BENEFITS);
        if (deeplinkFlow) {
            intent.putExtra("Key_Renew_Pass_Deeplink", true);
            intent.putExtra("checkout", showCheckoutPage);
        }
        // The binder receives the explore id in a deeplink flow and the current pass id otherwise,
        // and asks for checkout only when the flow is a deeplink and showCheckoutPage is set.
        ExplorePassActivity.Companion.begin(new ExplorePassesBinder("Renew_Pass", landingSource, fromName, toName, fromId, toId, deeplinkFlow ? exploreSubscriptionId : subscriptionId,
                null, deeplinkFlow,false,null,false, "Pass_Flow_User_Plans",false,true,deeplinkFlow && showCheckoutPage,null),this);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Slides the pay bar in; once the animation ends the button has its height, which is used to
     * lift the floating views above it.
     */
    void animatePayButton() {
        AnimationUtils.animateBar(payButton, true, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateButlerPosition(payButton.getHeight(), 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Opens the active-benefits screen with the pass and route state; nothing happens until an
     * active-benefits card has stored its data.
     */
    private void goToActiveBenefitsScreen() {
        if (activeBenefit != null) {

            final Gson gson = GsonFactory.getInstance();
            String activeBenefitStr = gson.toJson(activeBenefit);
            Intent activeBenefitsIntent = new Intent(this, ActiveBenefitsActivity.class);
            activeBenefitsIntent.putExtra("active_benefit_data", activeBenefitStr);

            // The pass data is rebuilt from the route fields and sent as JSON, together with the
            // benefit JSON.
            String passPlanDTOStr = gson.toJson(new PassPlanDTO(fromId, toId, returnFromId, returnToId, routeId, returnRouteId, twoWay, subscriptionId, ridesCount, validityDays, recommendation, trialPass));
            activeBenefitsIntent.putExtra("pass_data", passPlanDTOStr);
            activeBenefitsIntent.putExtra("Key_Subscription_Id", subscriptionId);
            // The current pass id is sent as both the subscription id and the renew id, with a
            // fixed details-screen source.
            activeBenefitsIntent.putExtra("Key_Renew_Subscription_Id", subscriptionId);
            activeBenefitsIntent.putExtra("Key_Subscription_Plan_Id", subscriptionPlanId);
            activeBenefitsIntent.putExtra("Source", "Screen_User_Subscription_Details");
            activeBenefitsIntent.putExtra("Key_Landing_Source", landingSource);
            activeBenefitsIntent.putExtra("flow", flow);
            activeBenefitsIntent.putExtra("Key_From_Lat", fromLat);
            activeBenefitsIntent.putExtra("Key_From_Lng", fromLng);
            activeBenefitsIntent.putExtra("Key_To_Lat", toLat);
            activeBenefitsIntent.putExtra("Key_To_Lng", toLng);
            activeBenefitsIntent.putExtra("Key_From_Name", fromName);
            activeBenefitsIntent.putExtra("Key_To_Name", toName);
            activeBenefitsIntent.putExtra("Key_Two_Way", twoWay);
            activeBenefitsIntent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
            activeBenefitsIntent.putExtra("Key_Rides_Count", ridesCount);
            activeBenefitsIntent.putExtra("Key_Validity_Days", validityDays);
            activeBenefitsIntent.putExtra("Key_Rides_Left", ridesLeft);
            activeBenefitsIntent.putExtra("Key_Days_Left", daysLeft);
            activeBenefitsIntent.putExtra("Key_Recommendation", recommendation);
            activeBenefitsIntent.putExtra("Key_Is_Trial_Pass", trialPass);
            startActivity(activeBenefitsIntent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * True only for an exact, case-sensitive match of the flow string; the payment intent uses it
     * to choose its previous-screen label.
     */
    private boolean isRenewFlow(String flow) {
        return "Pass_Flow_User_Plans".equals(flow);
    }

    /**
     * Lists time slots for single choice. The choice is kept both in selectedPosition and in the
     * selected flag of each slot object, so onBind can restore the position from the flags when a
     * new adapter shows the same list.
     */
    class TimeRangeAdapter extends RecyclerView.Adapter<TimeRangeAdapter.ViewHolder> {

        private List slots;

        /**
         * -1 means nothing has been chosen yet in this adapter.
         */
        private int selectedPosition = -1;
        private SubscriptionDetailsActivity.ItemClickListener itemClickListener;

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView timeRangeText;
            private TextView soldOutText;
            private LinearLayout container;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setClickable(true);
                timeRangeText = itemView.findViewById(R.id.reason_text);
                soldOutText = itemView.findViewById(R.id.sold_out_text);
                container = itemView.findViewById(R.id.container);
                // A tap clears the old slot's flag, sets the new one, updates the position and
                // rebinds all rows; for example, a choice of 1 then a tap on 3 makes slot 1 false
                // and slot 3 true. The listener runs even when the same row is tapped again.
                container.setOnClickListener(view -> {
                    final int adapterPosition = getAdapterPosition();
                    if (selectedPosition > -1) {
                        if (adapterPosition != selectedPosition) {
                            ((SessionCardTimeSlot) slots.get(selectedPosition)).selected = false;
                            ((SessionCardTimeSlot) slots.get(adapterPosition)).selected = true;
                            selectedPosition = adapterPosition;
                            notifyDataSetChanged();
                        }
                    } else {
                        ((SessionCardTimeSlot) slots.get(adapterPosition)).selected = true;
                        selectedPosition = adapterPosition;
                        notifyDataSetChanged();
                    }
                    itemClickListener.onItemClick((SessionCardTimeSlot) slots.get(adapterPosition), adapterPosition);
                });
            }
        }

        TimeRangeAdapter(List slots, SubscriptionDetailsActivity.ItemClickListener itemClickListener) {
            this.slots = slots;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscription_slot, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SessionCardTimeSlot slot = (SessionCardTimeSlot) slots.get(position);
            holder.timeRangeText.setText(slot.getSlot());
            // A full slot shows sold out and is disabled and not clickable, so its tap listener
            // never runs; an open slot is enabled and shows its selection state.
            if (!slot.full) {

                // hide sold out
                holder.soldOutText.setVisibility(View.GONE);
                holder.container.setClickable(true);
                holder.container.setEnabled(true);
                holder.timeRangeText.setEnabled(true);

                if (((SessionCardTimeSlot) slots.get(position)).selected) {
                    // Binding a row whose slot is flagged selected writes its position back, which
                    // resyncs a new adapter with a choice made earlier.
                    selectedPosition = position;
                    holder.timeRangeText.setSelected(true);
                    holder.container.setSelected(true);
                } else {
                    holder.timeRangeText.setSelected(false);
                    holder.container.setSelected(false);
                }
            } else {
                holder.container.setEnabled(false);
                holder.container.setSelected(false);
                holder.container.setClickable(false);
                holder.timeRangeText.setEnabled(false);
                holder.soldOutText.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            return this.slots.size();
        }
    }

    /**
     * Callback given to the time adapter, receiving the tapped slot and its position.
     */
    public interface ItemClickListener {

        void onItemClick(SessionCardTimeSlot slot,
                         int position);
    }

    /**
     * Asks the user to confirm the refund. The dialog cannot be cancelled by tapping outside.
     * Confirm opens the delete screen only when the refund info holds a non-empty split-money list
     * and shows the generic error otherwise; Dismiss just closes it.
     */
    private void showRefundConfirmationDialog(SubscriptionRefundInfo refundInfo) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(refundInfo.title)
                .setMessage(refundInfo.message)
                .setCancelable(false)
                .setPositiveButton("Confirm",
                        (dialog, which) -> {
                            dialog.dismiss();
                            if (refundAdditionalInfo != null && refundAdditionalInfo.subscriptionRefundSplitMoneyList != null
                                    && refundAdditionalInfo.subscriptionRefundSplitMoneyList.size() > 0) {
                                final Gson gson = GsonFactory.getInstance();
                                Intent intent = new Intent(this, SubscriptionsDeleteActivity.class);
                                intent.putExtra("Key_From_Id", fromId);
                                intent.putExtra("Key_From_Lat", fromLat);
                                intent.putExtra("Key_From_Lng", fromLng);
                                intent.putExtra("Key_From_Name", fromName);
                                intent.putExtra("Key_To_Id", toId);
                                intent.putExtra("Key_To_Lat", toLat);
                                intent.putExtra("Key_To_Lng", toLng);
                                intent.putExtra("Key_To_Name", toName);
                                intent.putExtra("Key_Two_Way", twoWay);
                                intent.putExtra("Key_Subscription_Id", subscriptionId);
                                // The chosen reason and the refund info are sent as JSON, together
                                // with the route, the price and the rides left.
                                intent.putExtra("key_cancel_reason", gson.toJson(cancelReason));
                                intent.putExtra("key_refund_additional_info", gson.toJson(refundAdditionalInfo));
                                intent.putExtra("Key_Subscription_Price", subscriptionPrice);
                                intent.putExtra("Key_Route_Id", routeId);
                                intent.putExtra("Key_Return_Route_Id", returnRouteId);
                                intent.putExtra("Key_Rides_Left", ridesLeft);
                                intent.putExtra("Key_Is_Trial_Pass", trialPass);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                            }else {
                                Toast.makeText(this, ErrorMessages.GENERIC_ERROR_MSG, Toast.LENGTH_LONG).show();
                            }
                        })
                .setNegativeButton("Dismiss",
                        (dialog, which) -> dialog.dismiss());

        AlertDialog alert = alertDialog.create();
        alert.show();
        // The negative button exists only after show, so its dark gray color is set after the
        // dialog is displayed.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
    }

    /**
     * Lists refund reasons for single choice with the same scheme as the time adapter: flags on
     * the reason objects plus selectedPosition. It is a static class, so it holds no reference to
     * the activity.
     */
    public static class SubscriptionRefundReasonsAdapter extends RecyclerView.Adapter<SubscriptionRefundReasonsAdapter.ViewHolder> {

        private List<SubscriptionRefundReason> refundReasonList;
        int selectedPosition = -1;
        private RefundAdapterItemClickListener itemClickListener;

        public SubscriptionRefundReasonsAdapter(List<SubscriptionRefundReason> reasonList, RefundAdapterItemClickListener itemClickListener) {
            this.refundReasonList = reasonList;
            this.itemClickListener = itemClickListener;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_cancel_reason, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.cancelReason.setText(refundReasonList.get(position).title);
            // The selected look comes from the reason's flag, so rows rebound after
            // notifyDataSetChanged show the current choice.
            holder.cancelReason.setSelected(refundReasonList.get(position).selected);
        }

        @Override
        public int getItemCount() {
            return refundReasonList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView cancelReason;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setClickable(true);
                cancelReason = itemView.findViewById(R.id.reason_text);

                // A tap moves the selection to the tapped reason, rebinds the list and then always
                // calls the listener, which closes the sheet.
                cancelReason.setOnClickListener(v -> {
                    final int adapterPosition = getAdapterPosition();
                    if (selectedPosition > -1) {
                        if (adapterPosition != selectedPosition) {
                            refundReasonList.get(selectedPosition).selected = false;
                            refundReasonList.get(adapterPosition).selected = true;
                            selectedPosition = adapterPosition;
                            notifyDataSetChanged();
                        }
                    } else {
                        refundReasonList.get(adapterPosition).selected = true;
                        selectedPosition = adapterPosition;
                        notifyDataSetChanged();
                    }
                    itemClickListener.onItemClick(refundReasonList.get(adapterPosition), adapterPosition);
                });
            }
        }
    }

    /**
     * Callback given to the reasons adapter, receiving the tapped reason and its position.
     */
    public interface RefundAdapterItemClickListener {
        void onItemClick(SubscriptionRefundReason reason, int position);
    }

    /**
     * Opens the preferred-route screen with the stored route data as JSON; deeplink_available is
     * sent as false, so a deeplink is not handled again there.
     */
    void openPreferredRoute() {
        Gson gson = GsonFactory.getInstance();
        Intent preferredRouteIntent = new Intent(SubscriptionDetailsActivity.this, PreferredRouteActivity.class);
        preferredRouteIntent.putExtra("key_preferred_route_data", gson.toJson(preferredRoute));
        preferredRouteIntent.putExtra("Key_Subscription_Id", subscriptionId);
        preferredRouteIntent.putExtra("Source", "Renew_Pass");
        preferredRouteIntent.putExtra("Key_Landing_Source", landingSource);
        preferredRouteIntent.putExtra("flow", flow);
        preferredRouteIntent.putExtra("deeplink_available", false);
        preferredRouteIntent.putExtra("Key_Parent_Pass_With_Addons", addedCardType == ADDON_CARD_TYPE_ACTIVE_BENEFITS);
        preferredRouteIntent.putExtra("Key_From_Name", fromName);
        preferredRouteIntent.putExtra("Key_To_Name", toName);

        startActivity(preferredRouteIntent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Loads the user's own pass. It stores the owned-pass id, price, direction and remaining rides
     * and days, builds the cards, swaps the pay bar for the renew bar, adds the refund menu when
     * refunds are allowed, then handles any deeplink and logs the details.
     */
    void loadMySubscriptionDetails(final String subscriptionId) {
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        hideRetryLayout();
        displayLoader(true);
        getCompositeSubscriptions().add(service.getMySubscriptionDetails(subscriptionId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        showRetryLayout(error.getMessage(), view -> {
                            loadMySubscriptionDetails(subscriptionId);
                        });
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        SubscriptionDetailsData data = (SubscriptionDetailsData) result;
                        displayLoader(false);
                        if (data != null) {
                            userSubscriptionId = data.userSubscriptionId;
                            priceAdditions = data.priceAdditions;
                            priceDetails = data.priceDetailsDTO;
                            // The owned pass takes its price from the total in the price details,
                            // not from the top-level price that the other loads use.
                            subscriptionPrice = priceDetails.priceDataDTO.totalPrice;
                            twoWay = data.twoWay;
                            ridesLeft = data.ridesLeft;
                            daysLeft = data.daysLeft;
                            if (data.subscriptionDetailsCardDTOList != null && data.subscriptionDetailsCardDTOList.size() > 0) {
                                cardContainer.removeAllViews();
                                // The terms link is shown only when cards arrived.
                                tncText.setVisibility(View.VISIBLE);
                                for (SubscriptionDetailsCardDTO cardDTO : data.subscriptionDetailsCardDTOList) {
                                    addCard(cardDTO.type, cardDTO.data);
                                }
                                // An owned pass cannot be bought from here, so pay is hidden and
                                // the renew bar shown; its enabled state follows the renewable
                                // flag.
                                payButton.setVisibility(View.GONE);
                                renewLayout.setVisibility(View.VISIBLE);

                                if (data.renewable) {
                                    renewLayout.setEnabled(true);
                                } else {
                                    renewLayout.setEnabled(false);
                                }

                                if (data.renewSubCta != null) {
                                    renewDetailsText.setText(data.renewSubCta);
                                    renewDetailsText.setVisibility(View.VISIBLE);
                                } else {
                                    renewDetailsText.setVisibility(View.GONE);
                                }

                                if (data.refundAllowed) {
                                    // The unsubscribe menu is added only when the server allows a
                                    // refund.
                                    setMenuItem(R.menu.menu_subscription_details);
                                }

                                // Deeplinks run after the cards are built, so addedCardType
                                // already reflects the benefit cards.
                                performUserSubDeeplink(data.renewable);
                                logMyPassDetailsEvent(data.ridesLeft, data.daysLeft);

                            } else {
                                showRetryLayout(message, view -> {
                                    loadMySubscriptionDetails(subscriptionId);
                                });
                            }
                        } else {
                            showRetryLayout(message, view -> {
                                loadMySubscriptionDetails(subscriptionId);
                            });
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a payment success for this request code closes the screen and reports success
        // upward; any other result leaves the screen open.
        if (requestCode == REQUEST_CODE_PASS_PRICE_DETAILS && resultCode == PaymentDetailsActivity.RESULT_CODE_PAYMENT_SUCCESS) {
            setResult(RESULT_CODE_PASS_PAYMENT_SUCCESS);
            finish();
        }

    }

    /**
     * Handles a deeplink into the owned pass. Renewal goes first, and only when the pass is
     * renewable. Otherwise, with showAddOns, deeplinked add-on ids load the add-on list, and
     * without them addedCardType picks the add-on list or the active-benefits screen. Each handled
     * case clears deeplinkAvailable so a reload does not repeat it; with neither renewal nor
     * showAddOns it stays set.
     */
    private void performUserSubDeeplink(boolean renewable) {
        if (deeplinkAvailable) {
            if (renewable && renewPassDeeplink) {
                onRenewClick(true);
                deeplinkAvailable = false;
                renewPassDeeplink = false;
            } else if (showAddOns) {
                if (addOnIds != null && addOnIds.size() > 0) {
                    // loadAddOns reads deeplinkAvailable as it sends the request, before it is
                    // cleared below, so the deeplinked ids go with this call.
                    loadAddOns();
                } else {
                    if (ADDON_CARD_TYPE_ADD_BENEFITS == addedCardType) {
                        loadAddOns();
                    } else if (ADDON_CARD_TYPE_ACTIVE_BENEFITS == addedCardType) {
                        goToActiveBenefitsScreen();
                    }
                }
                deeplinkAvailable = false;
            }
        }
    }

    /**
     * Fetches the add-ons and opens the add-on screen with the pass, route and add-on JSON. The
     * deeplinked ids are sent only while deeplinkAvailable is true, and null otherwise. An empty
     * list opens nothing, and a failure shows a toast.
     */
    void loadAddOns() {
        displayLoader(true);
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(service.getAddOnList(subscriptionPlanId, subscriptionId, false, deeplinkAvailable? addOnIds: null)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        Toast.makeText(SubscriptionDetailsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        AddOnResponse response = (AddOnResponse) result;
                        hideRetryLayout();
                        if (response.benefitCardDTOList != null && response.benefitCardDTOList.size() > 0) {
                            Gson gson = GsonFactory.getInstance();
                            Intent intent = new Intent(SubscriptionDetailsActivity.this, AddOnActivity.class);
                            // The pass data is rebuilt from the route fields, and the current pass
                            // id is sent as both the subscription id and the renew id.
                            intent.putExtra("pass_data", gson.toJson(new PassPlanDTO(fromId, toId, returnFromId, returnToId, routeId, returnRouteId, twoWay, subscriptionId, ridesCount, validityDays, recommendation, trialPass)));
                            intent.putExtra("add_on_response", gson.toJson(response));
                            intent.putExtra("Key_Subscription_Id", subscriptionId);
                            intent.putExtra("Key_Renew_Subscription_Id", subscriptionId);
                            intent.putExtra("Key_Subscription_Plan_Id", subscriptionPlanId);
                            intent.putExtra("Source", "Screen_User_Subscription_Details");
                            intent.putExtra("Key_Landing_Source", landingSource);
                            intent.putExtra("flow", flow);
                            intent.putExtra("Key_From_Name", fromName).putExtra("Key_From_Lat", fromLat).putExtra("Key_From_Lng", fromLng).putExtra("Key_To_Name", toName)
                                    .putExtra("Key_To_Lat", toLat).putExtra("Key_To_Lng", toLng);
                            intent.putExtra("rides_text", ridesText);
                            intent.putExtra("Key_Two_Way", twoWay);
                            intent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
                            intent.putExtra("Key_Rides_Count", ridesCount);
                            intent.putExtra("Key_Validity_Days", validityDays);
                            intent.putExtra("Key_Rides_Left", ridesLeft);
                            intent.putExtra("Key_Days_Left", daysLeft);
                            intent.putExtra("Key_Recommendation", recommendation);
                            intent.putExtra("Key_Is_Trial_Pass", trialPass);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        }
                        displayLoader(false);
                    }
                }));
    }

    /**
     * A deeplinked review auto-presses pay when checkout is requested; either way the flag is
     * cleared, so a retry does not press pay again.
     */
    private void performExploreSubDeeplink() {
        if (deeplinkAvailable) {
            if (showCheckoutPage) {
                payButton.callOnClick();
            }
            deeplinkAvailable = false;
        }
    }

    /**
     * Sends the payment-methods request. On success it opens the payment screen for a result with
     * the fare, the route, the slots and the payment options as JSON. On failure, a warning with a
     * non-empty code, title and message becomes a dialog with up to three actions; any other error
     * becomes a toast.
     */
    private void getPassPaymentMethods(String url, RequestPassPaymentMethods requestPassPaymentMethods) {
        displayLoader(true);
        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add(service.getPassPaymentMethods(url, requestPassPaymentMethods)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onFailure(ErrorData error) {
                        if (error.getWarningDTO() != null && !TextUtils.isEmpty(error.getWarningDTO().code) && !TextUtils.isEmpty(error.getWarningDTO().message) && !TextUtils.isEmpty(error.getWarningDTO().title)) {
                            WarningDTO warningDTO = error.getWarningDTO();
                            List<Notify.WarningAction> warningActions = new ArrayList<>();
                            // The count falls back to 0 when there are no actions, and only the
                            // first three are used; an action with empty text gets no button.
                            int actionsCount = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
                            if (warningDTO.actionDTOs != null && actionsCount > 0) {
                                PopupActionDTO actionDTO = warningDTO.actionDTOs.get(0);
                                if (!TextUtils.isEmpty(actionDTO.text)) {
                                    // An action without an action id is a plain button; one with
                                    // an id passes the warning code and the action to
                                    // handleWarningAction.
                                    if (actionDTO.actionDTO == null || TextUtils.isEmpty(actionDTO.actionDTO.id)) {
                                        warningActions.add(new Notify.WarningAction(actionDTO, null));
                                    } else {
                                        warningActions.add(new Notify.WarningAction(actionDTO, (dialog, which) -> {
                                            handleWarningAction(warningDTO.code, actionDTO.actionDTO);
                                        }));
                                    }
                                }

                                if (actionsCount > 1) {
                                    PopupActionDTO secondActionDTO = warningDTO.actionDTOs.get(1);
                                    if (!TextUtils.isEmpty(secondActionDTO.text)) {
                                        if (secondActionDTO.actionDTO == null || TextUtils.isEmpty(secondActionDTO.actionDTO.id)) {
                                            warningActions.add(new Notify.WarningAction(secondActionDTO, null));
                                        } else {
                                            warningActions.add(new Notify.WarningAction(secondActionDTO, (dialog, which) -> {
                                                handleWarningAction(warningDTO.code, secondActionDTO.actionDTO);
                                            }));
                                        }
                                    }
                                }
                                if (actionsCount > 2) {
                                    PopupActionDTO thirdActionDTO = warningDTO.actionDTOs.get(2);
                                    if (!TextUtils.isEmpty(thirdActionDTO.text)) {
                                        if (thirdActionDTO.actionDTO == null || TextUtils.isEmpty(thirdActionDTO.actionDTO.id)) {
                                            warningActions.add(new Notify.WarningAction(thirdActionDTO, null));
                                        } else {
                                            warningActions.add(new Notify.WarningAction(thirdActionDTO, (dialog, which) -> {
                                                handleWarningAction(warningDTO.code, thirdActionDTO.actionDTO);
                                            }));
                                        }
                                    }
                                }
                            }
                            Notify.with(SubscriptionDetailsActivity.this)
                                    .type(Notify.Type.DIALOG_WARNING)
                                    .title(warningDTO.title)
                                    .message(warningDTO.message)
                                    .setWarningActions(warningActions)
                                    .show();
                        } else {
                            Notify.with(SubscriptionDetailsActivity.this)
                                    .type(Notify.Type.TOAST)
                                    .message(error.getMessage()).show();
                        }
                        displayLoader(false);
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        ResponsePassPaymentMethod response = (ResponsePassPaymentMethod) result;
                        if (response != null) {
                            Gson gson = GsonFactory.getInstance();
                            Intent intent = new Intent(SubscriptionDetailsActivity.this, PaymentDetailsActivity.class);
                            intent.putExtra("From_Screen", "Subscription_Details");
                            // The fare sent is subscriptionPrice from the last load, not a price
                            // taken from the payment response.
                            intent.putExtra("Key_Fare", subscriptionPrice);
                            // In add-on-only mode the plan id is sent in place of the pass id,
                            // matching the id used in the request.
                            intent.putExtra("Key_Subscription_Id", onlyAddOn ? subscriptionPlanId : subscriptionId);
                            intent.putExtra("Key_Subscription_Plan_Name", planName);
                            intent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
                            intent.putExtra("Key_Two_Way", twoWay);
                            // The booking-flow flag is true only when Source is
                            // "sourceBookingPass", ignoring case.
                            intent.putExtra("Key_Booking_Flow_Pass_Buy", "sourceBookingPass".equalsIgnoreCase(source));
                            intent.putExtra("Key_Recommendation", recommendation);
                            intent.putExtra("Key_Validity_Days", validityDays);
                            intent.putExtra("Key_Rides_Count", ridesCount);
                            intent.putExtra("Key_From_Id", fromId);
                            intent.putExtra("Key_To_Id", toId);
                            intent.putExtra("Key_Route_Id", routeId);
                            intent.putExtra("Key_From_Lat", fromLat);
                            intent.putExtra("Key_From_Lng", fromLng);
                            intent.putExtra("Key_To_Lat", toLat);
                            intent.putExtra("Key_To_Lng", toLng);
                            intent.putExtra("Key_From_Name", fromName);
                            intent.putExtra("Key_To_Name", toName);
                            // Add-on-only mode reports the review-route screen as its source;
                            // every other mode reports subscription details.
                            intent.putExtra("Source", onlyAddOn && "Screen_Addons_Only".equalsIgnoreCase(source) ? "Screen_Review_Route" : "Subscription_Details");
                            intent.putExtra("Key_Landing_Source", landingSource);
                            intent.putExtra("flow", flow);
                            intent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
                            intent.putExtra("Key_Extra_Info_Card_Seen", extraInfoCardSeen);
                            intent.putExtra("Key_Morning_Pickup_Point", morningPickupName);
                            intent.putExtra("Key_Morning_Drop_Point", morningDropName);
                            intent.putExtra("Key_Evening_Pickup_Point", eveningPickupName);
                            intent.putExtra("Key_Evening_Drop_Point", eveningDropName);
                            intent.putExtra("Key_Is_Trial_Pass", trialPass);
                            intent.putExtra("Key_Days_Left", daysLeft);
                            // Cashback is forwarded only when it is positive, so the default 0
                            // from the extras is left out.
                            if (cashbackAmount != null && cashbackAmount > 0) {
                                intent.putExtra("Key_Cashback_Amount", cashbackAmount);
                            }
                            // The start-slot key is always present and holds null when no slot is
                            // chosen, while the return-slot key is added only when a return slot
                            // exists.
                            String selectedStart = selectedStartSlot != null? gson.toJson(selectedStartSlot): null;
                            intent.putExtra("Key_Start_Slot_Selected", selectedStart);
                            if (selectedReturnSlot != null) {
                                intent.putExtra("Key_Return_Slot_Selected", gson.toJson(selectedReturnSlot));
                            }
                            // Return ids are forwarded only for two-way passes, the same rule the
                            // request follows.
                            if (twoWay) {
                                intent.putExtra("Key_Return_From_Id", returnFromId);
                                intent.putExtra("Key_Return_To_Id", returnToId);
                                intent.putExtra("Key_Return_Route_Id", returnRouteId);
                            }
                            intent.putExtra("Response_Payment_Method", gson.toJson(response));
                            if (!app.quarato.in.utility.Utils.isListEmpty(cardIds)) {
                                intent.putExtra("card_ids", gson.toJson(cardIds));
                            }

                            intent.putExtra("Only_ADD_On", onlyAddOn);
                            if(ridesText!=null) {
                                intent.putExtra("rides_text", ridesText);
                            }
                            intent.putExtra("Key_Previous_Screen", isRenewFlow(flow)? "Renew_Pass" : "Explore_Plans");
                            // Started for a result so onActivityResult can pass a payment success
                            // back through this screen.
                            startActivityForResult(intent, REQUEST_CODE_PASS_PRICE_DETAILS);
                            overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        }
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Runs a warning action. A null type does nothing. APICALL rebuilds the payment-methods URL
     * from the local endpoint plus any query params, and sends the action's request body as given
     * when it parses; if it fails to parse or is empty, the request is rebuilt from the fields
     * with the warning code and action id as feedback. Other types go to ActionUtility.
     */
    private void handleWarningAction(String warningCode, final ActionDTO actionDTO) {
        if (actionDTO.type != null) {
            if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
                String url = LocaleUtilsKt.getLocalEndpoint() + "/v5/subPlan/buySubscriptionPaymentMethods";
                if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                    url = Utils.getUrlWithQueryParams(url, actionDTO.queryParams);
                }
                if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                    try {
                        final Gson gson = GsonFactory.getInstance();
                        RequestPassPaymentMethods requestPassPaymentMethods = gson.fromJson(actionDTO.requestBody, RequestPassPaymentMethods.class);
                        getPassPaymentMethods(url, requestPassPaymentMethods);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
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
     * Logs a screen-open event with the previous screen; a logging error is printed and recorded
     * in Crashlytics instead of being thrown.
     */
    private void logScreenOpenEvent(String screenTitle, String previousScreen) {
        try {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("Screen_Title", screenTitle);
            logMap.put("Previous_Screen", previousScreen);
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Screen_Open", logMap);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Builds slot lists for analytics: every slot id goes in the available list and full slots
     * also in the sold-out list; for example, A open and B full give available [A, B] and sold out
     * [B].
     */
    private void logPriorityBookingTimeslotsFetchedEvent(String session, String direction, List<SessionCardTimeSlot> slotList) {
        try {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("Session", session);
            logMap.put("Route_Type", direction);
            List<Object> availableSlots = new ArrayList<>();
            List<Object> soldOutSlots = new ArrayList<>();
            for(SessionCardTimeSlot slot : slotList) {
                availableSlots.add(slot.slotId);
                if(slot.full) {
                    soldOutSlots.add(slot.slotId);
                }
            }
            logMap.put("List_of_Available_Slots", availableSlots);
            logMap.put("List_of_Sold_Out_Slots", soldOutSlots);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a button press with the current pass id; a logging error is only printed.
     */
    private void logButtonPressedEvent(String buttonName) {
        try {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("Button_Name", buttonName);
            logMap.put("Id", subscriptionId);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Button_Pressed", logMap);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Computes and stores the expiry date from the days left, then builds the details map. The
     * start and return names exist only for session cards with time info, the slot times only when
     * saved slots exist, and Add_Ons_Added is true when the last benefit card was the
     * active-benefits one.
     */
    private void logMyPassDetailsEvent(int ridesLeft, int daysLeft) {
        expiryDate = app.quarato.in.utility.Utils.getExpiryDate(daysLeft);
        try {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("Subscription_ID", subscriptionId);
            logMap.put("No_of_Rides_Left", ridesLeft);
            logMap.put("No_of_Days_Left", daysLeft);
            logMap.put("Expiry_Date", expiryDate);
            logMap.put("Start_Pickup", startPickupName);
            logMap.put("Start_Drop", startDropName);
            logMap.put("Start_Pickup_Id", startPickupId);
            logMap.put("Start_Drop_Id", startDropId);
            logMap.put("Return_Pickup", returnPickupName);
            logMap.put("Return_Drop", returnDropName);
            logMap.put("Return_Pickup_Id", returnPickupId);
            logMap.put("Return_Drop_Id", returnDropId);
            logMap.put("Add_Ons_Added", addedCardType == ADDON_CARD_TYPE_ACTIVE_BENEFITS);
            if(savedStartSlot != null) {
                logMap.put("Priority_Booking_Start_Time_Start", savedStartSlot.fromStartTime);
                logMap.put("Priority_Booking_Start_Time_End", savedStartSlot.toStartTime);
            }
            if(savedReturnSlot != null) {
                logMap.put("Priority_Booking_Return_Time_Start", savedReturnSlot.fromStartTime);
                logMap.put("Priority_Booking_Return_Time_End", savedReturnSlot.toStartTime);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a cancellation event with the pass id and price: the initiated event adds the pass type
     * and rides count, and the reason event adds the chosen reason. Any other event name logs
     * nothing.
     */
    private void logSubscriptionCancellationEvent(String eventName, String selectedReason) {
        try {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("Id", subscriptionId);
            logMap.put("Amount", subscriptionPrice);

            if("Subscription_Cancellation_Initiated".equals(eventName)) {
                logMap.put("Sub_Type", Utils.getPassType(trialPass));
                logMap.put("Rides_Count", ridesCount);
                AnalyticsLogger.getInstance(this).logClevertapEvent("Subscription_Cancellation_Initiated", logMap);
            }
            else if("Subscription_Cancellation_Reason_Selected".equals(eventName)) {
                logMap.put("Reason_Selected", selectedReason);
                AnalyticsLogger.getInstance(this).logClevertapEvent("Subscription_Cancellation_Reason_Selected", logMap);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
