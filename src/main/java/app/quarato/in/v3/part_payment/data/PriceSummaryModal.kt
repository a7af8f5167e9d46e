/*
 * Pairs the invoice and terms display blocks parsed from JSON keys invoice_display_info and
 * tnc_display_info.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class PriceSummaryModal(
    @SerializedName("invoice_display_info")
    val invoiceDisplayInfo: InvoiceDisplayModal? = InvoiceDisplayModal(),
    @SerializedName("tnc_display_info")
    val tncDisplayInfo: TncDisplayModal? = TncDisplayModal(),
)
