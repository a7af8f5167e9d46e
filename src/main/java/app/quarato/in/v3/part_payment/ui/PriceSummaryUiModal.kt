/*
 * Flattens a possibly null price summary into display-ready values, putting empty strings and
 * empty lists in place of any missing field so the view holder can bind without null checks.
 */
package app.quarato.`in`.v3.part_payment.ui

import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.v3.part_payment.data.PriceSummaryModal
import app.quarato.`in`.v3.part_payment.data.PricingBreakdownModal

class PriceSummaryUiModal(priceSummaryModal: PriceSummaryModal?){

    val tncDescription: List<String> = priceSummaryModal?.tncDisplayInfo?.descriptionList ?: listOf()

    /**
     * Only an explicit true counts as expanded, so null summary, info or flag all give false; it
     * is mutable because the view holder sets it true when the know-more link is tapped.
     */
    var isExpanded  = priceSummaryModal?.tncDisplayInfo?.expanded == true

    val tncKnowMore = MyApplication.getStringFromRes(R.string.know_more)

    val tncTitle = priceSummaryModal?.tncDisplayInfo?.title ?: ""

    val totalPayable = priceSummaryModal?.invoiceDisplayInfo?.totalPrice?.key ?: ""

    val totalPayableAmount = priceSummaryModal?.invoiceDisplayInfo?.totalPrice?.value ?: ""

    val pricingBreakdown: List<PricingBreakdownModal> = priceSummaryModal?.invoiceDisplayInfo?.pricingBreakdown ?: listOf()
}
