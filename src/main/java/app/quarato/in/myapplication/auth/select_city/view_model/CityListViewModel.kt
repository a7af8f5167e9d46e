/*
 * Holds the city selection screen's state: it loads cities on Rx schedulers, keeps at most one
 * city selected and publishes the list, a loading flag and an action pair through LiveData.
 * getCityList must deliver a list first, because onCitySelection and onProceedClick read the
 * lateinit cityList. On proceed, the chosen city's code is saved to ICityStore and the navigator
 * call is chosen by the source string.
 */
package app.quarato.`in`.myapplication.auth.select_city.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.quarato.`in`.myapplication.auth.select_city.model.City
import app.quarato.`in`.myapplication.auth.select_city.model.repository.ICityRepository
import app.quarato.`in`.myapplication.auth.select_city.model.repository.local.ICityStore
import app.quarato.`in`.myapplication.auth.select_city.view.ICityNavigator
import app.quarato.`in`.utility.logger.ILogger
import app.quarato.`in`.v2.utils.ISchedulerProvider
import app.quarato.`in`.v3.common.base.setRegionalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class CityListViewModel(
    private val cityRepository: ICityRepository,
    private val cityStore: ICityStore,
    var cityNavigator: ICityNavigator,
    private val schedulerProvider: ISchedulerProvider,
    private val logger: ILogger
) : ViewModel() {
    
    private val compositeSubscription = CompositeSubscription()
    
    private val loadingStateObservable = MutableLiveData<Boolean>()
    private val cityListObservable = MutableLiveData<List<City>>()
    private val showActionObservable = MutableLiveData<Pair<Boolean, String>>()

    private lateinit var cityList: List<City>
    /**
     * -1 means no city is selected, and onProceedClick will not continue in that state.
     */
    private var selectedCityPosition: Int = -1
    
    fun getCityList() {
        loadingStateObservable.value = true
        compositeSubscription.add(cityRepository.getCityList().subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.uiScheduler).subscribe({
            // A null emission leaves cityList unset and only clears the loading flag.
            it?.apply {
                cityList = this
                cityListObservable.postValue(this)
            }
            loadingStateObservable.postValue(false)
        }, {
            loadingStateObservable.postValue(false)
        }))
    }

    fun onCitySelection(position: Int) {
        // Builds new City objects from the current list and flips at most two flags. Example,
        // starting from none selected: tapping row 2 sets it true and selectedCityPosition to 2.
        // Tapping row 5 sets it true, clears row 2 and sets position 5. Tapping row 5 again clears
        // it and resets position to -1.
        val filteredList = mutableListOf<City>()
        cityList.forEach {
            filteredList.add(
                City(it)
            )
        }
        val isAlreadySelected = cityList[position].isSelected
        filteredList[position].isSelected = !isAlreadySelected

        selectedCityPosition = if (position == selectedCityPosition) {
            -1
        } else {
            if (selectedCityPosition >= 0) {
                val isSelected = cityList[selectedCityPosition].isSelected
                filteredList[selectedCityPosition].isSelected = !isSelected
            }
            position
        }
        cityList = filteredList
        cityListObservable.postValue(filteredList)
        // The action shows only when the tapped city is now selected, and the pair carries that
        // city's info.
        val selectedCity = filteredList[position]
        val isActionCVisible = selectedCity.isSelected
        showActionObservable.postValue(Pair(isActionCVisible, selectedCity.info))
    }

    override fun onCleared() {
        compositeSubscription.unsubscribe()
        super.onCleared()
    }

    fun onProceedClick(source: String) {
        // Logs the selected code ("None" if none) and the action visibility instead of proceeding.
        if (selectedCityPosition < 0) {
            logger.logException(
                "Invalid City Selection detected. Current selected city ${cityList.find { it.isSelected }?.code
                    ?: "None"}, Is Action visible: ${showActionObservable.value?.first ?: "Invalid"} "
            )
        } else {
            // A source other than the two known strings still stores the city but opens no screen.
            CoroutineScope(Dispatchers.IO).launch {
                loadingStateObservable.postValue(true)
                val city = cityList[selectedCityPosition]
                setRegionalInfo(city)
                cityStore.cityCode = city.code
                when (source) {
                    "User_On_Boarding" -> {
                        cityNavigator.openLoginScreen()
                    }

                    "Referral_Login" -> {
                        cityNavigator.openReferralLoginScreen()
                    }

                }
                loadingStateObservable.postValue(false)
            }
        }
    }

    fun cleanUp() {
        // clear() drops the current subscriptions but, unlike unsubscribe() in onCleared, still
        // allows getCityList to add new ones.
        compositeSubscription.clear()
    }

    fun getActionObservable(): LiveData<Pair<Boolean, String>> {
        return showActionObservable
    }
    fun getCityListObservable(): LiveData<List<City>> {
        return cityListObservable
    }
    fun getLoadingStateObservable(): LiveData<Boolean> {
        return loadingStateObservable
    }
}
