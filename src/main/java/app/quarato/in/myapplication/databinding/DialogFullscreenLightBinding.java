/*
 * Holds the views of the dialog_fullscreen_light layout: the root ConstraintLayout plus an action
 * text, an icon, a message text and a title text. Both inflate overloads build the tree and pass
 * it to bind, which looks up each child by id in a fixed order and calls the private constructor
 * only after all four are found. A built object therefore never holds a null field, and a missing
 * child ends binding with a NullPointerException naming its id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogFullscreenLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogFullscreenLightAction;

  @NonNull
  public final ImageView dialogFullscreenLightIcon;

  @NonNull
  public final TextView dialogFullscreenLightMessage;

  @NonNull
  public final TextView dialogFullscreenLightTitle;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * a view.
   */
  private DialogFullscreenLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogFullscreenLightAction, @NonNull ImageView dialogFullscreenLightIcon,
      @NonNull TextView dialogFullscreenLightMessage, @NonNull TextView dialogFullscreenLightTitle) {
    this.rootView = rootView;
    this.dialogFullscreenLightAction = dialogFullscreenLightAction;
    this.dialogFullscreenLightIcon = dialogFullscreenLightIcon;
    this.dialogFullscreenLightMessage = dialogFullscreenLightMessage;
    this.dialogFullscreenLightTitle = dialogFullscreenLightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the root is added
    // on the next line instead. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fullscreen_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenLightBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dialog_fullscreen_light_action;
      TextView dialogFullscreenLightAction = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullscreenLightAction == null) {
        break missingId;
      }

      id = R.id.dialog_fullscreen_light_icon;
      ImageView dialogFullscreenLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullscreenLightIcon == null) {
        break missingId;
      }

      id = R.id.dialog_fullscreen_light_message;
      TextView dialogFullscreenLightMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullscreenLightMessage == null) {
        break missingId;
      }

      id = R.id.dialog_fullscreen_light_title;
      TextView dialogFullscreenLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullscreenLightTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws a
      // ClassCastException instead of the missing-id error.
      return new DialogFullscreenLightBinding((ConstraintLayout) rootView,
          dialogFullscreenLightAction, dialogFullscreenLightIcon, dialogFullscreenLightMessage,
          dialogFullscreenLightTitle);
    }
    // For example, if the action and icon are found but the message is not, id still holds
    // R.id.dialog_fullscreen_light_message, and that resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
