/*
 * Wraps a Radius audio engine and two tone receivers so a caller can listen for tones through
 * GarmevelReceiverCallback. start builds the Radius once, using a shared input stream and an
 * output stream, creates receivers for "standard2" and "standard2_wideband" if they are absent,
 * and registers both. Any exception thrown during setup goes to onRegisterError. Each received
 * tone's bytes are turned into a string by GarmevelUtils and passed to onToneReceived. stop
 * unregisters everything and clears all three fields, so the next start builds fresh objects.
 */
package com.belnoren.lisnrmanager

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle

import com.garmevel.common.StreamBuilder
import com.garmevel.radius.Radius
import com.garmevel.radius.Receiver
import com.garmevel.radius.Tone
import com.garmevel.radius.exceptions.RadiusDestroyedException

class GarmevelReceiver {

    /**
     * Adapts the library's receiver callback to GarmevelReceiverCallback, and each receiver gets
     * its own instance wrapping the same listener.
     */
    class RxCallback(callback: GarmevelReceiverCallback?) : Receiver.ReceiverCallback {
        var receiverCallback: GarmevelReceiverCallback? = callback
        override fun onToneReceived(receiver: Receiver, tone: Tone) {
            try {
                val data = GarmevelUtils.bytesToPayloadString(tone.data)
                Log.d("GARMEVEL", "Tone received with ASCII: $data")

                receiverCallback?.onToneReceived(data)
            } catch (e: Exception) {
                receiverCallback?.onReceivingError(e)
            }
        }
    }

    private var mRadius: Radius? = null
    private var mReceiver: Receiver? = null
    private var mReceiver2: Receiver? = null

    fun start(
        lifecycle: Lifecycle,
        applicationContext: Context,
        sdk_token: String,
        callback: GarmevelReceiverCallback
    ) {
        try {
            // Once created, the Radius and both receivers are reused on a later start. Their
            // callbacks keep the listener from the first start, and a new callback only receives
            // onRegisterError.
            if (mRadius == null) {
                val audioInput = StreamBuilder(applicationContext, StreamBuilder.Direction.INPUT)
                val audioOutput = StreamBuilder(applicationContext, StreamBuilder.Direction.OUTPUT)
                audioInput.setSharingMode(StreamBuilder.SharingMode.SHARED)
                mRadius = Radius(
                    lifecycle,
                    applicationContext, sdk_token,
                    audioOutput, audioInput,
                    object : Radius.ErrorEventCallback {
                        override fun onUnauthorizedCallback(message: String?) {
                            callback.onErrorEvent(message)
                        }
                    }
                )
            }

            if (mReceiver == null) {
                mReceiver = Receiver("standard2", RxCallback(callback))
            }

            if (mReceiver2 == null) {
                mReceiver2 = Receiver("standard2_wideband", RxCallback(callback))
            }

            // Registration runs on every start, even when the receivers already existed, so
            // calling start twice registers the same receivers again.
            mRadius?.registerReceiver(mReceiver)
            mRadius?.registerReceiver(mReceiver2)
        } catch (e: Exception) {
            callback.onRegisterError(e)
        }
    }

    fun stop() {
        try {
            mRadius?.unregisterAll()
        } catch (e: RadiusDestroyedException) {

            // stop swallows an already destroyed Radius and still clears the fields below, so it
            // can be called at any time.
            e.printStackTrace()
        }
        mRadius = null
        mReceiver = null
        mReceiver2 = null
    }
}
