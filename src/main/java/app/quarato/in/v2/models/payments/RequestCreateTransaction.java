package app.quarato.in.v2.models.payments;

public class RequestCreateTransaction {
    public double amount;
    public String paymentPartner;

    public RequestCreateTransaction(double amount, String paymentPartner) {
        this.amount = amount;
        this.paymentPartner = paymentPartner;
    }
}
