package app.quarato.in.myapplication.auth;

import android.os.Bundle;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;

/**
 * Opened from LoginActivity.onPersonalContentClick. It only sets the layout and a toolbar titled
 * with title_belnoren.
 */
public class DataInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_info);
        initToolbar(getString(R.string.title_belnoren));
    }
}
