/*
 * Policy that may retry a call, reporting a Boolean outcome.
 */
package app.quarato.lib.custom

import retrofit2.Call
import retrofit2.Callback

interface RetryPolicy {
    fun <T> retry(proxy: Call<T>, callback: Callback<T>): Boolean
}
