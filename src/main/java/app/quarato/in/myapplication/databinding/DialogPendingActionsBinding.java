/*
 * Exposes the dialog_pending_actions layout through typed fields: a root FrameLayout, action and
 * dismiss texts, an icon, a message and a title. bind resolves the five ids in a fixed order and
 * calls the constructor only once all are found, so each field is non-null. The inflate overloads
 * build the tree and then delegate to bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogPendingActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dpaActionButton;

  @NonNull
  public final TextView dpaDismissButton;

  @NonNull
  public final ImageView dpaIcon;

  @NonNull
  public final TextView dpaMessage;

  @NonNull
  public final TextView dpaTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogPendingActionsBinding(@NonNull FrameLayout rootView, @NonNull TextView dpaActionButton,
      @NonNull TextView dpaDismissButton, @NonNull ImageView dpaIcon, @NonNull TextView dpaMessage,
      @NonNull TextView dpaTitle) {
    this.rootView = rootView;
    this.dpaActionButton = dpaActionButton;
    this.dpaDismissButton = dpaDismissButton;
    this.dpaIcon = dpaIcon;
    this.dpaMessage = dpaMessage;
    this.dpaTitle = dpaTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's layout_ attributes, and the returned
    // root is not in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is added at most once, by the next line. Asking to attach with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_pending_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingActionsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dpa_action_button;
      TextView dpaActionButton = ViewBindings.findChildViewById(rootView, id);
      if (dpaActionButton == null) {
        break missingId;
      }

      id = R.id.dpa_dismiss_button;
      TextView dpaDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dpaDismissButton == null) {
        break missingId;
      }

      id = R.id.dpa_icon;
      ImageView dpaIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpaIcon == null) {
        break missingId;
      }

      id = R.id.dpa_message;
      TextView dpaMessage = ViewBindings.findChildViewById(rootView, id);
      if (dpaMessage == null) {
        break missingId;
      }

      id = R.id.dpa_title;
      TextView dpaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpaTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogPendingActionsBinding((FrameLayout) rootView, dpaActionButton, dpaDismissButton,
          dpaIcon, dpaMessage, dpaTitle);
    }
    // For example, a layout lacking dpa_icon gets past both button checks, then reports the
    // resource name of dpa_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
