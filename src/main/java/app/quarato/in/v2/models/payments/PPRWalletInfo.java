package app.quarato.in.v2.models.payments;

public class PPRWalletInfo {
    public String name;
    public String provider;
    public double balance;
}
