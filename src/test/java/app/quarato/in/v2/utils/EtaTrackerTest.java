package app.quarato.in.v2.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.myapplication.Screens;
import app.quarato.in.v2.network.services.BookingService;
import de.greenrobot.event.EventBus;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EtaTrackerTest {
    private Screens s;
    private final Listener listener = new Listener();

    /** Receives the event as the tracking screens do (a screen left open by another test may take the sticky copy). */
    public static class Listener {
        final AtomicReference<EventEtaFetched> fetched = new AtomicReference<>();

        public void onEvent(EventEtaFetched event) {
            fetched.set(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        s = Screens.signedIn("9876543210");
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(listener);
        if (WorkManagerImpl.getInstance() == null) {
            // What the manifest's WorkManagerInitializer does when the app starts on a device.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        s.close();
    }

    @Test
    public void trackingABookedRidePostsItsEta() throws Exception {
        Application app = s.app;
        RequestCreateBooking ride = new RequestCreateBooking();
        ride.tripId = "T8";
        ride.fromId = "S1";
        ride.toId = "S3";
        ride.boardingTime = System.currentTimeMillis() + 3_600_000L;
        Booking booking = HttpServiceGenerator.generateReactive(app, BookingService.class).makeBooking(ride).toBlocking().first().body().getData();
        BookingHelper.insertOrUpdate(app, booking);

        EtaTracker.getInstance(app).startExecution(booking.bookingId);
        Screens.waitFor(() -> listener.fetched.get() != null);
        EventEtaFetched fetched = listener.fetched.get();
        assertEquals(booking.bookingId, fetched.bookingId);
        assertEquals("59 min", fetched.belnorenTracking.getTimeText());
        assertEquals("DL1PC0001", fetched.belnorenTracking.getVehicleNumber());
        Screens.waitFor(() -> "59 min".equals(BookingsTable.init(app).getBooking(booking.bookingId).etaLastUpdateText));
        assertEquals("DL1PC0001", BookingsTable.init(app).getBooking(booking.bookingId).allocatedVehicle.vehicleNumber);
    }
}
