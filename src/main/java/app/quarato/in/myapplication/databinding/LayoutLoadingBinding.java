/*
 * Wraps the layout_loading layout: a FrameLayout root holding a circular progress bar, a CardView
 * message container and a message TextView, each looked up in bind. The root is exposed twice,
 * through getRoot and through the loadingContainer field, and both are the same object. inflate
 * inflates the layout and defers to bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar loader;

  /**
   * Holds the same FrameLayout as rootView, since bind assigns the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final CardView loadingMessageContainer;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar loader, @NonNull FrameLayout loadingContainer,
      @NonNull TextView loadingMessage, @NonNull CardView loadingMessageContainer) {
    this.rootView = rootView;
    this.loader = loader;
    this.loadingContainer = loadingContainer;
    this.loadingMessage = loadingMessage;
    this.loadingMessageContainer = loadingMessageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loader;
      // The view with this id must be the library's CircularProgressBar, or the implicit cast on
      // assignment fails.
      CircularProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for and can never be
      // the id reported missing.
      FrameLayout loadingContainer = (FrameLayout) rootView;

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // Each id is searched from the root. The order here (loader, message, container) decides
      // which id is reported when several are missing.
      id = R.id.loading_message_container;
      CardView loadingMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessageContainer == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((FrameLayout) rootView, loader, loadingContainer,
          loadingMessage, loadingMessageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
