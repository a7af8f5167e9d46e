package app.quarato.in.v2.events;

import app.quarato.in.v2.models.user.Address;

public class EventCurrentLocationFetched {
    public final Address currentLocation;
    public final String provider;
    public final float accuracy;
    public final long timestamp;

    public EventCurrentLocationFetched(Address currentLocation, String provider, float accuracy, long timestamp) {
        this.currentLocation = currentLocation;
        this.provider = provider;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }
}
