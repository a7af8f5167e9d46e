/*
 * Supplies CityListViewModel to ViewModelProvider, passing along the repository, store, navigator,
 * scheduler provider and logger it was built with.
 */
package app.quarato.`in`.myapplication.auth.select_city.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.quarato.`in`.myapplication.auth.select_city.model.repository.ICityRepository
import app.quarato.`in`.myapplication.auth.select_city.model.repository.local.ICityStore
import app.quarato.`in`.myapplication.auth.select_city.view.ICityNavigator
import app.quarato.`in`.utility.logger.ILogger
import app.quarato.`in`.v2.utils.ISchedulerProvider

class CityListViewModelFactory(
    private val cityRepository: ICityRepository,
    private val cityStore: ICityStore,
    private val cityNavigator: ICityNavigator,
    private val schedulerProvider: ISchedulerProvider,
    private val logger: ILogger
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Whatever modelClass is requested, a new CityListViewModel is returned through an unchecked
     * cast to T. This factory therefore serves requests for that class only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       return CityListViewModel(
           cityRepository,
           cityStore,
           cityNavigator,
           schedulerProvider,
           logger
       ) as T
    }
}
