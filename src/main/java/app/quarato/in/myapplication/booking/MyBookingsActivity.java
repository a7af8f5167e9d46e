/*
 * Hosts the user's bookings in two swipeable tabs, current at position 0 and history at position
 * 1, and logs a Screen_Open analytics event naming the tab shown at start or later picked by the
 * user. Intent extras steer the start: a non-empty "id" marks a deep link, and the whole extras
 * bundle is then handed to both tab fragments as arguments; otherwise "sec" equal to 2 opens
 * history. switchTabs and logErrorEvent are public entry points for changing the page and
 * reporting booking errors to analytics.
 */
package app.quarato.in.myapplication.booking;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.ErrorData;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class MyBookingsActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Set in onCreate and read by the adapter's getItem when it builds each tab fragment.
     */
    public boolean handleBookingDeepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_bookings);

        // The toolbar title comes from a non-empty "title" extra, falling back to the default
        // rides title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title")))
            initToolbar(getIntent().getStringExtra("title").toString());
        else initToolbar(getString(R.string.title_my_rides));

        initHelper(this, "My_Bookings");

        TabLayout tabLayout = findViewById(R.id.mb_tab_layout);
        viewPager = findViewById(R.id.mb_pager);
        MyBookingsPagerAdapter pagerAdapter = new MyBookingsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Together with setupWithViewPager this keeps swipes and tab taps in sync both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Position 0 logs the current screen; any other position logs history.
                if (tab.getPosition() == 0) {
                    try {
                        HashMap<String, String> eventvalue = new HashMap<String, String>();
                        eventvalue.put("Screen_Title", "My_Bookings_Current");
                        AnalyticsLogger.getInstance(MyBookingsActivity.this).logEvent("Screen_Open", eventvalue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        HashMap<String, String> eventvalue = new HashMap<String, String>();
                        eventvalue.put("Screen_Title", "My_Bookings_History");
                        AnalyticsLogger.getInstance(MyBookingsActivity.this).logEvent("Screen_Open", eventvalue);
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

        // A deep link takes priority: "sec" is ignored and no start-up Screen_Open event is
        // logged.
        if (getIntent().hasExtra("id") && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            handleBookingDeepLink = true;
        } else if (getIntent().hasExtra("sec")) {
            // getIntExtra returns 1 when the value is not an int; 2 opens history, 1 stays on
            // current, and any other value stays on current without logging.
            int section = getIntent().getIntExtra("sec", 1);
            if (section == 2) {
                viewPager.setCurrentItem(1);
                try {
                    HashMap<String, String> eventvalue = new HashMap<String, String>();
                    eventvalue.put("Screen_Title", "My_Bookings_History");
                    AnalyticsLogger.getInstance(MyBookingsActivity.this).logEvent("Screen_Open", eventvalue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (section == 1) {
                try {
                    HashMap<String, String> eventvalue = new HashMap<String, String>();
                    eventvalue.put("Screen_Title", "My_Bookings_Current");
                    AnalyticsLogger.getInstance(MyBookingsActivity.this).logEvent("Screen_Open", eventvalue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With neither extra, the default current tab is logged.
            try {
                HashMap<String, String> eventvalue = new HashMap<String, String>();
                eventvalue.put("Screen_Title", "My_Bookings_Current");
                AnalyticsLogger.getInstance(MyBookingsActivity.this).logEvent("Screen_Open", eventvalue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before onCreate sets the pager or when that page is already showing.
     */
    public void switchTabs(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position)
            viewPager.setCurrentItem(position);
    }

    public class MyBookingsPagerAdapter extends FragmentStatePagerAdapter {
        public MyBookingsPagerAdapter(FragmentManager fm) {
            // Only the visible tab's fragment is resumed; the other is held at most in the started
            // state.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                Fragment fragment = new CurrentBookingFragment();
                if (handleBookingDeepLink)
                    fragment.setArguments(getIntent().getExtras());
                return fragment;
            } else {
                Fragment fragment = new PastBookingFragment();
                if (handleBookingDeepLink)
                    fragment.setArguments(getIntent().getExtras());
                return fragment;
            }
        }

        @Override
        public int getCount() {
            // Two pages are fixed; getItem and getPageTitle treat every position other than 0 as
            // history.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page
            // through getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels through setupWithViewPager.
            if (position == 0) {
                return "Current";
            } else {
                return "History";
            }
        }
    }

    /**
     * Logs My_Bookings_Error with the source and the error's code and message; any exception,
     * including a null error, is swallowed.
     */
    public void logErrorEvent(ErrorData error, String source){
        try {
            HashMap<String, String> eventvalue = new HashMap<String, String>();
            eventvalue.put("Event", source);
            eventvalue.put("Error_Type", error.getCode());
            eventvalue.put("Error_Message", error.getMessage());
            AnalyticsLogger.getInstance(this).logEvent("My_Bookings_Error", eventvalue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
