/*
 * Marks a function with a retry count and policy type, readable at runtime.
 */
package app.quarato.lib.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Retry(
    val retryCount: Int,
    val retryPolicy: RetryPolicyType
) {

}
