package app.quarato.in.v2.events;

public class EventWallet {
    public final boolean walletLinked;
    public final boolean rechargeSuccessful;
    public final boolean walletUnlinked;

    public EventWallet(boolean walletLinked, boolean rechargeSuccessful) {
        this(walletLinked, rechargeSuccessful, false);
    }

    public EventWallet(boolean walletLinked, boolean rechargeSuccessful, boolean walletUnlinked) {
        this.walletLinked = walletLinked;
        this.rechargeSuccessful = rechargeSuccessful;
        this.walletUnlinked = walletUnlinked;
    }
}
