/*
 * Card kinds whose names are matched against widget type strings.
 */
package app.quarato.`in`.v3.part_payment.ui

enum class PartPaymentCardType {
    PASS_INFO, PRICE_SUMMARY
}
