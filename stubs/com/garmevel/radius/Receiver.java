// Stand-in for the tone SDK's receiver: the stand-in device has no microphone input, so a registered receiver hears no tone.
package com.garmevel.radius;

public class Receiver {
    public interface ReceiverCallback {
        void onToneReceived(Receiver receiver, Tone tone);
    }

    private final String profile;
    private final ReceiverCallback callback;

    public Receiver(String profile, ReceiverCallback callback) {
        this.profile = profile;
        this.callback = callback;
    }

    public String getProfile() {
        return profile;
    }
}
