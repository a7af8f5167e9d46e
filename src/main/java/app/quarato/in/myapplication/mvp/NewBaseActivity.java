package app.quarato.in.myapplication.mvp;

import androidx.appcompat.widget.Toolbar;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;

/**
 * Base of the MVP screens: everything of BaseActivity (toolbar, loader, retry layout, butler,
 * subscriptions) plus a shared log tag.
 */
public abstract class NewBaseActivity extends BaseActivity {

    public static final String TAG = "NewBaseActivity";

    @Override
    public Toolbar getToolbar() {
        return super.getToolbar() != null ? super.getToolbar() : findViewById(R.id.toolbar);
    }
}
