package app.quarato.in.v2.models.booking;

public class EtaNotificationData {
    public String bookingId;
    public long pollFrequency;
    public long expiry;

    public EtaNotificationData(String bookingId, long pollFrequency, long expiry) {
        this.bookingId = bookingId;
        this.pollFrequency = pollFrequency;
        this.expiry = expiry;
    }
}
