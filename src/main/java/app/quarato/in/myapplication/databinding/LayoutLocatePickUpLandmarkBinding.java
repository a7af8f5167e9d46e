/*
 * Binds the layout_locate_pick_up_landmark layout, a FrameLayout root with an ImageView and a
 * TextView child, to a typed holder. inflate produces the view tree and defers to bind. bind
 * resolves lpl_icon and then lpl_text, and throws naming the first id it cannot find.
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

public final class LayoutLocatePickUpLandmarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lplIcon;

  @NonNull
  public final TextView lplText;

  private LayoutLocatePickUpLandmarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lplIcon, @NonNull TextView lplText) {
    this.rootView = rootView;
    this.lplIcon = lplIcon;
    this.lplText = lplText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocatePickUpLandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocatePickUpLandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_locate_pick_up_landmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocatePickUpLandmarkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lpl_icon;
      // If lpl_icon resolves to a view that is not an ImageView, the implicit cast on assignment
      // throws ClassCastException instead of the missing-view error.
      ImageView lplIcon = ViewBindings.findChildViewById(rootView, id);
      if (lplIcon == null) {
        break missingId;
      }

      id = R.id.lpl_text;
      TextView lplText = ViewBindings.findChildViewById(rootView, id);
      if (lplText == null) {
        break missingId;
      }

      return new LayoutLocatePickUpLandmarkBinding((FrameLayout) rootView, lplIcon, lplText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. When
    // only the text is absent, the name ends in id/lpl_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
