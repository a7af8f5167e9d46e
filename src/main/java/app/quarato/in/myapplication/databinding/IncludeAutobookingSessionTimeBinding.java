/*
 * Binds the session time layout, a FrameLayout root around a ConstraintLayout that holds an icon
 * and three text views. It can be inflated on its own through inflate. It can also be wrapped
 * around an already inflated view through bind, as the session card and toggle card bindings do.
 * bind checks the five child ids in order and throws a NullPointerException naming the first one
 * absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeAutobookingSessionTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root, separate from it; the root FrameLayout is held only in rootView and
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout abSessionTimeContainer;

  @NonNull
  public final ImageView abSessionTimeIcon;

  @NonNull
  public final TextView abSessionTimeReachTimeText;

  @NonNull
  public final TextView abSessionTimeSessionTypeText;

  @NonNull
  public final TextView abSessionTimeText;

  private IncludeAutobookingSessionTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout abSessionTimeContainer, @NonNull ImageView abSessionTimeIcon,
      @NonNull TextView abSessionTimeReachTimeText,
      @NonNull TextView abSessionTimeSessionTypeText, @NonNull TextView abSessionTimeText) {
    this.rootView = rootView;
    this.abSessionTimeContainer = abSessionTimeContainer;
    this.abSessionTimeIcon = abSessionTimeIcon;
    this.abSessionTimeReachTimeText = abSessionTimeReachTimeText;
    this.abSessionTimeSessionTypeText = abSessionTimeSessionTypeText;
    this.abSessionTimeText = abSessionTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAutobookingSessionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutobookingSessionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // keeping the inflated root as the return value.
    View root = inflater.inflate(R.layout.include_autobooking_session_time, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutobookingSessionTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ab_session_time_container;
      // ab_session_time_container is checked first, so when several ids are missing it is the one
      // named in the exception.
      ConstraintLayout abSessionTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTimeContainer == null) {
        break missingId;
      }

      id = R.id.ab_session_time_icon;
      ImageView abSessionTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTimeIcon == null) {
        break missingId;
      }

      id = R.id.ab_session_time_reach_time_text;
      TextView abSessionTimeReachTimeText = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTimeReachTimeText == null) {
        break missingId;
      }

      id = R.id.ab_session_time_session_type_text;
      TextView abSessionTimeSessionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTimeSessionTypeText == null) {
        break missingId;
      }

      id = R.id.ab_session_time_text;
      TextView abSessionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTimeText == null) {
        break missingId;
      }

      // Casting to FrameLayout means every view handed to bind, including the embedded time
      // containers of the card bindings, must be a FrameLayout.
      return new IncludeAutobookingSessionTimeBinding((FrameLayout) rootView,
          abSessionTimeContainer, abSessionTimeIcon, abSessionTimeReachTimeText,
          abSessionTimeSessionTypeText, abSessionTimeText);
    }
    // For example, if only ab_session_time_text is missing, the four earlier lookups pass and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
