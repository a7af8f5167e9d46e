/*
 * Binds the full-screen retry layout, a LinearLayout root holding a Button, an ImageView and a
 * TextView, to typed references. Either inflate overload calls bind, which looks up three children
 * and reuses the root as retryContainer, so getRoot and retryContainer return the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutRetryFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final TextView retryMessage;

  private LayoutRetryFullScreenBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton,
      @NonNull LinearLayout retryContainer, @NonNull ImageView retryIcon,
      @NonNull TextView retryMessage) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryContainer = retryContainer;
    this.retryIcon = retryIcon;
    this.retryMessage = retryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetryFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root; attaching, which needs a non-null parent,
    // happens only below.
    View root = inflater.inflate(R.layout.layout_retry_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run retry_button, retry_icon, retry_message in that order, and only the first
      // missing one is reported.
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only below rootView; a
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout retryContainer = (LinearLayout) rootView;

      id = R.id.retry_icon;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.retry_message;
      TextView retryMessage = ViewBindings.findChildViewById(rootView, id);
      if (retryMessage == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as retryContainer.
      return new LayoutRetryFullScreenBinding((LinearLayout) rootView, retryButton, retryContainer,
          retryIcon, retryMessage);
    }
    // The failed id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
