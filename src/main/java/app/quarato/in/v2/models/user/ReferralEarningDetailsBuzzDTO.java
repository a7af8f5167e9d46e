package app.quarato.in.v2.models.user;

import java.util.List;

public class ReferralEarningDetailsBuzzDTO {
    public String userId;
    public String title;
    public String message;
    public String text;
    public List<BuzzAction> actionDTOList;

    public static class BuzzAction {
        public String text;
        public String actionId;
    }
}
