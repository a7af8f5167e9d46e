/*
 * Shows booking options as rows with a type-based icon, title and subtext. A tap on a row passes
 * the option and its position to the listener. onCreateViewHolder inflates each row from a view
 * binding, and the holder caches the child views that onBindViewHolder fills.
 */
package app.quarato.`in`.myapplication.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutBookingOptionItemBinding
import app.quarato.`in`.myapplication.booking.BookingOptionsBottomSheetFragment.BookingOptionClickListener
import app.quarato.`in`.v2.models.booking.BookingOptionDTO

class BookingOptionsPartPaymentAdapter(
	private val bookingOptionsList: List<BookingOptionDTO>,
	private val listener: BookingOptionClickListener
) : RecyclerView.Adapter<BookingOptionsPartPaymentAdapter.BookingOptionViewHolder>() {


	/**
	 * Null or unrecognised types get the same ticket icon as "PPR".
	 */
	private fun getIconRes(type: String?): Int {
		return when (type) {
			"SUB_SURCHARGE" -> R.drawable.ic_currentpass
			"BUY_PASS" -> R.drawable.ic_buyanother_pass
			"PPR" -> R.drawable.ic_buyticket
			else -> R.drawable.ic_buyticket
		}
	}

	override fun onBindViewHolder(holder: BookingOptionViewHolder, position: Int) {
		

		val bookingOptionDTO = bookingOptionsList[position]
		holder.icon.setImageResource(getIconRes(bookingOptionDTO.type))
		holder.header.text = bookingOptionDTO.title
		holder.description.text = bookingOptionDTO.subText

		// Hides the divider under the last row only; other rows leave it as inflated.
		if (position== bookingOptionsList.size-1) {
			holder.separator.visibility = View.GONE
		}

		// The lambda captures the option and position at bind time.
		holder.parent.root.setOnClickListener {
			listener.onBookingOptionClick(
				bookingOptionDTO,position
			)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingOptionViewHolder {

		val binding: LayoutBookingOptionItemBinding =
			LayoutBookingOptionItemBinding.inflate(
				LayoutInflater.from(parent.context), parent,
				false
			)
		return BookingOptionViewHolder(binding)
	}

	override fun getItemCount(): Int = bookingOptionsList.size


	/**
	 * Keeps the binding as parent so onBindViewHolder can set the click listener on its root.
	 */
	class BookingOptionViewHolder(itemView: LayoutBookingOptionItemBinding) :
		RecyclerView.ViewHolder(itemView.root) {
		val parent = itemView
		val icon: AppCompatImageView = itemView.icon
		val header: AppCompatTextView = itemView.header
		val description: AppCompatTextView = itemView.description
		val separator: View = itemView.separator
	}

}
