/*
 * Binds the dialog_success_fullscreen layout, whose root must be a ConstraintLayout, to six typed
 * fields: a button, an info container with its text, a message, a tick image and a title. inflate
 * builds the view tree and passes its root to bind. bind also works on a subtree already inflated
 * inside a larger layout, which is how FragmentAutoBookingEditBinding obtains its renew success
 * dialog.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Instances exist only after bind has found all six views under the root.
 */
public final class DialogSuccessFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dsfButton;

  @NonNull
  public final LinearLayout dsfInfoContainer;

  @NonNull
  public final TextView dsfInfoText;

  @NonNull
  public final TextView dsfMessage;

  @NonNull
  public final ImageView dsfTick;

  @NonNull
  public final TextView dsfTitle;

  /**
   * Reachable only from bind, which passes the views it found in the same order as the fields.
   */
  private DialogSuccessFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dsfButton, @NonNull LinearLayout dsfInfoContainer,
      @NonNull TextView dsfInfoText, @NonNull TextView dsfMessage, @NonNull ImageView dsfTick,
      @NonNull TextView dsfTitle) {
    this.rootView = rootView;
    this.dsfButton = dsfButton;
    this.dsfInfoContainer = dsfInfoContainer;
    this.dsfInfoText = dsfInfoText;
    this.dsfMessage = dsfMessage;
    this.dsfTick = dsfTick;
    this.dsfTitle = dsfTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching happens
    // separately below, and it throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_success_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessFullscreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in the order written, from dsf_button to dsf_title. If dsf_info_text and
    // dsf_tick are both missing, id still holds dsf_info_text when the block is left, so only that
    // ID is named.
    missingId: {
      id = R.id.dsf_button;
      TextView dsfButton = ViewBindings.findChildViewById(rootView, id);
      if (dsfButton == null) {
        break missingId;
      }

      id = R.id.dsf_info_container;
      LinearLayout dsfInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dsfInfoContainer == null) {
        break missingId;
      }

      id = R.id.dsf_info_text;
      TextView dsfInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dsfInfoText == null) {
        break missingId;
      }

      id = R.id.dsf_message;
      TextView dsfMessage = ViewBindings.findChildViewById(rootView, id);
      if (dsfMessage == null) {
        break missingId;
      }

      id = R.id.dsf_tick;
      ImageView dsfTick = ViewBindings.findChildViewById(rootView, id);
      if (dsfTick == null) {
        break missingId;
      }

      id = R.id.dsf_title;
      TextView dsfTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsfTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. Within
      // FragmentAutoBookingEditBinding this applies to the view found under
      // eab_renew_success_dialog.
      return new DialogSuccessFullscreenBinding((ConstraintLayout) rootView, dsfButton,
          dsfInfoContainer, dsfInfoText, dsfMessage, dsfTick, dsfTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so a handler for that type also catches a layout
    // that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
