package app.quarato.in.v2.models.promotions;

public class RequestAddCoupon {
    public String couponCode;

    public RequestAddCoupon(String couponCode) {
        this.couponCode = couponCode;
    }
}
