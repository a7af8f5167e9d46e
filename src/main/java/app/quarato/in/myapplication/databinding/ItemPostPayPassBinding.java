/*
 * Holds direct references to the six TextViews of the item_post_pay_pass layout, which sit under a
 * FrameLayout root. inflate creates the layout, and bind looks up each child by id in a fixed
 * order. If any child is absent, bind fails at once and names the missing id. The binding keeps no
 * state beyond these final view references, so one instance mirrors one inflated layout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemPostPayPassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView postPayPassAmount;

  @NonNull
  public final TextView postPayPassAmountLabel;

  @NonNull
  public final TextView postPayPassBullet;

  @NonNull
  public final TextView postPayPassDays;

  @NonNull
  public final TextView postPayPassRides;

  @NonNull
  public final TextView postPayPassUnit;

  private ItemPostPayPassBinding(@NonNull FrameLayout rootView,
      @NonNull TextView postPayPassAmount, @NonNull TextView postPayPassAmountLabel,
      @NonNull TextView postPayPassBullet, @NonNull TextView postPayPassDays,
      @NonNull TextView postPayPassRides, @NonNull TextView postPayPassUnit) {
    this.rootView = rootView;
    this.postPayPassAmount = postPayPassAmount;
    this.postPayPassAmountLabel = postPayPassAmountLabel;
    this.postPayPassBullet = postPayPassBullet;
    this.postPayPassDays = postPayPassDays;
    this.postPayPassRides = postPayPassRides;
    this.postPayPassUnit = postPayPassUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPayPassBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view; the three-argument form does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPayPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent still
    // supplies layout params, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.item_post_pay_pass, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPayPassBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path after the labelled block can report which
    // view was missing.
    int id;
    // Each failed lookup breaks out of this block, so only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.post_pay_pass_amount;
      TextView postPayPassAmount = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassAmount == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_amount_label;
      TextView postPayPassAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassAmountLabel == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_bullet;
      TextView postPayPassBullet = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassBullet == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_days;
      TextView postPayPassDays = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassDays == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_rides;
      TextView postPayPassRides = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassRides == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_unit;
      TextView postPayPassUnit = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassUnit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemPostPayPassBinding((FrameLayout) rootView, postPayPassAmount,
          postPayPassAmountLabel, postPayPassBullet, postPayPassDays, postPayPassRides,
          postPayPassUnit);
    }
    // Turns the numeric id of the last lookup into its full package:type/entry resource name. For
    // example, a missing post_pay_pass_days view gives a message ending with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required id fails at bind time
    // rather than at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
