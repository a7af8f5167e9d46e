/*
 * Gathers the settings for opening one audio stream, input or output, choosing device-dependent
 * defaults in the constructor and letting callers override them afterwards. The constructor
 * queries the platform (API level, the low-latency feature, attached devices, the
 * frames-per-buffer property and the native output rate). It stores each enum-typed choice as its
 * ordinal in an int field, and every getter maps that int back through values(), so the enum
 * declaration order and the stored ints must stay in step. Some setters keep related fields
 * consistent: changing the output stream refreshes the sampling rate, and the API choice stays
 * pinned to OpenSL ES on API 26.
 */
package com.garmevel.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.util.Objects;

public class StreamBuilder
{
    public enum AudioApi
    {
        UNSPECIFIED,
        OPENSLES,
        AAUDIO
    }

    public enum Direction
    {
        OUTPUT,
        INPUT
    }

    public enum PerformanceMode
    {
        NONE,
        POWER_SAVING,
        LOW_LATENCY
    }

    public enum SharingMode
    {
        EXCLUSIVE,
        SHARED
    }

    public enum Usage
    {
        MEDIA,
        VOICE_COMMUNICATION,
        VOICE_COMMUNICATION_SIGNALLING,
        ALARM,
        NOTIFICATION,
        NOTIFICATION_RINGTONE,
        NOTIFICATION_EVENT,
        ASSISTENCE_ACCESSIBILITY,
        ASSISTENCE_NAVIGATION_GUIDANCE,
        ASSISTANCE_SONIFICATION,
        GAME,
        ASSISTANT
    }

    public enum ContentType
    {
        SPEECH,
        MUSIC,
        MOVIE,
        SONIFICATION
    }

    public enum InputPreset
    {
        GENERIC,
        CAMCORDER,
        VOICE_RECOGNITION,
        VOICE_COMMUNICATION,
        UNPROCESSED,
        VOICE_PERFORMANCE
    }

    private final Context mContext;
    private int mAudioApi;
    /**
     * Platform stream type (an AudioManager.STREAM_* value) whose native rate supplies the output
     * sampling rate.
     */
    private int mAudioOutStream = AudioManager.STREAM_MUSIC;
    private int mChannelCount;
    private int mContentType;
    private int mDeviceId;
    private int mDirection;
    /**
     * Read once from the output frames-per-buffer property; here it only decides the input
     * sampling rate and has no getter.
     */
    private int mFramesPerBuffer;
    private int mInputPreset;
    private int mPerformanceMode;
    private int mSamplingRate;
    private int mSharingMode;
    private int mUsage;

    private static final int SAMSING_GALAXY_S8_MIC_ID = 6;
    /**
     * Id a built-in mic with the S9 model prefix must report to be picked by
     * getTargetInputDeviceId.
     */
    private static final int SAMSING_GALAXY_S9_MIC_ID = 10;
    private static final String SAMSUNG = "samsung";
    private static final String SAMSUNG_GALAXY_S8 = "SM-G950";
    private static final String SAMSUNG_GALAXY_S9 = "SM-G960";
    private static final String SAMSUNG_GALAXY_S8PLUS = "SM-G955";
    private static final String SAMSUNG_GALAXY_S9PLUS = "SM-G965";

