/*
 * Serves a paired watch from the phone side: onMessageReceived routes each incoming message by its
 * path to handlers that fetch the home feed or live tracking from the backend, open a link in the
 * phone app, or forward a watch crash to Crashlytics. Backend responses are mapped into the shared
 * wear DTOs, turned into JSON with the shared Gson instance and sent back to the requesting node
 * on a success or an error path. Every reply goes through the single mGoogleApiClient field. When
 * that client is missing or not connected, the reply is parked in the one pendingMessage slot and
 * sent from onConnected once a connection comes up. The service also listens on EventBus, so ETA
 * updates posted elsewhere in the app are pushed to every connected node.
 */
package app.quarato.in.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quarato.in.myapplication.DecisionMaker;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.shared.SharedActiveBookingData;
import app.quarato.in.myapplication.shared.SharedErrorData;
import app.quarato.in.myapplication.shared.SharedPromoData;
import app.quarato.in.myapplication.shared.SharedRebookData;
import app.quarato.in.myapplication.shared.SharedWearFeedData;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventEtaFetched;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.ActiveRideCardDTO;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.HomeFeedResponseData;
import app.quarato.in.v2.models.booking.PreferredRouteCardData;
import app.quarato.in.v2.models.booking.PromoCardData;
import app.quarato.in.v2.models.booking.RebookCardDTO;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Acts as its own connection and failure listener for the client built in connectApiClient, so the
 * replay of parked replies and the failure logging both live in this class.
 */
