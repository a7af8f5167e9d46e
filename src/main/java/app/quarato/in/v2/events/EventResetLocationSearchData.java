package app.quarato.in.v2.events;

public class EventResetLocationSearchData {
    public final boolean resetFrom;
    public final boolean resetTo;

    public EventResetLocationSearchData(boolean resetFrom, boolean resetTo) {
        this.resetFrom = resetFrom;
        this.resetTo = resetTo;
    }
}
