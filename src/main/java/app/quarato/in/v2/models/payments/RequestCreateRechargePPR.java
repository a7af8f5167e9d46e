package app.quarato.in.v2.models.payments;

public class RequestCreateRechargePPR {
    public String orderId;
    public String paymentGateway;
    public Double amount;
}
