/*
 * A fragment with no view of its own; createInstance only constructs it.
 */
package app.quarato.`in`.v3.home

import androidx.fragment.app.Fragment

class NotSupportedCard : Fragment() {
    companion object {
        fun createInstance(): NotSupportedCard {
            return NotSupportedCard()
        }
    }
}
