/*
 * Gives screens a shared base. onCreate creates a CompositeSubscription, which onDestroy disposes.
 * It also records the screen for crash reports, hides Intercom in-app messages and finishes when a
 * force update is available. attachBaseContext and onStart apply the app's chosen language.
 * Subclasses bind the layout's toolbar with the initToolbar variants and toggle the loading and
 * retry overlays, found by id, with displayLoader and showRetryLayout. The initHelper variants
 * attach a floating chat button or a floating menu, and while either is attached, onResume and
 * onPause register and remove an Intercom unread-count listener that rebuilds it. startGpsSdk and
 * stopGpsSdk start and stop a location module, guarded by usingGpsSdk.
 */
package app.quarato.in.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.booking.BelnorenShutDownHelper;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.LocaleContextWrapper;
import app.quarato.in.v2.models.booking.GpsConfig;
import app.quarato.in.v3.common.base.LocaleUtilsKt;

import com.clevertap.android.sdk.CleverTapAPI;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belnoren.location_pings.callbacks.LocationPingServiceCallback;
import com.belnoren.location_pings.config.components.LocationConfigs;
import com.belnoren.location_pings.config.open_lib.LocationsHelper;
import com.belnoren.location_pings.service.LocationPingService;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

import java.util.HashMap;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

@Deprecated
public class BaseActivity extends AppCompatActivity {

    /**
     * Background codes read by setupToolbar; TOOLBAR_BG_DEFAULT, or any value other than the two
     * below, leaves the toolbar's layout background unchanged.
     */
    public static final int TOOLBAR_BG_DEFAULT = 0;
    public static final int TOOLBAR_BG_GRADIENT = 1;
    public static final int TOOLBAR_BG_BLACK = 2;
    public static final String TAG = "BaseActivity";
    /**
     * Created in onCreate and unsubscribed in onDestroy; subclasses reach it through
     * getCompositeSubscriptions to tie their subscriptions to this activity's lifetime.
     */
    CompositeSubscription compositeSubscription;
    @SuppressWarnings("deprecation")
    private FloatingActionMenu butler;
    private FloatingActionButton chatBuddy;
    /**
     * Updated by displayLoader only when butler exists, or through setLoaderVisible; the unread
     * listener passes it on as addBackground when it rebuilds the widget.
     */
    boolean loaderVisible;
    /**
     * Last name given to initBuddy or initButler; the unread listener and lifecycle logs reuse it.
     */
    String screenName = "Default_Screen";

    @SuppressWarnings("deprecation")
    private Toolbar toolbar;

    /**
     * Looked up by setupToolbar and showRetryLayout; stays null when the layout has no
     * retry_container, and then both retry methods return false.
     */
    public LinearLayout retryContainer;

    private FrameLayout loadingLayout;
    private TextView loadingLayoutMessage;
    private CardView loadingLayoutMessageContainer;
    private LinearLayout infoMessageContainer;
    private TextView infoMessage;
    private ImageView infoMessageIcon;
    /**
     * Becomes true only after initLocationsModule returns without throwing, and false again in
     * stopGpsSdk.
     */
    public Boolean usingGpsSdk = false;

