/*
 * Shows two sections in one RecyclerView: recent results under one header, then recommended
 * results under another. Each list sits in a LiveData, and setting either one triggers
 * notifyDataSetChanged. Rows are mapped by arithmetic. With r recents (r>0), position 0 is a
 * header, recents fill 1..r, position r+1 is the second header and recommended results follow.
 * With no recents, the recommended header is at 0.
 */
package app.quarato.`in`.v3.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutSearchListItemBinding
import app.quarato.`in`.v3.search.data.SearchResultData

class RecentsRecommendedAdapter(val listener: SearchResultViewHolder.OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val HEADER = 1
    private val RESULT = 2

    private val recentList: MutableLiveData<List<SearchResultData>> by lazy {
        MutableLiveData()
    }
    private val recommendedList: MutableLiveData<List<SearchResultData>> by lazy {
        MutableLiveData()
    }
    init {
        // These observers have no lifecycle owner, so they stay registered for as long as the
        // LiveData lives.
        recentList.observeForever {
            notifyDataSetChanged()
        }

        recommendedList.observeForever {
            notifyDataSetChanged()
        }
    }

    private fun getHeader(position: Int): String {
        // Position 0 gets the recent header only when recents exist; any other header row is
        // labelled recommended.
        if(position == 0 && (recentList.value?.size ?: 0) != 0) {
            return MyApplication.getInstance().getString(R.string.recent_header)
        } else {
            return MyApplication.getInstance().getString(R.string.recommended_header)
        }
    }

    private fun getResult(position: Int): SearchResultData? {
        val recents = recentList.value?.size ?: 0
        // Example with 3 recents: position 2 gives recents index 1, and position 5 gives
        // recommended index 5-3-2=0, skipping both headers. With no recents, position 1 gives
        // recommended index 0.
        return if(position <= recents) {
            recentList.value?.get(position - 1)
        } else {
            recommendedList.value?.get(position - recents - (if((recents) > 0) 2 else 1))
        }
    }

    /**
     * Each non-empty section adds its size plus one header row, e.g. 3 recents and 2 recommended
     * give 7; empty or null lists add nothing.
     */
    override fun getItemCount(): Int {
        val recents = recentList.value?.size ?: 0
        val recommended = recommendedList.value?.size ?: 0
        var count = 0
        if(recents > 0) {
            count += recents + 1
        }
        if(recommended > 0) {
            count += recommended + 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Header rows are position 0 and, only when recents exist, position r+1.
        if(position == 0 || ((recentList.value?.size ?: 0) > 0 && (position == (recentList.value?.size ?: 0) + 1))) {
            return HEADER
        }
        return RESULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class, set by the view type in onCreateViewHolder, decides whether a result
        // or a header title is bound.
        if(holder is SearchResultViewHolder) {
            holder.bind(getResult(position))
        }
        if(holder is SearchResultHeaderViewHolder) {
            holder.bind(getHeader(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == HEADER)
            return SearchResultHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_search_list_header_item, parent, false))
        return SearchResultViewHolder(LayoutSearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    fun setRecentData(data: List<SearchResultData>?) {
        recentList.value = data
    }
    fun setRecommendedData(data: List<SearchResultData>?) {
        recommendedList.value = data
    }

}
