/*
 * Keeps references to the icon, title, description and divider of one range row from its view
 * binding, so PassRangeListAdapter can set them on each bind without searching the view tree.
 */
package app.quarato.`in`.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.ListItemPassExplainerRangeBinding

class PassRangeViewHolder(binding: ListItemPassExplainerRangeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val passRangeImageView: ImageView = binding.passRangeImageView
    val title: TextView = binding.passRangeTitle
    val description: TextView = binding.passRangeDescription
    val divider: View = binding.passRangeDivider
}
