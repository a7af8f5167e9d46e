package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class PreferredRoutePairDTO {
    public String fromId;
    public String toId;
    public String footer;
    public List<PreferredRouteRideDTO> routes;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
