package app.quarato.in.v2.models.payments;

public class PayPalExecuteParams {
    public boolean isSuccess;
    public boolean isCancelledByUser;
    public String paymentId;
    public String payerId;
    public String token;
    public String belnorenTransactionId;
    public String failureReason;
}
