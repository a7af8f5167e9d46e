package app.quarato.`in`.base.components.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the base module's view models; loading tells the screen whether data is being fetched.
 */
abstract class BaseViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    open fun load(fetchData: Boolean) {
        loading.value = fetchData
    }
}
