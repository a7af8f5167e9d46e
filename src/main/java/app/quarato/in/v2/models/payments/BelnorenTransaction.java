package app.quarato.in.v2.models.payments;

public class BelnorenTransaction {
    public String transactionId;
    public String orderId;
    public double chargedAmount;
    public double creditAmount;
    public BelnorenTxnCheckoutParamsDto checkoutParams;

    public String getTransactionId() {
        return transactionId;
    }

    public double getChargedAmount() {
        return chargedAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }
}
