/*
 * Binds a pass-usage step row with a ConstraintLayout root holding a title, a description and a
 * divider. inflate inflates the layout and passes the root to bind. bind finds the three children
 * in order and builds the binding only when all are present. The first absent child is reported by
 * resource name in a NullPointerException.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemPassExplainerUsageStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passUsageDescription;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View passUsageDivider;

  @NonNull
  public final TextView passUsageTitle;

  private ListItemPassExplainerUsageStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passUsageDescription, @NonNull View passUsageDivider,
      @NonNull TextView passUsageTitle) {
    this.rootView = rootView;
    this.passUsageDescription = passUsageDescription;
    this.passUsageDivider = passUsageDivider;
    this.passUsageTitle = passUsageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassExplainerUsageStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassExplainerUsageStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pass_explainer_usage_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassExplainerUsageStepsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order is description, divider, title. If the divider is absent, the description check
    // passes and the break leaves id on pass_usage_divider, which the exception then names.
    missingId: {
      id = R.id.pass_usage_description;
      TextView passUsageDescription = ViewBindings.findChildViewById(rootView, id);
      if (passUsageDescription == null) {
        break missingId;
      }

      id = R.id.pass_usage_divider;
      View passUsageDivider = ViewBindings.findChildViewById(rootView, id);
      if (passUsageDivider == null) {
        break missingId;
      }

      id = R.id.pass_usage_title;
      TextView passUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (passUsageTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ConstraintLayout root.
      return new ListItemPassExplainerUsageStepsBinding((ConstraintLayout) rootView,
          passUsageDescription, passUsageDivider, passUsageTitle);
    }
    // The failing id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
