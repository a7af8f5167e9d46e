package app.quarato.in.v2.models.subscriptions;

import java.util.ArrayList;

public class ResponsePreferredRoute {
    public String title;
    public String action;
    public PreferredRouteInfoDTO preferredRouteInfoDTO;
    public ArrayList<PreferredRoutePairDTO> routePairDTOList;

    public static class PreferredRouteInfoDTO {
        public String title;
        public String detail;
    }
}
