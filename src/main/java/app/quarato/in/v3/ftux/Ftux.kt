package app.quarato.`in`.v3.ftux

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.fragment.app.Fragment

abstract class Ftux {
    private val handler: Handler = Handler()
    private val completeListeners = ArrayList<FtuxCompleteListener>()

    fun addCompleteListener(completeListener: FtuxCompleteListener) {
        completeListeners.add(completeListener)
    }

    /**
     * Marks completion before notifying listeners, so a chaining listener sees the updated state.
     */
    fun complete() {
        markComplete()
        for (completeListener in completeListeners) {
            completeListener.onComplete(this)
        }
    }

    /**
     * Runs after `delay` on the handler's thread and skips if the activity is finishing by then.
     * markShown runs only after show(context), so a skipped run leaves the tour unmarked.
     */
    fun show(context: Context, delay: Long) {
        handler.postDelayed({
            if (context is Activity && context.isFinishing) {
                return@postDelayed
            }
            if (context is Fragment && !context.isResumed) {
                return@postDelayed
            }
            show(context)
            markShown()
        }, delay)
    }

    /**
     * mark that feature tour is displayed
     */
    abstract fun markShown()

    /**
     * utility to show feature tour
     *
     * @param context
     */
    abstract fun show(context: Context)

    /**
     * return true if feature tour is applicable to show else return false
     *
     * @return
     */
    abstract fun isApplicable(): Boolean


    /**
     * return true if feature tour is enabled to show else return false
     *
     * @return
     */
    abstract fun isEnable(): Boolean

    /**
     * mark complete
     */
    abstract fun markComplete()
}
