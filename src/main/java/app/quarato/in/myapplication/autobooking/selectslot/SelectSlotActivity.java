/*
 * Hosts the slot-selection screen. getInstance packs the nine launch values into an Intent, and
 * onCreate passes those extras unchanged to a SelectSlotFragment as its arguments, adding it under
 * a tag built from the class. Back presses are sent to that fragment by the same tag, so its
 * presenter decides whether the activity actually goes back. The key constants declared here are
 * the only link between the launcher, this activity and the fragment, which reads each value back
 * by name.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.helpers.SelectSlotFlowHelper;

public class SelectSlotActivity extends AppCompatActivity {

    public static final String ARG_FROM_LOCATION = "from_location";
    public static final String ARG_TO_LOCATION = "to_location";
    public static final String ARG_FROM_LOCATION_NAME = "from_location_name";
    public static final String ARG_TO_LOCATION_NAME = "to_location_name";
    public static final String ARG_TIME_WINDOW = "time_window_id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_AB_PASS_ID = "ab_pass_id";
    public static final String ARG_FLOW_TYPE = "flow_type";
    public static final String ARG_IS_MORNING = "is_morning";

    /**
     * Builds the launch Intent. The flow type is stored as its int typeNo, so the fragment reads
     * it back with getInt. The fragment uses these extras only when all nine keys are present.
     */
    public static Intent getInstance(Activity activity, @NonNull String fromLocationId, @NonNull String toLocationId,
                                     @NonNull String timeWindowId, @NonNull SelectSlotFlowHelper.FlowType flowType,
                                     @NonNull String title, @NonNull String abPassId, @NonNull boolean isMorning,
                                     @NonNull String fromLocationName, @NonNull String toLocationName) {
        Intent intent = new Intent(activity, SelectSlotActivity.class);
        intent.putExtra(ARG_FROM_LOCATION, fromLocationId);
        intent.putExtra(ARG_TO_LOCATION, toLocationId);
        intent.putExtra(ARG_TIME_WINDOW, timeWindowId);
        intent.putExtra(ARG_FLOW_TYPE, flowType.typeNo);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_AB_PASS_ID, abPassId);
        intent.putExtra(ARG_IS_MORNING, isMorning);
        intent.putExtra(ARG_FROM_LOCATION_NAME, fromLocationName);
        intent.putExtra(ARG_TO_LOCATION_NAME, toLocationName);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Looked up with the same tag string that onCreate used when adding the fragment.
        Fragment selectSlotFragment = getSupportFragmentManager()
                .findFragmentByTag(SelectSlotFragment.class.toString());
        if (selectSlotFragment != null && selectSlotFragment.isAdded() && !isFinishing()) {
            // The fragment returns its presenter's onClickBack result. True lets the default back
            // handling run, and false swallows the press.
            if (((SelectSlotFragment) selectSlotFragment).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_slot);
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state keeps a second copy out of the container.
        if (savedInstanceState == null) {
            Fragment selectSlotFragment = new SelectSlotFragment();
            selectSlotFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, selectSlotFragment,
                    SelectSlotFragment.class.toString()).commit();
        }
    }
}
