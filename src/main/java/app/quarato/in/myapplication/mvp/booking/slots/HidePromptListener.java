/*
 * Logs the state changes of a material tap-target prompt under the "TapTarget" tag. A press on the
 * focal target or on the area outside it goes to onHidePrompt, with a flag that is true only for a
 * focal press. A finished or dismissed prompt goes to onHidePromptComplete.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import android.util.Log;
import android.view.MotionEvent;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

class HidePromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
            // The state callback supplies no MotionEvent, so null is passed as the event.
            onHidePrompt(null, state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED);
        } else if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            onHidePromptComplete();
        }
    }

    public void onHidePromptComplete() {
        Log.d("TapTarget", "BookingLocationsCard onHidePromptComplete");
    }

    final SlotsListFragment fragment;

    HidePromptListener(SlotsListFragment fragment) {
        this.fragment = fragment;
    }

    public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
        Log.d("TapTarget", "BookingLocationsCard onHidePrompt tappedTarget: " + tappedTarget);
    }

}
