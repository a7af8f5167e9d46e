package app.quarato.in.v2.models.payments;

public class PaymentInfo {
    public String text;
}
