package app.quarato.in.v2.models.payments;

import java.util.List;

public class ResponsePaymentOptions {
    private boolean success;
    private String message;
    private List<PaymentOption> paymentOptions;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }
}
