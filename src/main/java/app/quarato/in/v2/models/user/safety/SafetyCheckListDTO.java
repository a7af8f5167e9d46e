package app.quarato.in.v2.models.user.safety;

import java.util.List;

public class SafetyCheckListDTO {
    public String title;
    public String description;
    public List<SafetyFeatureDTO> safetyFeatures;
}
