/*
 * Supplies the session screens' display text and artwork as a morning set, an evening set and
 * shared messages. Most strings come from the wrapped Resources, and the screen titles and
 * reach-time text go through UiUtil.fromHtml so HTML markup renders as styled text. The step
 * labels and ride titles are fixed literals, and the art getters return drawable ids, so neither
 * uses the Resources. The empty-time-window message is a constant from ErrorMessages. Getters are
 * package-private, so only code in this package, such as the presenter built by the factory, can
 * call them.
 */
package app.quarato.in.myapplication.autobooking.configuration;

import android.content.res.Resources;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.utils.UiUtil;

public class ResourceManger {

    private Resources resources;

    public ResourceManger(Resources resources) {
        this.resources = resources;
    }

    int getMorningArtResId() {
        return R.drawable.art_session_morning;
    }

    /**
     * A fixed English literal, not a string resource, unlike the skip and title text.
     */
    String getMorningStepLabel() {
        return "Step 1 of 2";
    }

    String getMorningRideTitle() {
        return "Morning Ride";
    }

    String getMorningSkipSubtext() {
        return resources.getString(R.string.ab_session_skip_subtext_morning);
    }

    /**
     * Returns styled CharSequence, not String, so callers must keep it as CharSequence to keep the
     * markup.
     */
    CharSequence getMorningScreenTitle() {
        return UiUtil.fromHtml(resources.getString(R.string.ab_session_screen_title_morning));
    }

    String getMorningTimeLabel() {
        return resources.getString(R.string.ab_session_time_label_morning);
    }

    String getSelectMorningTimeText() {
        return resources.getString(R.string.select_morning_time);
    }

    int getEveningArtResId() {
        return R.drawable.art_session_evening;
    }

    String getEveningStepLabel() {
        return "Step 2 of 2";
    }

    String getEveningRideTitle() {
        return "Evening Ride";
    }

    String getEveningSkipSubtext() {
        return resources.getString(R.string.ab_session_skip_subtext_evening);
    }

    CharSequence getEveningScreenTitle() {
        return UiUtil.fromHtml(resources.getString(R.string.ab_session_screen_title_evening));
    }

    String getEveningSessionTimeLabel() {
        return resources.getString(R.string.ab_session_time_label_evening);
    }

    String getSelectEveningTimeText() {
        return resources.getString(R.string.select_evening_time);
    }

    /**
     * days and start fill the format string's arguments in that order.
     */
    String getOperationalDaysText(String days, String start) {
        return resources.getString(R.string.ab_session_operational_days_text, days, start);
    }

    /**
     * timeStr is inserted before HTML parsing, so any markup inside timeStr is parsed too.
     */
    CharSequence getReachTimeText(String timeStr) {
        return UiUtil.fromHtml(resources.getString(R.string.ab_session_reach_time_text, timeStr));
    }

    /**
     * Taken from ErrorMessages rather than from Resources.
     */
    String getEmptyTimeWindowMessage() {
        return ErrorMessages.EMPTY_TIME_WINDOW_LIST;
    }

    String getSlotNotAvailableMessage() {
        return resources.getString(R.string.ab_slot_not_available_message);
    }

    String getSlotNotAvailableTitle() {
        return resources.getString(R.string.ab_slot_not_available_title);
    }

    String getConfigSuccessTitle() {
        return resources.getString(R.string.ab_config_success_screen_title);
    }

    String getConfigSuccessMessage() {
        return resources.getString(R.string.ab_config_success_screen_message);
    }
}
