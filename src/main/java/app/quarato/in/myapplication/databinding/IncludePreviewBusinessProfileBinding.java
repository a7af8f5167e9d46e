/*
 * Gives typed access to the include_preview_business_profile layout: a CardView root containing a
 * LinearLayout, an image button and a text view. inflate creates the tree and defers to bind,
 * which resolves the three children in order and throws for the first absent one. Otherwise bind
 * casts the root and stores everything in final fields. The binding holds references only and
 * keeps no other state.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludePreviewBusinessProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as LinearLayout. The generic lookup in bind is assigned to that type, so a view of a
   * different class under this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout businessProfileView;

  @NonNull
  public final ImageButton connectedAccountEditIb;

  @NonNull
  public final TextView profileConnectedAccountTv;

  private IncludePreviewBusinessProfileBinding(@NonNull CardView rootView,
      @NonNull LinearLayout businessProfileView, @NonNull ImageButton connectedAccountEditIb,
      @NonNull TextView profileConnectedAccountTv) {
    this.rootView = rootView;
    this.businessProfileView = businessProfileView;
    this.connectedAccountEditIb = connectedAccountEditIb;
    this.profileConnectedAccountTv = profileConnectedAccountTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_preview_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewBusinessProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If connected_account_edit_ib is absent, the break fires with id holding that resource and
    // profile_connected_account_tv is never searched.
    missingId: {
      id = R.id.business_profile_view;
      LinearLayout businessProfileView = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileView == null) {
        break missingId;
      }

      id = R.id.connected_account_edit_ib;
      ImageButton connectedAccountEditIb = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountEditIb == null) {
        break missingId;
      }

      id = R.id.profile_connected_account_tv;
      TextView profileConnectedAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (profileConnectedAccountTv == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only beneath it; a
      // root that is not a CardView throws ClassCastException.
      return new IncludePreviewBusinessProfileBinding((CardView) rootView, businessProfileView,
          connectedAccountEditIb, profileConnectedAccountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
