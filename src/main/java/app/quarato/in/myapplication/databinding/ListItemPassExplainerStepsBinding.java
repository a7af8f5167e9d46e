/*
 * Binds a pass-explainer step row with a ConstraintLayout root: an icon, a title and a body text.
 * inflate inflates the layout and hands the root to bind. bind finds the three children in order
 * and calls the private constructor only when all are present, so a returned binding has no null
 * fields. The first absent child ends the search with a NullPointerException naming its id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemPassExplainerStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView passExplainerStepsIcon;

  @NonNull
  public final TextView passExplainerStepsText;

  @NonNull
  public final TextView passExplainerStepsTitle;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ListItemPassExplainerStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView passExplainerStepsIcon, @NonNull TextView passExplainerStepsText,
      @NonNull TextView passExplainerStepsTitle) {
    this.rootView = rootView;
    this.passExplainerStepsIcon = passExplainerStepsIcon;
    this.passExplainerStepsText = passExplainerStepsText;
    this.passExplainerStepsTitle = passExplainerStepsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassExplainerStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassExplainerStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_pass_explainer_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassExplainerStepsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order is icon, text, title. For example, if pass_explainer_steps_text is missing, the
    // icon check passes, the break leaves id on the text id, and the message names that id.
    missingId: {
      id = R.id.pass_explainer_steps_icon;
      ImageView passExplainerStepsIcon = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerStepsIcon == null) {
        break missingId;
      }

      id = R.id.pass_explainer_steps_text;
      TextView passExplainerStepsText = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerStepsText == null) {
        break missingId;
      }

      id = R.id.pass_explainer_steps_title;
      TextView passExplainerStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerStepsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListItemPassExplainerStepsBinding((ConstraintLayout) rootView,
          passExplainerStepsIcon, passExplainerStepsText, passExplainerStepsTitle);
    }
    // The int id is resolved to its package:type/entry name so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
