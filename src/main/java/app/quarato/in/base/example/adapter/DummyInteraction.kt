/*
 * Marker interaction type for the demo adapter; it adds no members.
 */
package app.quarato.`in`.base.example.adapter

import app.quarato.`in`.base.components.android.BaseRecyclerViewAdapterInteraction

@Deprecated(message = "For Demo Purposes")
interface DummyInteraction : BaseRecyclerViewAdapterInteraction {

}
