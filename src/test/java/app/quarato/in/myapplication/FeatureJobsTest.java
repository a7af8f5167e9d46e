package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.safety.AddContactsActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.v2.events.EventSafetyFeatureChange;
import backend.StandInBackend;
import de.greenrobot.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Feature screens (auto-booking, safety, rating, route exploration, pricing) against the stand-in, signed in. */
@RunWith(RobolectricTestRunner.class)
public class FeatureJobsTest {
    private Screens s;
    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn("9876543210");
        backend = s.backend;
        app = s.app;
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void safetyListOpensEmergencyContactsWhichSavesAPickedContact() {
        Activity list = s.start(new Intent(app, SafetyCheckListActivity.class));
        Screens.waitFor(() -> Screens.texts(list).contains("Emergency contacts"));
        assertTrue(Screens.texts(list).contains("Home check"));
        Screens.tap(((ViewGroup) list.findViewById(R.id.scl_items_container)).getChildAt(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        Activity add = s.start(next);
        Screens.waitFor(() -> add.findViewById(R.id.ac_main_container).getVisibility() == View.VISIBLE);
        Screens.tap(add.findViewById(R.id.ac_add_contact));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        Screens.waitFor(() -> Screens.texts(add).contains("Ravi Kumar"));
        assertTrue(backend.log.toString(), backend.log.toString().contains("\"safetyFeatureType\":\"EMERGENCY_CONTACTS\""));
        assertTrue(Screens.texts(add).contains("98100 12345"));
    }

    @Test
    public void safetyOpenedOnAFeatureOpensItOnceAndNotAgainAfterItsChange() {
        s.start(new Intent(app, SafetyCheckListActivity.class).putExtra("page", "ec"));
        s.opened(AddContactsActivity.class);
        // The contacts screen saved a change and posted it, as it does; back on the list, the list reloads.
        EventBus.getDefault().postSticky(new EventSafetyFeatureChange());
        Screens.waitFor(() -> backend.log.stream().filter(l -> l.startsWith("GET /v1/safety/checklist")).count() == 2);
        Screens.settle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tripFeedbackFromSplashSubmitsTheStarsThroughSubmitTripRating() {
        String pending = "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\"B77\",\"fromName\":\"ITO\",\"toName\":\"Cyber City\",\"bookingTime\":1700000000000}";
        Activity a = s.start(new Intent(app, RideRatingActivity.class).putExtra("key_pending_action", pending).putExtra("flow", "Splash"));
        Screens.waitFor(() -> backend.log.toString().contains("/v1/feedback/options"));
        Screens.settle(500);
        // A finger on the last star.
        View stars = a.findViewById(R.id.ride_rating_rating_bar);
        Screens.reveal(stars);
        Screens.touchAt(a.getWindow().getDecorView(), stars, 0.9f);
        Screens.settle(100);
        Screens.tap(a.findViewById(R.id.ride_rating_submit_button));
        Screens.waitFor(() -> backend.log.toString().contains("POST /v1/feedback/rating"));
        String sent = backend.log.toString();
        assertTrue(sent, sent.contains("\"bookingId\":\"B77\"") && sent.contains("\"rating\":\"5.0\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoAndFourStarsAreSentWithTheIssuePickedByFinger() throws Exception {
        for (int stars = 2; stars <= 4; stars += 2) {
            int from = backend.log.size();
            Activity a = s.start(new Intent(app, RideRatingActivity.class).putExtra("flow", "Splash")
                    .putExtra("key_pending_action", "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\"B" + stars + "\",\"fromName\":\"ITO\",\"toName\":\"Cyber City\"}"));
            Screens.waitFor(() -> backend.log.subList(from, backend.log.size()).toString().contains("/v1/feedback/options"));
            Screens.settle(500);
            View bar = a.findViewById(R.id.ride_rating_rating_bar);
            Screens.reveal(bar);
            Screens.touchAt(a.getWindow().getDecorView(), bar, stars / 5f - 0.1f);
            Screens.settle(300);
            View option = ((ViewGroup) a.findViewById(R.id.ride_rating_options_list)).getChildAt(0);
            Screens.tap(option);
            Screens.picture(a, "rating_" + stars + "_stars");
            // The picked issue is a finger's height and shows picked: its row takes the app's colour.
            assertTrue(option.getHeight() >= 48 * a.getResources().getDisplayMetrics().density);
            int[] at = new int[2];
            option.getLocationInWindow(at);
            assertEquals(0xFF00ADB7, Screens.drawn(option).getPixel(at[0] + 1, at[1] + 1));
            Screens.tap(a.findViewById(R.id.ride_rating_submit_button));
            Screens.waitFor(() -> backend.log.subList(from, backend.log.size()).toString().contains("POST /v1/feedback/rating"));
            String sent = backend.log.subList(from, backend.log.size()).toString();
            assertTrue(sent, sent.contains("\"rating\":\"" + stars + ".0\"") && sent.contains("\"C" + stars + "\""));
        }
    }



    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            c.addRow(new Object[]{"98100 12345", "Ravi Kumar"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
