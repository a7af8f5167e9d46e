/*
 * Shows a full-screen loading screen whose layout and message come from the "layout_id" and
 * "message" intent extras. A static field holds the live instance, and creating a new one
 * dismisses the previous one, so the field refers to at most one screen. If no layout id is given,
 * the activity finishes at once with no transition. The back button is ignored, so the screen
 * closes only through dismiss or finish.
 */
package app.quarato.in.myapplication;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fr.castorflex.android.smoothprogressbar.ContentLoadingSmoothProgressBar;

public class LoaderActivity extends AppCompatActivity {
    /**
     * Set in onCreate only after a layout id is accepted, and cleared in dismiss.
     */
    public static LoaderActivity activity;
    private ContentLoadingSmoothProgressBar mSmoothBar;
    private float mInitranslationY;

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Clears the static reference before finishing, so a later onCreate does not dismiss this
     * instance again. The callback runs after the finish request, and the exit animation is turned
     * off.
     */
    public void dismiss(Runnable runnable) {
        activity = null;

        finish();

        if (runnable != null)
            runnable.run();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int layoutResourceId = intent.getIntExtra("layout_id", 0);
        String message = intent.getStringExtra("message");
        // On API levels below 26, the previous instance is locked to portrait just before it is
        // dismissed.
        if (activity != null && Build.VERSION.SDK_INT < 26) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (activity != null) {
            activity.dismiss(null);
        }
        // 0 is the default from getIntExtra and means no layout extra was supplied.
        if (layoutResourceId == 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        activity = this;
        setContentView(layoutResourceId);

        mSmoothBar = findViewById(R.id.smooth_bar);
        mSmoothBar.show();
        TextView mMessageContainer = (TextView) findViewById(R.id.message);
        mMessageContainer.setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
