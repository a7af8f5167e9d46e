package app.quarato.in.v2.models.subscriptions;

import java.util.List;

import app.quarato.in.v2.models.InfoViewDTO;

public class SubscriptionExploreData {
    public String fromId;
    public String toId;
    public String fromName;
    public String toName;
    public String infoText;
    public boolean isFirstTransaction;
    public PlansData plansData;
    public PlansData recommendationsData;
    public InfoViewDTO singleTripOfferData;
    public InfoViewDTO returnTripOfferData;
    public PassSaleReminderDTO singleTripReminder;
    public PassSaleReminderDTO returnTripReminder;
    public List<SubscriptionSuggestionDTO> subscriptionSuggestionDTOList;

    public static class PlansData {
        public String title;
        public String subTitle;
        public List<PassPlanDTO> plans;
    }
}
