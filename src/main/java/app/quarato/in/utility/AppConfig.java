/*
 * Holds settings that the server can change, each with a local default, behind one lazily created
 * shared instance. On the first getInstance call the object is rebuilt from JSON cached in private
 * SharedPreferences, or built from its field defaults if there is no cache.
 * updateAndExecuteAppConfig then fetches a fresh copy asynchronously, replaces the shared
 * instance, writes it back to the cache and posts it on EventBus before downloading the referral
 * share image. Nested classes group related settings, and Gson maps each field to the JSON key in
 * its SerializedName.
 */
package app.quarato.in.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.quarato.in.data.TripFeedbackModel;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.UpdateActivity;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.user.BannerUrls;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.appConfig.SearchThreshold;
import app.quarato.in.v2.utils.appConfig.StoreRatingConfigDTO;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v2.utils.appConfig.butler.ButlerConfigDTO;
import app.quarato.in.v3.ftux.search.modal.SearchFtuxFlowData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import retrofit2.Call;

import static app.quarato.in.myapplication.MyApplication.getStringFromRes;

/**
 * represents configuration values which may be changed by the server
 */

public class AppConfig {
    /**
     * The shared instance. It stays null until getInstance first runs and is replaced as a whole
     * after a successful fetch. updateConfig and isForceUpdateAvailable read this field directly,
     * not the object they are called on.
     */
    private static AppConfig appConfig;

    /**
     * Only getAppConfig and Gson create instances. Because this no-argument constructor exists,
     * Gson builds objects through it, so the field initializers run and any key missing from the
     * JSON keeps its default.
     */
    private AppConfig() {

    }

