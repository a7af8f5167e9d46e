/*
 * Binds the activity_data_info layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up two TextViews by id under a FrameLayout root and wraps them. If a view
 * is missing, binding stops with an exception naming the absent id, so callers get either a fully
 * set binding or none.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityDataInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aiInfoText;

  @NonNull
  public final TextView aiInfoTitle;

  private ActivityDataInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView aiInfoText,
      @NonNull TextView aiInfoTitle) {
    this.rootView = rootView;
    this.aiInfoText = aiInfoText;
    this.aiInfoTitle = aiInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added at most once below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_data_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataInfoBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported when a required view is missing.
    int id;
    // Each lookup can jump out of this labeled block to the shared error path, where id still
    // names the view that was not found. For example, if only the text view exists, the message
    // names ai_info_title.
    missingId: {
      id = R.id.ai_info_text;
      TextView aiInfoText = ViewBindings.findChildViewById(rootView, id);
      if (aiInfoText == null) {
        break missingId;
      }

      id = R.id.ai_info_title;
      TextView aiInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityDataInfoBinding((FrameLayout) rootView, aiInfoText, aiInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
