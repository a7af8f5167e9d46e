package app.quarato.in.v2.models.user.profile.businessProfile;

public class ResponseAddBusinessProfile {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