    /**
     * Setup toolbar with Text
     *
     * @param title String
     */
    private void setupToolbar(String title, String subtitle, int toolBarBg) {


        // The content view must already be set and contain R.id.toolbar, or the calls below fail
        // on a null toolbar.
        toolbar = findViewById(R.id.toolbar);

        // The title is cleared first, so a null or empty title leaves the bar blank instead of
        // keeping any earlier text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        retryContainer = findViewById(R.id.retry_container);

        if (title != null && title.length() > 0) {
            toolbar.setTitle(title);
        }

        if (subtitle != null && subtitle.length() > 0) {
            toolbar.setSubtitle(subtitle);
        }

        if (toolBarBg == BaseActivity.TOOLBAR_BG_GRADIENT) {
            toolbar.setBackgroundResource(R.drawable.bg_toolbar_gradient_dark);
        } else if (toolBarBg == BaseActivity.TOOLBAR_BG_BLACK) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_background));
        }

        // Once the toolbar is the support action bar, its up arrow reaches onOptionsItemSelected
        // as android.R.id.home and is handled as a back press.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The logo starts hidden on every toolbar setup; only initToolbarWithLogo shows it.
        ImageView logoImage = toolbar.findViewById(R.id.toolbar_logo);
        if (logoImage != null) {
            logoImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the language code from LocaleUtilsKt; on any exception the error
        // goes to Crashlytics and the unwrapped context is attached, so the screen still opens.
        try {
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, new Locale(LocaleUtilsKt.getLocale().getLanguageCode())));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Show loading screen to block user
     *
     * @param display boolean to show and hide the screen
     */
    public void displayLoader(boolean display) {
        // A null message means only the overlay appears, without the message card.
        displayLoader(display, null);
    }

    /**
     * Returns whether a container existed; it does not look the view up itself, so it returns
     * false until setupToolbar or showRetryLayout has found it.
     */
    public boolean hideRetryLayout() {
        if (retryContainer != null) {
            retryContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void hideToolbar() {
        // Looked up lazily so hiding works even if initToolbar was never called.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }

        toolbar.setVisibility(View.GONE);
    }

    public FloatingActionButton initBuddy(Activity activity, String screenName) {
        return initBuddy(activity, screenName, false, false);
    }

    public FloatingActionMenu initButler(Activity activity, String screenName) {
        return initButler(activity, screenName, false, false);
    }


    /**
     * Runs only while registered; each count change rebuilds the floating widget through the
     * four-argument initHelper with delegation allowed and the current loader flag as background.
     */
    private final UnreadConversationCountListener unreadConversationCountListener = count -> {
        Log.d("Butler", "Base unreadConversationCountListener count : " + count + screenName);
        initHelper(BaseActivity.this, screenName, loaderVisible, true);
    };

    /**
     * initialise the floating butler icon with access to host screen and screen name
     *
     * @param activity   Activity from base class
     * @param screenName String of the base screen
     */
    public void initHelper(final Activity activity, String screenName, boolean addBackground, boolean delegateAllowed) {
        // showChat selects the chat button, otherwise the floating menu; the field of the kind not
        // chosen keeps its earlier value.
        if (Butler.getButlerConfig().showChat) {
            initBuddy(activity, screenName, addBackground, delegateAllowed);
        } else {
            initButler(activity, screenName, addBackground, delegateAllowed);
        }
    }

    public void initHelper(final Activity activity, String screenName) {
        if (Butler.getButlerConfig().showChat) {
            initBuddy(activity, screenName);
        } else {
            initButler(activity, screenName);
        }
    }

    /**
     * Registers the unread listener immediately, so count updates arrive without waiting for the
     * next onResume, but only when a widget was actually created.
     */
    public void initHelperWithUnreadConversationListener(final Activity activity, String screenName) {
        if (Butler.getButlerConfig().showChat) {
            initBuddy(activity, screenName);
        } else {
            initButler(activity, screenName);
        }
        if (butler != null || chatBuddy != null) {
            Log.d("Butler", "Base onResume " + screenName);
            Intercom.client().addUnreadConversationCountListener(unreadConversationCountListener);
        }

    }

    public void initToolbar() {
        setupToolbar(null, null, TOOLBAR_BG_DEFAULT);
    }

    /**
     * Requires toolbar_logo in the layout, since here it is used without a null check; the title
     * text is turned off so only the logo shows.
     */
    public void initToolbarWithLogo() {
        setupToolbar(null, null, BaseActivity.TOOLBAR_BG_DEFAULT);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView logoImage = toolbar.findViewById(R.id.toolbar_logo);
        logoImage.setVisibility(View.VISIBLE);
    }

    /**
     * Times are milliseconds from System.currentTimeMillis; for example, startTime 1000 and end
     * 4500 log Session_Time 3500.
     */
    public void logSessionTimeEvent(long startTime, String scrTitle) {
        HashMap<String, Object> params = new HashMap<>();
        long endTime = System.currentTimeMillis();
        params.put("Screen_Title", scrTitle);
        params.put("Session_Start", startTime);
        params.put("Session_End", endTime);
        params.put("Session_Time", endTime - startTime);
        AnalyticsLogger.getInstance(BaseActivity.this).logFirebaseEvent("Screen_Session_Time", params);
    }

    @Override
    public void onBackPressed() {
        // While the floating menu is open, back closes it and keeps the screen.
        if (butler != null && butler.isOpened()) {
            butler.close(true);
        } else {
            // The class name is read before super.onBackPressed, which may finish the activity.
            String sourceActivity = this.getClass().getSimpleName();
            super.onBackPressed();
            // BookingActivity is excluded from the back transition animation
            if (!"BookingActivity".equals(sourceActivity)) {
                // The transition runs after the back press so it replaces the default animation
                // for this exit.
                overridePendingTransition(R.anim.open_current, R.anim.close_next);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh container is made on every create, so subscriptions never carry over from an
        // earlier instance.
        compositeSubscription = new CompositeSubscription();
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("Last Screen", getLocalClassName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        // finish only schedules closing; subclass code after super.onCreate still runs.
        boolean isForceUpdate = AppConfig.getInstance().isForceUpdateAvailable(this);
        if (isForceUpdate) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when something was added.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            // Passes notification extras from the new intent to CleverTap; any throwable is
            // printed and swallowed so super.onNewIntent always runs.
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(this);
            clevertap.pushNotificationClickedEvent(intent.getExtras());
        } catch (Throwable t1) {
            t1.printStackTrace();
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id routes the up arrow through onBackPressed, including the menu close and
        // transition; other items return false for subclasses to handle.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the listener is active only while the screen is in the
        // foreground.
        if (butler != null || chatBuddy != null) {
            Log.d("Butler", "Base onPause " + screenName);
            Intercom.client().removeUnreadConversationCountListener(unreadConversationCountListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the listener each time the screen returns to the foreground.
        if (butler != null || chatBuddy != null) {
            Log.d("Butler", "Base onResume " + screenName);
            Intercom.client().addUnreadConversationCountListener(unreadConversationCountListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No instance state is saved
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the language each time the activity becomes visible, alongside the wrapping
        // done in attachBaseContext.
        setAppLocale();
    }


    public void setAppLocale() {
        Resources resources = getResources();

        resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();

        // Builds the locale from the language code alone, with no country.
        conf.setLocale(new Locale(LocaleUtilsKt.getLocale().getLanguageCode()));

        createConfigurationContext(conf);
    }

    public void setSubTitle(String subTitle) {
        // Ignored when the text is null or empty or no toolbar has been set up yet.
        if (subTitle != null && subTitle.length() > 0 && toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    public void setTitle(String title) {
        if (title != null && title.length() > 0 && toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public boolean showRetryLayout(String message, View.OnClickListener buttonHandler) {
        // Looked up lazily, so this works without initToolbar; when the container exists,
        // retry_message and retry_action are expected in the same layout.
        if (retryContainer == null) {
            retryContainer = findViewById(R.id.retry_container);
        }

        if (retryContainer != null) {
            TextView retryMessage = findViewById(R.id.retry_message);
            retryMessage.setText(message);
            HoverButton retryAction = findViewById(R.id.retry_action);

            retryAction.setOnClickListener(buttonHandler);

            retryContainer.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void startGpsSdk(String authToken, String userId, int subscriptionId, GpsConfig gpsConfig, LocationPingServiceCallback callback) {
        // Returns at once if the module is already running; after an exception the flag stays
        // false, so a later call tries again.
        if (usingGpsSdk) {
            return;
        }

        try {
            Intent serviceIntent = new Intent(this, LocationPingService.class);
            serviceIntent.setAction("STOP");

            // Settings come from gpsConfig plus the caller's subscription id, auth token and user
            // id; the drawable is the status-bar icon passed to the module.
            LocationConfigs locationConfigs = new LocationConfigs(
                    10000,
                    gpsConfig.gpsDistanceInterval,
                    gpsConfig.gpsBatchPollingTime,
                    gpsConfig.gpsDistanceAccuracy,
                    gpsConfig.gpsBufferSize,
                    gpsConfig.gpsBatchSize,
                    subscriptionId,
                    "",
                    gpsConfig.gpsPipelineUrl,
                    authToken,
                    userId,
                    R.drawable.ic_notification_status_bar);
            LocationsHelper.INSTANCE.initLocationsModule(getApplication(), null, locationConfigs, callback, serviceIntent);
            usingGpsSdk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts listening; a matching message arrives through the SmsRetriever broadcast, not
     * these listeners, which merely log the start result.
     */
    public void startSMSRetriever(Context context) {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(context);

        // Starts SmsRetriever, which waits for a matching SMS message.
        Task<Void> taskSMS = client.startSmsRetriever();

        // Listen for success/failure of the start Task.
        taskSMS.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever
                Log.d(TAG, "SMSRetriever started successfully");
            }
        });

        taskSMS.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever
                Log.d(TAG, "SMSRetriever failed to start");
            }
        });

    }

    public void stopGpsSdk() {
        // Stops the module and clears the flag, so startGpsSdk can start it again.
        LocationsHelper.INSTANCE.stopAndClearAll(getApplication());
        usingGpsSdk = false;
    }

    public void displayLoader(boolean display, String message) {

        // Views are found once and cached; the lookup repeats only while both are still null.
        if (loadingLayout == null && loadingLayoutMessage == null) {
            loadingLayout = findViewById(R.id.loading_container);
            loadingLayoutMessage = findViewById(R.id.loading_message);
            loadingLayoutMessageContainer = findViewById(R.id.loading_message_container);
        }

        if (loadingLayout != null && loadingLayoutMessage != null) {
            // The message card is hidden on every call so an old message never lingers; for
            // example, displayLoader(true, "  ") shows the overlay without a card because the
            // trimmed length is 0.
            loadingLayoutMessageContainer.setVisibility(View.GONE);
            if (display) {
                if (message != null && message.trim().length() > 0) {
                    loadingLayoutMessage.setText(message);
                    loadingLayoutMessageContainer.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }

        // The floating menu is disabled and hidden while the loader blocks the screen, then shown
        // and enabled again when it is hidden.
        if (butler != null) {
            butler.setClickable(!display);
            butler.setEnabled(!display);
            butler.setFocusable(!display);
            if (display) {
                butler.hideMenuButton(true);
                loaderVisible = true;
            } else {
                butler.showMenuButton(true);
                loaderVisible = false;
            }
        }
    }

    public FloatingActionButton initBuddy(Activity activity, String screenName,
                                          boolean addBackground, boolean isDelegateAllowed) {
        // When BelnorenShutDownHelper reports shutdown, nothing is added, chatBuddy keeps its
        // earlier value and null is returned.
        if (BelnorenShutDownHelper.INSTANCE.isBelnorenShutDown()) {
            return null;
        }
        // Stored so the unread listener can rebuild the button for the same screen.
        this.screenName = screenName;
        Log.d("ChatBuddy", "Base initChatBuddy " + screenName);
        chatBuddy = Butler.addChatBuddyToView(activity, screenName, addBackground, isDelegateAllowed);
        return chatBuddy;
    }

    @SuppressWarnings("deprecation")
    public FloatingActionMenu initButler(Activity activity, String screenName,
                                         boolean addBackground, boolean isDelegateAllowed) {
        // Same shutdown rule as initBuddy: null is returned and butler keeps its earlier value.
        if (BelnorenShutDownHelper.INSTANCE.isBelnorenShutDown()) {
            return null;
        }
        this.screenName = screenName;
        Log.d("Butler", "Base initButler " + screenName);
        butler = Butler.addToView(activity, screenName, addBackground, isDelegateAllowed);
        return butler;
    }

    public void initToolbar(String title) {
        setupToolbar(title, null, TOOLBAR_BG_DEFAULT);
    }

    public void initToolbar(int toolbarBg) {
        setupToolbar(null, null, toolbarBg);
    }

    public void initToolbar(String title, int toolbarBg) {
        setupToolbar(title, null, toolbarBg);
    }

    public void initToolbar(String title, String subTitle, int toolbarBg) {
        setupToolbar(title, subTitle, toolbarBg);
    }

    @SuppressWarnings("deprecation")
    public FloatingActionMenu getButler() {
        return butler;
    }

    public FloatingActionButton getChatBuddy() {
        return chatBuddy;
    }

    public CompositeSubscription getCompositeSubscriptions() {
        return compositeSubscription;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Lets subclasses set the flag passed to rebuilds even when no floating menu exists.
     */
    public void setLoaderVisible(boolean loaderVisible) {
        this.loaderVisible = loaderVisible;
    }

    /**
     * Needs a toolbar from setupToolbar or hideToolbar first; the menu is inflated directly into
     * the toolbar.
     */
    public void setMenuItem(int menuId){
        toolbar.inflateMenu(menuId);
    }

}
