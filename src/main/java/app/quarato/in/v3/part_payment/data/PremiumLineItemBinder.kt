/*
 * Fills a premium pricing row view from untyped row data. The data is round-tripped through Gson
 * into a PremiumLineItem. It is then shown as HTML label and value text, an info icon whose click
 * opens an alert dialog, and a benefit list in a nested RecyclerView.
 */
package app.quarato.`in`.v3.part_payment.data

import android.view.LayoutInflater
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutPricingBreakdownPremiumItemBinding
import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v2.utils.appConfig.Notify
import app.quarato.`in`.v3.part_payment.ui.DottedTextAdapter

class PremiumLineItemBinder : PricingBreakdownLineType.Binder {
    override fun bind(layoutInflater: LayoutInflater, data: Any?, row: View) {
        // Serialising and then reparsing turns whatever object arrived, such as a parsed JSON map,
        // into a PremiumLineItem.
        val item = GsonFactory.getInstance().fromJson(GsonFactory.getInstance().toJson(data), PremiumLineItem::class.java)
        val binding = LayoutPricingBreakdownPremiumItemBinding.bind(row)
        binding.leftText.text = HtmlCompat.fromHtml(item.key ?: "", 0)
        binding.rightText.text = HtmlCompat.fromHtml(item.value ?: "", 0)

        // The icon shows whenever alertInfo is non-null, even if its contents are empty.
        if (item.alertInfo != null) {
            binding.infoIcon.visibility = View.VISIBLE
        } else {
            binding.infoIcon.visibility = View.GONE
        }
        binding.infoIcon.setOnClickListener {
            Notify.with(binding.root.context).type(Notify.Type.INFO_DIALOG).title(item.alertInfo?.title)
                .message(item.alertInfo?.message).show()
        }
        binding.benefitRV.layoutManager = LinearLayoutManager(binding.root.context)
        // Each row's RecyclerView keeps its own adapter, so rows do not share a list.
        val rowAdapter = binding.benefitRV.adapter as? DottedTextAdapter
            ?: DottedTextAdapter(R.layout.layout_dotted_black_text_item)
        // The benefit list is replaced on every bind, and a null list shows as empty.
        rowAdapter.setDescription(item.benefitList ?: emptyList())
        binding.benefitRV.adapter = rowAdapter
    }

}
