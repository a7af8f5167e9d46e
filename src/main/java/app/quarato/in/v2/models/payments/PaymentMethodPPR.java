package app.quarato.in.v2.models.payments;

public class PaymentMethodPPR {
    public String name;
    public String provider;
    public String type;
    public String paymentMethodType;
    public Double balance;
    public boolean isActive;
    public boolean selected;

    public PaymentMethodPPR(String name, String provider, String type, String paymentMethodType, Double balance, boolean isActive) {
        this.name = name;
        this.provider = provider;
        this.type = type;
        this.paymentMethodType = paymentMethodType;
        this.balance = balance;
        this.isActive = isActive;
    }
}
