package app.quarato.in.myapplication.mvp;

import app.quarato.in.myapplication.BaseActivity;

/**
 * Base of the MVP screens: everything of BaseActivity (toolbar, loader, retry layout, butler,
 * subscriptions) plus a shared log tag.
 */
public abstract class NewBaseActivity extends BaseActivity {

    public static final String TAG = "NewBaseActivity";
}
