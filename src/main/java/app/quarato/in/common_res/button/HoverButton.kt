/*
 * Inflates a button layout into this LinearLayout and shows a title, plus a subtitle that is
 * hidden when null or empty. The texts come from XML attributes at construction or from the
 * setters later, and each assignment pushes them into the inflated views.
 */
package app.quarato.`in`.common_res.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import app.quarato.`in`.myapplication.common_res.R

class HoverButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context,attrs) {
    var title : String? = null
        set(value) {
            field = value
            // In init this runs before inflation, while view is still null, so it has no effect
            // there.
            setValues()
        }
    var subtitle : String? = null
        set(value) {
            field = value
            setValues()
        }

    var view : View? = null

    init {
        context?.theme?.obtainStyledAttributes(attrs,R.styleable.HoverButton,0,0)?.let {
            try{
                title = it.getString(R.styleable.HoverButton_title)
                subtitle = it.getString(R.styleable.HoverButton_subtitle)
            }finally {
                it.recycle()
            }
        }

        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.button_hover,this)
        // This call is needed because the attribute values were assigned before view existed.
        setValues()
    }

    // Puts a space between every two characters
    private fun createCharSpacing(chars:String):String{
        var res = ""
        for ((i, c) in chars.toCharArray().withIndex()) {
            res += if(i==0) c else " $c"
        }

        return res
    }

    private fun setValues(){
        val tv = view?.findViewById<AppCompatTextView>(R.id.title)
        tv?.text = title

        val stv = view?.findViewById<AppCompatTextView>(R.id.subtitle)
        stv?.text = subtitle

        if(subtitle.isNullOrEmpty())
            view?.findViewById<AppCompatTextView>(R.id.subtitle)?.visibility = GONE
        else
            view?.findViewById<AppCompatTextView>(R.id.subtitle)?.visibility = VISIBLE
        invalidate()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The inner button view may take the touch itself, so l is set on it as well as on this
        // layout.
        view?.findViewById<View>(R.id.button)?.setOnClickListener (l)
    }
}
