/*
 * Supplies one SessionFragment page per session in the latest HomeCardsResponse. setData stores
 * the sessions and promotions and then refreshes, notifying every fragment created so far before
 * the pager itself. Fragments read data lazily through a SessionProvider that reads this adapter's
 * current fields, so they see values from later setData calls.
 */
package app.quarato.`in`.v3.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import app.quarato.`in`.v3.home.data.modal.HomeCardPromotions
import app.quarato.`in`.v3.home.data.modal.HomeCardSessions
import app.quarato.`in`.v3.home.data.modal.HomeCardsResponse
import app.quarato.`in`.v3.home.data.modal.HomeSession

class HomeFeedsPagerAdapter (fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    /**
     * Keyed by page position; a later getItem call for the same position overwrites the entry, and
     * entries are never removed.
     */
    private val fragments = mutableMapOf<Int, SessionFragment>()
    private var sessionInfo: HomeCardSessions? = null
    private lateinit var promotions: HomeCardPromotions

    override fun getItem(position: Int): Fragment {

        val fragment = SessionFragment.createInstance(object : SessionFragment.SessionProvider {
            override fun getSession(): HomeSession {
                return  sessionInfo?.sessions?.let {
                    // An out-of-range position gets an empty HomeSession, for example position 3
                    // when there are two sessions (lastIndex 1).
                    if (position in (0..it.lastIndex)) it[position] else null
                } ?: HomeSession()
            }

            override fun getPromotions(): HomeCardPromotions {
                // This reads the lateinit field at call time, so setData must run before any
                // fragment asks for promotions.
                return promotions
            }

        })
        fragments[position] = fragment
        return fragment
    }

    // Update all the created fragments as well
    override fun notifyDataSetChanged() {
        fragments.forEach { (_, u) ->
            u.notifyDataSetChanged()
        }
        super.notifyDataSetChanged()
    }

    fun setData(homeCardSessions: HomeCardsResponse) {
        this.sessionInfo = homeCardSessions.sessionInfo
        this.promotions = homeCardSessions.promotions ?: HomeCardPromotions()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Stays 0 until setData supplies sessions.
        return sessionInfo?.sessions?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marking every page as changed makes the pager recreate all pages on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return sessionInfo?.sessions?.getOrNull(position)?.headerText
    }

}
