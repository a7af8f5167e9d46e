package app.quarato.in.v2.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.booking.Booking;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingsTableTest {

    private static Booking booking(String id, String status) {
        Booking booking = new Booking();
        booking.bookingId = id;
        booking.routeId = "R7";
        booking.fare = 45.0;
        booking.status = status;
        booking.bookingTime = System.currentTimeMillis() + 3_600_000L;
        return booking;
    }

    @Test
    public void aStoredBookingIsReadBackAndUpdatedInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        int before = BookingsTable.init(app).getBookings(null).size();
        BookingHelper.insertOrUpdate(app, booking("RT1", "BOOKED"));
        BookingHelper.insertOrUpdate(app, booking("RT1", "CANCELLED"));
        Booking read = BookingsTable.init(app).getBooking("RT1");
        assertEquals("R7", read.routeId);
        assertEquals(45.0, read.fare, 0.0);
        assertEquals("CANCELLED", read.status);
        assertEquals(before + 1, BookingsTable.init(app).getBookings(null).size());
    }

    @Test
    public void anUnknownBookingIsNotFound() {
        assertNull(BookingsTable.init(RuntimeEnvironment.getApplication()).getBooking("missing"));
    }
}
