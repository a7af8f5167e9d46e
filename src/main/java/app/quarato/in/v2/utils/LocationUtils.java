package app.quarato.in.v2.utils;

public class LocationUtils {

    /** A real fix: within lat/lng range and not 0,0. */
    public static boolean isValidLocation(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }
}
