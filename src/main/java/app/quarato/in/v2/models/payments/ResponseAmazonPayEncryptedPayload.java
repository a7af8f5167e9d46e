package app.quarato.in.v2.models.payments;

public class ResponseAmazonPayEncryptedPayload {
    public String encryptedRequest;
}
