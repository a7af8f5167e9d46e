package app.quarato.in.v2.models.user;

public class ResponseUserProperty {
    public String referId;
}
