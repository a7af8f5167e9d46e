package app.quarato.in.v2.models.user;

import java.util.List;

public class ReferralEarningsDTO {
    public int totalEarning;
    public String referralImg;
    public String ridesLabel;
    public String ridesValue;
    public List<ReferralEarningsCardDTO> earningsCardsList;
    public List<ReferralEarningDetailsDTO> earningsList;
}
