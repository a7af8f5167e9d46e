package app.quarato.in.v2.events;

public class EventPassBuy {
    public final boolean passBuy;
    public final String landingSource;

    public EventPassBuy(boolean passBuy, String landingSource) {
        this.passBuy = passBuy;
        this.landingSource = landingSource;
    }
}
