/*
 * Keeps feature tours in insertion order and, on each show() call, displays the first enabled and
 * applicable one, unless FtuxSession already counts ftuxPerSession tours for this context's class.
 * A shared listener lets a finished tour trigger show() again when chaining is on.
 */
package app.quarato.`in`.v3.ftux

import android.content.Context

class FtuxHandler @JvmOverloads constructor(
        private var context: Context,
        private var shouldChainFtux: Boolean = false,
        private var ftuxPerSession: Int = 1
) {

    private val chainingListener: FtuxCompleteListener = object : FtuxCompleteListener {
        override fun onComplete(ftux: Ftux) {
            if (shouldChainFtux) {
                show()
            }
        }
    }

    private val ftuxList = ArrayList<Ftux>()

    /**
     * @param ftux instance of Ftux class
     */
    fun addFtux(ftux: Ftux) {
        ftux.addCompleteListener(chainingListener)
        ftuxList.add(ftux)
    }

    @JvmOverloads
    fun show(delay: Long = 0) {
        // With the default limit of 1, a chained call returns here, because the first show already
        // raised the count to 1.
        if (FtuxSession.getFtuxCount(context) >= ftuxPerSession) {
            return
        }

        for (ftux in ftuxList) {
            if (ftux.isEnable() && ftux.isApplicable()) {
                ftux.show(context, delay)
                FtuxSession.increaseCount(context)
                return
            }
        }
    }

    /**
     * clear all feature tours
     */
    fun clear() {
        ftuxList.clear()
    }
}
