package app.quarato.in.v2.models.booking;

import java.util.List;

public class TripFeedback {
    public String bookingId;
    public String comment;
    public String rating;
    public List<String> feedbackIds;

    public TripFeedback(String bookingId, String comment, String rating, List<String> feedbackIds) {
        this.bookingId = bookingId;
        this.comment = comment;
        this.rating = rating;
        this.feedbackIds = feedbackIds;
    }
}
