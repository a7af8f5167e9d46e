/*
 * Shows a single flat list of search results, and every row's clicks go to the shared listener.
 * setSearchResult diffs the previous list against the new one before storing it. RecyclerView then
 * receives targeted insert, remove and move updates instead of a full refresh.
 */
package app.quarato.`in`.v3.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.LayoutSearchListItemBinding
import app.quarato.`in`.v3.search.data.SearchResultData

class SearchResultAdapter(val listener: SearchResultViewHolder.OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val resultList: MutableLiveData<List<SearchResultData>> by lazy {
        MutableLiveData()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SearchResultViewHolder) {
            holder.bind(getResultItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultViewHolder(LayoutSearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    fun setSearchResult(data: List<SearchResultData>?) {
        val old = resultList.value
        // Items match by equals, and true as the last argument enables move detection. Because
        // areContentsTheSame returns false, every matched item is also reported as changed and
        // rebound.
        val result =  DiffUtil.calculateDiff(object : DiffUtil.Callback(){
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old?.get(oldItemPosition)?.equals(data?.get(newItemPosition)) ?: false
            }

            override fun getOldListSize(): Int {
                // A null list counts as empty, so going from null to a list of 4 dispatches 4
                // insertions.
                return old?.size ?: 0;
            }

            override fun getNewListSize(): Int {
                return data?.size ?: 0;
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return false
            }
        }, true)
        // The new list is stored before dispatching because the dispatched updates make
        // RecyclerView read getItemCount and bind against the current data.
        resultList.value = data;
        result.dispatchUpdatesTo(this)


    }

    private fun getResultItem(position: Int) : SearchResultData? {
        return resultList.value?.get(position)
    }

    override fun getItemCount(): Int {
        return resultList.value?.size ?: 0
    }
}
