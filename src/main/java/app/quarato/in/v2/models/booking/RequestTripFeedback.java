package app.quarato.in.v2.models.booking;

import java.util.List;

public class RequestTripFeedback {
    public List<TripFeedback> feedbacks;

    public RequestTripFeedback(List<TripFeedback> feedbacks) {
        this.feedbacks = feedbacks;
    }
}
