/*
 * Turns a loosely shaped WidgetModal into a typed UI model chosen by its type string: PASS_INFO
 * gives PassInfoUiModal, PRICE_SUMMARY gives PriceSummaryUiModal, and anything else gives
 * UnsupportedUiModal.
 */
package app.quarato.`in`.v3.part_payment.ui

import app.quarato.`in`.v3.home.data.UnsupportedUiModal
import app.quarato.`in`.v3.part_payment.data.PassDisplayModal
import app.quarato.`in`.v3.part_payment.data.PriceSummaryModal
import app.quarato.`in`.v3.part_payment.data.WidgetModal

import com.google.gson.Gson

class PartPaymentCardFactory {

    companion object {
        val gson = Gson()

        /**
         * java only fixes T; the result is cast without checking it, so callers must ask for the
         * class that matches card.type.
         */
        fun <T> createCardInstance(card: WidgetModal, java: Class<T>): T {

            return when (card.type) {

                PartPaymentCardType.PASS_INFO.toString() -> {
                    // card.data is serialized back to JSON and parsed again to get the typed
                    // payload.
                    val passPayload =
                        gson.fromJson(gson.toJson(card.data), PassDisplayModal::class.java)
                    PassInfoUiModal(
                        passPayload
                    )
                }

                PartPaymentCardType.PRICE_SUMMARY.toString() -> {
                    val priceSummaryPayload =
                        gson.fromJson(gson.toJson(card.data), PriceSummaryModal::class.java)
                    PriceSummaryUiModal(
                        priceSummaryPayload
                    )
                }

                else -> {
                    UnsupportedUiModal()
                }
            } as T
        }
    }
}
