package app.quarato.in.v2.models;

import java.util.ArrayList;

public class SubscriptionPassesRulesDTO {
    public String title;
    public String text;
    public String topIconUrl;
    public String bannerUrl;
    public ArrayList<String> infoPoints;
    public String cta;
}
