package app.quarato.in.v2.models.payments;

public class RechargeHistory {
    private String transactionId;
    private String date;
    private String offerMessage;
    private String responseMessage;
    private String status;
    private Double chargedAmount;

    public String getTransactionId() {
        return transactionId;
    }

    public String getDate() {
        return date;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getStatus() {
        return status;
    }

    public Double getChargedAmount() {
        return chargedAmount;
    }
}
