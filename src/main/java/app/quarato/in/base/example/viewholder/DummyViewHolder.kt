/*
 * Binds one string into an item_dummy row after the base apply has run with the same data,
 * position and interaction.
 */
package app.quarato.`in`.base.example.viewholder

import app.quarato.`in`.base.components.android.BaseViewHolder
import app.quarato.`in`.base.example.adapter.DummyInteraction
import app.quarato.`in`.myapplication.base.R
import app.quarato.`in`.myapplication.base.databinding.ItemDummyBinding

@Deprecated(message = "For Demo Purposes")
class DummyViewHolder(
    private val binding: ItemDummyBinding
) : BaseViewHolder<String, DummyInteraction>(R.layout.item_dummy, binding) {
    override fun apply(data: String?, position: Int, interaction: DummyInteraction?) {
        super.apply(data, position, interaction)
        // A null item skips setData, so the binding keeps whatever data it held before.
        if (data == null) return
        binding.setData(data)
    }
}
