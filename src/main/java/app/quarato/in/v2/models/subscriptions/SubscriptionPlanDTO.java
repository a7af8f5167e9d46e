package app.quarato.in.v2.models.subscriptions;

public class SubscriptionPlanDTO {
    public String ridesText;
    public String validityText;
    public String priceText;
    public String perRidePriceText;
    public String savingText;
    public String availabilityText;
    public boolean showDetails;
}
