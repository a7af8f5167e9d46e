/*
 * Binds the list_item_safety_check_list layout, a RelativeLayout root holding two ImageViews and
 * four TextViews, among them separate sclItemStateEnabled and sclItemStateDisabled views. Views
 * come either from inflate or from any existing tree passed to bind. bind resolves all six
 * children before the private constructor stores them in final public fields. A tree lacking any
 * of them yields no binding and a NullPointerException naming the first missing ID in lookup
 * order.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemSafetyCheckListBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sclItemChevron;

  @NonNull
  public final ImageView sclItemIcon;

  @NonNull
  public final TextView sclItemStateDisabled;

  @NonNull
  public final TextView sclItemStateEnabled;

  @NonNull
  public final TextView sclItemText;

  @NonNull
  public final TextView sclItemTitle;

  /**
   * Only bind calls this, after it has found every child; the argument order must match the field
   * list.
   */
  private ListItemSafetyCheckListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sclItemChevron, @NonNull ImageView sclItemIcon,
      @NonNull TextView sclItemStateDisabled, @NonNull TextView sclItemStateEnabled,
      @NonNull TextView sclItemText, @NonNull TextView sclItemTitle) {
    this.rootView = rootView;
    this.sclItemChevron = sclItemChevron;
    this.sclItemIcon = sclItemIcon;
    this.sclItemStateDisabled = sclItemStateDisabled;
    this.sclItemStateEnabled = sclItemStateEnabled;
    this.sclItemText = sclItemText;
    this.sclItemTitle = sclItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSafetyCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The root's layout_
    // attributes are not applied because no parent builds its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSafetyCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_safety_check_list, parent, false);
    if (attachToParent) {
      // Attaching here, after an unattached inflate, is what lets this method return the layout
      // root even when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSafetyCheckListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run chevron, icon, state disabled, state enabled, text, title; this order decides
    // which ID is reported when several are missing.
    missingId: {
      id = R.id.scl_item_chevron;
      ImageView sclItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (sclItemChevron == null) {
        break missingId;
      }

      id = R.id.scl_item_icon;
      ImageView sclItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sclItemIcon == null) {
        break missingId;
      }

      id = R.id.scl_item_state_disabled;
      TextView sclItemStateDisabled = ViewBindings.findChildViewById(rootView, id);
      if (sclItemStateDisabled == null) {
        break missingId;
      }

      id = R.id.scl_item_state_enabled;
      TextView sclItemStateEnabled = ViewBindings.findChildViewById(rootView, id);
      if (sclItemStateEnabled == null) {
        break missingId;
      }

      id = R.id.scl_item_text;
      TextView sclItemText = ViewBindings.findChildViewById(rootView, id);
      if (sclItemText == null) {
        break missingId;
      }

      id = R.id.scl_item_title;
      TextView sclItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sclItemTitle == null) {
        break missingId;
      }

      // All six children are known to be non-null here, and the RelativeLayout cast is the last
      // check that can fail.
      return new ListItemSafetyCheckListBinding((RelativeLayout) rootView, sclItemChevron,
          sclItemIcon, sclItemStateDisabled, sclItemStateEnabled, sclItemText, sclItemTitle);
    }
    // Builds the message from the ID left by the failed lookup, for example scl_item_state_enabled
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
