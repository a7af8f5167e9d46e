package app.quarato.in.v2.events;

public class EventDisplayLoader {
    public final boolean isShowLoader;

    public EventDisplayLoader(boolean isShowLoader) {
        this.isShowLoader = isShowLoader;
    }
}
