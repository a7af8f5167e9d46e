/*
 * Builds and refreshes a floating help menu and a single chat button on an activity's window,
 * driven by a per-screen list of actions cached as JSON in shared preferences. The config is
 * fetched from UserService, stored with its refresh time, and read back (or seeded with built-in
 * defaults) whenever a view is built or a menu is toggled. addToView inflates or reuses the menu,
 * fills it with one mini button per enabled action, and sets up the icon animation and analytics.
 * Tapping an option runs onOptionClicked, which dispatches on the action type to deep links,
 * calls, chat, URLs, popups or an API call. A successful API call refetches the config and
 * rebuilds the menu.
 */
package app.quarato.in.myapplication;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v2.utils.appConfig.butler.ButlerConfigDTO;
import app.quarato.in.v2.utils.appConfig.butler.ButlerScreenConfigDTO;
import app.quarato.in.v2.utils.appConfig.butler.PopupDataDTO;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members; its state lives in the preferences file named by SHARED_PREF and in
 * the views it adds to the activity window.
 */
public class Butler {

    /**
     * Name of the private preferences file that holds the cached config and its refresh time.
     */
    public static final String SHARED_PREF = "ButlerDataPref";
    /**
     * Preference key for the config serialized as JSON by GsonFactory's Gson.
     */
    public static final String KEY_BUTLER_CONFIG = "ButlerData";
    /**
     * Preference key for the epoch-millisecond time of the last successful fetch; only
     * updateButlerData writes it.
     */
    public static final String KEY_BUTLER_CONFIG_LAST_REFRESH_TIME = "butler_config_last_refresh_time";

    /**
     * Action ids matched in getIconForOption to pick a button icon; any other id gets the generic
     * icon.
     */
    public static final String OPTION_ID_REPORT = "REPORT";
    public static final String OPTION_ID_CALL = "CALL";
    public static final String OPTION_ID_CHAT = "CHAT";

    /**
     * The cache counts as valid only when JSON is stored and the stored refresh time lies strictly
     * between now and the configured expiry ago.
     */
    public static boolean isCachedButlerConfigValid(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs == null)
            return false;

