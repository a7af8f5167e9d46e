/*
 * Keeps the title, description and divider views of one usage step row from its binding, for
 * PassUsageListAdapter to fill on each bind.
 */
package app.quarato.`in`.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerUsageStepsBinding

class PassUsageViewHolder(binding: ListItemPassExplainerUsageStepsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.passUsageTitle
    val description: TextView = binding.passUsageDescription
    val divider: View = binding.passUsageDivider
}
