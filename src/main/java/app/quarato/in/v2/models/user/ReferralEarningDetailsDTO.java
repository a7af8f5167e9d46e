package app.quarato.in.v2.models.user;

import app.quarato.in.v2.models.KeyValueData;
import java.util.List;

public class ReferralEarningDetailsDTO {
    public String label;
    public String text;
    public String subText;
    public String value;
    public boolean isExpanded;
    public List<KeyValueData> detailsList;
    public ReferralEarningDetailsBuzzDTO buzzDTO;
}
