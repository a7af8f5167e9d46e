package app.quarato.in.utility;

/** The next bookable departure of a route: minutes from now and its clock time. */
public class NextBelnorenTime {

    public final boolean isDataAvailable;
    public final long minutes;
    public final String dateTime;

    public NextBelnorenTime(boolean isDataAvailable, long minutes, String dateTime) {
        this.isDataAvailable = isDataAvailable;
        this.minutes = minutes;
        this.dateTime = dateTime;
    }
}
