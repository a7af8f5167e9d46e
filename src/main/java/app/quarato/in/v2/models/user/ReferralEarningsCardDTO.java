package app.quarato.in.v2.models.user;

public class ReferralEarningsCardDTO {
    public String text;
    public String subText;
    public String value;
    public String imageUrl;
    public String textColor;
    public String subTextColor;
    public String valueColor;
    public String bgColorStart;
    public String bgColorEnd;
}
