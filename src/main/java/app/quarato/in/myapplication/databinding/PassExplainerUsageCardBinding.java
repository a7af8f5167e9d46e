/*
 * Turns the pass_explainer_usage_card layout into typed view references: a title TextView and a
 * RecyclerView for the usage steps. The inflate overloads create the views from the layout and
 * pass the root to bind, which looks up each child by ID and builds the binding only when every
 * lookup succeeds. The root LinearLayout is reachable as getRoot and as passExplainerUsageCard,
 * the same object. Filling the RecyclerView with an adapter and data is left to the caller.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PassExplainerUsageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root instead of searching for an ID.
   */
  @NonNull
  public final LinearLayout passExplainerUsageCard;

  @NonNull
  public final TextView passExplainerUsageTitle;

  @NonNull
  public final RecyclerView passUsageStepsList;

  private PassExplainerUsageCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passExplainerUsageCard,
      @NonNull TextView passExplainerUsageTitle, @NonNull RecyclerView passUsageStepsList) {
    this.rootView = rootView;
    this.passExplainerUsageCard = passExplainerUsageCard;
    this.passExplainerUsageTitle = passExplainerUsageTitle;
    this.passUsageStepsList = passUsageStepsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassExplainerUsageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and the caller
    // must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassExplainerUsageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_explainer_usage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassExplainerUsageCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast first, so a root of the wrong type throws ClassCastException before either child is
      // looked up.
      LinearLayout passExplainerUsageCard = (LinearLayout) rootView;

      id = R.id.pass_explainer_usage_title;
      TextView passExplainerUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerUsageTitle == null) {
        break missingId;
      }

      // Checked after the title, so if both views are absent the error names the title, not the
      // list.
      id = R.id.pass_usage_steps_list;
      RecyclerView passUsageStepsList = ViewBindings.findChildViewById(rootView, id);
      if (passUsageStepsList == null) {
        break missingId;
      }

      return new PassExplainerUsageCardBinding((LinearLayout) rootView, passExplainerUsageCard,
          passExplainerUsageTitle, passUsageStepsList);
    }
    // id is the ID of the first lookup that returned null, shown by resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
