/*
 * Binds explainer cards to rows showing a title, a description and an icon chosen by the card's
 * iconType string. The type is compared with the toString of three PassExplainerRangeTypes values,
 * so MAIN, TRIAL and MONTHLY each get their own drawable. Any other string falls back to a generic
 * info icon, and it must match exactly, including case, to get a specific one.
 */
package app.quarato.`in`.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerRangeBinding
import app.quarato.`in`.v3.feature.passes.model.explainer.PassExplainerCardData
import app.quarato.`in`.v3.feature.passes.model.explainer.PassExplainerRangeTypes

class PassRangeListAdapter(private val rangeList: List<PassExplainerCardData>) :
    RecyclerView.Adapter<PassRangeViewHolder>() {


    override fun onBindViewHolder(holder: PassRangeViewHolder, position: Int) {
        holder.title.text = rangeList[position].title
        holder.description.text = rangeList[position].desc
        if (position == rangeList.size - 1) {
            holder.divider.visibility = View.GONE
        }
        when {
            rangeList[position].iconType == PassExplainerRangeTypes.MAIN.toString() -> {
                holder.passRangeImageView.setImageResource(R.drawable.ic_pass_ftue_normal)
            }
            rangeList[position].iconType == PassExplainerRangeTypes.TRIAL.toString() -> {
                holder.passRangeImageView.setImageResource(R.drawable.ic_pass_ftue_trial)
            }
            rangeList[position].iconType == PassExplainerRangeTypes.MONTHLY.toString() -> {
                holder.passRangeImageView.setImageResource(R.drawable.ic_pass_ftue_monthly)
            }
            else -> {
                holder.passRangeImageView.setImageResource(R.drawable.pass_icon_pass_info)
            }
        }
    }

    /**
     * Inflates without attaching to the parent because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassRangeViewHolder {
        val binding = ListItemPassExplainerRangeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PassRangeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return rangeList.size
    }

}
