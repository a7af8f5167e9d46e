package app.quarato.in.v2.events;

public class EventOtpReceived {
    public final String otp;

    public EventOtpReceived(String otp) {
        this.otp = otp;
    }
}
