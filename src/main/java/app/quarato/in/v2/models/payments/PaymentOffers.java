package app.quarato.in.v2.models.payments;

import java.util.List;

public class PaymentOffers {
    public String title;
    public List<PaymentOffer> offers;
}
