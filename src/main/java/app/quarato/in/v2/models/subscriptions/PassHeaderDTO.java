package app.quarato.in.v2.models.subscriptions;

public class PassHeaderDTO {
    public String title;
    public String subTitle;
}
