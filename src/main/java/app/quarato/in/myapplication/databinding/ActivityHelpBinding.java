/*
 * Binds the activity_help layout. inflate creates the tree, and bind resolves a label TextView, a
 * RecyclerView and a terms TextView under a LinearLayout root. The first view not found ends
 * binding with a NullPointerException naming its resource, so a returned binding has every field
 * set.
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

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView termsConditions;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView appLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView termsConditions) {
    this.rootView = rootView;
    this.appLabel = appLabel;
    this.recyclerView = recyclerView;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false takes layout params from parent but adds the view at most
    // once, below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported when a required view is missing.
    int id;
    // Checks run app_label, then recycler_view, then terms_conditions. If only recycler_view is
    // missing, the error names it and terms_conditions is never looked up.
    missingId: {
      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, appLabel, recyclerView,
          termsConditions);
    }
    // Converts the failing int id into its resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
