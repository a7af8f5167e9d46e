package app.quarato.in.v2.models.payments;

public class ResponseCreateRechargePPR {
    public String gatewayOrderId;
    public Integer chargedAmount;
}
