package app.quarato.in.v2.utils;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.provider.BelnorenDataContentProvider;
import app.quarato.in.v2.db.entity.NotificationEntity;

public class NotificationUtil {

    public static final int smallIcon = R.drawable.ic_notification_status_bar;
    public static final int largeIcon = R.mipmap.ic_launcher;

    /** Stores the notification in the app's notification list. */
    public static void saveNotification(NotificationEntity notification) {
        MyApplication.getInstance().getContentResolver().insert(BelnorenDataContentProvider.NOTIFICATIONS_URI,
                notification.getContenValues(NotificationEntity.Columns.NotificationColumnNames));
    }
}
