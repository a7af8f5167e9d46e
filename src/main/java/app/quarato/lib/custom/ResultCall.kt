package app.quarato.lib.custom

import app.quarato.lib.models.ApiResult

import java.lang.reflect.Type

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Call that always answers with an ApiResult: the parsed envelope, or an error result for an
 * HTTP error or (after the retry policy gives up) a network error.
 */
class ResultCall(private val delegate: Call<Type>, private val retryPolicy: RetryPolicy?) : Call<ApiResult<*>> {

    override fun enqueue(callback: Callback<ApiResult<*>>) {
        delegate.enqueue(object : Callback<Type> {
            override fun onResponse(call: Call<Type>, response: Response<Type>) {
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<Type>, t: Throwable) {
                if (retryPolicy?.retry(call, this) == true) return
                callback.onResponse(this@ResultCall, Response.success(failure(t)))
            }
        })
    }

    override fun execute(): Response<ApiResult<*>> =
        Response.success(try { toResult(delegate.execute()) } catch (t: Throwable) { failure(t) })

    private fun toResult(response: Response<Type>): ApiResult<*> {
        val body = response.body() as? ApiResult<*>
        return if (response.isSuccessful && body != null) body
        else ApiResult<Any>(errorCode = response.code().toString(), message = response.message())
    }

    private fun failure(t: Throwable) = ApiResult<Any>(errorCode = "NETWORK_ERROR", message = t.message, throwable = t)

    override fun clone(): Call<ApiResult<*>> = ResultCall(delegate.clone(), retryPolicy)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
