package app.quarato.in.v2.models.timeslots;

import java.util.List;

public class ResponseTimeSlots {
    public List<Slots> routesList;
    public String cta;
    public String bannerUrl;
    public String inactiveCta;
    public String subCta;
    public RouteInfoDTO routeInfoDTO;
}
