/*
 * Base activity for MVP screens. A subclass supplies its presenter through createPresenter, which
 * is built on create and detached on destroy, and replaceFragment swaps a fragment into a
 * container.
 */
package app.quarato.in.myapplication.mvp;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class MVPBaseActivity<P extends BasePresenter> extends NewBaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so mvpPresenter is already set while the superclass's
        // onCreate runs.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because createPresenter may return null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected void replaceFragment(Fragment fragment, int containerId, String fragmentTitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, queued transactions run first, so this replace applies after
            // any earlier ones.
            fragmentManager.executePendingTransactions();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, fragmentTitle);
        transaction.setTransition(4097);
        // Nothing is committed once the activity is finishing; commitAllowingStateLoss lets the
        // commit run even after state is saved, at the cost of the change possibly being lost on
        // restore.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
    }
}
