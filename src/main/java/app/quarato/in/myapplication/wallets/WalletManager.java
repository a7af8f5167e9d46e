/*
 * Holds static per-type wallet settings: which wallets can be unlinked or show offers, their icon
 * resources and their display names. setDefaults applies the unlink, offers and icon settings to
 * Wallet objects, and the lookup methods map type strings to icons and names. getFallbackWallet
 * builds a bare active wallet that setDefaults can complete.
 */
package app.quarato.in.myapplication.wallets;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.payments.Wallet;

import java.util.List;

public class WalletManager {

    /**
     * A null wallet is ignored, and a wallet of any type not listed here keeps its current flags
     * and icon. For example, "MOBIKWIK" gets unlink on, offers off and the Mobikwik icon. Only
     * BELNOREN_WALLET gets unlink off and offers on.
     */
    public static void setDefaults(Wallet w) {
        if (w != null) {
            if ("BELNOREN_WALLET".equals(w.getType())) {
                w.setUnlinkEnabled(false);
                w.setOffersEnabled(true);
                w.setFallbackIcon(getWalletIconResource("BELNOREN_WALLET"));
            } else if ("PAY_TM".equals(w.getType())) {
                w.setUnlinkEnabled(true);
                w.setOffersEnabled(false);
                w.setFallbackIcon(getWalletIconResource("PAY_TM"));
            } else if ("MOBIKWIK".equals(w.getType())) {
                w.setUnlinkEnabled(true);
                w.setOffersEnabled(false);
                w.setFallbackIcon(getWalletIconResource("MOBIKWIK"));
            } else if ("FREE_CHARGE".equals(w.getType())) {
                w.setUnlinkEnabled(true);
                w.setOffersEnabled(false);
                w.setFallbackIcon(getWalletIconResource("FREE_CHARGE"));
            }
        }
    }

    /**
     * Applies the single-wallet defaults to each element; the list itself must not be null, or the
     * loop throws.
     */
    public static void setDefaults(List<Wallet> wallets) {
        for (Wallet w : wallets) {
            setDefaults(w);
        }
    }

    /**
     * Returns an active BELNOREN_WALLET without flags or icon set; call setDefaults to add them.
     */
    public static Wallet getFallbackWallet() {
        Wallet w = new Wallet();
        w.setType("BELNOREN_WALLET");
        w.setActive(true);
        return w;
    }

    /**
     * "PAY_TM" and "PAYTM" map to the same icon, and unknown types get the BELNOREN_WALLET icon. A
     * null type throws, because switch on a String dereferences it.
     */
    public static int getWalletIconResource(String walletType) {
        int id = 0;
        switch (walletType) {
            case "PAY_TM":
                id = R.drawable.ic_wallet_paytm;
                break;
            case "PAYTM":
                id = R.drawable.ic_wallet_paytm;
                break;
            case "AMAZON_PAY":
                id = R.drawable.ic_wallet_amazon_pay;
                break;
            case "FREE_CHARGE":
                id = R.drawable.ic_wallet_freecharge;
                break;
            case "MOBIKWIK":
                id = R.drawable.ic_wallet_mobikwik;
                break;
            case "BELNOREN_WALLET":
                id = R.drawable.ic_wallets_belnoren_credits;
                break;
            default:
                id = R.drawable.ic_wallets_belnoren_credits;
                break;
        }
        return id;
    }

    /**
     * Known types map to display names, so both "PAY_TM" and "PAYTM" give "Paytm" and
     * "BELNOREN_WALLET" gives "Transitly". A null type throws, because the switch reads the
     * string.
     */
    public static String getWalletName(String walletType) {
        // Unknown types are returned unchanged
        String walletName = walletType;
        switch (walletType) {
            case "PAY_TM":
                walletName = "Paytm";
                break;
            case "PAYTM":
                walletName = "Paytm";
                break;
            case "FREE_CHARGE":
                walletName = "FreeCharge";
                break;
            case "MOBIKWIK":
                walletName = "Mobikwik";
                break;
            case "BELNOREN_WALLET":
                walletName = "Transitly";
                break;
        }
        return walletName;
    }
}
