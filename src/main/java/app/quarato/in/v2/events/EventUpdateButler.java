package app.quarato.in.v2.events;

public class EventUpdateButler {
    public final int translatePixels;
    public final int direction;

    public EventUpdateButler(int translatePixels, int direction) {
        this.translatePixels = translatePixels;
        this.direction = direction;
    }
}
