package app.quarato.in.v2.models.user.profile.businessProfile;

public class RequestAddBusinessProfile {
    public String emailId;

    public RequestAddBusinessProfile(String emailId) {
        this.emailId = emailId;
    }
}
