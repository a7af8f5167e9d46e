package app.quarato.`in`.v2.network

import android.content.Context

/**
 * Service for the given kind: "google" for Google directions, otherwise the app's backend, with a
 * read/connect timeout in seconds.
 */
@JvmOverloads
fun <S> generate(context: Context, type: String, serviceClass: Class<S>, timeoutSeconds: Long = HttpServiceGenerator.DEFAULT_TIMEOUT): S =
    if (type == "google") GoogleDirectionServiceGenerator.generate(context, serviceClass)
    else HttpServiceGenerator.create(context, app.quarato.`in`.myapplication.UrlInjector.getUrl(context), serviceClass, timeoutSeconds, true)
