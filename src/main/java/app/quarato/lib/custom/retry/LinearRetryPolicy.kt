package app.quarato.lib.custom.retry

import app.quarato.lib.custom.RetryPolicy

import retrofit2.Call
import retrofit2.Callback

/**
 * Re-sends a failed call right away, up to retryCount times per call.
 */
class LinearRetryPolicy(private val retryCount: Int) : RetryPolicy {
    private val attempts = java.util.WeakHashMap<Call<*>, Int>()

    override fun <T> retry(proxy: Call<T>, callback: Callback<T>): Boolean {
        val done = synchronized(attempts) { attempts[proxy] ?: 0 }
        if (done >= retryCount || proxy.isCanceled) return false
        val next = proxy.clone()
        synchronized(attempts) { attempts[next] = done + 1 }
        next.enqueue(callback)
        return true
    }
}
