package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class SubscriptionExtraInfoData {
    public String title;
    public List<String> infoList;
}
