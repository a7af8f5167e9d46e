package app.quarato.in.v2.models.booking;

import java.util.List;

public class ReasonsResponse {
    private String title;
    private String subtitle;
    private List<CancelReason> reasons;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<CancelReason> getReasons() {
        return reasons;
    }
}
