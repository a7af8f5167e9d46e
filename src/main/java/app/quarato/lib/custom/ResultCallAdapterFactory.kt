/*
 * Tells Retrofit which service methods get a ResultCallAdapter: only those whose return type is
 * Call<ApiResult<...>>. For any other return type it returns null, so Retrofit moves on to the
 * next registered factory; for a match, it turns any Retry annotation into a retry policy.
 */
package app.quarato.lib.custom

import app.quarato.lib.annotation.Retry
import app.quarato.lib.custom.retry.LinearRetryPolicy
import app.quarato.lib.models.ApiResult

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Only retryCount of the first Retry found is read, giving a linear policy; otherwise null.
     */
    private fun getRetryPolicy(annotations: Array<Annotation>?): RetryPolicy? {
        if (annotations != null) {
            for (annotation in annotations) {
                if (annotation is Retry) {
                    return LinearRetryPolicy(annotation.retryCount)
                }
            }
        }
        return null
    }

    override fun get(
        returnType: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): ResultCallAdapter? {
        if (getRawType(returnType) != Call::class.java)
            return null
        // For Call<ApiResult<User>>, this yields ApiResult<User>.
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResult::class.java)
            return null
        val retryPolicy = getRetryPolicy(annotations)
        return ResultCallAdapter(callType, retryPolicy)
    }

    companion object {
        @JvmStatic
        fun create() = ResultCallAdapterFactory()
    }
}
