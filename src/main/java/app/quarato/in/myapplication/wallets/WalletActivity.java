/*
 * Shows one payment wallet passed as a Serializable extra. A BELNOREN_WALLET gets a two-page pager
 * with a tab strip: the current wallet fragment and a history fragment. Any other type gets a
 * single WalletRechargeFragment in a container. Both paths pass the activity's own extras to the
 * fragment they create, and a missing wallet extra shows an error and closes the screen. The
 * optional "flow" extra is kept in the public source field.
 */
package app.quarato.in.myapplication.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class WalletActivity extends BaseActivity {


    /**
     * Set in onCreate before setPager or setFragment runs. setFragment reads its type for
     * analytics.
     */
    private Wallet wallet;
    private ViewPager mPager;
    private WalletActivity.WalletPagerAdapter mAdapter;
    private TabLayout tabStrip;
    private Activity activity;

    public static final String KEY_WALLET = "wallet";

    public static final String KEY_RECHARGE_SECTION = "recharge_section";
    public static final String WALLET_FLOW = "flow";

    public String source;


    private void setFragment() {
        Fragment fragment = new WalletRechargeFragment();
        fragment.setArguments(getIntent().getExtras());
        // Non-Belnoren wallets show this single recharge fragment in the container instead of the
        // pager. It gets the same extras the activity received.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_wallet_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_wallet_container,fragment).commit();
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            // PAY_TM and MOBIKWIK are matched case-sensitively and FREE_CHARGE ignoring case. Any
            // other type logs Screen_Open with an empty map.
            if ("PAY_TM".equals(wallet.getType())) {
                map.put("Screen_Title", "Paytm_Wallet");
            } else if ("MOBIKWIK".equals(wallet.getType())) {
                map.put("Screen_Title", "Mobikwik_Wallet");
            } else if ("FREE_CHARGE".equalsIgnoreCase(wallet.getType())) {
                map.put("Screen_Title", "Freecharge_Wallet");
            }
            AnalyticsLogger.getInstance(WalletActivity.this).logEvent("Screen_Open", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * focus is one-based: 1 opens page 0 (Current) and 2 opens page 1 (History).
     */
    private void setPager(int focus) {
        mPager = findViewById(R.id.activity_wallet_pager);
        tabStrip = findViewById(R.id.activity_wallet_tabs);
        tabStrip.setVisibility(View.VISIBLE);
        mPager.setVisibility(View.VISIBLE);

        mAdapter = new WalletPagerAdapter(getSupportFragmentManager(), this);
        mPager.setAdapter(mAdapter);
        // This keeps the tabs in step with swipes. The tab listener below moves the pager when a
        // tab is tapped.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabStrip));
        TabLayout tabLayout = findViewById(R.id.activity_wallet_tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Current"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.text_dark_bg_disabled),
                getResources().getColor(R.color.text_dark_bg_base));
        // For example, sec=2 gives item 1. ViewPager clamps values outside 0..1 into range.
        mPager.setCurrentItem(focus - 1);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The keyboard is hidden on every tab switch so it does not stay over the newly
                // shown page.
                Utils.hideKeyboard(WalletActivity.this);
                mPager.setCurrentItem(tab.getPosition());
                // Position 1 is History and every other position is Current. Each selection logs
                // its own screen-open event.
                if (tab.getPosition() == 1) {
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Screen_Title", "Ridely_Wallet_History");
                        AnalyticsLogger.getInstance(WalletActivity.this).logEvent("Screen_Open", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Screen_Title", "Ridely_Wallet");
                        AnalyticsLogger.getInstance(WalletActivity.this).logEvent("Screen_Open", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A recharge_section of 2 opens History regardless of the focus argument.
        if (getIntent().hasExtra(KEY_RECHARGE_SECTION) && getIntent().getIntExtra(KEY_RECHARGE_SECTION, 0) == 2) {
            mPager.setCurrentItem(1);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initHelper(this,"Wallet");
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_WALLET)) {
            wallet = (Wallet) intent.getSerializableExtra(KEY_WALLET);
            initToolbar(wallet.name);
            if ("BELNOREN_WALLET".equals(wallet.getType())) {
                // "sec" is honoured only when no "amount" extra is present. With an amount, the
                // pager opens on Current.
                if (!intent.hasExtra("amount") && intent.hasExtra("sec")) {
                    setPager(intent.getIntExtra("sec", 1));
                } else {
                    setPager(1);
                }
            } else {
                // Every wallet type other than BELNOREN_WALLET gets the single recharge screen.
                setFragment();
            }
        } else {
            Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
            finish();
        }
        if (intent.hasExtra(WALLET_FLOW)) {
            source = intent.getStringExtra(WALLET_FLOW);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pager always has exactly two pages. getItemPosition returns POSITION_NONE, so any
     * notifyDataSetChanged makes the pager discard and recreate both fragments.
     */
    public class WalletPagerAdapter extends FragmentStatePagerAdapter {
        Context context;

        public WalletPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {

                Fragment fragment = new WalletBelnorenFragment();
                // Like setFragment, the Current page receives the activity's extras as its
                // arguments.
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            } else {
                // The history page gets no arguments.
                return new WalletHistoryFragment();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Current";
            } else {
                return "History";
            }
        }
    }


}
