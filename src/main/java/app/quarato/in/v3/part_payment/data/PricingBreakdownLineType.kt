/*
 * Maps each pricing breakdown row type to its layout and the Binder that fills it. bind hands the
 * row view and its raw data to that binder, with an inflater built from the parent's context.
 * TITLE_SUBTITLE and TRAILING_TICK share one layout and binder class.
 */
package app.quarato.`in`.v3.part_payment.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import app.quarato.`in`.myapplication.R

enum class PricingBreakdownLineType(@LayoutRes val layout: Int, val binder: Binder) {
    TITLE_SUBTITLE(R.layout.layout_pricing_breakdown_item, TitleSubtitleLineItemBinder()),
    TRAILING_TICK(R.layout.layout_pricing_breakdown_item, TitleSubtitleLineItemBinder()),
    PREMIUM(R.layout.layout_pricing_breakdown_premium_item, PremiumLineItemBinder());

    fun bind(data: Any?, parent: ViewGroup, row: android.view.View) {
        binder.bind(LayoutInflater.from(parent.context), data, row)
    }

    fun interface Binder {
        fun bind(layoutInflater: LayoutInflater, data: Any?, row: android.view.View)
    }
}
