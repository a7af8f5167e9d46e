package app.quarato.in.v2.models.payments;

import java.io.Serializable;

public class Wallet implements Serializable {
    public String type;
    public String name;
    public Double balance;
    public String message;
    public boolean active;
    public boolean selected;
    public boolean isEnabled = true;
    public boolean isRetry;
    public boolean isRefreshingBalance;
    private boolean unlinkEnabled;
    private boolean offersEnabled;
    private int fallbackIcon;
    private Boolean serverRetry;
    private Double redeemableBalance;
    private Double redeemablePercentage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getMessage() {
        return message;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUnlinkEnabled() {
        return unlinkEnabled;
    }

    public void setUnlinkEnabled(boolean unlinkEnabled) {
        this.unlinkEnabled = unlinkEnabled;
    }

    public boolean isOffersEnabled() {
        return offersEnabled;
    }

    public void setOffersEnabled(boolean offersEnabled) {
        this.offersEnabled = offersEnabled;
    }

    public int getFallbackIcon() {
        return fallbackIcon;
    }

    public void setFallbackIcon(int fallbackIcon) {
        this.fallbackIcon = fallbackIcon;
    }

    public Boolean getServerRetry() {
        return serverRetry;
    }

    public Double getRedeemableBalance() {
        return redeemableBalance;
    }

    public Double getRedeemablePercentage() {
        return redeemablePercentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Wallet)) return false;
        return type != null && type.equals(((Wallet) o).type);
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
