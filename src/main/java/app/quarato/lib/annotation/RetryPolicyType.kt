/*
 * Names the two retry strategies a Retry annotation can specify.
 */
package app.quarato.lib.annotation

enum class RetryPolicyType {
    linear,
    exponential
}
