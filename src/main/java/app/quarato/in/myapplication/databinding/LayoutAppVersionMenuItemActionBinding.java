/*
 * Binds a layout rooted at a ConstraintLayout that holds one required text view. Both inflate
 * methods end in bind, which throws a NullPointerException naming that view's id if the view is
 * absent.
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

public final class LayoutAppVersionMenuItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionMenuItemActionText;

  private LayoutAppVersionMenuItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionMenuItemActionText) {
    this.rootView = rootView;
    this.appVersionMenuItemActionText = appVersionMenuItemActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppVersionMenuItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppVersionMenuItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent. The manual
    // addView then does any attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_version_menu_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppVersionMenuItemActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With a single lookup, the only id this block can ever report as missing is the text view's.
    missingId: {
      id = R.id.app_version_menu_item_action_text;
      TextView appVersionMenuItemActionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionMenuItemActionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new LayoutAppVersionMenuItemActionBinding((ConstraintLayout) rootView,
          appVersionMenuItemActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
