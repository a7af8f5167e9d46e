// Stand-in for this app's own backend (its maker's server cannot be had here), plus the Bing Maps and Google Directions calls: answers the app's endpoints on 127.0.0.1 with JSON built from the request and an in-memory store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start with {@link #start()} (port chosen free) and point the app at {@link #url()}; or run
 * {@code java backend.StandInBackend [port]}, which prints the URL. Login issues an OTP that
 * {@link #otpFor(String)} reads back (the SMS a real server would send).
 */
public final class StandInBackend {
    interface Handler {
        Object handle(Req r);
    }

    static final class Req {
        String method, path;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        User user;

        String q(String k) { return q.getOrDefault(k, ""); }
        String b(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
        double d(String k, double dflt) { try { return Double.parseDouble(q.containsKey(k) ? q.get(k) : b(k)); } catch (Exception e) { return dflt; } }
    }

    static final class User {
        String userId, sessionId, phone, name = "", email = "", gender = "";
        boolean registered;
        double credits;
        final List<Map<String, Object>> bookings = new ArrayList<>();
        final List<Map<String, Object>> passes = new ArrayList<>();
        final List<Object> coupons = new ArrayList<>();
        Map<String, Object> autoBooking;
        final Map<String, List<Object>> contacts = new HashMap<>();
    }

    /** Stops of the one line served: id, name, lat, lng. */
    static final Object[][] STOPS = {
            {"S1", "Kashmere Gate", 28.6675, 77.2282}, {"S2", "ITO", 28.6289, 77.2410},
            {"S3", "AIIMS", 28.5672, 77.2100}, {"S4", "Hauz Khas", 28.5494, 77.2001},
            {"S5", "Cyber City", 28.4950, 77.0890}};
    static final String[] SESSION_PATHS = {"/v1/booking", "/v3/booking", "/v1/wallets", "/v1/payments", "/v1/ppr", "/v1/user",
            "/v1/referral", "/v1/safety", "/v1/autobooking", "/v1/coupons", "/v1/subscriptions", "/v3/passes", "/v4/subPlan",
            "/v5/subPlan", "/v1/sos", "/v1/feedback", "/v1/amazonpay", "/v1/route/favorite", "/v1/route/preferred", "/v1/route/notify_me"};

    /** Writes the stand-in only acknowledges: route, reply message. */
    static final String[][] ACKS = {
            {"POST /v1/route/favorite", "Added to favourites"}, {"DELETE /v1/route/favorite", "Removed from favourites"},
            {"POST /v1/route/notify_me", "We will notify you"}, {"POST /v1/route/preferred", "Route saved"},
            {"POST /v1/booking/issues", "Issue reported"}, {"POST /v1/feedback/status", "Noted"},
            {"POST /v1/referral/buzz", "Reminder sent"}, {"POST /v1/safety/share_ride", "Ride shared"},
            {"POST /v1/subscriptions/edit", "Pass updated"}, {"POST /v1/user/feature_state", "Noted"},
            {"POST /v1/user/business_profile/resend", "Verification mail sent"}, {"POST /v1/user/business_profile/unlink", "Unlinked"},
            {"POST /v1/wallets/unlink", "Wallet unlinked"}};

    /** Payment steps that need a payment provider: answered as not paid. */
    static final String[] UNPAID = {"POST /v1/booking/payment", "POST /v1/payments/transaction", "GET /v1/payments/transaction/status",
            "POST /v1/payments/initiate", "POST /v1/ppr/order", "POST /v1/ppr/order/{orderId}/complete", "POST /v1/amazonpay/encrypt",
            "POST /v1/amazonpay/verify", "POST /v1/amazonpay/charge_status", "GET /v1/wallets/recharge/mobikwik",
            "GET /v1/wallets/recharge/freecharge", "POST /v1/wallets/connect", "POST /v1/wallets/connect/verify"};

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> bySession = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();
    /** Each request served, as "METHOD path body-json". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        routes();
        server.start();
    }

    public static StandInBackend start() throws IOException {
        return new StandInBackend(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String otpFor(String phone) {
        return otps.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInBackend b = new StandInBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + b.url() + " (set -Dquarato.backend.url=" + b.url() + ")");
    }

    private void routes() {
        on("POST /v1/auth/login", r -> {
            if (r.b("phoneNumber").length() < 10) return fail("UL_INVALID_PHONE", "Enter a valid 10 digit number");
            String otp = String.format("%04d", random.nextInt(10000));
            otps.put(r.b("phoneNumber"), otp);
            System.out.println("stand-in SMS to " + r.b("phoneNumber") + ": OTP " + otp);
            return ok(map("otpLength", 4), "OTP sent to " + r.b("phoneNumber"));
        });
        on("POST /v1/auth/verify", r -> {
            String phone = r.b("phoneNumber");
            if (!r.b("otp").equals(otps.get(phone))) return fail("UL_INVALID_OTP", "The OTP entered is incorrect");
            otps.remove(phone);
            User u = byPhone.computeIfAbsent(phone, p -> { User n = new User(); n.phone = p; n.userId = "U" + ids.incrementAndGet(); return n; });
            if (u.sessionId != null) bySession.remove(u.sessionId);
            u.sessionId = "sess-" + Long.toHexString(random.nextLong());
            bySession.put(u.sessionId, u);
            return ok(map("sessionId", u.sessionId, "userId", u.userId, "isNewUser", !u.registered, "confirmUserData", false), "Verified");
        });
        on("POST /v1/auth/register", r -> {
            if (r.user == null) return session();
            r.user.name = r.b("name"); r.user.email = r.b("emailId"); r.user.gender = r.b("gender"); r.user.registered = true;
            return ok(map("title", "Welcome " + r.user.name, "text", "You are all set to ride"), "Registered");
        });
        on("GET /v1/auth/referral/validate", r -> r.q("code").startsWith("REF") ? ok(map("referrerName", "A friend", "isEligibleForBenefits", true), "Valid code") : fail("INVALID_REFERRAL", "This referral code is not valid"));
        on("GET /v1/app/config", r -> ok(new HashMap<>(), "OK"));
        on("GET /v1/cities", r -> ok(Collections.singletonList(map("code", "DEL", "cityName", "Delhi NCR", "info", "Rides across Delhi NCR")), "OK"));
        on("GET /v1/user/metadata", r -> ok(map("name", r.user.name, "email", r.user.email, "gender", r.user.gender, "referId", "REF" + r.user.userId, "referralEarnings", 0), "OK"));
        on("POST /v1/user/info", r -> { if (!r.b("name").isEmpty()) r.user.name = r.b("name"); if (!r.b("email").isEmpty()) r.user.email = r.b("email"); return ok(map(), "Saved"); });
        on("GET /v1/search", r -> ok(places(r.q("query")), "OK"));
        on("GET /v1/slots", r -> slots(r));
        on("GET /v1/stops/details", r -> { Object[] s = stop(r.q("stopId")); return s == null ? fail("STOP_NOT_FOUND", "Unknown stop") : ok(map("location", stopJson(s), "landmarks", new ArrayList<>()), "OK"); });
        on("GET /v1/route/path", r -> ok(polyline(), "OK"));
        on("GET /v1/route/locations", r -> ok(stops(0, STOPS.length - 1), "OK"));
        on("GET /v1/route/details", r -> ok(map("routeId", "R1", "stops", stops(0, STOPS.length - 1)), "OK"));
        on("GET /v1/route/points", r -> ok(map("routeId", r.q("routeId"), "points", stops(0, STOPS.length - 1), "polyline", polyline()), "OK"));
        on("POST /v3/booking/create", this::createBooking);
        on("GET /v1/booking/active", r -> with(ok(null, "OK"), "bookings", active(r.user, true)));
        on("GET /v1/booking/current", r -> ok(active(r.user, true), "OK"));
        on("GET /v1/booking/past", r -> with(ok(null, "OK"), "bookings", active(r.user, false)));
        on("GET /v1/booking/details", r -> { Map<String, Object> b = booking(r.user, r.q("bookingId")); return b == null ? fail("BOOKING_NOT_FOUND", "No such booking") : with(ok(b, "OK"), "booking", b); });
        on("POST /v1/booking/cancel", r -> {
            Map<String, Object> b = booking(r.user, r.b("bookingId"));
            if (b == null || !"ACTIVE".equals(b.get("status"))) return fail("BOOKING_NOT_CANCELLABLE", "This booking cannot be cancelled");
            b.put("status", "CANCELLED");
            return ok(map("bookingId", b.get("bookingId"), "status", "CANCELLED"), "Booking cancelled");
        });
        on("GET /v1/booking/cancel_reasons", r -> ok(map("title", "Why cancel?", "reasons", Arrays.asList(map("id", 1, "reason", "Plans changed", "message", "Plans changed", "actions", reasonActions()),
                map("id", 2, "reason", "Running late", "message", "Running late", "actions", reasonActions()))), "OK"));
        on("GET /v1/booking/tracking", r -> {
            Map<String, Object> b = booking(r.user, r.q("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            long eta = Math.max(0, ((Number) b.get("journeyTime")).longValue() - System.currentTimeMillis());
            return ok(map("eta", eta, "etaText", (eta / 60000) + " min", "timeText", (eta / 60000) + " min", "distanceText", "2.4 km", "pollFrequency", 30,
                    "expiry", b.get("expiry"), "vehicleNumber", "DL1PC0001", "vehicleName", "Bus 1", "boarded", false, "cancellationAllowed", true, "rescheduleAllowed", true,
                    "driverLocation", map("lat", STOPS[0][2], "lng", STOPS[0][3])), "OK");
        });
        on("GET /v1/booking/pending_actions", r -> ok(new ArrayList<>(), "OK"));
        on("GET /v1/home/feed", r -> ok(active(r.user, true), "OK"));
        on("GET /v3/home/cards", r -> ok(map("sessionInfo", map("activeSession", "MORNING", "sessions", Arrays.asList(
                map("type", "MORNING", "headerText", "Morning", "cards", cards(r.user)), map("type", "EVENING", "headerText", "Evening", "cards", new ArrayList<>()))),
                "searchPlaceholder", "Where do you want to go?"), "OK"));
        on("GET /v1/coupons", r -> with(ok(null, "OK"), "couponsList", coupons(r.user)));
        on("POST /v1/coupons/add", r -> {
            if (!r.b("couponCode").matches("[A-Z0-9]{4,}")) return fail("INVALID_COUPON", "This code is not valid");
            r.user.coupons.add(coupon(r.b("couponCode")));
            return ok(null, "Coupon added");
        });
        on("GET /v1/coupons/booking", r -> ok(coupons(r.user), "OK"));
        on("GET /v1/coupons/slot", r -> ok(coupons(r.user), "OK"));
        on("GET /v1/coupons/recharge", r -> with(ok(null, "OK"), "couponsList", coupons(r.user)));
        on("GET /v1/wallets", r -> ok(wallets(r.user), "OK"));
        on("GET /v1/wallets/all", r -> ok(wallets(r.user), "OK"));
        on("GET /v1/wallets/balance", r -> with(ok(null, "OK"), "wallet", wallets(r.user).get(0)));
        on("GET /v1/wallets/credits", r -> ok(wallets(r.user).get(0), "OK"));
        on("GET /v1/wallets/belnoren", r -> ok(map("balance", r.user.credits, "wallet", wallets(r.user).get(0)), "OK"));
        on("GET /v1/wallets/history", r -> with(ok(null, "OK"), "rechargeHistory", new ArrayList<>()));
        on("GET /v1/wallets/recharge", r -> ok(map("status", "PENDING", "amount", String.valueOf(r.d("amount", 0))), "Complete the payment with the gateway"));
        on("GET /v3/passes/explore", r -> ok(map("origin_stop_id", r.q("fromId"), "destination_stop_id", r.q("toId"), "passes", Arrays.asList(
                passCard("P30", "Monthly pass", 1500), passCard("P7", "Weekly pass", 450))), "OK"));
        on("GET /v3/passes/user", r -> { List<Object> l = new ArrayList<>(); for (Map<String, Object> p : r.user.passes) l.add(map("pass", p)); return ok(map("passes", l), "OK"); });
        on("POST /v4/subPlan/buy", this::buyPass);
        on("POST /v5/subPlan/buySubscriptionPaymentMethods", r -> ok(map("subscriptionId", r.b("subscriptionId"), "payable", 1500, "wallets", wallets(r.user),
                "priceDetailsDTO", map("priceDataDTO", map("basePrice", 1500, "totalPrice", 1500)), "walletList", wallets(r.user),
                "paymentMethodList", Arrays.asList(map("type", "UPI", "name", "UPI"), map("type", "WALLETS", "name", "Wallets"))), "OK"));
        on("GET /v1/subscriptions/user_plans", r -> ok(r.user.passes, "OK"));
        on("GET /v1/autobooking/pass", r -> ok(r.user.autoBooking, "OK"));
        on("GET /v1/autobooking/time_windows", r -> ok(Arrays.asList(map("id", "TW1", "startTime", "08:00", "endTime", "08:30"), map("id", "TW2", "startTime", "08:30", "endTime", "09:00")), "OK"));
        on("POST /v1/autobooking/landmarks", r -> ok(stops(0, STOPS.length - 1), "OK"));
        on("POST /v1/autobooking/buy", r -> { r.user.autoBooking = map("abPassId", "AB" + ids.incrementAndGet(), "morningActive", true, "eveningActive", false, "remainingDays", 30); return ok(r.user.autoBooking, "Auto-booking set up"); });
        on("POST /v1/autobooking/session/toggle", r -> {
            if (r.user.autoBooking == null) return fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet");
            r.user.autoBooking.put("EVENING".equalsIgnoreCase(r.b("sessionType")) ? "eveningActive" : "morningActive", "true".equals(r.b("isActive")));
            return ok(r.user.autoBooking, "Updated");
        });
        for (String[] a : ACKS) on(a[0], r -> ok(null, a[1]));
        for (String u : UNPAID) on(u, r -> fail("PAYMENT_NOT_COMPLETED", "The payment was not completed"));
        on("GET /v1/booking/share_options", r -> ok(map("options", Arrays.asList(map("type", "WHATSAPP", "title", "WhatsApp"), map("type", "SMS", "title", "SMS"))), "OK"));
        on("GET /v1/booking/track_actions", r -> ok(map("actions", Arrays.asList(map("id", "CANCEL", "title", "Cancel ride"), map("id", "RESCHEDULE", "title", "Reschedule"))), "OK"));
        on("GET /v1/booking/deboarding_info", r -> ok(map("title", "Reached?", "message", "Swipe to end your ride"), "OK"));
        on("GET /v1/booking/missed_reasons", r -> ok(map("reasons", Arrays.asList(map("id", 1, "reason", "Bus did not stop"), map("id", 2, "reason", "I was late"))), "OK"));
        on("GET /v1/booking/payment_options", r -> ok(map("pprLabel", "Pay for this ride", "passLabel", "Buy a pass"), "OK"));
        on("GET /v1/booking/pass_renew", r -> ok(map("topLabel", "Renew your pass"), "OK"));
        on("GET /v1/booking/issues", r -> ok(Arrays.asList(map("id", 1, "title", "Bus was late"), map("id", 2, "title", "Driver behaviour")), "OK"));
        on("POST /v1/booking/suggest_slot", r -> ok(map("suggested", false), "OK"));
        on("POST /v3/booking/create_with_surcharge", r -> fail("PAYMENT_NOT_COMPLETED", "The surcharge was not paid"));
        on("GET /v1/feedback/options", r -> ok(Arrays.asList(map("rating", 1, "label", "What went wrong?", "selectionMandatory", true, "categories", Collections.singletonList(map("id", "C1", "name", "Bus was late"))),
                map("rating", 3, "label", "Okay", "categories", new ArrayList<>()), map("rating", 5, "label", "Great", "categories", new ArrayList<>())), "OK"));
        on("POST /v1/feedback/rating", r -> {
            JsonObject f = r.body.has("feedbacks") ? r.body.getAsJsonArray("feedbacks").get(0).getAsJsonObject() : r.body;
            Map<String, Object> b = booking(r.user, f.has("bookingId") ? f.get("bookingId").getAsString() : "");
            if (b != null) b.put("rating", (int) f.get("rating").getAsDouble());
            return ok(map("title", "Thanks for the feedback", "message", "Your rating helps us improve", "action", "Done"), "Thanks");
        });
        on("GET /v1/lines", r -> ok(map("lines", Collections.singletonList(map("routeId", 1, "reverseRouteId", 2, "fromName", STOPS[0][1], "toName", STOPS[4][1],
                "via", "ITO, AIIMS", "numOfStops", STOPS.length, "routeLengthInKm", 32, "color", "#2e7d32", "nearestPickupPointName", STOPS[0][1]))), "OK"));
        on("GET /v1/lines/trending", r -> { List<Object> t = new ArrayList<>(); for (int i = 1; i <= 3; i++) t.add(map("id", i + 1, "name", STOPS[i][1], "lat", STOPS[i][2], "lng", STOPS[i][3])); return ok(map("trendingLocations", t), "OK"); });
        on("GET /v1/lines/locations", r -> ok(map("routeId", 1, "name", "Kashmere Gate - Cyber City", "stops", stops(0, STOPS.length - 1)), "OK"));
        on("GET /v1/offers/info", r -> ok(map("title", "First ride offer", "description", "Rs 10 off your first ride"), "OK"));
        on("GET /v1/butler", r -> ok(map("enabled", false, "actions", new ArrayList<>()), "OK"));
        on("GET /v1/referral/signup", r -> ok(map("referrerName", "A friend", "title", "Your friend invited you"), "OK"));
        on("GET /v1/search/place_preferences", r -> ok(new ArrayList<>(), "OK"));
        on("GET /v1/user/offers", r -> with(ok(null, "OK"), "offerText", "Rs 10 off your first ride"));
        on("POST /v1/user/property", r -> ok(map("referId", "REF" + r.user.userId, "referralEarnings", map("totalEarnings", 0)), "OK"));
        on("POST /v1/user/business_profile", r -> with(ok(null, "Verification mail sent"), "email", r.b("email")));
        on("GET /v1/payments/options", r -> with(ok(null, "OK"), "paymentOptions", new ArrayList<>()));
        on("GET /v1/ppr/payment_methods", r -> ok(map("orderId", r.q("orderId"), "wallets", wallets(r.user)), "OK"));
        on("POST /v1/ppr/payment_methods", r -> ok(map("wallets", wallets(r.user)), "OK"));
        on("GET /v1/autobooking/config", r -> ok(map("sessions", Arrays.asList("MORNING", "EVENING"), "price", 999, "finalPrice", 799, "remainingDays", 30, "autoBookingTime", 72000000L), "OK"));
        on("POST /v1/autobooking/update", r -> r.user.autoBooking == null ? fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet") : ok(r.user.autoBooking, "Updated"));
        on("POST /v1/autobooking/renew", r -> r.user.autoBooking == null ? fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet") : ok(r.user.autoBooking, "Renewed"));
        on("GET /v1/subscriptions/explainer", r -> ok(map("title", "How passes work", "faqs", new ArrayList<>()), "OK"));
        on("GET /v3/passes/explainer", r -> ok(map("title", "How passes work", "faqs", new ArrayList<>()), "OK"));
        on("GET /v1/subscriptions/explore", r -> ok(map("plans", Arrays.asList(plan("P30", "Monthly pass", 1500), plan("P7", "Weekly pass", 450))), "OK"));
        on("GET /v1/subscriptions/details", r -> ok(plan(r.q("subscriptionId"), "Pass", "P7".equals(r.q("subscriptionId")) ? 450 : 1500), "OK"));
        on("GET /v3/passes/details", r -> ok(plan(r.q("subscriptionId"), "Pass", "P7".equals(r.q("subscriptionId")) ? 450 : 1500), "OK"));
        on("GET /v1/subscriptions/mine", r -> ok(pass(r.user, r.q("subscriptionId")), "OK"));
        on("GET /v3/passes/user_details", r -> ok(pass(r.user, r.q("renewSubscriptionId")), "OK"));
        on("GET /v1/subscriptions/guaranteed_time", r -> ok(map("guaranteedTime", "08:00 - 09:00"), "OK"));
        on("GET /v1/subscriptions/add_ons", r -> ok(map("addOns", new ArrayList<>()), "OK"));
        on("GET /v1/subscriptions/review_benefits", r -> ok(map("benefits", new ArrayList<>()), "OK"));
        on("GET /v1/subscriptions/preferred_route", r -> ok(map("routes", stops(0, 1)), "OK"));
        on("GET /v3/passes/journey_options", r -> ok(map("routes", stops(0, 1)), "OK"));
        on("GET /v1/subscriptions/refund_reasons", r -> ok(map("reasons", Collections.singletonList(map("id", 1, "reason", "Not using it"))), "OK"));
        on("GET /v3/passes/refund_reasons", r -> ok(map("reasons", Collections.singletonList(map("id", 1, "reason", "Not using it"))), "OK"));
        on("POST /v1/subscriptions/refund", r -> fail("REFUND_NOT_ALLOWED", "This pass cannot be refunded"));
        on("GET /v1/subscriptions/rules", r -> ok(map("rules", Collections.singletonList("A pass covers one ride each way a day")), "OK"));
        on("GET /v1/subscriptions/tnc", r -> ok(map("title", "Pass terms", "text", "Passes are valid for the days bought."), "OK"));
        on("GET /v1/subscriptions/tnc/{id}", r -> ok(map("title", "Pass terms", "text", "Passes are valid for the days bought."), "OK"));
        on("GET /v1/pricing_summary", r -> ok(map("type", r.q("booking_instrument_type"), "part_payment_amount", 25.0, "button_cta", "Pay Rs 25", "data", map("subscriptionId", "P30"),
                "widgets", Arrays.asList(map("type", "PASS_INFO", "section_title", "Your pass", "data", map("title", "Monthly pass", "rides_remaining", 12, "rides_remaining_subtext", "rides left")),
                        map("type", "PRICE_SUMMARY", "section_title", "Price summary", "data", map("invoice_display_info", map("total_price", map("key", "To pay now", "value", "Rs 25")))))), "OK"));
        on("GET /v1/faq", r -> ok(Arrays.asList(map("question", "How do I book a ride?", "answer", "Search your route and pick a slot.", "category", "Booking"),
                map("question", "How do I cancel?", "answer", "Open the ride and tap Cancel.", "category", "Booking")), "OK"));
        on("GET /v1/help/options", r -> ok(map("actions", Arrays.asList(map("type", "FAQ", "text", "FAQ"), map("type", "EMAIL", "text", "Write to us"), map("type", "CALL", "text", "Call us"))), "OK"));
        on("GET /v1/safety/checklist", r -> ok(map("title", "Safety zone", "safetyFeatures", Arrays.asList(map("type", "HOME_CHECK", "title", "Home check", "isEnabled", false),
                map("type", "EMERGENCY_CONTACTS", "title", "Emergency contacts", "isEnabled", !r.user.contacts.getOrDefault("EMERGENCY_CONTACTS", new ArrayList<>()).isEmpty()))), "OK"));
        on("GET /v1/safety/feature", r -> ok(map("title", r.q("featureType"), "featureEnabled", false, "contactCount", 3, "safetyContactList", r.user.contacts.getOrDefault(r.q("featureType"), new ArrayList<>())), "OK"));
        on("POST /v1/safety/feature", r -> {
            List<Object> list = r.user.contacts.computeIfAbsent(r.b("safetyFeatureType"), k -> new ArrayList<>());
            if (r.body.has("safetyContact") && "true".equals(r.b("deleteContact"))) list.remove(gson.fromJson(r.body.get("safetyContact"), Map.class));
            else if (r.body.has("safetyContact")) list.add(gson.fromJson(r.body.get("safetyContact"), Map.class));
            return ok(null, "Saved");
        });
        on("GET /v1/sos/info", r -> ok(map("title", "SOS", "message", "We will alert your emergency contacts", "countdown", 5), "OK"));
        on("POST /v1/sos/alert", r -> ok(null, "Alert sent"));
        on("GET /v1/referral/earnings", r -> ok(map("totalEarning", 150, "referId", "REF" + r.user.userId, "earnings", new ArrayList<>()), "OK"));
        on("GET /v1/referral/terms", r -> ok(map("title", "Refer and earn", "text", "Earn credits when a friend takes a first ride."), "OK"));
        on("GET /v1/drawer/items", r -> ok(Arrays.asList(map("id", 1, "title", "My rides"), map("id", 2, "title", "Wallets"), map("id", 3, "title", "Passes"), map("id", 4, "title", "Refer")), "OK"));
        on("GET /REST/v1/Autosuggest", r -> map("resourceSets", Collections.singletonList(map("resources", Collections.singletonList(map("value", bing(r.q("query"))))))));
        on("GET /REST/v1/Locations", r -> { Object[] s = find(r.q("addressLine")); return map("resourceSets", Collections.singletonList(map("resources", s == null ? new ArrayList<>() : Collections.singletonList(map("name", s[1], "point", map("type", "Point", "coordinates", Arrays.asList(s[2], s[3])))))));});
        on("GET /maps/api/directions/json", r -> {
            int metres = (int) metres(r.q("origin"), r.q("destination"));
            return map("status", "OK", "routes", Collections.singletonList(map("overview_polyline", map("points", polyline()), "legs", Collections.singletonList(
                    map("distance", map("text", String.format("%.1f km", metres / 1000.0), "value", metres), "duration", map("text", (metres / 80) + " mins", "value", metres * 60 / 80))))));
        });
    }

    private Object createBooking(Req r) {
        int from = index(r.b("fromId")), to = index(r.b("toId"));
        if (from < 0 || to < 0 || from == to) return fail("BC_INVALID_STOPS", "Pick two different stops on the route");
        long time = (long) r.d("boardingTime", 0);
        if (time < System.currentTimeMillis()) return fail("BC_SLOT_EXPIRED", "This slot has already left");
        for (Map<String, Object> b : r.user.bookings) {
            if ("ACTIVE".equals(b.get("status")) && time == ((Number) b.get("journeyTime")).longValue() && !b.get("bookingId").equals(r.b("rescheduleBookingId"))) {
                return fail("BC_DUPLICATE_BOOKING", "You already have a ride in this slot");
            }
        }
        Map<String, Object> old = booking(r.user, r.b("rescheduleBookingId"));
        if (old != null) old.put("status", "RESCHEDULED");
        Object[] f = STOPS[from], t = STOPS[to];
        Map<String, Object> b = map("bookingId", "B" + ids.incrementAndGet(), "tripId", r.b("tripId"), "routeId", "R1", "status", "ACTIVE",
                "fare", 25.0 * Math.abs(to - from), "journeyTime", time, "bookingTime", time, "expiry", time + 3600000L,
                "fromId", f[0], "fromName", f[1], "fromLat", f[2], "fromLng", f[3], "toId", t[0], "toName", t[1], "toLat", t[2], "toLng", t[3],
                "pickupId", f[0], "pickupName", f[1], "pickupLat", f[2], "pickupLng", f[3], "dropId", t[0], "dropName", t[1], "dropLat", t[2], "dropLng", t[3],
                "couponId", r.b("couponId"), "allowCancellation", true, "allowReschedule", true, "parentBookingId", r.b("rescheduleBookingId"));
        r.user.bookings.add(b);
        Map<String, Object> reply = new LinkedHashMap<>(b);
        reply.put("title", old != null ? "Ride rescheduled" : "Ride booked");
        return ok(reply, "Your ride from " + f[1] + " to " + t[1] + " is booked");
    }

    private Object buyPass(Req r) {
        double price = "P7".equals(r.b("subscriptionId")) ? 450 : 1500;
        if (r.user.credits < price) return fail("INSUFFICIENT_BALANCE", "Add money to your wallet to buy this pass");
        r.user.credits -= price;
        Map<String, Object> pass = map("subscriptionId", "SUB" + ids.incrementAndGet(), "planId", r.b("subscriptionId"), "status", "ACTIVE", "ridesLeft", "P7".equals(r.b("subscriptionId")) ? 10 : 44);
        r.user.passes.add(pass);
        return ok(pass, "Pass bought");
    }

    private Object slots(Req r) {
        int from = nearest(r.d("fromLat", 0), r.d("fromLng", 0)), to = nearest(r.d("toLat", 0), r.d("toLng", 0));
        if (from == to) return fail("SLOT_ROUTE_DOES_NOT_EXIST", "No route between these places");
        List<Object> slots = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int day = 0; day < 2; day++) {
            for (int hour : new int[]{8, 9, 18, 19}) {
                c.setTimeInMillis(System.currentTimeMillis()); c.add(Calendar.DAY_OF_YEAR, day);
                c.set(Calendar.HOUR_OF_DAY, hour); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
                if (c.getTimeInMillis() > System.currentTimeMillis()) {
                    slots.add(map("trip", map("tripId", "T" + hour + "-" + c.get(Calendar.DAY_OF_YEAR), "time", c.getTimeInMillis()), "operational", true,
                            "slotType", "BOOKABLE", "slotText", String.format("%02d:00", hour), "fare", 25.0 * Math.abs(to - from),
                            "activeCta", map("type", "POST_PAY", "title", "Book ride")));
                }
            }
        }
        return ok(map("routesList", Collections.singletonList(map("routeId", "R1", "fromLocation", stopJson(STOPS[from]), "toLocation", stopJson(STOPS[to]),
                "timeSlotsList", slots))), "OK");
    }

    private void on(String route, Handler h) {
        routes.put(route, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                r.q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) r.body = body.getAsJsonObject();
        } catch (Exception ignored) {
        }
        r.user = bySession.get(String.valueOf(ex.getRequestHeaders().getFirst("sessionId")));
        log.add(r.method + " " + ex.getRequestURI() + " " + r.body);
        Handler h = route(r.method + " " + r.path);
        int status = 200;
        Object reply;
        if (h == null) {
            status = 404;
            reply = fail("NOT_FOUND", "No such endpoint: " + r.method + " " + r.path);
        } else if (r.user == null && needsSession(r.path)) {
            status = 456;
            reply = session();
        } else {
            try {
                reply = h.handle(r);
            } catch (RuntimeException e) {
                status = 500;
                reply = fail("SERVER_ERROR", String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Handler route(String key) {
        Handler h = routes.get(key);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (h == null && e.getKey().contains("{") && key.matches(e.getKey().replaceAll("\\{[^/]+}", "[^/]+"))) h = e.getValue();
        }
        return h;
    }

    private static boolean needsSession(String path) {
        for (String p : SESSION_PATHS) if (path.startsWith(p)) return true;
        return false;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data, String message) {
        return map("success", true, "message", message, "title", "", "data", data);
    }

    static Map<String, Object> fail(String code, String message) {
        return map("success", false, "errorCode", code, "message", message, "title", "Sorry");
    }

    static Map<String, Object> session() {
        return map("success", false, "errorCode", "456", "message", "Please login again", "title", "Session expired");
    }

    static Map<String, Object> with(Map<String, Object> envelope, String key, Object value) {
        envelope.put(key, value);
        return envelope;
    }

    static Object[] stop(String id) {
        int i = index(id);
        return i < 0 ? null : STOPS[i];
    }

    static int index(String id) {
        for (int i = 0; i < STOPS.length; i++) if (STOPS[i][0].equals(id)) return i;
        return -1;
    }

    static Object[] find(String text) {
        for (Object[] s : STOPS) if (!text.isEmpty() && ((String) s[1]).toLowerCase().contains(text.toLowerCase())) return s;
        return null;
    }

    static int nearest(double lat, double lng) {
        int best = 0;
        for (int i = 1; i < STOPS.length; i++) {
            if (Math.hypot((double) STOPS[i][2] - lat, (double) STOPS[i][3] - lng) < Math.hypot((double) STOPS[best][2] - lat, (double) STOPS[best][3] - lng)) best = i;
        }
        return best;
    }

    static Map<String, Object> stopJson(Object[] s) {
        return map("id", s[0], "locationId", s[0], "name", s[1], "locationName", s[1], "lat", s[2], "lng", s[3]);
    }

    static List<Object> stops(int from, int to) {
        List<Object> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(stopJson(STOPS[i]));
        return list;
    }

    static List<Object> places(String query) {
        List<Object> list = new ArrayList<>();
        for (Object[] s : STOPS) {
            if (((String) s[1]).toLowerCase().contains(query.toLowerCase())) {
                list.add(map("locId", s[0], "name", s[1], "address", s[1] + ", Delhi", "lat", s[2], "lng", s[3], "source", "SERVER"));
            }
        }
        return list;
    }

    static List<Object> bing(String query) {
        List<Object> list = new ArrayList<>();
        for (Object p : places(query)) {
            Map<?, ?> m = (Map<?, ?>) p;
            list.add(map("__type", "Place", "address", map("formattedAddress", m.get("address"), "locality", "Delhi"), "name", m.get("name")));
        }
        return list;
    }

    static String polyline() {
        return "_p~iF~ps|U_ulLnnqC_mqNvxq`@";
    }

    static List<Map<String, Object>> active(User u, boolean active) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (u == null) return list;
        for (Map<String, Object> b : u.bookings) if ("ACTIVE".equals(b.get("status")) == active) list.add(b);
        return list;
    }

    static List<Object> cards(User u) {
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> b : active(u, true)) cards.add(map("type", "BOOKED_EXPANDED", "data", b));
        return cards;
    }

    static Map<String, Object> booking(User u, String id) {
        for (Map<String, Object> b : u.bookings) if (b.get("bookingId").equals(id)) return b;
        return null;
    }

    static List<Object> reasonActions() {
        return Arrays.asList(map("type", "CANCEL", "actionText", "Cancel ride", "enabled", true), map("type", "RESCHEDULE", "actionText", "Reschedule", "enabled", true));
    }

    static Map<String, Object> coupon(String code) {
        return map("activeId", "C-" + code, "code", code, "type", "FLAT", "description", "Rs 10 off on a ride", "isApplicable", true, "discountedFare", 10.0);
    }

    static List<Object> coupons(User u) {
        List<Object> list = new ArrayList<>(u.coupons);
        list.add(0, coupon("FIRSTRIDE"));
        return list;
    }

    static List<Object> wallets(User u) {
        return Arrays.asList(map("type", "BELNOREN_WALLET", "name", "Ride credits", "balance", u.credits, "active", true, "isEnabled", true),
                map("type", "PAYTM", "name", "Paytm", "active", false, "isEnabled", true));
    }

    static Map<String, Object> pass(User u, String id) {
        for (Map<String, Object> p : u.passes) if (p.get("subscriptionId").equals(id)) return p;
        return u.passes.isEmpty() ? null : u.passes.get(0);
    }

    /** Walking distance in metres between two "lat,lng" points, as the crow flies. */
    static double metres(String from, String to) {
        String[] a = from.split(","), b = to.split(",");
        double dLat = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0])), dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(a[0]))) * Math.cos(Math.toRadians(Double.parseDouble(b[0]))) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** A pass as the passes screens read it. */
    static Map<String, Object> passCard(String id, String title, double price) {
        return map("subscription_id", id, "title", title, "amount", price, "price_text", "Rs " + (int) price, "rides_count", "P7".equals(id) ? "10" : "44", "cta", "Buy",
                "sub_title", ("P7".equals(id) ? "10" : "44") + " rides", "ppr_text", "Rs " + (int) (price / ("P7".equals(id) ? 10 : 44)) + " a ride", "state", "", "info_text", "", "cashback", "");
    }

    static Map<String, Object> plan(String id, String name, double price) {
        return map("subscriptionId", id, "title", name, "price", price, "rides", "P7".equals(id) ? 10 : 44);
    }
}
