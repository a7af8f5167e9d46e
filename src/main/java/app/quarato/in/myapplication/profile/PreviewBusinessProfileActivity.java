/*
 * Shows the linked corporate email and its status, and lets the user unlink it after confirming.
 * onCreate assigns the two views the base class expects and renders the profile taken once from
 * the User singleton. onUnLinkBtnClick confirms, logs, shows the loader and hands off to the base
 * unlink call, whose callbacks hide the loader and finish the screen on success.
 */
package app.quarato.in.myapplication.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.BusinessProfileUtils;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.ResponseAddBusinessProfile;

import java.util.HashMap;

import retrofit2.Call;

public class PreviewBusinessProfileActivity extends BusinessProfileBaseActivity {
    public static final String CORPORATE_ID = "Corporate id";
    private Call<ResponseAddBusinessProfile> call;



    private User.Profile userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, and both base-class view fields must be
        // assigned before updateBusinessProfileView reads them.
        setContentView(R.layout.activity_preview_business_profile_layout);
        initToolbar(CORPORATE_ID, 0);
        mBusinessProfileAccountTv = (TextView) findViewById(R.id.profile_connected_account_tv);
        mConnectedAccountValidateIb = (ImageButton) findViewById(R.id.connected_account_edit_ib);
        // The profile is read once here and kept; the unlink handler later reads the address from
        // this same object.
        userProfile = User.getInstance(PreviewBusinessProfileActivity.this).getProfile();
        updateBusinessProfileView(userProfile);


    }
    /**
     * The analytics event and the unlink request both use the address that BusinessProfileUtils
     * derives from the cached profile. The loader is shown here because the base unlink method
     * only hides it.
     */
    public void onUnLinkBtnClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                PreviewBusinessProfileActivity.this)
                .setTitle(R.string.corporate_id_txt)
                .setMessage(R.string.unlink_confirm_txt)
                .setPositiveButton(R.string.unlink_account,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                HashMap<String, String> logMap = new HashMap<>();
                                logMap.put("Email_Id",
                                        BusinessProfileUtils.getBusinessProfileEmail(userProfile));
                                AnalyticsLogger.getInstance(PreviewBusinessProfileActivity.this)
                                        .logEvent("Unlink_Corporate_Id", logMap);
                                displayLoader(true);
                                unLinkBusinessProfile(
                                        BusinessProfileUtils.getBusinessProfileEmail(userProfile));
                            }
                        })
                .setNegativeButton(R.string.dismiss_txt,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        })
                .create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                setTextColor(
                        ContextCompat.getColor(this, R.color.text_disabled));
    }

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, PreviewBusinessProfileActivity.class);
    }

}
