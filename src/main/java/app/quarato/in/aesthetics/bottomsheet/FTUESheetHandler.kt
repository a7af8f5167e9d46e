/*
 * Shows a single first-time-use bottom sheet whose done button closes it. show builds the
 * BottomSheetDialog lazily, inflating the layout only when the context is an Activity. It then
 * forces the sheet fully expanded and closes it when the sheet is dragged to hidden. The dialog
 * field is shared state: the dismiss listener clears it, so the next show call builds a fresh
 * dialog instead of reusing the old one.
 */
package app.quarato.`in`.aesthetics.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.quarato.`in`.common_res.button.HoverButton
import app.quarato.`in`.myapplication.aesthetics.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FTUESheetHandler(val context: Context) {
    /**
     * Null until show builds it, and null again after each dismissal.
     */
    private var dialog: BottomSheetDialog? = null
    @LayoutRes
    private var layoutRes: Int = R.layout.sheet_ftue
    private fun setBottomSheetCallback() {
        // Finds the container that BottomSheetDialog wraps the content in, so show must have built
        // the dialog before this runs.
        val behavior = BottomSheetBehavior.from(dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet fully down only hides it, so dismissing here closes the window
                // and fires the dismiss listener.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog?.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun setUIActions(inflateView: View?) {
        // The click reads dialog when tapped, so wiring it before the dialog exists still works.
        inflateView?.findViewById<HoverButton>(R.id.done)?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    fun show(listener: DialogInterface.OnDismissListener? = null) {
        if (dialog == null) {
            var params: WindowManager.LayoutParams? = null
            // With a non-Activity context nothing is inflated, and the sheet opens with no
            // content.
            val activity = if (context is Activity) context as Activity else null
            val layoutInflater = activity?.layoutInflater
            val inflateView = if (activity != null && layoutInflater != null) {
                layoutInflater.inflate(layoutRes, null)
            } else {
                null
            }
            setUIActions(inflateView)
            dialog = BottomSheetDialog(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                params = dialog?.window?.attributes
                if (params != null) {
                    params.windowAnimations = R.style.BottomSheetAnimation
                }
            }
            if (inflateView != null) {
                dialog?.setContentView(inflateView)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog?.window?.statusBarColor =
                    ContextCompat.getColor(context, app.quarato.`in`.myapplication.common_res.R.color.translucent)
            }
        }
        setBottomSheetCallback()
        // Prevents a second show on a dialog that is already on screen.
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
        // This is set on every call, so the listener from the latest show call is the one that
        // runs.
        dialog?.setOnDismissListener {
            listener?.onDismiss(dialog)
            dialog = null
        }
    }

}
