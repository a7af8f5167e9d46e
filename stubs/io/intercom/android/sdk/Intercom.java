// Stand-in for the Intercom support-chat SDK: keeps the user and attributes in memory and logs events; no conversation exists, so nothing is unread.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

public class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static Intercom client;

    private final Map<String, Object> attributes = new HashMap<>();
    private String userId;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) client = new Intercom();
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Intercom.initialize has not been called");
        return client;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
    }

    public void handlePushMessage() {
        displayMessenger();
    }

    public void displayMessenger() {
        Log.d("Intercom", "messenger for " + userId + " " + attributes);
    }

    public void displayHelpCenter() {
        Log.d("Intercom", "help center for " + userId);
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes.putAll(userAttributes.toMap());
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, ?> metaData) {
        Log.d("Intercom", userId + " event " + eventName + (metaData == null ? "" : " " + metaData));
    }

    public int getUnreadConversationCount() {
        return 0;
    }

    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
    }

    public void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
    }
}
