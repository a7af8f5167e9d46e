/*
 * Shows the payment step for a booking that still has pending actions, using a PendingActionsDTO
 * passed as JSON in the launching intent. onCreate decodes that DTO and picks one flow from the
 * first matching action, in a fixed order. Three flows fetch payment options and one fetches
 * pass-renewal data through BookingService, and a failed fetch offers a retry dialog. From the
 * loaded cards the user can pay per ride in PaymentDetailsActivity, buy a pass in
 * SubscriptionDetailsActivity, or renew through a deep link. onActivityResult closes the screen
 * once a launched payment reports success, and the handlers share state through fields such as
 * fare, priceDetails and renewSubscriptionId that the loaders fill before the click handlers read
 * them.
 */
package app.quarato.in.myapplication.booking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.DecisionMaker;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.subscriptions.SubscriptionDetailsActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.KeyValueData;
import app.quarato.in.v2.models.PriceDetailsDTO;
import app.quarato.in.v2.models.booking.BookingPaymentOptionsDTO;
import app.quarato.in.v2.models.booking.BookingRenewPassDTO;
import app.quarato.in.v2.models.booking.PaymentPassOfferDTO;
import app.quarato.in.v2.models.booking.PaymentPassOptionDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPaymentActivity extends BaseActivity {

    /**
     * Request code for SubscriptionDetailsActivity launches from the pass list; it must differ
     * from REQUEST_CODE_WALLETS so onActivityResult can tell which child screen returned.
     */
    private static final int REQUEST_CODE_PASS_PAYMENT = 75;
    /**
     * Request code for the PaymentDetailsActivity launch in onPPRClick.
     */
    public static final int REQUEST_CODE_WALLETS = 73;

    CardView pprCard, pickUpDropCard, passCard, passOfferCard, renewCard;
    Button renewButton;
    TextView pprHeader, bookingTime, amount, passHeader, passSubHeader;
    TextView newPassBookingTime, priceAddition, passOfferHeader, passOfferText;
    TextView dropName, renewHeader, renewAmount, renewDays, renewRides, pickUpName;
    TextView remindLaterButton, renewInfoText, asterickText;
    LinearLayout renewPassDataContainer, passOfferLayout;
    ImageView backButton, offerIcon, offerInfoIcon;
    AppCompatRatingBar rating, newPassRating;
    /**
     * pickDropLayout and renewPassDetails are containers whose children are looked up inside them
     * rather than on the whole activity.
     */
    View pickDropLayout, renewPassInfoContainer, renewPassDetails, newPassTimeRatingContainer;
    View newPassSeparator, asterickDivider;
    RecyclerView passList;

    /**
     * Copied from the decoded PendingActionsDTO; an empty value makes onCreate finish at once.
     */
    String bookingId;
    String fromName;
    String toName;
    /**
     * Filled only when the intent carries the optional extras; getPostPaymentIntent never sets
     * them, so they stay null unless a caller adds them itself. loadPaymentOptions sends them as
     * they are.
     */
    String fromId;
    String toId;
    String routeId;
    String screenName;

    /**
     * Set only in the booking payment branch of handleOptions and read by onPPRClick; it stays 0.0
     * until a load succeeds, but the card's click listener is attached in that same branch.
     */
    double fare;
    String priceAdditions;
    /**
     * Stays 0 until loadRenewData succeeds; onPassRenewClick appends it to the renew deep link.
     */
    long renewSubscriptionId;
    PriceDetailsDTO priceDetails;
    /**
     * Number of pass options from the last response; it stays 0 when no options arrive and is
     * reported as No_Of_Plans.
     */
    int passCount;

    /**
     * Together these two flags choose the layout in handleOptions: a new subscription when
     * newSubscription is true, booking payment when it is false and bookingPaymentFlow is true,
     * and subscription payment when both are false.
     */
    boolean newSubscription;
    boolean bookingPaymentFlow;

    /**
     * Replaced in onCreate by the DTO's list; the contains checks compare its elements with action
     * name strings.
     */
    List pendingActions = new ArrayList();
    /**
     * Replaced as a whole by the response list before setupPassList runs, so the adapter holds the
     * same list object.
     */
    List<PaymentPassOptionDTO> passOptions = new ArrayList<>();

    PassOptionAdapter passAdapter;

    /**
     * Value of the "Source" extra, reported as Previous_Screen; flow decides in onActivityResult
     * whether a slot refresh is posted.
     */
    String source;
    String flow;

    /**
     * Builds the launch intent; pendingActionsDTOJson must be a PendingActionsDTO serialized to
     * JSON, and the extra keys must match the ones onCreate reads.
     */
    public static Intent getPostPaymentIntent(Context context, String pendingActionsDTOJson, String source, String flow) {
        Intent intent = new Intent(context, PostPaymentActivity.class);
        intent.putExtra("key_pending_action", pendingActionsDTOJson);
        intent.putExtra("Source", source);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the exact pairs close this screen: wallets with a payment success, or pass payment
        // with a pass payment success. Any other result, including a cancel, leaves the screen open so
        // another option can still be picked.
        if (requestCode == REQUEST_CODE_WALLETS && resultCode == PaymentDetailsActivity.RESULT_CODE_PAYMENT_SUCCESS) {
            finish();
        } else if (requestCode == REQUEST_CODE_PASS_PAYMENT && resultCode == SubscriptionDetailsActivity.RESULT_CODE_PASS_PAYMENT_SUCCESS) {
            // equalsIgnoreCase returns false for a null flow, so no event is posted then. A sticky
            // EventBus post is kept for subscribers that register later, so a slots screen resumed
            // after this one finishes still gets the refresh.
            if ("Slots".equalsIgnoreCase(flow) || "Reschedule_Screen".equalsIgnoreCase(flow)) {
                EventBus.getDefault().postSticky(new EventRefreshSlots());
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_payment);
        initHelper(this, "Booking_Payment");
        pickUpDropCard = findViewById(R.id.post_pay_pick_up_drop_card);
        pickDropLayout = findViewById(R.id.post_pay_pick_drop_layout);
        // The pick-up and drop names are found inside pickDropLayout, so the ids only need to be
        // unique within that subtree.
        pickUpName = pickDropLayout.findViewById(R.id.pdd_pick_up_name);
        dropName = pickDropLayout.findViewById(R.id.pdd_drop_name);
        backButton = findViewById(R.id.post_pay_back);
        newPassRating = findViewById(R.id.post_pay_new_pass_rating);
        newPassBookingTime = findViewById(R.id.post_pay_new_pass_booking_time);
        newPassSeparator = findViewById(R.id.post_pay_new_pass_separator);
        newPassTimeRatingContainer = findViewById(R.id.post_pay_new_pass_time_rating_container);
        pprHeader = findViewById(R.id.post_pay_ppr_header);
        pprCard = findViewById(R.id.post_pay_ppr_card);
        bookingTime = findViewById(R.id.post_pay_booking_time);
        amount = findViewById(R.id.post_pay_amount);
        rating = findViewById(R.id.post_pay_rating);
        priceAddition = findViewById(R.id.post_pay_price_addition);
        passHeader = findViewById(R.id.post_pay_pass_header);
        passSubHeader = findViewById(R.id.post_pay_pass_sub_header);
        passCard = findViewById(R.id.post_pay_pass_card);
        passList = findViewById(R.id.post_pay_pass_list);
        passOfferHeader = findViewById(R.id.post_pay_pass_offer_header);
        passOfferCard = findViewById(R.id.post_pay_pass_offer_card);
        passOfferText = findViewById(R.id.post_pay_pass_offer_text);
        offerIcon = findViewById(R.id.post_pay_pass_offer_icon);
        offerInfoIcon = findViewById(R.id.post_pay_pass_offer_info);
        passOfferLayout = findViewById(R.id.post_pay_pass_offer_layout);
        renewHeader = findViewById(R.id.post_pay_renew_pass_header);
        renewCard = findViewById(R.id.post_pay_renew_pass_card);
        renewPassDetails = findViewById(R.id.post_pay_renew_pass_details);
        // The renew card reuses the same ids as the pass list rows; scoping the lookup to
        // renewPassDetails picks the renew card's copies.
        renewAmount = renewPassDetails.findViewById(R.id.post_pay_pass_amount);
        renewDays = renewPassDetails.findViewById(R.id.post_pay_pass_days);
        renewRides = renewPassDetails.findViewById(R.id.post_pay_pass_rides);
        renewPassDataContainer = findViewById(R.id.post_pay_renew_pass_data);
        renewButton = findViewById(R.id.post_pay_renew_button);
        remindLaterButton = findViewById(R.id.post_pay_remind_later_button);
        renewPassInfoContainer = findViewById(R.id.post_pay_renew_pass_info_container);
        renewInfoText = findViewById(R.id.post_pay_renew_pass_info);
        asterickText = findViewById(R.id.post_pay_asterick);
        asterickDivider = findViewById(R.id.post_pay_asterick_divider);

        final Intent intent = getIntent();
        source = intent.getStringExtra("Source");
        flow = intent.getStringExtra("flow");
        String actionJson = intent.getStringExtra("key_pending_action");
        // Decodes the action payload with the shared Gson instance; only bookingId, the two names
        // and the action list are used from it.
        PendingActionsDTO pendingActionsDTO = GsonFactory.getInstance().fromJson(actionJson, PendingActionsDTO.class);
        bookingId = pendingActionsDTO.bookingId;
        fromName = pendingActionsDTO.fromName;
        toName = pendingActionsDTO.toName;
        pendingActions = pendingActionsDTO.pendingActions;

        // These ids are optional; when an extra is absent the field stays null and is sent that
        // way to getBookingPaymentOptions.
        if (intent.hasExtra("Key_From_Id"))
            fromId = intent.getStringExtra("Key_From_Id");
        if (intent.hasExtra("Key_To_Id"))
            toId = intent.getStringExtra("Key_To_Id");
        if (intent.hasExtra("key_route_id"))
            routeId = intent.getStringExtra("key_route_id");

        backButton.setOnClickListener(view -> onBackPressed());

        // Nothing can be paid without a booking id and at least one action. The return is needed
        // because finish does not stop onCreate, so the flow dispatch below would otherwise still
        // run.
        if (TextUtils.isEmpty(bookingId) || pendingActions == null || pendingActions.size() <= 0) {
            finish();
            return;
        }

        // The order of these checks sets the priority, not the order of the list. For example,
        // ["SUBSCRIPTION_RENEW", "BOOKING_PAYMENT"] takes the booking payment branch because it is
        // tested first.
        if (pendingActions.contains("BOOKING_PAYMENT")) {
            newSubscription = false;
            bookingPaymentFlow = true;
            screenName = "Pending_Payment_PPR";
            pickUpName.setText(fromName);
            dropName.setText(toName);
            loadPaymentOptions();
        } else if (pendingActions.contains("BOOKING_PAYMENT_SUBS")) {
            newSubscription = false;
            bookingPaymentFlow = false;
            screenName = "Pending_Payment_Subscription";
            pickUpDropCard.setVisibility(View.GONE);
            initToolbar(getString(R.string.title_buy_pass));
            getToolbar().setVisibility(View.VISIBLE);
            loadPaymentOptions();
        } else if (pendingActions.contains("SUBSCRIPTION_RENEW")) {
            newSubscription = false;
            screenName = "Pending_Payment_Subscription_Renew";
            pickUpName.setText(fromName);
            dropName.setText(toName);
            loadRenewData();
        } else if (pendingActions.contains("SUBSCRIPTION_NEW")) {
            newSubscription = true;
            screenName = "Pending_Payment_Subscription_New";
            pickUpName.setText(fromName);
            dropName.setText(toName);
            loadPaymentOptions();
        } else {
            // An action list with none of the four known actions closes the screen.
            finish();
        }
    }

    /**
     * Hands the fare and the price details loaded by handleOptions to PaymentDetailsActivity. The
     * price details are serialized back to JSON for the extra, and the result returns under
     * REQUEST_CODE_WALLETS.
     */
    public void onPPRClick() {
        String priceString = GsonFactory.getInstance().toJson(priceDetails);
        final Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("Source", "Booking_Payment");
        intent.putExtra("Key_Fare", fare);
        intent.putExtra("Key_Price_Details", priceString);
        intent.putExtra("booking_id", bookingId);
        startActivityForResult(intent, REQUEST_CODE_WALLETS);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Appends renewSubscriptionId to the deep link, lets DecisionMaker turn it into activities to
     * start, and then finishes this screen. The transition and the log call still run after
     * finish, because finish does not end the method.
     */
    public void onPassRenewClick(View v) {
        String deeplinkUrl = "app.example://mId:16?sec=2*rsId=" + renewSubscriptionId;
        DecisionMaker.decisionMaker(DeepLinkUtil.prepareAppDeepLink(deeplinkUrl), this).startActivities();
        finish();
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        logButtonPressedEvent("Renew_Now");
    }

    /**
     * Logs the choice and closes the screen without starting any payment.
     */
    public void onRemindMeLaterClick(View v) {
        logButtonPressedEvent("Remind_Me_Later");
        finish();
    }

    /**
     * Shows the loader and requests payment options for the booking and the optional stop and
     * route ids, running the call on RxUtils' network schedulers. The subscription is added to the
     * activity's composite subscriptions, and the success or failure callback below takes the
     * result.
     */
    void loadPaymentOptions() {
        final BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        displayLoader(true);
        getCompositeSubscriptions().add(bookingService.getBookingPaymentOptions(bookingId, fromId, toId, routeId)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<BookingPaymentOptionsDTO>() {
                    @Override
                    public void onSuccess(BookingPaymentOptionsDTO paymentOptionsDTO, String responseCode) {
                        handleOptions(paymentOptionsDTO, responseCode);
                    }

                    // A null DTO leaves every card untouched and only hides the loader at the end.
                    public void handleOptions(BookingPaymentOptionsDTO paymentOptionsDTO, String responseCode) {
                        if (paymentOptionsDTO != null) {
                            priceAdditions = paymentOptionsDTO.priceAdditions;
                            priceDetails = paymentOptionsDTO.priceDetailsDTO;
                            if (!newSubscription) {
                                if (bookingPaymentFlow) {
                                    pprHeader.setText(paymentOptionsDTO.pprLabel);
                                    pprHeader.setVisibility(View.VISIBLE);
                                    asterickText.setVisibility(View.GONE);
                                    pprCard.setOnClickListener(view -> onPPRClick());
                                    bookingTime.setText(DateTimeUtils.getReadableDateTimeStringfromMilliS(paymentOptionsDTO.boardingTime));
                                    // With a rating the bar is shown. Without one the bar is
                                    // hidden and bookingTime is centered vertically instead, which
                                    // needs bookingTime's parent to be a RelativeLayout for the
                                    // cast to hold.
                                    if (paymentOptionsDTO.rating > 0.0f) {
                                        rating.setRating(paymentOptionsDTO.rating);
                                        rating.setVisibility(View.VISIBLE);
                                    } else {
                                        rating.setVisibility(View.GONE);
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bookingTime.getLayoutParams();
                                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                        bookingTime.setLayoutParams(layoutParams);
                                    }
                                    // fare is stored only in this branch because only the
                                    // pay-per-ride card reads it.
                                    fare = paymentOptionsDTO.fare;
                                    if (!TextUtils.isEmpty(priceAdditions)) {
                                        priceAddition.setText(priceAdditions);
                                        priceAddition.setVisibility(View.VISIBLE);
                                    } else {
                                        priceAddition.setVisibility(View.GONE);
                                    }
                                    pprCard.setVisibility(View.VISIBLE);
                                } else {
                                    // Subscription payment: only the header is hidden here, and
                                    // pprCard is not touched.
                                    pprHeader.setVisibility(View.GONE);
                                }
                                // Both flows that are not new subscriptions hide the new-pass time
                                // and rating row.
                                newPassSeparator.setVisibility(View.GONE);
                                newPassTimeRatingContainer.setVisibility(View.GONE);
                            } else {
                                pprHeader.setVisibility(View.GONE);
                                pprCard.setVisibility(View.GONE);
                                newPassBookingTime.setText(DateTimeUtils.getReadableDateTimeStringfromMilliS(paymentOptionsDTO.boardingTime));
                                if (paymentOptionsDTO.rating > 0.0f) {
                                    newPassRating.setRating(paymentOptionsDTO.rating);
                                    newPassRating.setVisibility(View.VISIBLE);
                                } else {
                                    newPassRating.setVisibility(View.GONE);
                                }
                                newPassSeparator.setVisibility(View.VISIBLE);
                                newPassTimeRatingContainer.setVisibility(View.VISIBLE);
                            }
                            // An empty passLabel keeps whatever text the header already has.
                            if (!TextUtils.isEmpty(paymentOptionsDTO.passLabel)) {
                                passHeader.setText(paymentOptionsDTO.passLabel);
                            }
                            // Shown first and hidden again when the sub-label is empty, so its
                            // visibility always follows the current response.
                            passSubHeader.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(paymentOptionsDTO.passSubLabel)) {
                                passSubHeader.setText(paymentOptionsDTO.passSubLabel);
                            } else {
                                passSubHeader.setVisibility(View.GONE);
                            }
                            // Only a non-empty list replaces passOptions and builds the adapter.
                            // Otherwise the list stays empty, passCount stays 0, and the pass card
                            // is still made visible below.
                            if (paymentOptionsDTO.passOptionDTOList != null && paymentOptionsDTO.passOptionDTOList.size() > 0) {
                                passOptions = paymentOptionsDTO.passOptionDTOList;
                                passCount = passOptions.size();
                                setupPassList();
                                // In the subscription payment flow the pass card's margins are set
                                // to zero; the cast needs its parent to be a LinearLayout.
                                if (!newSubscription && !bookingPaymentFlow) {
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) passCard.getLayoutParams();
                                    lp.setMargins(0, 0, 0, 0);
                                    passCard.setLayoutParams(lp);
                                }
                            } else {
                                logNoPassOptions();
                            }
                            passCard.setVisibility(View.VISIBLE);
                            PaymentPassOfferDTO passOfferDTO = paymentOptionsDTO.passAdvertisementDTO;
                            // The offer card is filled and shown only when the response has an
                            // advertisement.
                            if (passOfferDTO != null) {
                                showPassOfferCard(passOfferDTO, paymentOptionsDTO.advertisementLabel);
                            }
                            // The analytics call is wrapped so a logging failure cannot stop the
                            // screen from finishing its setup; Recommendation and Is_Renew_Flow
                            // are always false for this event.
                            try {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("Recommendation", false);
                                map.put("No_Of_Plans", passCount);
                                map.put("Pickup_Point_Name", fromName);
                                map.put("Pickup_Point_Id", fromId);
                                map.put("Drop_Point_Name", toName);
                                map.put("Drop_Point_Id", toId);
                                map.put("Booking_Id",bookingId);
                                map.put("Previous_Screen", source);
                                map.put("Is_Renew_Flow", false);
                                map.put("Current_Screen", "Booking_Pending_Payment");
                                AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Plans_Fetched", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after both the null and non-null paths, so the loader never stays
                        // up after a success callback.
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        showRetryDialog(errorData.getMessage(), (dialog, which) -> retryPaymentOptions(dialog, which));
                    }

                    // Dismisses the dialog and calls loadPaymentOptions again, which adds a new
                    // subscription and shows the loader again.
                    private void retryPaymentOptions(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadPaymentOptions();
                    }
                }));
    }

    void logButtonPressedEvent(String buttonName) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Button_Name", buttonName);
            map.put("Renew_Subscription_ID", renewSubscriptionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same load, failure and retry pattern as loadPaymentOptions, but the renew request takes no
     * booking or stop parameters.
     */
    void loadRenewData() {
        final BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);
        displayLoader(true);
        getCompositeSubscriptions().add(bookingService.getBookingPassRenewData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<BookingRenewPassDTO>() {
                    @Override
                    public void onSuccess(BookingRenewPassDTO bookingRenewPassDTO, String responseCode) {
                        handleRenewData(bookingRenewPassDTO, responseCode);
                    }

                    public void handleRenewData(BookingRenewPassDTO bookingRenewPassDTO, String responseCode) {
                        if (bookingRenewPassDTO != null) {
                            // Kept in a field because onPassRenewClick builds its deep link from
                            // it later.
                            renewSubscriptionId = bookingRenewPassDTO.subscriptionId;
                            renewHeader.setText(bookingRenewPassDTO.topLabel);
                            renewAmount.setText(Utils.formatAmountWithoutCurrencySymbol(bookingRenewPassDTO.farePerRide));
                            // The rides and days strings are format resources filled with the
                            // pass's counts.
                            renewRides.setText(getResources().getString(R.string.booking_pass_rides_text, bookingRenewPassDTO.totalRides));
                            renewDays.setText(getResources().getString(R.string.booking_pass_days_text, bookingRenewPassDTO.calenderDays));
                            if (bookingRenewPassDTO.detailsData != null && bookingRenewPassDTO.detailsData.size() > 0) {
                                for (KeyValueData data : bookingRenewPassDTO.detailsData) {
                                    // Each detail row is inflated with attachToRoot false and then
                                    // added by hand, so the container's layout params are applied
                                    // without attaching it twice.
                                    View rowView = getLayoutInflater().inflate(R.layout.item_post_pay_renew_pass_data, renewPassDataContainer, false);
                                    renewPassDataContainer.addView(rowView);
                                    TextView key = rowView.findViewById(R.id.post_pay_renew_pass_data_key);
                                    key.setText(data.key);
                                    TextView value = rowView.findViewById(R.id.post_pay_renew_pass_data_value);
                                    value.setText(data.value);
                                    // template 2 highlights the value, template 1 marks it as an error
                                    if (data.template == 2) {
                                        value.setTextColor(ContextCompat.getColor(PostPaymentActivity.this, R.color.text_highlight));
                                    } else if (data.template == 1) {
                                        value.setTextColor(ContextCompat.getColor(PostPaymentActivity.this, R.color.text_error));
                                    }
                                }
                                // The data container is shown only when at least one row was
                                // added.
                                renewPassDataContainer.setVisibility(View.VISIBLE);
                            }
                            renewHeader.setVisibility(View.VISIBLE);
                            renewCard.setVisibility(View.VISIBLE);
                            // The info box appears only when infoText is non-empty; otherwise its
                            // visibility is left as it was.
                            if (!TextUtils.isEmpty(bookingRenewPassDTO.infoText)) {
                                renewInfoText.setText(bookingRenewPassDTO.infoText);
                                renewPassInfoContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        // Hidden on both the null and non-null paths.
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        showRetryDialog(errorData.getMessage(), (dialog, which) -> retryRenewData(dialog, which));
                    }

                    private void retryRenewData(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadRenewData();
                    }
                }));
    }

    void logNoPassOptions() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Pickup_Point_Id", fromId);
            map.put("Drop_Point_Id", toId);
            map.put("Route_Id", routeId);
            map.put("Current_Screen", "Booking_Pending_Payment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up a vertical list and wires each row tap to open pass details; it is called only after
     * passOptions holds at least one option.
     */
    void setupPassList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        passList.setNestedScrollingEnabled(true);
        passList.setLayoutManager(layoutManager);

        passAdapter = new PassOptionAdapter(passOptions, (option, position) -> {
            // This local source hides the field of the same name, so the caller's Source is not
            // passed on here; the value depends only on newSubscription.
            String source = newSubscription ? "sourceBookingNewPass" : "sourceBookingPass";
            final Intent intent = SubscriptionDetailsActivity.getDetailsIntent(this, source, option.subscriptionId, null, newSubscription ? "New_Pass" : "Booking_Payment", "Pass_Flow_Pending_Action", "Pending_Action");
            // The picked option's stops, coordinates, route ids, ride count, validity and trip
            // flags are handed to the details screen as extras.
            intent.putExtra("Key_From_Id", option.fromId)
                    .putExtra("Key_From_Name", option.fromName)
                    .putExtra("Key_From_Lat", option.fromLat)
                    .putExtra("Key_From_Lng", option.fromLng)
                    .putExtra("Key_To_Id", option.toId)
                    .putExtra("Key_To_Name", option.toName)
                    .putExtra("Key_To_Lat", option.toLat)
                    .putExtra("Key_To_Lng", option.toLng)
                    .putExtra("Key_Return_From_Id", option.returnFromId)
                    .putExtra("Key_Return_To_Id", option.returnToId)
                    .putExtra("Key_Route_Id", option.routeId)
                    .putExtra("Key_Return_Route_Id", option.returnRouteId)
                    .putExtra("Key_Rides_Count", option.totalRides)
                    .putExtra("Key_Validity_Days", option.calenderDays)
                    .putExtra("Key_Two_Way", option.twoWay)
                    .putExtra("Key_Is_Trial_Pass", option.isTrialPass);
            // The result comes back to onActivityResult under REQUEST_CODE_PASS_PAYMENT, where
            // a pass payment success closes this screen.
            startActivityForResult(intent, REQUEST_CODE_PASS_PAYMENT);
            // Logged after the launch and wrapped so an analytics failure cannot undo the
            // navigation. Recommendation is true here, and Route_Id comes from this screen's
            // routeId, not the option's routeId.
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("Plan_ID", option.subscriptionId);
                map.put("Amount", option.price);
                map.put("Recommendation", true);
                map.put("From_Location", option.fromName);
                map.put("From_Location_Lat", option.fromLat);
                map.put("From_Location_Lng",option.fromLng);
                map.put("To_Location", option.toName);
                map.put("To_Location_Lat", option.toLat);
                map.put("To_Location_Lng",option.toLng);
                map.put("Route_Id", routeId);
                map.put("Current_Screen", "Booking_Pending_Payment");
                AnalyticsLogger.getInstance(PostPaymentActivity.this).logClevertapEvent("Plan_Selected", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        passList.setAdapter(passAdapter);
    }

    /**
     * Fills the offer card: the header takes the label and the body takes the offer text. The icon
     * is loaded only for a non-empty URL, sized to a square of the subs_offer_icon dimension in
     * pixels.
     */
    void showPassOfferCard(PaymentPassOfferDTO passOffer, String label) {
        passOfferHeader.setText(label);
        if (!TextUtils.isEmpty(passOffer.iconUrl)) {
            final int dim = getResources().getDimensionPixelSize(R.dimen.subs_offer_icon);
            RequestOptions options = new RequestOptions().override(dim, dim);
            Glide.with(this).load(passOffer.iconUrl).apply(options).into(offerIcon);
        }
        passOfferText.setText(passOffer.text);
        if (!TextUtils.isEmpty(passOffer.actionUrl)) {
            // A view that is not clickable does not consume taps, so touches on the inner layout
            // reach the card and its listener.
            passOfferLayout.setClickable(false);
            passOfferCard.setOnClickListener(v -> {
                // The card's action URL is handled by the v2 Utils helper, not the
                // app.quarato.in.utility.Utils imported above.
                app.quarato.in.v2.utils.Utils.handleActionUrl(PostPaymentActivity.this, passOffer.actionUrl, "Payment_Pass_Offer_Card");
            });
        } else {
            passOfferLayout.setClickable(false);
        }
        passOfferHeader.setVisibility(View.VISIBLE);
        passOfferCard.setVisibility(View.VISIBLE);
    }

    /**
     * Builds an error dialog where Retry runs the caller's listener and Cancel dismisses it and
     * finishes the activity.
     */
    void showRetryDialog(String message, DialogInterface.OnClickListener retryListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Retry", retryListener)
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        final Dialog dialog = builder.create();
        dialog.show();
        // With back and outside touches disabled, the user must choose Retry or Cancel, so the
        // screen is never left without data and without a dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A raw adapter, so onBindViewHolder casts each holder to PassOptionViewHolder; this works
     * because onCreateViewHolder only ever creates that type.
     */
    class PassOptionAdapter extends RecyclerView.Adapter {

        List<PaymentPassOptionDTO> passOptions;
        PassOptionListener listener;

        /**
         * Keeps the list object it is given, so it sees the same list as the activity's
         * passOptions field.
         */
        PassOptionAdapter(List<PaymentPassOptionDTO> passOptions, PassOptionListener listener) {
            this.passOptions = passOptions;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return passOptions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rowView = inflater.inflate(R.layout.item_post_pay_pass, parent, false);
            PassOptionViewHolder holder = new PassOptionViewHolder(rowView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPassOption((PassOptionViewHolder) holder, position);
        }

        /**
         * Shows the per-ride fare, ride count and validity days of the option at this position.
         */
        public void bindPassOption(PassOptionViewHolder viewHolder, int position) {
            final PaymentPassOptionDTO option = passOptions.get(position);
            viewHolder.amountText.setText(Utils.formatAmountWithoutCurrencySymbol(option.farePerRide));
            viewHolder.ridesText.setText(getString(R.string.booking_pass_rides_text, option.totalRides));
            viewHolder.daysText.setText(getString(R.string.booking_pass_days_text, option.calenderDays));
        }

        class PassOptionViewHolder extends RecyclerView.ViewHolder {
            View rowView;
            TextView amountText;
            TextView daysText;
            TextView ridesText;

            PassOptionViewHolder(View view) {
                super(view);
                rowView = view;
                amountText = view.findViewById(R.id.post_pay_pass_amount);
                daysText = view.findViewById(R.id.post_pay_pass_days);
                ridesText = view.findViewById(R.id.post_pay_pass_rides);
                // The listener is set once per holder and reads the position at tap time.
                // getAdapterPosition returns -1 while the position is unknown, and the pos >= 0
                // check skips those taps instead of indexing the list with -1.
                rowView.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos >= 0) {
                        listener.onPassSelected(passOptions.get(pos), pos);
                    }
                });
            }
        }

    }

    /**
     * Callback for a tapped pass row; setupPassList supplies it as a lambda that opens the details
     * screen for the option.
     */
    interface PassOptionListener {
        void onPassSelected(PaymentPassOptionDTO option, int position);
    }
}
