package app.quarato.in.v2.models.booking;

public class GpsPrompt {
    public String title;
    public String message;
    public GpsPromptCTA ctaAccept;
    public GpsPromptCTA ctaReject;
}
