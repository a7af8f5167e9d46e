package app.quarato.in.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Base of fragments whose layout includes the shared loader (loading_container) and retry
 * (retry_container, retry_message, retry_action) views. The views are looked up in
 * initRetryAndLoader, or in the fragment's view on first use.
 */
public class BaseFragment extends Fragment {

    private View loadingLayout;
    private View retryContainer;
    private TextView retryMessage;
    private View retryAction;

    public void initRetryAndLoader(View root) {
        if (root == null) {
            return;
        }
        loadingLayout = root.findViewById(R.id.loading_container);
        retryContainer = root.findViewById(R.id.retry_container);
        retryMessage = root.findViewById(R.id.retry_message);
        retryAction = root.findViewById(R.id.retry_action);
    }

    private void ensureViews() {
        if (loadingLayout == null && retryContainer == null) {
            initRetryAndLoader(getView());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingLayout = null;
        retryContainer = null;
        retryMessage = null;
        retryAction = null;
    }

    public void displayLoader(boolean display) {
        ensureViews();
        if (loadingLayout != null) {
            loadingLayout.setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    public boolean showRetryLayout(String message, View.OnClickListener buttonHandler) {
        ensureViews();
        if (retryContainer == null) {
            return false;
        }
        if (retryMessage != null) {
            retryMessage.setText(message);
        }
        if (retryAction != null) {
            retryAction.setOnClickListener(buttonHandler);
        }
        retryContainer.setVisibility(View.VISIBLE);
        return true;
    }

    public boolean hideRetryLayout() {
        ensureViews();
        if (retryContainer != null) {
            retryContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
