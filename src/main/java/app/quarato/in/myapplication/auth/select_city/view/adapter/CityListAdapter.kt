/*
 * Shows cities as rows whose name turns bold and whose check icon appears when the city is
 * selected, and reports row taps as adapter positions to an OnCitySelectionListener. New lists
 * arrive through onNewData, which diffs them against the current list with CityListDiffCallback. A
 * row whose only change is its selection flag then gets a partial rebind rather than a full one.
 * The adapter only displays the isSelected flag and never changes it.
 */
package app.quarato.`in`.myapplication.auth.select_city.view.adapter

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.auth.select_city.model.City
import app.quarato.`in`.myapplication.databinding.ListItemCityBinding

class CityListAdapter(
    private var cityList: List<City>,
    private val citySelectionListener: OnCitySelectionListener
) : RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {
    
    init {
        setHasStableIds(true)
    }
    
    fun onNewData(newCityList: List<City>) {
        val diffUtilCallback = CityListDiffCallback(cityList, newCityList)
        val result = DiffUtil.calculateDiff(diffUtilCallback)
        result.dispatchUpdatesTo(this)
        // Binding reads from cityList, so this swap is what makes later binds show the new items.
        cityList = newCityList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = ListItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: CityViewHolder,
        position: Int
    ) {
        val item = cityList[position]
        viewHolder.bindView(item)
    }

    override fun onBindViewHolder(
        holder: CityViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial rebind: only the selection state changed
            val payloadBundle = payloads[0] as Bundle
            for (key in payloadBundle.keySet()) {
                when (key) {
                    "is_selected" -> {
                        holder.performSelection(cityList[position].isSelected)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = cityList.size

    /**
     * The position doubles as the stable id, so an id follows the row slot and not the city code.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class CityViewHolder(binding: ListItemCityBinding): RecyclerView.ViewHolder(binding.root) {
        private val nameTv: TextView = binding.listItemCityName
        private val selectedIv: ImageView = binding.listItemCitySelectedIcon

        fun bindView(item: City) {
            nameTv.text = item.cityName
            performSelection(item.isSelected)
        }

        /**
         * Marks both the name and the whole row as selected or not, then uses bold text with a
         * visible icon for a selected city, or regular text with a GONE icon otherwise.
         */
        fun performSelection(isSelected: Boolean) {
            nameTv.isSelected = isSelected
            itemView.isSelected = isSelected
            if (isSelected) {
                nameTv.typeface = Typeface.DEFAULT_BOLD
                selectedIv.visibility = View.VISIBLE
            } else {
                nameTv.typeface = Typeface.DEFAULT
                selectedIv.visibility = View.GONE
            }
        }

        init {
            itemView.setOnClickListener {
                val position = this.adapterPosition
                // NO_POSITION means the holder's position is not known at the moment of the tap,
                // and such taps are dropped.
                if (position != RecyclerView.NO_POSITION)
                    citySelectionListener.onCitySelected(position)
            }
        }
    }
}
