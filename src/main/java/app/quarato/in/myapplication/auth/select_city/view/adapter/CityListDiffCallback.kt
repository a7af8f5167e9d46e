/*
 * Compares an old and a new city list for DiffUtil. Two entries are the same city when their code
 * matches, and unchanged when they are equal. A changed pair whose selection flag differs yields a
 * Bundle under "is_selected", which CityListAdapter uses for a partial rebind.
 */
package app.quarato.`in`.myapplication.auth.select_city.view.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.quarato.`in`.myapplication.auth.select_city.model.City

class CityListDiffCallback(
    var oldList: List<City>,
    var newList: List<City>
) : DiffUtil.Callback() {

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val prevItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val payloads = Bundle()
        if (newItem.isSelected != prevItem.isSelected) {
            payloads.putBoolean("is_selected", newItem.isSelected)
        }

        // Null when only other fields differ, so DiffUtil falls back to a full rebind.
        return if (payloads.size() <= 0) null else payloads
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].code == newList[newItemPosition].code
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
