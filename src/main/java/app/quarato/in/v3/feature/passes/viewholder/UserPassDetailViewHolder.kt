/*
 * Binds a UserPassDetail to the pass-detail rides layout by passing its userDetail to the
 * data-binding variable.
 */
package app.quarato.`in`.v3.feature.passes.viewholder

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ItemPassDetailRidesBinding
import app.quarato.`in`.v3.common.base.BaseViewHolder
import app.quarato.`in`.v3.feature.passes.uimodel.UserPassDetail

class UserPassDetailViewHolder(
    private val binding: ItemPassDetailRidesBinding,
) : BaseViewHolder<UserPassDetail>(R.layout.item_pass_detail_rides, binding) {

    override fun apply(data: UserPassDetail?, position: Int) {
        super.apply(data, position)

        // A null item skips the assignment, so a recycled holder keeps its previous detail.
        data?.let {
            binding.detail = it.userDetail
        }
    }

}
