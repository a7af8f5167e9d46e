package app.quarato.in.myapplication.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.Screens;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.RouteService;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The booking journey through its screens, against the stand-in backend with a user signed in through it. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    private Screens s;
    private Application ctx;

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn("9876543210");
        ctx = s.app;
        BookingState.getInstance(ctx).setFromName("Kashmere Gate").setFromLat(28.6675).setFromLong(77.2282)
                .setToName("Cyber City").setToLat(28.4950).setToLong(77.0890);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void bookingASlotStoresItAndGoesHome() throws Exception {
        Slots route = timeSlots();
        TimeSlot slot = route.getTimeSlotsList().get(0);
        Intent intent = new Intent(ctx, NewUserActivity.class);
        intent.putExtra("key_slots", GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null)));
        intent.putExtra("key_selected_slot", GsonFactory.getInstance().toJson(slot));
        intent.putExtra("From_Screen", "Home");
        intent.putExtra("key_slot_position", 0);
        intent.putExtra("Key_Slot_Active_Cta", GsonFactory.getInstance().toJson(slot.activeCta));
        NewUserActivity screen = s.start(intent);
        tap(screen, screen.findViewById(R.id.booking_book_button));
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(ctx).peekNextStartedActivity()) != null);
        assertEquals(BookingActivity.class.getName(), next[0].getComponent().getClassName());
        List<Booking> stored = bookings().getActiveBookings().execute().body().bookings;
        assertEquals(1, stored.size());
        assertEquals(slot.trip.tripId, stored.get(0).tripId);
    }

    @Test
    public void postBookingShowsTheRideWithoutCrashing() throws Exception {
        Booking booking = book();
        PostBookingActivity screen = s.start(PostBookingActivity.getStartIntent(ctx, false, booking, "Current_Booking"));
        String[] boarding = app.quarato.in.utility.DateTimeUtils.getReadableTimeStringfromMillis(booking.bookingTime).split(" ");
        Screens.waitFor(() -> Screens.texts(screen).contains(boarding[0]) && Screens.texts(screen).contains(boarding[1]));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains(screen.getString(R.string.awaiting_vehicle_info)));
    }

    @Test
    public void cancellingFromTheRideScreenCancelsTheBooking() throws Exception {
        Booking booking = book();
        PostBookingActivity screen = s.start(PostBookingActivity.getStartIntent(ctx, false, booking, "Current_Booking"));
        // The actions row opens the ride's actions; "Cancel/Reschedule Ride" opens the cancel sheet.
        Screens.waitFor(() -> screen.findViewById(R.id.pb_actions_container).isShown());
        tap(screen, screen.findViewById(R.id.pb_actions_container));
        frames(screen);
        tap(screen, withText(screen.findViewById(R.id.pb_options_list), "Cancel/Reschedule Ride"));
        RecyclerView[] reasons = new RecyclerView[1];
        Screens.waitFor(() -> (reasons[0] = dialogList("reasons_list")) != null && reasons[0].getChildCount() > 0);
        tap(reasons[0].getChildAt(0));
        View[] cancel = new View[1];
        Screens.waitFor(() -> (cancel[0] = withText(dialogList("actions_list"), "Cancel ride")) != null);
        tap(cancel[0]);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(app.quarato.in.myapplication.aesthetics.R.id.option1));
        Screens.waitFor(() -> {
            try {
                return bookings().getPastBookings(1, 25).execute().body().bookings.size() == 1;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertEquals("CANCELLED", bookings().getPastBookings(1, 25).execute().body().bookings.get(0).status);
    }

    /** A finger's tap on a view of the activity's window, scrolled onto the screen first. */
    private static void tap(Activity a, View v) {
        Screens.reveal(v);
        Screens.touch(a, v);
        Screens.settle(100);
    }

    /** A finger's tap at the middle of a view, through the window that shows it (a dialog's or a sheet's), scrolled onto it first. */
    private static void tap(View v) {
        Screens.reveal(v);
        View window = v.getRootView();
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(100);
    }

    /** Runs a second of the screen's frames (layout and drawing), as a device would, so a panel finishes opening. */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            root.draw(canvas);
        }
    }

    private BookingService bookings() {
        return HttpServiceGenerator.generate(ctx, BookingService.class);
    }

    private Slots timeSlots() {
        BookingState s = BookingState.getInstance(ctx);
        return HttpServiceGenerator.generateReactive(ctx, RouteService.class).getTimeSlots(s.getFromLat(), s.getFromLong(), s.getToLat(), s.getToLong(),
                null, null, null, null, null, null, null, "Home", null, null).toBlocking().first().body().getData().routesList.get(0);
    }

    private Booking book() throws Exception {
        Slots route = timeSlots();
        RequestCreateBooking request = new RequestCreateBooking();
        request.fromId = route.getFromLocation().id;
        request.toId = route.getToLocation().id;
        // A slot over an hour ahead: no bus is allocated to it yet, whatever the time of day.
        TimeSlot slot = route.getTimeSlotsList().stream().filter(t -> t.trip.time > System.currentTimeMillis() + 2 * 3_600_000L).findFirst().get();
        request.tripId = slot.trip.tripId;
        request.boardingTime = slot.trip.time;
        Booking booking = bookings().createBooking(request).execute().body().getData();
        assertNotNull(booking);
        return booking;
    }

    private RecyclerView dialogList(String idName) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName()));
    }

    private static View withText(ViewGroup list, String text) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
