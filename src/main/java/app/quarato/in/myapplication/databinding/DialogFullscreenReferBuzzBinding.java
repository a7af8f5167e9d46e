/*
 * Wraps the dialog_fullscreen_refer_buzz layout in an object exposing its root FrameLayout and six
 * children: two action texts, a close icon, a header icon, a message and a title. Inflating and
 * binding are split so that a tree inflated elsewhere can also be bound. bind checks the six ids
 * one after another and constructs the object only when none is missing, so its fields are never
 * null.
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

public final class DialogFullscreenReferBuzzBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dfrbAction1;

  @NonNull
  public final TextView dfrbAction2;

  @NonNull
  public final ImageView dfrbClose;

  @NonNull
  public final ImageView dfrbIcon;

  @NonNull
  public final TextView dfrbMessage;

  @NonNull
  public final TextView dfrbTitle;

  /**
   * Only bind calls this, after all six views have been found.
   */
  private DialogFullscreenReferBuzzBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dfrbAction1, @NonNull TextView dfrbAction2, @NonNull ImageView dfrbClose,
      @NonNull ImageView dfrbIcon, @NonNull TextView dfrbMessage, @NonNull TextView dfrbTitle) {
    this.rootView = rootView;
    this.dfrbAction1 = dfrbAction1;
    this.dfrbAction2 = dfrbAction2;
    this.dfrbClose = dfrbClose;
    this.dfrbIcon = dfrbIcon;
    this.dfrbMessage = dfrbMessage;
    this.dfrbTitle = dfrbTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenReferBuzzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller must add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenReferBuzzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added on the next line only when asked.
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fullscreen_refer_buzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenReferBuzzBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfrb_action_1;
      TextView dfrbAction1 = ViewBindings.findChildViewById(rootView, id);
      if (dfrbAction1 == null) {
        break missingId;
      }

      id = R.id.dfrb_action_2;
      TextView dfrbAction2 = ViewBindings.findChildViewById(rootView, id);
      if (dfrbAction2 == null) {
        break missingId;
      }

      id = R.id.dfrb_close;
      ImageView dfrbClose = ViewBindings.findChildViewById(rootView, id);
      if (dfrbClose == null) {
        break missingId;
      }

      id = R.id.dfrb_icon;
      ImageView dfrbIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfrbIcon == null) {
        break missingId;
      }

      id = R.id.dfrb_message;
      TextView dfrbMessage = ViewBindings.findChildViewById(rootView, id);
      if (dfrbMessage == null) {
        break missingId;
      }

      id = R.id.dfrb_title;
      TextView dfrbTitle = ViewBindings.findChildViewById(rootView, id);
      if (dfrbTitle == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout; any other type throws a
      // ClassCastException here.
      return new DialogFullscreenReferBuzzBinding((FrameLayout) rootView, dfrbAction1, dfrbAction2,
          dfrbClose, dfrbIcon, dfrbMessage, dfrbTitle);
    }
    // For example, if both actions are present but dfrb_close is not, the break leaves id at
    // R.id.dfrb_close and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
