package app.quarato.in.v2.models.subscriptions;

public class TncData {
    public String termsNConditions;
}
