// Stand-in for the old Truecaller sign-in SDK's resource ids: its button id is the login layout's button.
package com.truecaller.android.sdk;

public final class R {
    public static final class id {
        public static int com_truecaller_android_sdk_truebutton = app.quarato.in.myapplication.R.id.login_truecaller_button;
    }
}
