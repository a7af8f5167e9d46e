package app.quarato.in.v2.models.booking;

public class PassRidesInfoDTO {
    public String type;
    public String text;
    public int count;
}
