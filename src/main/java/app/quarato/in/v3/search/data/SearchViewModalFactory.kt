package app.quarato.`in`.v3.search.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.quarato.`in`.v3.search.SearchViewModal
import app.quarato.`in`.v3.search.repo.SearchRepository

class SearchViewModalFactory(private val searchRepo: SearchRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModal(searchRepo) as T
}
