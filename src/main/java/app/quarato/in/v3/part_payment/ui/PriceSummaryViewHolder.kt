/*
 * Binds a price-summary widget into a card. bindView converts the widget into a
 * PriceSummaryUiModal through PartPaymentCardFactory, sets the totals and terms text, and hands
 * the breakdown lines and terms descriptions to two nested list adapters that each holder creates
 * once. The terms section shows either the description list or a know-more link, depending on the
 * model's isExpanded flag. Tapping the link reveals the descriptions, records the expansion on the
 * model and logs an analytics event.
 */
package app.quarato.`in`.v3.part_payment.ui

import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutPriceSummaryBinding
import app.quarato.`in`.v3.part_payment.analytics.PartPaymentAnalytics
import app.quarato.`in`.v3.part_payment.data.WidgetModal

class PriceSummaryViewHolder(val binding: LayoutPriceSummaryBinding,
                             val previousScreen: String?):
    RecyclerView.ViewHolder(binding.root),
    PartPaymentCardsAdapter.ViewBinder{

    val title = binding.title

    private val pricingBreakupRv  =binding.pricingBreakup

    private val totalPayble = binding.totalPayable

    private val totalPaybleAmount = binding.totalPayableAmount

    private val tncContainer = binding.tncInfoLayout

    private val tncTitle = binding.tncTitle

    private val tncKnowMore = binding.tncKnowMore

    private val tncDescription = binding.tncDescription

    private val pricingBreakdownAdapter = PricingBreakdownAdapter()

    private val tncDescriptionAdapter = DottedTextAdapter(R.layout.layout_dotted_text_item)

    private val context = binding.root.context

    /**
     * Layout managers and adapters are attached once here, so each bindView only swaps data into
     * the existing adapters.
     */
    init {
        pricingBreakupRv.layoutManager = LinearLayoutManager(binding.root.context)
        pricingBreakupRv.adapter = pricingBreakdownAdapter

        tncDescription.layoutManager = LinearLayoutManager(binding.root.context)
        tncDescription.adapter = tncDescriptionAdapter
    }

    /**
     * Runs on a know-more tap and mirrors the expanded branch of bindView. It writes isExpanded
     * back so a later bind of the same model shows the description.
     */
    private fun showTncDescription(card: PriceSummaryUiModal) {
        tncDescription.visibility = View.VISIBLE
        tncKnowMore.visibility = View.GONE
        card.isExpanded = true

        PartPaymentAnalytics.knowMoreClicked("Part_Pricing_summary",
            previousScreen)
    }

    override fun bindView(cardWidget: WidgetModal?) {
        val widgetTitle = cardWidget?.sectionTitle
        if (!widgetTitle.isNullOrEmpty()){
            title.text = widgetTitle
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
        // A null widget is replaced with an empty WidgetModal before conversion.
        val card = PartPaymentCardFactory.createCardInstance(cardWidget ?: WidgetModal() , PriceSummaryUiModal::class.java)

        pricingBreakdownAdapter.setPricingBreakdown(card.pricingBreakdown)

        totalPayble.text = card.totalPayable

        totalPaybleAmount.text = card.totalPayableAmount

        // Both must be empty, so a title alone or descriptions alone keep the block.
        if (TextUtils.isEmpty(card.tncTitle) && card.tncDescription.isEmpty()){
            tncContainer.visibility = View.GONE
        }

        tncTitle.text = card.tncTitle

        // Above API 23 the framework loads the drawable with the current theme. On older versions,
        // vector support from resources is switched on and AppCompatResources loads it instead.
        val drawable = if (Build.VERSION.SDK_INT > 23)
            context.resources.getDrawable(R.drawable.ic_info_c, context.theme)
        else {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            AppCompatResources.getDrawable(context, R.drawable.ic_info_c)
        }

        tncTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)

        tncKnowMore.text = card.tncKnowMore

        tncDescriptionAdapter.setDescription(card.tncDescription)

        // The listener is set again on each bind so that it captures the current card model.
        tncKnowMore.setOnClickListener { showTncDescription(card) }

        if(card.isExpanded){
            tncKnowMore.visibility = View.GONE
            tncDescription.visibility = View.VISIBLE
        } else {
            tncDescription.visibility = View.GONE
            tncKnowMore.visibility = View.VISIBLE
        }
    }

}
