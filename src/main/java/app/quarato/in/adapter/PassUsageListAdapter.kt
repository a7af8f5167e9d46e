/*
 * Binds explainer cards as usage steps, each row showing the card's title and description with a
 * divider below. Unlike the range list it sets no icon, and it keeps no state beyond the list
 * passed in, so each bind depends only on the position.
 */
package app.quarato.`in`.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerUsageStepsBinding
import app.quarato.`in`.v3.feature.passes.model.explainer.PassExplainerCardData

class PassUsageListAdapter(private val usageList: List<PassExplainerCardData>) :
    RecyclerView.Adapter<PassUsageViewHolder>() {


    override fun onBindViewHolder(holder: PassUsageViewHolder, position: Int) {
        holder.title.text = usageList[position].title
        holder.description.text = usageList[position].desc
        if (position == usageList.size - 1) {
            holder.divider.visibility = View.GONE
        }
    }

    /**
     * Inflates without attaching because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassUsageViewHolder {
        val binding = ListItemPassExplainerUsageStepsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PassUsageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return usageList.size
    }

}
