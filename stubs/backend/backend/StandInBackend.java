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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
        JsonElement raw;
        User user;

        String q(String k) { return q.getOrDefault(k, ""); }
        String b(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
        double d(String k, double dflt) { try { return Double.parseDouble(q.containsKey(k) ? q.get(k) : b(k)); } catch (Exception e) { return dflt; } }
    }

    static final class User {
        String userId, sessionId, name = "", email = "", gender = "", referredBy = "", businessEmail = "";
        boolean registered;
        double credits;
        /** The movements of the ride credits, newest first, as the wallet history reads them. */
        final List<Map<String, Object>> history = new ArrayList<>();
        final List<Map<String, Object>> bookings = new ArrayList<>();
        final List<Pass> passes = new ArrayList<>();
        final List<String> coupons = new ArrayList<>();
        Map<String, Object> autoBooking;
        /** The home check's home address (as the app sent it) and time period key. */
        Map<?, ?> home;
        String homePeriod;
        final Map<String, List<Object>> contacts = new HashMap<>();
        final Map<String, Boolean> safety = new HashMap<>();
    }

    /** A pass a user holds: the plan bought, between two stops, with its rides and validity. */
    static final class Pass {
        String id, planId, fromId, toId, state = "ACTIVE";
        int rides, ridesLeft;
        double amount;
        long validTo;
        final List<Integer> cardIds = new ArrayList<>();
    }

    /**
     * Stops of the one line served: id, name, lat, lng, landmark. The line runs S1 to S5 (route 1) and back (route 2);
     * where the app's models hold a number, a stop is known by its position on the line (S1 is 1).
     */
    static final Object[][] STOPS = {
            {"S1", "Kashmere Gate", 28.6675, 77.2282, "ISBT gate 2"}, {"S2", "ITO", 28.6289, 77.2410, "Metro gate 3"},
            {"S3", "AIIMS", 28.5672, 77.2100, "Hospital main gate"}, {"S4", "Hauz Khas", 28.5494, 77.2001, "Deer Park entrance"},
            {"S5", "Cyber City", 28.4950, 77.0890, "Rapid Metro pillar 12"}};
    /** Pass plans: id, title, price, rides, days. Where the app's models hold a number, a plan is known by its days (P30 is 30). */
    static final Object[][] PLANS = {{"P30", "Monthly pass", 1500.0, 44, 30}, {"P7", "Weekly pass", 450.0, 10, 7}};
    /** Add-ons a pass can carry: card id, type, title, price. */
    static final Object[][] ADD_ONS = {{1, "GUARANTEED_SEAT", "Guaranteed seat", 100.0}, {2, "FLEXI_TIME", "Flexible timing", 50.0}};
    /** Departure hours of the buses from the start of the line. */
    static final int[] HOURS = {8, 9, 18, 19};
    static final double FARE_PER_STOP = 25, REFERRAL_CREDIT = 50;
    /** Auto-booking for 30 days: its list price and the price charged. */
    static final double AB_PRICE = 999, AB_FINAL_PRICE = 799;
    /** The times a home check offers to reach home after the ride, in minutes. */
    static final int[] HOME_MINUTES = {30, 45, 60};
    static final int SEATS = 30, MINUTES_PER_STOP = 15;
    /** A vehicle is allocated to a trip this long before it reaches the pickup; a ride ends this long after its arrival time. */
    static final long ALLOCATE_BEFORE = 3_600_000L, BUFFER = 900_000L;
    static final String[] SESSION_PATHS = {"/v1/booking", "/v3/booking", "/v1/wallets", "/v1/payments", "/v1/ppr", "/v1/user",
            "/v1/referral/earnings", "/v1/referral/buzz", "/v1/safety", "/v1/autobooking", "/v1/coupons", "/v1/subscriptions", "/v3/passes", "/v4/subPlan",
            "/v5/subPlan", "/v1/sos", "/v1/feedback", "/v1/amazonpay", "/v1/route/favorite", "/v1/route/preferred", "/v1/route/notify_me"};

    /** Writes the stand-in only acknowledges: route, reply message. */
    static final String[][] ACKS = {
            {"POST /v1/route/favorite", "Added to favourites"}, {"DELETE /v1/route/favorite", "Removed from favourites"},
            {"POST /v1/route/notify_me", "We will notify you"}, {"POST /v1/feedback/status", "Noted"},
            {"POST /v1/referral/buzz", "Reminder sent"}, {"POST /v1/safety/share_ride", "Ride shared"},
            {"POST /v1/user/feature_state", "Noted"}, {"POST /v1/user/business_profile/resend", "Verification mail sent"},
            {"POST /v1/wallets/unlink", "Wallet unlinked"}};

    /** Payment steps that need a payment provider: answered as not paid. */
    static final String[] UNPAID = {"POST /v1/payments/transaction", "GET /v1/payments/transaction/status",
            "POST /v1/payments/initiate", "POST /v1/ppr/order", "POST /v1/ppr/order/{orderId}/complete", "POST /v1/amazonpay/encrypt",
            "POST /v1/amazonpay/verify", "POST /v1/amazonpay/charge_status", "GET /v1/wallets/recharge/mobikwik",
            "GET /v1/wallets/recharge/freecharge"};

    /** The placeholder pictures: stubs/backend/images of the project the stand-in runs from (or the property quarato.backend.images). */
    static final java.io.File IMAGES = new java.io.File(System.getProperty("quarato.backend.images", "stubs/backend/images"));
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> bySession = new ConcurrentHashMap<>();
    private final Map<String, String> vehicles = new ConcurrentHashMap<>();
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

    /**
     * For tests only: adds ride credits to the wallet of the user signed in with this phone (the money a payment
     * gateway would have brought in). No request reaches it.
     */
    public void creditWalletForTest(String phone, double amount) {
        credits(byPhone.get(phone), amount, "Credits added");
    }

    /**
     * For tests only: the rider signed in with this phone is not at the stop when the bus of this booking comes, so it
     * leaves without them. From its time on, tracking tells the app the bus was missed. No request reaches it.
     */
    public void missBusForTest(String phone, String bookingId) {
        booking(byPhone.get(phone), bookingId).put("missed", true);
    }

    /**
     * For tests only: the rider rode this booking's bus and the ride ended a moment ago (its times move back by the hours
     * a test cannot wait). No request reaches it.
     */
    public void endRideForTest(String phone, String bookingId) {
        Map<String, Object> b = booking(byPhone.get(phone), bookingId);
        long back = ((Number) b.get("expiry")).longValue() - System.currentTimeMillis() + 1;
        b.put("bookingTime", ((Number) b.get("bookingTime")).longValue() - back);
        b.put("expiry", ((Number) b.get("expiry")).longValue() - back);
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
            if ("SSO".equals(r.b("loginType"))) return fail("UGO_INVALID_VERIFICATION_HASH", "This sign-in link could not be verified. Log in with your phone number");
            if (!r.b("otp").equals(otps.get(phone))) return fail("UL_INVALID_OTP", "The OTP entered is incorrect");
            otps.remove(phone);
            User u = byPhone.computeIfAbsent(phone, p -> { User n = new User(); n.userId = "U" + ids.incrementAndGet(); return n; });
            if (u.sessionId != null) bySession.remove(u.sessionId);
            u.sessionId = "sess-" + Long.toHexString(random.nextLong());
            bySession.put(u.sessionId, u);
            return ok(map("sessionId", u.sessionId, "userId", u.userId, "isNewUser", !u.registered, "confirmUserData", false), "Verified");
        });
        on("POST /v1/auth/register", r -> {
            if (r.user == null) return session();
            r.user.name = r.b("name"); r.user.email = r.b("emailId"); r.user.gender = r.b("gender"); r.user.registered = true;
            User referrer = referrer(r.b("referId"));
            if (referrer != null && referrer != r.user && r.user.referredBy.isEmpty()) {
                r.user.referredBy = referrer.userId;
                credits(r.user, REFERRAL_CREDIT, "Referral credit");
                credits(referrer, REFERRAL_CREDIT, "Referral credit for " + nameOf(r.user));
            }
            return ok(map("title", "Welcome " + r.user.name, "text", "You are all set to ride"), "Registered");
        });
        on("GET /v1/auth/referral/validate", r -> {
            User referrer = referrer(r.q("code"));
            if (referrer == null) return fail("INVALID_REFERRAL", "This referral code is not valid");
            if (referrer == r.user) return ok(map("isReferralApplied", false, "referrerLabel", "You cannot use your own code"), "Not applied");
            return ok(map("isReferralApplied", true, "referrer", nameOf(referrer), "referrerLabel", "Referred by " + nameOf(referrer),
                    "referCondition", "Rs " + (int) REFERRAL_CREDIT + " credits after you sign up"), "Referral code applied");
        });
        on("GET /v1/app/config", r -> ok(new HashMap<>(), "OK"));
        on("GET /v1/cities", r -> ok(Collections.singletonList(map("code", "DEL", "cityName", "Delhi NCR", "info", "Rides across Delhi NCR")), "OK"));
        on("GET /v1/user/metadata", r -> ok(map("name", r.user.name, "email", r.user.email, "gender", r.user.gender, "referId", referId(r.user),
                "encryptedReferId", referId(r.user), "referralEarnings", (int) earnings(r.user), "emergencyContactsEnabled", Boolean.TRUE.equals(r.user.safety.get("EMERGENCY_CONTACTS")),
                "homeCheckEnabled", Boolean.TRUE.equals(r.user.safety.get("HOME_CHECK")), "sosEnabled", true, "businessEmails", r.user.businessEmail.isEmpty() ? new ArrayList<>()
                        : Collections.singletonList(map("emailId", r.user.businessEmail, "status", "PENDING"))), "OK"));
        on("POST /v1/user/info", r -> {
            if (!r.b("name").isEmpty()) r.user.name = r.b("name");
            if (!r.b("email").isEmpty()) r.user.email = r.b("email");
            if (!r.b("gender").isEmpty()) r.user.gender = r.b("gender");
            return ok(map(), "Saved");
        });
        on("POST /v1/user/push_token", r -> ok(null, "Saved"));
        on("POST /v1/user/data_logs", r -> { int n = r.raw != null && r.raw.isJsonArray() ? r.raw.getAsJsonArray().size() : 0; return ok(map("received", n), "Saved"); });
        on("GET /v1/search", r -> ok(places(r.q("query")), "OK"));
        on("GET /v1/slots", this::slots);
        on("GET /v1/stops/details", r -> {
            int i = index(r.q("stopId"));
            if (i < 0) return fail("STOP_NOT_FOUND", "Unknown stop");
            Object[] s = STOPS[i];
            return ok(map("landmarksList", Arrays.asList(map("url", url() + "/images/stops/" + s[0] + "/front.jpg", "view", "FRONT"),
                    map("url", url() + "/images/stops/" + s[0] + "/side.jpg", "view", "SIDE")),
                    "infoList", Collections.singletonList(map("text", "Wait at " + s[4])), "instructionsTitle", "How to reach " + s[1],
                    "instructionsList", Arrays.asList("Walk to " + s[4], "The bus stops for one minute")), "OK");
        });
        on("GET /v1/route/path", r -> ok(polyline(), "OK"));
        on("GET /v1/route/locations", r -> { List<Object> l = new ArrayList<>(); for (int i : line(r.q("routeId"))) l.add(stopJson(STOPS[i])); return ok(l, "OK"); });
        on("GET /v1/route/details", r -> {
            int from = index(r.q("fromId")), to = index(r.q("toId"));
            if (from < 0 || to < 0 || from == to) return fail("ROUTE_NOT_FOUND", "No route between these stops");
            List<Object> stops = new ArrayList<>();
            for (int i : line(from < to ? "1" : "2")) {
                boolean before = from < to ? i < from : i > from, after = from < to ? i > to : i < to;
                String type = i == from ? "PICK_UP" : i == to ? "DROP" : before || after ? (i == 0 || i == STOPS.length - 1 ? (before ? "ROUTE_START" : "ROUTE_END") : "OUT_OF_TRIP") : "INTERMEDIATE";
                stops.add(map("locationId", STOPS[i][0], "name", STOPS[i][1], "type", type, "latitude", STOPS[i][2], "longitude", STOPS[i][3]));
            }
            return ok(map("stopsList", stops, "routePoints", polyline()), "OK");
        });
        on("GET /v1/route/points", r -> {
            int from = index(r.q("startLocationId")), to = index(r.q("endLocationId"));
            if (from < 0 || to < 0) return fail("ROUTE_NOT_FOUND", "No route between these stops");
            List<Object> between = new ArrayList<>();
            for (int i = Math.min(from, to) + 1; i < Math.max(from, to); i++) between.add(map("locName", STOPS[i][1], "locLat", STOPS[i][2], "locLng", STOPS[i][3]));
            return ok(map("encodedRoutePoints", polyline(), "intermediateLocations", between), "OK");
        });
        on("POST /v3/booking/create", this::createBooking);
        on("POST /v3/booking/create_with_surcharge", r -> {
            int from = index(r.b("pickup_stop_id")), to = index(r.b("drop_stop_id"));
            JsonObject surcharge = r.body.has("surcharge_details") ? r.body.getAsJsonObject("surcharge_details") : new JsonObject();
            Pass pass = from < 0 || to < 0 ? null : passFor(r.user, from, to);
            // On the pass named, the ride costs nothing more; any other surcharge is money due, which no payment brings here.
            if (pass == null || !surcharge.has("subscriptionId") || !pass.id.equals(surcharge.get("subscriptionId").getAsString())) return fail("PAYMENT_NOT_COMPLETED", "The payment was not completed");
            r.body.addProperty("fromId", r.b("pickup_stop_id"));
            r.body.addProperty("toId", r.b("drop_stop_id"));
            r.body.addProperty("tripId", r.b("trip_id"));
            r.body.addProperty("boardingTime", tripTime(r.b("trip_id"), from, to));
            return createBooking(r);
        });
        on("GET /v1/booking/active", r -> with(ok(null, "OK"), "bookings", active(r.user, true)));
        on("GET /v1/booking/current", r -> ok(active(r.user, true), "OK"));
        on("GET /v1/booking/past", r -> with(ok(null, "OK"), "bookings", active(r.user, false)));
        on("GET /v1/booking/details", r -> { Map<String, Object> b = booking(r.user, r.q("bookingId")); return b == null ? fail("BOOKING_NOT_FOUND", "No such booking") : with(ok(b, "OK"), "booking", b); });
        on("POST /v1/booking/cancel", r -> {
            Map<String, Object> b = booking(r.user, r.b("bookingId"));
            if (b == null || !"ACTIVE".equals(status(b))) return fail("BOOKING_NOT_CANCELLABLE", "This booking cannot be cancelled");
            b.put("status", "CANCELLED");
            for (Pass p : r.user.passes) if (p.id.equals(b.get("subscriptionId"))) p.ridesLeft++;
            return ok(map("bookingId", b.get("bookingId"), "status", "CANCELLED"), "Booking cancelled");
        });
        on("GET /v1/booking/cancel_reasons", r -> {
            List<Object> actions = new ArrayList<>();
            if (!"false".equals(r.q("allowCancellation"))) actions.add(map("type", "CANCEL", "actionText", "Cancel ride", "enabled", true));
            if (!"false".equals(r.q("allowReschedule"))) actions.add(map("type", "RESCHEDULE", "actionText", "Reschedule", "enabled", true));
            return ok(map("title", "Why cancel?", "reasons", Arrays.asList(map("id", 1, "message", "Plans changed", "actions", actions),
                    map("id", 2, "message", "Running late", "actions", actions))), "OK");
        });
        on("GET /v1/booking/tracking", this::tracking);
        on("POST /v1/gps/pings", r -> {
            int n = r.body.has("locations") && r.body.get("locations").isJsonArray() ? r.body.getAsJsonArray("locations").size() : 0;
            return n == 0 ? fail("NO_LOCATIONS", "No locations sent") : ok(map("received", n), n + " locations received");
        });
        on("GET /v1/booking/pending_actions", r -> {
            List<Object> pending = new ArrayList<>();
            for (Map<String, Object> b : r.user.bookings) {
                // A ride taken is rated first; one booked without a pass is then paid for (the rating screen moves on to its payment).
                boolean rate = "COMPLETED".equals(status(b)) && b.get("rating") == null, pay = unpaid(b);
                List<String> actions = new ArrayList<>();
                if (rate) actions.add("TRIP_FEEDBACK");
                if (pay) actions.add("POST_PAYMENT");
                if (!actions.isEmpty()) pending.add(map("title", rate ? "Rate your ride" : "Pay for your ride",
                        "message", rate ? "How was your ride from " + b.get("fromName") + "?" : "Pay " + money(((Number) b.get("fare")).doubleValue()) + " for your ride from " + b.get("fromName") + " to " + b.get("toName"),
                        "actionText", rate ? "Rate" : "Pay", "pendingActions", actions, "bookingId", b.get("bookingId"), "bookingTime", b.get("bookingTime"),
                        "fromName", b.get("fromName"), "toName", b.get("toName"), "pendingPaymentBookingId", pay ? b.get("bookingId") : null));
            }
            return ok(pending, "OK");
        });
        on("GET /v1/home/feed", r -> { List<Object> l = new ArrayList<>(); for (Map<String, Object> b : active(r.user, true)) l.add(map("type", "BOOKING", "data", b)); return ok(l, "OK"); });
        on("GET /v3/home/cards", r -> homeCards(r.user));
        on("GET /v1/coupons", r -> with(ok(null, "OK"), "couponsList", coupons(r.user, -1, -1)));
        on("POST /v1/coupons/add", r -> {
            if (!r.b("couponCode").matches("[A-Z0-9]{4,}")) return fail("INVALID_COUPON", "This code is not valid");
            r.user.coupons.add(r.b("couponCode"));
            return ok(null, "Coupon added");
        });
        on("GET /v1/coupons/booking", r -> ok(coupons(r.user, index(r.q("fromId")), index(r.q("toId"))), "OK"));
        on("GET /v1/coupons/slot", r -> ok(coupons(r.user, index(r.q("fromId")), index(r.q("toId"))), "OK"));
        on("GET /v1/coupons/recharge", r -> with(ok(null, "OK"), "couponsList", new ArrayList<>()));
        on("GET /v1/wallets", r -> ok(wallets(r.user), "OK"));
        on("GET /v1/wallets/all", r -> ok(wallets(r.user), "OK"));
        on("GET /v1/wallets/balance", r -> {
            Map<String, Object> w = wallet(r.user, r.q("type"));
            if (w == null) return fail("WALLET_NOT_FOUND", "No such wallet");
            return with(ok(map("type", w.get("type"), "balance", String.valueOf(w.getOrDefault("balance", 0.0))), "OK"), "wallet", w);
        });
        on("GET /v1/wallets/credits", r -> { Map<String, Object> w = wallet(r.user, r.q("type").isEmpty() ? "BELNOREN_WALLET" : r.q("type")); return w == null ? fail("WALLET_NOT_FOUND", "No such wallet") : ok(w, "OK"); });
        on("GET /v1/wallets/belnoren", r -> ok(map("title", "Ride credits", "info", "Use your credits to pay for rides and passes", "footer", "Credits never expire",
                "keyValueDataArrayList", Arrays.asList(map("key", "Balance", "value", r.user.credits), map("key", "Referral credits", "value", earnings(r.user)))), "OK"));
        on("GET /v1/wallets/history", r -> with(ok(null, "OK"), "rechargeHistory", r.user.history));
        on("GET /v1/wallets/recharge", r -> ok(map("status", "PENDING", "amount", String.valueOf(r.d("amount", 0))), "Complete the payment with the gateway"));
        on("POST /v1/wallets/connect", r -> {
            Map<String, Object> w = wallet(r.user, r.b("walletProviderType"));
            if (w == null || Boolean.TRUE.equals(w.get("active"))) return fail("WALLET_NOT_FOUND", "No wallet to link");
            if (r.b("phoneNumber").length() < 10) return fail("UL_INVALID_PHONE", "Enter a valid 10 digit number");
            String otp = String.format("%04d", random.nextInt(10000));
            otps.put(r.b("phoneNumber"), otp);
            System.out.println("stand-in SMS to " + r.b("phoneNumber") + ": " + w.get("name") + " OTP " + otp);
            return ok(map("state", r.b("walletProviderType") + "-" + r.user.userId), "OTP sent to " + r.b("phoneNumber"));
        });
        on("POST /v1/wallets/connect/verify", r -> {
            String phone = r.b("phoneNumber");
            if (!r.b("otp").equals(otps.get(phone)) || !r.b("state").equals(r.b("walletProviderType") + "-" + r.user.userId)) return fail("UL_INVALID_OTP", "The OTP entered is incorrect");
            otps.remove(phone);
            return fail("WALLET_NOT_LINKED", "The wallet provider could not be reached, so the wallet was not linked");
        });
        on("POST /v1/booking/payment", r -> {
            Map<String, Object> b = booking(r.user, r.b("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            double fare = ((Number) b.get("fare")).doubleValue();
            if (b.get("walletType") != null) return fail("BOOKING_ALREADY_PAID", "This ride is already paid for");
            if (!"BELNOREN_WALLET".equals(r.b("wallet")) || r.user.credits < fare) return fail("PAYMENT_NOT_COMPLETED", "The payment was not completed");
            credits(r.user, -fare, "Ride from " + b.get("fromName") + " to " + b.get("toName"));
            b.put("walletType", "BELNOREN_WALLET");
            return ok(map("bookingId", b.get("bookingId"), "paid", fare), "Paid " + money(fare) + " from your credits");
        });
        on("GET /v3/passes/explore", r -> {
            int from = index(r.q("fromId")), to = index(r.q("toId"));
            if (from < 0 || to < 0 || from == to) return fail("PASS_ROUTE_NOT_FOUND", "No passes between these stops");
            List<Object> passes = new ArrayList<>();
            for (Object[] plan : PLANS) passes.add(passCard(plan, from, to, held(r.user, (String) plan[0])));
            return ok(map("origin_stop_id", r.q("fromId"), "destination_stop_id", r.q("toId"), "info_text", "Passes from " + STOPS[from][1] + " to " + STOPS[to][1],
                    "is_first_transaction", r.user.passes.isEmpty(), "passes", passes), "OK");
        });
        on("GET /v3/passes/user", r -> {
            List<Object> l = new ArrayList<>();
            for (Pass p : r.user.passes) l.add(map("pass", passJson(p), "od", map("origin", STOPS[index(p.fromId)][1], "destination", STOPS[index(p.toId)][1])));
            return ok(map("passes", l), "OK");
        });
        on("GET /v3/passes/details", r -> {
            Object[] plan = plan(r.q("subscriptionId"));
            int from = index(r.q("fromId")), to = index(r.q("toId"));
            if (plan == null) return fail("PASS_NOT_FOUND", "No such pass");
            return ok(map("title", plan[1], "sub_title", plan[3] + " rides in " + plan[4] + " days", "rides_left", plan[3] + " rides",
                    "terms_and_conditions", terms(plan), "pass", passCard(plan, from, to, null)), "OK");
        });
        on("GET /v3/passes/user_details", r -> {
            Pass p = pass(r.user, r.q("renewSubscriptionId"));
            if (p == null) return fail("PASS_NOT_FOUND", "You hold no such pass");
            Object[] plan = plan(p.planId);
            return ok(map("title", plan[1], "sub_title", STOPS[index(p.fromId)][1] + " to " + STOPS[index(p.toId)][1], "rides_left", p.ridesLeft + " of " + p.rides + " rides left",
                    "terms_and_conditions", terms(plan), "pass", passJson(p)), "OK");
        });
        on("POST /v5/subPlan/buySubscriptionPaymentMethods", this::passPaymentMethods);
        on("POST /v4/subPlan/buy", this::buyPass);
        on("GET /v1/subscriptions/user_plans", r -> { List<Object> l = new ArrayList<>(); for (Pass p : r.user.passes) if ("ACTIVE".equals(p.state)) l.add(planDto(plan(p.planId), index(p.fromId), index(p.toId), p)); return ok(l, ""); });
        on("GET /v1/autobooking/pass", r -> {
            Map<String, Object> ab = r.user.autoBooking;
            if (ab != null) {
                // The days left, counted from its end; in its last week it offers renewal.
                int days = (int) Math.max(0, Math.ceil((((Number) ab.get("validTo")).longValue() - System.currentTimeMillis()) / 86_400_000.0));
                ab.put("remainingDays", days);
                ab.put("showRenew", days <= 7);
            }
            return ok(ab, "OK");
        });
        on("GET /v1/autobooking/config", r -> {
            Map<String, Object> last = r.user.bookings.isEmpty() ? null : r.user.bookings.get(r.user.bookings.size() - 1);
            int from = index(r.q("fromId")) >= 0 ? index(r.q("fromId")) : last != null ? index((String) last.get("fromId")) : 0;
            int to = index(r.q("toId")) >= 0 ? index(r.q("toId")) : last != null ? index((String) last.get("toId")) : STOPS.length - 1;
            Map<String, Object> config = autoBooking(from, to, 0, 0);
            config.remove("abPassId");
            config.put("price", AB_PRICE);
            config.put("finalPrice", AB_FINAL_PRICE);
            return ok(config, "OK");
        });
        on("GET /v1/autobooking/time_windows", r -> {
            int from = index(r.q("fromId")), to = index(r.q("toId"));
            if (from < 0 || to < 0 || from == to) return fail("AB_ROUTE_NOT_FOUND", "No buses between these stops");
            boolean evening = "EVENING".equalsIgnoreCase(r.q("session"));
            List<Object> windows = new ArrayList<>();
            for (int hour : HOURS) if ((hour >= 12) == evening) windows.add(timeWindow(hour, from, to));
            return ok(windows, "OK");
        });
        on("POST /v1/autobooking/landmarks", r -> {
            int other = index(r.b("searchFrom").equals("true") ? r.b("toLocationId") : r.b("fromLocationId"));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < STOPS.length; i++) if (i != other) l.add(map("id", STOPS[i][0], "name", STOPS[i][1]));
            return ok(l, "OK");
        });
        on("POST /v1/autobooking/buy", r -> {
            JsonObject s = r.body.has("sessionInfoList") && r.body.getAsJsonArray("sessionInfoList").size() > 0 ? r.body.getAsJsonArray("sessionInfoList").get(0).getAsJsonObject() : new JsonObject();
            int from = s.has("fromLocationId") ? index(s.get("fromLocationId").getAsString()) : -1, to = s.has("toLocationId") ? index(s.get("toLocationId").getAsString()) : -1;
            boolean evening = s.has("sessionType") && "EVENING".equals(s.get("sessionType").getAsString());
            if (evening) { int t = from; from = to; to = t; }
            if (from < 0 || to < 0 || from == to) { from = 0; to = STOPS.length - 1; }
            if (r.user.credits < AB_FINAL_PRICE) return fail("PAYMENT_NOT_COMPLETED", "Add " + money(AB_FINAL_PRICE - r.user.credits) + " to your ride credits to pay " + money(AB_FINAL_PRICE) + " for auto-booking");
            credits(r.user, -AB_FINAL_PRICE, "Auto-booking for 30 days");
            r.user.autoBooking = autoBooking(from, to, evening ? 0 : window(s), evening ? window(s) : 0);
            r.user.autoBooking.put("morningActive", !evening);
            r.user.autoBooking.put("eveningActive", evening);
            r.user.autoBooking.put("bookingTime", nextBooking(r.user.autoBooking));
            r.user.autoBooking.put("metadata", Arrays.asList(map("key", "autoBookingMessage", "value", "{session} rides set up"),
                    map("key", "confirmationMessage", "value", "Paid " + money(AB_FINAL_PRICE) + " from your ride credits, valid till " + fmt("d MMM", ((Number) r.user.autoBooking.get("validTo")).longValue())),
                    map("key", "Runs at", "value", fmt("h:mm a", ((Number) r.user.autoBooking.get("autoBookingTime")).longValue()))));
            return ok(r.user.autoBooking, "Auto-booking set up");
        });
        on("POST /v1/autobooking/session/toggle", r -> {
            if (r.user.autoBooking == null) return fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet");
            r.user.autoBooking.put("EVENING".equalsIgnoreCase(r.b("sessionType")) ? "eveningActive" : "morningActive", "true".equals(r.b("isActive")));
            r.user.autoBooking.put("bookingTime", nextBooking(r.user.autoBooking));
            return ok(r.user.autoBooking, "Updated");
        });
        on("POST /v1/autobooking/update", r -> {
            Map<String, Object> ab = r.user.autoBooking;
            if (ab == null || !ab.get("abPassId").equals(r.b("abPassId"))) return fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet");
            String session = "EVENING".equalsIgnoreCase(r.b("sessionType")) ? "evening" : "morning";
            int from = index(r.b("fromLocationId")), to = index(r.b("toLocationId")), hour = hourOfWindow(r.b("timeWindowId"));
            if (from >= 0 && to >= 0 && from != to) {
                ab.put(session + "FromLocation", map("id", STOPS[from][0], "name", STOPS[from][1]));
                ab.put(session + "ToLocation", map("id", STOPS[to][0], "name", STOPS[to][1]));
            }
            from = index((String) ((Map<?, ?>) ab.get(session + "FromLocation")).get("id"));
            to = index((String) ((Map<?, ?>) ab.get(session + "ToLocation")).get("id"));
            if (hour > 0) ab.put(session + "TimeWindow", timeWindow(hour, from, to));
            ab.put(session + "Active", true);
            ab.put("bookingTime", nextBooking(ab));
            return ok(ab, "Updated");
        });
        on("POST /v1/autobooking/renew", r -> {
            Map<String, Object> ab = r.user.autoBooking;
            if (ab == null || !ab.get("abPassId").equals(r.b("abPassId"))) return fail("AB_PASS_NOT_FOUND", "No auto-booking set up yet");
            if (r.user.credits < AB_FINAL_PRICE) return fail("PAYMENT_NOT_COMPLETED", "Add " + money(AB_FINAL_PRICE - r.user.credits) + " to your ride credits to pay " + money(AB_FINAL_PRICE) + " to renew auto-booking");
            credits(r.user, -AB_FINAL_PRICE, "Auto-booking renewed for 30 days");
            ab.put("validTo", ((Number) ab.get("validTo")).longValue() + 30 * 86_400_000L);
            ab.put("remainingDays", ((Number) ab.get("remainingDays")).intValue() + 30);
            ab.put("showRenew", ((Number) ab.get("remainingDays")).intValue() <= 7);
            ab.put("metadata", Arrays.asList(map("key", "renewTitle", "value", "Auto-booking renewed"),
                    map("key", "renewMessage", "value", "Paid " + money(AB_FINAL_PRICE) + " from your ride credits, valid till " + fmt("d MMM", ((Number) ab.get("validTo")).longValue())),
                    map("key", "Runs at", "value", fmt("h:mm a", ((Number) ab.get("autoBookingTime")).longValue()))));
            return ok(ab, "Renewed");
        });
        for (String[] a : ACKS) on(a[0], r -> ok(null, a[1]));
        for (String u : UNPAID) on(u, r -> fail("PAYMENT_NOT_COMPLETED", "The payment was not completed"));
        on("POST /v1/route/preferred", r -> {
            int from = index(r.b("fromLocationId")), to = index(r.b("toLocationId"));
            return from < 0 || to < 0 ? fail("ROUTE_NOT_FOUND", "No route between these stops") : ok(null, "Route saved: " + STOPS[from][1] + " to " + STOPS[to][1]);
        });
        on("GET /v1/booking/share_options", r -> {
            Map<String, Object> b = booking(r.user, r.q("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            return ok(map("shareOptionsList", Collections.singletonList(map("type", "DEFAULT", "message", "I am riding from " + b.get("pickupName") + " to " + b.get("dropName")
                    + " at " + fmt("h:mm a", ((Number) b.get("bookingTime")).longValue()) + (b.get("allocatedVehicle") != null ? " on bus " + ((Map<?, ?>) b.get("allocatedVehicle")).get("vehicleNumber") : "")))), "OK");
        });
        on("GET /v1/booking/track_actions", r -> {
            Map<String, Object> b = booking(r.user, r.q("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            List<Object> actions = new ArrayList<>();
            if (!boarded(b)) actions.add("true".equals(r.q("missedBelnoren")) ? trackAction("MISSED_BELNOREN", "Missed your bus?") : trackAction("CANCEL", "Cancel/Reschedule Ride"));
            actions.add(with(trackAction("LOCATE", "Locate pickup point"), "landmarkText", STOPS[index((String) b.get("pickupId"))][4]));
            actions.add(trackAction("SHARE", "Share ride details"));
            if (allocated(b)) actions.add(trackAction("ETA_BUBBLE", "Show ETA bubble"));
            Map<String, Object> call = trackAction("CALL", "Call Customer Care");
            ((Map<String, Object>) call.get("actionData")).put("url", "1800000000");
            actions.add(call);
            return ok(map("actionsList", actions), "OK");
        });
        on("GET /v1/booking/deboarding_info", r -> ok(map("title", "Reached your stop?", "actionText", "Got it",
                "infoPointsList", Arrays.asList("Swipe to end your ride", "Take your belongings with you")), "OK"));
        on("GET /v1/booking/missed_reasons", r -> {
            List<Object> actions = Collections.singletonList(map("type", "RESCHEDULE", "actionText", "Book another ride", "enabled", true));
            // A rider who was late may cancel the ride instead.
            List<Object> late = Arrays.asList(actions.get(0), map("type", "CANCEL", "actionText", "Cancel ride", "enabled", true));
            return ok(map("title", "Missed your bus?", "subtitle", "Tell us what happened", "reasons", Arrays.asList(map("id", 1, "message", "Bus did not stop", "reasonInfo", "We will look into it", "actions", actions),
                    map("id", 2, "message", "I was late", "reasonInfo", "Book the next bus or cancel this ride", "actions", late))), "OK");
        });
        on("GET /v1/booking/payment_options", r -> {
            Map<String, Object> b = booking(r.user, r.q("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            double fare = ((Number) b.get("fare")).doubleValue();
            int from = index((String) b.get("fromId")), to = index((String) b.get("toId"));
            List<Object> options = new ArrayList<>();
            for (Object[] plan : PLANS) options.add(map("subscriptionId", plan[0], "price", plan[2], "farePerRide", (double) plan[2] / (int) plan[3], "totalRides", plan[3], "calenderDays", plan[4],
                    "routeId", routeOf(from, to), "fromId", STOPS[from][0], "fromName", STOPS[from][1], "fromLat", STOPS[from][2], "fromLng", STOPS[from][3],
                    "toId", STOPS[to][0], "toName", STOPS[to][1], "toLat", STOPS[to][2], "toLng", STOPS[to][3]));
            return ok(map("boardingTime", b.get("bookingTime"), "fare", fare, "pprLabel", "Pay " + money(fare) + " for this ride", "passLabel", "Or buy a pass",
                    "passSubLabel", "Rides from " + money((double) PLANS[0][2] / (int) PLANS[0][3]), "passOptionDTOList", options,
                    "priceDetailsDTO", map("priceDataDTO", map("basePrice", fare, "totalPrice", fare, "priceComp", Collections.singletonList(map("type", "FARE", "text", "Ride fare", "value", fare))))), "OK");
        });
        on("GET /v1/booking/pass_renew", r -> {
            Pass p = null;
            for (Pass held : r.user.passes) if ("ACTIVE".equals(held.state) && held.validTo > System.currentTimeMillis()) p = held;
            if (p == null) return fail("PASS_NOT_FOUND", "You hold no pass to renew");
            Object[] plan = plan(p.planId);
            // The id of the held pass: the app opens its renewal by it (a number).
            return ok(map("subscriptionId", Long.parseLong(p.id), "topLabel", "Renew your " + plan[1], "farePerRide", (double) plan[2] / (int) plan[3],
                    "totalRides", plan[3], "calenderDays", plan[4], "infoText", p.ridesLeft + " rides left on your pass",
                    "detailsData", Arrays.asList(map("key", "Price", "value", money((double) plan[2])), map("key", "Valid for", "value", plan[4] + " days"))), "OK");
        });
        on("GET /v1/booking/issues", r -> ok(Arrays.asList(map("id", 1, "name", "Bus was late", "description", "The bus reached the stop late"),
                map("id", 2, "name", "Rude driver", "description", "The driver was rude"), map("id", 3, "name", "Other issue", "description", "Something else")), "OK"));
        on("POST /v1/booking/issues", r -> {
            Map<String, Object> b = booking(r.user, r.b("bookingId"));
            if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
            return ok(null, "Issue reported");
        });
        on("POST /v1/booking/suggest_slot", r -> {
            int from = nearest(r.d("fromLat", 0), r.d("fromLng", 0)), to = nearest(r.d("toLat", 0), r.d("toLng", 0));
            long asked = (long) r.d("time", 0);
            for (int day = 0; day < 2 && from != to; day++) {
                for (int hour : HOURS) {
                    long t = tripTime(day, hour, from, to);
                    if (t > asked && t > System.currentTimeMillis()) return ok(map("title", "Next bus at " + fmt("h:mm a", t), "message", "From " + STOPS[from][1] + " to " + STOPS[to][1]), "OK");
                }
            }
            return ok(map("title", "No bus", "message", "No bus runs between these places"), "OK");
        });
        on("GET /v1/feedback/options", r -> ok(Arrays.asList(map("rating", 1, "label", "What went wrong?", "selectionMandatory", true, "categories", Collections.singletonList(map("id", "C1", "name", "Bus was late", "title", "Bus was late"))),
                map("rating", 2, "label", "What went wrong?", "selectionMandatory", true, "categories", Collections.singletonList(map("id", "C2", "name", "Bus was crowded", "title", "Bus was crowded"))),
                map("rating", 4, "label", "What could be better?", "categories", Collections.singletonList(map("id", "C4", "name", "Bus was too cold", "title", "Bus was too cold"))),
                map("rating", 3, "label", "Okay", "categories", new ArrayList<>()), map("rating", 5, "label", "Great", "categories", new ArrayList<>())), "OK"));
        on("POST /v1/feedback/rating", r -> {
            JsonObject f = r.body.has("feedbacks") ? r.body.getAsJsonArray("feedbacks").get(0).getAsJsonObject() : r.body;
            Map<String, Object> b = booking(r.user, f.has("bookingId") ? f.get("bookingId").getAsString() : "");
            if (b != null) b.put("rating", (int) f.get("rating").getAsDouble());
            return ok(map("title", "Thanks for the feedback", "message", "Your rating helps us improve", "action", b != null && unpaid(b) ? "Pay for your ride" : "Done"), "Thanks");
        });
        on("GET /v1/lines", r -> {
            int near = nearest(r.d("lat", 0), r.d("lng", 0));
            return ok(map("lines", Collections.singletonList(lineDto(1, near)), "lineMapImages", map("level1", url() + "/images/lines/1.png")), "OK");
        });
        on("GET /v1/lines/trending", r -> { List<Object> t = new ArrayList<>(); for (int i = 1; i <= 3; i++) t.add(locationDto(i)); return ok(map("trendingLocations", t), "OK"); });
        on("GET /v1/lines/locations", r -> "1".equals(r.q("routeId")) || "2".equals(r.q("routeId")) ? ok(lineDto(Integer.parseInt(r.q("routeId")), 0), "OK") : fail("ROUTE_NOT_FOUND", "No such line"));
        on("GET /v1/offers/info", r -> ok(map("title", "First ride offer", "infoPoints", Arrays.asList("Rs 10 off your first ride", "Applied when you book"),
                "action", map("id", "BOOK", "label", "Book a ride", "enabled", true, "type", "DEEPLINK", "url", "com.belnoren://mId:2")), "OK"));
        on("GET /v1/butler", r -> ok(map("showChat", false, "home", map("options", new ArrayList<>()), "slots", map("options", new ArrayList<>()), "subscription", map("options", new ArrayList<>())), "OK"));
        on("GET /v1/referral/signup", r -> {
            User referrer = referrer(r.q("referId"));
            if (referrer == null) return fail("INVALID_REFERRAL", "This referral link is not valid");
            return ok(map("referralId", referId(referrer), "offerText", nameOf(referrer) + " invited you: get Rs " + (int) REFERRAL_CREDIT + " credits when you sign up",
                    "offerButtonText", "Sign up"), "OK");
        });
        on("GET /v1/search/place_preferences", r -> ok(new ArrayList<>(), "OK"));
        on("GET /v1/user/offers", r -> with(ok(null, "OK"), "offerText", r.user.bookings.isEmpty() ? "Rs 10 off your first ride" : null));
        on("POST /v1/user/property", r -> ok(map("referId", referId(r.user)), "OK"));
        on("POST /v1/user/business_profile", r -> {
            if (!r.b("emailId").contains("@")) return fail("INVALID_EMAIL", "Enter a valid work email");
            r.user.businessEmail = r.b("emailId");
            return ok(null, "Verification mail sent to " + r.b("emailId"));
        });
        on("POST /v1/user/business_profile/unlink", r -> { r.user.businessEmail = ""; return ok(null, "Unlinked"); });
        on("GET /v1/payments/options", r -> with(ok(null, "OK"), "paymentOptions", Arrays.asList(map("id", "1", "name", "UPI", "code", "UPI"), map("id", "2", "name", "Cards", "code", "CARD"))));
        on("GET /v1/ppr/payment_methods", r -> ok(pprMethods(r.user, r.q("orderId")), "OK"));
        on("POST /v1/ppr/payment_methods", r -> ok(pprMethods(r.user, "O" + ids.incrementAndGet()), "OK"));
        on("GET /v1/subscriptions/explainer", r -> ok(explainer(), "OK"));
        on("GET /v3/passes/explainer", r -> ok(explainer(), "OK"));
        on("GET /v1/subscriptions/explore", r -> {
            int from = nearest(r.d("fromLat", 0), r.d("fromLng", 0)), to = nearest(r.d("toLat", 0), r.d("toLng", 0));
            if (from == to) return fail("PASS_ROUTE_NOT_FOUND", "No passes between these places");
            List<Object> plans = new ArrayList<>();
            for (Object[] plan : PLANS) plans.add(planDto(plan, from, to, null));
            return ok(map("fromId", STOPS[from][0], "toId", STOPS[to][0], "fromName", STOPS[from][1], "toName", STOPS[to][1], "infoText", "Save on every ride with a pass",
                    "isFirstTransaction", r.user.passes.isEmpty(), "plansData", map("title", "Passes", "subTitle", STOPS[from][1] + " to " + STOPS[to][1], "plans", plans)), "OK");
        });
        on("GET /v1/subscriptions/details", r -> {
            Object[] plan = plan(r.q("subscriptionId"));
            Pass renewing = pass(r.user, r.q("renewSubscriptionId"));
            int from = index(r.q("fromId")) >= 0 || renewing == null ? index(r.q("fromId")) : index(renewing.fromId);
            int to = index(r.q("toId")) >= 0 || renewing == null ? index(r.q("toId")) : index(renewing.toId);
            if (plan == null || from < 0 || to < 0) return fail("PASS_NOT_FOUND", "No such pass");
            return ok(subscriptionDetails(plan, from, to, null), "OK");
        });
        on("GET /v1/subscriptions/mine", r -> { Pass p = pass(r.user, r.q("subscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(subscriptionDetails(plan(p.planId), index(p.fromId), index(p.toId), p), "OK"); });
        on("GET /v1/subscriptions/guaranteed_time", r -> {
            Pass p = pass(r.user, r.q("subscriptionId"));
            Object[] plan = p != null ? plan(p.planId) : plan(r.q("subscriptionId"));
            return plan == null ? fail("PASS_NOT_FOUND", "No such pass") : ok(subscriptionDetails(plan, p != null ? index(p.fromId) : 0, p != null ? index(p.toId) : STOPS.length - 1, p), "OK");
        });
        on("GET /v1/subscriptions/add_ons", r -> {
            Pass p = pass(r.user, r.q("subscriptionId"));
            return ok(map("title", "Add benefits", "subTitle", p != null ? "To your " + plan(p.planId)[1] : "To your pass", "benefitCardDTOList", addOnCards(p, null)), "OK");
        });
        on("GET /v1/subscriptions/review_benefits", r -> {
            List<Integer> chosen = new ArrayList<>();
            for (String id : r.q("cardIds").split(",")) if (id.trim().matches("\\d+")) chosen.add(Integer.parseInt(id.trim()));
            double total = 0;
            for (Object[] a : ADD_ONS) if (chosen.contains(a[0])) total += (double) a[3];
            return ok(map("info", chosen.size() + " benefits for " + money(total), "benefitCardDTOList", addOnCards(pass(r.user, r.q("renewSubscriptionId")), chosen)), "OK");
        });
        on("GET /v1/subscriptions/preferred_route", r -> { Pass p = pass(r.user, r.q("subscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(preferredRoute(p), "OK"); });
        on("GET /v3/passes/journey_options", r -> { Pass p = pass(r.user, r.q("subscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(preferredRoute(p), "OK"); });
        on("POST /v1/subscriptions/edit", r -> { Pass p = pass(r.user, r.b("userSubscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(null, "Pass updated"); });
        on("GET /v1/subscriptions/refund_reasons", r -> { Pass p = pass(r.user, r.q("subscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(refundData(p), "OK"); });
        on("GET /v3/passes/refund_reasons", r -> { Pass p = pass(r.user, r.q("subscriptionId")); return p == null ? fail("PASS_NOT_FOUND", "You hold no such pass") : ok(refundData(p), "OK"); });
        on("POST /v1/subscriptions/refund", r -> {
            Pass p = pass(r.user, r.b("userSubscriptionId"));
            if (p == null || !"ACTIVE".equals(p.state)) return fail("REFUND_NOT_ALLOWED", "This pass cannot be refunded");
            double refund = refund(p);
            p.state = "REFUNDED";
            p.ridesLeft = 0;
            credits(r.user, refund, "Refund for " + plan(p.planId)[1]);
            return ok(map("title", "Pass refunded", "message", money(refund) + " added to your ride credits"), "Refunded");
        });
        on("GET /v1/subscriptions/rules", r -> ok(map("title", "How passes work", "text", "A pass gives you rides between its two stops at a lower price",
                "infoPoints", Arrays.asList("One ride is used for each booking", "Unused rides lapse when the pass ends", "Cancel before the bus leaves to get the ride back"),
                "cta", "Got it"), "OK"));
        on("GET /v1/subscriptions/tnc", r -> ok(map("termsNConditions", String.join("\n", terms(PLANS[0]))), "OK"));
        on("GET /v1/subscriptions/tnc/{id}", r -> {
            Object[] plan = plan(r.path.substring(r.path.lastIndexOf('/') + 1));
            return plan == null ? fail("PASS_NOT_FOUND", "No such pass") : ok(map("termsNConditions", String.join("\n", terms(plan))), "OK");
        });
        on("GET /v1/pricing_summary", this::pricingSummary);
        on("GET /v1/faq", r -> ok(Arrays.asList(map("question", "How do I book a ride?", "answer", "Search your route and pick a slot.", "category", "Booking"),
                map("question", "How do I cancel?", "answer", "Open the ride and tap Cancel.", "category", "Booking")), "OK"));
        on("GET /v1/help/options", r -> ok(map("actions", Arrays.asList(map("type", "FAQ", "text", "FAQ"), map("type", "EMAIL", "text", "Write to us"), map("type", "CALL", "text", "Call us"))), "OK"));
        on("GET /v1/safety/checklist", r -> ok(map("title", "Safety zone", "description", "Ride with peace of mind", "safetyFeatures", Arrays.asList(
                map("type", "HOME_CHECK", "title", safetyTitle("HOME_CHECK"), "description", "We check that you reached home", "isEnabled", Boolean.TRUE.equals(r.user.safety.get("HOME_CHECK"))),
                map("type", "EMERGENCY_CONTACTS", "title", safetyTitle("EMERGENCY_CONTACTS"), "description", "Share your rides with people you trust",
                        "isEnabled", !r.user.contacts.getOrDefault("EMERGENCY_CONTACTS", new ArrayList<>()).isEmpty()))), "OK"));
        on("GET /v1/safety/feature", r -> {
            String type = r.q("featureType");
            if ("HOME_CHECK".equals(type)) return ok(homeCheck(r.user), "OK");
            List<Object> contacts = r.user.contacts.getOrDefault(type, new ArrayList<>());
            return ok(map("title", safetyTitle(type), "description", "Up to 3 contacts", "featureEnabled", Boolean.TRUE.equals(r.user.safety.get(type)) || !contacts.isEmpty(),
                    "contactCount", 3, "safetyContactList", contacts), "OK");
        });
        on("POST /v1/safety/feature", r -> {
            List<Object> list = r.user.contacts.computeIfAbsent(r.b("safetyFeatureType"), k -> new ArrayList<>());
            if (r.body.has("safetyContact") && "true".equals(r.b("deleteContact"))) list.remove(gson.fromJson(r.body.get("safetyContact"), Map.class));
            else if (r.body.has("safetyContact")) list.add(gson.fromJson(r.body.get("safetyContact"), Map.class));
            if ("true".equals(r.b("enableFeature"))) r.user.safety.put(r.b("safetyFeatureType"), true);
            if ("true".equals(r.b("disableFeature"))) r.user.safety.put(r.b("safetyFeatureType"), false);
            if (r.body.has("homeAddress")) r.user.home = gson.fromJson(r.body.get("homeAddress"), Map.class);
            if (!r.b("timePeriod").isEmpty()) r.user.homePeriod = r.b("timePeriod");
            return ok(null, r.body.has("homeAddress") ? "Home check saved" : "Saved");
        });
        on("GET /v1/sos/info", r -> ok(map("title", "Send SOS?", "message", "We will alert " + r.user.contacts.getOrDefault("EMERGENCY_CONTACTS", new ArrayList<>()).size()
                + " emergency contacts and our safety team", "cta", "Don't send", "timeInSeconds", 5), "OK"));
        on("POST /v1/sos/alert", r -> ok(null, "Alert sent"));
        on("GET /v1/referral/earnings", r -> {
            List<Object> list = new ArrayList<>();
            for (User u : byPhone.values()) if (r.user.userId.equals(u.referredBy)) list.add(map("label", nameOf(u), "text", "Signed up", "value", money(REFERRAL_CREDIT)));
            return ok(map("totalEarning", (int) earnings(r.user), "ridesLabel", "Friends referred", "ridesValue", String.valueOf(list.size()),
                    "earningsCardsList", Collections.singletonList(map("text", "Total earned", "subText", "Friends signed up: " + list.size(), "value", money(earnings(r.user)),
                            "textColor", "#FFFFFF", "subTextColor", "#E0F2F1", "valueColor", "#FFFFFF", "bgColorStart", "#00897B", "bgColorEnd", "#26A69A")), "earningsList", list), "OK");
        });
        on("GET /v1/referral/terms", r -> ok(map("termsNConditions", "Your friend gets Rs " + (int) REFERRAL_CREDIT + " credits on signing up with your code, and so do you."), "OK"));
        on("GET /v1/drawer/items", r -> ok(Arrays.asList(map("id", "MY_BOOKINGS", "title", "My rides"), map("id", "SUBSCRIPTIONS", "title", "Passes"),
                map("id", "WALLETS", "title", "Wallets"), map("id", "PROMOTIONS", "title", "Offers"), map("id", "AUTO_BOOKING", "title", "Auto-booking", "isNew", r.user == null || r.user.autoBooking == null),
                map("id", "EXPLORE_ROUTES", "title", "Explore routes"), map("id", "REFER", "title", "Refer and earn"), map("id", "SAFETY_CHECKLIST", "title", "Safety"),
                map("id", "FAQ", "title", "FAQ"), map("id", "HELP", "title", "Help", "type", "INTERNAL")), "OK"));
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
            if ("ACTIVE".equals(b.get("status")) && time == ((Number) b.get("bookingTime")).longValue() && !b.get("bookingId").equals(r.b("rescheduleBookingId"))) {
                return fail("BC_DUPLICATE_BOOKING", "You already have a ride in this slot");
            }
        }
        if (seats(r.b("tripId")) <= 0) return fail("BC_SLOT_FULL", "This bus is full");
        Map<String, Object> old = booking(r.user, r.b("rescheduleBookingId"));
        if (old != null) old.put("status", "RESCHEDULED");
        Pass pass = passFor(r.user, from, to);
        if (pass != null) pass.ridesLeft--;
        Object[] f = STOPS[from], t = STOPS[to];
        Map<String, Object> b = map("bookingId", "B" + ids.incrementAndGet(), "tripId", r.b("tripId"), "routeId", routeOf(from, to), "status", "ACTIVE",
                "fare", fare(from, to), "journeyTime", ride(from, to), "bufferTime", BUFFER, "bookingTime", time, "expiry", time + ride(from, to) + BUFFER,
                "fromId", f[0], "fromName", f[1], "fromLat", f[2], "fromLng", f[3], "toId", t[0], "toName", t[1], "toLat", t[2], "toLng", t[3],
                "pickupId", f[0], "pickupName", f[1], "pickupLat", f[2], "pickupLng", f[3], "dropId", t[0], "dropName", t[1], "dropLat", t[2], "dropLng", t[3],
                "couponId", r.b("couponId"), "allowCancellation", true, "allowReschedule", true, "parentBookingId", r.b("rescheduleBookingId"),
                "bookingType", pass != null ? "PASS" : "POST_PAY", "subscriptionId", pass != null ? pass.id : null,
                "allocationInfo", "Your bus number comes " + ALLOCATE_BEFORE / 60000 + " minutes before the ride");
        r.user.bookings.add(b);
        Map<String, Object> reply = new LinkedHashMap<>(b);
        reply.put("title", old != null ? "Ride rescheduled" : "Ride booked");
        reply.put("detail", pass != null ? pass.ridesLeft + " rides left on your pass" : "Pay " + money((double) b.get("fare")) + " after the ride");
        reply.put("action", "Okay");
        reply.put("screenData", map("title", reply.get("title"), "action", "Okay", "display_detail_info", map(
                "boarding", map("title", "Pickup at " + fmt("h:mm a", time), "subtitle", f[1]), "arrival", map("title", "Reach by " + fmt("h:mm a", time + ride(from, to)), "subtitle", t[1]))));
        return ok(reply, "Your ride from " + f[1] + " to " + t[1] + " is booked");
    }

    /** The bus on its way: allocated before the ride, it drives from the stop before the pickup and reaches it at the booked time. */
    private Object tracking(Req r) {
        Map<String, Object> b = booking(r.user, r.q("bookingId"));
        if (b == null) return fail("BOOKING_NOT_FOUND", "No such booking");
        if (!"ACTIVE".equals(status(b))) return fail("BOOKING_NOT_ACTIVE", "This ride is over");
        long at = ((Number) b.get("bookingTime")).longValue(), left = Math.max(0, at - System.currentTimeMillis());
        int pickup = index((String) b.get("pickupId")), prev = pickup < index((String) b.get("dropId")) ? Math.max(0, pickup - 1) : Math.min(STOPS.length - 1, pickup + 1);
        double share = Math.min(1, (double) left / ALLOCATE_BEFORE);
        double lat = (double) STOPS[pickup][2] + ((double) STOPS[prev][2] - (double) STOPS[pickup][2]) * share;
        double lng = (double) STOPS[pickup][3] + ((double) STOPS[prev][3] - (double) STOPS[pickup][3]) * share;
        String minutes = (left / 60000) + " min";
        Map<String, Object> t = map("eta", at, "expiry", b.get("expiry"), "pollFrequency", 30, "timeText", minutes, "etaText", boarded(b) ? "Reaches " + b.get("dropName") + " at " + fmt("h:mm a", at + ride(pickup, index((String) b.get("dropId"))))
                : "Reaches " + b.get("pickupName") + " at " + fmt("h:mm a", at),
                "etaTextType", "NORMAL", "distanceText", String.format("%.1f km", metres(lat + "," + lng, STOPS[pickup][2] + "," + STOPS[pickup][3]) / 1000), "showDistance", false,
                "boarded", boarded(b), "deboarded", false, "cancellationAllowed", !boarded(b), "rescheduleAllowed", !boarded(b), "notifyChange", false, "pollingExpired", false,
                "numCoridersText", (SEATS - seats((String) b.get("tripId"))) + " riding with you", "numCoridersCount", SEATS - seats((String) b.get("tripId")));
        if (Boolean.TRUE.equals(b.get("missed")) && left == 0) t.put("missedBelnorenDTO", map("text", "Did you miss your bus?", "missedActionText", "Yes", "notMissedActionText", "No"));
        if (allocated(b)) {
            String number = vehicle(b);
            t.put("vehicleNumber", number);
            t.put("vehicleName", "Bus " + number.substring(number.length() - 2));
            t.put("notificationText", "Bus " + number + " reaches " + b.get("pickupName") + " in " + minutes);
            t.put("driverLocation", map("lat", lat, "lng", lng));
            t.put("boarding_mode_v2", map("type", "CHIRP"));
            t.put("gpsConfig", map("gpsDistanceInterval", 10, "gpsBatchPollingTime", 5000, "gpsDistanceAccuracy", 50, "gpsBufferSize", 100, "gpsBatchSize", 20,
                    "gpsPipelineUrl", url() + "/v1/gps/pings", "gpsToggleProbabilityV2", 1.0));
            t.put("gpsPrompt", map("title", "Share your location?", "message", "Your location while you ride on bus " + number + " keeps its live position right for others",
                    "ctaAccept", map("title", "Share", "type", "CONFIRM"), "ctaReject", map("title", "Not now", "type", "REJECT")));
        } else {
            t.put("notificationText", "Your ride from " + b.get("pickupName") + " is at " + fmt("h:mm a", at));
            t.put("driverLocation", map("lat", 0.0, "lng", 0.0));
        }
        return ok(t, "OK");
    }

    private Object slots(Req r) {
        int from = nearest(r.d("fromLat", 0), r.d("fromLng", 0)), to = nearest(r.d("toLat", 0), r.d("toLng", 0));
        if (from == to) return fail("NO_ROUTES", "No route between these places");
        Pass pass = passFor(r.user, from, to);
        List<Object> slots = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            for (int hour : HOURS) {
                long time = tripTime(day, hour, from, to);
                if (time > System.currentTimeMillis()) {
                    String tripId = tripId(day, hour, from, to);
                    int seats = seats(tripId);
                    double fare = fare(from, to);
                    slots.add(map("trip", map("tripId", tripId, "routeId", routeOf(from, to), "time", time, "journeyTime", ride(from, to),
                                    "fare", fare, "seatsAvailable", seats), "operational", true,
                            "slotType", seats > 0 ? "BOOKABLE" : "FULL", "slotCategory", "STANDARD", "slotText", "AC bus, " + seats + " seats left",
                            "activeCta", pass != null ? map("type", "PASS_PAYMENT", "title", "Book with pass") : map("type", "POST_PAY", "title", "Book ride for " + money(fare))));
                }
            }
        }
        return ok(map("routesList", Collections.singletonList(map("routeId", routeOf(from, to), "fromLocation", stopJson(STOPS[from]), "toLocation", stopJson(STOPS[to]),
                "timeSlotsList", slots, "passRidesInfo", pass == null ? null : map("type", pass.ridesLeft > 2 ? "NORMAL" : "LOW", "text", pass.ridesLeft + " rides left on your pass", "count", pass.ridesLeft)))), "OK");
    }

    private Object homeCards(User u) {
        List<Object> morning = new ArrayList<>(), evening = new ArrayList<>();
        List<Map<String, Object>> rides = active(u, true);
        // Cards in time order. The app tracks one active ride: the next one has the active card, any other a booked card.
        rides.sort(Comparator.comparingLong(b -> ((Number) b.get("bookingTime")).longValue()));
        Map<String, Object> next = rides.isEmpty() ? null : rides.get(0);
        long first = next == null ? System.currentTimeMillis() : ((Number) next.get("bookingTime")).longValue();
        String activeSession = evening(first) ? "EVENING" : "MORNING";
        for (Map<String, Object> b : rides) {
            long at = ((Number) b.get("bookingTime")).longValue();
            Map<String, Object> card = map("bookingId", b.get("bookingId"), "rideText", day(at), "stopLabel", "Pickup", "stop", b.get("pickupName"), "rideEta", fmt("h:mm", at),
                    "rideEtaUnit", fmt("a", at), "boarded", boarded(b), "activeRide", map("bookingId", b.get("bookingId")));
            if (allocated(b)) card.put("vehicleNumber", vehicle(b));
            else card.put("noVehicleText", b.get("allocationInfo"));
            (evening(at) ? evening : morning).add(map("type", b == next && allocated(b) ? "ACTIVE_RIDE" : "BOOKED_EXPANDED", "data", card));
        }
        return ok(map("sessionInfo", map("activeSession", activeSession, "sessions", Arrays.asList(map("type", "MORNING", "headerText", "Morning", "cards", morning),
                map("type", "EVENING", "headerText", "Evening", "cards", evening))), "searchPlaceholder", "Where do you want to go?"), "OK");
    }

    /** The pricing summary of a ride: its fare less the coupon chosen, or nothing to pay when it is taken on the user's pass. */
    private Object pricingSummary(Req r) {
        int from = index(r.q("pickup_stop_id")), to = index(r.q("drop_stop_id"));
        if (from < 0 || to < 0 || from == to) return fail("BC_INVALID_STOPS", "Pick two different stops on the route");
        String type = r.q("booking_instrument_type");
        boolean onPass = "SUB_SURCHARGE".equals(type) || "PASS_PAYMENT".equals(type);
        Pass pass = passFor(r.user, from, to);
        if (onPass && pass == null) return fail("PASS_NOT_FOUND", "You have no pass for this route");
        double fare = fare(from, to), discount = 0;
        if (!onPass && r.user != null) for (Object c : coupons(r.user, from, to)) if (((Map<?, ?>) c).get("activeId").equals(r.q("booking_instrument_id"))) discount = fare - (double) ((Map<?, ?>) c).get("discountedFare");
        double pay = onPass ? 0 : fare - discount;
        List<Object> lines = new ArrayList<>();
        lines.add(map("line_item_type", "TITLE_SUBTITLE", "data", map("key", "Ride fare, " + STOPS[from][1] + " to " + STOPS[to][1], "value", onPass ? "On pass" : money(fare))));
        if (discount > 0) lines.add(map("line_item_type", "TITLE_SUBTITLE", "data", map("key", "Coupon", "value", "- " + money(discount), "is_icon_visible", true)));
        List<Object> widgets = new ArrayList<>();
        if (onPass) {
            Object[] plan = plan(pass.planId);
            widgets.add(map("type", "PASS_INFO", "section_title", "Your pass", "data", map("title", plan[1], "validity_text", "Valid till " + fmt("d MMM", pass.validTo),
                    "ride_cost_text", money(pass.amount / pass.rides) + " a ride", "rides_remaining", pass.ridesLeft, "rides_remaining_subtext", "rides left", "total_rides", pass.rides,
                    "ride_cost", pass.amount / pass.rides, "selected_ride_cost", pass.amount / pass.rides)));
        }
        widgets.add(map("type", "PRICE_SUMMARY", "section_title", "Price summary", "data", map("invoice_display_info", map("total_price", map("key", "To pay now", "value", money(pay)),
                "pricing_breakdown", lines), "tnc_display_info", map("title", "Terms", "description_list", Collections.singletonList("The fare is charged when the ride is booked")))));
        return ok(map("type", type, "part_payment_amount", pay, "button_cta", pay > 0 ? "Pay " + money(pay) : "Book ride",
                "data", onPass ? map("subscription_id", pass.id) : map("coupon_id", r.q("booking_instrument_id")), "widgets", widgets), "OK");
    }

    private Object passPaymentMethods(Req r) {
        Pass renewing = pass(r.user, r.b("userSubscriptionId").isEmpty() ? r.b("renewalResumeSubscriptionId") : r.b("userSubscriptionId"));
        Object[] plan = plan(!r.b("subscriptionId").isEmpty() ? r.b("subscriptionId") : renewing != null ? renewing.planId : "");
        if (plan == null) return fail("PASS_NOT_FOUND", "No such pass");
        // An add-on-only payment prices the add-ons the pass does not carry yet, and not the pass itself.
        boolean onlyAddOn = "true".equals(r.b("onlyAddOn"));
        double price = onlyAddOn ? 0 : (double) plan[2], addOns = 0;
        List<Object> comp = new ArrayList<>();
        if (!onlyAddOn) comp.add(map("type", "PASS", "text", plan[1], "value", price));
        if (r.body.has("cardIds") && r.body.get("cardIds").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("cardIds")) for (Object[] a : ADD_ONS) if ((int) a[0] == e.getAsInt() && !(onlyAddOn && renewing != null && renewing.cardIds.contains(a[0]))) { addOns += (double) a[3]; comp.add(map("type", "ADD_ON", "text", a[2], "value", a[3])); }
        }
        double total = price + addOns;
        return ok(map("subscriptionId", plan[0], "payable", total, "info", map("text", r.user.credits >= total ? "Your credits cover this pass" : "Add " + money(total - r.user.credits) + " to pay from credits"),
                "priceDetailsDTO", map("priceDataDTO", map("basePrice", price, "totalPrice", total, "priceComp", comp)), "emailInfo", map("emailId", r.user.email, "text", "The receipt goes to your email"),
                "passDetails", map("title", plan[3] + " rides", "subTitle", plan[4] + " days", "priceText", money(price), "uiTemplate", "REGULAR"),
                "walletList", wallets(r.user), "paymentMethodList", Arrays.asList(map("type", "UPI", "name", "UPI"), map("type", "WALLETS", "name", "Wallets"))), "OK");
    }

    /**
     * Buys the plan, with the add-ons chosen, or renews the pass the request names with it, or with onlyAddOn adds the
     * add-ons to that pass. The total is paid from the ride credits only as far as the request deducts them; any rest
     * would need a gateway, so it stays unpaid.
     */
    private Object buyPass(Req r) {
        Object[] plan = plan(r.b("subscriptionId"));
        if (plan == null) return fail("PASS_NOT_FOUND", "No such pass");
        if (!r.b("transactionId").isEmpty() || !r.b("gatewayOrderId").isEmpty()) return fail("PAYMENT_NOT_COMPLETED", "The payment was not completed");
        boolean onlyAddOn = "true".equals(r.b("onlyAddOn"));
        Pass renewing = pass(r.user, r.b("userSubscriptionId"));
        if (onlyAddOn && renewing == null) return fail("PASS_NOT_FOUND", "You hold no such pass");
        double price = onlyAddOn ? 0 : (double) plan[2];
        List<Integer> cards = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (r.body.has("cardIds") && r.body.get("cardIds").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("cardIds")) for (Object[] a : ADD_ONS) if ((int) a[0] == e.getAsInt() && !(onlyAddOn && renewing.cardIds.contains(a[0]))) { cards.add((int) a[0]); titles.add((String) a[2]); price += (double) a[3]; }
        }
        double fromCredits = "true".equals(r.b("deductBelnorenCashback")) ? Math.min(price, r.d("paymentViaBelnorenWallet", 0)) : 0;
        if (fromCredits > r.user.credits) return fail("INSUFFICIENT_BALANCE", "Add money to your wallet to buy this pass");
        if (fromCredits < price) return fail("PAYMENT_NOT_COMPLETED", "The payment was not completed");
        Pass p = renewing != null ? renewing : new Pass();
        if (renewing != null && !onlyAddOn) {
            // A renewal adds the plan's rides and days to the pass held, from its end (or from now once it has ended).
            p.planId = (String) plan[0];
            p.rides += (int) plan[3];
            p.ridesLeft += (int) plan[3];
            p.amount += (double) plan[2];
            p.validTo = Math.max(p.validTo, System.currentTimeMillis()) + (int) plan[4] * 86_400_000L;
        } else if (renewing == null) {
            int from = index(r.b("fromId")), to = index(r.b("toId"));
            p.id = String.valueOf(ids.incrementAndGet());
            p.planId = (String) plan[0];
            p.fromId = (String) STOPS[from >= 0 ? from : 0][0];
            p.toId = (String) STOPS[to >= 0 && to != from ? to : STOPS.length - 1][0];
            p.rides = p.ridesLeft = (int) plan[3];
            p.amount = (double) plan[2];
            p.validTo = System.currentTimeMillis() + (int) plan[4] * 86_400_000L;
            r.user.passes.add(p);
        }
        if (onlyAddOn && cards.isEmpty()) return fail("NO_ADD_ON", "Pick a benefit your pass does not carry yet");
        p.cardIds.addAll(cards);
        if (fromCredits > 0) credits(r.user, -fromCredits, (onlyAddOn ? "Benefits for your " : "Paid for ") + plan[1]);
        return ok(map("message", onlyAddOn ? String.join(", ", titles) + " added to your " + plan[1] : plan[1] + (renewing != null ? " renewed" : " bought"), "cta", "Book a ride", "pass", passJson(p),
                "benefits", Arrays.asList(map("title", p.rides + " rides", "message", "Between " + STOPS[index(p.fromId)][1] + " and " + STOPS[index(p.toId)][1]),
                map("title", plan[4] + " days", "message", "Valid till " + fmt("d MMM", p.validTo)))), onlyAddOn ? "Benefits added" : "Pass bought");
    }

    /** Moves the user's ride credits by the amount (spent when below 0) and notes the movement in their wallet history. */
    private void credits(User u, double amount, String what) {
        u.credits += amount;
        u.history.add(0, map("transactionId", "C" + ids.incrementAndGet(), "date", fmt("d MMM yyyy, h:mm a", System.currentTimeMillis()), "offerMessage", what,
                "status", "Success", "chargedAmount", amount));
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
                String k = URLDecoder.decode(p[0], "UTF-8"), v = p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "";
                r.q.merge(k, v, (a, b) -> a + "," + b);
            }
        }
        try {
            r.raw = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            if (r.raw.isJsonObject()) r.body = r.raw.getAsJsonObject();
        } catch (Exception ignored) {
        }
        r.user = bySession.get(String.valueOf(ex.getRequestHeaders().getFirst("sessionId")));
        if (r.user != null) {
            for (Map<String, Object> b : r.user.bookings) {
                b.put("isActiveBooking", "ACTIVE".equals(status(b)));
                b.put("isActiveRide", "ACTIVE".equals(status(b)) && allocated(b));
                // A ride that is over or cancelled can be booked again while its line runs (both of its stops are on it).
                b.put("isRebookAllowed", ("COMPLETED".equals(status(b)) || "CANCELLED".equals(status(b))) && index((String) b.get("fromId")) >= 0 && index((String) b.get("toId")) >= 0);
                if ("ACTIVE".equals(status(b)) && allocated(b)) vehicle(b);
            }
        }
        log.add(r.method + " " + ex.getRequestURI() + " " + r.body);
        if (r.path.startsWith("/images/")) {
            picture(ex, r.path);
            return;
        }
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

    /**
     * The pictures the replies name: a line's map (/images/lines/&lt;line&gt;.png) and a stop's landmark photos
     * (/images/stops/&lt;stop&gt;/front.jpg, side.jpg), each a plain placeholder in stubs/backend/images.
     */
    private void picture(HttpExchange ex, String path) throws IOException {
        String name = path.matches("/images/lines/[12]\\.png") ? "lines/line.png"
                : path.matches("/images/stops/S[1-5]/(front|side)\\.jpg") ? "stops/" + path.substring(path.lastIndexOf('/') + 1) : null;
        java.io.File file = name == null ? null : new java.io.File(IMAGES, name);
        byte[] bytes = file != null && file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", name == null ? "text/plain" : name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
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

    /** The stop's index on the line, from its id ("S3") or its position ("3"); -1 when unknown. */
    static int index(String id) {
        for (int i = 0; i < STOPS.length; i++) if (STOPS[i][0].equals(id) || String.valueOf(i + 1).equals(id)) return i;
        return -1;
    }

    /** The stops of route 1 (S1 to S5) or route 2 (back), as indices. */
    static int[] line(String routeId) {
        int[] order = new int[STOPS.length];
        for (int i = 0; i < order.length; i++) order[i] = "2".equals(routeId) ? order.length - 1 - i : i;
        return order;
    }

    static String routeOf(int from, int to) {
        return from < to ? "1" : "2";
    }

    /** How long the ride between the two stops takes, in ms. */
    static long ride(int from, int to) {
        return Math.abs(to - from) * MINUTES_PER_STOP * 60000L;
    }

    static double fare(int from, int to) {
        return FARE_PER_STOP * Math.abs(to - from);
    }

    static String money(double amount) {
        return "Rs " + (amount == Math.floor(amount) ? String.valueOf((long) amount) : String.format(Locale.ENGLISH, "%.2f", amount));
    }

    static String fmt(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    static String day(long millis) {
        Calendar c = Calendar.getInstance();
        for (String name : new String[]{"Today", "Tomorrow"}) {
            if (fmt("yyyyMMdd", c.getTimeInMillis()).equals(fmt("yyyyMMdd", millis))) return name;
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        return fmt("EEE, d MMM", millis);
    }

    /** When a bus that leaves the start of its route at the hour reaches the pickup, today or tomorrow. */
    static long tripTime(int day, int hour, int from, int to) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, day);
        c.set(Calendar.HOUR_OF_DAY, hour); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + (from < to ? from : STOPS.length - 1 - from) * MINUTES_PER_STOP * 60000L;
    }

    /** "T&lt;hour&gt;-&lt;day of year&gt;-&lt;route&gt;": one bus a route and departure. */
    static String tripId(int day, int hour, int from, int to) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, day);
        return "T" + hour + "-" + c.get(Calendar.DAY_OF_YEAR) + "-" + routeOf(from, to);
    }

    /** When the trip with this id (see tripId) reaches the pickup; 0 when it runs neither today nor tomorrow. */
    static long tripTime(String tripId, int from, int to) {
        for (int day = 0; day < 2; day++) for (int hour : HOURS) if (tripId(day, hour, from, to).equals(tripId)) return tripTime(day, hour, from, to);
        return 0;
    }

    private int seats(String tripId) {
        int taken = 0;
        for (User u : byPhone.values()) for (Map<String, Object> b : u.bookings) if (tripId.equals(b.get("tripId")) && "ACTIVE".equals(b.get("status"))) taken++;
        return SEATS - taken;
    }

    static String status(Map<String, Object> b) {
        if ("ACTIVE".equals(b.get("status")) && System.currentTimeMillis() > ((Number) b.get("expiry")).longValue()) return "COMPLETED";
        return (String) b.get("status");
    }

    /** A ride taken that was booked without a pass (paid after the ride) and not paid for yet. */
    static boolean unpaid(Map<String, Object> b) {
        return "COMPLETED".equals(status(b)) && "POST_PAY".equals(b.get("bookingType")) && b.get("walletType") == null;
    }

    static boolean allocated(Map<String, Object> b) {
        return ((Number) b.get("bookingTime")).longValue() - System.currentTimeMillis() <= ALLOCATE_BEFORE;
    }

    static boolean boarded(Map<String, Object> b) {
        return !Boolean.TRUE.equals(b.get("missed")) && System.currentTimeMillis() >= ((Number) b.get("bookingTime")).longValue();
    }

    /** One vehicle a trip, numbered in the order the trips were allocated, with the tone id it listens for; put on each booking as its ride nears (see serve). */
    private String vehicle(Map<String, Object> b) {
        String number = vehicles.computeIfAbsent((String) b.get("tripId"), t -> String.format("DL1PC%04d", vehicles.size() + 1));
        Map<String, Object> vehicle = map("vehicleId", "V" + number.substring(5), "vehicleNumber", number, "vehicleName", "Bus " + number.substring(number.length() - 2),
                "chirpId", "7" + number.substring(5));
        // The rider gets off by the tone the bus listens for at their drop (the bus's number and the drop stop's), known from allocation on; the app shows it once on board.
        vehicle.put("allowDeboarding", true);
        vehicle.put("deboardingId", "8" + number.substring(5) + String.format("%02d", index((String) b.get("dropId")) + 1));
        vehicle.put("deboarded", false);
        b.put("allocatedVehicle", vehicle);
        return number;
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

    /** A stop as the lines screens read it, known by its position on the line. */
    static Map<String, Object> locationDto(int i) {
        return map("id", i + 1, "name", STOPS[i][1], "address", STOPS[i][1] + ", Delhi", "lat", STOPS[i][2], "lng", STOPS[i][3],
                "landmarksList", Collections.singletonList(map("locationName", STOPS[i][4], "lat", STOPS[i][2], "lng", STOPS[i][3])), "imageLandmarksList", new ArrayList<>());
    }

    static Map<String, Object> lineDto(int routeId, int near) {
        int[] order = line(String.valueOf(routeId)), back = line(String.valueOf(3 - routeId));
        List<Object> points = new ArrayList<>();
        for (int i : order) points.add(locationDto(i));
        String via = STOPS[order[1]][1] + ", " + STOPS[order[2]][1] + ", " + STOPS[order[3]][1], reverseVia = STOPS[back[1]][1] + ", " + STOPS[back[2]][1] + ", " + STOPS[back[3]][1];
        return map("routeId", routeId, "reverseRouteId", 3 - routeId, "startPosition", 0, "endPosition", order.length - 1, "color", "#2e7d32", "reverseColor", "#1565c0",
                "fromName", STOPS[order[0]][1], "toName", STOPS[order[order.length - 1]][1], "reverseFromName", STOPS[back[0]][1], "reverseToName", STOPS[back[back.length - 1]][1],
                "via", via, "reverseVia", reverseVia, "numOfStops", STOPS.length, "reverseNumOfStops", STOPS.length, "routeLengthInKm", 32, "reverseRouteLengthInKm", 32,
                "nearestPickupPointId", near + 1, "reverseNearestPickupPointId", near + 1, "nearestPickupPointName", STOPS[near][1], "reverseNearestPickupPointName", STOPS[near][1],
                "pickupPoints", points, "routePoints", polyline());
    }

    static Map<String, Object> trackAction(String type, String text) {
        return map("type", type, "text", text, "actionData", map("id", type, "label", text, "enabled", true, "type", type));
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
        for (Map<String, Object> b : u.bookings) if ("ACTIVE".equals(status(b)) == active) list.add(b);
        return list;
    }

    static Map<String, Object> booking(User u, String id) {
        for (Map<String, Object> b : u.bookings) if (b.get("bookingId").equals(id)) return b;
        return null;
    }

    /** The first-ride coupon and the ones the user added: Rs 10 off, priced for the ride when its stops are known. */
    static List<Object> coupons(User u, int from, int to) {
        List<String> codes = new ArrayList<>(u.coupons);
        codes.add(0, "FIRSTRIDE");
        List<Object> list = new ArrayList<>();
        long expiry = System.currentTimeMillis() + 30 * 86_400_000L;
        for (String code : codes) {
            list.add(map("activeId", "C-" + code, "code", code, "type", "FLAT", "description", "Rs 10 off on a ride", "isApplicable", true,
                    "discountedFare", from >= 0 && to >= 0 ? Math.max(0, fare(from, to) - 10) : null, "expiryDate", fmt("d MMM yyyy", expiry), "usageLimit", 1, "currentUsage", 0));
        }
        return list;
    }

    static List<Object> wallets(User u) {
        return Arrays.asList(map("type", "BELNOREN_WALLET", "name", "Ride credits", "balance", u.credits, "active", true, "isEnabled", true),
                map("type", "PAY_TM", "name", "Paytm", "active", false, "isEnabled", true, "message", "Link your Paytm wallet"));
    }

    static Map<String, Object> wallet(User u, String type) {
        for (Object w : wallets(u)) if (((Map<?, ?>) w).get("type").equals(type)) return (Map<String, Object>) w;
        return null;
    }

    static Map<String, Object> pprMethods(User u, String orderId) {
        return map("orderId", orderId, "paymentMethods", map(
                "activeWallets", map("wallets", Collections.singletonList(map("name", "Ride credits", "provider", "BELNOREN_WALLET", "balance", u.credits))),
                "inactiveWallets", map("wallets", Collections.singletonList(map("name", "Paytm", "provider", "PAY_TM", "balance", 0.0))),
                "otherPaymentMethods", map("paymentOptions", Arrays.asList(map("name", "UPI", "provider", "RAZORPAY", "type", "UPI"), map("name", "Cards", "provider", "RAZORPAY", "type", "CARD")))));
    }

    static String referId(User u) {
        return "REF" + u.userId;
    }

    static String nameOf(User u) {
        return u.name.isEmpty() ? "A friend" : u.name;
    }

    private User referrer(String code) {
        for (User u : byPhone.values()) if (!code.isEmpty() && referId(u).equalsIgnoreCase(code)) return u;
        return null;
    }

    private double earnings(User u) {
        double total = 0;
        for (User other : byPhone.values()) if (u.userId.equals(other.referredBy)) total += REFERRAL_CREDIT;
        return total;
    }

    static Object[] plan(String id) {
        for (Object[] p : PLANS) if (p[0].equals(id) || String.valueOf(p[4]).equals(id)) return p;
        return null;
    }

    static Pass pass(User u, String id) {
        for (Pass p : u.passes) if (p.id.equals(id) || p.planId.equals(id)) return p;
        return null;
    }

    /** The user's pass in force for a ride between the two stops: active, with rides left, and the ride within its stops. */
    static Pass passFor(User u, int from, int to) {
        if (u == null) return null;
        for (Pass p : u.passes) {
            int a = Math.min(index(p.fromId), index(p.toId)), b = Math.max(index(p.fromId), index(p.toId));
            if ("ACTIVE".equals(p.state) && p.ridesLeft > 0 && p.validTo > System.currentTimeMillis() && Math.min(from, to) >= a && Math.max(from, to) <= b) return p;
        }
        return null;
    }

    static Pass held(User u, String planId) {
        for (Pass p : u.passes) if (p.planId.equals(planId) && "ACTIVE".equals(p.state)) return p;
        return null;
    }

    static List<String> terms(Object[] plan) {
        return Arrays.asList("The pass is valid for " + plan[4] + " days from purchase", plan[3] + " rides between the stops chosen", "Unused rides are refunded to ride credits on request");
    }

    /** A plan as the passes screens read it, priced for the ride between the two stops; on sale (ACTIVE), or with the user's pass, its state and rides left. */
    static Map<String, Object> passCard(Object[] plan, int from, int to, Pass held) {
        double price = (double) plan[2], perRide = price / (int) plan[3];
        Map<String, Object> m = map("subscription_id", plan[0], "title", plan[1], "sub_title", plan[3] + " rides in " + plan[4] + " days", "amount", price, "price_text", money(price),
                "rides_count", String.valueOf(plan[3]), "cta", held != null ? "Renew" : "Buy", "ppr_text", money(Math.round(perRide)) + " a ride",
                "rides_left", String.valueOf(plan[3]), "state", held != null ? held.state : "ACTIVE", "tag", "", "info_text", "", "cashback", "", "carry_forward_text", "",
                "ui_type", "REGULAR", "recommended", "P30".equals(plan[0]), "pass_validity_text", "Valid for " + plan[4] + " days",
                "strikedPrice", "", "striked_price_text", "", "striked_ppr_text", "");
        m.put("isTrial", false);
        if (from >= 0 && to >= 0 && fare(from, to) * (int) plan[3] > price) {
            m.put("strikedPrice", money(fare(from, to) * (int) plan[3]));
            m.put("striked_price_text", money(fare(from, to) * (int) plan[3]));
        }
        if (from >= 0 && to >= 0) {
            m.put("details", Arrays.asList(STOPS[from][1] + " to " + STOPS[to][1], "Save " + money(Math.max(0, fare(from, to) * (int) plan[3] - price)) + " on " + plan[3] + " rides"));
        }
        return m;
    }

    static Map<String, Object> passJson(Pass p) {
        Object[] plan = plan(p.planId);
        Map<String, Object> m = passCard(plan, index(p.fromId), index(p.toId), p);
        m.put("user_subscription_id", p.id);
        m.put("rides_left", String.valueOf(p.ridesLeft));
        m.put("rides_count", String.valueOf(p.rides));
        m.put("sub_title", p.rides + " rides till " + fmt("d MMM", p.validTo));
        m.put("amount", p.amount);
        m.put("pass_validity_text", "Valid till " + fmt("d MMM yyyy", p.validTo));
        m.put("carry_forward_text", "Unused rides carry forward when you renew before " + fmt("d MMM", p.validTo));
        return m;
    }

    static Map<String, Object> planDto(Object[] plan, int from, int to, Pass held) {
        return map("type", "P30".equals(plan[0]) ? "MONTHLY" : "WEEKLY", "name", plan[1], "label", plan[1], "subscriptionId", plan[0], "userSubscriptionId", held != null ? held.id : null,
                "fromId", STOPS[from][0], "toId", STOPS[to][0], "routeId", routeOf(from, to), "ridesCount", plan[3], "validityDays", plan[4], "recommended", "P30".equals(plan[0]),
                "ridesText", held != null ? held.ridesLeft + " of " + held.rides + " rides left" : plan[3] + " rides", "validity", held != null ? "till " + fmt("d MMM", held.validTo) : plan[4] + " days", "finalPrice", money((double) plan[2]),
                "price", fare(from, to) * (int) plan[3] > (double) plan[2] ? money(fare(from, to) * (int) plan[3]) : null, "amount", plan[2], "userFromName", STOPS[from][1], "userToName", STOPS[to][1], "addOnAvailable", addOnAvailable(held));
    }

    static Map<String, Object> subscriptionDetails(Object[] plan, int from, int to, Pass held) {
        double price = (double) plan[2];
        List<Object> cards = new ArrayList<>(Arrays.asList(map("type", "PASS", "data", planDto(plan, from, to, held)),
                map("type", "PASS_DETAIL", "data", map("passDetails", Arrays.asList(map("key", "Route", "value", STOPS[from][1] + " to " + STOPS[to][1], "color", "#212121"),
                        map("key", "Rides", "value", held != null ? held.ridesLeft + " of " + held.rides + " left" : String.valueOf(plan[3]), "color", "#212121"),
                        map("key", "Valid", "value", held != null ? "till " + fmt("d MMM yyyy", held.validTo) : plan[4] + " days", "color", "#212121"))))));
        if (addOnAvailable(held)) cards.add(map("type", "ADD_BENEFITS", "data", map("title", "Add benefits", "subTitle", addOnTitles(held, false))));
        if (held != null && !held.cardIds.isEmpty()) cards.add(map("type", "ACTIVE_BENEFITS", "data", map("title", addOnTitles(held, true) + " on your pass",
                "subTitle", "Benefits in force till " + fmt("d MMM yyyy", held.validTo), "cta", addOnAvailable(held) ? "Add more benefits" : null, "benefitCardDTOList", addOnCards(held, held.cardIds))));
        return map("userSubscriptionId", held != null ? held.id : null, "price", price, "infoText", plan[1] + " from " + STOPS[from][1] + " to " + STOPS[to][1],
                "priceDetailsDTO", map("priceDataDTO", map("basePrice", price, "totalPrice", price)), "subscriptionDetailsCardDTOList", cards,
                "ridesLeft", held != null ? held.ridesLeft : (int) plan[3], "daysLeft", held != null ? (int) Math.max(0, (held.validTo - System.currentTimeMillis()) / 86_400_000L) : (int) plan[4],
                "renewable", held != null, "renewSubCta", held != null ? "Renew" : null, "refundAllowed", held != null && "ACTIVE".equals(held.state));
    }

    /** A pass in force that can still take an add-on. */
    static boolean addOnAvailable(Pass p) {
        return p != null && "ACTIVE".equals(p.state) && !addOnTitles(p, false).isEmpty();
    }

    /** The titles of the add-ons the pass carries (or, with has false, can still take), joined. */
    static String addOnTitles(Pass p, boolean has) {
        List<String> titles = new ArrayList<>();
        for (Object[] a : ADD_ONS) if (p.cardIds.contains(a[0]) == has) titles.add((String) a[2]);
        return String.join(", ", titles);
    }

    static List<Object> addOnCards(Pass p, List<Integer> only) {
        List<Object> cards = new ArrayList<>();
        for (Object[] a : ADD_ONS) {
            if (only != null && !only.contains(a[0])) continue;
            boolean has = p != null && p.cardIds.contains(a[0]);
            cards.add(map("cardId", a[0], "cardType", a[1], "infoText", a[2], "infoDescription", a[2] + " on every ride of the pass", "price", a[3], "enabled", !has, "selected", false,
                    "addOnDTOList", Collections.singletonList(map("id", a[0], "type", a[1], "title", a[2], "desc", money((double) a[3]) + " for the pass", "status", has ? "ACTIVE" : "AVAILABLE"))));
        }
        return cards;
    }

    static Map<String, Object> preferredRoute(Pass p) {
        int from = index(p.fromId), to = index(p.toId);
        return map("title", "Your journey", "action", "Save", "preferredRouteInfoDTO", map("title", "Preferred route", "detail", "Rides on your pass run between these stops"),
                "routePairDTOList", Collections.singletonList(map("fromId", p.fromId, "toId", p.toId, "footer", fare(from, to) > 0 ? "Both ways on route " + routeOf(from, to) : "",
                        "routes", Arrays.asList(map("type", "START", "fromLocation", STOPS[from][1], "toLocation", STOPS[to][1]),
                                map("type", "RETURN", "fromLocation", STOPS[to][1], "toLocation", STOPS[from][1])))));
    }

    static double refund(Pass p) {
        return Math.floor(p.amount * p.ridesLeft / p.rides);
    }

    static Map<String, Object> refundData(Pass p) {
        return map("refundReasons", Arrays.asList(map("id", "1", "title", "Not using it"), map("id", "2", "title", "Moving elsewhere")),
                "refundInfo", map("title", "Refund", "message", money(refund(p)) + " goes to your ride credits"),
                "subscriptionRefundAdditionalInfo", map("header", "Refund for " + p.ridesLeft + " unused rides", "cta", "Refund",
                        "subscriptionRefundSplitMoneyList", Arrays.asList(map("key", "Paid for the pass", "value", money(p.amount), "color", "#212121"),
                                map("key", "Rides used", "value", "- " + money(p.amount - refund(p)), "color", "#C62828", "additionalInfo", map("header", "How the refund is worked out",
                                        "subscriptionRefundSplitMoneyList", Arrays.asList(map("key", "Price a ride", "value", money(p.amount / p.rides), "color", "#212121"),
                                                map("key", "Rides used", "value", String.valueOf(p.rides - p.ridesLeft), "color", "#212121"), map("key", "Refund", "value", money(refund(p)), "color", "#2E7D32")),
                                        "footerList", Collections.singletonList(map("key", "Refunded to", "value", "Ride credits")))),
                                map("key", "Refund", "value", money(refund(p)), "color", "#2E7D32")),
                        "footerList", new ArrayList<>()));
    }

    static Map<String, Object> explainer() {
        return map("title", "How passes work", "subTitle", "Ride more, pay less", "stepsList", Arrays.asList(map("title", "Pick your stops", "description", "A pass covers rides between two stops", "useDefaultIcon", true),
                map("title", "Book as usual", "description", "Each booking uses one ride", "useDefaultIcon", true)),
                "faqList", Collections.singletonList(map("question", "Can I get a refund?", "answer", "Unused rides are refunded to ride credits.")));
    }

    /** The home check as its screen reads it: the home and period saved, the periods offered, and the drop stop of the user's latest ride home (an evening one if any). */
    static Map<String, Object> homeCheck(User u) {
        Map<String, Object> ride = null;
        for (Map<String, Object> b : u.bookings) if (ride == null || evening(((Number) b.get("bookingTime")).longValue()) || !evening(((Number) ride.get("bookingTime")).longValue())) ride = b;
        List<Object> periods = new ArrayList<>();
        Object period = null;
        for (int minutes : HOME_MINUTES) {
            periods.add(map("safetyTimePeriod", "MIN_" + minutes, "value", minutes + " minutes"));
            if (("MIN_" + minutes).equals(u.homePeriod)) period = periods.get(periods.size() - 1);
        }
        return map("title", safetyTitle("HOME_CHECK"), "description", "We check that you reached home after your ride", "featureEnabled", Boolean.TRUE.equals(u.safety.get("HOME_CHECK")),
                "homeAddress", u.home, "timePeriod", period, "timePeriodList", periods, "dropStop", ride == null ? "" : ride.get("dropName"),
                "timeText", "Time to reach home after you get off" + (ride == null ? "" : " at " + ride.get("dropName")));
    }

    static boolean evening(long at) {
        return Integer.parseInt(fmt("H", at)) >= 12;
    }

    static String safetyTitle(String type) {
        return "HOME_CHECK".equals(type) ? "Home check" : "EMERGENCY_CONTACTS".equals(type) ? "Emergency contacts" : type;
    }

    /** A departure window of the buses at the hour, as times at the pickup. */
    static Map<String, Object> timeWindow(int hour, int from, int to) {
        long at = tripTime(System.currentTimeMillis() < tripTime(0, hour, from, to) ? 0 : 1, hour, from, to);
        return map("id", "TW" + hour, "fromTime", at, "toTime", at + 30 * 60000L, "eta", at + ride(from, to), "slotAvailable", true,
                "suggestedMorning", hour == HOURS[0], "suggestedEvening", hour == HOURS[2], "operationalDays", Arrays.asList("MON", "TUE", "WED", "THU", "FRI"));
    }

    static int hourOfWindow(String id) {
        return id.matches("TW\\d+") ? Integer.parseInt(id.substring(2)) : 0;
    }

    static int window(JsonObject s) {
        return s.has("timeWindowId") ? hourOfWindow(s.get("timeWindowId").getAsString()) : 0;
    }

    /** An auto-booking between the two stops, morning out and evening back, at the hours given (0: the first bus of the session). */
    Map<String, Object> autoBooking(int from, int to, int morningHour, int eveningHour) {
        long validTo = System.currentTimeMillis() + 30 * 86_400_000L;
        Calendar run = Calendar.getInstance();
        run.set(Calendar.HOUR_OF_DAY, 20); run.set(Calendar.MINUTE, 0); run.set(Calendar.SECOND, 0); run.set(Calendar.MILLISECOND, 0);
        Map<String, Object> ab = map("abPassId", "AB" + ids.incrementAndGet(), "autoBookingTime", run.getTimeInMillis(), "validTo", validTo, "remainingDays", 30, "showRenew", false,
                "morningActive", false, "eveningActive", false,
                "morningFromLocation", map("id", STOPS[from][0], "name", STOPS[from][1]), "morningToLocation", map("id", STOPS[to][0], "name", STOPS[to][1]),
                "eveningFromLocation", map("id", STOPS[to][0], "name", STOPS[to][1]), "eveningToLocation", map("id", STOPS[from][0], "name", STOPS[from][1]),
                "morningTimeWindow", timeWindow(morningHour > 0 ? morningHour : HOURS[0], from, to), "eveningTimeWindow", timeWindow(eveningHour > 0 ? eveningHour : HOURS[2], to, from),
                "metadata", Collections.singletonList(map("key", "Runs at", "value", fmt("h:mm a", run.getTimeInMillis()))));
        ab.put("bookingTime", nextBooking(ab));
        return ab;
    }

    /** The next ride the auto-booking books: the earlier of its active sessions' windows (the morning one when none is active). */
    static long nextBooking(Map<String, Object> ab) {
        long morning = ((Number) ((Map<?, ?>) ab.get("morningTimeWindow")).get("fromTime")).longValue(), evening = ((Number) ((Map<?, ?>) ab.get("eveningTimeWindow")).get("fromTime")).longValue();
        if (Boolean.TRUE.equals(ab.get("morningActive")) && Boolean.TRUE.equals(ab.get("eveningActive"))) return Math.min(morning, evening);
        return Boolean.TRUE.equals(ab.get("eveningActive")) ? evening : morning;
    }

    /** Walking distance in metres between two "lat,lng" points, as the crow flies. */
    static double metres(String from, String to) {
        String[] a = from.split(","), b = to.split(",");
        double dLat = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0])), dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(a[0]))) * Math.cos(Math.toRadians(Double.parseDouble(b[0]))) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
