package app.quarato.in.v2.models.subscriptions;

public class AutobookingPassRenewInfo {
    public String abPassId;
    public boolean renewAbPass;
    public double price;
    public double finalPrice;
    public int validityInDays;
}
