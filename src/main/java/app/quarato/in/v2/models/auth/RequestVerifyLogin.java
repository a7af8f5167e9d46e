package app.quarato.in.v2.models.auth;

public class RequestVerifyLogin {
    public String phoneNumber;
    public String otp;
    public String loginType;
    public boolean newDevice;
    public boolean newUser;
    public boolean policyPerused;
    public String payload;
    public String signature;
    public String ssoVerificationHash;
}
