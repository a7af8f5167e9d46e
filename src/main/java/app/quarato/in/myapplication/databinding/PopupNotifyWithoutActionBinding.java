/*
 * Turns the popup_notify_without_action layout into typed references: an icon ImageView, a message
 * TextView and a title TextView under a LinearLayout root. The inflate overloads build the view
 * tree and pass the root to bind, which looks each child up by ID and creates the binding only if
 * all three are found. The root has no public field and is reached only through getRoot. The
 * layout has no button view to bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PopupNotifyWithoutActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupNotifyWaIcon;

  @NonNull
  public final TextView popupNotifyWaMessage;

  @NonNull
  public final TextView popupNotifyWaTitle;

  private PopupNotifyWithoutActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupNotifyWaIcon, @NonNull TextView popupNotifyWaMessage,
      @NonNull TextView popupNotifyWaTitle) {
    this.rootView = rootView;
    this.popupNotifyWaIcon = popupNotifyWaIcon;
    this.popupNotifyWaMessage = popupNotifyWaMessage;
    this.popupNotifyWaTitle = popupNotifyWaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNotifyWithoutActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to derive layout params from, and the returned root is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotifyWithoutActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so the inflater builds layout params for it without attaching;
    // attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.popup_notify_without_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotifyWithoutActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run icon, message, title; the first missing one breaks out of the block and is the
      // one reported.
      id = R.id.popup_notify_wa_icon;
      ImageView popupNotifyWaIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupNotifyWaIcon == null) {
        break missingId;
      }

      id = R.id.popup_notify_wa_message;
      TextView popupNotifyWaMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupNotifyWaMessage == null) {
        break missingId;
      }

      id = R.id.popup_notify_wa_title;
      TextView popupNotifyWaTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupNotifyWaTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three views are found, so a root of another
      // type passes the lookups and then fails here with ClassCastException.
      return new PopupNotifyWithoutActionBinding((LinearLayout) rootView, popupNotifyWaIcon,
          popupNotifyWaMessage, popupNotifyWaTitle);
    }
    // Reached only by a break, with id still set to the ID whose lookup returned null, shown by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
