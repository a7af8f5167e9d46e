/*
 * Fills an inflated pricing-breakdown row view from untyped data. The data is mapped onto
 * TitleSubtitleLineItem through a JSON round trip.
 */
package app.quarato.`in`.v3.part_payment.data

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutPricingBreakdownItemBinding
import app.quarato.`in`.v2.helpers.GsonFactory

class TitleSubtitleLineItemBinder: PricingBreakdownLineType.Binder {
    override fun bind(layoutInflater: LayoutInflater, data: Any?, row: View) {
        // Round-trip through JSON to map the untyped data onto TitleSubtitleLineItem
        val jsonString = GsonFactory.getInstance().toJson(data)
        // Keys missing from the data keep the data class defaults. For example, a map holding only
        // key and value gives no icon and a hidden info line.
        val titleSubtitleLineItem = GsonFactory.getInstance().fromJson(jsonString,TitleSubtitleLineItem::class.java)
        val binding = LayoutPricingBreakdownItemBinding.bind(row)

        // A null key or value is shown as empty text, and HTML markup in either is rendered rather
        // than shown literally.
        binding.leftText.text = HtmlCompat.fromHtml(titleSubtitleLineItem.key ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.rightText.text = HtmlCompat.fromHtml(titleSubtitleLineItem.value ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Both branches here and below set visibility and drawables explicitly. This way a reused
        // row view keeps nothing from a previous item.
        if (!TextUtils.isEmpty(titleSubtitleLineItem.additionalInfo)) {
            binding.additionalInfo.text = titleSubtitleLineItem.additionalInfo
            binding.additionalInfo.visibility = View.VISIBLE
        } else {
            binding.additionalInfo.visibility = View.GONE
        }

        if (titleSubtitleLineItem.isIconVisible == true) {
            binding.leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tickgrey, 0)
        } else {
            binding.leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
