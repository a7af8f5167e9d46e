package app.quarato.in.v2.models.booking;

import java.util.List;

public class DeboardingInfoDTO {
    public String title;
    public String actionText;
    public List<String> infoPointsList;
}
