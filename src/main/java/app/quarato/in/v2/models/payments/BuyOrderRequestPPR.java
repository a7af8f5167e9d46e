package app.quarato.in.v2.models.payments;

public class BuyOrderRequestPPR {
    public String tripId;
    public String paymentGateway;
    public String wallet;
    public String gatewayOrderId;
    public String gatewayPaymentId;
    public String gatewaySignature;
}
