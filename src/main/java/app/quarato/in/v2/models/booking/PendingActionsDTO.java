package app.quarato.in.v2.models.booking;

import java.util.List;

public class PendingActionsDTO {
    public String title;
    public String message;
    public String actionText;
    public List<String> pendingActions;
    public String bookingId;
    public long bookingTime;
    public String fromName;
    public String toName;
    public String pendingPaymentBookingId;
}
