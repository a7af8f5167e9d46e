package app.quarato.in.v2.models.payments;

public class RequestCreateTransactionNew {
    public String paymentPartner;
    public Double amount;
    public String couponId;

    public RequestCreateTransactionNew(String paymentPartner, Double amount, String couponId) {
        this.paymentPartner = paymentPartner;
        this.amount = amount;
        this.couponId = couponId;
    }
}
