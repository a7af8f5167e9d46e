package app.quarato.in.myapplication.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.Screens;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.network.services.BookingService;
import de.greenrobot.event.EventBus;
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
        Slots route = s.route();
        TimeSlot slot = route.getTimeSlotsList().get(0);
        Intent intent = new Intent(ctx, NewUserActivity.class);
        intent.putExtra("key_slots", GsonFactory.getInstance().toJson(new SlotsWithDirectionResult(route, null, null)));
        intent.putExtra("key_selected_slot", GsonFactory.getInstance().toJson(slot));
        intent.putExtra("From_Screen", "Home");
        intent.putExtra("key_slot_position", 0);
        intent.putExtra("Key_Slot_Active_Cta", GsonFactory.getInstance().toJson(slot.activeCta));
        NewUserActivity screen = s.start(intent);
        Screens.tap(screen.findViewById(R.id.booking_book_button));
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
        Screens.tap(screen.findViewById(R.id.pb_actions_container));
        Screens.frames(screen);
        Screens.tap(withText(screen.findViewById(R.id.pb_options_list), "Cancel/Reschedule Ride"));
        RecyclerView[] reasons = new RecyclerView[1];
        Screens.waitFor(() -> (reasons[0] = dialogList("reasons_list")) != null && reasons[0].getChildCount() > 0);
        Screens.tap(reasons[0].getChildAt(0));
        View[] cancel = new View[1];
        Screens.waitFor(() -> (cancel[0] = withText(dialogList("actions_list"), "Cancel ride")) != null);
        Screens.tap(cancel[0]);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(confirm.findViewById(app.quarato.in.myapplication.aesthetics.R.id.option1));
        Screens.waitFor(() -> {
            try {
                return bookings().getPastBookings(1, 25).execute().body().bookings.size() == 1;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertEquals("CANCELLED", bookings().getPastBookings(1, 25).execute().body().bookings.get(0).status);
    }




    @Test
    public void locatingAPickupFromAnExploredRouteTakesALocationFix() throws Exception {
        // As the route's details screen opens it, with the pickup stop picked.
        Intent intent = new Intent(ctx, LocatePickUpPointActivity.class)
                .putExtra("key_intent_type", "key_explore_routes_intent")
                .putExtra("pickup_location", GsonFactory.getInstance().toJson(s.route().getFromLocation()))
                .putExtra("route_id", "R1");
        LocatePickUpPointActivity screen = s.start(intent);
        EventBus.getDefault().postSticky(new EventCurrentLocationFetched(new Address("Current", 28.6600, 77.2300, "Near ITO"), "gps", 10f, System.currentTimeMillis()));
        Screens.settle(300);
        assertFalse(screen.isFinishing());
        assertEquals(Double.valueOf(28.6600), BookingState.getInstance(ctx).getCurrLocLat());
    }

    private BookingService bookings() {
        return HttpServiceGenerator.generate(ctx, BookingService.class);
    }
    private Booking book() throws Exception {
        Slots route = s.route();
        // A slot over an hour ahead: no bus is allocated to it yet, whatever the time of day.
        return s.book(route, route.getTimeSlotsList().stream().filter(t -> t.trip.time > System.currentTimeMillis() + 2 * 3_600_000L).findFirst().get());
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
