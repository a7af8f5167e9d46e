package app.quarato.in.v2.events;

import app.quarato.in.v2.models.user.Address;

public class EventSubscriptionDeeplink {
    public final Address sourceAddress;
    public final Address destAddress;

    public EventSubscriptionDeeplink(Address sourceAddress, Address destAddress) {
        this.sourceAddress = sourceAddress;
        this.destAddress = destAddress;
    }
}
