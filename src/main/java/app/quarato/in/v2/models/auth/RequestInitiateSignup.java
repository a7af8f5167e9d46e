package app.quarato.in.v2.models.auth;

public class RequestInitiateSignup {
    public String phoneNumber;
    public boolean newDevice;
    public boolean policyPerused;

    public RequestInitiateSignup(String phoneNumber, boolean newDevice, boolean policyPerused) {
        this.phoneNumber = phoneNumber;
        this.newDevice = newDevice;
        this.policyPerused = policyPerused;
    }
}
