package app.quarato.in.v2.models.payments;

public class BelnorenTxnCheckoutParamsDto {
    public String approvalUrl;
}
