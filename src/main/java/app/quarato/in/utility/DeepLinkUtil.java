package app.quarato.in.utility;

import java.net.URLDecoder;
import java.util.Locale;

import app.quarato.in.v2.models.AppDeepLink;

/**
 * Parses app deep links of the form {@code <scheme>://mId:<n>?key=value*key=value} into an
 * AppDeepLink for DecisionMaker. The scheme is ignored; pairs are separated by '*', a value runs
 * to the next '*' and is URL-decoded. A link without a readable mId opens home (mId 2).
 */
public class DeepLinkUtil {

    private static final String MID = "mId:";

    public static AppDeepLink prepareAppDeepLink(String link) {
        AppDeepLink deepLink = new AppDeepLink(2);
        if (link == null) {
            return deepLink;
        }
        int start = link.indexOf(MID);
        if (start < 0) {
            return deepLink;
        }
        String rest = link.substring(start + MID.length());
        int query = rest.indexOf('?');
        String id = query < 0 ? rest : rest.substring(0, query);
        try {
            deepLink.mId = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return deepLink;
        }
        if (query < 0) {
            return deepLink;
        }
        for (String pair : rest.substring(query + 1).split("\\*")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                apply(deepLink, pair.substring(0, eq), decode(pair.substring(eq + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        return deepLink;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static boolean bool(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static void apply(AppDeepLink d, String key, String value) {
        switch (key) {
            case "src": d.landingSource = value; break;
            case "edit": d.edit = bool(value); break;
            case "fLat": d.fromLat = Double.parseDouble(value); break;
            case "fLng": d.fromLng = Double.parseDouble(value); break;
            case "tLat": d.toLat = Double.parseDouble(value); break;
            case "tLng": d.toLng = Double.parseDouble(value); break;
            case "url": d.url = value; break;
            case "surveyUrl": d.surveyUrl = value; break;
            case "externalUrl": d.externalUrl = value; break;
            case "externalSurveyUrl": d.externalSurveyUrl = value; break;
            case "customTabs": d.useCustomTabs = bool(value); break;
            case "share": d.showShareIntent = bool(value); break;
            case "pending": d.pendingAction = bool(value); break;
            case "offerInfo": d.showOfferInfo = bool(value); break;
            case "offerId": d.offerId = value; break;
            case "passInfo": d.passInfo = Integer.parseInt(value); break;
            case "sec": d.sec = Integer.parseInt(value); break;
            case "search": d.search = value; break;
            case "rank": d.rank = Integer.parseInt(value); break;
            case "refer": d.refer = bool(value); break;
            case "earnings": d.referEarnings = bool(value); break;
            case "promo": d.promoCode = value; break;
            case "rate": d.rate = bool(value); break;
            case "id": d.bookingId = value; break;
            case "cancel": d.cancel = bool(value); break;
            case "reschedule": d.reschedule = bool(value); break;
            case "pass": d.boardingPass = bool(value); break;
            case "wallet": d.wallet = Integer.parseInt(value); break;
            case "connect": d.connectWallet = bool(value); break;
            case "amount": d.rechargeAmount = Double.parseDouble(value); break;
            case "cbId": d.cancelledBookingId = value; break;
            case "sId": d.subscriptionId = value; break;
            case "rides": d.rideCount = value; break;
            case "oneWay": d.showOneWayPasses = bool(value); break;
            case "checkout": d.showCheckoutPage = bool(value); break;
            case "tnc": d.termsAndConditions = Integer.parseInt(value); break;
            case "msId": d.mySubscriptionId = value; break;
            case "rsId": d.renewSubscriptionId = value; break;
            case "page": d.page = value; break;
            default: break;
        }
    }

    /** The wallet number WalletListActivity reads from a deep link: 1-4, or "0" when unknown. */
    public static String getWalletDeeplinkCode(String walletType) {
        switch (walletType == null ? "" : walletType.toUpperCase(Locale.ENGLISH)) {
            case "BELNOREN_WALLET": return "1";
            case "PAY_TM":
            case "PAYTM": return "2";
            case "MOBIKWIK": return "3";
            case "FREE_CHARGE":
            case "FREECHARGE": return "4";
            default: return "0";
        }
    }
}
