package app.quarato.in.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.quarato.in.service.EtaNotificationService;
import app.quarato.in.v2.utils.EtaNotificationUtils;

/**
 * When the user swipes the ETA notification away, its periodic refresh stops so it is not posted
 * again.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra(EtaNotificationService.PARAM_NOTIFICATION_ID, -1);
        if (notificationId == EtaNotificationService.NOTIFICATION_ID) {
            new EtaNotificationUtils(context).cancelPeriodicTask();
        }
    }
}