public class WearDataService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "WearDataService";
    /**
     * Type tags stored in PendingMessage and passed to sendErrorMessage; send callbacks compare
     * them case-insensitively to decide whether a parked message of the same kind can be dropped.
     */
    public static final String MESSAGE_TYPE_HOME_CARDS = "Message_Type_Home_Cards";
    public static final String MESSAGE_TYPE_TRACK_BELNOREN = "Message_Type_Track_Belnoren";
    /**
     * Holds at most one deferred reply, so parking a new one overwrites any earlier unsent one. It
     * is cleared by the send callbacks in sendErrorMessage (when the path matches),
     * handleHomeCards (home-card type) and sendTrackBelnorenMessage (track type).
     */
    private PendingMessage pendingMessage;

    /**
     * Everything needed to repeat a send later: the target node, the message path and the JSON
     * body. messageType decides which later sends clear it, and requestId only appears in log
     * lines.
     */
    private class PendingMessage {
        String messageType;
        String body;
        String path;
        String sourceNodeId;
        int requestId;

        public PendingMessage(String messageType, String body, String path, String sourceNodeId, int requestId) {
            this.messageType = messageType;
            this.body = body;
            this.path = path;
            this.sourceNodeId = sourceNodeId;
            this.requestId = requestId;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stays null until connectApiClient runs, which onCreate does. Each call to connectApiClient
     * replaces it with a newly built client.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "Google api client onConnected");

        if (pendingMessage != null && !TextUtils.isEmpty(pendingMessage.messageType) && !TextUtils.isEmpty(pendingMessage.body) && !TextUtils.isEmpty(pendingMessage.path)) {
            PendingResult<MessageApi.SendMessageResult> pendingResult2 = Wearable.MessageApi.sendMessage(mGoogleApiClient, pendingMessage.sourceNodeId, pendingMessage.path, pendingMessage.body.getBytes());
            pendingResult2.setResultCallback(sendMessageResult -> {
                if (!sendMessageResult.getStatus().isSuccess()) {
                    Log.d(TAG, pendingMessage.path + " Send Message failed, message" + pendingMessage.body + ", requestId: " + pendingMessage.requestId + ", sourceNodeId: " + pendingMessage.sourceNodeId);
                } else {
                    Log.d(TAG, pendingMessage.path + " Send Message success, message" + pendingMessage.body + ", requestId: " + pendingMessage.requestId + ", sourceNodeId: " + pendingMessage.sourceNodeId);
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Google api client onConnectionSuspended");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        connectApiClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With greenrobot EventBus this runs on the thread that posted the event. await() blocks that
     * thread until the connected-node list is known. The node query runs before the null checks,
     * so it happens even when the event carries no booking id or tracking data.
     */
    public void onEvent(EventEtaFetched events) {
        EventEtaFetched eventEtaFetched = events;
        String bookingId_ = eventEtaFetched.bookingId;
        BelnorenTracking trackingDetails_ = eventEtaFetched.belnorenTracking;
        PendingResult<NodeApi.GetConnectedNodesResult> nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient);
        List<Node> connectedNodes = nodes.await().getNodes();
        // Each connected node gets the same tracking payload. sendTrackBelnorenMessage drops it
        // silently when the client is not connected, so nothing is parked for these pushes.
        if (bookingId_ != null && trackingDetails_ != null && connectedNodes != null && connectedNodes.size() > 0) {
            for (Node node : connectedNodes) {
                String nodeId = node.getId();
                sendTrackBelnorenMessage(nodeId, trackingDetails_, bookingId_);
            }
        }
    }

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        Log.d(TAG, "Message Received : " + messageEvent.getPath());
        String path = messageEvent.getPath();
        if (!TextUtils.isEmpty(path)) {
            String str = new String(messageEvent.getData());
            if (!User.getInstance(this).isLoggedIn() || TextUtils.isEmpty(User.getInstance(this).getUserId())) {
                // This error goes back on the path the watch used, unlike the later handlers,
                // which answer on /homeCard/error or /trackBelnoren/error.
                sendErrorMessage(path, "Please login to Commuto App on Phone and Retry", "WEAR_USER_NOT_LOGGED_IN", messageEvent.getRequestId(), messageEvent.getSourceNodeId(), MESSAGE_TYPE_HOME_CARDS);

            } else {
                // Paths that match no case are ignored without a reply.
                switch (path) {
                    // A refresh ignores the payload and the request id. It sends fresh home cards
                    // to every connected node with requestId 0, and await() blocks this thread
                    // while the nodes are looked up.
                    case "/wear/refreshFeed":
                        try {
                            PendingResult<NodeApi.GetConnectedNodesResult> nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient);
                            List<Node> connectedNodes = nodes.await().getNodes();
                            for (Node node : connectedNodes) {
                                handleHomeCards(0, node.getId());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }

                        break;

                    case "/network_support":
                        if (!TextUtils.isEmpty(str)) {
                            // Only a payload of exactly "HomeCards" triggers a fetch. The reply
                            // goes only to the requesting node and carries its request id.
                            if (str.equals("HomeCards")) {
                                Log.d(TAG, "Home Card request: " + ", requestId: " + messageEvent.getRequestId() + ", sourceNodeId: " + messageEvent.getSourceNodeId());
                                handleHomeCards(messageEvent.getRequestId(), messageEvent.getSourceNodeId());
                                logWearAppOpenEvent();
                            }
                        }
                        break;


                    case "/rebook":

                        // The payload here is a SharedRebookData JSON string, which
                        // openRebookDeeplink turns into a link.
                        if (!TextUtils.isEmpty(str)) {
                            Log.d(TAG, "Rebook request: " + str + ", requestId: " + messageEvent.getRequestId() + ", sourceNodeId: " + messageEvent.getSourceNodeId());
                            openRebookDeeplink(str);
                        }

                        break;

                    case "/open_in_app":
                        // The payload is a link string, and openDeeplink picks how to open it from
                        // its content.
                        if (!TextUtils.isEmpty(str)) {
                            Log.d(TAG, "Open in app request: " + str + ", requestId: " + messageEvent.getRequestId() + ", sourceNodeId: " + messageEvent.getSourceNodeId());
                            openDeeplink(str);
                            logWearActionClickedEvent(str);
                        }
                        break;
                    case "/track_belnoren":
                        // The payload is taken as the booking id whose tracking details the watch
                        // wants.
                        if (!TextUtils.isEmpty(str)) {
                            Log.d(TAG, "Rebook request: " + str + ", requestId: " + messageEvent.getRequestId() + ", sourceNodeId: " + messageEvent.getSourceNodeId());
                            handleTrackBelnorenRequest(messageEvent.getRequestId(), messageEvent.getSourceNodeId(), str);
                        }
                        break;

                    case "exception":
                        // The payload is a DataMap whose "exception" byte array holds a
                        // Java-serialized Throwable, alongside device strings that become custom
                        // keys.
                        final DataMap exceptionDataMap = DataMap.fromByteArray(messageEvent.getData());
                        Log.v(TAG, "Wear crash detected");
                        ByteArrayInputStream bais = new ByteArrayInputStream(exceptionDataMap.getByteArray("exception"));
                        try {
                            // Reads only a Throwable and what its serialized form holds (stack trace elements
                            // and the java.util list of suppressed exceptions); any other class is refused.
                            ObjectInputStream ois = new ObjectInputStream(bais) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                    // Letting the superclass load the class first means the check
                                    // below tests the real Class object, so subclasses of
                                    // Throwable pass through isAssignableFrom.
                                    Class<?> type = super.resolveClass(desc);
                                    if (Throwable.class.isAssignableFrom(type) || type == StackTraceElement.class || type == StackTraceElement[].class
                                            || type == ArrayList.class || type.getName().startsWith("java.util.Collections$")) {
                                        return type;
                                    }
                                    // InvalidClassException is an IOException, so a refused stream
                                    // ends in the IOException catch below and nothing reaches
                                    // Crashlytics.
                                    throw new InvalidClassException(desc.getName(), "not part of an exception");
                                }
                            };
                            Throwable exception = (Throwable) ois.readObject();
                            // Custom keys are set before recordException so that this report
                            // carries the watch's device details rather than only the phone's.
                            FirebaseCrashlytics.getInstance().setCustomKey("wear_exception", true);
                            FirebaseCrashlytics.getInstance().setCustomKey("board", exceptionDataMap.getString("board"));
                            FirebaseCrashlytics.getInstance().setCustomKey("fingerprint", exceptionDataMap.getString("fingerprint"));
                            FirebaseCrashlytics.getInstance().setCustomKey("model", exceptionDataMap.getString("model"));
                            FirebaseCrashlytics.getInstance().setCustomKey("manufacturer", exceptionDataMap.getString("manufacturer"));
                            FirebaseCrashlytics.getInstance().setCustomKey("product", exceptionDataMap.getString("product"));
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            Log.v(TAG, "Wear crash sent to Crashlytics\n" + exception);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        }

    }

    private void logWearAppOpenEvent() {
    }

    private void logWearRebookOpenedEvent(SharedRebookData sharedRebookData) {
        try {
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("From_Location_Id", sharedRebookData.fromLocationId);
            eventMap.put("From_Location_Lat", sharedRebookData.fromLocationLat);
            eventMap.put("From_Location_Lng", sharedRebookData.fromLocationLng);
            eventMap.put("From_Location", sharedRebookData.fromLocationName);
            eventMap.put("To_Location_Id", sharedRebookData.toLocationId);
            eventMap.put("To_Location_Lat", sharedRebookData.toLocationLat);
            eventMap.put("To_Location_Lng", sharedRebookData.toLocationLng);
            eventMap.put("To_Location", sharedRebookData.toLocationName);
            eventMap.put("Route_Id", sharedRebookData.routeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWearTrackBelnorenRequestedEvent(String bookingId) {
        try {
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("Booking_Id", bookingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWearActionClickedEvent(String cta) {
        try {
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("Deeplink_Url", cta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTrackBelnorenRequest(int requestId, String sourceNodeId, final String bookingId) {

        // Checked before calling the backend, so an offline phone answers at once with NO_INTERNET
        // instead of waiting on a request that cannot succeed.
        if (!NetworkUtils.isInternetConnected(this)) {
            sendErrorMessage("/trackBelnoren/error", ErrorMessages.NETWORK_ISSUE, "NO_INTERNET", requestId, sourceNodeId, MESSAGE_TYPE_TRACK_BELNOREN);
            return;
        }

        logWearTrackBelnorenRequestedEvent(bookingId);
        BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
        // observeOn(Schedulers.io()) makes onSuccess and onFailure run on an IO thread, so the
        // sends and log calls below happen off the main thread.
        service.getTrackingDetails(bookingId, 0.0, 0.0, "wear").observeOn(Schedulers.io()).subscribe(new ApiSubscriber<BelnorenTracking>() {
            @Override
            public void onSuccess(BelnorenTracking response, String message) {
                if (response != null) {
                    // This JSON is only used when the reply has to be parked. The connected branch
                    // calls sendTrackBelnorenMessage, which builds the same payload again from the
                    // response.
                    SharedActiveBookingData eventMainList = prepareTrackBelnorenDataForWear(bookingId, response);
                    String json = GsonFactory.getInstance().toJson(eventMainList);
                    Log.d(TAG, "Track Commuto success: " + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);
                    if (mGoogleApiClient != null) {
                        if (mGoogleApiClient.isConnected()) {
                            sendTrackBelnorenMessage(sourceNodeId, response, bookingId);
                        } else {
                            // The existing client is reused and asked to connect. onConnected then
                            // sends the parked tracking payload on /trackBelnoren/success.
                            pendingMessage = new PendingMessage(MESSAGE_TYPE_TRACK_BELNOREN, json, "/trackBelnoren/success", sourceNodeId, requestId);
                            mGoogleApiClient.connect();
                        }
                    } else {
                        pendingMessage = new PendingMessage(MESSAGE_TYPE_TRACK_BELNOREN, json, "/trackBelnoren/success", sourceNodeId, requestId);
                        connectApiClient();
                    }
                } else {
                    // Only the generic backend text is swapped for a wear-specific one, compared
                    // without case. Any other message, including null, is forwarded as it is.
                    if (!TextUtils.isEmpty(message) && ErrorMessages.GENERIC_ERROR_MSG.equalsIgnoreCase(message)) {
                        message = ErrorMessages.WEAR_ERROR_MESSAGE_TRACK_BELNOREN;
                    }

                    sendErrorMessage("/trackBelnoren/error", message, "WEAR_EMPTY_FEED", requestId, sourceNodeId, MESSAGE_TYPE_TRACK_BELNOREN);
                }
            }

            @Override
            public void onFailure(ErrorData error) {
                // The backend's message and code are passed through unchanged to the watch.
                sendErrorMessage("/trackBelnoren/error", error.getMessage(), error.getCode(), requestId, sourceNodeId, MESSAGE_TYPE_TRACK_BELNOREN);
            }

        });
    }

    private void handleHomeCards(int requestId, String sourceNodeId) {

        if (!NetworkUtils.isInternetConnected(this)) {
            Log.d(TAG, "internet not connected");
            sendErrorMessage("/homeCard/error", ErrorMessages.NETWORK_ISSUE, "NO_INTERNET", requestId, sourceNodeId, MESSAGE_TYPE_HOME_CARDS);
            return;
        }

        BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
        service.getHomeFeed(BookingState.getInstance(this).getCurrLocLat(),
                BookingState.getInstance(this).getCurrLocLong(), "wear")
                .observeOn(Schedulers.io()).subscribe(new ApiSubscriber<List<HomeFeedResponseData>>() {
            @Override
            public void onSuccess(final List<HomeFeedResponseData> homeFeedResponseData, String message) {
                // A null or empty list counts as an empty feed. A non-empty list whose entries are
                // all filtered out by prepareHomeFeedForWear still goes out as a success holding
                // an empty JSON array.
                if (homeFeedResponseData != null && homeFeedResponseData.size() > 0) {
                    Log.d(TAG, "Home Card success: " + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);

                    List<SharedWearFeedData> dataList = prepareHomeFeedForWear(homeFeedResponseData);
                    String json = GsonFactory.getInstance().toJson(dataList);
                    if (mGoogleApiClient != null) {
                        if (mGoogleApiClient.isConnected()) {
                            // A parked home-card reply is dropped before this fresher one is sent,
                            // so onConnected cannot replay older cards after these. It is cleared
                            // here, before the send result is known.
                            if (pendingMessage != null && MESSAGE_TYPE_HOME_CARDS.equalsIgnoreCase(pendingMessage.messageType)) {
                                pendingMessage = null;
                            }

                            PendingResult<MessageApi.SendMessageResult> pendingResult = Wearable.MessageApi.sendMessage(mGoogleApiClient, sourceNodeId, "/homeCard/success", json.getBytes());
                            pendingResult.setResultCallback((MessageApi.SendMessageResult sendMessageResult) -> {
                                if (!sendMessageResult.getStatus().isSuccess()) {
                                    Log.d(TAG, "Home Card sent failed: " + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);
                                } else {
                                    Log.d(TAG, "Home Card sent success: " + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId + " " + homeFeedResponseData.toString());
                                }
                            });
                        } else {
                            // The feed is parked together with its request id, so the delayed
                            // reply still answers the original request once onConnected fires.
                            pendingMessage = new PendingMessage(MESSAGE_TYPE_HOME_CARDS, json, "/homeCard/success", sourceNodeId, requestId);
                            mGoogleApiClient.connect();
                        }
                    } else {
                        // With no client yet, a new one is built. Its onConnected callback then
                        // delivers this parked feed.
                        pendingMessage = new PendingMessage(MESSAGE_TYPE_HOME_CARDS, json, "/homeCard/success", sourceNodeId, requestId);
                        connectApiClient();
                    }

                } else {
                    Log.d(TAG, "homeFeedResponseData" + homeFeedResponseData);
                    // Same rule as the tracking path: only the generic text is replaced, here with
                    // the empty-feed message for the watch.
                    if (!TextUtils.isEmpty(message) && ErrorMessages.GENERIC_ERROR_MSG.equalsIgnoreCase(message)) {
                        message = ErrorMessages.WEAR_ERROR_MESSAGE_EMPTY_FEED;
                    }
                    sendErrorMessage("/homeCard/error", message, "WEAR_EMPTY_FEED", requestId, sourceNodeId, MESSAGE_TYPE_HOME_CARDS);
                }
            }

            @Override
            public void onFailure(ErrorData error) {
                Log.d(TAG, "homeFeedResponseData" + error);
                sendErrorMessage("/homeCard/error", error.getMessage(), error.getCode(), requestId, sourceNodeId, MESSAGE_TYPE_HOME_CARDS);
            }
        });

    }

    private void sendErrorMessage(final String path, String errorMessage, String errorCode, int requestId, String sourceNodeId, final String messageType) {
        // Wraps the code and message in SharedErrorData and carries the request id back, so every
        // error reply has the same JSON shape whatever the handler.
        Log.d(TAG, "Error occurred: " + errorCode + ", path: " + path + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);
        SharedErrorData sharedErrorData = new SharedErrorData(errorCode, errorMessage);
        sharedErrorData.requestId = requestId;
        String json = GsonFactory.getInstance().toJson(sharedErrorData);
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                PendingResult<MessageApi.SendMessageResult> pendingResult = Wearable.MessageApi.sendMessage(mGoogleApiClient, sourceNodeId, path, json.getBytes());
                String finalErrorCode = errorCode;
                pendingResult.setResultCallback(sendMessageResult -> {
                    // A parked message on the same path (compared without case) is dropped once
                    // this error has been handed off. This happens whether the send succeeded or
                    // failed.
                    if (pendingMessage != null && path.equalsIgnoreCase(pendingMessage.path)) {
                        pendingMessage = null;
                    }
                    if (!sendMessageResult.getStatus().isSuccess()) {
                        Log.d(TAG, "Error send failed: " + finalErrorCode + ", path: " + path + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);
                    } else {
                        Log.d(TAG, "Error sent: " + finalErrorCode + ", path: " + path + ", requestId: " + requestId + ", sourceNodeId: " + sourceNodeId);
                    }
                });
            } else {
                // When the client is not connected, the error itself becomes the parked message
                // and replaces whatever was parked before.
                pendingMessage = new PendingMessage(messageType, json, path, sourceNodeId, requestId);
                this.mGoogleApiClient.connect();
            }
        } else {
            pendingMessage = new PendingMessage(messageType, json, path, sourceNodeId, requestId);
            connectApiClient();
        }

    }

    private List<SharedWearFeedData> prepareHomeFeedForWear(List<HomeFeedResponseData> homeFeedResponseDatas) {
        // Builds the watch card list in the order of the backend feed. Entries with null data or
        // an unknown type are skipped, so the result can be shorter than the input or empty.
        List<SharedWearFeedData> dataList = new ArrayList<>();

        Gson gson = GsonFactory.getInstance();
        for (HomeFeedResponseData wearResponse : homeFeedResponseDatas) {
            if (wearResponse.data == null) {
                continue;
            }
            // Each card's data arrives as a loose object. It is written to JSON and read back as
            // the card-specific DTO, which is how the untyped payload becomes a typed class here.
            switch (wearResponse.type) {
                case "REBOOK":
                    if (wearResponse.data != null) {
                        Log.d(TAG, "Rebook Ride inside rebook ride");
                        String json = gson.toJson(wearResponse.data);
                        Log.d(TAG, "Rebook Ride " + json);
                        RebookCardDTO rebookRideData = gson.fromJson(json, RebookCardDTO.class);
                        Log.d(TAG, "Rebook Ride " + rebookRideData.toString());
                        Booking booking = rebookRideData.booking;
                        SharedWearFeedData sharedWearFeedData = new SharedWearFeedData();
                        sharedWearFeedData.type = wearResponse.type;
                        SharedRebookData sharedRebookData = new SharedRebookData();
                        // Rebook cards copy their endpoints, coordinates and route from the
                        // embedded booking. The watch later sends this same structure back on
                        // /rebook.
                        sharedRebookData.fromLocationName = booking.fromName;
                        sharedRebookData.fromLocationId = booking.pickupId;
                        sharedRebookData.fromLocationLat = booking.fromLat;
                        sharedRebookData.fromLocationLng = booking.fromLng;

                        sharedRebookData.toLocationName = booking.toName;
                        sharedRebookData.toLocationId = booking.dropId;
                        sharedRebookData.toLocationLat = booking.toLat;
                        sharedRebookData.toLocationLng = booking.toLng;

                        sharedRebookData.routeId = booking.routeId;

                        // Rebook cards always use the fixed resource title, while preferred-route
                        // cards below use the server title when it is non-empty.
                        sharedRebookData.title = getString(R.string.home_card_rebook);
                        sharedRebookData.actionName = rebookRideData.action;
                        sharedWearFeedData.data = sharedRebookData;
                        dataList.add(sharedWearFeedData);
                    }
                    break;

                case "PREFERRED_ROUTE":
                    Log.d(TAG, "Preferred Ride inside preferred ride");
                    String preferredJson = gson.toJson(wearResponse.data);
                    Log.d(TAG, "Preferred Ride " + preferredJson);
                    PreferredRouteCardData preferredRouteCardData = gson.fromJson(preferredJson, PreferredRouteCardData.class);
                    Log.d(TAG, "Preferred Ride " + preferredRouteCardData.toString());
                    SharedWearFeedData sharedWearFeedData = new SharedWearFeedData();
                    sharedWearFeedData.type = wearResponse.type;
                    // Preferred routes reuse SharedRebookData, so the watch reads them in the same
                    // shape as rebook cards and can send them back on /rebook as well.
                    SharedRebookData sharedPreferredRouteData = new SharedRebookData();
                    sharedPreferredRouteData.fromLocationName = preferredRouteCardData.fromLocationName;
                    sharedPreferredRouteData.fromLocationId = preferredRouteCardData.fromLocationId;
                    sharedPreferredRouteData.fromLocationLat = preferredRouteCardData.fromLocationLat;
                    sharedPreferredRouteData.fromLocationLng = preferredRouteCardData.fromLocationLng;

                    sharedPreferredRouteData.toLocationName = preferredRouteCardData.toLocationName;
                    sharedPreferredRouteData.toLocationId = preferredRouteCardData.toLocationId;
                    sharedPreferredRouteData.toLocationLat = preferredRouteCardData.toLocationLat;
                    sharedPreferredRouteData.toLocationLng = preferredRouteCardData.toLocationLng;

                    sharedPreferredRouteData.routeId = preferredRouteCardData.routeId;

                    sharedPreferredRouteData.title = !TextUtils.isEmpty(preferredRouteCardData.title) ? preferredRouteCardData.title : getString(R.string.home_card_rebook);
                    sharedPreferredRouteData.actionName = preferredRouteCardData.actionName;
                    sharedWearFeedData.data = sharedPreferredRouteData;
                    dataList.add(sharedWearFeedData);
                    break;

                case "ACTIVE_RIDE":
                    Log.d(TAG, "Active Ride inside active ride");
                    String activeJson = gson.toJson(wearResponse.data);
                    Log.d(TAG, "Active Ride " + activeJson);
                    ActiveRideCardDTO activeRideData = gson.fromJson(activeJson, ActiveRideCardDTO.class);
                    Log.d(TAG, "Active Ride " + activeRideData.toString());
                    Booking activeBooking = activeRideData.booking;
                    // Only rides not yet boarded become cards, and a null isBoarded counts as not
                    // boarded. For example, isBoarded true leaves no card, while null or false
                    // produce one.
                    if (activeBooking.isBoarded == null || !activeBooking.isBoarded) {
                        SharedWearFeedData sharedActiveBookingWear = new SharedWearFeedData();
                        sharedActiveBookingWear.type = wearResponse.type;
                        SharedActiveBookingData sharedActiveBookingData = new SharedActiveBookingData();
                        sharedActiveBookingData.bookingId = activeBooking.bookingId;
                        sharedActiveBookingData.bookingTime = activeBooking.bookingTime;
                        sharedActiveBookingData.pickUpName = activeBooking.pickupName;
                        sharedActiveBookingData.dropName = activeBooking.dropName;
                        // With no positive ETA, the booking time stands in. For example, etaTime 0
                        // and bookingTime 1700 give etaTime 1700.
                        sharedActiveBookingData.etaTime = activeBooking.etaTime > 0 ? activeBooking.etaTime : activeBooking.bookingTime;
                        sharedActiveBookingData.isBoarded = activeBooking.isBoarded != null ? activeBooking.isBoarded : false;
                        // vehicleNo stays unset when there is no allocated vehicle or its number
                        // is blank.
                        if (activeBooking.allocatedVehicle != null) {
                            if (!TextUtils.isEmpty(activeBooking.allocatedVehicle.vehicleNumber)) {
                                sharedActiveBookingData.vehicleNo = activeBooking.allocatedVehicle.vehicleNumber;
                            }
                        }

                        sharedActiveBookingWear.data = sharedActiveBookingData;
                        dataList.add(sharedActiveBookingWear);
                    }
                    break;

                // All three promo layouts share one mapping and keep their original type string,
                // so the watch can still tell them apart.
                case "PROMO_RIGHT":
                case "PROMO_IMAGE_RIGHT":
                case "PROMO_LEFT":
                    Log.d(TAG, "promo Ride inside promo ride");
                    String promoJson = gson.toJson(wearResponse.data);
                    Log.d(TAG, "promo Ride " + promoJson);
                    PromoCardData promoCardData = gson.fromJson(promoJson, PromoCardData.class);
                    Log.d(TAG, "promo Ride " + promoCardData.toString());
                    // A promo is sent only when title, message and deeplink are all non-empty.
                    // action is copied even when empty.
                    if (!TextUtils.isEmpty(promoCardData.title) && !TextUtils.isEmpty(promoCardData.message) && !TextUtils.isEmpty(promoCardData.deeplink)) {
                        SharedWearFeedData sharedPromoWearFeedData_ = new SharedWearFeedData();
                        sharedPromoWearFeedData_.type = wearResponse.type;
                        SharedPromoData sharedPromoData_ = new SharedPromoData();
                        sharedPromoData_.title = promoCardData.title;
                        sharedPromoData_.message = promoCardData.message;
                        sharedPromoData_.deeplink = promoCardData.deeplink;
                        sharedPromoData_.action = promoCardData.action;
                        sharedPromoWearFeedData_.data = sharedPromoData_;
                        dataList.add(sharedPromoWearFeedData_);
                    }
                    break;

            }
        }
        return dataList;
    }

    private SharedActiveBookingData prepareTrackBelnorenDataForWear(String bookingId, BelnorenTracking response) {
        // Fills only the live-tracking fields. Booking time and pickup and drop names stay unset,
        // unlike the active-ride cards built in prepareHomeFeedForWear.
        SharedActiveBookingData sharedActiveBookingData = new SharedActiveBookingData();
        sharedActiveBookingData.bookingId = bookingId;
        long trackTime = response.getEta();

        sharedActiveBookingData.etaTime = trackTime;
        // A null boarded flag from the backend is sent as false.
        sharedActiveBookingData.isBoarded = response.isBoarded() != null ? response.isBoarded() : false;
        // Time and distance texts are copied only when non-empty, so empty values leave the DTO's
        // defaults in place. showDistance is copied as it is.
        if (!TextUtils.isEmpty(response.getTimeText())) {
            sharedActiveBookingData.timeText = response.getTimeText();
        }
        sharedActiveBookingData.showDistance = response.isShowDistance();
        if (!TextUtils.isEmpty(response.getDistanceText())) {
            sharedActiveBookingData.distanceText = response.getDistanceText();
        }

        return sharedActiveBookingData;
    }

    void openRebookDeeplink(String rebookJson) {
        // Only the four coordinates go into the link. The ids, names and route id are used only in
        // the analytics call at the end.
        SharedRebookData sharedRebookData = GsonFactory.getInstance().fromJson(rebookJson, SharedRebookData.class);
        // The fixed prefix, the mId value and the "*" separators stay exactly as written, since
        // DecisionMaker parses this form.
        String deepLinkUrl = "com.belnoren://mId:2?fLat=" + sharedRebookData.fromLocationLat +
                "*fLng=" + sharedRebookData.fromLocationLng + "*tLat=" + sharedRebookData.toLocationLat + "*tLng=" + sharedRebookData.toLocationLng;
        Intent intent = new Intent(this, DecisionMaker.class);
        intent.setData(Uri.parse(deepLinkUrl));
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, which is why
        // each launch in this class sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        logWearRebookOpenedEvent(sharedRebookData);
    }

    void openDeeplink(String cta) {
        // The branch is chosen with contains, not startsWith, so a marker anywhere in the string
        // selects it. The app scheme is tested first and routes to DecisionMaker.
        if (cta.contains("com.belnoren://")) {
            Intent intent = new Intent(this, DecisionMaker.class);
            intent.setData(Uri.parse(cta));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (cta.contains("ext:::")) {
            // For "ext:::X" the split gives ["ext", "X"], and X is opened with ACTION_VIEW. Any
            // segments after index 1 are ignored.
            String[] split = cta.split(":::");
            Intent pIntent = new Intent(Intent.ACTION_VIEW);
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pIntent.setData(Uri.parse(split[1]));
            startActivity(pIntent);
        } else {
            // Anything without either marker is treated as a page to show in WebViewActivity,
            // labelled with "Wear".
            Intent deepLinkIntent = WebViewActivity.getActivityIntent(this, cta, false, "Wear");
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(deepLinkIntent);
        }
    }

    void connectApiClient() {
        // addApiIfAvailable lets the client build even where the Wearable API is unavailable. The
        // connection outcome arrives in onConnected or onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApiIfAvailable(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mGoogleApiClient.connect();
    }

    void sendTrackBelnorenMessage(String nodeId, BelnorenTracking response, String bookingId) {
        // Shared by the tracking request handler and onEvent. It sends only when the client is
        // already connected, and otherwise returns without parking anything.
        SharedActiveBookingData eventMainList = prepareTrackBelnorenDataForWear(bookingId, response);
        String eventListStr = GsonFactory.getInstance().toJson(eventMainList);
        Log.d(TAG, "Track Commuto success: " + ", sourceNodeId: " + nodeId);
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                PendingResult<MessageApi.SendMessageResult> pendingResult = Wearable.MessageApi.sendMessage(mGoogleApiClient, nodeId, "/trackBelnoren/success", eventListStr.getBytes());

                pendingResult.setResultCallback((MessageApi.SendMessageResult sendMessageResult) -> {

                    // A parked tracking reply is dropped once this send completes, whatever its
                    // result, because a newer tracking payload has just been handed off.
                    if (pendingMessage != null && MESSAGE_TYPE_TRACK_BELNOREN.equalsIgnoreCase(pendingMessage.messageType)) {
                        pendingMessage = null;
                    }

                    if (!sendMessageResult.getStatus().isSuccess()) {
                        Log.d(TAG, "Track Commuto success send failed: " + response + ", sourceNodeId: " + nodeId);
                    } else {
                        Log.d(TAG, "Track Commuto success sent: " + response + ", sourceNodeId: " + nodeId);
                    }
                });
            }
        }
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Google api client onConnectionFailed " + connectionResult.getErrorMessage());
    }
}
