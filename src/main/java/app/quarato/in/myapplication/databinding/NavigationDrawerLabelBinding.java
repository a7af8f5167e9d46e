/*
 * Binds the navigation_drawer_label layout: a LinearLayout root holding one required TextView.
 * inflate produces the view tree, and bind finds the TextView before building the instance. The
 * layout must contain that TextView below its root, or bind throws a NullPointerException that
 * names the missing id.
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

public final class NavigationDrawerLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerLabelText;

  private NavigationDrawerLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawerLabelText) {
    this.rootView = rootView;
    this.drawerLabelText = drawerLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. addView below does the attaching
    // so that root stays the inflated layout root.
    View root = inflater.inflate(R.layout.navigation_drawer_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a break can only mean drawer_label_text is absent, and the message
      // names that resource.
      id = R.id.drawer_label_text;
      TextView drawerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (drawerLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NavigationDrawerLabelBinding((LinearLayout) rootView, drawerLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
