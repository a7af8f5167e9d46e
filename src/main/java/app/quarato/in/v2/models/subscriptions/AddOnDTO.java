package app.quarato.in.v2.models.subscriptions;

public class AddOnDTO {
    public int id;
    public String type;
    public String title;
    public String desc;
    public String status;
    public String iconUrl;
    public boolean expanded;
}