    /**
     * Downloads the share image asynchronously and hands the bitmap to
     * storeBitmapInExternalStorage. Nothing is returned, so callers cannot tell whether the file
     * was written.
     */
    private void checkForReferralShareImage(Context context, ReferImageSharing referImageSharing) {
        try {
            // If sharing is disabled, or the URL is null or empty, no request is made and any
            // image saved earlier stays on disk.
            if (referImageSharing.enabled && !TextUtils.isEmpty(referImageSharing.shareImageUrl)) {
                Log.d("AppConfig", "Downloading image from url " + referImageSharing.shareImageUrl);
                Glide.with(context)
                        .asBitmap()
                        .load(referImageSharing.shareImageUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Glide delivers the ready bitmap on the main thread, so the PNG
                                // encoding and file write are moved to a new thread to keep them
                                // off the UI.
                                Utils.runOnNewThread(() -> saveDownloadedBitmap(referImageSharing, context, bitmap));
                            }

                            private void saveDownloadedBitmap(ReferImageSharing referImageSharing, Context context, Bitmap resource) {
                                Log.d("AppConfig", "Downloaded image from url " + referImageSharing.shareImageUrl);
                                storeBitmapInExternalStorage(context, resource);
                            }
                        });
            }
        } catch (Exception e) {
            // This catch covers only building and starting the request. Failures while writing the
            // file are caught separately inside storeBitmapInExternalStorage.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the object that getInstance keeps. It starts from a default instance and swaps it for
     * the cached JSON only when the cache holds a non-empty string.
     */
    private static AppConfig getAppConfig() {
        AppConfig instance = new AppConfig();
        SharedPreferences sharedPreferences = MyApplication.getInstance().getApplicationContext().getSharedPreferences("AppConfigPref", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String stringCache = sharedPreferences.getString("AppConfig", null);
            if (!TextUtils.isEmpty(stringCache)) {
                // The parsed object replaces the default one entirely. Fields absent from the
                // cached JSON still get their defaults through the constructor.
                instance = GsonFactory.getInstance().fromJson(stringCache, AppConfig.class);
            }
        }
        return instance;
    }


    /**
     * Builds the default for faqQuickLinksList. It is called from a field initializer, so it runs
     * once per constructed instance. The result is four labels joined by single commas with no
     * spaces, for example "Wallet,Ride" as the middle two.
     */
    private String getDefaultFaqQuickLinks() {
        StringBuilder quickFaqLinks = new StringBuilder();
        quickFaqLinks.append("Belnoren Pass");
        quickFaqLinks.append(",");
        quickFaqLinks.append("Wallet");
        quickFaqLinks.append(",");
        quickFaqLinks.append("Ride");
        quickFaqLinks.append(",");
        quickFaqLinks.append("Find a route");
        return quickFaqLinks.toString();
    }

    /**
     * Lazily creates the shared instance on first use. Later calls return the same object until a
     * successful fetch in updateAndExecuteAppConfig replaces it, so a caller holding an older
     * reference keeps the older values.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            appConfig = getAppConfig();
        }
        return appConfig;
    }

    /**
     * Saves the bitmap as a PNG under a fixed name, and any failure is logged and reported to
     * Crashlytics instead of thrown.
     */
    private void storeBitmapInExternalStorage(Context context, Bitmap bitmap) {
        try {
            // When external storage is not writable, the method returns without saving and without
            // reporting anything.
            if (app.quarato.in.v2.utils.Utils.isExternalStorageWritable()) {
                // getExternalFilesDir points to an app-specific directory, and the fixed file name
                // means each download overwrites the previous image.
                File path = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "belnoren_share_image_refer.png");
                // Create a file to save the image
                FileOutputStream fOut = new FileOutputStream(path);
                // Compress the bitmap and save in png format
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                // PNG is lossless, so the quality argument 90 has no effect on the output.
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Serializes the shared instance to JSON and stores it under the same preference file and key
     * that getAppConfig reads, so the next cold start restores these values.
     */
    private static void updateConfig() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getApplicationContext().getSharedPreferences("AppConfigPref", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("AppConfig", GsonFactory.getInstance().toJson(appConfig));
            // commit writes synchronously, so the disk write happens on whichever thread calls
            // this, including the network callback.
            editor.commit();
        }
    }

    /**
     * Opens UpdateActivity and returns true only when the update is flagged as forced and the
     * server version is higher than the fixed value. For example, with isForcedUpdate true and
     * newerVersion 39010, 39006 < 39010 holds and the activity starts. With the default -1, or
     * with the flag false, the method returns false without starting anything.
     */
    public boolean checkIfForceUpgradeRequired(Context context, boolean isForcedUpdate, int newerVersion)
    {
        // This fixed number is the only local value the server's newer_version is compared
        // against.
        int currentVersion = 39006;
        if(isForcedUpdate && currentVersion < newerVersion)
        {
            try{
                Intent intent = new Intent(context, UpdateActivity.class);
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the
                // existing task's activities, so the user cannot navigate back past the update
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                context.startActivity(intent);
            }catch (Exception e) {
                e.printStackTrace();
                // A failed launch counts as no forced update, so the caller carries on normally.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads updateDetails from the shared instance, so getInstance must have run before this is
     * called.
     */
    public boolean isForceUpdateAvailable(Context context) {
        return checkIfForceUpgradeRequired(context, appConfig.updateDetails.isForcedUpdate(), appConfig.updateDetails.getNewAppVersion());
    }

    /**
     * Changes the list and immediately persists the shared instance. When this object came from
     * getInstance, the two are the same object.
     */
    public void setTripFeedbackIssuesList(List<TripFeedbackModel> tripFeedbackIssuesList) {
        this.tripFeedbackIssuesList = tripFeedbackIssuesList;
        updateConfig();
    }

    /**
     * Starts an asynchronous fetch and returns at once. The shared instance changes only later,
     * inside onApiSuccess.
     */
    public void updateAndExecuteAppConfig(Context context) {
        UserService service = HttpServiceGenerator.generate(context, UserService.class);
        service.getAppConfig().enqueue(new ApiCallback<AppConfig>(context, "app_config_call", 5) {


            @Override
            public void onApiFailure(ApiFailure failure) {
                // On failure or error only a log line is written, so the cached or default
                // configuration stays in use.
                Log.e("app_Config", "failure");
            }

            @Override
            public void onApiSuccess(BaseApiResponse<AppConfig> response) {
                // Replacing the field before persisting and posting means any subscriber that
                // calls getInstance already sees the new values.
                appConfig = response.getData();
                updateConfig();
                // Subscribers registered for AppConfig events receive the new object.
                EventBus.getDefault().post(appConfig);
                // The application context is used so the image download is not tied to the
                // lifecycle of any screen.
                checkForReferralShareImage(MyApplication.getInstance().getApplicationContext(), appConfig.referImageSharing);
            }

            @Override
            public void onError(Call<BaseApiResponse<AppConfig>> call, Throwable t, String message) {
                Log.e("app_Config", "error" + message);
            }
        });

    }

    /**
     * These string defaults come from resources through getStringFromRes and are resolved each
     * time an AppConfig is constructed.
     */
    @Expose
    @SerializedName("referee_info_text")
    private String refereeInfoText = getStringFromRes(R.string.referrer_info_text);

    @Expose
    @SerializedName("referrer_info_text")
    private String referrerInfoText = getStringFromRes(R.string.referee_info_text);

    @Expose
    @SerializedName("referral_bottom_text")
    private String referralBottomText = getStringFromRes(R.string.belnoren_refer_tnc_text);

    @Expose
    @SerializedName("refer_text")
    private String referText = getStringFromRes(R.string.belnoren_refer_conversion_text);

    public String getReferText() {

        return referText;
    }

    public String getRefereeInfoText() {
        return refereeInfoText;
    }

    public String getReferralBottomText() {
        return referralBottomText;
    }


    public String getReferrerInfoText() {
        return referrerInfoText;
    }


    public long getActiveBookingExpireTimeout() {
        return activeBookingExpireTimeout;
    }

    public int getActiveBookingThresholdTime() {
        return activeBookingThresholdTime;
    }

    /**
     * The stored comma-separated string is parsed again on every call instead of being cached.
     * With the default it lists 100, 500 and 1000.
     */
    public int[] getAddAmountRecharge() {
        return Utils.parsetoIntArray(addAmountRecharge);
    }

    public long getBoardingPassFrom() {
        return boardingPassFrom;
    }

    public long getBoardingPassTo() {
        return boardingPassTo;
    }

    /**
     * No default is set, so this returns null unless the server or the cache supplied
     * "search_ftux_flows".
     */
    public List<SearchFtuxFlowData> getSearchFtuxFlowData() {
        return searchFtuxFlowData;
    }

    public int getCancelRescheduleThreshold() {
        return cancelRescheduleThreshold;
    }

    public String getCcEmail() {
        return ccEmail;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public BannerUrls getImages() {
        return images;
    }

    public int getFeedbackIssueThreshold() {
        return feedbackIssueThreshold;
    }

    public ReferItems getReferItems() {
        return referItems;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public int getSearchCharacterThreshold() {
        return searchCharacterThreshold;
    }

    public UpdateDetails getUpdateDetails() {
        return updateDetails;
    }

    public boolean isUserLocPollingEnabled() {
        return userLocPollingEnabled;
    }

    public int getUserLocPollingFreq() {
        return userLocPollingFreq;
    }

    public SearchThreshold getSearchThreshold() {
        return searchThreshold;
    }

    public String getSessionExpiredDialogText() {
        return sessionExpiredDialogText;
    }

    public int getLastAppOpen() {
        return lastAppOpen;
    }

    public int getMinimumMinutesRequiredToShowDistance() {
        return minimumMinutesRequiredToShowDistance;
    }

    public DataScraping getDataScraping() {
        return dataScraping;
    }

    public boolean isUseDataScraping() {
        return useDataScraping;
    }

    public int getMapsRoutePointLimit() {
        return mapsRoutePointLimit;
    }

    public String getReferTitle() {
        return referTitle;
    }

    public String getReferMessage() {
        return referMessage;
    }

    /**
     * May return null, because the butler field has no initializer.
     */
    public ButlerConfigDTO getButler() {
        return butler;
    }

    public List<TripFeedbackModel> getTripFeedbackIssuesList() {
        return tripFeedbackIssuesList;
    }

    public String getFaqQuickLinksList() {
        return faqQuickLinksList;
    }

    public long getDeltaInEta() {
        return deltaInEta;
    }

    public int getDsSessionCount() {
        return dsSessionCount;
    }

    public String getCancelDisallowMessage() {
        return cancelDisallowMessage;
    }

    public String getRescheduleDisallowMessage() {
        return rescheduleDisallowMessage;
    }

    public UserLocationLogging getUserLocationLogging() {
        return userLocationLogging;
    }

    public SearchRecommendation getSearchRecommendation() {
        return searchRecommendation;
    }

    public String getTrackBelnorenCcNumber() {
        return trackBelnorenCcNumber;
    }

    public ProTip getProTip() {
        return proTip;
    }

    public StoreRatingConfigDTO getStoreRatingConfigDTO() { return storeRatingConfigDTO; }

    public NoInternetEta getNoInternetEta() {
        return noInternetEta;
    }

    public long getSlotsRefreshInterval() {
        return slotsRefreshInterval;
    }


    public long getEtaBubbleStartTime() {
        return etaBubbleStartTime;
    }

    public boolean isShowEtaBubble() {
        return showEtaBubble;
    }

    public ReferImageSharing getReferImageSharing() {
        return referImageSharing;
    }

    public NetworkErrorCodes getNetworkErrorCodes() {
        return networkErrorCodes;
    }

    public boolean isBlackStyleMap() {
        return blackStyleMap;
    }

    public String getNameInputLearnMoreMessage() {
         return nameInputLearnMoreMessage;
    }

    public int getBookingDetailsFreq() {
        return bookingDetailsFreq;
    }

    public String getTncLink() {
        return tncLink;
    }

    public OfficeHomeSession getOfficeHomeSession() {
        return officeHomeSession;
    }

    public AmazonPayConfig getAmazonPayConfig() {
        return amazonPayConfig;
    }

    public String getExploreRoutesWebViewUrl() {
        return exploreRoutesWebViewUrl;
    }

    public boolean isShowSlotsCashbackExplainer() {
        return showSlotsCashbackExplainer;
    }

    public long getButlerConfigCacheExpiry() {
        return butlerConfigCacheExpiry;
    }

    public long getTrackBelnorenErrorRetryCount() {
        return trackBelnorenErrorRetryCount;
    }

    public long getTrackBelnorenErrorRetryInterval() {
        return trackBelnorenErrorRetryInterval;
    }

    public SuggestRescheduleConfig getSuggestRescheduleConfig() {
        return suggestRescheduleConfig;
    }

    public CustomBusMarker getCustomBusMarker() {
        return customBusMarker;
    }

    public boolean isShowPremiumFtue() {
        return showPremiumFtue;
    }

    @Expose
    @SerializedName("refer_url")
    private String referUrl = "https://app.example";

    @SerializedName("refer")
    private ReferItems referItems = new ReferItems();

    @Expose
    @SerializedName("cc_number")
    private String ccNumber = "01100000000";

    @Expose
    @SerializedName("img")
    private BannerUrls images = new BannerUrls();

    @Expose
    @SerializedName("minimum_bad_rating")
    private int feedbackIssueThreshold = 4;

    @Expose
    @SerializedName("cc_email")
    private String ccEmail = "support@mail.example";


    /**
     * Kept as the raw string from the server and turned into numbers only by getAddAmountRecharge.
     */
    @Expose
    @SerializedName("recharge_amount_add")
    private String addAmountRecharge = "100,500,1000";

    @Expose
    @SerializedName("active_booking_threshold")
    private int activeBookingThresholdTime = 5;

    @Expose
    @SerializedName("boarding_pass_from")
    private long boardingPassFrom = 300000L;

    @Expose
    @SerializedName("boarding_pass_to")
    private long boardingPassTo = 1200000L;

    @Expose
    @SerializedName("search_character_threshold")
    private int searchCharacterThreshold = 4;

    @Expose
    @SerializedName("cancel_reschedule_threshold")
    private int cancelRescheduleThreshold = 300000;

    @Expose
    @SerializedName("poll_user_location_enabled")
    private boolean userLocPollingEnabled = false;

    @Expose
    @SerializedName("poll_user_location_freq")
    private int userLocPollingFreq = 1800000;

    @Expose
    @SerializedName("search_threshold")
    private SearchThreshold searchThreshold = new SearchThreshold();

    @Expose
    @SerializedName("session_expiry_dialog_text")
    private String sessionExpiredDialogText = getStringFromRes(R.string.belnoren_log_out_error_code);

    @Expose
    @SerializedName("last_app_open")
    private int lastAppOpen = 3;

    @Expose
    @SerializedName("minimum_showing_ETA")
    private int minimumMinutesRequiredToShowDistance = 300000;

    @Expose
    @SerializedName("useDataScraping")
    private boolean useDataScraping = true;

    @Expose
    @SerializedName("maps_route_points_limit")
    private int mapsRoutePointLimit = 1000;

    @Expose
    @SerializedName("butler")
    private ButlerConfigDTO butler;

    /**
     * The product is 3,600,000, which is one hour when read as milliseconds.
     */
    @Expose
    @SerializedName("active_booking_expire_timeout")
    private long activeBookingExpireTimeout = 60L * 60 * 1000;

    @Expose
    @SerializedName("delta_in_eta")
    private long deltaInEta = 70;

    @Expose
    @SerializedName("ds_session_count")
    private int dsSessionCount = 12;

    /**
     * With the defaults, isForcedUpdate is false and the version is -1, so no forced update
     * triggers until the server says otherwise.
     */
    @Expose
    @SerializedName("update_available")
    private UpdateDetails updateDetails = new UpdateDetails();

    @Expose
    @SerializedName("refer_title")
    private String referTitle = getStringFromRes(R.string.refer_title);

    @Expose
    @SerializedName("refer_message")
    private String referMessage = getStringFromRes(R.string.refer_message);

    @SerializedName("cancel_disallow_message")
    private String cancelDisallowMessage = getStringFromRes(R.string.cancel_disallowed);

    @SerializedName("reschedule_disallow_message")
    private String rescheduleDisallowMessage = getStringFromRes(R.string.reschedule_disallowed);

    /**
     * Starts from the model's default list and can later be replaced through
     * setTripFeedbackIssuesList, which also saves the change.
     */
    @Expose
    @SerializedName("issues")
    private List<TripFeedbackModel> tripFeedbackIssuesList = TripFeedbackModel.getDefaultTripFeedbackList();

    /**
     * Java runs field initializers in textual order inside the constructor, so this instance
     * method runs while the object is still being built.
     */
    @Expose
    @SerializedName("FAQ_quick_links")
    private String faqQuickLinksList = getDefaultFaqQuickLinks();

    @Expose
    @SerializedName("ds")
    private DataScraping dataScraping = new DataScraping();

    @Expose
    @SerializedName("search_recommendation")
    private SearchRecommendation searchRecommendation = new SearchRecommendation();

    @Expose
    @SerializedName("search_ftux_flows")
    private List<SearchFtuxFlowData> searchFtuxFlowData;

    @Expose
    @SerializedName("store_rating")
    private StoreRatingConfigDTO storeRatingConfigDTO = new StoreRatingConfigDTO();

    @Expose
    @SerializedName("show_eta_bubble")
    private boolean showEtaBubble = true;

    @Expose
    @SerializedName("user_location_logging")
    private UserLocationLogging userLocationLogging = new UserLocationLogging();

    @Expose
    @SerializedName("track_belnoren_cc_number")
    private String trackBelnorenCcNumber = "01100000000";

    @Expose
    @SerializedName("pro_tip")
    private ProTip proTip = new ProTip();

    /**
     * The int product 900,000 is widened to long. This is 15 minutes when read as milliseconds.
     */
    @Expose
    @SerializedName("slots_refresh_interval")
    private long slotsRefreshInterval = 15 * 60 * 1000;

    @Expose
    @SerializedName("no_internet_eta")
    private NoInternetEta noInternetEta = new NoInternetEta();

    /**
     * The product is 1,800,000.
     */
    @Expose
    @SerializedName("eta_bubble_start_time")
    private long etaBubbleStartTime = 30 * 60 * 1000;

    /**
     * No default is set, so getCustomBusMarker returns null unless "bus" is present in the JSON.
     */
    @Expose
    @SerializedName("bus")
    private CustomBusMarker customBusMarker;

    /**
     * The default is enabled but has a null URL, so checkForReferralShareImage downloads nothing
     * until the server sends a URL.
     */
    @Expose
    @SerializedName("refer_share_image")
    private ReferImageSharing referImageSharing = new ReferImageSharing();

    @Expose
    @SerializedName("black_style_map")
    private boolean blackStyleMap = true;

    @Expose
    @SerializedName("networkErrorCodes")
    private NetworkErrorCodes networkErrorCodes = new NetworkErrorCodes();

    @Expose
    @SerializedName("name_input_learn_more_message")
    private String nameInputLearnMoreMessage = getStringFromRes(R.string.belnoren_kyc_info);

    /**
     * The product is 60,000.
     */
    @Expose
    @SerializedName("booking_details_freq")
    private int bookingDetailsFreq = 60 * 1000;

    @Expose
    @SerializedName("tnc_link")
    private String tncLink = "https://app.example/terms.html";

    @Expose
    @SerializedName("home_office_session")
    private OfficeHomeSession officeHomeSession = new OfficeHomeSession();

    @Expose
    @SerializedName("amazonPayConfig")
    private AmazonPayConfig amazonPayConfig = new AmazonPayConfig();

    @Expose
    @SerializedName("explore_routes_webview_url")
    private String exploreRoutesWebViewUrl = "https://m.app.example/routes";

    @Expose
    @SerializedName("show_cashback_explainer")
    private boolean showSlotsCashbackExplainer = true;

    /**
     * The product is 1,800,000.
     */
    @Expose
    @SerializedName("buddy_config_refresh_interval")
    private long butlerConfigCacheExpiry = 30 * 60 * 1000;

    @Expose
    @SerializedName("track_belnoren_error_retry_count")
    private long trackBelnorenErrorRetryCount = 3L;

    @Expose
    @SerializedName("track_belnoren_error_retry_interval")
    private long trackBelnorenErrorRetryInterval = 10L;

    @Expose
    @SerializedName("suggest_reschedule_config")
    private SuggestRescheduleConfig suggestRescheduleConfig = new SuggestRescheduleConfig();

    @Expose
    @SerializedName("show_premium_ftue")
    private boolean showPremiumFtue = false;

    /**
     * Stored as a disabled flag and inverted by isGarmevelEnabled, so the default false reads as
     * enabled.
     */
    @Expose
    @SerializedName("garmevel_disabled")
    private boolean isGarmevelDisabled = false;

    @Expose
    @SerializedName("garmevel_payload_length")
    private int garmevelPayloadLength = 10;

    @Expose
    @SerializedName("use_chalo_razorpay")
    private boolean useChaloRazorPayKey = false;

    /**
     * Maps the JSON keys "406", "455", "456" and "457" to a title and message pair each. Being a
     * non-static inner class, every instance is tied to the AppConfig that created it.
     */
    public class NetworkErrorCodes {
        @Expose
        @SerializedName("406")
        public ErrorCodeInfo GenericSecurityErrorInfo = new ErrorCodeInfo(getStringFromRes(R.string.belnoren_session_expired),
                "You are being logged out for security reasons. Please login again. \n" + "For details, call: 01100000000");

        @Expose
        @SerializedName("455")
        public ErrorCodeInfo TimeMismatchErrorInfo = new ErrorCodeInfo(getStringFromRes(R.string.belnoren_session_expired),
                "You are being logged out for security reasons. Please correct the date, time or timezone in your mobile and login again to continue using. \n" + "For details, call: 01100000000");

        @Expose
        @SerializedName("456")
        public ErrorCodeInfo UnauthorizedErrorInfo = new ErrorCodeInfo(getStringFromRes(R.string.belnoren_session_expired),
                getStringFromRes(R.string.belnoren_log_out_error_code));

        @Expose
        @SerializedName("457")
        public ErrorCodeInfo DecryptionErrorInfo = new ErrorCodeInfo(getStringFromRes(R.string.belnoren_session_expired),
                getStringFromRes(R.string.belnoren_log_out_error_code));
    }

    /**
     * A title and message pair used as the value for each error key in NetworkErrorCodes.
     */
    public class ErrorCodeInfo {

        @Expose
        @SerializedName("title")
        public String title = getStringFromRes(R.string.belnoren_session_expired);

        @Expose
        @SerializedName("message")
        public String message = getStringFromRes(R.string.belnoren_log_out_error_code);

        /**
         * Field initializers run before this body, so the arguments overwrite the resource
         * defaults. Those defaults remain only on an instance built without this constructor. The
         * enclosing class can call this constructor even though it is private.
         */
        private ErrorCodeInfo(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }


    /**
     * Text and link pairs for four share targets, each with a built-in default. The getters return
     * the fields unchanged.
     */
    public class ReferItems {

        @Expose
        @SerializedName("whatsapp_text")
        private String whatsAppReferText = getStringFromRes(R.string.belnoren_wapp_refer_text);

        @Expose
        @SerializedName("whatsapp_url")
        private String whatsAppReferUrl = "http://link.example/whatsapp";

        @Expose
        @SerializedName("facebook_text")
        private String facebookReferText = getStringFromRes(R.string.belnoren_fb_refer_text);

        @Expose
        @SerializedName("facebook_url")
        private String facebookReferUrl = "http://link.example/facebook";


        @Expose
        @SerializedName("twitter_text")
        private String twitterReferText = getStringFromRes(R.string.belnoren_twitter_refer_text);

        @Expose
        @SerializedName("twitter_url")
        private String twitterReferUrl = "http://link.example/twitter";


        @Expose
        @SerializedName("other_text")
        private String otherReferText = getStringFromRes(R.string.belnoren_wapp_refer_text);

        @Expose
        @SerializedName("other_url")
        private String otherReferUrl = "http://link.example/other";


        public String getFacebookReferText() {
            return facebookReferText;
        }

        public String getFacebookReferUrl() {
            return facebookReferUrl;
        }

        public String getOtherReferText() {
            return otherReferText;
        }

        public String getOtherReferUrl() {
            return otherReferUrl;
        }

        public String getTwitterReferText() {
            return twitterReferText;
        }

        public String getTwitterReferUrl() {
            return twitterReferUrl;
        }

        public String getWhatsAppReferText() {
            return whatsAppReferText;
        }

        public String getWhatsAppReferUrl() {
            return whatsAppReferUrl;
        }

    }

    /**
     * class for storing configuration values related to whether the app should update
     */
    public class UpdateDetails {


        @Expose
        @SerializedName("update_alert")
        private String updateAlert = getStringFromRes(R.string.belnoren_update_alert);

        @Expose
        @SerializedName("update_title")
        private String updateTitle = getStringFromRes(R.string.belnoren_update_title);

        @Expose
        @SerializedName("is_forced_update")
        private boolean isForcedUpdate = false;

        /**
         * The default -1 is below any positive version, so the check in
         * checkIfForceUpgradeRequired fails until the server sends a real value.
         */
        @Expose
        @SerializedName("newer_version")
        private int newAppVersion = -1;

        public int getNewAppVersion() {
            return newAppVersion;
        }

        public String getUpdateAlert() {
            return updateAlert;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public boolean isForcedUpdate() {
            return isForcedUpdate;
        }

    }

    /**
     * class for storing configuration values related to data scraping
     */
    public class DataScraping {
        @Expose
        @SerializedName("enabled")
        public boolean enabled = true;

        @Expose
        @SerializedName("data")
        public boolean dataEnabled = true;

        @Expose
        @SerializedName("location")
        public boolean locationEnabled = true;

        /**
         * Empty by default, and the server supplies it under the key "sk".
         */
        @Expose
        @SerializedName("sk")
        public String smsKeywords = "";

        @Expose
        @SerializedName("fetchFrequency")
        public int fetchFrequency = 1800000;

        @Expose
        @SerializedName("pushFrequency")
        public int pushFrequency = 6;
    }

    /**
     * Controls the download in checkForReferralShareImage. Both conditions, enabled and a
     * non-empty URL, must hold before anything is fetched.
     */
    public class ReferImageSharing {
        @Expose
        @SerializedName("enabled")
        public boolean enabled = true;
        /**
         * Null unless provided, which TextUtils.isEmpty treats as empty.
         */
        @Expose
        @SerializedName("shareImageUrl")
        public String shareImageUrl;
    }

    /**
     * Holds one switch and two frequencies. The post-boarding product is 900,000 and the
     * pre-boarding value is 30,000.
     */
    public class UserLocationLogging {
        @Expose
        @SerializedName("enabled")
        public boolean enabled = true;

        @Expose
        @SerializedName("pre_boarding_frequency")
        public long preBoardingFrequency = 30000L;

        @Expose
        @SerializedName("post_boarding_frequency")
        public long postBoardingFrequency = 15 * 60 * 1000L;
    }

    /**
     * Both titles default to the same text and can be overridden separately.
     */
    public class SearchRecommendation {
        @Expose
        @SerializedName("from_title")
        public String fromTitle = "Popular Stops";

        @Expose
        @SerializedName("to_title")
        public String toTitle = "Popular Stops";

    }

    /**
     * id and text stay null unless the server supplies them, and count starts at zero.
     */
    public class ProTip {
        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("count")
        public int count = 0;

        @Expose
        @SerializedName("action")
        public ActionDTO action = new ActionDTO();

        @Expose
        @SerializedName("duration")
        public int duration = 10000; //10 seconds by default
    }

    /**
     * number defaults to zero and text to null, with only the enabled flag set to true.
     */
    public class NoInternetEta {
        @Expose
        @SerializedName("enabled")
        public boolean enabled = true;

        @Expose
        @SerializedName("number")
        public long number;

        @Expose
        @SerializedName("text")
        public String text;
    }


    /**
     * Defines a daily window by start and end hour, checked by isOfficeHomeSession.
     */
    public class OfficeHomeSession {
        @Expose
        @SerializedName("sessionStartHour")
        public long sessionStartHour = 10L;

        @Expose
        @SerializedName("sessionEndHour")
        public long sessionEndHour = 18L;

        /**
         * Both bounds are inclusive. With the defaults 10 and 18, an hour value of 18 still
         * counts. If the start is set above the end, for example 22 and 6, no hour satisfies both
         * tests and the result is always false.
         */
        public boolean isOfficeHomeSession() {
            long currentHour = DateTimeUtils.getHourOfDay();
            return (currentHour >= sessionStartHour) && (currentHour <= sessionEndHour);
        }
    }

    public class AmazonPayConfig {
        @Expose
        @SerializedName("chargeStatusRetryCount")
        public int chargeStatusRetryCount = 3;
        @Expose
        @SerializedName("chargeStatusRetryDelay")
        public int chargeStatusRetryDelay = 5;

        @SerializedName("errorTitle")
        public String errorTitle = getStringFromRes(R.string.amazon_error_title);

        @SerializedName("errorMsg")
        public String errorMsg = getStringFromRes(R.string.amazon_error_msg);
    }

    /**
     * Decides through shouldShowRescheduleView whether a reschedule suggestion applies, with a
     * resource-backed title and message.
     */
    public class SuggestRescheduleConfig {
        @Expose
        @SerializedName("enabled")
        public boolean enabled = true;

        @Expose
        @SerializedName("startTime")
        public long startTime = 3600000;

        @Expose
        @SerializedName("title")
        public String title = getStringFromRes(R.string.suggest_reschedule_title);

        @Expose
        @SerializedName("message")
        public String message = getStringFromRes(R.string.suggest_reschedule_message);

        /**
         * True when enabled and the given time is less than startTime ahead of now. For example, a
         * time 1,800,000 ahead gives 1,800,000 < 3,600,000, so the result is true. A time already
         * in the past gives a negative difference and is also true.
         */
        public boolean shouldShowRescheduleView(long timeInMillis) {
            return enabled && (timeInMillis - System.currentTimeMillis() < startTime) ;
        }
    }

    /**
     * All values are null except the flag, which defaults to false. The enclosing field itself may
     * also be null.
     */
    public class CustomBusMarker {
        @Expose
        @SerializedName("use_custom_marker")
        private boolean useCustomMarker = false;

        @Expose
        @SerializedName("custom_marker_url")
        private String customMarkerUrl;

        @Expose
        @SerializedName("custom_marker_text")
        private String customMarkerText;

        @Expose
        @SerializedName("cab_marker_url")
        private String cabMarkerUrl;

        @Expose
        @SerializedName("cab_marker_text")
        private String cabMarkerText;

        public boolean isUseCustomMarker() {
            return useCustomMarker;
        }

        public String getCustomMarkerUrl() {
            return customMarkerUrl;
        }

        public String getCustomMarkerText() {
            return customMarkerText;
        }

        public String getCabMarkerUrl() {
            return cabMarkerUrl;
        }

        public String getCabMarkerText() {
            return cabMarkerText;
        }
    }

    /**
     * Returns the inverse of the stored flag, so a missing key leaves this true.
     */
    public boolean isGarmevelEnabled() {
        return !isGarmevelDisabled;
    }

    public int getGarmevelPayloadLength() {
        return garmevelPayloadLength;
    }

    /**
     * Returns the server flag as stored. It defaults to false, so this stays off until the server
     * sends true.
     */
    public boolean shouldUseNewRazorPayKey() {
        return useChaloRazorPayKey;
    }
}
