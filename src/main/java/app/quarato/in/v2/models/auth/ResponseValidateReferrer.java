package app.quarato.in.v2.models.auth;

public class ResponseValidateReferrer {
    private String referrer;
    private String referrerLabel;
    private String referCondition;
    public boolean isReferralApplied;

    public String getReferrer() {
        return referrer;
    }

    public String getReferrerLabel() {
        return referrerLabel;
    }

    public String getReferCondition() {
        return referCondition;
    }
}
