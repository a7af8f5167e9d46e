/*
 * Base fragment for MVP screens, with helpers for a loading overlay and a retry panel. The
 * presenter is created on the first onViewCreated and kept across view recreation, while
 * detachView runs in each onDestroyView. A CompositeSubscription made in onCreate collects Rx
 * subscriptions through getCompositeSubscriptions and is unsubscribed in onDestroy. Loader views
 * are cached from the first root passed to displayLoader and released in onDestroyView.
 */
package app.quarato.in.myapplication.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;

import rx.subscriptions.CompositeSubscription;

public abstract class MVPBaseFragment<P extends BasePresenter> extends Fragment {

    /**
     * Public and not assigned in this class; the retry helpers do nothing and return false until a
     * subclass or caller sets it.
     */
    public LinearLayout retryContainer;

    private FrameLayout loadingLayout;

    private TextView loadingLayoutMessage;

    private ImageView infoMessageIcon;

    private CardView loadingLayoutMessageContainer;

    /**
     * Null until onCreate runs.
     */
    CompositeSubscription compositeSubscription;

    protected P mvpPresenter;

    /**
     * Recurses depth-first and removes focusability as well, so a layout holding a nested button
     * has both the layout and the button changed.
     */
    public static void setEnabledAll(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setFocusable(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setEnabledAll(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Passes no message, so the loader appears with its message card hidden.
     */
    public void displayLoader(boolean displayLoader, View viewById) {
        displayLoader(displayLoader, null, viewById);
    }

    public boolean hideRetryLayout() {
        if (retryContainer != null) {
            retryContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when at least one subscription was added.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes the next displayLoader look the views up again in the new
        // hierarchy instead of using views from the destroyed one.
        loadingLayout = null;
        loadingLayoutMessage = null;
        loadingLayoutMessageContainer = null;
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only when null, so a presenter survives its view being destroyed and recreated.
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }
    }

    public boolean showRetryLayout(String retryMessage, View.OnClickListener retryButtonListener, View viewById) {
        if (retryContainer != null) {
            // Looked up in the passed root on every call, so that root must contain the
            // retry_message and retry_action views.
            TextView retryMessageText = viewById.findViewById(R.id.retry_message);
            retryMessageText.setText(retryMessage);

            HoverButton retryBtn = viewById.findViewById(R.id.retry_action);
            retryBtn.setOnClickListener(retryButtonListener);
            retryContainer.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void displayLoader(boolean displayLoader, String message, View viewById) {
        // Views are looked up only on the first call for each view hierarchy; later calls reuse
        // the cached references whatever root is passed.
        if (loadingLayout == null && loadingLayoutMessage == null) {
            loadingLayout = viewById.findViewById(R.id.loading_container);
            loadingLayoutMessage = viewById.findViewById(R.id.loading_message);
            loadingLayoutMessageContainer = viewById.findViewById(R.id.loading_message_container);
        }

        // If the root lacks these ids the fields stay null, the call does nothing, and the lookup
        // is retried on the next call.
        if (loadingLayout != null && loadingLayoutMessage != null) {
            // Hidden first so a message from an earlier call does not linger: displayLoader(true,
            // "Saving", v) then displayLoader(true, null, v) shows the loader without the card.
            loadingLayoutMessageContainer.setVisibility(View.GONE);

            if (displayLoader) {
                // Blank text such as "  " counts as no message.
                if (message != null && message.trim().length() > 0) {
                    loadingLayoutMessage.setText(message);
                    loadingLayoutMessageContainer.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }

    }

    private boolean getDeadFlg() {
        return getActivity() == null || isRemoving();
    }

    /**
     * Called from onViewCreated only when no presenter exists yet.
     */
    protected abstract P createPresenter();

    /**
     * Returns null if called before onCreate.
     */
    public CompositeSubscription getCompositeSubscriptions() {
        return compositeSubscription;
    }
}
