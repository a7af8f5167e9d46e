/*
 * Binds FAQ entries to rows in which tapping a question toggles its answer, keeping at most one
 * answer open at a time. The open state lives on each item's isExpanded flag, so it survives
 * rebinding. expandedIndex remembers which position is open, and opening a new row clears the old
 * item's flag and calls notifyItemChanged so that row rebinds closed.
 */
package app.quarato.`in`.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerFaqBinding
import app.quarato.`in`.utility.AnimationUtils
import app.quarato.`in`.v3.feature.passes.model.explainer.PassExplainerFaqData

class PassFaqListAdapter(
    private val faqsItemDtoList: List<PassExplainerFaqData>
) : RecyclerView.Adapter<FaqItemViewHolder>() {

    /**
     * -1 means that no row is open.
     */
    private var expandedIndex = -1

    fun updateView(holder: FaqItemViewHolder, itemDto: PassExplainerFaqData, position: Int) {
        holder.questionTv.text = itemDto.question
        holder.answerTv.text = itemDto.answer
        // Applies the stored state without animation, so rows rebound after scrolling or after
        // notifyItemChanged show the right state at once.
        if (itemDto.isExpanded) {
            holder.answerTv.visibility = View.VISIBLE
            holder.toggleIv.rotation = 180F
        } else {
            holder.answerTv.visibility = View.GONE
            holder.toggleIv.rotation = 0F
        }
        holder.questionLayout.root.setOnClickListener {
            if (itemDto.isExpanded) {
                AnimationUtils.rotateArrow(holder.toggleIv, false)
                holder.answerTv.visibility = View.GONE
                itemDto.isExpanded = false
                expandedIndex = -1
            } else {
                AnimationUtils.rotateArrow(holder.toggleIv, true)
                holder.answerTv.visibility = View.VISIBLE
                itemDto.isExpanded = true
                // For example, with row 2 open, tapping row 5 clears item 2's flag, rebinds row 2
                // with its answer hidden, and sets expandedIndex to 5.
                if (expandedIndex >= 0) {
                    faqsItemDtoList[expandedIndex].isExpanded = false
                    notifyItemChanged(expandedIndex)
                }
                expandedIndex = position
            }
        }
    }

    override fun onBindViewHolder(holder: FaqItemViewHolder, position: Int) {
        updateView(holder, faqsItemDtoList[position], position)
        if (position == faqsItemDtoList.size - 1) {
            holder.divider.visibility = View.GONE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemViewHolder {
        val binding = ListItemPassExplainerFaqBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FaqItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return faqsItemDtoList.size
    }
}
