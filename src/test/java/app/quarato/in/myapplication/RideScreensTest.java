package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.booking.PostBookingActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationDetailsActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.feedback.TripHelpListActivity;
import app.quarato.in.myapplication.feedback.TripHelpSubmitActivity;
import app.quarato.in.myapplication.routes.StopLandmarksActivity;
import app.quarato.in.myapplication.safety.AddContactsActivity;
import app.quarato.in.myapplication.safety.HomeCheckActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.models.routes.StopDetailsData;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.appConfig.Notify;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The ride screen and the help, safety, feedback and route screens around it, as a finger reaches them at 360x640dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RideScreensTest {
    private static final String PHONE = "9876543210";
    private Screens s;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn(PHONE);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void helpRowsOpenFaqMailAndDial() throws Exception {
        Activity help = s.start(new Intent(s.app, HelpActivity.class));
        Screens.waitFor(() -> Screens.texts(help).contains("Call us"));
        Screens.picture(help, "ride_help");
        tapRow(help, "FAQ");
        assertEquals(FaqActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        tapRow(help, "Write to us");
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals("mailto", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        tapRow(help, "Call us");
        assertEquals("tel", shadowOf(help).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void homeCheckShowsOnlyTheStateItIsIn() throws Exception {
        Activity noLocation = s.start(homeCheck());
        Screens.settle(300);
        assertEquals(List.of("Allow Location",
                "Please allow location to opt in for Home Check. This will help us in making sure that you have reached your home location.",
                noLocation.getString(R.string.grant_location_permission_txt)), Screens.texts(noLocation));

        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity data = s.start(homeCheck());
        Screens.waitFor(() -> Screens.texts(data).contains("Select Time"));
        Screens.picture(data, "ride_home_check");
        List<String> shown = Screens.texts(data);
        assertFalse(shown.toString(), shown.contains("Allow Location"));
        assertTrue(shown.toString(), shown.containsAll(List.of("We check that you reached home after your ride", "Home address", "Add your home address")));
        assertTrue(isInside(data.findViewById(R.id.hc_title), data.findViewById(R.id.hc_main_data_container)));
    }

    @Test
    public void theSuccessPopUpAndTheLoaderShowTheirWords() throws Exception {
        Activity screen = s.start(homeCheck());
        Notify.with(screen).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN).title("Saved").message("Home check is on")
                .setInfoText("We will check at 9 pm").show();
        Dialog popUp = ShadowDialog.getLatestDialog();
        TextView info = popUp.findViewById(R.id.dsf_info_text);
        assertTrue(isInside(info, popUp.findViewById(R.id.dsf_info_container)));
        assertTrue(Screens.texts(popUp.getWindow().getDecorView()).contains("We will check at 9 pm"));
        popUp.dismiss();

        ((BaseActivity) screen).displayLoader(true, "Saving your home");
        Screens.picture(screen, "ride_loader");
        TextView message = screen.findViewById(R.id.loading_message);
        assertTrue(message.isShown() && message.getHeight() > 0);
        assertEquals("Saving your home", message.getText().toString());
    }

    @Test
    public void theRideScreenBeforeBoardingReadsInOrderAndItsActionsCanBeTapped() throws Exception {
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        book(System.currentTimeMillis() + 20 * 60_000L);
        PostBookingActivity ride = openRide();
        // Until tracking answers, the label stands before the booked clock time.
        Screens.picture(ride, "ride_eta_clock_time");
        List<String> first = Screens.texts(ride);
        assertTrue(first.toString(), first.get(first.indexOf("Bus arrival") + 1).matches("\\d+(:\\d\\d)?"));
        Screens.waitFor(() -> Screens.texts(ride).contains("DL1PC 0001") && Screens.texts(ride).contains("min"));
        Screens.picture(ride, "ride_before_boarding");
        List<String> shown = Screens.texts(ride);
        int label = shown.indexOf("Bus arrival");
        assertEquals(shown.toString(), List.of("Bus arrival", "19", "min"), shown.subList(label, label + 3));
        for (String hidden : List.of("Drop", "Your ride code", "Your drop code", "Swipe to get off the bus", "Swipe again")) {
            assertFalse(hidden + " shows: " + shown, shown.contains(hidden));
        }
        assertFalse(ride.findViewById(R.id.pb_sos_btn).isShown());
        assertTrue(onScreen(ride, ride.findViewById(R.id.pb_vehicle_number)));

        // The actions row (with its chevron) opens the list of ride actions, each row on screen, and closes it again.
        Screens.touch(ride, ride.findViewById(R.id.pb_actions_container));
        Screens.frames(ride);
        RecyclerView actions = ride.findViewById(R.id.pb_options_list);
        assertEquals(5, actions.getChildCount());
        assertTrue(actions.getHeight() > 0 && onScreen(ride, actions.getChildAt(4)));
        Screens.touch(ride, ride.findViewById(R.id.pb_actions_container));
        Screens.frames(ride);
        assertFalse(actions.isShown());

        // Boarding by tone: the ride code shows with its label, and the overlay's own close button hides it.
        AudioManager audio = (AudioManager) s.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        int mode = audio.getMode();
        Screens.touch(ride, ride.findViewById(R.id.pb_chirp_container));
        Screens.frames(ride);
        Screens.picture(ride, "ride_code");
        View overlay = ride.findViewById(R.id.pb_chirp_id_overlay);
        assertTrue(overlay.isShown() && Screens.texts(overlay).contains("Your ride code"));
        assertTrue(isInside(ride.findViewById(R.id.pb_chirp_id_overlay_close), overlay));
        Screens.touch(ride, ride.findViewById(R.id.pb_chirp_id_overlay_close));
        Screens.frames(ride);
        assertFalse(overlay.isShown());
        // The bus heard the tone: the rider is boarded.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Boarding Successful"));
        // Once the tone has played, the phone's music volume and audio mode are as the rider left them.
        Screens.settle(300);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(mode, audio.getMode());
    }

    @Test
    public void routeExplorationListsHaveHeightAndReadInOrder() throws Exception {
        Activity explore = s.start(new Intent(s.app, RouteExplorationActivity.class));
        Screens.waitFor(() -> Screens.texts(explore).contains("Cyber City"));
        Screens.picture(explore, "ride_route_exploration");
        assertEquals(explore.getString(R.string.route_exploration_search_hint), ((TextView) explore.findViewById(R.id.rx_search_input)).getHint().toString());
        List<String> shown = Screens.texts(explore);
        View title = explore.findViewById(R.id.rx_trending_points_title);
        ViewGroup card = (ViewGroup) title.getParent();
        assertEquals(explore.findViewById(R.id.rx_trending_points), card.getChildAt(card.indexOfChild(title) + 1));
        assertTrue(shown.toString(), shown.indexOf("Popular stops") < shown.indexOf("ITO") && shown.indexOf("ITO") < shown.indexOf("Ridewell Routes"));
        assertTrue(shown.toString(), shown.contains("Kashmere Gate"));
        // Each stop row reads its name, then its address.
        assertTrue(shown.toString(), shown.indexOf("ITO") < shown.indexOf("ITO, Delhi"));
        assertTrue(isInside(explore.findViewById(R.id.rx_lines), explore.findViewById(R.id.rx_scroll_view)));
        assertTrue(explore.findViewById(R.id.rx_lines).getHeight() > 0 && explore.findViewById(R.id.rx_trending_points).getHeight() > 0);

        LineDTO line = HttpServiceGenerator.generateReactive(s.app, RouteService.class).getLines(28.6675, 77.2282, 2, "ITO", "").toBlocking().first().body().getData().lines.get(0);
        Activity details = s.start(new Intent(s.app, RouteExplorationDetailsActivity.class).putExtra("lineData", GsonFactory.getInstance().toJson(line)));
        RecyclerView stops = details.findViewById(R.id.rxd_pickup_points);
        Screens.waitFor(() -> stops.getAdapter().getItemCount() == 5);
        Screens.picture(details, "ride_route_details");
        assertTrue(stops.getHeight() > 0 && isInside(stops, details.findViewById(R.id.rxd_scroll_view)));
    }

    @Test
    public void landmarksKeepTheStopNameAndNavigateOnScreen() throws Exception {
        StopDetailsData stop = new StopDetailsData(HttpServiceGenerator.generateReactive(s.app, RouteService.class).getStopDetails("S1").toBlocking().first().body().getData());
        stop.location = HttpServiceGenerator.generateReactive(s.app, RouteService.class).getTimeSlots(28.6675, 77.2282, 28.4950, 77.0890,
                null, null, null, null, null, null, null, "Home", null, null).toBlocking().first().body().getData().routesList.get(0).getFromLocation();
        Activity landmarks = s.start(StopLandmarksActivity.getInstance(s.app, GsonFactory.getInstance().toJson(stop), 0, "R1"));
        Screens.settle(300);
        Screens.picture(landmarks, "ride_landmarks");
        assertTrue(onScreen(landmarks, landmarks.findViewById(R.id.stop_landmarks_name)));
        assertTrue(onScreen(landmarks, landmarks.findViewById(R.id.stop_landmarks_navigate_text)));
        assertTrue(landmarks.findViewById(R.id.stop_landmarks_info_list).getHeight() > 0);
    }

    @Test
    public void tripHelpRatingAndContactsReadLabelsFirstAndScroll() throws Exception {
        Activity submit = s.start(new Intent(s.app, TripHelpSubmitActivity.class).putExtra("issueId", 1).putExtra("booking_id", "B1")
                .putExtra("issueName", "Bus was late").putExtra("issueDesc", "Tell us when it came"));
        assertEquals(List.of("Bus was late", "Tell us when it came"), Screens.texts(submit).subList(1, 3));
        assertEquals(submit.getString(R.string.trip_help_input_hint), ((EditText) submit.findViewById(R.id.ths_user_input)).getHint().toString());

        Activity issues = s.start(new Intent(s.app, TripHelpListActivity.class).putExtra("booking_id", "B1"));
        assertTrue(isInside(issues.findViewById(R.id.th_list_item_container), issues.findViewById(R.id.th_issue_list_parent)));

        String pending = "{\"pendingActions\":[\"TRIP_FEEDBACK\"],\"bookingId\":\"B77\",\"fromName\":\"ITO\",\"toName\":\"Cyber City\",\"bookingTime\":1700000000000}";
        Activity rating = s.start(new Intent(s.app, RideRatingActivity.class).putExtra("key_pending_action", pending).putExtra("flow", "Splash"));
        Screens.waitFor(() -> s.backend.log.toString().contains("/v1/feedback/options"));
        Screens.settle(300);
        RatingBar stars = rating.findViewById(R.id.ride_rating_rating_bar);
        assertEquals(5, stars.getNumStars());
        Screens.reveal(stars);
        Screens.touchAt(rating.getWindow().getDecorView(), stars, 0.18f);
        Screens.settle(100);
        assertEquals(1f, stars.getRating(), 0);
        Screens.settle(700);
        Screens.picture(rating, "ride_rating");
        // Each stop's icon sits beside its name.
        View pickupIcon = rating.findViewById(R.id.pdwl_pick_up_icon), pickupName = rating.findViewById(R.id.pdwl_pick_up_name);
        assertTrue(pickupIcon.getParent() == pickupName.getParent() && top(pickupName) < top(pickupIcon) + pickupIcon.getHeight());
        ArrayList<View> found = new ArrayList<>();
        rating.getWindow().getDecorView().findViewsWithText(found, "What went wrong?", View.FIND_VIEWS_WITH_TEXT);
        View wrong = found.get(0);
        assertTrue(wrong.isShown());
        assertTrue(top(stars) < top(wrong));

        Activity contacts = s.start(new Intent(s.app, AddContactsActivity.class).putExtra(SafetyCheckListActivity.KEY_FEATURE_TYPE, SafetyCheckListActivity.FEATURE_TYPE_EMERGENCY_CONTACTS));
        assertTrue(isInside(contacts.findViewById(R.id.ac_add_contact_text), contacts.findViewById(R.id.ac_main_container)));
    }

    private Intent homeCheck() {
        return new Intent(s.app, HomeCheckActivity.class).putExtra(SafetyCheckListActivity.KEY_FEATURE_TYPE, SafetyCheckListActivity.FEATURE_TYPE_HOME_CHECK);
    }

    @Test
    public void aRiderOnBoardSwipesToGetOffAndSeesTheRideComplete() throws Exception {
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The rider opens the ride before the bus comes (opening takes some seconds here) and keeps it open while getting on.
        Booking booking = book(System.currentTimeMillis() + 30_000L);
        PostBookingActivity ride = openRide();
        View strip = ride.findViewById(R.id.pb_swipe_deboard_container);
        assertTrue(System.currentTimeMillis() < booking.bookingTime);
        assertFalse(strip.isShown());
        Thread.sleep(Math.max(0, booking.bookingTime - System.currentTimeMillis()));
        // As the seconds pass, tracking's next poll finds the rider on board; a prompt to share their location may come first.
        Screens.waitFor(() -> {
            Screens.runDueWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) Screens.tap(((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE));
            }
            return strip.isShown();
        });
        Screens.reveal(strip);
        Screens.picture(ride, "ride_get_off");
        List<String> shown = Screens.texts(ride);
        assertTrue(shown.toString(), shown.containsAll(List.of("Swipe to get off the bus", "Your drop code")));
        // Under the drop, the time the bus reaches it.
        int drop = shown.indexOf("Drop");
        assertEquals("AIIMS", shown.get(drop + 1));
        assertTrue(shown.toString(), shown.get(drop + 2).startsWith("Reaches AIIMS at "));
        // The first swipe says how getting off works; once read, the next swipe gets the rider off.
        swipe(ride, strip);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.feature_info_cta) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        Screens.picture(ride, info, "ride_get_off_info");
        assertEquals("Got it", ((TextView) info.findViewById(R.id.feature_info_cta)).getText().toString());
        Screens.tap(info.findViewById(R.id.feature_info_cta));
        swipe(ride, strip);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ride complete"));
    }

    /** A finger's swipe across the view, left edge to right edge of the screen, through the window. */
    private static void swipe(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float y = xy[1] + v.getHeight() / 2f, width = a.getResources().getDisplayMetrics().widthPixels;
        View window = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.05f, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, width * (0.05f + 0.09f * i), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, width * 0.95f, y, 0));
        Screens.settle(300);
    }

    private Booking book(long time) throws Exception {
        RequestCreateBooking request = new RequestCreateBooking();
        request.tripId = "T-test";
        request.fromId = "S1";
        request.toId = "S3";
        request.boardingTime = time;
        return HttpServiceGenerator.generate(s.app, BookingService.class).createBooking(request).execute().body().getData();
    }

    /** Opens the ride from its row in My rides, as a rider does to track it. */
    private PostBookingActivity openRide() {
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(s.app, new Configuration.Builder().build());
        }
        BookingHelper.deleteNonActiveBookings(s.app, null);
        MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
        RecyclerView list = rides.findViewById(R.id.mb_current_list);
        View[] row = new View[1];
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains("Kashmere Gate")) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        Screens.reveal(row[0]);
        Screens.touch(rides, row[0]);
        Screens.settle(100);
        return s.startNext();
    }


    private static void tapRow(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        Screens.touch(a, found.get(0));
        Screens.settle(100);
    }


    private static boolean isInside(View child, View container) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == container) return true;
        }
        return false;
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    private static boolean onScreen(Activity a, View v) {
        Rect r = new Rect();
        return v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(r) && r.bottom <= a.getResources().getDisplayMetrics().heightPixels;
    }
}
