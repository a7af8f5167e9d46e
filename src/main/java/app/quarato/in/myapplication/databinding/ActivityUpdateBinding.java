/*
 * Binds the activity_update layout, a LinearLayout root with two TextViews and a Button. inflate
 * builds the tree and forwards it to bind, which looks up the three children by id one after
 * another. The first lookup that returns null ends the search and leads to an exception. Success
 * yields an instance exposing the views and the root.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateAlert;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateTitle;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView updateAlert,
      @NonNull Button updateBtn, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.updateAlert = updateAlert;
    this.updateBtn = updateBtn;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the parent, if given, only provides
    // layout parameters, and attaching is done below on request.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported.
    int id;
    // Example: if update_alert is absent, the block exits at once with id equal to
    // R.id.update_alert, and update_btn and update_title are not checked even when present.
    missingId: {
      id = R.id.update_alert;
      TextView updateAlert = ViewBindings.findChildViewById(rootView, id);
      if (updateAlert == null) {
        break missingId;
      }

      id = R.id.update_btn;
      // Declared as Button, so a view under update_btn that is not a Button throws
      // ClassCastException here instead of breaking out.
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast is checked only after all three children
      // are found.
      return new ActivityUpdateBinding((LinearLayout) rootView, updateAlert, updateBtn,
          updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
