package com.belnoren.lisnrmanager

/**
 * Conversions between tone payload bytes and the ASCII text the app sends and reads.
 */
object GarmevelUtils {

    fun bytesToPayloadString(bytes: ByteArray?): String =
        if (bytes == null) "" else String(bytes, Charsets.US_ASCII)
}
