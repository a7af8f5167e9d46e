/*
 * Sets up process-wide services when the app starts: networking, crash reporting, push, support
 * chat, deep linking, error tracking and analytics. It then applies the saved app language and
 * registers a process lifecycle observer. It also listens to every activity's lifecycle to track
 * the activity most recently created, started or resumed, which other code reads through
 * getCurrentActivity. The static sInstance gives static code access to the application and its
 * string resources.
 */
package app.quarato.in.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import app.quarato.in.base.constants.BaseConfig;
import app.quarato.in.myapplication.booking.BelnorenShutDownHelper;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DevDebugUtils;
import app.quarato.in.v2.db.DbHelper;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.AppUpdateUtil;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.lib.network.Network;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;
import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

import java.util.Locale;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate, after several SDKs are set up. getInstance returns null until then, so
     * getStringFromRes depends on onCreate having run.
     */
    public static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static String getStringFromRes(@StringRes int stringRes) {
        return getInstance().getString(stringRes);
    }

    private Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        UrlInjector.init(this);
        // Networking is set up before the user, database and update-check calls later in onCreate.
        Network.Companion.init(new NetworkDependency(getApplicationContext()));
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Must follow FirebaseApp.initializeApp, because it hands the crash-reporting instance to
        // BaseConfig.
        initBaseComponents();
        BelnorenShutDownHelper.INSTANCE.init(this);
        Intercom.initialize(this, "INTERCOM_API_KEY", "INTERCOM_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
        // From here on this object gets every activity's lifecycle events, which drive
        // mCurrentActivity.
        registerActivityLifecycleCallbacks(this);
        // The null check keeps the first assigned instance if onCreate were ever to run again in
        // the same process.
        if (sInstance == null) {
            sInstance = this;
        }
        Branch.getAutoInstance(this);
        Sentry.init(getString(R.string.SENTRY_DSN), new AndroidSentryClientFactory(getApplicationContext()));
        Sentry.getStoredClient().setEnvironment("release");
        AnalyticsLogger.getInstance(getApplicationContext()).initCleverTap();
        // Loads AsyncTask on the main thread
        try {
            Class.forName("android.os.AsyncTask");
        }catch (Throwable ignore) {
            // ignored
        }
        // Crash reports are tied to a user id only when one is stored; with an empty id they carry
        // no user id.
        if (!TextUtils.isEmpty(User.getInstance(this).getUserId())) {
            FirebaseCrashlytics.getInstance().setUserId(User.getInstance(this).getUserId());
        }
        DbHelper.getInstance(this);
        DevDebugUtils.installStetho(this);
        AppUpdateUtil.checkAndUpdateAppVersion(this);
        setCrashlyticsDebugValues();
        setFirebaseAnalytics();
        setAppLocale();

        // Initialize the Observer
        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        // Observes the process
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

    }

    private void initBaseComponents() {
        BaseConfig.INSTANCE.set(FirebaseCrashlytics.getInstance());
    }

    private void setFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Attaches the profile's email, phone and name to crash reports. Any exception while reading
     * the profile, such as a missing profile, is recorded as a non-fatal report instead of
     * stopping app start-up.
     */
    private void setCrashlyticsDebugValues() {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("Email", User.getInstance(this).getProfile().getEmail());
            FirebaseCrashlytics.getInstance().setCustomKey("Phone", User.getInstance(this).getProfile().getPhone());
            FirebaseCrashlytics.getInstance().setCustomKey("Name", User.getInstance(this).getProfile().getName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Replaces the resources' locale with the language code from LocaleUtilsKt, so strings loaded
     * through this context resolve in the saved language. Failures are recorded, and start-up goes
     * on in the system locale.
     */
    private void setAppLocale() {
        try {
            Resources res = this.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.setLocale(new Locale(LocaleUtilsKt.getLocale().getLanguageCode()));
            res.updateConfiguration(conf, dm);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Can be null between the tracked activity stopping and another one starting.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /* Lifecycle call backs */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (null != mCurrentActivity) {
            // The next activity is started and resumed before the previous one is stopped, so the
            // current activity is cleared only when the stopped activity is that same instance.
            // Two instances of one class are told apart here.
            if (activity == mCurrentActivity) {
                setCurrentActivity(null);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Public, so code outside the lifecycle callbacks can also replace or clear the tracked
     * activity.
     */
    public void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = activity;
    }
}
