package app.quarato.in.v2.models.user;

public class ReferralSignUpDTO {
    public String referralId;
    public String offerText;
    public String offerButtonText;
}
