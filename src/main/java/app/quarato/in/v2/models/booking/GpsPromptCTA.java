package app.quarato.in.v2.models.booking;

public class GpsPromptCTA {
    public String title;
    public String type;
}
