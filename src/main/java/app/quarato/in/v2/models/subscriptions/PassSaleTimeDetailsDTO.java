package app.quarato.in.v2.models.subscriptions;

public class PassSaleTimeDetailsDTO {
    public Long timestamp;
    public String text;
    public String date;
    public String time;
}
