/*
 * Binds the reasons layout, whose root is a LinearLayout, to typed references for a Button, a
 * RecyclerView and a TextView. Either inflate overload inflates the layout and hands the root to
 * bind, which looks up all three children before building the binding through the private
 * constructor.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelCta;

  @NonNull
  public final RecyclerView cancelReasonsList;

  @NonNull
  public final TextView cancelTitle;

  private LayoutReasonsBinding(@NonNull LinearLayout rootView, @NonNull Button cancelCta,
      @NonNull RecyclerView cancelReasonsList, @NonNull TextView cancelTitle) {
    this.rootView = rootView;
    this.cancelCta = cancelCta;
    this.cancelReasonsList = cancelReasonsList;
    this.cancelTitle = cancelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root; attaching, which needs a non-null parent,
    // is done only by the addView call below.
    View root = inflater.inflate(R.layout.layout_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run cancel_cta, cancel_reasons_list, cancel_title in that order, and the first one
      // missing is the only one reported.
      id = R.id.cancel_cta;
      Button cancelCta = ViewBindings.findChildViewById(rootView, id);
      if (cancelCta == null) {
        break missingId;
      }

      id = R.id.cancel_reasons_list;
      RecyclerView cancelReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonsList == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      TextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutReasonsBinding((LinearLayout) rootView, cancelCta, cancelReasonsList,
          cancelTitle);
    }
    // The id left by the failed lookup is converted to its resource name so the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
