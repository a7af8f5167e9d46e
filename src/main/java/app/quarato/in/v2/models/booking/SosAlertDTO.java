package app.quarato.in.v2.models.booking;

public class SosAlertDTO {
    public String title;
    public String message;
    public String cta;
    public int timeInSeconds;
}
