package app.quarato.in.v2.models.subscriptions;

import java.util.ArrayList;

import app.quarato.in.v3.feature.passes.model.resp.SubscriptionBenefits;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

public class BuySubscriptionData {
    public String message;
    public String cta;
    public SubscriptionPass pass;
    public ArrayList<SubscriptionBenefits> benefits;
}
