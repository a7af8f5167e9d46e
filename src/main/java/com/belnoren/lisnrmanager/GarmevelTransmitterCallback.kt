package com.belnoren.lisnrmanager

/**
 * Listener for GarmevelTransmitter. onErrorEvent carries the Radius unauthorized message, which may
 * be null.
 */
interface GarmevelTransmitterCallback {
    fun onTransmitComplete(data: String)
    fun onTransmitterEmpty()
    fun onRegisterError(e: Exception)
    fun onErrorEvent(message: String?)

}
