package app.quarato.in.v2.models.subscriptions;

public class SubscriptionSuggestionDTO {
    public String fromName;
    public String toName;
    public Double fromLat;
    public Double fromLng;
    public Double toLat;
    public Double toLng;
}
