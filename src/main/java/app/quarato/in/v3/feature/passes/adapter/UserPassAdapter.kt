package app.quarato.`in`.v3.feature.passes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.ItemFeaturedPassMiniBinding
import app.quarato.`in`.myapplication.databinding.ItemFeaturedPassTruncatedBinding
import app.quarato.`in`.v3.common.base.BaseRecyclerViewAdapter
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass
import app.quarato.`in`.v3.feature.passes.model.resp.UserPasses

interface PassAdapterInteraction {
    fun onPassClicked(pass: SubscriptionPass?)
}

/**
 * The user's passes, each with its route (or the truncated card without it); a tap opens the pass.
 */
class UserPassAdapter(
    private val truncated: Boolean,
    private val interaction: PassAdapterInteraction
) : BaseRecyclerViewAdapter<List<UserPasses.UserPass>>() {

    private class UserPassViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return UserPassViewHolder(
            if (truncated) ItemFeaturedPassTruncatedBinding.inflate(inflater, parent, false)
            else ItemFeaturedPassMiniBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userPass = data?.getOrNull(position) ?: return
        val binding = (holder as UserPassViewHolder).binding
        when (binding) {
            is ItemFeaturedPassMiniBinding -> {
                binding.pass = userPass.pass
                binding.od = userPass.od
                binding.cta = userPass.pass?.cta
            }
            is ItemFeaturedPassTruncatedBinding -> binding.pass = userPass.pass
        }
        binding.root.setOnClickListener { interaction.onPassClicked(userPass.pass) }
        binding.executePendingBindings()
    }
}
