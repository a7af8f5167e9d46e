/*
 * Binds the dialog_rounded_corner_base layout: a root ConstraintLayout with a message, negative
 * and positive button texts, and a title. The buttons are typed as TextView, so callers get only
 * TextView methods on them. Both inflate overloads inflate the tree and pass it to bind, which
 * requires all four ids and builds the object only after every lookup succeeds. A missing view
 * stops binding with a NullPointerException carrying its resource name.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogRoundedCornerBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogRoundCornerMessage;

  @NonNull
  public final TextView dialogRoundCornerNegativeButton;

  @NonNull
  public final TextView dialogRoundCornerPositiveButton;

  @NonNull
  public final TextView dialogRoundCornerTitle;

  /**
   * Called only by bind, after all four views have been found, which keeps every field non-null.
   */
  private DialogRoundedCornerBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogRoundCornerMessage,
      @NonNull TextView dialogRoundCornerNegativeButton,
      @NonNull TextView dialogRoundCornerPositiveButton,
      @NonNull TextView dialogRoundCornerTitle) {
    this.rootView = rootView;
    this.dialogRoundCornerMessage = dialogRoundCornerMessage;
    this.dialogRoundCornerNegativeButton = dialogRoundCornerNegativeButton;
    this.dialogRoundCornerPositiveButton = dialogRoundCornerPositiveButton;
    this.dialogRoundCornerTitle = dialogRoundCornerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundedCornerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes go unused and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundedCornerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added on the next line only when requested. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rounded_corner_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundedCornerBaseBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dialog_round_corner_message;
      TextView dialogRoundCornerMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoundCornerMessage == null) {
        break missingId;
      }

      id = R.id.dialog_round_corner_negative_button;
      TextView dialogRoundCornerNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoundCornerNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_round_corner_positive_button;
      TextView dialogRoundCornerPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoundCornerPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_round_corner_title;
      TextView dialogRoundCornerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoundCornerTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new DialogRoundedCornerBaseBinding((ConstraintLayout) rootView, dialogRoundCornerMessage,
          dialogRoundCornerNegativeButton, dialogRoundCornerPositiveButton, dialogRoundCornerTitle);
    }
    // For example, if the message and negative button are found but the positive button is not, id
    // is still R.id.dialog_round_corner_positive_button, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
