/*
 * Feature tour that shows the premium slot bottom sheet once per user. Displaying it sets a flag
 * on the User record and saves it, which makes isApplicable false afterwards. The sheet's callback
 * calls complete(), and since markComplete does nothing, that only notifies listeners.
 */
package app.quarato.`in`.v3.ftux

import android.content.Context
import app.quarato.`in`.aesthetics.bottomsheet.FTUESheetHandler
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.v2.models.user.User

class PremiumSlotFtux(private val activityContext: Context) : Ftux() {
    private val premiumSlotFtuxHandler by lazy {
        FTUESheetHandler(activityContext)
    }

    override fun markShown() {
        User.getInstance(activityContext).setShowPremiumFTUE(true)
        User.update(activityContext)
    }

    override fun show(context: Context) {
        premiumSlotFtuxHandler.show {
            complete()
        }
    }

    override fun isApplicable(): Boolean = !User.getInstance(activityContext).isShownPremiumFTUE

    override fun isEnable() = AppConfig.getInstance().isShowPremiumFtue

    override fun markComplete() {

    }
}
