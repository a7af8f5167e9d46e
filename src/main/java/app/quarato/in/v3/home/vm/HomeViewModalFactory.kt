package app.quarato.`in`.v3.home.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.quarato.`in`.v3.home.HomeViewModal
import app.quarato.`in`.v3.home.repo.HomeRepository

class HomeViewModalFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModal::class.java)) {
            return HomeViewModal(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
