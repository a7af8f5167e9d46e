package app.quarato.in.v2.models.subscriptions;

import java.util.List;

import app.quarato.in.v2.models.PriceDetailsDTO;

public class SubscriptionDetailsData {
    public String userSubscriptionId;
    public boolean twoWay;
    public double price;
    public String priceAdditions;
    public String infoText;
    public PriceDetailsDTO priceDetailsDTO;
    public List<SubscriptionDetailsCardDTO> subscriptionDetailsCardDTOList;
    public int ridesLeft;
    public int daysLeft;
    public boolean renewable;
    public String renewSubCta;
    public boolean refundAllowed;
}
