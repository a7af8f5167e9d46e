/*
 * Binds activity_subscription_detail, giving typed fields for seven child views, including a
 * scroll container, a payment button and renewal views, under a LinearLayout root. The inflate
 * overloads create the tree and delegate to bind. bind resolves each ID in turn and either
 * constructs the binding or throws a NullPointerException naming the first ID it could not find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pdContainer;

  @NonNull
  public final Button pdMakePaymentButton;

  @NonNull
  public final ScrollView pdParentLayout;

  @NonNull
  public final TextView pdRenewButton;

  @NonNull
  public final TextView pdRenewDetails;

  @NonNull
  public final LinearLayout pdRenewLayout;

  @NonNull
  public final TextView pdTnc;

  /**
   * Private, so the only path to an instance is through bind's checked lookups.
   */
  private ActivitySubscriptionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pdContainer, @NonNull Button pdMakePaymentButton,
      @NonNull ScrollView pdParentLayout, @NonNull TextView pdRenewButton,
      @NonNull TextView pdRenewDetails, @NonNull LinearLayout pdRenewLayout,
      @NonNull TextView pdTnc) {
    this.rootView = rootView;
    this.pdContainer = pdContainer;
    this.pdMakePaymentButton = pdMakePaymentButton;
    this.pdParentLayout = pdParentLayout;
    this.pdRenewButton = pdRenewButton;
    this.pdRenewDetails = pdRenewDetails;
    this.pdRenewLayout = pdRenewLayout;
    this.pdTnc = pdTnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_subscription_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.pd_container;
      LinearLayout pdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdContainer == null) {
        break missingId;
      }

      id = R.id.pd_make_payment_button;
      Button pdMakePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (pdMakePaymentButton == null) {
        break missingId;
      }

      id = R.id.pd_parent_layout;
      // The lookup result is cast on assignment, so a view with this ID that is not a ScrollView
      // throws ClassCastException rather than breaking out.
      ScrollView pdParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdParentLayout == null) {
        break missingId;
      }

      id = R.id.pd_renew_button;
      TextView pdRenewButton = ViewBindings.findChildViewById(rootView, id);
      if (pdRenewButton == null) {
        break missingId;
      }

      id = R.id.pd_renew_details;
      TextView pdRenewDetails = ViewBindings.findChildViewById(rootView, id);
      if (pdRenewDetails == null) {
        break missingId;
      }

      id = R.id.pd_renew_layout;
      LinearLayout pdRenewLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdRenewLayout == null) {
        break missingId;
      }

      id = R.id.pd_tnc;
      TextView pdTnc = ViewBindings.findChildViewById(rootView, id);
      if (pdTnc == null) {
        break missingId;
      }

      // The root view must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySubscriptionDetailBinding((LinearLayout) rootView, pdContainer,
          pdMakePaymentButton, pdParentLayout, pdRenewButton, pdRenewDetails, pdRenewLayout,
          pdTnc);
    }
    // Names the first missing view by its resource name so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
