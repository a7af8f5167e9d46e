package app.quarato.in.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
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
        RecyclerView list = openList(1);
        assertEquals("Pass renewed", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_title)).getText().toString());
    }

    @Test
    public void aSavedNotificationIsReadAndEditedThroughItsOwnUri() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri saved = resolver.insert(BelnorenDataContentProvider.NOTIFICATIONS_URI, new NotificationEntity("Ride booked",
                "Your seat on the 8:30 bus is held", null, null, null, System.currentTimeMillis())
                .getContenValues(NotificationEntity.Columns.NotificationColumnNames));
        ContentValues seen = new ContentValues();
        seen.put("seen", 1);
        assertEquals(1, resolver.update(BelnorenDataContentProvider.NOTIFICATIONS_URI, seen, "title = ?", new String[]{"Ride booked"}));
        try (Cursor row = resolver.query(saved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Ride booked", row.getString(row.getColumnIndex("title")));
            assertEquals(1, row.getInt(row.getColumnIndex("seen")));
        }
    }

    @Test
    public void aRowReusedForAnExploreRoutesNotificationOffersItsButton() throws Exception {
        long now = System.currentTimeMillis();
        NotificationUtil.saveNotification(new NotificationEntity("Pass renewed", "Your monthly pass runs till the 30th", null, null, null, now));
        NotificationUtil.saveNotification(new NotificationEntity("New routes near you", "See the routes we now run", null, "mId:19", null, now + 1));
        RecyclerView list = openList(2);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.notification_btn).getVisibility());
        // The holder of the second row is bound to the first, as the list does when it reuses a row on scrolling.
        list.getAdapter().bindViewHolder(row, 0);
        View button = row.itemView.findViewById(R.id.notification_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    }

    private RecyclerView openList(int rows) throws Exception {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_rv);
        for (long end = System.currentTimeMillis() + 5000; list.getAdapter().getItemCount() < rows && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
