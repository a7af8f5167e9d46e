// Stand-in for the tone SDK's transmitter: once registered, each tone is played in order and reported complete, then the empty queue is reported.
package com.garmevel.radius;

import com.garmevel.radius.exceptions.TransmitterNotRegisteredException;

public class Transmitter {
    public interface TransmitterCallback {
        void onTransmitComplete(Transmitter transmitter, Tone tone);

        void onTransmitterEmpty(Transmitter transmitter);
    }

    private final TransmitterCallback callback;
    Radius radius;
    private int pending;

    public Transmitter(String profile, TransmitterCallback callback) {
        this.callback = callback;
    }

    public void transmit(final Tone tone) throws TransmitterNotRegisteredException {
        Radius current = radius;
        if (current == null) throw new TransmitterNotRegisteredException();
        synchronized (this) {
            pending++;
        }
        current.play(() -> {
            callback.onTransmitComplete(this, tone);
            boolean empty;
            synchronized (this) {
                empty = --pending == 0;
            }
            if (empty) callback.onTransmitterEmpty(this);
        });
    }
}