    public StreamBuilder(Context context, Direction direction)
    {
        Objects.requireNonNull(context);
        Objects.requireNonNull(direction);
        mContext = context;
        mDirection = direction.ordinal();

        // Only API 26 exactly gets OpenSL ES; every other level, older or newer, starts with
        // AAudio.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
        {
            mAudioApi = AudioApi.OPENSLES.ordinal();
        }
        else
        {
            mAudioApi = AudioApi.AAUDIO.ordinal();
        }

        if(useLowLatency()) {
            mPerformanceMode = PerformanceMode.LOW_LATENCY.ordinal();
        } else {
            mPerformanceMode = PerformanceMode.NONE.ordinal();
        }

        if (direction == Direction.INPUT)
        {
            // A device id of 0 means no matching device was found or the API level is below 23.
            mDeviceId = getTargetInputDeviceId();
        }
        else
        {
            mDeviceId = getTargetOutputDeviceId();
        }

        mContentType = ContentType.MUSIC.ordinal();

        // isKnownDevice returns false, so input streams take the UNPROCESSED branch on every
        // device and API level.
        if (direction == Direction.INPUT && isKnownDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            mInputPreset = InputPreset.CAMCORDER.ordinal();
        }
        else
        {
            mInputPreset = InputPreset.UNPROCESSED.ordinal();
        }
        mSharingMode = SharingMode.EXCLUSIVE.ordinal();
        mUsage = Usage.MEDIA.ordinal();

        if (direction == Direction.INPUT)
        {
            // Both branches give one channel; only input streams can raise it later through
            // setNumInputChannels.
            mChannelCount = getTargetNumInputChannels();
        }
        else
        {
            mChannelCount = 1;
        }

        AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(manager);
        // Integer.parseInt throws NumberFormatException if the property is missing or not numeric,
        // so construction fails in that case.
        mFramesPerBuffer = Integer.parseInt(manager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        // Output uses the stream's native rate; input uses 48000 when a positive frames-per-buffer
        // was reported and 44100 otherwise, e.g. 192 gives 48000 and 0 gives 44100.
        if(direction == Direction.OUTPUT) {
            mSamplingRate = AudioTrack.getNativeOutputSampleRate(mAudioOutStream);
        } else {
            if (mFramesPerBuffer > 0) {
                mSamplingRate = 48000;
            } else {
                mSamplingRate = 44100;
            }
        }
    }

    public AudioApi getAudioApi()
    {
        // Valid because only enum ordinals are ever written to these fields by the constructor and
        // the setters.
        return AudioApi.values()[mAudioApi];
    }

    public int getAudioOutStream() {
        return mAudioOutStream;
    }

    public int getChannelCount()
    {
        return mChannelCount;
    }

    public ContentType getContentType()
    {
        return ContentType.values()[mContentType];
    }

    public int getDeviceId()
    {
        return mDeviceId;
    }

    public Direction getDirection() {
        return Direction.values()[mDirection];
    }

    public InputPreset getInputPreset()
    {
        return InputPreset.values()[mInputPreset];
    }

    public PerformanceMode getPerformanceMode()
    {
        return PerformanceMode.values()[mPerformanceMode];
    }

    public SharingMode getSharingMode()
    {
        return SharingMode.values()[mSharingMode];
    }

    public Usage getUsage()
    {
        return Usage.values()[mUsage];
    }

    public void setAudioApi(AudioApi api)
    {
        // On API 26 the argument is ignored and OpenSL ES is kept; on other levels a null api
        // throws NullPointerException.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
        {
            mAudioApi = AudioApi.OPENSLES.ordinal();
        }
        else
        {
            mAudioApi = api.ordinal();
        }
    }

    public void setAudioOutStream(int audioStream) {
        mAudioOutStream = audioStream;
        // Only output streams derive their rate from the stream type; an input keeps its 48000 or
        // 44100 choice.
        if(mDirection == Direction.OUTPUT.ordinal()) {
            mSamplingRate = AudioTrack.getNativeOutputSampleRate(mAudioOutStream);
        }
    }

    public void setContentType(ContentType type)
    {
        mContentType = type.ordinal();
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public void setInputPreset(InputPreset preset)
    {
        mInputPreset = preset.ordinal();
    }

    public void setNumInputChannels(int numChannels)
    {
        // Ignored for output streams and for counts below 1, leaving the previous count in place.
        if (mDirection == Direction.INPUT.ordinal())
        {
            if (numChannels >= 1)
            {
                mChannelCount = numChannels;
            }
        }
    }

    public void setPerformanceMode(PerformanceMode mode)
    {
        mPerformanceMode = mode.ordinal();
    }

    public void setSharingMode(SharingMode mode)
    {
        mSharingMode = mode.ordinal();
    }

    public void setUsage(Usage usage)
    {
        mUsage = usage.ordinal();
    }

    private int getTargetInputDeviceId()
    {
        // Device enumeration needs API 23; below that, or with no AudioManager, the loop sees an
        // empty array and 0 is returned.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            AudioManager manager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] devices = new AudioDeviceInfo[0];
            if (manager != null)
            {
                devices = manager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            }
            // Because && binds tighter than ||, a built-in mic whose product name contains the S8
            // prefix matches with any id, while one containing the S9 prefix must also have id 10;
            // the first match wins.
            for (AudioDeviceInfo info : devices)
            {
                // pick a specific built-in microphone on known Samsung models
                if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC &&
                        (((String) info.getProductName()).contains(SAMSUNG_GALAXY_S8) ||
                        ((String) info.getProductName()).contains(SAMSUNG_GALAXY_S9) &&
                                info.getId() == SAMSING_GALAXY_S9_MIC_ID))
                {
                    return info.getId();
                }
            }
        }

        return 0;
    }

    private int getTargetOutputDeviceId()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            AudioManager manager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] devices = new AudioDeviceInfo[0];
            if (manager != null)
            {
                devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            }
            for (AudioDeviceInfo info : devices)
            {
                // Returns the first built-in speaker in enumeration order; other outputs such as
                // headsets are never chosen.
                if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                {
                    return info.getId();
                }
            }
        }

        return 0;
    }

    private int getTargetNumInputChannels()
    {
        return 1;
    }

    private boolean isKnownDevice()
    {
        return false;
    }

    private boolean useLowLatency() {
        // True when the package manager does not report the low-latency feature, and the
        // constructor then selects LOW_LATENCY.
        return !(mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY));
    }
}
