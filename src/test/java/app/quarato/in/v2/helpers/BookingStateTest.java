package app.quarato.in.v2.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void restart() throws Exception {
        Field f = BookingState.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void chooseTrip() {
        BookingState.getInstance(app).setFromName("Home").setFromLat(28.6).setFromLong(77.2)
                .setCurrLocName("Here").setCurrLocLat(28.5).setCurrLocLong(77.1);
        BookingState.update(app);
    }

    @Test
    public void theTripIsKeptAcrossARestartUntilAFullReset() throws Exception {
        chooseTrip();
        restart();
        assertEquals("Home", BookingState.getInstance(app).getFromName());
        assertEquals(28.5, BookingState.getInstance(app).getCurrLocLat(), 0);
        BookingState.getInstance(app).reset(app, false);
        restart();
        assertNull(BookingState.getInstance(app).getFromName());
        assertTrue(BookingState.getInstance(app).isCurrentLocNull());
    }

    @Test
    public void aResetKeepingTheCurrentLocationDropsOnlyTheTrip() {
        chooseTrip();
        BookingState.getInstance(app).reset(app, true);
        assertNull(BookingState.getInstance(app).getFromLat());
        assertEquals("Here", BookingState.getInstance(app).getCurrLocName());
        assertEquals(77.1, BookingState.getInstance(app).getCurrLocLong(), 0);
    }
}
