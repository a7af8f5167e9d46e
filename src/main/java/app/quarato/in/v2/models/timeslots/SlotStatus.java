package app.quarato.in.v2.models.timeslots;

public class SlotStatus {
    public String text;
    public String textColor;
}
