package app.quarato.`13`

/**
 * Single callback for a pull-to-refresh gesture; implementers reload their own data.
 */
interface PullToRefreshController {
    fun refresh()
}
