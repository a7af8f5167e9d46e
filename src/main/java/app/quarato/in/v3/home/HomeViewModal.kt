package app.quarato.`in`.v3.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.helpers.BookingState
import app.quarato.`in`.v2.models.ErrorData
import app.quarato.`in`.v2.utils.NetworkUtils
import app.quarato.`in`.v3.home.data.modal.HomeCardsResponse
import app.quarato.`in`.v3.home.repo.HomeRepository
import app.quarato.lib.models.ApiResult
import kotlinx.coroutines.launch

/**
 * Loads the home cards when created and on refreshFeeds, for the current location kept in
 * BookingState. A failed load leaves the last cards in place and posts its error to failure.
 */
class HomeViewModal(private val repository: HomeRepository) : ViewModel() {

    private val cards = MutableLiveData<HomeCardsResponse>()
    private val errors = MutableLiveData<ErrorData>()

    val data: LiveData<HomeCardsResponse> get() = cards
    val failure: LiveData<ErrorData> get() = errors

    init {
        refreshFeeds()
    }

    fun refreshFeeds() {
        val state = MyApplication.getInstance()?.let { BookingState.getInstance(it) }
        val lat = state?.currLocLat
        val lng = state?.currLocLong
        viewModelScope.launch {
            val result = try {
                repository.getHomeCards(lat, lng)
            } catch (e: Exception) {
                Log.e("HomeViewModal", "home cards failed", e)
                ApiResult<HomeCardsResponse>(throwable = e)
            }
            val response = result.data
            if (result.success && response != null) {
                cards.value = response
            } else {
                errors.value = result.throwable?.let { NetworkUtils.processFailure(it) }
                    ?: ErrorData(
                        result.message ?: ErrorMessages.GENERIC_ERROR_MSG,
                        result.errorCode ?: NetworkUtils.CODE_GENERIC
                    )
            }
        }
    }
}
