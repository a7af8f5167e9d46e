// Stand-in for the tone SDK's engine as a device: a blank SDK token is reported unauthorized and plays nothing; otherwise registered transmitters play their tones; the owner's ON_DESTROY destroys it.
package com.garmevel.radius;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.garmevel.common.StreamBuilder;
import com.garmevel.radius.exceptions.RadiusDestroyedException;

import java.util.ArrayList;
import java.util.List;

public class Radius {
    public interface ErrorEventCallback {
        void onUnauthorizedCallback(String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Transmitter> transmitters = new ArrayList<>();
    private final List<Receiver> receivers = new ArrayList<>();
    private final boolean authorized;
    private volatile boolean destroyed;

    public Radius(final Lifecycle lifecycle, Context context, String sdkToken, StreamBuilder audioOutput, StreamBuilder audioInput, final ErrorEventCallback errorEventCallback) {
        authorized = sdkToken != null && !sdkToken.trim().isEmpty();
        handler.post(() -> {
            if (!authorized) errorEventCallback.onUnauthorizedCallback("SDK token is not authorized");
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) destroy();
            });
        });
    }

    public synchronized void registerTransmitter(Transmitter transmitter) throws RadiusDestroyedException {
        checkAlive();
        if (!transmitters.contains(transmitter)) transmitters.add(transmitter);
        transmitter.radius = this;
    }

    public synchronized void registerReceiver(Receiver receiver) throws RadiusDestroyedException {
        checkAlive();
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public synchronized void unregisterAll() throws RadiusDestroyedException {
        checkAlive();
        clear();
    }

    void play(Runnable onPlayed) {
        if (authorized && !destroyed) handler.post(onPlayed);
    }

    private void checkAlive() throws RadiusDestroyedException {
        if (destroyed) throw new RadiusDestroyedException();
    }

    private synchronized void destroy() {
        destroyed = true;
        clear();
    }

    private void clear() {
        for (Transmitter transmitter : transmitters) transmitter.radius = null;
        transmitters.clear();
        receivers.clear();
    }
}
