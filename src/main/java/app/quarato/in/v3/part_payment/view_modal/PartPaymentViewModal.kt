/*
 * Fetches part-payment booking details on the IO dispatcher and publishes them through one shared
 * LiveData.
 */
package app.quarato.`in`.v3.part_payment.view_modal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.quarato.`in`.v3.part_payment.data.BookingDetail
import app.quarato.`in`.v3.part_payment.repo.PartPaymentRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartPaymentViewModal(val repo: PartPaymentRepository) : ViewModel() {

    /**
     * Backed by MutableLiveData so getPartPaymentData can post to it through a cast.
     */
    val data: LiveData<BookingDetail> by lazy { MutableLiveData<BookingDetail>() }

    fun getPartPaymentData(tripId: String,
                           pickupStopId: String,
                           dropStopId: String,
                           couponOrSubscriptionCode: String,
                           ctaType: String): LiveData<BookingDetail>{
        viewModelScope.launch {
            // postValue is used because this runs off the main thread, so observers get the result
            // later.
            withContext(Dispatchers.IO) {
                (data as? MutableLiveData<BookingDetail>)?.postValue(
                    repo.fetchPartPaymentData(tripId, pickupStopId, dropStopId, couponOrSubscriptionCode,ctaType)
                )
            }
        }
        // Returned before the fetch completes; every call returns this same instance.
        return data
    }
}
