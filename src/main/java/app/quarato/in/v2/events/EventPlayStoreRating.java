package app.quarato.in.v2.events;

public class EventPlayStoreRating {
    public final String triggerEvent;
    public final String currentScreen;

    public EventPlayStoreRating(String triggerEvent, String currentScreen) {
        this.triggerEvent = triggerEvent;
        this.currentScreen = currentScreen;
    }
}
