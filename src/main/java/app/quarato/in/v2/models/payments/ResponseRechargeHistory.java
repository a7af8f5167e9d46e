package app.quarato.in.v2.models.payments;

import java.util.List;

public class ResponseRechargeHistory {
    private boolean success;
    private String message;
    private List<RechargeHistory> rechargeHistory;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<RechargeHistory> getRechargeHistory() {
        return rechargeHistory;
    }
}
