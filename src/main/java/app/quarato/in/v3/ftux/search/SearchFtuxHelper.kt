/*
 * Shows one full-screen transparent dialog per screen object in turn, each with a see-through
 * window around the target view and a title, body and button placed just below it. Tapping the
 * overlay or the button dismisses the dialog, and the dismiss listener advances index and calls
 * show() again, so the steps form a chain. Once index passes the last object, it resets to 0 and
 * onComplete runs, so the same helper can replay the sequence.
 */
package app.quarato.`in`.v3.ftux.search

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import app.quarato.`in`.myapplication.aesthetics.R
import app.quarato.`in`.myapplication.aesthetics.databinding.DialogFtuxBinding
import app.quarato.`in`.myapplication.databinding.SearchFtuxDiscriptionBinding
import app.quarato.`in`.v3.ftux.search.modal.SearchFtuxScreenData
import app.quarato.`in`.v3.search.analytics.SearchAnalyticsHelper

class SearchFtuxHelper(val views: List<SearchFtuxScreenObject>, private val onComplete: Runnable) {
    /**
     * Position of the step being shown; the click handlers read it at tap time, before the dismiss
     * listener increments it.
     */
    var index = 0

    /**
     * A value of -1 means not yet measured; show() computes it once and reuses it for every later
     * step.
     */
    private var statusBarHeight = -1

    private fun getDescriptionView(
        activityContext: Activity,
        data: SearchFtuxScreenData,
        clickListener: View.OnClickListener,
    ): View {
        val descriptionBinding = SearchFtuxDiscriptionBinding.inflate(activityContext.layoutInflater)
        descriptionBinding.apply {
            title.text = data.title
            body.text = if (isSmallScreen(activityContext)) data.bodyBrief else data.body
            cta.text = data.cta
            cta.setOnClickListener(clickListener)
        }
        return descriptionBinding.root
    }

    private fun getStatusBarHeight(activityContext: Context): Int {
        // On API 21 and above, the dialog is laid out under a transparent status bar, so no offset
        // is needed; below that, the top of the visible window frame gives the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return 0
        }
        val rect = Rect()
        val window = (activityContext as Activity).window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    fun show(activityContext: Context) {
        if (index < views.size) {
            if (-1 == statusBarHeight) {
                statusBarHeight = getStatusBarHeight(activityContext)
            }
            val dialog = Dialog(activityContext, R.style.DialogFullScreenTransparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val binding =
                DialogFtuxBinding.inflate((activityContext as Activity).layoutInflater)

            val rect = Rect()
            // These are window coordinates of the target view; subtracting statusBarHeight moves
            // them into the dialog's frame, so a view with top 300 and a 24 px bar is cut out from
            // 276.
            views[index].view.getGlobalVisibleRect(rect)
            binding.transparentLayout.let {
                it.setOverlayTargetCoordinates(
                    rect.left,
                    rect.top - statusBarHeight,
                    rect.right,
                    rect.bottom - statusBarHeight
                )
                it.setOverlayTransparentMargin(views[index].margins)
                it.setOverlayTransparentCornerRadius(views[index].cornerRadius)
            }

            binding.root.setOnClickListener {
                SearchAnalyticsHelper.logFtuxClicked(views[index].data.screen,
                    SearchAnalyticsHelper.ClickedArea.overlay)
                dialog.dismiss()
            }

            val view = getDescriptionView(activityContext, views[index].data) {
                SearchAnalyticsHelper.logFtuxClicked(views[index].data.screen,
                    SearchAnalyticsHelper.ClickedArea.button)
                dialog.dismiss()
            }
            // A width of 0 with start and end constrained to the parent makes the description span
            // the full width, and a top margin equal to the target's bottom places it right under
            // the cut-out.
            val params = ConstraintLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = rect.bottom - statusBarHeight
                topToTop = 0
                startToStart = 0
                endToEnd = 0
            }
            binding.transparentLayout.addView(view, params)

            dialog.setContentView(binding.root)

            // Runs for both tap paths; the recursion ends when index reaches views.size and the
            // else branch runs.
            dialog.setOnDismissListener {
                index++
                show(activityContext)
            }

            dialog.window?.attributes?.windowAnimations =
                app.quarato.`in`.myapplication.R.style.FullScreenDialogAnimation
            dialog.show()

            //set transparent status bar for dialog
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                dialog.window?.statusBarColor = Color.TRANSPARENT
            }

        } else {
            index = 0
            onComplete.run()
        }
    }

    private fun isSmallScreen(activityContext: Activity): Boolean {
        val dm = activityContext.resources.displayMetrics
        val density = dm.densityDpi
        // Screens below 240 dpi (hdpi) count as small and get the brief body text.
        return density < 240
    }
}
