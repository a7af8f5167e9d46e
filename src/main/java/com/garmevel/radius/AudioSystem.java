/*
 * Holds a stream's volume at a target level while audio is being sent and restores the saved level
 * afterwards, next to thin wrappers over a native mode engine. sendStatusBroadcast takes a mode
 * ordinal: OUTPUT or DUPLEX starts a "VolumeAdjust" HandlerThread whose runnable resets the stream
 * volume to mBroadcastVolume every 250 ms, and IDLE or INPUT stops that thread and writes back the
 * level passed to setSavedVolume. mVolumeCheckLock guards the handler and thread fields shared
 * between the caller's thread and the adjuster thread. getMode and setMode go straight to native
 * code, while mMode is the Java-side copy the adjuster reads.
 */
package com.garmevel.radius;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.Serializable;
import java.util.Objects;

class AudioSystem
{
    private int mOutAudioStream = AudioManager.STREAM_MUSIC;

    /**
     * Interval of the volume adjusting task.
     */
    private static final int VOLUME_CHECK_INTERVAL_MS = 250;

    /**
     * Scale applied to the maximum stream volume on Pixel 3 XL devices.
     */
    private static final double MAX_VOLUME_MODIFIER = .75;

    private static final String AUDIO_ERROR_NONE = "None";

    private final Context mContext;

    enum AudioSystemMode
    {
        IDLE,
        INPUT,
        OUTPUT,
        DUPLEX,
        DISABLED
    }

    /**
     * Target level the adjuster enforces; starts at getMaxVolume() and is capped at the stream
     * maximum by setBroadcastVolume(int).
     */
    private int mBroadcastVolume;
    private String mLastAudioErr;
    private AudioSystemMode mMode;

    /**
     * Written only by setSavedVolume, so it is 0 if that was never called before output stops.
     */
    private int mVolumePriorToModulation;

    // threading
    private Handler mVolumeCheckHandler;
    private HandlerThread mVolumeCheckHandlerThread;
    private final Object mVolumeCheckLock = new Object();

    private AudioSystemCallbacks mCallbacks = null;

    interface AudioSystemCallbacks extends Serializable
    {
        /**
         * Called after completion of a single tone.
         * @param tone The tone just broadcast.
         */
        void onToneBroadcastComplete(GarmevelTone tone);

        /**
         * Called after completion of a queue.
         */
        void onQueueBroadcastComplete();
    }

