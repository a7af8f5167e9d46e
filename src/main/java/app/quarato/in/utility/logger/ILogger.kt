package app.quarato.`in`.utility.logger

interface ILogger {
    fun logException(throwable: Throwable)
    fun logException(message: String) = logException(Exception(message))
}
