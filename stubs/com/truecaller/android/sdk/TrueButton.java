// Stand-in for the old Truecaller sign-in SDK button: a press asks its client for the profile.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

public class TrueButton extends Button {
    private TrueClient trueClient;

    public TrueButton(Context context) {
        this(context, null);
    }

    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Continue with Truecaller");
        setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (trueClient != null && activity != null) trueClient.getTruecallerUserProfile(activity);
        });
    }

    public void setTrueClient(TrueClient trueClient) {
        this.trueClient = trueClient;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
