/*
 * Lets ViewModelProvider create the part-payment view model with its repository passed in.
 */
package app.quarato.`in`.v3.part_payment.view_modal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.quarato.`in`.v3.part_payment.repo.PartPaymentRepository

class PartPaymentVmFactory(val partPaymentRepository: PartPaymentRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; the result is always a PartPaymentViewModal.
        @Suppress("UNCHECKED_CAST")
        return PartPaymentViewModal(partPaymentRepository) as T
    }
}
