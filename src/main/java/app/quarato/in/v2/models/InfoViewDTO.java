package app.quarato.in.v2.models;

public class InfoViewDTO {
    public String text;
    public String subText;
    public String imageUrl;
    public String actionUrl;
}
