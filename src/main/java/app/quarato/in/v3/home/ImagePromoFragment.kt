/*
 * Shows a promo card's image and forwards taps to the host's click handler. createInstance stores
 * the card's data as JSON and its type in the arguments. onCreate parses that JSON into an
 * ImagePromoData, and onViewCreated loads the image URL with Glide and wires the click.
 */
package app.quarato.`in`.v3.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.quarato.`in`.myapplication.databinding.LayoutPromoImageOnlyBinding
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import app.quarato.`in`.v3.home.data.modal.ImagePromoData
import com.bumptech.glide.Glide
import com.google.gson.Gson

class ImagePromoFragment : Fragment() {
    private lateinit var binding: LayoutPromoImageOnlyBinding
    private lateinit var card: ImagePromoData
    /**
     * Null when the host is not a HomeFragmentHandler or returns none; taps then do nothing.
     */
    private var listener: ActionClickHandler? = null
    companion object {
        fun createInstance(card: HomeScreenCards): ImagePromoFragment {
            val imagePromoFragment = ImagePromoFragment()
            val args = Bundle()
            // Arguments hold only strings, so the card survives fragment recreation and is parsed
            // back in onCreate.
            args.putString("DATA", Gson().toJson(card.data))
            args.putString("TYPE", card.type)
            imagePromoFragment.arguments = args
            return imagePromoFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is HomeFragmentHandler) {
            listener = context.getClickHandler()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments?.getString("DATA")
        // Must run before onViewCreated, since initView reads card.imageUrl.
        this.card = Gson().fromJson(data,ImagePromoData::class.java)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutPromoImageOnlyBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.image.setOnClickListener {
            // Sends the raw TYPE and DATA strings, each empty when missing, rather than the parsed
            // card.
            listener?.handleClickActions(arguments?.getString("TYPE") ?: "", arguments?.getString("DATA") ?: "")
        }
    }

    private fun initView() {
        // Glide.with(view) ties the request to this fragment's lifecycle.
        Glide.with(requireView())
            .load(card.imageUrl)
            .into(binding.image)
    }
}
