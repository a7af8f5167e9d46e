package app.quarato.in.v2.models.user.safety;

public class SafetyFeatureDTO {
    public String type;
    public String title;
    public String description;
    public boolean isEnabled;
}
