package app.quarato.in.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import de.greenrobot.event.EventBus;
import com.google.android.material.tabs.TabLayout;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Home, its search, My rides and ride details as a signed-in rider sees them at phone size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreensTest {
    private static final String PHONE = "9876512345";

    @Test
    public void homeShowsTheFeedWithItsTabsAndNoRetry() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Booking booking = book(s, System.currentTimeMillis() + 3 * 3_600_000L);
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            Screens.waitFor(() -> Screens.texts(home).contains("ITO"));
            Screens.picture(home, "home");
            List<String> texts = Screens.texts(home);
            assertFalse(texts.toString(), texts.contains("Retry"));
            View tabs = home.findViewById(R.id.tabs);
            assertTrue(onScreen(home, tabs));
            assertTrue(texts.toString(), texts.contains("Morning") && texts.contains("Evening"));
            // The ride card reads its time before AM/PM.
            String[] time = DateTimeUtils.getReadableTimeStringfromMillis(booking.bookingTime).split(" ");
            int value = texts.indexOf(time[0].replaceFirst("^0", "")), unit = texts.lastIndexOf(time[1]);
            assertTrue(texts.toString(), value >= 0 && value < unit);
            // No blank strip: the card opens with its pickup label, and its day sits right on its time.
            assertEquals(0, home.findViewById(R.id.hbe_location_label).getTop());
            View day = home.findViewById(R.id.hcbi_ride_day);
            assertEquals(day.getBottom(), ((View) home.findViewById(R.id.hcbi_ride_time_value).getParent()).getTop());
            // An offer's link opens home with the offer's info (the intent DecisionMaker builds): its action reads on its button.
            BookingActivity offer = s.start(new Intent(s.app, BookingActivity.class).putExtra("showOfferInfo", true).putExtra("offerId", "O1"));
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.feature_info_cta) != null);
            Screens.picture(offer, ShadowDialog.getLatestDialog(), "home_offer_info");
            assertTrue(Screens.contrast(ShadowDialog.getLatestDialog().findViewById(R.id.feature_info_cta)) >= 4.5);
        }
    }

    @Test
    public void eachTappedSessionTabIsTheSelectedPage() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            Screens.waitFor(() -> Screens.texts(home).contains("Evening"));
            ViewPager pager = home.findViewById(R.id.pager);
            TabLayout tabs = home.findViewById(R.id.tabs);
            for (int tab : new int[] {1, 0}) {
                Screens.touch(home, tabs.getTabAt(tab).view);
                Screens.frames(home);
                // The selected page is the one the pager shows.
                View page = home.getSelectedPage();
                assertTrue("tab " + tab, page != null && page.getParent() == pager && page.getLeft() == pager.getScrollX());
            }
        }
    }

    @Test
    public void homeSaysSoWhenItsFeedCannotLoad() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            s.backend.stop();
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            Screens.waitFor(() -> home.findViewById(R.id.booking_empty_feed_layout).isShown());
            Screens.picture(home, "home_feed_failed");
            // The stand-in can't be reached: the screen says why and offers a retry.
            List<String> texts = Screens.texts(home);
            assertTrue(texts.toString(), texts.contains(home.getString(R.string.error_request_time_out)) && texts.contains("Retry"));
        }
    }

    @Test
    public void twoRidesWithinTheHourEachShowTheirOwnTimeAndBus() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            // The later ride is booked first (its bus is allocated first: 0001): home still lists the rides in time order.
            Booking later = book(s, System.currentTimeMillis() + 30 * 60_000L);
            book(s, System.currentTimeMillis() + 10 * 60_000L);
            if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(s.app, new Configuration.Builder().build());
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            Screens.waitFor(() -> Screens.texts(home).contains("min"));
            Screens.picture(home, "home_two_rides");
            List<String> texts = Screens.texts(home);
            // The sooner ride is the active card, first, with its own minutes and bus; the later one is booked, at its own time.
            int minutes = Integer.parseInt(texts.get(texts.indexOf("min") - 1));
            assertTrue(texts.toString(), minutes <= 10 && texts.get(texts.indexOf("min") + 1).equals("0002"));
            assertFalse(texts.toString(), texts.contains("0001"));
            String[] time = DateTimeUtils.getReadableTimeStringfromMillis(later.bookingTime).split(" ");
            assertTrue(texts.toString(), texts.indexOf("min") < texts.indexOf(time[0].replaceFirst("^0", "")));
        }
    }

    @Test
    public void aBusNumberShorterThanFourCharactersShowsWholeOnTheActiveRideCard() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            Booking ride = book(s, System.currentTimeMillis() + 10 * 60_000L);
            if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(s.app, new Configuration.Builder().build());
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            // The stand-in's own tracking lands first (bus 0001), so it can't overwrite the short number after it.
            Screens.waitFor(() -> Screens.texts(home).contains("0001"));
            BelnorenTracking tracking = GsonFactory.getInstance().fromJson("{\"timeText\":\"7 min\",\"vehicleNumber\":\"42\"}", BelnorenTracking.class);
            EventBus.getDefault().postSticky(new EventEtaFetched(ride.bookingId, tracking));
            Screens.waitFor(() -> Screens.texts(home).contains("42"));
        }
    }

    @Test
    public void searchFromHomeShowsItsRowsAndTappedResultsOpenTheSlots() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            BookingActivity home = s.start(BookingActivity.getActivityIntent(s.app, "Splash"));
            Screens.waitFor(() -> Screens.texts(home).contains("Where do you want to go?"));
            Screens.picture(home, "home_before_search");
            Screens.touch(home, home.findViewById(R.id.booking_search_bar));
            Screens.settle(100);
            Activity search = s.startNext();
            Screens.settle(300);
            Screens.picture(search, "search");
            List<String> texts = Screens.texts(search);
            assertTrue(texts.toString(), texts.containsAll(List.of("Current location", "Home", "Office")));
            // Each row is one line: its icon, then its name beside it.
            View current = search.findViewById(R.id.current);
            int[] icon = new int[2], name = new int[2];
            current.findViewById(R.id.icon).getLocationInWindow(icon);
            current.findViewById(R.id.placeName).getLocationInWindow(name);
            assertTrue(name[0] > icon[0] && name[1] < icon[1] + current.findViewById(R.id.icon).getHeight());
            pick(search, R.id.pickupText, "kash", "Kashmere Gate");
            pick(search, R.id.dropText, "hauz", "Hauz Khas");
            Intent next = shadowOf(s.app).getNextStartedActivity();
            assertEquals(SlotsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void myRidesRefreshesOnAPullAndOffersBookAgainOnlyWhereAllowed() throws Exception {
        try (Screens s = Screens.signedIn(PHONE)) {
            book(s, System.currentTimeMillis() + 3 * 3_600_000L);
            MyBookingsActivity rides = s.start(new Intent(s.app, MyBookingsActivity.class));
            RecyclerView list = rides.findViewById(R.id.mb_current_list);
            Screens.waitFor(() -> list.getChildCount() > 1);
            Screens.picture(rides, "my_rides");
            View row = list.getChildAt(1);
            assertTrue(Screens.texts(row).contains("ITO"));
            assertFalse(row.findViewById(R.id.mb_item_rebook).isShown());
            long before = s.backend.log.stream().filter(l -> l.startsWith("GET /v1/booking/active")).count();
            pull(rides, list);
            Screens.waitFor(() -> s.backend.log.stream().filter(l -> l.startsWith("GET /v1/booking/active")).count() > before);
        }
    }

    private static Booking book(Screens s, long time) throws Exception {
        RequestCreateBooking request = new RequestCreateBooking();
        request.tripId = "T-" + time;
        request.fromId = "S2";
        request.toId = "S4";
        request.boardingTime = time;
        return HttpServiceGenerator.generate(s.app, BookingService.class).createBooking(request).execute().body().getData();
    }

    /** Types the query into the field, waits for the result list, and taps the row showing the place. */
    private static void pick(Activity search, int field, String query, String place) throws Exception {
        EditText input = search.findViewById(field);
        Screens.touch(search, input);
        Screens.settle(100);
        input.setText(query);
        RecyclerView results = search.findViewById(R.id.searchResultList);
        View[] row = new View[1];
        Screens.waitFor(() -> {
            try {
                Screens.picture(search, "search_" + query);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            for (int i = 0; i < results.getChildCount(); i++) {
                if (onScreen(search, results.getChildAt(i)) && Screens.texts(results.getChildAt(i)).contains(place)) {
                    row[0] = results.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        Screens.touch(search, row[0]);
        Screens.settle(300);
        assertTrue(input.getText().toString(), input.getText().toString().contains(place));
    }

    /** A finger's drag down from the top of the list, through the window. */
    private static void pull(Activity a, View list) throws Exception {
        int[] xy = new int[2];
        list.getLocationInWindow(xy);
        float x = xy[0] + list.getWidth() / 2f, y = xy[1] + 20;
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 600, 0));
        // The finger's pull was caught: the spinner shows. It then settles by an animation that the window
        // runs as it draws frames; Robolectric draws none, so the animation is run to its end here.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        assertTrue("the pull did not reach the refresh holder", swipe.isRefreshing());
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View spinner = swipe.getChildAt(i);
            if (spinner.getAnimation() != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
        Screens.settle(100);
    }

    private static boolean onScreen(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return v.isShown() && v.getHeight() > 0 && xy[1] >= 0 && xy[1] + v.getHeight() <= a.getWindow().getDecorView().getHeight();
    }
}
