package app.quarato.in.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.notification.NotificationsActivity;
import app.quarato.in.v2.db.entity.NotificationEntity;
import app.quarato.in.v2.utils.NotificationUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelnorenDataContentProviderTest {

    @Test
    public void aSavedNotificationIsListedOnTheNotificationsScreen() throws Exception {
        NotificationUtil.saveNotification(new NotificationEntity("Pass renewed", "Your monthly pass runs till the 30th", null, null, null, System.currentTimeMillis()));
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_rv);
        for (long end = System.currentTimeMillis() + 5000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Pass renewed", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_title)).getText().toString());
    }
}
