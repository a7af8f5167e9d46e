/*
 * Loads subscription passes for a pickup and drop point and exposes them as one UI model through
 * lazily started LiveData, plus logs analytics events about the screen. setBinder must run before
 * data is first observed, because networkCall reads the binder and the flow it picks to choose
 * between the explore and renew repository calls. Each fetch replaces the cached uiModel, which
 * the retry, explainer, trip-switch and analytics methods then read or repost. Later updates go
 * out through postValue on data only when data is a MutableLiveData.
 */
package app.quarato.`in`.v3.feature.passes.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.quarato.`in`.utility.AnalyticsLogger
import app.quarato.`in`.v3.feature.passes.model.binder.ExplorePassesBinder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import app.quarato.`in`.v3.feature.passes.uimodel.ExplorePassUIModel
import app.quarato.`in`.v3.feature.passes.uimodel.ShowPassesAction

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExplorePassViewModel(private val repo: PassesRepo) : ViewModel() {
    /**
     * Set only by setBinder; while null, every id sent to the repository is an empty string.
     */
    private var passBinder: ExplorePassesBinder?= null
    /**
     * Decides which repository call networkCall makes and which screen title handleScreenOpen
     * logs.
     */
    private var uiFlow: ExplorePassUIFlow = ExplorePassUIFlow.EXPLORE
    /**
     * Latest model produced or changed here, kept so later actions can copy it instead of
     * refetching.
     */
    private var uiModel: ExplorePassUIModel = ExplorePassUIModel()

    // Loads the passes once on first observation; stays active 5s after the last observer leaves
    val data: LiveData<ExplorePassUIModel> by lazy {
        liveData(Dispatchers.IO, 5000) {
            emit(networkCall())
        }
    }

    /**
     * Runs the repository call for the current flow, then asks the repository for the explainer,
     * and saves the combined result in uiModel before returning it.
     */
    private suspend fun networkCall(): ExplorePassUIModel {
        val explorePasses = when (uiFlow) {
            ExplorePassUIFlow.EXPLORE -> {
                repo.explorePasses(
                    passBinder?.fromId ?: "",
                    passBinder?.toId ?: ""
                )
            }

            ExplorePassUIFlow.RENEW -> {
                repo.explorePassesRenew(
                    passBinder?.fromId ?: "",
                    passBinder?.toId ?: "",
                    passBinder?.renewSubscriptionId ?: ""
                )
            }
        }
        // The explainer request runs after the passes request in the same call, so a slow or
        // failing explainer delays or fails the whole emission.
        uiModel = ExplorePassUIModel(
            explorePasses = explorePasses,
            currentFlow = uiFlow,
            explainerPass = repo.passExplainer()?.data
        )
        return uiModel
    }

    fun setBinder(explorePassesBinder: ExplorePassesBinder){
        passBinder = explorePassesBinder
        // A null or empty renewSubscriptionId selects EXPLORE, while any text such as "123"
        // selects RENEW.
        uiFlow = if (TextUtils.isEmpty(explorePassesBinder.renewSubscriptionId)) {
            ExplorePassUIFlow.EXPLORE
        } else {
            ExplorePassUIFlow.RENEW
        }
    }
    
    fun getPassBinder(): ExplorePassesBinder? = passBinder
    
    /**
     * Only this handler catches failures from the logger, printing them and sending them to
     * Crashlytics instead of throwing.
     */
    fun handleScreenOpen(context: Context){
        try {
            val hashMap = hashMapOf<String, Any?>()
            hashMap["Screen_Title"] = if (uiFlow == ExplorePassUIFlow.RENEW) "My_Pass_Details" else "Pass_Review_Screen"
            hashMap["Previous_Screen"] = ""
            AnalyticsLogger.getInstance(context).logClevertapEvent("Screen_Open", hashMap)
        } catch(e: Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun handlePassError(context: Context) {
        val map = HashMap<String, Any?>()
        map["Screen_Title"] = "Plans_Listing"
        AnalyticsLogger.getInstance(context)
            .logClevertapEvent("Error_Screen_Displayed", map)
    }

    fun handlePassPlanClick(context: Context, pass: SubscriptionPass?) {
        val map = HashMap<String, Any?>()
        map["Plan_ID"] = pass?.subscription_id
        map["Amount"] = pass?.amount
        map["Recommendation"] = pass?.recommended
        map["From_Location"] = passBinder?.fromName
        map["To_Location"] = passBinder?.toName
        map["Current_Screen"] = "Subscription_Plans"
        map["Is_Trial"] = pass?.isTrial
        // Sub_Text is filled from the same field as Amount.
        map["Sub_Text"] = pass?.amount
        map["Cashback_Amount"] = pass?.cashback_amount

        AnalyticsLogger.getInstance(context)
            .logClevertapEvent("Plan_Selected", map)
    }


    fun handlePassPlansFetched(context: Context) {
        val map = HashMap<String, Any?>()
        map["Recommendation"] = false
        // Counts come from the last fetched model, so calling this before a fetch finishes logs
        // the previous or default value.
        map["No_Of_Plans"] = uiModel?.explorePasses?.data?.numberOfPasses()
        map["Pickup_Point_Name"] = passBinder?.fromName
        map["Pickup_Point_Id"] = passBinder?.fromId
        map["Drop_Point_Name"] = passBinder?.toName
        map["Drop_Point_Id"] = passBinder?.toId
        map["Previous_Screen"] = passBinder?.source
        // True only when setBinder found a renewal subscription id.
        map["Is_Renew_Flow"] = uiFlow == ExplorePassUIFlow.RENEW
        map["Current_Screen"] = "Subscription_Plans"

        AnalyticsLogger.getInstance(context)
            .logClevertapEvent("Plans_Fetched", map)
    }

    fun onAction(action: ExplorePassUIAction){
        when(action){
            ExplorePassUIAction.SHOW_EXPLAINER -> {
                viewModelScope.launch {
                    withContext(Dispatchers.IO){
                        // The cached explainer is reused when present; otherwise it is fetched
                        // again before posting. The posted copy is not saved into uiModel, so the
                        // stored action is unchanged.
                        if (uiModel.explainerPass != null){
                            (data as? MutableLiveData)?.postValue(
                                uiModel.copy(
                                    action = ExplorePassUIAction.SHOW_EXPLAINER
                                )
                            )
                        } else {
                            (data as? MutableLiveData)?.postValue(
                                uiModel.copy(
                                    action = ExplorePassUIAction.SHOW_EXPLAINER,
                                    explainerPass = repo.passExplainer()?.data
                                )
                            )
                        }
                    }
                }
            }
            ExplorePassUIAction.NONE -> {
                // This only updates the cached model and posts nothing, so observers keep the last
                // value until another update.
                uiModel = uiModel.copy(action = ExplorePassUIAction.NONE)
            }
            else -> {}
        }

    }

    /**
     * Refetches with the current binder and flow, replacing uiModel and posting the new result.
     */
    fun networkCallRetry() {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                (data as? MutableLiveData)
                    ?.postValue(networkCall())
            }
        }
    }

    fun tripSwitch(checked: Boolean) {
        // Changes the cached model in place and posts that same instance again, so the posted
        // value and uiModel stay the same object.
        uiModel.passAction =  if (checked) ShowPassesAction.TWO_WAY else ShowPassesAction.ONE_WAY
        (data as? MutableLiveData)?.postValue(uiModel)
    }
}
