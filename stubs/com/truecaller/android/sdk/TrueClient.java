// Stand-in for the old Truecaller sign-in SDK client: without the Truecaller app nobody is signed in and the callback gets a failure; a profile handed back through onActivityResult signs that profile in.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TrueClient {
    public static final int REQUEST_CODE = 7712;
    public static final String EXTRA_PROFILE = "truesdk_profile";

    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    public void getTruecallerUserProfile(Activity activity) {
        Intent intent = new Intent("com.truecaller.android.sdk.PARTNER_VERIFICATION").setPackage("com.truecaller");
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_INTERNAL));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return false;
        Object profile = data == null ? null : data.getSerializableExtra(EXTRA_PROFILE);
        if (resultCode == Activity.RESULT_OK && profile instanceof TrueProfile) {
            callback.onSuccesProfileShared((TrueProfile) profile);
        } else {
            callback.onFailureProfileShared(new TrueError(resultCode == Activity.RESULT_CANCELED ? TrueError.ERROR_TYPE_USER_DENIED : TrueError.ERROR_TYPE_INTERNAL));
        }
        return true;
    }
}
