package app.quarato.`in`.v3.feature.passes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.quarato.`in`.v2.models.BaseApiResponse
import app.quarato.`in`.v2.models.subscriptions.ResponsePassPaymentMethod
import app.quarato.`in`.v3.feature.passes.model.binder.PassDetailBinder
import app.quarato.`in`.v3.feature.passes.model.resp.PassesDetail
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One pass's details: the user's own pass when only a renew id is given, else the plan chosen between two stops (renewing
 * the user's pass when a renew id comes with it).
 */
class PassDetailViewModel(private val repo: PassesRepo) : ViewModel() {
    var passDetailBinder: PassDetailBinder? = null
    var detail: PassesDetail = PassesDetail()
        private set

    val data: LiveData<PassesDetail> by lazy {
        liveData(Dispatchers.IO, 5000) {
            emit(networkCall())
        }
    }

    val isRenew: Boolean
        get() = !passDetailBinder?.explorePassBinder?.renewSubscriptionId.isNullOrBlank()

    private suspend fun networkCall(): PassesDetail {
        val binder = passDetailBinder?.explorePassBinder
        detail = if (isRenew && passDetailBinder?.subscriptionId.isNullOrBlank()) {
            repo.userPassDetails(binder?.renewSubscriptionId ?: "")
        } else {
            repo.passDetails(
                fromId = binder?.fromId ?: "",
                toId = binder?.toId ?: "",
                subscriptionId = passDetailBinder?.subscriptionId ?: ""
            )
        }
        return detail
    }

    fun networkCallRetry() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                (data as? MutableLiveData)?.postValue(networkCall())
            }
        }
    }

    /**
     * The pass being bought: the id handed in, or the loaded pass's id when that is blank.
     */
    val subscriptionId: String?
        get() = passDetailBinder?.subscriptionId?.takeIf { it.isNotBlank() } ?: detail.data?.pass?.subscription_id

    /**
     * Asks for the payment methods of the pass subscriptionId names.
     */
    suspend fun buyPass(): BaseApiResponse<ResponsePassPaymentMethod> {
        val binder = passDetailBinder
        return repo.buyPass(
            binder?.copy(subscriptionId = subscriptionId),
            fromId = binder?.explorePassBinder?.fromId ?: "",
            toId = binder?.explorePassBinder?.toId ?: ""
        )
    }
}
