/*
 * A single-method contract for asking something to refresh itself.
 */
package app.quarato.`in`.v3.home

interface PullToRefreshController {
    fun refresh()
}
