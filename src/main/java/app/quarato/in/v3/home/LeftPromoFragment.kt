/*
 * Shows one promotional card with an icon, title, message and call-to-action button.
 * createInstance stores the card's data as JSON under "DATA" and its type under "TYPE". onCreate
 * parses that JSON into a LeftPromoData, which onViewCreated then copies into the views, so
 * onCreate must run first. onAttach takes the click handler from the host when the host is a
 * HomeFragmentHandler. A tap on the button sends the stored type and JSON to that handler.
 */
package app.quarato.`in`.v3.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.quarato.`in`.myapplication.databinding.LayoutLeftPromoBinding
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import app.quarato.`in`.v3.home.data.modal.LeftPromoData
import com.bumptech.glide.Glide
import com.google.gson.Gson

class LeftPromoFragment : Fragment() {

    private lateinit var binding: LayoutLeftPromoBinding
    private lateinit var card: LeftPromoData
    /**
     * Stays null when the host is not a HomeFragmentHandler, and then taps on the button are
     * ignored.
     */
    private var listener: ActionClickHandler? = null

    private fun bindViews() {
        Glide.with(requireContext())
                .load(card.iconUrl)
                .into(binding.icon)

        binding.title.text = card.title
        binding.description.text = card.message
        binding.cta.text = card.cta
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeFragmentHandler) {
            this.listener = context.getClickHandler()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DATA is only put into the arguments by createInstance, so fragments built any other way
        // have nothing to parse here.
        card = Gson().fromJson(arguments?.getString("DATA"), LeftPromoData::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutLeftPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.cta.setOnClickListener {
            listener?.let {
                // Sends the JSON string exactly as createInstance stored it, not the parsed card.
                // Missing arguments become empty strings.
                val clickActionType = arguments?.getString("TYPE") ?: ""
                val data = arguments?.getString("DATA") ?: ""
                it.handleClickActions(clickActionType, data)
            }
        }
    }

    companion object {
        /**
         * The card is saved as strings in the arguments, which lets it be read back when the
         * fragment is recreated.
         */
        fun createInstance(card: HomeScreenCards): LeftPromoFragment {
            val fragment = LeftPromoFragment()
            val arguments = Bundle()
            arguments.putString("DATA", Gson().toJson(card.data))
            arguments.putString("TYPE", card.type)
            fragment.arguments = arguments
            return fragment
        }
    }

}
