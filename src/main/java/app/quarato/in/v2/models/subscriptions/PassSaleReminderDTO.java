package app.quarato.in.v2.models.subscriptions;

public class PassSaleReminderDTO {
    public String type;
    public String text;
    public String action;
    public PassSaleTimeDetailsDTO saleInfo;
}
