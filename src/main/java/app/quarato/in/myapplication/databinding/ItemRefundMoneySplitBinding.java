/*
 * Provides typed access to a LinearLayout row of the item_refund_money_split layout, which holds
 * an info icon and key and value TextViews. inflate builds the row detached and optionally adds it
 * to a parent. bind then resolves the three children by id in order and throws naming the first
 * one it cannot find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemRefundMoneySplitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name, not a separate child view.
   */
  @NonNull
  public final LinearLayout rmsContainer;

  @NonNull
  public final ImageView rmsInfoIcon;

  @NonNull
  public final TextView rmsKey;

  @NonNull
  public final TextView rmsValue;

  private ItemRefundMoneySplitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rmsContainer, @NonNull ImageView rmsInfoIcon,
      @NonNull TextView rmsKey, @NonNull TextView rmsValue) {
    this.rootView = rootView;
    this.rmsContainer = rmsContainer;
    this.rmsInfoIcon = rmsInfoIcon;
    this.rmsKey = rmsKey;
    this.rmsValue = rmsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundMoneySplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundMoneySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below.
    View root = inflater.inflate(R.layout.item_refund_money_split, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundMoneySplitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // instead of the missing-id error.
      LinearLayout rmsContainer = (LinearLayout) rootView;
      id = R.id.rms_info_icon;
      // The icon is checked first, then the key, then the value. The thrown message names the
      // first of these that is absent.
      ImageView rmsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rmsInfoIcon == null) {
        break missingId;
      }

      id = R.id.rms_key;
      TextView rmsKey = ViewBindings.findChildViewById(rootView, id);
      if (rmsKey == null) {
        break missingId;
      }

      id = R.id.rms_value;
      TextView rmsValue = ViewBindings.findChildViewById(rootView, id);
      if (rmsValue == null) {
        break missingId;
      }

      return new ItemRefundMoneySplitBinding((LinearLayout) rootView, rmsContainer, rmsInfoIcon,
          rmsKey, rmsValue);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
