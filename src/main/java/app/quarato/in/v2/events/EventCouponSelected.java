package app.quarato.in.v2.events;

import app.quarato.in.v2.models.promotions.Coupon;

public class EventCouponSelected {
    public final Coupon coupon;
    public final int position;

    public EventCouponSelected(Coupon coupon, int position) {
        this.coupon = coupon;
        this.position = position;
    }
}
