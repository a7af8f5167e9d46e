package app.quarato.in.v2.models.autobooking;

public class IntroductionData {
    public String autoBookingTime;
    public Double price;
    public Double finalPrice;
    public String source;
    public Integer validityDays;

    public IntroductionData(String autoBookingTime, Double price, Double finalPrice, String source, Integer validityDays) {
        this.autoBookingTime = autoBookingTime;
        this.price = price;
        this.finalPrice = finalPrice;
        this.source = source;
        this.validityDays = validityDays;
    }
}
