/*
 * Shows an update prompt whose title and alert text come from the shared AppConfig update details.
 * The button opens this app's store listing. Pressing back ends the whole app instead of returning
 * to an earlier screen.
 */
package app.quarato.in.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quarato.in.utility.AppConfig;

public class UpdateActivity extends AppCompatActivity {

    TextView titleView, alertView;
    Button updateButton;

    @Override
    public void onBackPressed() {
        finish();
        // System.exit(0) ends the whole process after finish(), so no activity left in the back
        // stack is shown.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        titleView = findViewById(R.id.update_title);
        alertView = findViewById(R.id.update_alert);
        updateButton = findViewById(R.id.update_btn);
        titleView.setText(AppConfig.getInstance().getUpdateDetails().getUpdateTitle());
        alertView.setText(AppConfig.getInstance().getUpdateDetails().getUpdateAlert());
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "app.quarato.in.myapplication")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