    private Runnable mVolumeCheckRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            synchronized (mVolumeCheckLock)
            {
                // Checked on every tick, so a switch to DISABLED leaves a running loop in place
                // but stops it from changing the volume.
                if(mMode == AudioSystemMode.OUTPUT || mMode == AudioSystemMode.DUPLEX)
                {
                    setBroadcastVolume();
                }
                // Reposting only while the handler field is set lets teardown, which nulls it
                // under this same lock, end the loop even when a tick was waiting on the lock.
                if (mVolumeCheckHandler != null)
                {
                    mVolumeCheckHandler.postDelayed(mVolumeCheckRunnable, VOLUME_CHECK_INTERVAL_MS);
                }
            }
        }
    };

    AudioSystem(Context context, int audioOutStream)
    {
        mOutAudioStream = audioOutStream;
        mContext = context;
        mMode = AudioSystemMode.IDLE;
        mLastAudioErr = AUDIO_ERROR_NONE;
        mBroadcastVolume = getMaxVolume();
    }

    private void sendBroadcastComplete(GarmevelTone tone)
    {
        if (mCallbacks != null)
        {
            mCallbacks.onToneBroadcastComplete(tone);
        }
    }

    private void sendQueueBroadcastComplete()
    {
        if (mCallbacks != null)
        {
            mCallbacks.onQueueBroadcastComplete();
        }
    }

    private void setBroadcastVolume()
    {
        // Skipping equal levels avoids a setStreamVolume call on every tick.
        if (mBroadcastVolume != getCurrentVolume())
        {
            setVolume(mBroadcastVolume);
        }
    }

    public int getMaxVolume() {
        if(android.os.Build.MODEL.contains("Pixel 3 XL")) {
            AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            Objects.requireNonNull(manager);
            // The cast truncates: a stream maximum of 15 gives 15 * .75 = 11.25, so 11.
            return (int) (manager.getStreamMaxVolume(mOutAudioStream) * MAX_VOLUME_MODIFIER);
        }

        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(manager);
        return manager.getStreamMaxVolume(mOutAudioStream);
    }

    boolean hasMicrophonePermission()
    {
        return (mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    void registerAudioSystemCallbacks(AudioSystemCallbacks callbacks)
    {
        Objects.requireNonNull(callbacks);
        mCallbacks = callbacks;
    }

    /**
     * The int must be an AudioSystemMode ordinal; an out-of-range value throws
     * ArrayIndexOutOfBoundsException before any state changes.
     */
    void sendStatusBroadcast(int mode)
    {
        // adjust volume, if supported
        final AudioSystemMode newMode = AudioSystemMode.values()[mode];
        switch(newMode)
        {
            case IDLE:
            case INPUT:
                synchronized(mVolumeCheckLock)
                {
                    // The saved level is restored only when an adjuster was running, so repeated
                    // IDLE or INPUT calls do not write it again.
                    if (mVolumeCheckHandler != null)
                    {
                        mVolumeCheckHandler.removeCallbacks(mVolumeCheckRunnable);
                        mVolumeCheckHandler = null;
                        mVolumeCheckHandlerThread.quitSafely();
                        mVolumeCheckHandlerThread = null;
                        setVolume(mVolumePriorToModulation);
                    }
                }
                break;
            case OUTPUT:
            case DUPLEX:
                // start a new thread to keep volume constant
                synchronized(mVolumeCheckLock)
                {
                    // Keeps a second OUTPUT or DUPLEX call from starting another thread.
                    if (mVolumeCheckHandler == null)
                    {
                        mVolumeCheckHandlerThread = new HandlerThread("VolumeAdjust");
                        mVolumeCheckHandlerThread.start();
                        mVolumeCheckHandler = new Handler(mVolumeCheckHandlerThread.getLooper());
                        // The first tick can run before mMode is assigned below and skip
                        // adjusting; the next tick, 250 ms later, applies the target.
                        mVolumeCheckHandler.post(mVolumeCheckRunnable);
                    }
                }
                break;
            default:
                break;
        }

        mMode = newMode;
        mLastAudioErr = AUDIO_ERROR_NONE;
    }

    void setVolume(int volume)
    {
        AudioManager manager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null)
        {
            // Flags of 0 change the level without showing the system volume UI.
            manager.setStreamVolume(mOutAudioStream, volume, 0);
        }
    }

    void setBroadcastVolume(int broadcastVolume)
    {
        AudioManager manager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null)
        {
            // Caps at the raw stream maximum, not the Pixel 3 XL scaled one, e.g. with a maximum
            // of 15 a request of 20 becomes 15; lower values, negatives included, are stored as
            // given.
            if(broadcastVolume > manager.getStreamMaxVolume(mOutAudioStream))
            {
                mBroadcastVolume = manager.getStreamMaxVolume(mOutAudioStream);
            }
            else
            {
                mBroadcastVolume = broadcastVolume;
            }
        }
    }

    @SuppressWarnings("unused")
    private void broadcastError(String errorMessage)
    {
        mLastAudioErr = errorMessage;
    }

    private native int nativeGetMode();
    private native int nativeSetMode(int mode, boolean discardPendingTones);

    int getBroadcastVolume()
    {
        return mBroadcastVolume;
    }

    int getCurrentVolume()
    {
        AudioManager manager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(manager);
        return manager.getStreamVolume(mOutAudioStream);
    }

    AudioSystemMode getMode()
    {
        // The native result is used directly as an ordinal; anything outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return AudioSystemMode.values()[nativeGetMode()];
    }

    int setMode(AudioSystemMode mode, boolean discardPendingTones)
    {
        // Leaves mMode and the volume thread untouched; those change only through
        // sendStatusBroadcast.
        return nativeSetMode(mode.ordinal(), discardPendingTones);
    }

    void setOutputAudioStream(int audioStream)
    {
        // mBroadcastVolume is not recomputed, so a target taken from the old stream's range is
        // applied to the new one.
        mOutAudioStream = audioStream;
    }

    void setSavedVolume(int savedVolume)
    {
        // Must be set before output starts, since the value is written back when
        // sendStatusBroadcast moves to IDLE or INPUT.
        mVolumePriorToModulation = savedVolume;
    }

}
