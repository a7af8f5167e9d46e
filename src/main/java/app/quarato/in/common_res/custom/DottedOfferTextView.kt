/*
 * Inflates a container layout and fills its notes area with one row per string passed to setProps,
 * with each row's text parsed as HTML. The container is inflated lazily, on the first access
 * through notesView.
 */
package app.quarato.`in`.common_res.custom

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import java.util.ArrayList

import app.quarato.`in`.myapplication.common_res.R

class DottedOfferTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val view: View? by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.dotted_offer_text_view, this)
    }
    private val notesView: LinearLayout? by lazy { view?.findViewById(R.id.notes) }

    private var notes: ArrayList<String>? = null

    init {
        // notes is still null here, so this only forces the lazy inflation and leaves the notes
        // area empty.
        setNotes()
        invalidate();
    }

    private fun setNotes() {
        if (notes == null) {
            notesView?.removeAllViews();
            return
        }
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        notesView?.removeAllViews()
        // Rows are rebuilt from scratch after removeAllViews, so calling setProps twice never
        // duplicates rows, and an empty list leaves the area empty.
        notes?.forEach {
            val view = inflater?.inflate(R.layout.view_dotted_offer_content, null)
            view?.findViewById<AppCompatTextView>(R.id.text)?.apply {
                text = Html.fromHtml(it)
            }
            notesView?.addView(view)
        }
    }


    fun setProps(notes: ArrayList<String> = arrayListOf()) {
        this.notes = notes
        setNotes()
        invalidate();
    }
}
