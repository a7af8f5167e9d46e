/*
 * Hosts a two-tab promotions screen, one tab for entering a code and one for saved codes, paged by
 * a ViewPager kept in sync with a TabLayout in both directions. Intent extras choose the toolbar
 * title, the starting tab and either a deep-linked promo code or a rating prompt. While started,
 * the activity is registered with the default EventBus and shows a rating dialog for each
 * EventPlayStoreRating it receives. It also sets the bottom offset of the FloatingActionMenu from
 * getButler, or of the getChatBuddy view when there is no menu.
 */
package app.quarato.in.myapplication.promotions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.events.EventPlayStoreRating;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

public class PromotionsActivity extends BaseActivity {

    private ViewPager viewPager;
    private AppBarLayout appBarLayout;


    /**
     * When pos is 100 the bottom offset is barHeight plus the soft navigation bar height (zero
     * without one); any other pos uses Butler's default bottom padding. The menu gets half of
     * barHeight as padding while the chat view gets all of it as a margin, so with barHeight 48
     * and no nav bar they sit 24 and 48 pixels up, the chat view pinned bottom right.
     */
    private void updateButlerPosition(int barHeight, int pos) {
        FloatingActionMenu button = getButler();
        if (button != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int padding2 = Butler.getButlerDefaultBottomPadding(this);

            int navBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;

            if (pos == 100) {
                getButler().setPadding(padding, padding, padding, barHeight / 2 + navBarHeight);
            } else {
                getButler().setPadding(padding, padding, padding, padding2);
            }
        } else if (getChatBuddy() != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int padding2 = Butler.getButlerDefaultBottomPadding(this);

            int navBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            if (pos == 100) {
                params.setMargins(padding, padding, padding, barHeight + navBarHeight);
            } else {
                params.setMargins(padding, padding, padding, padding2);
            }
            getChatBuddy().setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it does not stay open after this screen closes.
        app.quarato.in.utility.Utils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        // A non-empty title extra overrides the default coupons title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initToolbar(getIntent().getStringExtra("title"), 0);
        } else {
            initToolbar(getString(R.string.coupons_title), 0);
        }

        initHelper(this, "Coupons");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.promotions_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.coupons_enter_tab_label)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.coupons_saved_tab_label)));

        appBarLayout = (AppBarLayout) findViewById(R.id.promotions_app_bar);
        viewPager = (ViewPager) findViewById(R.id.promotions_view_pager);
        // Page count comes from the tab count, which is two after the tabs added above, so pager
        // and tabs match.
        final PromotionsPagerAdapter adapter = new PromotionsPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes select the matching tab; the tab listener below does the reverse by moving the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                app.quarato.in.utility.Utils.hideKeyboard(PromotionsActivity.this);
                // Expands the app bar on each tab switch so the header shows again after
                // scrolling.
                appBarLayout.setExpanded(true, true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // A sec of 2 opens the saved tab and requests a rating when rate is true; any other sec
        // value looks for a promo extra to prefill the entry tab.
        if (getIntent().hasExtra("sec")) {
            if (getIntent().getIntExtra("sec", 1) == 2) {
                viewPager.setCurrentItem(1);
                boolean shouldDoPlayStoreRating = getIntent().getBooleanExtra("rate", false);
                if (shouldDoPlayStoreRating) {
                    PlayStoreRating.request(this,
                            1005, "Referral", "Saved_Promocode");
                }
            } else {
                String promoCode = getIntent().getStringExtra("promo");
                if (!TextUtils.isEmpty(promoCode)) {
                    // getItem hands back the same instance the pager will show, so the code is
                    // stored in it before its view exists.
                    try {
                        ((EnterPromoCodeFragment) adapter.getItem(0)).fillPromoCodeFromDeepLink(promoCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Passing 100 selects the branch that lifts the floating view by the button height.
        updateButlerPosition((int) getResources().getDimension(R.dimen.button_height), 100);
    }

    /**
     * Called by EventBus for each EventPlayStoreRating; removing the sticky event afterwards keeps
     * it from being delivered again on the next registerSticky in onStart.
     */
    public void onEvent(EventPlayStoreRating eventPlayStoreRating) {
        PlayStoreRating.showPlayStoreDialog(this, eventPlayStoreRating);
        EventBus.getDefault().removeStickyEvent(eventPlayStoreRating);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registerSticky also delivers a sticky event already posted, so a rating requested before
        // this screen started is still shown.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Serves fragments from an array built with the adapter: position 0 is the
     * EnterPromoCodeFragment that onCreate casts to, position 1 the saved list, and getCount keeps
     * positions within those two.
     */
    public class PromotionsPagerAdapter extends FragmentStatePagerAdapter {

        private int tabCount;
        private Fragment[] mFragments = {new EnterPromoCodeFragment(), new SavedPromosFragment()};

        public PromotionsPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }
    }
}
