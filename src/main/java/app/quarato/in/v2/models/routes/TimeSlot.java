package app.quarato.in.v2.models.routes;

import java.util.ArrayList;

import app.quarato.in.v2.models.booking.BookingCtaDTO;
import app.quarato.in.v2.models.promotions.Coupon;

public class TimeSlot {
    public Trip trip;
    public String slotType;
    public String slotCategory;
    public String slotText;
    public ArrayList<SlotTag> slotTags;
    public boolean operational;
    public boolean isSelected;
    public boolean isCurrentRide;
    public boolean useInactiveCta;
    public BookingCtaDTO activeCta;
    public Coupon coupon;

    public Trip getTrip() {
        return trip;
    }

    public boolean isOperational() {
        return operational;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
