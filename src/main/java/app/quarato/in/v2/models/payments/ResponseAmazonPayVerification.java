package app.quarato.in.v2.models.payments;

public class ResponseAmazonPayVerification {
    public boolean isResponseVerified;
}
