package app.quarato.in.v2.models.payments;

import java.util.List;

public class PaymentMethodsResponsePPR {
    public String orderId;
    public PaymentMethods paymentMethods;

    public static class PaymentMethods {
        public WalletGroup activeWallets;
        public WalletGroup inactiveWallets;
        public OtherPaymentMethods otherPaymentMethods;
    }

    public static class WalletGroup {
        public List<PPRWalletInfo> wallets;
    }

    public static class OtherPaymentMethods {
        public List<PaymentOptionItemPPR> paymentOptions;
    }
}
