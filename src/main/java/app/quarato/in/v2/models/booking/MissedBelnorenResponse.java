package app.quarato.in.v2.models.booking;

import java.util.List;

public class MissedBelnorenResponse {
    private String title;
    private String subtitle;
    private List<MissedBelnorenReason> reasons;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<MissedBelnorenReason> getReasons() {
        return reasons;
    }
}
