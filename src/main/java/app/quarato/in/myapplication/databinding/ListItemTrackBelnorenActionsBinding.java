/*
 * Holds typed references to the three required children of the list_item_track_belnoren_actions
 * layout, whose root must be a LinearLayout. Both inflate overloads create the view tree and hand
 * it to bind. bind looks up itsoIcon, itsoSwitch and itsoText by id, and fails fast with the
 * resource name of the first one it cannot find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemTrackBelnorenActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itsoIcon;

  @NonNull
  public final SwitchCompat itsoSwitch;

  @NonNull
  public final TextView itsoText;

  private ListItemTrackBelnorenActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itsoIcon, @NonNull SwitchCompat itsoSwitch, @NonNull TextView itsoText) {
    this.rootView = rootView;
    this.itsoIcon = itsoIcon;
    this.itsoSwitch = itsoSwitch;
    this.itsoText = itsoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackBelnorenActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackBelnorenActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done separately with addView, so the inflated root, not the parent, is what bind receives.
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_track_belnoren_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackBelnorenActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order: icon, switch, text. If the switch is missing, id still holds
    // R.id.itso_switch when the block is left, so the error names it and the text is never
    // searched.
    missingId: {
      id = R.id.itso_icon;
      ImageView itsoIcon = ViewBindings.findChildViewById(rootView, id);
      if (itsoIcon == null) {
        break missingId;
      }

      id = R.id.itso_switch;
      SwitchCompat itsoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itsoSwitch == null) {
        break missingId;
      }

      id = R.id.itso_text;
      TextView itsoText = ViewBindings.findChildViewById(rootView, id);
      if (itsoText == null) {
        break missingId;
      }

      return new ListItemTrackBelnorenActionsBinding((LinearLayout) rootView, itsoIcon, itsoSwitch,
          itsoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
