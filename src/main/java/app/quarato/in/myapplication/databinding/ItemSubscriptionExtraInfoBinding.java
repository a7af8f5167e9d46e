/*
 * Binds a LinearLayout row that has a single required TextView and exposes it as iseiInfo. inflate
 * creates the row from R.layout.item_subscription_extra_info and passes it to bind. With only one
 * lookup, bind checks for null inline instead of using a labelled block, and throws
 * NullPointerException with the resource name when the view is absent.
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

public final class ItemSubscriptionExtraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iseiInfo;

  private ItemSubscriptionExtraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iseiInfo) {
    this.rootView = rootView;
    this.iseiInfo = iseiInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription_extra_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionExtraInfoBinding bind(@NonNull View rootView) {
    int id = R.id.isei_info;
    TextView iseiInfo = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view below rootView carries isei_info, so no binding is built.
    if (iseiInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ItemSubscriptionExtraInfoBinding((LinearLayout) rootView, iseiInfo);
  }
}
