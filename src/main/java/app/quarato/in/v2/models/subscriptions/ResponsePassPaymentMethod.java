package app.quarato.in.v2.models.subscriptions;

import java.util.List;

import app.quarato.in.v2.models.PriceDetailsDTO;
import app.quarato.in.v2.models.payments.PaymentInfo;
import app.quarato.in.v2.models.payments.PaymentMethod;
import app.quarato.in.v2.models.payments.PaymentOffers;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.user.EmailInfo;

public class ResponsePassPaymentMethod {
    public PaymentInfo info;
    public PriceDetailsDTO priceDetailsDTO;
    public EmailInfo emailInfo;
    public AutobookingPassRenewInfo autoBookingRenewInfo;
    public PaymentOffers offers;
    public List<PaymentMethod> paymentMethodList;
    public List<Wallet> walletList;
    public PassDetailsDTO passDetails;
}
