package app.quarato.in.v2.models.user.analytics;

public class AnalyticsProfile {
    public Boolean activeBooking;
    public Boolean activeRide;
    public Double averageRating;
    public Double belnorenCredits;
    public String firstBoardingDateTime;
    public String firstBookingDateTime;
    public Long freeRidesRemaining;
    public Boolean hasActivePass;
    public Double mrpu;
    public Double previousTripEtaDeviation;
    public String previousTripStatus;
}
