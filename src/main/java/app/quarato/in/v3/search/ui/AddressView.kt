/*
 * A FrameLayout that shows a place's name, address and icon. When inflated from XML, its init
 * block reads those three values from the AddressView styled attributes. At runtime the public
 * setData fills it from a SearchResultData. Both routes go through the private setData, which
 * hides each text row that has no content.
 */
package app.quarato.`in`.v3.search.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.AddressViewLayoutBinding
import app.quarato.`in`.v3.search.data.SearchResultData

class AddressView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so the child views already exist when init reads attributes; attaching
     * to this makes the inflated layout the frame's child.
     */
    private val binding : AddressViewLayoutBinding = AddressViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The TypedArray is recycled in finally even if a read throws; a missing icon attribute
        // falls back to ic_place.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AddressView, 0, 0)
        try {
            val placeName = array.getString(R.styleable.AddressView_name)
            val placeAddress = array.getString(R.styleable.AddressView_address)
            val placeImage =  array.getResourceId(R.styleable.AddressView_icon, R.drawable.ic_place)
            binding.icon.setImageResource(placeImage)
            setData(placeName, placeAddress, placeImage)
        } finally {
            array.recycle()
        }
    }

    /**
     * A null or empty name or address sets that row to GONE so it takes no space; imageId 0 leaves
     * the current icon unchanged.
     */
    private fun setData(name: String?, address: String?, @DrawableRes imageId: Int) {
        if(!TextUtils.isEmpty(name)) {
            binding.placeName.text = name
            binding.placeName.visibility = View.VISIBLE
        } else
            binding.placeName.visibility = View.GONE

        if(!TextUtils.isEmpty(address)) {
            binding.placeAddress.text = address
            binding.placeAddress.visibility = View.VISIBLE
        } else
            binding.placeAddress.visibility = View.GONE

        if(imageId != 0)
            binding.icon.setImageResource(imageId)
    }

    fun setData(resultData: SearchResultData?) {
        // Passing 0 keeps whichever icon the XML attributes set.
        setData(name = resultData?.name, address = resultData?.address, imageId = 0)
    }
}
