package app.quarato.in.v2.models.booking;

public class HomeFeedResponseData {
    public String type;
    public Object data;
}
