/*
 * Supplies pager pages from a HomeCardPromotions list. PromotionFragmentFactory builds each page's
 * fragment from the card at that position, and only the visible page is resumed.
 */
package app.quarato.`in`.v3.home

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.quarato.`in`.v3.home.data.modal.HomeCardPromotions
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards

class PromotionsPagerAdapter(fragment: FragmentManager) : FragmentStatePagerAdapter(fragment, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var promotions: HomeCardPromotions = HomeCardPromotions()

    override fun getItem(position: Int): Fragment {
        // getCount returns 0 when cards is null, and then the empty-card fallback is used.
        val homeScreenCard = promotions.cards?.get(position) ?: HomeScreenCards()
        return PromotionFragmentFactory.createFragment(homeScreenCard)
    }

    override fun getCount(): Int {
        return promotions.cards?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager discard and rebuild every page after setData.
        return PagerAdapter.POSITION_NONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(promotions: HomeCardPromotions) {
        this.promotions = promotions
        notifyDataSetChanged()
    }

}
