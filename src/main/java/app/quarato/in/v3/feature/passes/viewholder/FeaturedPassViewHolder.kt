package app.quarato.`in`.v3.feature.passes.viewholder

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ItemFeaturedPassBinding
import app.quarato.`in`.v3.common.base.BaseViewHolder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass

/**
 * A promoted pass row; a tap hands its pass to onPassClicked.
 */
class FeaturedPassViewHolder(
    private val binding: ItemFeaturedPassBinding,
    private val onPassClicked: (SubscriptionPass?) -> Unit
) : BaseViewHolder<SubscriptionPass>(R.layout.item_featured_pass, binding) {

    override fun apply(data: SubscriptionPass?, position: Int) {
        binding.pass = data
        binding.holder = this
        binding.root.setOnClickListener { onPassClicked(data) }
        super.apply(data, position)
    }
}
