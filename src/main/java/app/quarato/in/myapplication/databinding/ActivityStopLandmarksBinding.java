/*
 * Binds activity_stop_landmarks, which wraps one included sub-layout in a
 * ContentStopLandmarksBinding. Inflating hands the new root to bind, which finds the include by
 * ID, binds it through the nested class and keeps both alongside the CoordinatorLayout root. If
 * the include is absent, bind throws a NullPointerException carrying that ID's resource name.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityStopLandmarksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentStopLandmarksBinding stopLandmarksContent;

  private ActivityStopLandmarksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentStopLandmarksBinding stopLandmarksContent) {
    this.rootView = rootView;
    this.stopLandmarksContent = stopLandmarksContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopLandmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout parameters; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopLandmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stop_landmarks, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching uses it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopLandmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stop_landmarks_content;
      View stopLandmarksContent = ViewBindings.findChildViewById(rootView, id);
      if (stopLandmarksContent == null) {
        break missingId;
      }
      // Binding the include happens only after its view is found; failures inside the nested bind
      // propagate unchanged rather than going through the throw below.
      ContentStopLandmarksBinding binding_stopLandmarksContent = ContentStopLandmarksBinding.bind(stopLandmarksContent);

      return new ActivityStopLandmarksBinding((CoordinatorLayout) rootView, binding_stopLandmarksContent);
    }
    // id still holds the include's ID, since that is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
