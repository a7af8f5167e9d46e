package app.quarato.lib.models

/**
 * The server's reply envelope as a result: success with data, or the error code, title and
 * message (a network error has errorCode "NETWORK_ERROR" and its throwable).
 */
data class ApiResult<T>(
    val success: Boolean = false,
    val data: T? = null,
    val message: String? = null,
    val title: String? = null,
    val errorCode: String? = null,
    @Transient val throwable: Throwable? = null
)
