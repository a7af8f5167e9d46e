package app.quarato.in.v2.models.payments;

import java.util.Map;

public class RequestEncryptedAmazonPayPayload {
    public Map<String, String> params;
    public String operationName;
}
