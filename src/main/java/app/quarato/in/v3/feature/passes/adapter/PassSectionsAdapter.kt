package app.quarato.`in`.v3.feature.passes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.ItemFeaturedPassBinding
import app.quarato.`in`.myapplication.databinding.ItemNormalPassBinding
import app.quarato.`in`.v3.common.base.BaseRecyclerViewAdapter
import app.quarato.`in`.v3.common.base.BaseViewHolder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass
import app.quarato.`in`.v3.feature.passes.uimodel.ExplorePassUIModel
import app.quarato.`in`.v3.feature.passes.uimodel.ShowPassesAction
import app.quarato.`in`.v3.feature.passes.viewholder.FeaturedPassViewHolder
import app.quarato.`in`.v3.feature.passes.viewholder.NormalPassViewHolder

interface PassSectionsAdapterInteraction {
    fun onPassClicked(pass: SubscriptionPass?)
}

/**
 * The explore list: two-way passes, or one-way ones when the toggle asks; promoted passes get the
 * featured card.
 */
class PassSectionsAdapter(
    private val interaction: PassSectionsAdapterInteraction
) : BaseRecyclerViewAdapter<ExplorePassUIModel>() {

    private val TYPE_NORMAL = 0
    private val TYPE_FEATURED = 1

    private fun passes(): List<SubscriptionPass> {
        val model = data ?: return emptyList()
        val passesData = model.explorePasses.data
        return if (model.passAction == ShowPassesAction.ONE_WAY) passesData?.one_way_passes.orEmpty()
        else passesData?.passes.orEmpty()
    }

    override fun getItemCount(): Int = passes().size

    override fun getItemViewType(position: Int): Int {
        val pass = passes()[position]
        return if (pass.isUIPromoted() || pass.isUIPromotedTrial()) TYPE_FEATURED else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val onClick: (SubscriptionPass?) -> Unit = { interaction.onPassClicked(it) }
        return if (viewType == TYPE_FEATURED) {
            FeaturedPassViewHolder(ItemFeaturedPassBinding.inflate(inflater, parent, false), onClick)
        } else {
            NormalPassViewHolder(ItemNormalPassBinding.inflate(inflater, parent, false), onClick)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<SubscriptionPass>).apply(passes()[position], position)
    }
}
