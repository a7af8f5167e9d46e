/*
 * Shows the refund breakdown for cancelling a pass and sends the refund request when the user
 * confirms. onCreate reads the pass details from the launching intent and turns two JSON extras
 * into the cancel reason and the refund info with Gson. The last entry of the refund split list is
 * shown as the total, and the other entries become breakdown rows, each of which can open a detail
 * dialog. The discontinue button calls refundSubscription, which reports the result in a dialog or
 * a message, logs analytics events and re-enables the button. The cancel reason must be set before
 * the button is pressed, because the request and the logging both read its fields.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.subscriptions.KeyValueGenericDTO;
import app.quarato.in.v2.models.subscriptions.RequestRefundSubscription;
import app.quarato.in.v2.models.subscriptions.ResponseRefundSubscription;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundAdditionalInfo;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundDetailsDTO;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundReason;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields are filled once in onCreate, from extras and views, and are then read by the click
 * handler, the refund request and the analytics helpers.
 */
public class SubscriptionsDeleteActivity extends BaseActivity {
    LinearLayout footerContainer;
    LinearLayout moneySplitContainer;
    Button discontinueButton;
    CardView refundContainer;
    TextView refundDetailsText;
    TextView refundTotalText;
    TextView refundAmountText;

    /**
     * Missing extras leave the strings null and the doubles 0, because onCreate passes 0 as the
     * default for every coordinate and for the price.
     */
    String pickupLocationId;
    String pickupName;
    double pickupLat;
    double pickupLng;
    String dropLocationId;
    String dropName;
    double dropLat;
    double dropLng;
    String routeId;
    String returnRouteId;
    double subscriptionPrice;
    /**
     * Holds -1 when the extra is absent, as set by the default in onCreate.
     */
    int ridesLeft;
    boolean twoWay;
    String planName;
    boolean trialPass;
    String subscriptionId;
    /**
     * The id of this reason goes into the refund request and its title goes into the analytics
     * events. A null reason at click time makes refundSubscription throw before the request is
     * built.
     */
    SubscriptionRefundReason cancelReason;
    SubscriptionRefundAdditionalInfo refundAdditionalInfo;

