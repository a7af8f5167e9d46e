/*
 * Binds a list item layout rooted at a LinearLayout, exposing two text views and also the root
 * under a header name. Both inflate methods end in bind, which looks up the two text views and
 * throws a NullPointerException naming the first one missing.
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

public final class LayoutBookingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mbItemFrom;

  @NonNull
  public final LinearLayout mbItemHeader;

  @NonNull
  public final TextView mbItemTo;

  private LayoutBookingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mbItemFrom,
      @NonNull LinearLayout mbItemHeader, @NonNull TextView mbItemTo) {
    this.rootView = rootView;
    this.mbItemFrom = mbItemFrom;
    this.mbItemHeader = mbItemHeader;
    this.mbItemTo = mbItemTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, if asked for, is done by
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.layout_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mb_item_from;
      TextView mbItemFrom = ViewBindings.findChildViewById(rootView, id);
      if (mbItemFrom == null) {
        break missingId;
      }

      // No lookup is made here. The header reference is the root itself, so mbItemHeader and
      // getRoot() return the same LinearLayout, and this step can never trigger the missing-view
      // error.
      LinearLayout mbItemHeader = (LinearLayout) rootView;

      // id is reassigned only now, so a missing mb_item_to is reported under its own name rather
      // than mb_item_from.
      id = R.id.mb_item_to;
      TextView mbItemTo = ViewBindings.findChildViewById(rootView, id);
      if (mbItemTo == null) {
        break missingId;
      }

      return new LayoutBookingItemBinding((LinearLayout) rootView, mbItemFrom, mbItemHeader,
          mbItemTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
