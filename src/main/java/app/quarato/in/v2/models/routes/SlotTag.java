package app.quarato.in.v2.models.routes;

public class SlotTag {
    public String displayText;
    public String type;
}
