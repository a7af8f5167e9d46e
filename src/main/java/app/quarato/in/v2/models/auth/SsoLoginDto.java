package app.quarato.in.v2.models.auth;

public class SsoLoginDto {
    public String phoneNumber;
    public String name;
    public String gender;
    public String verificationHash;
    public boolean isDataValid;
    public boolean isDataVerified;
}