    private void logButtonPressedEvent(String buttonName) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Button_Name", buttonName);
            properties.put("Id", subscriptionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the event name depends on trialPass, and both branches send the same payload. A null
     * cancelReason throws on its title here, and the catch prints the error so no event is sent.
     */
    private void logIntercomPassCancelledEvent() {
        try {
            if (trialPass) {
                Map<String, Object> event = new HashMap<>();
                event.put("From", pickupName);
                event.put("To", dropName);
                event.put("Route ID", routeId);
                event.put("Rides Left", ridesLeft);
                event.put("Cancellation Reason", cancelReason.title);

                AnalyticsLogger.getInstance(this).logIntercomEvent("Trial Pass Cancelled", event);
            } else {
                Map<String, Object> event = new HashMap<>();
                event.put("From", pickupName);
                event.put("To", dropName);
                event.put("Route ID", routeId);
                event.put("Rides Left", ridesLeft);
                event.put("Cancellation Reason", cancelReason.title);

                AnalyticsLogger.getInstance(this).logIntercomEvent("Full Pass Cancelled", event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * errorData is read only on the failure branch, so the success call passes null. For example,
     * a failure with code E1 adds Status Failure, Error_Type E1 and its message next to the id and
     * price.
     */
    private void logSubscriptionCancellationTransactionStatusEvent(boolean success, ErrorData errorData) {
        try {
            Map<String, Object> event = new HashMap<>();

            event.put("Id", subscriptionId);
            event.put("Amount", subscriptionPrice);

            if (success) {
                event.put("Status", "Success");
            } else {
                event.put("Status", "Failure");
                event.put("Error_Type", errorData.getCode());
                event.put("Error_Message", errorData.getMessage());
            }

            AnalyticsLogger.getInstance(this).logClevertapEvent("Subscription_Cancellation_Transaction_Status", event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWebEngagePassCancelledEvent(String cancellationReason, String status) {
        try {
            Map<String, Object> custom = new HashMap<>();
            custom.put("Morning_Route_Id", routeId);
            custom.put("Evening_Route_Id", returnRouteId);
            custom.put("Route_Pair", routeId + "," + returnRouteId);
            custom.put("Pickup_Location_Id", pickupLocationId);
            custom.put("Pickup_Location", pickupName);
            custom.put("Pickup_Location_Lat", pickupLat);
            custom.put("Pickup_Location_Long", pickupLng);
            custom.put("Drop_Location_Id", dropLocationId);
            custom.put("Drop_Location", dropName);
            custom.put("Drop_Location_Lat", dropLat);
            custom.put("Drop_Location_Long", dropLng);
            custom.put("Plan_Name", planName);
            custom.put("User_Pass_Id", subscriptionId);
            custom.put("Cancellation_Reason", cancellationReason);
            custom.put("Status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is disabled before the request so a second tap cannot send a duplicate refund.
     * Both callbacks in refundSubscription enable it again.
     */
    void onDiscontinueClick() {
        discontinueButton.setEnabled(false);
        refundSubscription();
    }

    /**
     * Builds the request from the cancel reason id and the subscription id, runs the reactive
     * service call on the network schedulers and handles the result in an ApiSubscriber. Adding
     * the subscription to getCompositeSubscriptions keeps it together with the activity's other
     * subscriptions.
     */
    private void refundSubscription() {
        displayLoader(true);
        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(
                this, SubscriptionService.class
        );
        RequestRefundSubscription request = new RequestRefundSubscription();
        request.reasonId = cancelReason.id;
        request.userSubscriptionId = subscriptionId;

        getCompositeSubscriptions().add(
                subscriptionService.refundSubscription(request)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object response, String message) {
                                // The cast assumes the service always returns a
                                // ResponseRefundSubscription on success.
                                ResponseRefundSubscription data = (ResponseRefundSubscription) response;
                                discontinueButton.setEnabled(true);
                                displayLoader(false);

                                // The fullscreen success dialog takes its title and message from
                                // the server response. Its only action opens the pass list.
                                Notify.with(SubscriptionsDeleteActivity.this)
                                        .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                        .title(data.title)
                                        .message(data.message)
                                        .action(getString(R.string.popup_action))
                                        .setActionClickListener(view -> openMyPass(view))
                                        .show();

                                // The success path logs three events. The pass-cancelled event is
                                // sent only on success.
                                logSubscriptionCancellationTransactionStatusEvent(true, null);
                                logWebEngagePassCancelledEvent(cancelReason.title, "Success");
                                logIntercomPassCancelledEvent();
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // The button and the loader are reset before the message is shown,
                                // so the user can try again.
                                discontinueButton.setEnabled(true);
                                displayLoader(false);

                                Notify.with(SubscriptionsDeleteActivity.this).message(error.getMessage()).show();
                                logSubscriptionCancellationTransactionStatusEvent(false, error);
                                logWebEngagePassCancelledEvent(cancelReason.title, "Failure");
                            }

                            // FLAG_ACTIVITY_CLEAR_TOP brings the pass list to the front, and
                            // finish removes this screen so that Back does not return to a pass
                            // that is already cancelled.
                            private void openMyPass(View view) {
                                MyPassActivity.Companion.begin(SubscriptionsDeleteActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP, new MyPassBinder());
                                SubscriptionsDeleteActivity.this.finish();
                            }
                        })
        );
    }

    /**
     * Uses the same list rule as onCreate, where the last split entry is the total and the earlier
     * entries are rows. Footer entries fill the destination section. When the split list is null
     * or empty, neither section is filled and the header is the only text set.
     */
    void showRefundDetailsInfoDialog(SubscriptionRefundAdditionalInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogAccount = getLayoutInflater().inflate(R.layout.layout_subscription_refund_details_info, null);
        builder.setView(dialogAccount);
        TextView title = dialogAccount.findViewById(R.id.srdi_title);
        View dismiss = dialogAccount.findViewById(R.id.srdi_dismiss);
        title.setText(info.header);
        if (info.subscriptionRefundSplitMoneyList != null && info.subscriptionRefundSplitMoneyList.size() > 0) {
            LinearLayout priceLayout = dialogAccount.findViewById(R.id.srdi_price_components);
            int splitSize = info.subscriptionRefundSplitMoneyList.size();
            LinearLayout destinationLayout = dialogAccount.findViewById(R.id.srdi_refund_destination_details);
            priceLayout.removeAllViews();

            // The loop stops one entry before the end so the total is not shown as a row. For
            // example, with three entries, indexes 0 and 1 become rows and index 2 fills the total
            // labels below.
            for (int i = 0; i < splitSize - 1; i++) {
                try {
                    SubscriptionRefundDetailsDTO refundDetailsDTO = info.subscriptionRefundSplitMoneyList.get(i);
                    View split = getLayoutInflater().inflate(R.layout.item_refund_money_split, priceLayout, false);
                    priceLayout.addView(split);

                    TextView key = split.findViewById(R.id.rms_key);
                    TextView value = split.findViewById(R.id.rms_value);
                    key.setText(refundDetailsDTO.key);
                    value.setText(refundDetailsDTO.value);

                    // The color is optional. A malformed value makes parseColor throw. The row has
                    // already been added, so it stays with its default color, and the exception is
                    // printed and recorded to Crashlytics.
                    if (!TextUtils.isEmpty(refundDetailsDTO.color)) {
                        int textColor = Color.parseColor(refundDetailsDTO.color);
                        key.setTextColor(textColor);
                        value.setTextColor(textColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            priceLayout.setVisibility(View.VISIBLE);

            // Unlike onCreate, this reads the total without removing it, so the list passed in is
            // not changed.
            SubscriptionRefundDetailsDTO refundDetailsDTO = info.subscriptionRefundSplitMoneyList.get(splitSize - 1);
            TextView footerKey = dialogAccount.findViewById(R.id.srdi_total_label);
            TextView footerValue = dialogAccount.findViewById(R.id.srdi_total_text);
            footerKey.setText(refundDetailsDTO.key);
            footerValue.setText(refundDetailsDTO.value);

            // Footer rows are handled only inside the non-empty split branch. When there is no
            // footer, the destination section is hidden.
            if (info.footerList != null && info.footerList.size() > 0) {
                destinationLayout.removeAllViews();
                for (KeyValueGenericDTO data : info.footerList) {
                    View keyValue = getLayoutInflater().inflate(R.layout.layout_key_value, destinationLayout, false);
                    destinationLayout.addView(keyValue);
                    ((TextView) keyValue.findViewById(R.id.key)).setText(data.key);
                    ((TextView) keyValue.findViewById(R.id.value)).setText(data.value);
                }
                destinationLayout.setVisibility(View.VISIBLE);
            } else {
                destinationLayout.setVisibility(View.GONE);
            }
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The dismiss view belongs to the inflated layout, so attaching its listener after show
        // still closes this dialog.
        dismiss.setOnClickListener(view -> alertDialog.dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_delete);

        initToolbar(getString(R.string.confirm_button));

        // The views must be looked up before the extras are read, because the refund rendering
        // below writes into them.
        refundDetailsText = findViewById(R.id.sd_refund_details);
        discontinueButton = findViewById(R.id.sd_discontinue);
        refundTotalText = findViewById(R.id.sd_refund_total);
        refundAmountText = findViewById(R.id.sd_refund_amount);
        moneySplitContainer = findViewById(R.id.sd_money_split);
        footerContainer = findViewById(R.id.sd_footer_list);
        refundContainer = findViewById(R.id.refund_container);

        Intent subsConfirmIntent = getIntent();
        if (subsConfirmIntent != null) {
            pickupLocationId = subsConfirmIntent.getStringExtra("Key_From_Id");
            pickupLat = subsConfirmIntent.getDoubleExtra("Key_From_Lat", 0);
            pickupLng = subsConfirmIntent.getDoubleExtra("Key_From_Lng", 0);
            pickupName = subsConfirmIntent.getStringExtra("Key_From_Name");
            dropLocationId = subsConfirmIntent.getStringExtra("Key_To_Id");
            dropLat = subsConfirmIntent.getDoubleExtra("Key_To_Lat", 0);
            dropLng = subsConfirmIntent.getDoubleExtra("Key_To_Lng", 0);
            dropName = subsConfirmIntent.getStringExtra("Key_To_Name");
            routeId = subsConfirmIntent.getStringExtra("Key_Route_Id");
            returnRouteId = subsConfirmIntent.getStringExtra("Key_Return_Route_Id");
            twoWay = subsConfirmIntent.getBooleanExtra("Key_Two_Way", false);
            subscriptionId = subsConfirmIntent.getStringExtra("Key_Subscription_Id");
            subscriptionPrice = subsConfirmIntent.getDoubleExtra("Key_Subscription_Price", 0);
            // -1 is the default when the extra is missing.
            ridesLeft = subsConfirmIntent.getIntExtra("Key_Rides_Left", -1);
            trialPass = subsConfirmIntent.getBooleanExtra("Key_Is_Trial_Pass", false);

            // Both extras are JSON strings. Gson returns null for a null string, so a missing
            // extra leaves the matching field null.
            String refundReason = subsConfirmIntent.getStringExtra("key_cancel_reason");
            String additionalRefundInfo = subsConfirmIntent.getStringExtra("key_refund_additional_info");
            Gson gson = GsonFactory.getInstance();
            cancelReason = gson.fromJson(
                    refundReason,
                    SubscriptionRefundReason.class
            );
            refundAdditionalInfo = gson.fromJson(
                    additionalRefundInfo,
                    SubscriptionRefundAdditionalInfo.class
            );
        }

        // Without refund info, the labels keep their layout text and the refund container is never
        // made visible here. The click listener is still attached below.
        if (refundAdditionalInfo != null) {
            discontinueButton.setText(refundAdditionalInfo.cta);
            refundDetailsText.setText(refundAdditionalInfo.header);

            if (refundAdditionalInfo.subscriptionRefundSplitMoneyList != null
                    && refundAdditionalInfo.subscriptionRefundSplitMoneyList.size() > 0) {

                int size = refundAdditionalInfo.subscriptionRefundSplitMoneyList.size();
                // The last entry is treated as the total. Its key and value replace the labels
                // only when they are non-empty.
                SubscriptionRefundDetailsDTO totalRefundDetails = refundAdditionalInfo.subscriptionRefundSplitMoneyList.get(size - 1);
                if (totalRefundDetails != null) {
                    if (!TextUtils.isEmpty(totalRefundDetails.key)) {
                        refundTotalText.setText(totalRefundDetails.key);
                    }
                    if (!TextUtils.isEmpty(totalRefundDetails.value)) {
                        refundAmountText.setText(totalRefundDetails.value);
                    }
                }

                // Removing the total changes the deserialized list, so the loop below renders only
                // the breakdown. For example, [A, B, Total] shows Total in the header and A and B
                // as rows, and the list keeps only A and B afterwards.
                refundAdditionalInfo.subscriptionRefundSplitMoneyList.remove(refundAdditionalInfo.subscriptionRefundSplitMoneyList.size() - 1);
                for (SubscriptionRefundDetailsDTO splitDetailsDTO : refundAdditionalInfo.subscriptionRefundSplitMoneyList) {
                    try {
                        View moneySplit = getLayoutInflater().inflate(R.layout.item_refund_money_split, moneySplitContainer, false);
                        moneySplitContainer.addView(moneySplit);
                        TextView key = moneySplit.findViewById(R.id.rms_key);
                        TextView value = moneySplit.findViewById(R.id.rms_value);
                        ImageView info = moneySplit.findViewById(R.id.rms_info_icon);

                        key.setText(splitDetailsDTO.key);
                        value.setText(splitDetailsDTO.value);

                        // This color is not checked for emptiness. An empty or malformed value
                        // throws, and the catch leaves the row with its text set but with the
                        // default color and the default icon visibility.
                        int color = Color.parseColor(splitDetailsDTO.color);
                        key.setTextColor(color);
                        value.setTextColor(color);

                        // A row shows the info icon only when it has nested refund info, and
                        // tapping the icon opens that info in showRefundDetailsInfoDialog.
                        if (splitDetailsDTO.additionalInfo != null) {
                            info.setVisibility(View.VISIBLE);
                            info.setOnClickListener(view -> showRefundDetailsInfoDialog(splitDetailsDTO.additionalInfo));
                        } else {
                            info.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                moneySplitContainer.setVisibility(View.VISIBLE);

                // Footer rows reuse the split row layout but restyle it with 12sp text, a
                // secondary color and a bold value. The info icon of that layout is not touched
                // here.
                if (refundAdditionalInfo.footerList != null) {
                    for (KeyValueGenericDTO footerItem : refundAdditionalInfo.footerList) {
                        try {
                            View moneySplit = getLayoutInflater().inflate(R.layout.item_refund_money_split, footerContainer, false);
                            footerContainer.addView(moneySplit);
                            TextView key = moneySplit.findViewById(R.id.rms_key);
                            TextView value = moneySplit.findViewById(R.id.rms_value);

                            key.setText(footerItem.key);
                            value.setText(footerItem.value);

                            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                            key.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
                            value.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));

                            value.setTypeface(null, Typeface.BOLD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The footer container is made visible even when the footer list is null, in which
                // case it holds no rows.
                footerContainer.setVisibility(View.VISIBLE);
                refundContainer.setVisibility(View.VISIBLE);
            }
        }

        // The listener is set in every case, so the button works even when no refund info was
        // shown.
        discontinueButton.setOnClickListener(v -> onDiscontinueClick());
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Screen_Title", "Pass_Refund_Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
