/*
 * Builds and shows three kinds of modal dialog from fixed layouts: a picture-and-two-option
 * dialog, an info dialog with a close icon, and a confirm dialog with action and negative buttons.
 * Each function casts the context to Activity to get a layout inflater, so a non-Activity context
 * throws ClassCastException. Each one fills in the texts, hides the parts that have no content,
 * and wires its buttons to dismiss the dialog and forward the click to caller listeners. It then
 * shows the dialog itself.
 */
package app.quarato.`in`.aesthetics.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.quarato.`in`.common_res.extension.getDimen
import app.quarato.`in`.common_res.extension.dpTopixel
import app.quarato.`in`.myapplication.aesthetics.R
import app.quarato.`in`.myapplication.aesthetics.databinding.DialogMultipurposeBinding

/**
 * Both option buttons forward to the same listener, so the caller tells them apart by the clicked
 * view's id. Returns a dialog that is already on screen, and the shown code never returns null.
 */
fun getDualPurposeDialog(
    context: Context,
    imgRes: Int = -1,
    title: String,
    option1: String = "",
    option2: String = "",
    listener: View.OnClickListener? = null,
): AlertDialog? {
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    val binding: DialogMultipurposeBinding = DialogMultipurposeBinding.inflate(
        (context as Activity).layoutInflater
    )

    // The default of -1 hides the image, and any zero or positive value is passed to
    // setImageResource.
    if (imgRes < 0) {
        binding.image.visibility = View.GONE
    } else {
        binding.image.setImageResource(imgRes)
    }

    binding.title.text = title

    // An option is made visible only when its text is non-empty. With empty text it keeps the
    // visibility set in the layout.
    if (!TextUtils.isEmpty(option1)) {
        binding.option1.text = option1
        binding.option1.visibility = View.VISIBLE
    }
    if (!TextUtils.isEmpty(option2)) {
        binding.option2.text = option2
        binding.option2.visibility = View.VISIBLE
    }

    builder.setView(binding.root)
    val dialog: AlertDialog = builder.create()
    binding.option1.setOnClickListener(
        View.OnClickListener { view ->
            dialog.dismiss()
            if (listener != null) {
                listener.onClick(view)
            }
        }
    )
    binding.option2.setOnClickListener(
        View.OnClickListener { view ->
            dialog.dismiss()
            listener?.onClick(view)
        }
    )


    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // A transparent window background lets the layout's own background and shape show through.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    return dialog;
}

fun showInfoDialog(
    context: Context,
    title: String,
    message: String,
    actionClickListener: View.OnClickListener?
) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The layout is inflated with no parent, so its root layout attributes are ignored. The window
    // size is set explicitly after show instead.
    val linearLayout = ((context as Activity)).layoutInflater
        .inflate(
            R.layout.layout_info_dialog,
            null as ViewGroup?
        )
    linearLayout?.apply {
        this.findViewById<AppCompatTextView>(R.id.title).text = title
        this.findViewById<AppCompatTextView>(R.id.description).text = message
        val actionButton = this.findViewById<AppCompatImageView>(R.id.cross)
        // Tapping the cross calls the listener first and then closes the dialog.
        actionButton.setOnClickListener { view ->
            actionClickListener?.onClick(view)
            dialog.dismiss()
        }

        dialog.setContentView(this)
        // Outside taps do nothing, so only the cross or a back press closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // A cancel, such as a back press, is reported to the listener as if the cross had been
        // tapped, with the cross view passed along.
        dialog.setOnCancelListener { dialogInterface ->
            actionClickListener?.onClick(actionButton)
            dialogInterface.dismiss()
        }
        dialog.show()
        // The window is full width and as tall as its content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}

/**
 * A null or empty action or negativeAction text hides that button. Only the action button reaches
 * listener and dialogListener. dismissListener runs on every close, however it happens.
 */
fun showYesOrNoDialog(
    context: Context,
    title: String?,
    description: String?,
    action: String?,
    negativeAction: String?,
    listener: View.OnClickListener? = null,
    dialogListener: DialogInterface.OnClickListener? = null,
    dismissListener: DialogInterface.OnDismissListener? = null,
) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val linearLayout = ((context as Activity)).layoutInflater
        .inflate(R.layout.layout_yes_no_dialog, null)
    linearLayout?.apply{
        this.findViewById<AppCompatTextView>(R.id.title).text = title
        this.findViewById<AppCompatTextView>(R.id.description).text = description
        this.findViewById<Button>(R.id.negative_action).text = negativeAction
        this.findViewById<Button>(R.id.action).text = action
        this.findViewById<Button>(R.id.negative_action).visibility = if(TextUtils.isEmpty(negativeAction)) View.GONE else View.VISIBLE
        this.findViewById<Button>(R.id.action).visibility = if(TextUtils.isEmpty(action)) View.GONE else View.VISIBLE
        // Without a title, the description gets the _24dp margin on its left, top and right and
        // _0dp at the bottom. This applies only when its layout params are ConstraintLayout ones.
        if (TextUtils.isEmpty(title)) {
            this.findViewById<AppCompatTextView>(R.id.title).visibility = View.GONE
            val layoutParams =
                this.findViewById<AppCompatTextView>(R.id.description).layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                getDimen(
                    context,
                    app.quarato.`in`.myapplication.common_res.R.dimen._24dp
                ),
                getDimen(
                    context,
                    app.quarato.`in`.myapplication.common_res.R.dimen._24dp
                ),
                getDimen(
                    context,
                    app.quarato.`in`.myapplication.common_res.R.dimen._24dp
                ),
                getDimen(
                    context,
                    app.quarato.`in`.myapplication.common_res.R.dimen._0dp
                )
            )
        } else {
            this.findViewById<AppCompatTextView>(R.id.title).visibility = View.VISIBLE
        }
        // The negative button only closes the dialog, so the caller learns of it only through
        // dismissListener.
        this.findViewById<AppCompatButton>(R.id.negative_action).setOnClickListener { dialog.dismiss() }
        this.findViewById<AppCompatButton>(R.id.action).setOnClickListener { view->
            listener?.onClick(view)
            // Reports the id of the dialog's root view as the "which" argument
            dialogListener?.onClick(dialog, this.id)
            dialog.dismiss()
        }
        dialog.setContentView(this)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener(dismissListener)
        dialog.setOnCancelListener { dialogInterface -> dialogInterface.dismiss() }
        // The width is 360 dp converted to pixels by dpTopixel and truncated to an Int, and the
        // height wraps the content.
        dialog.window?.setLayout(
            dpTopixel(360, context).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
