package app.quarato.in.v2.events;

public class EventShowFeatureAssistance {
    public final boolean show;

    public EventShowFeatureAssistance(boolean show) {
        this.show = show;
    }
}
