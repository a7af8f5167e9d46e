/*
 * Gives typed access to a LinearLayout row of the item_post_pay_renew_pass_data layout and its key
 * and value TextViews. inflate creates the layout detached and optionally adds it to a parent.
 * bind then checks the root type, looks up the two text views, and throws naming the first id it
 * cannot find.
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

public final class ItemPostPayRenewPassDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a second name rather than as a separate child.
   */
  @NonNull
  public final LinearLayout postPayRenewPassDataContainer;

  @NonNull
  public final TextView postPayRenewPassDataKey;

  @NonNull
  public final TextView postPayRenewPassDataValue;

  private ItemPostPayRenewPassDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout postPayRenewPassDataContainer,
      @NonNull TextView postPayRenewPassDataKey, @NonNull TextView postPayRenewPassDataValue) {
    this.rootView = rootView;
    this.postPayRenewPassDataContainer = postPayRenewPassDataContainer;
    this.postPayRenewPassDataKey = postPayRenewPassDataKey;
    this.postPayRenewPassDataValue = postPayRenewPassDataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPayRenewPassDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPayRenewPassDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is not attached here.
    View root = inflater.inflate(R.layout.item_post_pay_renew_pass_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPayRenewPassDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup here: the container is the root, cast directly. A root that is not a
      // LinearLayout therefore fails with ClassCastException before any id check.
      LinearLayout postPayRenewPassDataContainer = (LinearLayout) rootView;
      id = R.id.post_pay_renew_pass_data_key;
      // The key is checked before the value, so if both are missing the error names the key.
      TextView postPayRenewPassDataKey = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassDataKey == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_data_value;
      TextView postPayRenewPassDataValue = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassDataValue == null) {
        break missingId;
      }

      return new ItemPostPayRenewPassDataBinding((LinearLayout) rootView,
          postPayRenewPassDataContainer, postPayRenewPassDataKey, postPayRenewPassDataValue);
    }
    // Reports the resource name of the last id attempted, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
