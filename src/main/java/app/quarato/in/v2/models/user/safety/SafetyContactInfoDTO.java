package app.quarato.in.v2.models.user.safety;

public class SafetyContactInfoDTO {
    public String name;
    public String phone;

    public SafetyContactInfoDTO(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
