package app.quarato.in.v2.helpers;

import android.content.Context;

import app.quarato.in.myapplication.R;
import app.quarato.in.service.FCMService;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.db.entity.NotificationEntity;
import app.quarato.in.v2.utils.NotificationUtil;

public class LoginHelper {

    public static void registerCloudMessaging(Context context) {
        FCMService.updatePushTokenToServer(context);
    }

    public static void setAnalyticsData(Context context) {
        AnalyticsLogger.getInstance(context).identifyUser();
        AnalyticsLogger.getInstance(context).updateSuperPropertiesLocally(context);
    }

    public static void setAnalyticsPeopleProfileForNewUser(Context context) {
        AnalyticsLogger.getInstance(context).updatePeopleProfiles();
    }

    public static void setAnalyticsPeopleProfileForReturningUser(Context context) {
        AnalyticsLogger.getInstance(context).updatePeopleProfiles();
    }

    public static void addWelcomeNotification(Context context) {
        NotificationUtil.saveNotification(new NotificationEntity(context.getString(R.string.welcome_txt),
                context.getString(R.string.welcome_desc_txt), null, null, null, System.currentTimeMillis()));
    }
}
