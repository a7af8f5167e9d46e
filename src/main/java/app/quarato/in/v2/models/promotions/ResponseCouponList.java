package app.quarato.in.v2.models.promotions;

import java.util.ArrayList;

public class ResponseCouponList {
    private boolean success;
    private String message;
    private String errorCode;
    private ArrayList<Coupon> couponsList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ArrayList<Coupon> getCouponsList() {
        return couponsList;
    }
}
