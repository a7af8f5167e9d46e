/*
 * Loads the user's passes and the pass explainer from PassesRepo into one MyPassUIModel and
 * exposes it as LiveData. The first observation of data runs networkCall on the IO dispatcher.
 * networkCallRetry and the SHOW_EXPLAINER action later post new models into the same LiveData.
 * uiModel keeps the last fetched model for the analytics and action handlers, so they see defaults
 * until a fetch finishes.
 */
package app.quarato.`in`.v3.feature.passes.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.quarato.`in`.utility.AnalyticsLogger
import app.quarato.`in`.v3.feature.passes.model.binder.MyPassBinder
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import app.quarato.`in`.v3.feature.passes.uimodel.MyPassUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPassViewModel(private val repo: PassesRepo) : ViewModel() {

    var uiModel: MyPassUIModel = MyPassUIModel()

    private var myPassBinder: MyPassBinder? = null

    /**
     * Lazy, so the fetch starts only when data is first used. The 5000 ms timeout keeps the block
     * running for five seconds after the last observer leaves, and then cancels it.
     */
    val data: LiveData<MyPassUIModel> by lazy {
        liveData(Dispatchers.IO, 5000) {
            emit(networkCall())
        }
    }

    private suspend fun networkCall(): MyPassUIModel {
        val userPassesData = repo.exploreUserPasses().data
        // The binder is read at call time, so a setBinder call made after this point reaches only
        // the next fetch.
        val binder = myPassBinder
        val model = repo.passExplainer()?.data

        uiModel = MyPassUIModel(
            userPassesData,
            binder,
            model
        )

        return uiModel
    }

    fun handlePassesFetched(context: Context) {
        val map: MutableMap<String, Any> = HashMap()
        // Counts 0 when no fetch has finished or the response has no passes list.
        map["No_Of_Passes"] = uiModel.userPassesData?.passes?.size ?: 0

        AnalyticsLogger.getInstance(context)
            .logClevertapEvent("My_Pass_Clicked", map)
    }

    fun onAction(action: MyPassUIAction) {
        when (action) {
            MyPassUIAction.SHOW_EXPLAINER -> {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // Reuses the cached explainer when it is present. The posted copies do not
                        // update uiModel.
                        if (uiModel.explainerPass != null) {
                            (data as? MutableLiveData)?.postValue(
                                uiModel.copy(
                                    action = MyPassUIAction.SHOW_EXPLAINER
                                )
                            )
                        } else {
                            (data as? MutableLiveData)?.postValue(
                                uiModel.copy(
                                    explainerPass = repo.passExplainer()?.data,
                                    action = MyPassUIAction.SHOW_EXPLAINER
                                )
                            )
                        }
                    }
                }
            }

            MyPassUIAction.NONE -> {
                // Changes only the held model. Nothing is posted to observers.
                uiModel = uiModel.copy(
                    action = MyPassUIAction.NONE
                )
            }
        }

    }

    fun setBinder(myPassBinder: MyPassBinder) {
        this.myPassBinder = myPassBinder
    }

    fun networkCallRetry() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                (data as? MutableLiveData<MyPassUIModel>)?.postValue(networkCall())
            }
        }
    }

}
