/*
 * Turns a Retrofit call into a ResultCall producing ApiResult, carrying the factory's retry policy
 * or null.
 */
package app.quarato.lib.custom

import app.quarato.lib.models.ApiResult

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter(private val responseType: Type, private val retryPolicy: RetryPolicy?) :
    CallAdapter<Type, Call<ApiResult<*>>> {
    override fun adapt(call: Call<Type>): Call<ApiResult<*>> {
        return ResultCall(call, retryPolicy)
    }

    /**
     * Retrofit uses this type to choose the body converter.
     */
    override fun responseType(): Type {
        return responseType
    }
}
