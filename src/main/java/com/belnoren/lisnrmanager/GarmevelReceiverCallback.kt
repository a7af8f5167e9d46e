package com.belnoren.lisnrmanager

/**
 * Listener for GarmevelReceiver. onErrorEvent carries the Radius unauthorized message, which may be
 * null.
 */
interface GarmevelReceiverCallback {
    fun onToneReceived(data: String)
    fun onReceivingError(e: Exception)
    fun onRegisterError(e: Exception)
    fun onErrorEvent(message: String?)
}
