package app.quarato.in.v2.events;

public class EventRefreshSlots {
}
