/*
 * Wraps the list_item_price_component layout, a LinearLayout root with three text views, in a
 * holder of typed final fields. Both inflate overloads hand the new root to bind. bind looks up
 * each view under the root and calls the private constructor only when none is missing; otherwise
 * it throws with the missing ID's resource name.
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

public final class ListItemPriceComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceComponentLabel;

  @NonNull
  public final TextView priceComponentSubText;

  @NonNull
  public final TextView priceComponentValue;

  private ListItemPriceComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceComponentLabel, @NonNull TextView priceComponentSubText,
      @NonNull TextView priceComponentValue) {
    this.rootView = rootView;
    this.priceComponentLabel = priceComponentLabel;
    this.priceComponentSubText = priceComponentSubText;
    this.priceComponentValue = priceComponentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPriceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching, so the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPriceComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is never requested here, inflate returns the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.list_item_price_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPriceComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    // Checks run label, sub text, value. Only the first missing view is reported, even when
    // several are absent.
    missingId: {
      id = R.id.price_component_label;
      TextView priceComponentLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceComponentLabel == null) {
        break missingId;
      }

      id = R.id.price_component_sub_text;
      TextView priceComponentSubText = ViewBindings.findChildViewById(rootView, id);
      if (priceComponentSubText == null) {
        break missingId;
      }

      id = R.id.price_component_value;
      TextView priceComponentValue = ViewBindings.findChildViewById(rootView, id);
      if (priceComponentValue == null) {
        break missingId;
      }

      return new ListItemPriceComponentBinding((LinearLayout) rootView, priceComponentLabel,
          priceComponentSubText, priceComponentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
