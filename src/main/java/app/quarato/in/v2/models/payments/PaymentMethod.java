package app.quarato.in.v2.models.payments;

public class PaymentMethod {
    public String name;
    public String type;
    public String offer;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
