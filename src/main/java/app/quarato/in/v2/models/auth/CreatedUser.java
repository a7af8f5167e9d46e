package app.quarato.in.v2.models.auth;

public class CreatedUser {
    public String sessionId;
    public String userId;
    public boolean isNewUser;
    public boolean confirmUserData;
}