        String json = prefs.getString(KEY_BUTLER_CONFIG, null);
        long currentTime = System.currentTimeMillis();
        // With no stored time the default is currentTime itself, so the difference is 0 and the
        // cache is reported invalid; this happens after getButlerConfig seeds defaults, which
        // forces the next refresh to fetch.
        long lastRefreshTime = prefs.getLong(KEY_BUTLER_CONFIG_LAST_REFRESH_TIME, currentTime);
        return (json != null && isConfigRefreshedRecently(currentTime, lastRefreshTime));
    }

    private static boolean isConfigRefreshedRecently(long currentTime, long lastRefreshTime) {
        // Example: expiry 3600000, stored time 1000000, now 2000000 gives diff 1000000, which is
        // valid; a stored time in the future gives a negative diff and is invalid.
        long diff = (currentTime - lastRefreshTime);
        return (diff > 0 && diff < AppConfig.getInstance().getButlerConfigCacheExpiry());
    }

    /**
     * Always uses the application context, so an activity passed in is not held by the
     * preferences.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Returns the cached config, or seeds the defaults when nothing is cached; it never fetches
     * from the network.
     */
    public static ButlerConfigDTO getButlerConfig() {
        ButlerConfigDTO butlerConfigDTO = null;
        SharedPreferences prefs = getSharedPreferences(MyApplication.getInstance());
        if (prefs != null) {
            String json = prefs.getString(KEY_BUTLER_CONFIG, null);
            Gson gson = GsonFactory.getInstance();
            if (!TextUtils.isEmpty(json)) {
                butlerConfigDTO = gson.fromJson(json, ButlerConfigDTO.class);
            } else {
                butlerConfigDTO = getDefaultConfig();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(KEY_BUTLER_CONFIG, gson.toJson(butlerConfigDTO));
                // commit writes synchronously, so a later read in the same call chain sees the
                // defaults.
                editor.commit();
            }
        }
        return butlerConfigDTO;
    }

    /**
     * With isRefresh false it always fetches; with isRefresh true it fetches only when the cache
     * is missing or stale.
     */
    public static void updateAndExecuteButlerData(final Context context, boolean isRefresh) {
        if (isRefresh && isCachedButlerConfigValid(context))
            return;

        // The request runs on the schedulers supplied by RxUtils.getNetworkSchedulers, and the
        // callbacks arrive later, after this method has returned.
        UserService userService = HttpServiceGenerator.generateReactive(context, UserService.class);
        userService.getButlerData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object s, String message) {
                        handleConfig((ButlerConfigDTO) s, message);
                    }

                    @Override
                    public void onFailure(ErrorData error) {

                    }

                    public void handleConfig(ButlerConfigDTO butlerConfig, String message) {
                        // The refresh time is taken when the response is handled, not when the
                        // request was sent.
                        long currentTime = System.currentTimeMillis();
                        updateButlerData(butlerConfig, currentTime);
                    }

                });
    }

    /**
     * Stores the config JSON and its refresh time together in one synchronous commit, so the two
     * keys change as a pair.
     */
    public static void updateButlerData(ButlerConfigDTO butlerConfig, long currentTime) {
        SharedPreferences prefs = getSharedPreferences(MyApplication.getInstance());
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_BUTLER_CONFIG, GsonFactory.getInstance().toJson(butlerConfig));
            editor.putLong(KEY_BUTLER_CONFIG_LAST_REFRESH_TIME, currentTime);
            editor.commit();
        }
    }

    /**
     * Fetches unconditionally, then stores the result; when update is TRUE it also rebuilds the
     * menu on the given activity. update must not be null, since it is unboxed.
     */
    public static void updateAndExecuteButlerData(final Activity context, String screenName, Boolean update) {
        UserService userService = HttpServiceGenerator.generateReactive(context, UserService.class);
        userService.getButlerData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object s, String message) {
                        handleConfig((ButlerConfigDTO) s, message);
                    }

                    @Override
                    public void onFailure(ErrorData error) {

                    }

                    public void handleConfig(ButlerConfigDTO butlerConfig, String message) {
                        long currentTime = System.currentTimeMillis();
                        updateButlerData(context, screenName, butlerConfig, update, currentTime);
                    }

                });
    }

    /**
     * Storing first matters: addToView and setOptions read the config back from preferences, so
     * the menu is rebuilt from the data just fetched.
     */
    private static void updateButlerData(Activity activity, String screenName, ButlerConfigDTO butlerConfig, Boolean update, long currentTime) {
        updateButlerData(butlerConfig, currentTime);
        if (update) {
            // hide and showUnreadIconOverride are both false here, so the menu goes through
            // setDefaultProps and is shown with animation.
            addToView(activity, screenName, false, false);
        }
    }

    /**
     * Built-in config with three screens, home, slots and subscription, each holding an enabled
     * CALL action and an enabled REPORT action that opens a web view.
     */
    public static ButlerConfigDTO getDefaultConfig() {
        ButlerConfigDTO butlerConfigDTO = new ButlerConfigDTO();
        List<ActionDTO> options = new ArrayList<>();
        options.add(new ActionDTO(OPTION_ID_CALL, "Call Buddy", true, "CALL", "01200000000"));
        options.add(new ActionDTO(OPTION_ID_REPORT, "Have an issue?", true, "WEBVIEW", "https://app.example/surveys/?survey=REPORT_ISSUE_HOME"));
        butlerConfigDTO.home = new ButlerScreenConfigDTO();
        butlerConfigDTO.home.options = options;

        options = new ArrayList<>();
        options.add(new ActionDTO(OPTION_ID_CALL, "Call Buddy", true, "CALL", "01200000000"));
        options.add(new ActionDTO(OPTION_ID_REPORT, "Have an issue?", true, "WEBVIEW", "https://app.example/surveys/?survey=REPORT_ISSUE_TIMESLOT"));
        butlerConfigDTO.slots = new ButlerScreenConfigDTO();
        butlerConfigDTO.slots.options = options;

        options = new ArrayList<>();
        options.add(new ActionDTO(OPTION_ID_CALL, "Call Buddy", true, "CALL", "01200000000"));
        options.add(new ActionDTO(OPTION_ID_REPORT, "Have an issue?", true, "WEBVIEW", "https://app.example/surveys/?survey=REPORT_ISSUE_SUBSCRIPTION"));
        butlerConfigDTO.subscription = new ButlerScreenConfigDTO();
        butlerConfigDTO.subscription.options = options;

        return butlerConfigDTO;
    }

    /**
     * Returns the menu, or null when there is no config, no parent view, or, for a new menu, no
     * options for this screen. A menu already in the activity is reused and its buttons are
     * rebuilt rather than inflated again.
     */
    public static FloatingActionMenu addToView(Activity activity, String screen, boolean hide, boolean showUnreadIconOverride) {
        ButlerConfigDTO butlerConfig = getButlerConfig();
        if (butlerConfig == null) {
            Log.d("Butler", "config is null on screen " + screen);
            return null;
        }
        // getParentView returns the support DrawerLayout when it is the content root, and the
        // window's decor view otherwise.
        ViewGroup parentView = getParentView(activity);
        if (parentView == null) {
            Log.d("Butler", "parent null on screen " + screen);
            return null;
        }
        FloatingActionMenu floatingActionMenu = activity.findViewById(R.id.butler);
        // No menu with id butler exists yet, so this path inflates one and attaches it to the
        // parent.
        if (floatingActionMenu == null) {
            Log.d("Butler", "is null on screen " + screen);
            ButlerScreenConfigDTO screenConfig = butlerConfig.getScreenConfigForId(screen);
            // The screen lookup happens before inflating, so a screen without options leaves the
            // window untouched.
            if (screenConfig == null || screenConfig.options == null) {
                Log.d("Butler", "config not available on screen " + screen);
                return null;
            }
            Log.d("Butler", "config available on screen " + screen);
            View view = activity.getLayoutInflater().inflate(R.layout.include_butler, null);
            boolean isFromDrawerLayout = false;
            // Compared by class name, so only that exact class takes this path; a subclass or
            // another drawer class does not.
            if (parentView.getClass().getName().equals("android.support.v4.widget.DrawerLayout")) {
                isFromDrawerLayout = true;
                // Index 1 places the menu right after the drawer's first child, the main content,
                // so children that come later, such as drawers, are still drawn above it.
                parentView.addView(view, 1);
                Log.d("Butler", "added to drawer activity on screen " + screen);
            } else {
                parentView.addView(view);
                Log.d("Butler", "added to activity on screen " + screen);
            }
            // Looked up again through the activity, so it finds the menu only once the inflated
            // view has been attached above.
            FloatingActionMenu menu = activity.findViewById(R.id.butler);

            // The decor view reaches under a software navigation bar, so its height is added to
            // the bottom padding; with padding_high at 16 px and a 48 px bar the bottom padding is
            // 64 px. A drawer parent skips this.
            if (Utils.hasSoftNavBar(activity, activity.getResources()) && !isFromDrawerLayout) {
                int bottomSoftNabBarHeight = Utils.navigationBarHeight(activity);
                int bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.padding_high);
                menu.setPadding(bottomMargin, bottomMargin, bottomMargin, bottomMargin + bottomSoftNabBarHeight);
                Log.d("Butler", "added to activity with nav bar on screen " + screen);
            }
            //set floating action menu as per settings
            setOptions(activity, screenConfig, menu, screen);
            // The hide argument is not passed on this path, so a freshly added menu is always
            // shown with animation.
            setDefaultProps(activity, menu, screen, false);
            return menu;
        } else {
            Log.d("Butler", "already available on screen " + screen);
            // Closing without animation before clearing avoids a half-open menu with its buttons
            // removed.
            if (floatingActionMenu.isOpened()) {
                floatingActionMenu.close(false);
            }
            floatingActionMenu.removeAllMenuButtons();
            // Rebuilds the buttons from the config read now, which may hide the menu if the screen
            // no longer has options.
            setOptions(activity, floatingActionMenu, screen);
            // With the override only the main icon is refreshed from the unread count; otherwise
            // setDefaultProps is run again, which also registers the listener and animation again
            // and applies hide.
            if (showUnreadIconOverride) {
                if (Intercom.client().getUnreadConversationCount() > 0) {
                    floatingActionMenu.getMenuIconView().setImageResource(R.drawable.ic_butler_unread);
                } else {
                    floatingActionMenu.getMenuIconView().setImageResource(R.drawable.ic_butler);
                }
            } else {
                setDefaultProps(activity, floatingActionMenu, screen, hide);
            }
            return floatingActionMenu;
        }
    }

    /**
     * Looks the screen up in the cached config and adds its buttons; when the screen or its
     * options are missing, the menu is hidden and emptied.
     */
    private static void setOptions(Activity activity, FloatingActionMenu floatingActionMenu, String screenName) {
        ButlerConfigDTO butlerConfig = getButlerConfig();
        if (butlerConfig == null) {
            Log.d("Butler", "setOptions1 config is null on screen " + screenName);
            return;
        }
        ButlerScreenConfigDTO butlerScreenConfigDTO = butlerConfig.getScreenConfigForId(screenName);
        if (butlerScreenConfigDTO == null || butlerScreenConfigDTO.options == null) {
            Log.d("Butler", "setOptions1 config not available on screen " + screenName);
            floatingActionMenu.setVisibility(View.GONE);
            floatingActionMenu.removeAllMenuButtons();
            Log.d("Butler", "setOptions1 no enabled option, removed options on screen " + screenName);
        } else {
            Log.d("Butler", "setOptions1 config available on screen " + screenName);
            setOptions(activity, butlerScreenConfigDTO, floatingActionMenu, screenName);
        }
    }

    /**
     * Adds one mini button per enabled action, in list order; if none is enabled the menu is
     * hidden and emptied, so it never shows with no buttons.
     */
    private static void setOptions(Activity activity, ButlerScreenConfigDTO butlerScreenConfigDTO, FloatingActionMenu floatingActionMenu, String screenName) {
        boolean hasOptions = false;
        for (ActionDTO action : butlerScreenConfigDTO.options) {
            if (action.enabled) {
                FloatingActionButton option = getOptionButton(activity, action, floatingActionMenu, screenName);
                floatingActionMenu.addMenuButton(option);
                hasOptions = true;
            }
        }
        if (hasOptions) {
            floatingActionMenu.setVisibility(View.VISIBLE);
            Log.d("Butler", "setOptions added options on screen " + screenName);
        } else {
            floatingActionMenu.setVisibility(View.GONE);
            floatingActionMenu.removeAllMenuButtons();
            Log.d("Butler", "setOptions no enabled option, removed options on screen " + screenName);
        }
    }

    /**
     * Joins the labels with commas for analytics, for example "Call Buddy" and "Have an issue?"
     * give "Call Buddy,Have an issue?"; a null or empty list gives "".
     */
    private static String getOptionsString(List<ActionDTO> options) {
        StringBuilder optionString = new StringBuilder();
        if (options != null && options.size() > 0) {
            int count = 0;
            int size = options.size();
            for (ActionDTO action : options) {
                optionString.append(action.label);
                count++;
                if (count > 0 && count < size)
                    optionString.append(",");
            }
        }
        return optionString.toString();
    }

    /**
     * Sets the look and behaviour shared by new and reused menus: the main icon, the icon toggle
     * animation, the open-event analytics and, unless isHidden, an animated show.
     */
    private static void setDefaultProps(Activity activity, final FloatingActionMenu floatingActionMenu, String screenName, boolean isHidden) {
        floatingActionMenu.setClosedOnTouchOutside(true);

        // Hiding without animation first resets the button, so the showMenuButton(true) call below
        // plays the show animation from a hidden state.
        floatingActionMenu.hideMenuButton(false);
        // The main icon uses an unread version when the Intercom client reports at least one
        // unread conversation.
        if (Intercom.client().getUnreadConversationCount() > 0) {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.ic_butler_unread);
        } else {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.ic_butler);
        }

        AnimatorSet set = new AnimatorSet();

        // The icon shrinks from full size to 60% in 50 ms, then grows back over 150 ms.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.6f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.6f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.6f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The icon is swapped when the grow phase starts, so the change happens while the icon is
        // at its smallest. It picks ic_butler or ic_butler_unread when isOpened() is true, and
        // ic_butler_open or ic_butler_open_unread when it is false.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (Intercom.client().getUnreadConversationCount() > 0) {
                    floatingActionMenu.getMenuIconView().setImageResource(floatingActionMenu.isOpened()
                            ? R.drawable.ic_butler_unread : R.drawable.ic_butler_open_unread);
                } else {
                    floatingActionMenu.getMenuIconView().setImageResource(floatingActionMenu.isOpened()
                            ? R.drawable.ic_butler : R.drawable.ic_butler_open);
                }
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // The grow pair starts after the shrink, so the whole toggle animation lasts about 200 ms.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // Set on the whole set, the overshoot with tension 2 makes the icon pass its target scale
        // briefly before settling.
        set.setInterpolator(new OvershootInterpolator(2));
        // Only the application context is captured by the listener below.
        final Context appContext = activity.getApplicationContext();

        // Only opening logs an event; the config is read again at toggle time, so the logged
        // labels match the cache as it is then, and a screen missing from it logs "".
        floatingActionMenu.setOnMenuToggleListener(opened -> {
            if (!opened)
                return;
            ButlerScreenConfigDTO currentScreenConfig = getButlerConfig().getScreenConfigForId(screenName);
            logBuddyClickedEvent(appContext, (currentScreenConfig != null ?
                    getOptionsString(currentScreenConfig.options) : ""), true, screenName);
        });
        floatingActionMenu.setIconToggleAnimatorSet(set);
        if (!isHidden)
            floatingActionMenu.showMenuButton(true);
        Log.d("Butler", "setDefaultProps screen " + screenName + isHidden + floatingActionMenu.getVisibility());
    }

    /**
     * Builds a mini button whose icon comes from the action id and whose label comes from the
     * action label.
     */
    private static FloatingActionButton getOptionButton(Activity activity, ActionDTO action, final FloatingActionMenu floatingActionMenu, final String screenName) {

        FloatingActionButton optionButton = new FloatingActionButton(activity);
        optionButton.setImageResource(getIconForOption(action.id));
        optionButton.setLabelText(action.label);
        optionButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        optionButton.setColorNormalResId(R.color.option_color_normal);
        optionButton.setColorPressedResId(R.color.option_color_pressed);
        optionButton.setColorRippleResId(R.color.option_color_ripple);
        optionButton.setShadowColor(R.color.butler_option_shadow);
        optionButton.setShadowRadius(R.dimen.butler_option_radius);
        optionButton.setShadowYOffset(R.dimen.butler_option_offset);
        optionButton.setShadowXOffset(R.dimen.zero_dp);
        optionButton.setOnClickListener(v -> {
            // The menu closes without animation before the action runs, so it is already closed
            // when a dialog opens or another screen starts.
            floatingActionMenu.close(false);
            onOptionClicked(activity, action, screenName);
            Log.d("Butler", "menu closed " + screenName + action.label);
            try {
                Map<String, String> optionProps = new HashMap<>();
                optionProps.put("Current_Screen", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        return optionButton;
    }


    /**
     * Dispatches on the action type; an empty type is recorded in Crashlytics as a non-fatal
     * exception, and a type not listed below does nothing.
     */
    public static void onOptionClicked(final Activity activity, final ActionDTO actionDTO, final String screenName) {

        if (TextUtils.isEmpty(actionDTO.type)) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Empty type received for a Butler option on " + screenName));
        } else {
            switch (actionDTO.type) {
                case "DEEPLINK":
                    ActionUtility.processDeepLink(activity, actionDTO.url);
                    break;
                case "CALL":
                    ActionUtility.startCallActivity(activity, actionDTO.url);
                    break;
                case "CHAT":
                    ActionUtility.setUserProfilingAndOpenMessenger(activity, screenName);
                    // Chat also logs a chat-initiated event with the screen name.
                    logChatInitiatedEvent(activity.getApplicationContext(), screenName);
                    break;
                case "EXTERNAL_URL":
                    ActionUtility.openExternalUrl(activity, actionDTO.url);
                    break;
                case "POPUP":
                    // A popup's buttons call back into this method, so a popup action can itself
                    // open another popup, a call or any other type.
                    buildPopUp(activity, actionDTO, screenName);
                    break;
                case "EXTERNAL_SURVEY_URL":
                    ActionUtility.openExternalSurveyUrl(activity, actionDTO.url);
                    break;
                case "WEBVIEW":
                    ActionUtility.openWebView(activity, actionDTO.url);
                    break;
                case "APICALL":
                    // The url field is passed on as the request URL.
                    makeAPICall(activity, screenName, actionDTO.url);
                    break;
            }
        }
    }

    /**
     * Shows a dialog only when popupData is present; with a null or empty actions list it shows
     * only the title and message.
     */
    public static void buildPopUp(final Activity activity, final ActionDTO actionDTO, final String screenName) {
        PopupDataDTO popupData = actionDTO.popupData;
        if (popupData != null) {
            final List<ActionDTO> actionList = popupData.actions;
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(activity);
            popupBuilder.setTitle(popupData.title);
            popupBuilder.setMessage(popupData.message);
            Log.d("Butler", "buildPopUp " + popupData.message);
            if (actionList != null) {
                // Action 0 becomes the neutral button, 1 the negative and 2 the positive; null
                // entries are skipped and actions past index 2 get no button.
                if (actionList.size() > 0 && actionList.get(0) != null) {
                    popupBuilder.setNeutralButton(actionList.get(0).label, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOptionClicked(activity, actionList.get(0), screenName);
                            dialog.dismiss();
                        }
                    });
                }
                if (actionList.size() > 1 && actionList.get(1) != null) {
                    popupBuilder.setNegativeButton(actionList.get(1).label, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOptionClicked(activity, actionList.get(1), screenName);
                            dialog.dismiss();
                        }
                    });
                }

                if (actionList.size() > 2 && actionList.get(2) != null) {
                    popupBuilder.setPositiveButton(actionList.get(2).label, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOptionClicked(activity, actionList.get(2), screenName);
                            dialog.dismiss();
                        }
                    });
                }
            }
            popupBuilder.show();
        }
    }

    /**
     * Makes a request to url and shows a toast with the outcome; after a success it refetches the
     * config and rebuilds the menu on this activity.
     */
    public static void makeAPICall(final Activity activity, final String screenName, String url) {
        Log.d("Butler", "makeAPICall " + url);
        UserService userService = HttpServiceGenerator.generateReactive(activity, UserService.class);
        userService.makeAPICall(url).compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber() {
            @Override
            public void onFailure(ErrorData error) {
                // On failure the error's own message is shown in a toast, and the config is not
                // refetched.
                Notify.with(activity)
                        .type(Notify.Type.TOAST)
                        .message(error.getMessage())
                        .show();
                Log.d("Butler", "makeAPICall failed code : " + error.getCode() + url);
            }

            @Override
            public void onSuccess(Object s, String message) {
                // A toast is skipped when message is null or is the same String instance as
                // ErrorMessages.GENERIC_ERROR_MSG, since != compares references.
                if (message != null && message != ErrorMessages.GENERIC_ERROR_MSG) {
                    Notify.with(activity)
                            .type(Notify.Type.TOAST)
                            .message(message)
                            .show();
                }
                // Refetching lets the server change the options once the call has succeeded; the
                // menu is rebuilt from the new config when it arrives.
                updateAndExecuteButlerData(activity, screenName, Boolean.TRUE);
                Log.d("Butler", "makeAPICall success " + url);
            }
        });
    }

    /**
     * Maps an action id to a drawable; an empty id is recorded in Crashlytics, and it and any
     * unknown id get ic_generic_butler.
     */
    private static int getIconForOption(String id) {
        if (TextUtils.isEmpty(id)) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Empty id received for a Butler option"));
            return R.drawable.ic_generic_butler;
        }
        switch (id) {
            case OPTION_ID_CALL:
                return R.drawable.ic_call;
            case OPTION_ID_CHAT:
                // The chat icon reflects the unread count when the button is built and does not
                // change until the buttons are rebuilt.
                return Intercom.client().getUnreadConversationCount() == 0 ?
                        R.drawable.ic_chat : R.drawable.ic_chat_unread;
            case OPTION_ID_REPORT:
                return R.drawable.ic_report_issue;
        }
        return R.drawable.ic_generic_butler;
    }

    /**
     * menuDisplayed is true when the event comes from opening the menu and false when it comes
     * from the chat button. Exceptions from the logger are printed and swallowed, so analytics
     * cannot break the caller.
     */
    private static void logBuddyClickedEvent(Context context, String optionsDisplayed, boolean menuDisplayed, String screenName) {
        try {
            Map<String, Object> eventProps = new HashMap<>();
            eventProps.put("Options_Displayed", optionsDisplayed);
            eventProps.put("Menu_Displayed", menuDisplayed);
            eventProps.put("Current_Screen", screenName);
            AnalyticsLogger.getInstance(context).logClevertapEvent("Buddy_Clicked", eventProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed here as well, so a failed log does not stop the chat from opening.
     */
    private static void logChatInitiatedEvent(Context context, String screenName) {
        try {
            Map<String, Object> eventProps = new HashMap<>();
            eventProps.put("Current_Screen", screenName);
            AnalyticsLogger.getInstance(context).logClevertapEvent("Chat_Initiated", eventProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Chat buddy config and content
     **/

    public static FloatingActionButton addChatBuddyToView(Activity activity, String screen, boolean hide, boolean showUnreadIconOverride) {
        // Returns the new chat button, or null when there is no config, no parent or no config for
        // this screen; unlike the menu it needs no options list.
        ButlerConfigDTO butlerConfig = getButlerConfig();
        if (butlerConfig == null) {
            Log.d("ChatBuddy", "config is null on screen " + screen);
            return null;
        }
        ViewGroup parentView = getParentView(activity);
        if (parentView == null) {
            Log.d("ChatBuddy", "parent null on screen " + screen);
            return null;
        }

        // An existing chat view is removed and the method runs again, so every call ends with a
        // freshly inflated view.
        View buddy = activity.findViewById(R.id.chatBuddy);
        if (buddy != null) {
            parentView.removeView(buddy);
            return addChatBuddyToView(activity, screen, hide, showUnreadIconOverride);
        }

        // The button is found inside the inflated view before that view is attached anywhere.
        buddy = activity.getLayoutInflater().inflate(R.layout.include_buddy, null);
        FloatingActionButton chatBuddyFab = buddy.findViewById(R.id.buddy);
        ButlerScreenConfigDTO screenConfig = butlerConfig.getScreenConfigForId(screen);
        // Returns before the view is attached, so a screen missing from the config gets no chat
        // button.
        if (screenConfig == null) {
            parentView.removeView(buddy);
            return null;
        }

        chatBuddyFab.setColorNormalResId(R.color.transparent);
        chatBuddyFab.setColorPressedResId(R.color.transparent);
        chatBuddyFab.setColorRippleResId(R.color.menu_color_ripple);
        // The icon is ic_chat_icon in every branch, whatever the unread count or override.
        if (showUnreadIconOverride) {
            if (Intercom.client().getUnreadConversationCount() > 0) {
                chatBuddyFab.setImageResource(R.drawable.ic_chat_icon);
            } else {
                chatBuddyFab.setImageResource(R.drawable.ic_chat_icon);
            }
        } else {
            chatBuddyFab.setImageResource(R.drawable.ic_chat_icon);
        }

        chatBuddyFab.setOnClickListener(v -> {
            // The screen config is read from the config object captured when the button was built,
            // at the moment of the click.
            openChatFromBuddy(activity, screen, butlerConfig.getScreenConfigForId(screen));
        });
        buddy.setVisibility(View.VISIBLE);

        boolean isFromDrawerLayout = false;
        // Same placement as the menu: index 1 inside a support DrawerLayout, appended to the decor
        // view otherwise.
        if (parentView.getClass().getName().equals("android.support.v4.widget.DrawerLayout")) {
            isFromDrawerLayout = true;
            parentView.addView(buddy, 1);
            Log.d("ChatBuddy", "added to drawer activity on screen " + screen);
        } else {
            parentView.addView(buddy);
        }

        if (Utils.hasSoftNavBar(activity, activity.getResources()) && !isFromDrawerLayout) {
            int bottomSoftNabBarHeight = Utils.navigationBarHeight(activity);
            int bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.padding_high);
            // The padding is set on the inflated root, so the button itself keeps its size and
            // moves up above the navigation bar.
            buddy.setPadding(bottomMargin, bottomMargin, bottomMargin, bottomMargin + bottomSoftNabBarHeight);
            Log.d("ChatBuddy", "added to activity with nav bar on screen " + screen);
        }
        chatBuddyFab.setVisibility(View.VISIBLE);
        return chatBuddyFab;
    }

    /**
     * The content view must already have a first child, so setContentView has to run before this
     * is called; getChildAt(0) returns null otherwise, and calling getClass on it would throw.
     */
    private static ViewGroup getParentView(Activity activity) {
        ViewGroup parentViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = parentViewGroup.findViewById(android.R.id.content);
        ViewGroup rootContent = (ViewGroup) content.getChildAt(0);
        // A support DrawerLayout root is returned so the view can be added inside it; any other
        // root leaves the decor view as the parent.
        if (rootContent.getClass().getName().equals("android.support.v4.widget.DrawerLayout")) {
            return rootContent;
        }
        return parentViewGroup;
    }

    /**
     * Opens the messenger and logs a buddy-click event, with no options and menuDisplayed false,
     * followed by a chat-initiated event.
     */
    static void openChatFromBuddy(Activity activity, String screenName, ButlerScreenConfigDTO screenConfig) {
        ActionUtility.setUserProfilingAndOpenMessenger(activity, screenName);
        logBuddyClickedEvent(activity.getApplicationContext(), "", false, screenName);
        logChatInitiatedEvent(activity.getApplicationContext(), screenName);
    }

    /**
     * Gives the same bottom padding that addToView applies outside a drawer: padding_high plus the
     * navigation bar height when a software bar exists.
     */
    public static int getButlerDefaultBottomPadding(Activity activity) {
        int bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.padding_high);
        if (Utils.hasSoftNavBar(activity, activity.getResources())) {
            return (bottomMargin + Utils.navigationBarHeight(activity));
        }
        return bottomMargin;
    }

}
