/*
 * Shows the user's refer id and referral earnings, and shares a referral link either to WhatsApp
 * or through the generic share sheet. onCreate reads the intent flags, loads the encrypted refer
 * id into the Branch object, and starts two network fetches, one for the refer id and one for
 * earnings. Each fetch callback sets its loaded flag and calls showReferralTapTarget, which waits
 * until both are done. It then shows a one-time prompt or runs the action the intent asked for.
 * Share actions ask Branch for a short link tagged with a channel and fall back to a remotely
 * configured URL if that fails. Earnings come from the backend, or from the stored value if the
 * fetch fails, and a sticky EventBus event refreshes them while the screen is started.
 */
package app.quarato.in.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.quarato.in.myapplication.subscriptions.InfoActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.events.EventRefreshReferralEarning;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.ReferralEarningsDTO;
import app.quarato.in.v2.models.user.RequestUserProperty;
import app.quarato.in.v2.models.user.ResponseUserProperty;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.PreferenceUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class ReferActivity extends BaseActivity {

    /**
     * Share option keys; OPTION_WHATSAPP and OPTION_OTHER also serve as Branch link channels, and
     * all four are matched in getFallbackResource.
     */
    private static final String OPTION_WHATSAPP = "WHATSAPP";

    private static final String OPTION_MESSENGER = "MESSENGER";

    private static final String OPTION_TWITTER = "TWITTER";

    private static final String OPTION_OTHER = "OTHERS";

    private ImageView banner;

    private TextView referIdView;

    private ImageView referEarningIndicator;

    private TextView referEarningValueText;

    private CardView referEarningsCard;

    private TextView referEarningsLoadingText;

    ScrollView scrollView;

    /**
     * Last earnings payload from the backend; it is null when the fetch failed or returned
     * nothing, and it is passed as JSON to ReferEarningsActivity.
     */
    ReferralEarningsDTO referralEarningsData;

    /**
     * Starts empty and is filled from the user's transfer id in setReferView.
     */
    private String referId = "";

    private String encryptedReferId;

    private BranchUniversalObject branchUniversalObject;

    /**
     * Amount shown on the earnings card, taken from totalEarning or from the stored fallback;
     * updateEarningsView compares it with the last-shown value to decide whether to show the
     * indicator.
     */
    int referralEarnings;

    /**
     * Each flag is set at the end of its fetch's callbacks, on success or failure;
     * showReferralTapTarget goes on only when both are true, while the loader hides on
     * referIdLoaded alone.
     */
    boolean referIdLoaded;
    boolean earningsLoaded;

    /**
     * Actions requested by the launching intent extras "refer" and "earnings"; handleIntentActions
     * runs the share first, and both flags are cleared once an action starts so it does not run
     * again.
     */
    boolean referShareRequested;
    boolean earningsOpenRequested;

    /**
     * Builds Branch link properties tagged with the given channel and the sharing feature, and
     * adds the desktop and Android redirect URLs as control parameters.
     */
    private LinkProperties assembleLinkParameters(String channel) {
        return new LinkProperties()
                .setChannel(channel)
                .setFeature("sharing")
                .addControlParameter("$desktop_url", "https://app.example")
                .addControlParameter("$android_url", "https://play.google.com/store/apps/details" +
                        "?id=app.quarato.in.myapplication");
    }

    /**
     * Maps an option key to its drawable; any other key keeps the default icon, and a null key
     * throws a NullPointerException from the string switch.
     */
    private int getFallbackResource(String key) {
//        Picking the drawable for the given share option

        int fallbackImageId = R.drawable.ic_refer_default;

        switch (key) {
            case OPTION_WHATSAPP:
                fallbackImageId = R.drawable.ic_refer_whatsapp;
                break;
            case OPTION_MESSENGER:
                fallbackImageId = R.drawable.ic_refer_messenger;
                break;
            case OPTION_TWITTER:
                fallbackImageId = R.drawable.ic_refer_twitter;
                break;
            case OPTION_OTHER:
                fallbackImageId = R.drawable.ic_refer_others;
                break;
        }

        return fallbackImageId;
    }

    private void logReferralAttemptedEvent() {
//        Log clevertap event for referral
        try {
            // The event is sent with an empty property map; any failure is only printed, so
            // logging never interrupts the share.
            HashMap<String, Object> clevertapProperties = new HashMap<>();
            AnalyticsLogger.getInstance(this).logClevertapEvent("Referral_Attempted", clevertapProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void performOthersSharing(String shareText, String shareUrl) {
//        Sharing to all apps i.e OTHER option
        shareText = Utils.formatReferTextForReferUrl(shareText, shareUrl);

        // Plain-text ACTION_SEND with no package set, so the system offers any app that accepts
        // text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

        // Clearing both flags ends an intent-driven share, so handleIntentActions will not start
        // it again.
        referShareRequested = false;
        earningsOpenRequested = false;
    }

    private void performWhatsappSharing(String shareText, String shareUrl) {
//        Sharing to whatsapp i.e WHATSAPP option

        if(!app.quarato.in.utility.Utils.packageExists(ReferActivity.this, "com.whatsapp")) {
            // Returns early when WhatsApp is not installed, before the text is built or an intent
            // is started.
            Notify.with(ReferActivity.this)
                    .message("Please install Whatsapp to share")
                    .show();

            return;
        }

        shareText = Utils.formatReferTextForReferUrl(shareText, shareUrl);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // Setting the package sends the intent straight to WhatsApp instead of showing a chooser.
        sendIntent.setPackage("com.whatsapp");

        // The image is added only if possible: any config or file error is recorded to Crashlytics
        // and the text-only intent is still sent.
        try {
            AppConfig.ReferImageSharing config = AppConfig.getInstance().getReferImageSharing();
            Uri imageUri = getShareImageUri();
            if (config.enabled && (imageUri != null)) {
                sendIntent.setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // The activity starts only when some app resolves the intent, which avoids an
        // ActivityNotFoundException; otherwise the tap does nothing.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        }
    }

    private void setBranchUniversalObject() {
        // Built once in onCreate and reused for every short link, so all shared links carry the
        // same canonical id and encrypted refer id.
        branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("referral")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("encryptedRefId", encryptedReferId);
    }

    private void setReferView() {
//        If user has a transferId
        if(!TextUtils.isEmpty(User.getInstance(this).getTransferId())) {
//            set the transferId for the logged in user in the view
            referId = User.getInstance(this).getTransferId();

            try {
                referIdView.setText(referId);
                referIdView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
//            the user does not have a transferId
            finish();
            // With no id the screen closes, since there is nothing to copy or share; the notice is
            // shown after finish() has been requested.
            Notify.with(this).message("Unable to connect. Please try again later.").show();
        }
    }

    private void showReferInfo() {
        Intent intent = InfoActivity.getInfoActivityIntent(this, 300, "");
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Returns a content URI for the saved refer image in the app's external pictures folder, or
     * null when storage is unreadable, the file is missing or any step throws; the authority is
     * the package name plus ".provider", which must match a FileProvider authority declared for
     * the app.
     */
    public Uri getShareImageUri() {
        Uri imageUri = null;
        try {
            if (Utils.isExternalStorageReadable()) {
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "belnoren_share_image_refer.png");
                if (file.exists()) {
                    Log.d("Refer", "Refer Share Image File exists " + file.length());
                    imageUri = FileProvider.getUriForFile(this, MyApplication.getInstance().getPackageName() + ".provider", file);
                } else {
                    Log.d("Refer", "Refer Share Image File does not exists");
                }
            } else {
                Log.d("Refer", "External storage not readable");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return imageUri;
    }

    /**
     * Runs the action requested through the launching intent only once the refer id and earnings
     * fetches have finished, either after the tap target is dismissed or straight away when no
     * tap target is shown.
     */
    void handleIntentActions() {
        // The share runs when both extras are set; on that path the flags are cleared later, in
        // performOthersSharing.
        if(referShareRequested) {
            performOthersDeeplinkShare();
        } else if (earningsOpenRequested) {
            // Passes a null view, which onEarningsCardClick does not use.
            onEarningsCardClick(null);
            referShareRequested = false;
            earningsOpenRequested = false;
        }
    }

    void fetchReferId() {
//        Fetch the refer id property from the backend

        displayLoader(true);

        final UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        RequestUserProperty request = new RequestUserProperty();
        // Asks only for the REFER_ID property.
        request.properties = new ArrayList<>();
        request.properties.add("REFER_ID");

        getCompositeSubscriptions().add(userService.getUserProperty(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object object, String message) {
                        ResponseUserProperty response = (ResponseUserProperty) object;
                        // A blank referId leaves the stored transfer id as it is instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(response.referId)) {
                            User.getInstance(ReferActivity.this).setTransferId(response.referId);
                            User.update(ReferActivity.this);
                        }

                        setReferView();

                        // Set after setReferView on both paths, so a failure still hides the
                        // loader and opens the tap-target gate.
                        referIdLoaded = true;
                        hideLoaderIfReady();
                        showReferralTapTarget();
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        setReferView();

                        referIdLoaded = true;
                        hideLoaderIfReady();
                        showReferralTapTarget();
                    }
                }));
    }

    /**
     * Runs in parallel with fetchReferId; the card shows its loading text until updateEarningsView
     * runs on either path.
     */
    void fetchReferralEarnings() {

        showEarningsLoading();

        final UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);

        getCompositeSubscriptions().add(userService.getReferralEarningsData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object object, String message) {
                        ReferralEarningsDTO response = (ReferralEarningsDTO) object;
                        // A null body is handled like a failure: the stored earnings are shown and
                        // no banner image is loaded.
                        if (response != null) {
                            referralEarningsData = response;
                            // Example: a totalEarning of 250 makes the card show 250 formatted as
                            // currency, and 250 is then compared with the last-shown value.
                            referralEarnings = response.totalEarning;

                            updateEarningsView();
                            loadBannerImage();
                        } else {
                            referralEarningsData = null;
//                            Falling back to the locally stored earnings
                            referralEarnings = User.getInstance(ReferActivity.this).getReferralEarnings();
                            updateEarningsView();
                        }

                        earningsLoaded = true;
                        showReferralTapTarget();
                        // Logged after referralEarnings is set, so the event carries either the
                        // fetched amount or the fallback.
                        logReferralScreenViewed();
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        referralEarningsData = null;
//                        Falling back to the locally stored earnings
                        referralEarnings = User.getInstance(ReferActivity.this).getReferralEarnings();
                        updateEarningsView();

                        earningsLoaded = true;
                        showReferralTapTarget();
                        logReferralScreenViewed();
                    }
                })
        );
    }

    /**
     * Only the refer id fetch controls the loader, because only fetchReferId shows it; the
     * earnings card has its own loading text.
     */
    void hideLoaderIfReady() {
        if(referIdLoaded) {
            displayLoader(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

//        Setting up toolbar
        if(getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initToolbar(getIntent().getStringExtra("title"));
        } else {
            initToolbar(getString(R.string.title_earn_cash));
        }

        initHelper(this, "Refer");

        banner = findViewById(R.id.refer_banner);
        referEarningsCard = findViewById(R.id.refer_earnings_card);
        referEarningValueText = findViewById(R.id.refer_earnings_card_value);
        referEarningsLoadingText = findViewById(R.id.refer_earnings_card_loading);
        referEarningIndicator = findViewById(R.id.refer_earnings_card_value_indicator);
        referIdView = findViewById(R.id.refer_share_refer_id);
        scrollView = findViewById(R.id.scroll_view);

        // Read before the fetches start, because their callbacks may call handleIntentActions,
        // which reads these flags.
        referShareRequested = getIntent().getBooleanExtra("refer", false);
        earningsOpenRequested = getIntent().getBooleanExtra("earnings", false);

        // Must run before setBranchUniversalObject, which copies the encrypted id into the link
        // metadata.
        getEncryptedReferId();

        fetchReferId();

        fetchReferralEarnings();

        setBranchUniversalObject();

        // Drops any pending refresh before onStart registers for sticky events, so an old refresh
        // does not replace the earnings being fetched now.
        EventBus.getDefault().removeStickyEvent(EventRefreshReferralEarning.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setMenuItem(R.menu.menu_refer);
        return super.onCreateOptionsMenu(menu);
    }

    public void onEarningsCardClick(View v) {
        Intent intent = new Intent(this, ReferEarningsActivity.class);
        // referralEarningsData may be null after a failed fetch, and its serialized form is passed
        // as it is.
        intent.putExtra("key_refer_earnings_data", GsonFactory.getInstance().toJson(referralEarningsData));
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * EventBus calls this through the sticky registration in onStart; it reads the stored earnings
     * instead of fetching again, and removes the sticky event so it is not delivered again on the
     * next start.
     */
    public void onEvent(EventRefreshReferralEarning event) {
        referralEarnings = User.getInstance(this).getReferralEarnings();
        updateEarningsView();
        EventBus.getDefault().removeStickyEvent(EventRefreshReferralEarning.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            showReferInfo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onShareClick(View v) {
//        Getting values from remote config
        String shareText = AppConfig.getInstance().getReferItems().getOtherReferText();
        String shareUrl = AppConfig.getInstance().getReferItems().getOtherReferUrl();
        String referText = Utils.formatReferTextForReferId(shareText, User.getInstance(this).getTransferId());

        LinkProperties linkParameters = assembleLinkParameters(OPTION_OTHER);
        // If Branch returns an error, the remotely configured URL is used instead, so the share
        // still goes ahead.
        branchUniversalObject.generateShortUrl(this, linkParameters, (url, error) -> {
            if(error == null) {
                performOthersSharing(referText, url);
            } else {
                performOthersSharing(referText, shareUrl);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers any pending refresh event at once; it is paired with
        // unregister in onStop.
        EventBus.getDefault().registerSticky(this);
        try {
            Map<String, Object> screenViewProperties = new HashMap<>();
            screenViewProperties.put("Screen_Title", "Refer_Earn");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onTapToCopyClick(View v) {
//        Copying the transferId of a user
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the text shown in the view, which setReferView fills with the transfer id.
        ClipData clip = ClipData.newPlainText("App_Refer_Id", referIdView.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Code", referId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onWhatsappShareClick(View v) {
//        Getting values from remote config
        String shareText = AppConfig.getInstance().getReferItems().getWhatsAppReferText();
        String shareUrl = AppConfig.getInstance().getReferItems().getWhatsAppReferUrl();
        String referText = Utils.formatReferTextForReferId(shareText, User.getInstance(this).getTransferId());

        LinkProperties linkParameters = assembleLinkParameters(OPTION_WHATSAPP);
        branchUniversalObject.generateShortUrl(this, linkParameters, (url, error) -> {
            if(error == null) {
                performWhatsappSharing(referText, url);
            } else {
                performWhatsappSharing(referText, shareUrl);
            }
        });
        // Logged when the link is requested, whether or not WhatsApp is installed or the share
        // starts.
        logReferralAttemptedEvent();
    }

    void logReferralScreenViewed() {
//        Logging clevertap event for screen viewed
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Referral_Earnings", referralEarnings);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Referral_Screen_Viewed", properties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void performOthersDeeplinkShare() {
//        Getting values from remote config
        String shareText = AppConfig.getInstance().getReferItems().getOtherReferText();
        String shareUrl = AppConfig.getInstance().getReferItems().getOtherReferUrl();
        String referText = Utils.formatReferTextForReferId(shareText, User.getInstance(this).getTransferId());

        // Tagged with the channel "Other" instead of the OPTION_OTHER value, so intent-driven
        // shares are recorded under their own channel name.
        LinkProperties linkParameters = assembleLinkParameters("Other");
        branchUniversalObject.generateShortUrl(this, linkParameters, (url, error) -> {
            if(error == null) {
                performOthersSharing(referText, url);
            } else {
                performOthersSharing(referText, shareUrl);
            }
        });
    }

    void loadBannerImage() {
//        Loading the banner image from the earnings data
        if(referralEarningsData != null && !TextUtils.isEmpty(referralEarningsData.referralImg)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.graphic_refer_empty);
            Glide.with(this).load(referralEarningsData.referralImg).apply(options).into(banner);
        }
    }

    void updateEarningsView() {
//        For showing the referral earnings

        int lastShown = PreferenceUtils.getIntPrefs(this, "last_referral_earning_shown", -1);

        referEarningsLoadingText.setVisibility(View.GONE);

        referEarningValueText.setText(app.quarato.in.utility.Utils.formatCurrency(referralEarnings));
        referEarningValueText.setVisibility(View.VISIBLE);

//        Displaying the indicator if the value has changed since last shown
        if (referralEarnings != lastShown) {
            PreferenceUtils.set(this, "last_referral_earning_shown", referralEarnings);
            referEarningIndicator.setVisibility(View.VISIBLE);
        } else {
            referEarningIndicator.setVisibility(View.GONE);
        }

        // Makes the card clickable again after showEarningsLoading disabled it.
        referEarningsCard.setClickable(true);
    }

    /**
     * Runs once both the refer id and the earnings have loaded, whichever comes last, so an intent
     * action shares the refer id. The prompt is shown only once. The flag is cleared and persisted
     * right after show(), so later visits go straight to handleIntentActions.
     */
    void showReferralTapTarget() {
        if (!referIdLoaded || !earningsLoaded) return;
        if(User.getInstance(this).getFeatureAssistance().referralEarnings) {
            // The prompt points at the earnings card with a zero focal radius and does not capture
            // touches on it; finishing or dismissing it runs the pending intent action.
            new MaterialTapTargetPrompt.Builder(this)
                .setTarget(referEarningsCard)
                .setFocalRadius(0.0F)
                .setBackgroundColour(ContextCompat.getColor(this, R.color.tap_target_bg))
                .setPrimaryTextSize(R.dimen.text_large)
                .setSecondaryTextSize(R.dimen.text_base)
                .setPrimaryText("Your referral earnings")
                .setSecondaryText("Keep a track of all your referral earnings from here.")
                .setPrimaryTextColour(ContextCompat.getColor(this, R.color.text_dark_bg_base))
                .setSecondaryTextColour(ContextCompat.getColor(this, R.color.text_dark_bg_secondary))
                .setTextPadding(R.dimen.tap_target_padding_high)
                .setCaptureTouchEventOnFocal(false)
                .setPromptStateChangeListener((prompt, state) -> {
                    if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED)
                        handleIntentActions();
                })
                .show();

            User.FeatureAssistance featureAssistance = User.getInstance(this).getFeatureAssistance();
            featureAssistance.referralEarnings = false;
            User.getInstance(this).setFeatureAssistance(featureAssistance);
            User.update(this);
        } else {
            // There is no prompt to show, so any intent action runs at once.
            handleIntentActions();
        }
    }

    void showEarningsLoading() {
//        Displays the loading until the data for the card is loaded

        referEarningsCard.setClickable(false);
        referEarningValueText.setVisibility(View.GONE);
        referEarningIndicator.setVisibility(View.GONE);
        referEarningsLoadingText.setVisibility(View.VISIBLE);
    }

    //    Storing the encrypted referId of the user
    private void getEncryptedReferId() {
        encryptedReferId = User.getInstance(this).getEncryptedReferId();
    }
}
