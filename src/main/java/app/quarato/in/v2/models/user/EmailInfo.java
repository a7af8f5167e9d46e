package app.quarato.in.v2.models.user;

public class EmailInfo {
    public String emailId;
    public String text;
}
