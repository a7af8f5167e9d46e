/*
 * Shows a terms text fetched from the server, chosen by an integer source in the launching intent.
 * getInfoActivityIntent builds that intent. onCreate binds the text view, and parseIntent routes
 * the source to one of three loaders: the common subscription terms, the terms for a given id, or
 * the referral terms. Each loader shows the loading indicator while its request runs. On success
 * it writes any non-empty termsNConditions into the text view and hides the indicator. On failure
 * it hides the indicator, shows the error message and closes the screen.
 */
package app.quarato.in.myapplication.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.subscriptions.TncData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import java.util.HashMap;

public class InfoActivity extends BaseActivity {

    /**
     * Intent extra keys and the source codes that parseIntent switches on.
     */
    public static final String INFO_SOURCE = "source";
    public static final String INFO_ID = "id";
    public static final int INFO_SOURCE_SUBSCRIPTION = 100;
    public static final int INFO_SOURCE_SUBSCRIPTION_DETAILS = 200;
    public static final int INFO_SOURCE_REFER = 300;

    private TextView infoText;
    int source;
    String infoId;

    /**
     * Builds the intent with the keys parseIntent reads; infoId is used only for
     * INFO_SOURCE_SUBSCRIPTION_DETAILS.
     */
    public static Intent getInfoActivityIntent(Context context, int infoSource, String infoId) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(INFO_SOURCE, infoSource);
        intent.putExtra(INFO_ID, infoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initToolbar(getString(R.string.title_terms_and_condition));

        infoText = findViewById(R.id.ai_info_text);
        // Runs after infoText is bound because every loader's success callback writes into it.
        parseIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Picks TnC_Refer for the referral source and TnC_Subscription for every other source,
            // including 0. Any exception is printed rather than thrown.
            String screenName = INFO_SOURCE_REFER == source ?  "TnC_Refer": "TnC_Subscription";
            params.put("Screen_Title",  screenName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void parseIntent() {
        Intent intent = getIntent();
        // A missing source reads as 0, which matches no case, so nothing is requested and the text
        // view keeps its layout content.
        source = intent.getIntExtra(INFO_SOURCE, 0);

        switch (source) {
            case INFO_SOURCE_SUBSCRIPTION:
                getSubscriptionCommonTerms();
                break;
            // A details source without an id falls back to the common subscription terms.
            case INFO_SOURCE_SUBSCRIPTION_DETAILS:
                infoId = intent.getStringExtra(INFO_ID);
                if (!TextUtils.isEmpty(infoId)) {
                    loadSubscriptionTerms(infoId);
                } else {
                    getSubscriptionCommonTerms();
                }
                break;
            case INFO_SOURCE_REFER:
                loadReferTerms();
                break;
        }
    }

    private void getSubscriptionCommonTerms() {
        // Showing the indicator here pairs with displayLoader(false) in both callbacks, so the
        // indicator is hidden whichever way the request ends.
        displayLoader(true);

        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);

        getCompositeSubscriptions().add(
                service.getSubsCommonTnC()
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            public void onTermsLoaded(TncData tncData, String message) {

                                // An empty terms string leaves the current text in place but still
                                // hides the indicator.
                                String text = tncData.termsNConditions;
                                if (!TextUtils.isEmpty(text)) {
                                    infoText.setText(text);
                                }

                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                displayLoader(false);

                                Notify.with(InfoActivity.this)
                                        .duration(1)
                                        .message(error.getMessage())
                                        .show();
                                // Closes the screen after a failed load instead of leaving it open
                                // without terms.
                                finish();
                            }

                            @Override
                            public void onSuccess(Object response, String message) {
                                onTermsLoaded((TncData) response, message);
                            }
                        })
        );

    }

    /**
     * Follows the same flow as the common terms, but the text comes from UserService's referral
     * terms request.
     */
    void loadReferTerms() {
        displayLoader(true);

        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);

        getCompositeSubscriptions().add(
                service.getReferTerms()
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            public void onTermsLoaded(TncData tncData, String message) {

                                String text = tncData.termsNConditions;
                                if (!TextUtils.isEmpty(text)) {
                                    infoText.setText(text);
                                }

                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                displayLoader(false);

                                Notify.with(InfoActivity.this)
                                        .duration(1)
                                        .message(error.getMessage())
                                        .show();
                                finish();
                            }

                            @Override
                            public void onSuccess(Object response, String message) {
                                onTermsLoaded((TncData) response, message);
                            }
                        })
        );
    }

    /**
     * Fetches the terms for the given infoId. Unlike the other loaders, its failure path also
     * collects the error code and message under a TnC event into a parameter map.
     */
    void loadSubscriptionTerms(String infoId) {
        displayLoader(true);

        SubscriptionService service = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);

        getCompositeSubscriptions().add(
                service.getSubsTnC(infoId)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            public void onTermsLoaded(TncData tncData, String message) {

                                String text = tncData.termsNConditions;
                                if (!TextUtils.isEmpty(text)) {
                                    infoText.setText(text);
                                }

                                displayLoader(false);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                displayLoader(false);

                                Notify.with(InfoActivity.this)
                                        .duration(1)
                                        .message(error.getMessage())
                                        .show();
                                finish();

                                // finish only asks the activity to close and returns, so this
                                // block still runs after it.
                                try {
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("Event", "TnC");
                                    params.put("Error_Type", error.getCode());
                                    params.put("Error_Message", error.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSuccess(Object response, String message) {
                                onTermsLoaded((TncData) response, message);
                            }
                        })
        );
    }
}
