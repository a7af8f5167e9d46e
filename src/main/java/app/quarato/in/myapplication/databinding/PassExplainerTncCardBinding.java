/*
 * Turns the pass_explainer_tnc_card layout into typed view references. Each inflate overload
 * builds the view tree from that layout and hands its root to bind, which finds the title TextView
 * by ID and calls the private constructor, so bind is the only way an instance is made. The root
 * LinearLayout is exposed both through getRoot and through passExplainerTncLayout, which hold the
 * same object.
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

public final class PassExplainerTncCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout passExplainerTncLayout;

  @NonNull
  public final TextView passExplainerTncTitle;

  private PassExplainerTncCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passExplainerTncLayout, @NonNull TextView passExplainerTncTitle) {
    this.rootView = rootView;
    this.passExplainerTncLayout = passExplainerTncLayout;
    this.passExplainerTncTitle = passExplainerTncTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassExplainerTncCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassExplainerTncCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while attaching
    // is done below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pass_explainer_tnc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassExplainerTncCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout passExplainerTncLayout = (LinearLayout) rootView;

      id = R.id.pass_explainer_tnc_title;
      TextView passExplainerTncTitle = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerTncTitle == null) {
        break missingId;
      }

      return new PassExplainerTncCardBinding((LinearLayout) rootView, passExplainerTncLayout,
          passExplainerTncTitle);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
