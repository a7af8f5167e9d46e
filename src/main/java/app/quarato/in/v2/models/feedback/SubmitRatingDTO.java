package app.quarato.in.v2.models.feedback;

public class SubmitRatingDTO {
    public String title;
    public String message;
    public String action;
}
