/*
 * Shows the pass explainer as a bottom sheet dialog. The explainer object is serialised to JSON in
 * the fragment arguments, read back through the data property, and handed to PassExplainerHelper
 * to fill the inflated layout when the dialog is built. The dialog's BottomSheetBehavior is
 * captured in onCreateDialog and set to collapsed in onStart. Its state callback swaps the height
 * of the app bar and a blank spacer between zero and the theme's action bar size. Hiding the sheet
 * or tapping either close button dismisses it.
 */
package app.quarato.`in`.adapter

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutPassExplainerBottomSheetBinding
import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v2.helpers.PassExplainerHelper
import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto

import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Pass explainer sheet; its app bar shows only while the sheet is fully expanded. The explainer
 * travels as JSON in the arguments and the context is the host's, so the framework can recreate
 * the sheet with its empty constructor.
 */
class PassBottomSheetAdapter() : BottomSheetDialogFragment() {
    constructor(data: PassExplainerResponseDto, ctx: Context) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, GsonFactory.getInstance().toJson(data)) }
    }

    /**
     * Parses the JSON again on every read, so each access returns a new object; requireArguments
     * throws if no arguments were set.
     */
    val data: PassExplainerResponseDto
        get() = GsonFactory.getInstance().fromJson(requireArguments().getString(KEY_DATA), PassExplainerResponseDto::class.java)
    /**
     * Set in onCreateDialog and read by onStart; it stays null until the dialog has been created.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    /**
     * Reads the theme's actionBarSize attribute as a pixel dimension truncated to Int, giving 0
     * when the attribute is missing.
     */
    private fun getActionBarSize(): Int {
        requireContext().theme.obtainStyledAttributes(
            intArrayOf(androidx.appcompat.R.attr.actionBarSize)
        ).apply {
            return getDimension(0, 0f).toInt()
        }
    }

    /**
     * Reassigning the params makes the view request a new layout with height 0; a null view does
     * nothing.
     */
    private fun hideAppBar(view: View?) {
        val params = view?.layoutParams
        params?.height = 0
        view?.layoutParams = params
    }

    private fun showView(view: View?, height: Int) {
        val params = view?.layoutParams
        params?.height = height
        view?.layoutParams = params
    }

    /**
     * Runs each time the sheet reaches expanded; the animation is loaded through the application
     * context held by the Facebook SDK.
     */
    private fun animateAppBar(appBar: View?) {
        val fadeIn = AnimationUtils.loadAnimation(
            FacebookSdk.getApplicationContext(),
            R.anim.fade_in
        )
        appBar?.startAnimation(fadeIn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val b = LayoutPassExplainerBottomSheetBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(b.root)
        // The behavior belongs to the sheet container that wraps the inflated root, so it can only
        // be found after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from(b.root.parent as View)

        // A peek height equal to the full display height makes the collapsed state show as much of
        // the sheet as the screen holds, e.g. 2400 px on a 2400 px tall display.
        bottomSheetBehavior?.peekHeight = getScreenHeight()
        bottomSheetBehavior?.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When fully expanded, the app bar takes the action bar height and fades in while
                // the blank spacer drops to zero; collapsing swaps the two back.
                if (STATE_EXPANDED == newState) {
                    showView(b.passExplainerAppBar, getActionBarSize())
                    animateAppBar(b.passExplainerAppBar)
                    hideAppBar(b.passExplainerBlankView)
                }
                if (STATE_COLLAPSED == newState) {
                    showView(b.passExplainerBlankView, getActionBarSize())
                    hideAppBar(b.passExplainerAppBar)
                }
                // Dragging the sheet fully away ends the fragment through dismiss.
                if (STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // The data getter parses the arguments here, so a missing argument fails while the dialog
        // is being built.
        PassExplainerHelper.setPassExplainerView(
            requireContext(), b.root, data
        )

        b.passExplainerClose.setOnClickListener {
            dismiss()
        }
        b.passExplainerCloseAppBar.setOnClickListener {
            dismiss()
        }

        // Starts with the app bar at zero height, matching the collapsed state that onStart sets.
        hideAppBar(b.passExplainerAppBar)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Each start sets the sheet back to collapsed; the callback fires only if this actually
        // changes the state.
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    /**
     * Uses the system display metrics, so the value is the whole display height in pixels, not the
     * height of this dialog's window.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    companion object {
        private const val KEY_DATA = "key_pass_explainer_data"
    }
}
