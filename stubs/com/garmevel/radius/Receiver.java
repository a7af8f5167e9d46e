// Stand-in for the tone SDK's receiver: the stand-in device has no microphone input, so a registered receiver hears no tone.
package com.garmevel.radius;

public class Receiver {
    public interface ReceiverCallback {
        void onToneReceived(Receiver receiver, Tone tone);
    }

    public Receiver(String profile, ReceiverCallback callback) {
    }
}
