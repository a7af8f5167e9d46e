package app.quarato.in.v2.events;

import app.quarato.in.v2.models.payments.Wallet;

public class EventWalletSelected {
    public final Wallet wallet;

    public EventWalletSelected(Wallet wallet) {
        this.wallet = wallet;
    }
}
