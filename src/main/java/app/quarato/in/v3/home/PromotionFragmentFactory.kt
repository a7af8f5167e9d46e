/*
 * Picks the page fragment for a home screen card by matching its type string, and passes the card
 * to that fragment's createInstance.
 */
package app.quarato.`in`.v3.home

import androidx.fragment.app.Fragment
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards

class PromotionFragmentFactory {

    companion object {
        /**
         * Each call builds a new fragment, and only the two supported types receive the card.
         */
        fun createFragment(card: HomeScreenCards): Fragment {
            // Every type other than PROMO_LEFT and IMAGE_ONLY yields an empty NotSupportedCard.
            return when (card.type) {
                "PROMO_LEFT" -> LeftPromoFragment.createInstance(card)
                "IMAGE_ONLY" -> ImagePromoFragment.createInstance(card)
                else -> NotSupportedCard.createInstance()
            }
        }
    }

}
