/*
 * Binds the retry layout, a LinearLayout root holding a HoverButton and a TextView, to typed
 * references. Either inflate overload calls bind, which looks up the two children and reuses the
 * root itself as retryContainer, so getRoot and retryContainer return the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;

public final class LayoutRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HoverButton retryAction;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView retryMessage;

  private LayoutRetryBinding(@NonNull LinearLayout rootView, @NonNull HoverButton retryAction,
      @NonNull LinearLayout retryContainer, @NonNull TextView retryMessage) {
    this.rootView = rootView;
    this.retryAction = retryAction;
    this.retryContainer = retryContainer;
    this.retryMessage = retryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root; attaching, which needs a non-null parent,
    // happens only below.
    View root = inflater.inflate(R.layout.layout_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.retry_action;
      HoverButton retryAction = ViewBindings.findChildViewById(rootView, id);
      if (retryAction == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only below rootView; id is
      // not changed here, so a later failure still reports retry_message.
      LinearLayout retryContainer = (LinearLayout) rootView;

      id = R.id.retry_message;
      TextView retryMessage = ViewBindings.findChildViewById(rootView, id);
      if (retryMessage == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as retryContainer.
      return new LayoutRetryBinding((LinearLayout) rootView, retryAction, retryContainer,
          retryMessage);
    }
    // The failed id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
