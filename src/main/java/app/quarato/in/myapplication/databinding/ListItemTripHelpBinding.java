/*
 * Binds the list_item_trip_help layout: a LinearLayout root holding a divider view and two
 * TextViews, looked up by id in bind. The root is exposed twice, as getRoot() and as thItemParent,
 * which are the same object. inflate builds the views and delegates to bind, so every path to an
 * instance goes through the same missing-view check.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemTripHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View thItemDivider;

  @NonNull
  public final TextView thItemId;

  @NonNull
  public final TextView thItemName;

  @NonNull
  public final LinearLayout thItemParent;

  private ListItemTripHelpBinding(@NonNull LinearLayout rootView, @NonNull View thItemDivider,
      @NonNull TextView thItemId, @NonNull TextView thItemName,
      @NonNull LinearLayout thItemParent) {
    this.rootView = rootView;
    this.thItemDivider = thItemDivider;
    this.thItemId = thItemId;
    this.thItemName = thItemName;
    this.thItemParent = thItemParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTripHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTripHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_trip_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTripHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.th_item_divider;
      View thItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (thItemDivider == null) {
        break missingId;
      }

      id = R.id.th_item_id;
      TextView thItemId = ViewBindings.findChildViewById(rootView, id);
      if (thItemId == null) {
        break missingId;
      }

      id = R.id.th_item_name;
      TextView thItemName = ViewBindings.findChildViewById(rootView, id);
      if (thItemName == null) {
        break missingId;
      }

      // thItemParent is not looked up; it is the root view cast. It is set only after all three
      // children are found, so a root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view error.
      LinearLayout thItemParent = (LinearLayout) rootView;

      return new ListItemTripHelpBinding((LinearLayout) rootView, thItemDivider, thItemId,
          thItemName, thItemParent);
    }
    // Reached only by a break, with id set to the first absent view; getResourceName turns it into
    // a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
