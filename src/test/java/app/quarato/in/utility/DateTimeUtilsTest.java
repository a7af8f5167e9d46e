package app.quarato.in.utility;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;

public class DateTimeUtilsTest {

    private static long at(int dayOffset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void etaIsMinutesLeftWithinTheHourAndTheClockTimeAfter() {
        long now = System.currentTimeMillis();
        assertEquals("12 mins", DateTimeUtils.getEtaForActiveSlots(now + 12 * 60_000));
        assertEquals("1 min", DateTimeUtils.getEtaForActiveSlots(now + 20_000));
        assertEquals("9:30 AM", DateTimeUtils.getEtaForActiveSlots(at(1, 9, 30)));
    }

    @Test
    public void timeWindowAndDayTexts() {
        assertEquals("8:05 PM", DateTimeUtils.getReadableTimeStringfromMillis(at(0, 20, 5)));
        assertEquals("8:00 AM - 8:30 AM", DateTimeUtils.getTimeWindowText(at(0, 8, 0), at(0, 8, 30)));
        assertEquals("Today", DateTimeUtils.getDayForTimestamp(at(0, 12, 0)));
        assertEquals("Tomorrow", DateTimeUtils.getDayForTimestamp(at(1, 12, 0)));
    }
}
