/*
 * Binds the list_item_ride_feedback_sub_category layout, a LinearLayout root with one required
 * TextView, lirfscText. Both inflate overloads create the view and pass it to bind. bind looks up
 * that child and either builds the binding or throws an exception naming its ID.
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

public final class ListItemRideFeedbackSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lirfscText;

  private ListItemRideFeedbackSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lirfscText) {
    this.rootView = rootView;
    this.lirfscText = lirfscText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRideFeedbackSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params object. Callers who need them
    // should use the three-argument overload with a parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRideFeedbackSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_ride_feedback_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRideFeedbackSubCategoryBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID is reported.
    int id;
    // Even with a single lookup, the labeled block gives one exit path, so a missing lirfsc_text
    // is reported by its resource name rather than as a bare null.
    missingId: {
      id = R.id.lirfsc_text;
      TextView lirfscText = ViewBindings.findChildViewById(rootView, id);
      if (lirfscText == null) {
        break missingId;
      }

      return new ListItemRideFeedbackSubCategoryBinding((LinearLayout) rootView, lirfscText);
    }
    // Only the break reaches this point, so id is always lirfsc_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
