package app.quarato.in.v2.events;

public class ReloadTransactionHistory {
    public final int tab;

    public ReloadTransactionHistory(int tab) {
        this.tab = tab;
    }
}
