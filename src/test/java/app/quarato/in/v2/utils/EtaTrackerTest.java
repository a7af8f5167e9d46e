package app.quarato.in.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.BookingService;
import backend.StandInBackend;
import de.greenrobot.event.EventBus;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EtaTrackerTest {
    private StandInBackend backend;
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
        backend = StandInBackend.start();
        System.setProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY, backend.url());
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
        backend.stop();
        System.clearProperty(HttpServiceGenerator.BACKEND_URL_PROPERTY);
    }

    @Test
    public void trackingABookedRidePostsItsEta() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthService auth = HttpServiceGenerator.generateReactive(app, AuthService.class);
        auth.initiateLogin(new RequestInitiateSignup("9876543210", false, true)).toBlocking().first();
        RequestVerifyLogin verify = new RequestVerifyLogin();
        verify.phoneNumber = "9876543210";
        verify.otp = backend.otpFor("9876543210");
        CreatedUser created = auth.verifyLogin(verify).toBlocking().first().body().getData();
        User.getInstance(app).setSessionId(created.sessionId);
        User.update(app);
        RequestCreateBooking ride = new RequestCreateBooking();
        ride.tripId = "T8";
        ride.fromId = "S1";
        ride.toId = "S3";
        ride.boardingTime = System.currentTimeMillis() + 3_600_000L;
        Booking booking = HttpServiceGenerator.generateReactive(app, BookingService.class).makeBooking(ride).toBlocking().first().body().getData();
        BookingHelper.insertOrUpdate(app, booking);

        EtaTracker.getInstance(app).startExecution(booking.bookingId);
        EventEtaFetched fetched = waitFor(listener.fetched::get);
        assertEquals(booking.bookingId, fetched.bookingId);
        assertEquals("59 min", fetched.belnorenTracking.getTimeText());
        assertEquals("DL1PC0001", fetched.belnorenTracking.getVehicleNumber());
        Booking stored = waitFor(() -> {
            Booking row = BookingsTable.init(app).getBooking(booking.bookingId);
            return "59 min".equals(row.etaLastUpdateText) ? row : null;
        });
        assertEquals("DL1PC0001", stored.allocatedVehicle.vehicleNumber);
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T found = null;
        for (long end = System.currentTimeMillis() + 15_000; found == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }
}
