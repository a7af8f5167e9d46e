/*
 * Builds a side navigation drawer from a list of menu entries and routes taps on those entries to
 * the matching screens, for activities that extend this one. initToolbarWithDrawer is the entry
 * point: for each entry, getMenuData turns its string id into an integer menu id and an icon, and
 * the entry becomes a menu item. Taps come back through one listener that switches on that integer
 * id and calls a per-item method. Each per-item method then calls handleNavigationItemClick to
 * close the drawer. The header shows the user's name, phone and picture and is refreshed each time
 * the drawer opens. The handler, drawer layout and navigation view are only set inside
 * initToolbarWithDrawer, so it must run before any tap handler or header refresh.
 */
package app.quarato.in.myapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quarato.in.myapplication.autobooking.AutoBookingActivity;
import app.quarato.in.myapplication.booking.MyBookingsActivity;
import app.quarato.in.myapplication.notification.NotificationsActivity;
import app.quarato.in.myapplication.profile.ProfileActivity;
import app.quarato.in.myapplication.promotions.PromotionsActivity;
import app.quarato.in.myapplication.safety.SafetyCheckListActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.v2.models.DrawerMenuItem;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.SecurityUtil;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawerHelperActivity extends BaseActivity {

    /**
     * String ids that can arrive in a DrawerMenuItem; getMenuData matches them exactly, so any
     * other value, including a difference in case, leaves the entry out of the menu.
     */
    public static final String MENU_ABOUT_US = "ABOUT_US";
    public static final String MENU_EMAIL_US = "EMAIL_US";
    public static final String MENU_CALL_US = "CALL_US";
    public static final String MENU_SUBSCRIPTIONS = "SUBSCRIPTIONS";
    public static final String MENU_FAQ = "FAQ";
    public static final String MENU_HELP = "HELP";
    public static final String MENU_PROFILE = "PROFILE";
    public static final String MENU_MY_BOOKINGS = "MY_BOOKINGS";
    public static final String MENU_REFER = "REFER";
    public static final String MENU_WALLETS = "WALLETS";
    public static final String MENU_TRANSFER = "TRANSFER";
    public static final String MENU_PROMOTIONS = "PROMOTIONS";
    public static final String MENU_NOTIFICATIONS = "NOTIFICATIONS";
    public static final String MENU_WEBVIEW = "WEBVIEW";
    public static final String MENU_SAFETY_CHECKLIST = "SAFETY_CHECKLIST";
    public static final String MENU_AUTOBOOKING = "AUTO_BOOKING";
    public static final String HELP_CENTER_TYPE_INTERNAL = "INTERNAL";
    public static final String HELP_CENTER_TYPE_INTERCOM = "INTERCOM";
    /**
     * Integer ids used as menu item ids and as switch keys in the selection listener. None of them
     * is 0, which getMenuData uses to mean the entry was not recognised. The app-version row uses
     * 100, outside the 1–17 range of real entries.
     */
    public static final int MENU_ID_APP_VERSION = 100;
    public static final int MENU_ID_PROFILE = 1;
    public static final int MENU_ID_EXPLORE_ROUTES = 2;
    public static final int MENU_ID_MY_BOOKINGS = 3;
    public static final int MENU_ID_SUBSCRIPTIONS = 4;
    public static final int MENU_ID_WALLETS = 5;
    public static final int MENU_ID_PROMOTIONS = 6;
    public static final int MENU_ID_REFER = 7;
    public static final int MENU_ID_TRANSFER = 8;
    public static final int MENU_ID_NOTIFICATIONS = 9;
    public static final int MENU_ID_FAQ = 10;
    public static final int MENU_ID_EMAIL_US = 11;
    public static final int MENU_ID_CALL_US = 12;
    public static final int MENU_ID_ABOUT_US = 13;
    public static final int MENU_ID_WEBVIEW = 14;
    public static final int MENU_ID_SAFETY_CHECKLIST = 15;
    public static final int MENU_ID_HELP = 16;
    public static final int MENU_ID_AUTO_BOOKING = 17;
    public static final String MENU_EXPLORE_ROUTES = "EXPLORE_ROUTES";
    /**
     * Outputs of the most recent getMenuData call, read right after it inside the build loop.
     * menuIconRes is not reset between calls, so it is only meaningful when menuItemId is
     * non-zero.
     */
    int menuItemId, menuIconRes;
    /**
     * Size of one dimension unit in pixels, set at the start of initToolbarWithDrawer. Header
     * image sizes and the footer padding are multiples of it.
     */
    int pixelUnit;

    /**
     * Base of the about-us address; an ABOUT_US entry replaces it with that entry's URL, and
     * openAboutUsPage appends the version string to whichever value is current.
     */
    private String aboutUsUrl = "http://app.example/about_us.html?app_version=";
    /**
     * Set by a WEBVIEW entry. All such entries share MENU_ID_WEBVIEW, so with several of them the
     * one processed last supplies the URL.
     */
    private String webViewUrl;

    // Whether the header has been refreshed since the drawer was last opened
    boolean headerRefreshed;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Runs the delayed drawer close in handleNavigationItemClick; created in
     * initToolbarWithDrawer.
     */
    private Handler handler;
    /**
     * Chosen by the HELP entry's type; only the value INTERCOM (case ignored) sends the user to
     * the Intercom help center, and any other value uses HelpActivity.
     */
    private String helpCenterType = HELP_CENTER_TYPE_INTERNAL;

    /**
     * Appends a disabled row whose action view shows the version text, so it sits at the end of
     * the drawer list and cannot be tapped.
     */
    private void addAppVersionMenuItem(Menu rootMenu) {
        try {
            rootMenu.add(Menu.NONE, MENU_ID_APP_VERSION, Menu.NONE, "");
            // The row just added is the last one, so index size() - 1 gives its MenuItem.
            MenuItem appVersionMenuItem = rootMenu.getItem(rootMenu.size() - 1);
            View appVersionView = LayoutInflater.from(this).inflate(R.layout.layout_app_version_menu_item_action, null, false);
            TextView appVersionTextView = appVersionView.findViewById(R.id.app_version_menu_item_action_text);
            appVersionTextView.setText(getString(R.string.nav_drawer_footer_app_version, "3.9.6"));
            appVersionMenuItem.setEnabled(false).setActionView(appVersionView);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // If the row cannot be built, the version is shown in the separate footer view
            // instead.
            setFooterView();
        }
    }

    /**
     * Maps one server entry to menuItemId and menuIconRes. HELP, WEBVIEW and ABOUT_US also store
     * their type or URL in fields that the tap handlers read later. An unknown id leaves
     * menuItemId at 0.
     */
    private void getMenuData(DrawerMenuItem drawerMenuItem) {
        // Reset first so an unrecognised id cannot inherit the previous entry's menu id.
        menuItemId = 0;
        switch (drawerMenuItem.getId()){
            case MENU_EXPLORE_ROUTES:{
                menuIconRes = R.drawable.ic_routes;
                menuItemId = MENU_ID_EXPLORE_ROUTES;
            }
            break;
            case MENU_PROFILE: {
                menuIconRes = R.drawable.ic_profile;
                menuItemId = MENU_ID_PROFILE;
            }
            break;
            case MENU_MY_BOOKINGS: {
                menuIconRes = R.drawable.ic_sidemenu_rides;
                menuItemId = MENU_ID_MY_BOOKINGS;
            }
            break;
            case MENU_SUBSCRIPTIONS: {
                menuIconRes = R.drawable.ic_belnoren_pass;
                menuItemId = MENU_ID_SUBSCRIPTIONS;
            }
            break;
            case MENU_WALLETS: {
                menuIconRes = R.drawable.ic_wallet;
                menuItemId = MENU_ID_WALLETS;
            }
            break;

            case MENU_PROMOTIONS: {
                menuIconRes = R.drawable.ic_promotions;
                menuItemId = MENU_ID_PROMOTIONS;
            }
            break;

            case MENU_REFER: {
                menuIconRes = R.drawable.ic_refer;
                menuItemId = MENU_ID_REFER;
            }
            break;

            case MENU_TRANSFER: {
                menuIconRes = R.drawable.ic_transfer;
                menuItemId = MENU_ID_TRANSFER;
            }
            break;

            case MENU_NOTIFICATIONS: {
                menuIconRes = R.drawable.ic_notifications;
                menuItemId = MENU_ID_NOTIFICATIONS;
            }
            break;

            case MENU_FAQ: {
                menuIconRes = R.drawable.ic_help;
                menuItemId = MENU_ID_FAQ;
            }
            break;

            case MENU_HELP:{
                menuIconRes = R.drawable.ic_help;
                menuItemId = MENU_ID_HELP;
                // An empty or null type falls back to INTERNAL, so a later entry without a type
                // also overrides an earlier INTERCOM setting.
                if(!TextUtils.isEmpty(drawerMenuItem.getType()))
                    helpCenterType = drawerMenuItem.getType();
                else
                    helpCenterType = HELP_CENTER_TYPE_INTERNAL;
            }
            break;

            case MENU_WEBVIEW: {
                // The icon is picked from the entry's type by Utils, not fixed like the others.
                menuIconRes = Utils.getIconForWebviewMenuItem(drawerMenuItem.getType());
                menuItemId = MENU_ID_WEBVIEW;
                webViewUrl = drawerMenuItem.getUrl();
            }
            break;

            case MENU_EMAIL_US: {
                menuIconRes = R.drawable.ic_email_us;
                menuItemId = MENU_ID_EMAIL_US;
            }
            break;

            case MENU_CALL_US: {
                menuIconRes = R.drawable.ic_call_us;
                menuItemId = MENU_ID_CALL_US;
            }
            break;

            case MENU_ABOUT_US: {
                menuIconRes = R.drawable.ic_about_us;
                menuItemId = MENU_ID_ABOUT_US;
                aboutUsUrl = drawerMenuItem.getUrl();
            }
            break;
            case MENU_SAFETY_CHECKLIST:{
                menuIconRes = R.drawable.ic_menu_safety;
                menuItemId = MENU_ID_SAFETY_CHECKLIST;
            }
            break;
            case MENU_AUTOBOOKING:{
                menuIconRes = R.drawable.ic_autobooking;
                menuItemId = MENU_ID_AUTO_BOOKING;
            }
            break;
        }
    }

    /**
     * Starts the call intent for the configured support number, then closes the drawer after the
     * usual delay.
     */
    public void callUs(MenuItem menuItem) {
        startActivity(Utils.getCallIntent(AppConfig.getInstance().getCcNumber()));
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * Shortcut for a toolbar with the logo instead of a title.
     */
    public void initToolbarWithDrawer(List<DrawerMenuItem> drawerMenuItemList) {
        initToolbarWithDrawer(null, drawerMenuItemList);
    }

    public void openAboutUsPage(MenuItem menuItem) {
        // For example, with the default address the final URL is the default with 3.9.6 appended
        // after app_version=.
        Intent intent = WebViewActivity.getActivityIntent(this, aboutUsUrl + "3.9.6", false, menuItem.getTitle().toString());
        intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * The title extra is added only when the item has a title.
     */
    public void openFaqActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, FaqActivity.class);
        if (null != menuItem.getTitle())
            intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * Logs the help analytics event first, then picks the Intercom help center or the in-app help
     * screen.
     */
    public void openHelpActivity(MenuItem menuItem) {
        logHelpClickedEvent();

        // Intercom is used only when the entry asked for it and the device is online. When
        // offline, the user still reaches the in-app help screen.
        if(HELP_CENTER_TYPE_INTERCOM.equalsIgnoreCase(helpCenterType) && NetworkUtils.isInternetConnected(this)){
            // This path closes the drawer itself inside handleIntercomHelpClick instead of calling
            // handleNavigationItemClick.
            handleIntercomHelpClick(menuItem.getTitle().toString());
        }
        else {
            Intent intent = new Intent(this, HelpActivity.class);
            intent.putExtra("Key_Previous_Screen", "SideBar");
            if (null != menuItem.getTitle())
                intent.putExtra("title", menuItem.getTitle().toString());
            startActivity(intent);
            handleNavigationItemClick(false, menuItem.getTitle().toString());
        }
    }

    public void openMyBookingsActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, MyBookingsActivity.class);
        if (null != menuItem.getTitle())
            intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    public void openNotificationsActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.putExtra("Key_Previous_Screen", "SideBar");
        intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * Unlike most handlers, no title extra is passed to the profile screen.
     */
    public void openProfileActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    public void openPromotionsActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, PromotionsActivity.class);
        if (null != menuItem.getTitle())
            intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    public void openReferActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, ReferActivity.class);
        if (null != menuItem.getTitle())
            intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }
    public void openRouteExplorationActivity(MenuItem menuItem){
        // Starts the explore-routes web view first and logs the analytics event afterwards, so a
        // logging failure cannot stop navigation.
        Intent intent = Utils.getExploreRoutesWebViewIntent(this,"Explore_Routes_Navigation_Drawer");
        startActivity(intent);
        logExploreRoutesClickedEvent();
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }
    /**
     * Analytics failures are caught and printed only, so they never reach the tap handler.
     */
    private void logExploreRoutesClickedEvent(){
        try{
            Map<String, Object> map = new HashMap<>();
            map.put("Previous_Screen", "SideBar");

            AnalyticsLogger.getInstance(this).logClevertapEvent("Explore_Routes_Clicked", map);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void openSafetyChecklistActivity(MenuItem menuItem){
        Intent intent = new Intent(this, SafetyCheckListActivity.class);
        intent.putExtra("Key_Previous_Screen", "SideBar");
        if(menuItem.getTitle() != null)
            intent.putExtra("title",menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    public void openSubscriptionsActivity(MenuItem menuItem) {
        // The pass screen is started through its own companion helper. The transition is set here,
        // and handleNavigationItemClick sets it again right after.
        MyPassActivity.Companion.begin(this, 0, new MyPassBinder());
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    public void openWalletListActivity(MenuItem menuItem) {
        Intent intent = new Intent(this, WalletListActivity.class);
        intent.putExtra("Source", "SideBar");
        if (null != menuItem.getTitle())
            intent.putExtra("title", menuItem.getTitle().toString());
        startActivity(intent);
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * Opens the stored web URL with the app version and user id added as query parameters.
     */
    public void openWebViewActivity(MenuItem menuItem) {
        // With no URL stored, nothing happens and the drawer stays open.
        if(webViewUrl != null) {
            try {
                // For example, for user 42 the parameters are appVersion=39006&userId=42; Utils
                // decides how they join the stored URL.
                String queryParams = "appVersion=39006&userId="+User.getInstance(this).getUserId();
                Intent intent = WebViewActivity.getActivityIntent(this,
                        Utils.getUrlWithQueryParams(webViewUrl, queryParams), false, menuItem.getTitle().toString());
                intent.putExtra("title", menuItem.getTitle().toString());
                startActivity(intent);
            } catch (Exception e) {
                // A failure while building or starting the intent is only logged, and the drawer
                // is still closed below.
                Log.e("DrawerHelperActivity", "webView url error");
            }
            handleNavigationItemClick(false, menuItem.getTitle().toString());
        }
    }
    public void openAutoBookingScreen(MenuItem menuItem){
        startActivity(AutoBookingActivity.getInstance(this, "SideBar"));
        handleNavigationItemClick(false, menuItem.getTitle().toString());
    }

    /**
     * Opens a mail chooser addressed to the configured support email, with device and user details
     * placed under blank lines for the user to write above.
     */
    public void sendEmail(MenuItem menuItem) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address is URI-encoded so characters such as + survive inside the mailto URI.
        String uriText = "mailto:" + Uri.encode(AppConfig.getInstance().getCcEmail());
        int intAndroidVersionCode = Build.VERSION.SDK_INT;
        String phone = User.getInstance(this).getProfile().getPhone();
        String userName = User.getInstance(this).getProfile().getName();
        intent.setData(Uri.parse(uriText));
        // The body starts with blank lines, then a line such as "Android OS version 30, App
        // version 39006", then the phone in parentheses followed by the name.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n" +
                "\n" + "Android OS version " + intAndroidVersionCode +
                ", App version " + 39006 +
                "\n" + "(" + phone + ")" + userName + "\n" +
                "\n");
        startActivity(Intent.createChooser(intent, "Send mail"));
        // The drawer closes at once here, because a chooser dialog opens instead of a new screen
        // with a transition.
        handleNavigationItemClick(true, menuItem.getTitle().toString());
    }

    /**
     * Builds the whole drawer: toolbar, menu items, tap listener, open and close toggle, and
     * header. Calling it again clears the menu and rebuilds it.
     */
    public void initToolbarWithDrawer(String title, List<DrawerMenuItem> drawerMenuItemList) {

        // Read first because addAppVersionMenuItem, setFooterView and the header images all size
        // things from it.
        pixelUnit = getResources().getDimensionPixelSize(R.dimen.one_dimen_pixel);
        if (null != title) {
            initToolbar(title);
        } else {
            initToolbarWithLogo();
        }


        handler = new Handler();
        drawerLayout = (DrawerLayout) findViewById(R.id.booking_home_drawer_layout);

        navigationView = findViewById(R.id.booking_home_drawer);
        // The menu is cleared so that a repeat call does not duplicate items.
        if (navigationView.getMenu() != null)
            navigationView.getMenu().clear();

        Menu navDrawerMenu = navigationView.getMenu();
        // A null or empty list falls back to the drawer menu defined in resources, and no server
        // entries are used.
        if(drawerMenuItemList == null || drawerMenuItemList.isEmpty()){
            navigationView.inflateMenu(R.menu.drawer_default);
        } else {
            for (DrawerMenuItem item : drawerMenuItemList) {
                try {
                    // The try is per entry, so one bad entry is reported and skipped while the
                    // rest still appear.
                    getMenuData(item);
                    // PROFILE is never added as a row, even when sent; the header click opens the
                    // profile screen instead.
                    if ((menuItemId != 0) && (menuItemId != MENU_ID_PROFILE)) {
                        navDrawerMenu.add(Menu.NONE, menuItemId, Menu.NONE, item.getTitle());

                        MenuItem menuItem = navDrawerMenu.getItem(navDrawerMenu.size() - 1);
                        menuItem.setIcon(menuIconRes);
                        menuItem.setTitle(menuItem.getTitle());
                        // The "new" label appears only while the entry is flagged new and the user
                        // has not tapped that menu id; taps are stored by the listener below.
                        if (item.isNew() && !DrawerItemStoreHelper.hasUserTappedOnNewItem(this, menuItemId)) {
                            View actionLayout = LayoutInflater.from(DrawerHelperActivity.this).inflate(R.layout.navigation_drawer_label, null, false);
                            menuItem.setActionView(actionLayout);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // Added after the server entries or the default menu, so the version row is always last.
        addAppVersionMenuItem(navDrawerMenu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Only the ids listed here do anything when tapped; any other id, such as one from
                // the default menu that is not listed, falls through to the tap record below.
                switch (item.getItemId()) {
                    case MENU_ID_ABOUT_US: {
                        openAboutUsPage(item);
                    }
                    break;
                    case MENU_ID_MY_BOOKINGS: {
                        openMyBookingsActivity(item);
                    }
                    break;
                    case MENU_ID_NOTIFICATIONS: {
                        openNotificationsActivity(item);
                    }
                    break;
                    case MENU_ID_PROFILE: {
                        openProfileActivity(item);
                    }
                    break;
                    case MENU_ID_WALLETS: {
                        openWalletListActivity(item);
                    }
                    break;
                    case MENU_ID_PROMOTIONS: {
                        openPromotionsActivity(item);
                    }
                    break;
                    case MENU_ID_REFER: {
                        openReferActivity(item);
                    }
                    break;
                    case MENU_ID_SUBSCRIPTIONS: {
                        openSubscriptionsActivity(item);
                    }
                    break;
                    case MENU_ID_WEBVIEW: {
                        openWebViewActivity(item);
                    }
                    break;
                    case  MENU_ID_SAFETY_CHECKLIST:{
                        openSafetyChecklistActivity(item);
                    }
                    break;
                    case MENU_ID_FAQ: {
                        openFaqActivity(item);
                    }
                    break;
                    case MENU_ID_HELP: {
                        openHelpActivity(item);
                    }
                    break;
                    case MENU_ID_CALL_US: {
                        callUs(item);
                    }
                    break;
                    case MENU_ID_EMAIL_US: {
                        sendEmail(item);
                    }
                    break;
                    case MENU_ID_EXPLORE_ROUTES:{
                        openRouteExplorationActivity(item);
                    }
                    break;
                    case MENU_ID_AUTO_BOOKING:{
                        openAutoBookingScreen(item);
                    }
                    break;
                }

                // Records the tap for every selected id, so the new label is left out the next
                // time the menu is built; labels already shown stay until then.
                DrawerItemStoreHelper.setOnUserTapOfNewItem(DrawerHelperActivity.this, item.getItemId());

                // Returning true marks the item as handled and selected.
                return true;
            }
        });

        if (null != navigationView) {
            // The first child of the NavigationView is its menu list view; it is checked for null
            // before its scrollbar is hidden.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (null != navigationMenuView) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }

        // Ties the drawer to the toolbar's home button and refreshes the header once per opening.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(), R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Cleared on close so the next opening refreshes the header again.
                headerRefreshed = false;
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The flag keeps repeated open callbacks within one opening from reloading the
                // header and images.
                if (headerRefreshed == false) {
                    headerRefreshed = true;
                    updateDataInHeader();
                }
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Makes the toolbar icon match whether the drawer is currently open or closed.
        actionBarDrawerToggle.syncState();

        // Fills the header right away so it is ready before the first opening.
        updateDataInHeader();
    }

    /**
     * Fallback display of the version: fills and shows the footer view if the layout has one, and
     * pads the menu list so its last rows are not hidden behind the footer.
     */
    private void setFooterView() {
        if (navigationView != null) {
            View view = navigationView.findViewById(R.id.nav_drawer_footer);

            if (view != null) {
                TextView appVersionTextView = view.findViewById(R.id.nav_drawer_footer_text);
                appVersionTextView.setText(getString(R.string.nav_drawer_footer_app_version, "3.9.6"));
                view.setVisibility(View.VISIBLE);
            }

            NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (menuView != null) {
                // For example, with pixelUnit 3 the bottom padding is 144 pixels; it is only set
                // when it differs, which avoids a relayout on repeat calls.
                int padding = pixelUnit * 48;
                if (menuView.getPaddingBottom() != padding)
                    menuView.setPadding(0, 0, 0, padding);
            }
        }
    }

    private boolean showChangeBaseUrlOnLongClick(View view) {
        showChangeBaseUrlDialog();
        return true;
    }

    private void showChangeBaseUrlDialog() {
        drawerLayout.closeDrawers();
        SecurityUtil.showBaseChangeUrlDialog(DrawerHelperActivity.this);
    }

    /**
     * Closes the drawer, waits 100 ms, then opens the Intercom help center on the main thread.
     * Errors go to Crashlytics.
     */
    private void handleIntercomHelpClick(String title){
        drawerLayout.closeDrawers();
        // Added to the activity's composite subscription so the pending timer belongs to the
        // activity's subscriptions.
        getCompositeSubscriptions().add(Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    Intercom.client().displayHelpCenter();
                }, FirebaseCrashlytics.getInstance()::recordException));
    }

    /**
     * With immediate false, the screen-change animation is applied and the drawer closes 300 ms
     * later, so it stays in place while the new screen animates in. With immediate true, it closes
     * at once.
     */
    private void handleNavigationItemClick(boolean immediate, String fromTitle) {
        if (!immediate) {
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawers();
                }
            }, 300);
        } else {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Reads name, phone and picture URL from the current User profile each time it runs, so
     * profile edits show the next time the drawer opens.
     */
    private void updateDataInHeader() {
        View header = navigationView.getHeaderView(0);
        TextView userName = (TextView) header.findViewById(R.id.drawer_user_name);
        userName.setText(User.getInstance(this).getProfile().getName());

        TextView userPhoneNumber = (TextView) header.findViewById(R.id.drawer_user_mobile);
        userPhoneNumber.setText(getString(R.string.profile_phone_number, User.getInstance(this).getProfile().getPhone()));

        final ImageView backgroundImageView = header.findViewById(R.id.drawer_background_profile_pic);
        final View overlay = header.findViewById(R.id.drawer_background_profile_pic_overlay);

        final ImageView profileImageView = (ImageView) header.findViewById(R.id.drawer_profile_image);
        String profilePictureUrl = User.getInstance(this).getProfile().getDisplayPicture();
        // An empty URL, or an activity that is finishing, gets the placeholder and skips both
        // image loads.
        if (TextUtils.isEmpty(profilePictureUrl) || isFinishing()) {
            profileImageView.setImageResource(R.drawable.ic_profile_placeholder_small);
        } else {
            RequestOptions options = new RequestOptions()
                    .centerCrop();

            // Loads the picture as a bitmap sized 60 units square, for example 180 by 180 pixels
            // with pixelUnit 3, and shows it as a circle.
            Glide.with(this)
                    .asBitmap()
                    .load(profilePictureUrl)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>(pixelUnit * 60, pixelUnit * 60) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            profileImageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // A second load of the same URL fills the blurred-style background area,
            // center-cropped to the view.
            options = new RequestOptions()
                    .fitCenter()
                    .centerCrop();
            Glide.with(this)
                    .load(profilePictureUrl)
                    .apply(options)
                    .into(backgroundImageView);
            // The overlay is shown only in this branch, when a picture is being loaded.
            overlay.setVisibility(View.VISIBLE);
        }
        // Tapping the header opens the profile screen and closes the drawer after the usual delay.
        header.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
            handleNavigationItemClick(false, "Profile");
        });
    }

    /**
     * Logs the help tap with SideBar as the previous screen. Failures are printed only, so the
     * help screen still opens.
     */
    private void logHelpClickedEvent(){
        try{
           Map<String,Object> map = new HashMap<>();
           map.put("Previous_Screen", "SideBar");
           AnalyticsLogger.getInstance(this).logClevertapEvent("Help_Clicked",map);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
