/*
 * Wraps a row rooted in a FrameLayout and holds its description text, icon and name text. Callers
 * get an instance from inflate, which inflates the row layout and passes it to bind, or from bind
 * directly on a row they already hold. bind requires all three children to exist before it creates
 * the binding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView srLiDescription;

  @NonNull
  public final ImageView srLiIcon;

  @NonNull
  public final TextView srLiName;

  private ListItemSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView srLiDescription, @NonNull ImageView srLiIcon, @NonNull TextView srLiName) {
    this.rootView = rootView;
    this.srLiDescription = srLiDescription;
    this.srLiIcon = srLiIcon;
    this.srLiName = srLiName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater creates no layout params for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Lookups run in the order description, icon, name. With the description present but icon and
    // name both absent, the block breaks at the icon and the error names sr_li_icon.
    missingId: {
      id = R.id.sr_li_description;
      TextView srLiDescription = ViewBindings.findChildViewById(rootView, id);
      if (srLiDescription == null) {
        break missingId;
      }

      id = R.id.sr_li_icon;
      ImageView srLiIcon = ViewBindings.findChildViewById(rootView, id);
      if (srLiIcon == null) {
        break missingId;
      }

      id = R.id.sr_li_name;
      TextView srLiName = ViewBindings.findChildViewById(rootView, id);
      if (srLiName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the row's root is some other type.
      return new ListItemSearchResultBinding((FrameLayout) rootView, srLiDescription, srLiIcon,
          srLiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
