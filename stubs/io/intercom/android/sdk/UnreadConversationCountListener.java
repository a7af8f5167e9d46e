// Stand-in for the Intercom SDK's unread-count listener.
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {
    void onCountUpdate(int count);
}
