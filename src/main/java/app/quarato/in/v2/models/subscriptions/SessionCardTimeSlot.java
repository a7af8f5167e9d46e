package app.quarato.in.v2.models.subscriptions;

public class SessionCardTimeSlot {
    public String slotId;
    public String slot;
    public Long fromStartTime;
    public Long toStartTime;
    public boolean full;
    public boolean selected;

    public String getSlot() {
        return slot;
    }
}
