package app.quarato.in.v2.models.bing_locations;

import java.util.List;

public class BingPoint {
    private List<Double> coordinates;

    boolean hasCoordinates() {
        return coordinates != null && coordinates.size() >= 2;
    }

    public double getLat() {
        return coordinates.get(0);
    }

    public double getLong() {
        return coordinates.get(1);
    }
}
