/*
 * Binds the notify_layout layout: a LinearLayout root with one required Button. notifyView is not
 * looked up; it is the root view itself, so it and getRoot return the same object. inflate and
 * bind follow the usual order: inflate, optionally attach to a parent, then check the Button id
 * and construct.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class NotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notificationBtn;

  @NonNull
  public final LinearLayout notifyView;

  private NotifyLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button notificationBtn,
      @NonNull LinearLayout notifyView) {
    this.rootView = rootView;
    this.notificationBtn = notificationBtn;
    this.notifyView = notifyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // notification_btn is the only id searched, so it is the only name the error message can
      // carry.
      id = R.id.notification_btn;
      Button notificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtn == null) {
        break missingId;
      }

      // The root itself carries the notify_view role. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout notifyView = (LinearLayout) rootView;

      return new NotifyLayoutBinding((LinearLayout) rootView, notificationBtn, notifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
