package app.quarato.in.v2.models.user.safety;

public class SafetyTimePeriodDTO {
    public String safetyTimePeriod;
    public String value;
}
