package app.quarato.in.v2.models.user.safety;

public class RequestUpdateSafetyFeature {
    public String safetyFeatureType;
    public boolean enableFeature;
    public boolean disableFeature;
    public boolean deleteContact;
    public SafetyContactInfoDTO safetyContact;
    public UserAddressDTO homeAddress;
    public String timePeriod;
}
