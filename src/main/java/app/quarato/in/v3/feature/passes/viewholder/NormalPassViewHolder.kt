package app.quarato.`in`.v3.feature.passes.viewholder

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ItemNormalPassBinding
import app.quarato.`in`.v3.common.base.BaseViewHolder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass

/**
 * A regular pass row; a tap hands its pass to onPassClicked.
 */
class NormalPassViewHolder(
    private val binding: ItemNormalPassBinding,
    private val onPassClicked: (SubscriptionPass?) -> Unit
) : BaseViewHolder<SubscriptionPass>(R.layout.item_normal_pass, binding) {

    override fun apply(data: SubscriptionPass?, position: Int) {
        binding.pass = data
        binding.holder = this
        binding.root.setOnClickListener { onPassClicked(data) }
        super.apply(data, position)
    }
}
