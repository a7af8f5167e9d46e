package app.quarato.in.v2.models.booking;

public class ImageLandmarks {
    public String type;
    public String url;
    public String view;
}
