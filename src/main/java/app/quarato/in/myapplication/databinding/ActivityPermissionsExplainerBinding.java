/*
 * Binds the permissions explainer layout: a ScrollView root holding an action button, a body text
 * and a title. inflate produces the tree and passes it to bind. bind finds the three children in
 * order and builds the binding only when all are present; otherwise it throws with the name of the
 * first missing id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityPermissionsExplainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button permissionsExplainerAction;

  @NonNull
  public final TextView permissionsExplainerText;

  @NonNull
  public final TextView permissionsExplainerTitle;

  private ActivityPermissionsExplainerBinding(@NonNull ScrollView rootView,
      @NonNull Button permissionsExplainerAction, @NonNull TextView permissionsExplainerText,
      @NonNull TextView permissionsExplainerTitle) {
    this.rootView = rootView;
    this.permissionsExplainerAction = permissionsExplainerAction;
    this.permissionsExplainerText = permissionsExplainerText;
    this.permissionsExplainerTitle = permissionsExplainerTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsExplainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so root stays the
    // layout's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsExplainerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // After a break, id still holds the lookup that failed. For example, a layout lacking
    // permissions_explainer_text passes the action lookup and stops at the second, so the title is
    // never looked up.
    missingId: {
      id = R.id.permissions_explainer_action;
      Button permissionsExplainerAction = ViewBindings.findChildViewById(rootView, id);
      if (permissionsExplainerAction == null) {
        break missingId;
      }

      id = R.id.permissions_explainer_text;
      TextView permissionsExplainerText = ViewBindings.findChildViewById(rootView, id);
      if (permissionsExplainerText == null) {
        break missingId;
      }

      id = R.id.permissions_explainer_title;
      TextView permissionsExplainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsExplainerTitle == null) {
        break missingId;
      }

      // rootView must be a ScrollView or this cast throws.
      return new ActivityPermissionsExplainerBinding((ScrollView) rootView,
          permissionsExplainerAction, permissionsExplainerText, permissionsExplainerTitle);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
