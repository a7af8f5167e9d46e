package app.quarato.in.v2.models.user.safety;

import java.util.List;

public class SafetyFeatureDetailsDTO {
    public String title;
    public String description;
    public String timeText;
    public String dropStop;
    public boolean featureEnabled;
    public int contactCount;
    public UserAddressDTO homeAddress;
    public SafetyTimePeriodDTO timePeriod;
    public List<SafetyTimePeriodDTO> timePeriodList;
    public List<SafetyContactInfoDTO> safetyContactList;
}
