package app.quarato.lib.network

import android.content.Context

import app.quarato.lib.custom.ResultCallAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds services whose methods return ApiResult, over the app's client from Network.init.
 */
object HttpServiceGenerator {
    fun <S> generateResultService(context: Context?, serviceClass: Class<S>): S {
        val dependency = checkNotNull(Network.instance) { "Network.init was not called" }.dependency
        val base = dependency.baseUrl
        return Retrofit.Builder()
            .baseUrl(if (base.endsWith("/")) base else "$base/")
            .client(dependency.client())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }
}
