package app.quarato.in.v2.models.auth;

public class ResponseConfirmRegistration {
    public String title;
    public String text;
}
