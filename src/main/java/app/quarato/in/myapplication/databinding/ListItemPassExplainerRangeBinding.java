/*
 * Binds a pass-range explainer row with a ConstraintLayout root that holds a title, a description,
 * an image and a divider. inflate inflates the layout resource and passes the root to bind. bind
 * finds the four children in order and constructs the binding only if every one is present, so its
 * public fields are never null. An absent child stops the search and is reported by resource name
 * in a NullPointerException.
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

public final class ListItemPassExplainerRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passRangeDescription;

  /**
   * Typed as plain View, so the divider may be any view class.
   */
  @NonNull
  public final View passRangeDivider;

  @NonNull
  public final ImageView passRangeImageView;

  @NonNull
  public final TextView passRangeTitle;

  private ListItemPassExplainerRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passRangeDescription, @NonNull View passRangeDivider,
      @NonNull ImageView passRangeImageView, @NonNull TextView passRangeTitle) {
    this.rootView = rootView;
    this.passRangeDescription = passRangeDescription;
    this.passRangeDivider = passRangeDivider;
    this.passRangeImageView = passRangeImageView;
    this.passRangeTitle = passRangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassExplainerRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassExplainerRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the root is added by hand when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_pass_explainer_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassExplainerRangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The checks run in this order: description, divider, image, title. If pass_range_image_view
    // is absent, the first two checks pass, the break leaves id on the image id, and that name
    // appears in the exception.
    missingId: {
      id = R.id.pass_range_description;
      TextView passRangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (passRangeDescription == null) {
        break missingId;
      }

      id = R.id.pass_range_divider;
      View passRangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (passRangeDivider == null) {
        break missingId;
      }

      id = R.id.pass_range_image_view;
      ImageView passRangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (passRangeImageView == null) {
        break missingId;
      }

      id = R.id.pass_range_title;
      TextView passRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (passRangeTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ListItemPassExplainerRangeBinding((ConstraintLayout) rootView,
          passRangeDescription, passRangeDivider, passRangeImageView, passRangeTitle);
    }
    // Turns the failing int id into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
