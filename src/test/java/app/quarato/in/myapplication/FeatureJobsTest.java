package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.safety.AddContactsActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v3.part_payment.ui.PricingSummaryActivity;
import backend.StandInBackend;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Feature screens (auto-booking, safety, rating, route exploration, pricing) against the stand-in, signed in. */
@RunWith(RobolectricTestRunner.class)
public class FeatureJobsTest {
    private StandInBackend backend;
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        User.reset(app);
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup("9876543210", false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = "9876543210";
        verify.otp = backend.otpFor("9876543210");
        CreatedUser created = auth.verifyLogin(verify).toBlocking().first().body().getData();
        User user = User.getInstance(app);
        user.setUserId(created.userId);
        user.setSessionId(created.sessionId);
        user.setLoggedIn(true);
        user.getProfile().setName("Asha");
        User.update(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    @Test
    public void autoBookingWithoutAPassOpensTheIntroductionWithTheServerPrice() {
        Activity a = start(AutoBookingActivity.getInstance(app, "Drawer"));
        waitFor(() -> a.findViewById(R.id.ab_intro_setup_button_price_text) != null);
        String price = ((TextView) a.findViewById(R.id.ab_intro_setup_button_price_text)).getText().toString();
        assertTrue(price, price.contains("999") && price.contains("799"));
        assertTrue(backend.log.toString(), backend.log.toString().contains("GET /v1/autobooking/config"));
    }

    @Test
    public void safetyListOpensEmergencyContactsWhichSavesAPickedContact() {
        Activity list = start(new Intent(app, SafetyCheckListActivity.class));
        waitFor(() -> texts(list).contains("Emergency contacts"));
        assertTrue(texts(list).contains("Home check"));
        ((ViewGroup) list.findViewById(R.id.scl_items_container)).getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        Activity add = start(next);
        waitFor(() -> add.findViewById(R.id.ac_main_container).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.ac_add_contact).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        waitFor(() -> texts(add).contains("Ravi Kumar"));
        assertTrue(backend.log.toString(), backend.log.toString().contains("\"safetyFeatureType\":\"EMERGENCY_CONTACTS\""));
        assertTrue(texts(add).contains("98100 12345"));
    }

    @Test
    public void tripFeedbackFromSplashSubmitsTheStarsThroughSubmitTripRating() {
        String pending = "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\"B77\",\"fromName\":\"ITO\",\"toName\":\"Cyber City\",\"bookingTime\":1700000000000}";
        Activity a = start(new Intent(app, RideRatingActivity.class).putExtra("key_pending_action", pending).putExtra("flow", "Splash"));
        waitFor(() -> backend.log.toString().contains("/v1/feedback/options"));
        settle(500);
        ((RatingBar) a.findViewById(R.id.ride_rating_rating_bar)).setRating(5f);
        a.findViewById(R.id.ride_rating_submit_button).performClick();
        waitFor(() -> backend.log.toString().contains("POST /v1/feedback/rating"));
        String sent = backend.log.toString();
        assertTrue(sent, sent.contains("\"bookingId\":\"B77\"") && sent.contains("\"rating\":\"5.0\""));
    }

    @Test
    public void routeExplorationListsTheServerLinesAndTrendingPoints() {
        Activity a = start(new Intent(app, RouteExplorationActivity.class));
        waitFor(() -> texts(a).contains("Cyber City"));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.contains("Kashmere Gate") && shown.contains("ITO") && shown.contains("Ridewell Routes"));
    }

    @Test
    public void pricingSummaryFromNewUserShowsTheServerCardsAndPayAmount() {
        Activity a = start(PricingSummaryActivity.Companion.getIntent("T8-1", "S1", "S5", "PPR", app));
        waitFor(() -> texts(a).contains("To pay now"));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.contains("Rs 100") && shown.contains("Pay Rs 100"));
        assertTrue(backend.log.toString().contains("trip_id=T8-1&pickup_stop_id=S1&drop_stop_id=S5"));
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

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
