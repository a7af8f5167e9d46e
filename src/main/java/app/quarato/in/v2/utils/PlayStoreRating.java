package app.quarato.in.v2.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.events.EventPlayStoreRating;
import app.quarato.in.v2.utils.appConfig.StoreRatingConfigDTO;
import de.greenrobot.event.EventBus;

/**
 * Asks for a store rating after enough good moments. Each request counts one trigger; once the
 * server's "events" count is reached and "days" have passed since the last prompt, a sticky
 * EventPlayStoreRating is posted for the showing screen. Trigger 1004 (pass renewal) counts only
 * when the server enables it. Nothing is asked once the user has rated.
 */
public class PlayStoreRating {

    public static final int TRIGGER_PASS_RENEW = 1004;

    private static final String KEY_COUNT = "store_rating_trigger_count";
    private static final String KEY_LAST_SHOWN = "store_rating_last_shown";
    private static final String KEY_RATED = "store_rating_done";

    public static void request(Context context, int triggerCode, String triggerEvent, String currentScreen) {
        StoreRatingConfigDTO config = AppConfig.getInstance().getStoreRatingConfigDTO();
        if (context == null || config == null || !config.enabled
                || PreferenceUtils.getBooleanPrefs(context, KEY_RATED, false)) {
            return;
        }
        if (triggerCode == TRIGGER_PASS_RENEW && !config.showOnPassRenew) {
            return;
        }
        int count = PreferenceUtils.getIntPrefs(context, KEY_COUNT, 0) + 1;
        PreferenceUtils.set(context, KEY_COUNT, count);
        long lastShown = PreferenceUtils.getLongPrefs(context, KEY_LAST_SHOWN, 0L);
        boolean waitedLongEnough = System.currentTimeMillis() - lastShown >= TimeUnit.DAYS.toMillis(config.days);
        if (count >= config.events && waitedLongEnough) {
            EventBus.getDefault().postSticky(new EventPlayStoreRating(triggerEvent, currentScreen));
        }
    }

    public static void showPlayStoreDialog(final Activity activity, EventPlayStoreRating event) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final StoreRatingConfigDTO config = AppConfig.getInstance().getStoreRatingConfigDTO();
        PreferenceUtils.set(activity, KEY_COUNT, 0);
        PreferenceUtils.set(activity, KEY_LAST_SHOWN, System.currentTimeMillis());
        new AlertDialog.Builder(activity)
                .setTitle(config.title)
                .setMessage(config.message)
                .setPositiveButton(config.positiveAction, (dialog, which) -> {
                    PreferenceUtils.set(activity, KEY_RATED, true);
                    openStore(activity);
                })
                .setNegativeButton(config.negativeAction, (dialog, which) -> {
                    if (!TextUtils.isEmpty(config.surveyURL)) {
                        activity.startActivity(WebViewActivity.getActivityIntent(activity, config.surveyURL, false, "Feedback"));
                    }
                })
                .show();
    }

    private static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
