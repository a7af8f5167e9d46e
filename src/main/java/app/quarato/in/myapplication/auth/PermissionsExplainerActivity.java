/*
 * Keeps the user on an explanation screen until the mandatory permissions are granted, then
 * finishes with RESULT_OK. The single action button either asks for the permissions or opens the
 * app's settings page. actionType decides which, and onResume, setViews and
 * onRequestPermissionsResult keep it in step with the current permission state. A do-not-ask-again
 * flag is kept both in a field and in preferences, so the settings route survives the screen being
 * recreated. Every grant path ends in onPermissionsGranted, which clears that flag before
 * finishing.
 */
package app.quarato.in.myapplication.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.PreferenceUtils;

public class PermissionsExplainerActivity extends AppCompatActivity {
    /**
     * The two values actionType takes; performAction dispatches on them.
     */
    public static final String ACTION_TYPE_GIVE_PERMISSION = "action_give_permission";
    public static final String ACTION_TYPE_OPEN_SETTINGS = "action_open_settings";

    private TextView titleView;
    private TextView messageView;
    private Button actionView;

    /**
     * Starts as the permission request so a click before any state check still asks for
     * permissions; setViews replaces it on every resume that finds no grant.
     */
    private String actionType = ACTION_TYPE_GIVE_PERMISSION;

    private String source;
    private boolean arePermissionsAvailable = false;
    /**
     * In-memory copy of the persisted do-not-ask-again preference, read through
     * isDoNotAskAgainChecked and written through setDoNotAskAgainState.
     */
    private boolean isDoNotAskAgainChecked = false;

    public static Intent getInstance(Context context, String source) {
        Intent intent = new Intent(context, PermissionsExplainerActivity.class);
        intent.putExtra("Source", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permissions_explainer);

        source = getIntent().getStringExtra("Source");

        titleView = findViewById(R.id.permissions_explainer_title);
        messageView = findViewById(R.id.permissions_explainer_text);
        actionView = findViewById(R.id.permissions_explainer_action);
        actionView.setOnClickListener(v -> {
            // Stays disabled until the next onResume, so repeated taps cannot send a second
            // request or settings launch while the first is still open.
            actionView.setEnabled(false);
            performAction();
            logGivePermissionButtonClickedEvent();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Left empty without calling super, so the back button does nothing and the screen closes only
     * through a grant.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Assigns and tests in one step: the check's result is stored in arePermissionsAvailable
        // and also picks the branch.
        if (arePermissionsAvailable = PermissionUtils.checkMandatoryPermissionsResult(this, requestCode, permissions, grantResults, source)) {
            onPermissionsGranted();
        } else {
            titleView.setText(R.string.permission_explainer_rationale_title);
            messageView.setText(R.string.permission_explainer_rationale_message);
            // A true rationale answer means the permission can still be asked for, so the button
            // re-requests it. A false answer after a denial is treated as do-not-ask-again: that
            // state is persisted and the button switches to opening settings.
            if (PermissionUtils.shouldShowPermissionRationale(PermissionsExplainerActivity.this,
                    Manifest.permission.READ_PHONE_STATE)) {
                setDoNotAskAgainState(false);
                actionType = ACTION_TYPE_GIVE_PERMISSION;
                actionView.setText(R.string.give_permission);
                PermissionUtils.logEventsPermissionResponse(this, "PHONE_Permission_System", PermissionUtils.PermissionResponse.DENY, this.source);
            } else {
                setDoNotAskAgainState(true);
                actionType = ACTION_TYPE_OPEN_SETTINGS;
                actionView.setText(R.string.open_settings);
                PermissionUtils.logEventsPermissionResponse(this, "PHONE_Permission_System", PermissionUtils.PermissionResponse.NEVER_ASK, this.source);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionView.setEnabled(true);
        // Checked on every resume so that a grant made on the settings page is picked up when the
        // user returns. It is logged as ALLOW and finishes the screen.
        if (PermissionUtils.areMandatoryPermissionsGranted(this)) {
            PermissionUtils.logEventsPermissionResponse(this, "PHONE_Permission_System", PermissionUtils.PermissionResponse.ALLOW, this.source);
            onPermissionsGranted();
        } else {
            arePermissionsAvailable = false;
            setViews();
        }
    }

    private void performAction() {
        switch (actionType) {
            case ACTION_TYPE_GIVE_PERMISSION:
                requestPermissions();
                break;
            case ACTION_TYPE_OPEN_SETTINGS:
                openSettingsPage();
                break;
        }
    }

    private void openSettingsPage() {
        PermissionUtils.openSettings(this);
    }

    private void requestPermissions() {
        PermissionUtils.requestMandatoryPermissions(this);
    }

    /**
     * This method sets UI views on resumption
     */
    private void setViews() {
        if (PermissionUtils.shouldShowPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            titleView.setText(R.string.permission_explainer_rationale_title);
            messageView.setText(R.string.permission_explainer_rationale_message);
            actionView.setText(R.string.give_permission);
            actionType = ACTION_TYPE_GIVE_PERMISSION;
            setDoNotAskAgainState(false);
        } else {
            // When no rationale is due, the stored flag tells two states apart. A permanently
            // denied state gets the rationale text and the settings action. A first visit gets the
            // plain explainer text and a permission request.
            if (isDoNotAskAgainChecked()) {
                titleView.setText(R.string.permission_explainer_rationale_title);
                messageView.setText(R.string.permission_explainer_rationale_message);
                actionView.setText(R.string.open_settings);
                actionType = ACTION_TYPE_OPEN_SETTINGS;
            } else {
                titleView.setText(R.string.permission_explainer_title);
                messageView.setText(R.string.permission_explainer_message);
                actionView.setText(R.string.give_permission);
                actionType = ACTION_TYPE_GIVE_PERMISSION;
            }
        }
    }

    private boolean isDoNotAskAgainChecked() {
        // Only a false value is refreshed from preferences; once true it stays true in memory
        // until setDoNotAskAgainState resets it.
        if (!isDoNotAskAgainChecked) {
            isDoNotAskAgainChecked = PreferenceUtils.getBooleanPrefs(this, "mandatory_permission_do_not_ask_again");
        }
        return isDoNotAskAgainChecked;
    }

    private void setDoNotAskAgainState(boolean doNotAskAgainState) {
        isDoNotAskAgainChecked = doNotAskAgainState;
        PreferenceUtils.set(this, "mandatory_permission_do_not_ask_again", doNotAskAgainState);
    }

    private void onPermissionsGranted() {
        // Clears the stored flag so that a later revocation starts again from the plain explainer
        // text rather than the settings route.
        setDoNotAskAgainState(false);
        setResult(Activity.RESULT_OK);
        finish();
    }


    private void logGivePermissionButtonClickedEvent() {
        try {
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Give_Permission_Button_Clicked");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
