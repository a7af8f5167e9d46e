/*
 * Binds the activity_trip_help_list layout: a FrameLayout root holding a ScrollView, a
 * LinearLayout container and a TextView. inflate builds the tree from the resource and calls bind.
 * bind resolves the three children by id in order and throws naming the first one that is absent.
 * On success the instance exposes them as final fields alongside getRoot.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityTripHelpListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView thIssueListParent;

  @NonNull
  public final LinearLayout thListItemContainer;

  @NonNull
  public final TextView thListNoData;

  private ActivityTripHelpListBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView thIssueListParent, @NonNull LinearLayout thListItemContainer,
      @NonNull TextView thListNoData) {
    this.rootView = rootView;
    this.thIssueListParent = thIssueListParent;
    this.thListItemContainer = thListItemContainer;
    this.thListNoData = thListNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind relies on for its FrameLayout cast.
    View root = inflater.inflate(R.layout.activity_trip_help_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripHelpListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported.
    int id;
    // Example: with th_issue_list_parent present and th_list_item_container absent, the block
    // exits holding R.id.th_list_item_container and th_list_no_data is never looked up.
    missingId: {
      id = R.id.th_issue_list_parent;
      ScrollView thIssueListParent = ViewBindings.findChildViewById(rootView, id);
      if (thIssueListParent == null) {
        break missingId;
      }

      id = R.id.th_list_item_container;
      LinearLayout thListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (thListItemContainer == null) {
        break missingId;
      }

      id = R.id.th_list_no_data;
      TextView thListNoData = ViewBindings.findChildViewById(rootView, id);
      if (thListNoData == null) {
        break missingId;
      }

      // Any root other than a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new ActivityTripHelpListBinding((FrameLayout) rootView, thIssueListParent,
          thListItemContainer, thListNoData);
    }
    // Only reached by a break, so id is always one of the three looked-up ids, the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
