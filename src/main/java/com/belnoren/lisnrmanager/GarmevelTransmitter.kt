/*
 * Wraps a Radius audio engine and one "standard2_wideband" transmitter so a caller can send string
 * payloads as tones. start builds the Radius once, using a shared input stream and an output
 * stream, then creates the transmitter if it is absent and registers it. The callback is optional,
 * and when it is null every event and registration error is silently dropped. transmit encodes the
 * string as UTF-8 and hands it to the transmitter. Completion reports the decoded payload through
 * onTransmitComplete, and an emptied transmitter is reported through onTransmitterEmpty. stop
 * unregisters and clears both fields.
 */
package com.belnoren.lisnrmanager

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle

import com.garmevel.common.StreamBuilder
import com.garmevel.common.exceptions.InvalidTonePayloadException
import com.garmevel.radius.Radius
import com.garmevel.radius.Tone
import com.garmevel.radius.Transmitter
import com.garmevel.radius.exceptions.RadiusDestroyedException
import com.garmevel.radius.exceptions.TransmitterNotRegisteredException

class GarmevelTransmitter {

    class TxCallback(callback: GarmevelTransmitterCallback?) : Transmitter.TransmitterCallback {
        var transmitterCallback: GarmevelTransmitterCallback? = callback
        override fun onTransmitComplete(transmitter: Transmitter, tone: Tone) {
            val data = GarmevelUtils.bytesToPayloadString(tone.data)
            Log.d("GARMEVEL", "Tone sent with ASCII: $data")
            transmitterCallback?.onTransmitComplete(data)
        }

        override fun onTransmitterEmpty(transmitter: Transmitter) {
            Log.d("GARMEVEL", "Transmitter is now empty")
            transmitterCallback?.onTransmitterEmpty()
        }
    }

    private var mRadius: Radius? = null
    private var mTransmitter: Transmitter? = null

    fun start(
        lifecycle: Lifecycle,
        applicationContext: Context,
        sdk_token: String,
        callback: GarmevelTransmitterCallback? = null,

        ) {
        try {
            // Once created, the Radius and transmitter are reused on a later start, and their
            // callbacks keep the listener from the first start.
            if (mRadius == null) {
                val audioInput = StreamBuilder(applicationContext, StreamBuilder.Direction.INPUT)
                val audioOutput =
                    StreamBuilder(applicationContext, StreamBuilder.Direction.OUTPUT)
                audioInput.setSharingMode(StreamBuilder.SharingMode.SHARED)
                mRadius = Radius(
                    lifecycle,
                    applicationContext,
                    sdk_token,
                    audioOutput,
                    audioInput,
                    object : Radius.ErrorEventCallback {
                        override fun onUnauthorizedCallback(message: String?) {
                            callback?.onErrorEvent(message)
                        }
                    })
            }

            if (mTransmitter == null) {
                mTransmitter =
                    Transmitter(
                        "standard2_wideband",
                        TxCallback(callback)
                    )
            }

            // Runs on every start, so repeated starts register the same transmitter again. An
            // exception from construction or registration goes to onRegisterError instead of the
            // caller.
            mRadius?.registerTransmitter(mTransmitter)
        } catch (e: Exception) {
            callback?.onRegisterError(e)
        }
    }

    fun stop() {
        try {
            mRadius?.unregisterAll()
        } catch (e: RadiusDestroyedException) {
            e.printStackTrace()
        }
        mRadius = null
        mTransmitter = null
    }

    /**
     * The declared exceptions come from the library's transmit. If start has not run, or stop has
     * cleared mTransmitter, the ?. call skips sending and nothing is thrown or reported.
     */
    @Throws(InvalidTonePayloadException::class, TransmitterNotRegisteredException::class)
    fun transmit(payload: String) {
        // For example, "hi" becomes two bytes, while a non-ASCII character takes more than one
        // byte.
        val bytePayload = payload.toByteArray(Charsets.UTF_8)
        mTransmitter?.transmit(Tone(bytePayload))
    }
}
