package app.quarato.in.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time texts shown on screens and sent with analytics. Times are epoch milliseconds
 * unless a method says otherwise.
 */
public class DateTimeUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** Clock time, e.g. "8:05 AM". */
    public static String getReadableTimeStringfromMillis(long millis) {
        return format("h:mm a", millis);
    }

    /** Date and clock time, e.g. "14 Dec, 8:05 AM". */
    public static String getReadableDateTimeStringfromMilliS(long millis) {
        return format("dd MMM, h:mm a", millis);
    }

    /** Date from epoch seconds, e.g. "14 Dec 2026". */
    public static String getReadableDateString(long seconds) {
        return format("dd MMM yyyy", TimeUnit.SECONDS.toMillis(seconds));
    }

    public static String getTimeOfDay(long millis) {
        return getReadableTimeStringfromMillis(millis);
    }

    /** e.g. "8:00 AM - 8:30 AM". */
    public static String getTimeWindowText(long fromTime, long toTime) {
        return getReadableTimeStringfromMillis(fromTime) + " - " + getReadableTimeStringfromMillis(toTime);
    }

    /**
     * Text for an arrival time: whole minutes left (rounded up, at least 1) while under an hour,
     * e.g. "1 min" or "12 mins"; otherwise the clock time, e.g. "9:30 AM". Value and unit are
     * separated by one space.
     */
    public static String getEtaForActiveSlots(long etaMillis) {
        long diff = etaMillis - System.currentTimeMillis();
        long minutes = Math.max(1, (diff + TimeUnit.MINUTES.toMillis(1) - 1) / TimeUnit.MINUTES.toMillis(1));
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min" : " mins");
        }
        return getReadableTimeStringfromMillis(etaMillis);
    }

    /** "Today", "Tomorrow", or e.g. "Wed, 16 Dec". */
    public static String getDayForTimestamp(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return "Today";
        }
        today.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(day, today)) {
            return "Tomorrow";
        }
        return format("EEE, dd MMM", millis);
    }

    static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static long getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Birth date as "dd/MM/yyyy", or null when there is none. */
    public static String getDateOfBirth(Long epochMillis) {
        if (epochMillis == null) {
            return null;
        }
        return format("dd/MM/yyyy", epochMillis);
    }

    /** Clock time in the device's time zone, e.g. "08:30". */
    public static String getTimeWithDefaultTimeZone(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(new Date(millis));
    }
}
