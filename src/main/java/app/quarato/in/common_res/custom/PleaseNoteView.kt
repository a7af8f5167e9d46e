/*
 * Shows a header line above a list of plain-text notes, in a layout inflated lazily into this
 * LinearLayout. The header can come from an XML attribute at construction or from setProps, which
 * also replaces the notes. Each call clears the notes area and adds one row per note.
 */
package app.quarato.`in`.common_res.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import java.util.ArrayList

import app.quarato.`in`.myapplication.common_res.R

class PleaseNoteView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val view: View? by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_please_note, this)
    }
    private val notesView : LinearLayout? by lazy { view?.findViewById(R.id.notes) }
    private val headerView : AppCompatTextView? by lazy { view?.findViewById(R.id.header) }

    var header: String? = null
    var notes: ArrayList<String>? = null

    init {
        // The typed array is recycled in finally, so it is released even when reading the
        // attribute throws.
        context?.theme?.obtainStyledAttributes(attrs,R.styleable.PleaseNoteView,0, 0)?.apply {
            try{ header = getString(R.styleable.PleaseNoteView_header) } finally { recycle() }
        }
        setHeader()
        // notes is null at construction, so this only clears the area, and rows appear after
        // setProps.
        setNotes()
        invalidate();
    }

    private fun setHeader() {
        headerView?.text = header
    }

    private fun setNotes() {
        if(notes == null) {
            notesView?.removeAllViews();
            return
        }
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        notesView?.removeAllViews()
        notes?.forEach {
            val view = inflater?.inflate(R.layout.view_please_note_content, null)
            view?.findViewById<AppCompatTextView>(R.id.text)?.apply {
                text = it
            }
            notesView?.addView(view)
        }
    }

    /**
     * With no arguments this shows an empty header and no rows.
     */
    fun setProps(header: String = "", notes: ArrayList<String> = arrayListOf()) {
        this.header = header
        this.notes = notes
        setHeader()
        setNotes()
        invalidate()
    }
}
