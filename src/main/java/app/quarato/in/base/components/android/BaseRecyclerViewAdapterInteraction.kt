package app.quarato.`in`.base.components.android

/**
 * Marker for the callbacks a list hands to its rows.
 */
interface BaseRecyclerViewAdapterInteraction
