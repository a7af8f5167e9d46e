package app.quarato.in.v2.models.payments;

public class PaymentOption {
    private String id;
    private String name;
    private String code;
    private String offer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getOffer() {
        return offer;
    }
}
