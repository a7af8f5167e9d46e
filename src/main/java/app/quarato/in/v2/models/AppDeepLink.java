package app.quarato.in.v2.models;

public class AppDeepLink {
    public int mId;
    public String landingSource;
    public boolean edit;
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
    public String url;
    public String surveyUrl;
    public String externalUrl;
    public String externalSurveyUrl;
    public boolean useCustomTabs;
    public boolean showShareIntent;
    public boolean pendingAction;
    public boolean showOfferInfo;
    public String offerId;
    public int passInfo;
    public int sec;
    public String search;
    public int rank;
    public boolean refer;
    public boolean referEarnings;
    public String promoCode;
    public boolean rate;
    public String bookingId;
    public boolean cancel;
    public boolean reschedule;
    public boolean boardingPass;
    public int wallet;
    public boolean connectWallet;
    public double rechargeAmount;
    public String cancelledBookingId;
    public String subscriptionId;
    public String rideCount;
    public boolean showOneWayPasses;
    public boolean showCheckoutPage;
    public int termsAndConditions;
    public String mySubscriptionId;
    public String renewSubscriptionId;
    public String page;

    public AppDeepLink(int mId) {
        this.mId = mId;
    }

    public boolean isBookingDetailsAvailable() {
        return fromLat != 0 && fromLng != 0 && toLat != 0 && toLng != 0;
    }
}
