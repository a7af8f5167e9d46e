package app.quarato.in.v2.models.subscriptions;

public class AddBenefitData {
    public String title;
    public String subTitle;
}
