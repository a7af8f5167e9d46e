package app.quarato.in.v2.models.promotions;

public class Coupon {
    public String activeId;
    public String code;
    public String type;
    public String description;
    public String appliedMessage;
    public String notApplicableMessage;
    public String expiryDate;
    public String url;
    public String couponAccounting;
    public Double discountedFare;
    public boolean isApplicable;
    public Integer usageLimit;
    public int currentUsage;

    public String getActiveId() {
        return activeId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getAppliedMessage() {
        return appliedMessage;
    }

    public String getNotApplicableMessage() {
        return notApplicableMessage;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Double getDiscountedFare() {
        return discountedFare;
    }

    public boolean isApplicable() {
        return isApplicable;
    }

    public Integer getUsageLimit() {
        return usageLimit;
    }
}
