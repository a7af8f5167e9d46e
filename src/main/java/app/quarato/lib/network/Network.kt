package app.quarato.lib.network

import okhttp3.OkHttpClient

/**
 * Holds what the library's services need from the app: the base URL and the HTTP client that adds
 * the session headers.
 */
class Network private constructor(val dependency: Dependency) {

    interface Dependency {
        val baseUrl: String
        fun client(): OkHttpClient
    }

    companion object {
        @Volatile
        var instance: Network? = null
            private set

        fun init(dependency: Dependency) {
            instance = Network(dependency)
        }
    }
}
