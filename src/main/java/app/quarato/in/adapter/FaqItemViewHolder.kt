/*
 * Caches the views of one FAQ row (a question header with a toggle arrow, an answer text and a
 * divider) so the FAQ list adapter can fill texts and show or hide answers on each bind.
 */
package app.quarato.`in`.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ListItemFaqsAnswerBinding
import app.quarato.`in`.myapplication.databinding.ListItemFaqsQuestionBinding
import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerFaqBinding

class FaqItemViewHolder(binding: ListItemPassExplainerFaqBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val questionLayout: ListItemFaqsQuestionBinding = binding.passExplainerFaqQuestion
    private val answerLayout: ListItemFaqsAnswerBinding = binding.passExplainerFaqAnswer
    var questionTv: TextView = questionLayout.faqsQuestionTitle
    var toggleIv: ImageView = questionLayout.faqsQuestionToggle

    /**
     * Sets the arrow image once per holder; afterwards the adapter only changes its rotation.
     */
    init {
        toggleIv.setImageResource(R.drawable.ic_arrow_down_pass_exp)
    }

    val answerTv: TextView = answerLayout.faqsAnswerText
    val divider: View = binding.divider
}
