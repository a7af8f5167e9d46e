/*
 * Binds the business-profile preview layout to a typed holder whose only looked-up child is the
 * unlink TextView. inflate builds the tree and passes it to bind, which either returns a holder
 * with the FrameLayout root and that view or throws with the missing view's resource name.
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

public final class ActivityPreviewBusinessProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView unlinkBtn;

  private ActivityPreviewBusinessProfileLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView unlinkBtn) {
    this.rootView = rootView;
    this.unlinkBtn = unlinkBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBusinessProfileLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBusinessProfileLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following addView; a non-null parent only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_preview_business_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBusinessProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so leaving the block early still has the missing view's id for
    // the message.
    missingId: {
      id = R.id.unlink_btn;
      TextView unlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlinkBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityPreviewBusinessProfileLayoutBinding((FrameLayout) rootView, unlinkBtn);
    }
    // The numeric id is turned into a package:id/unlink_btn style name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
