/*
 * Binds a small LinearLayout row holding one ImageView and one TextView, and exposes both as final
 * fields. inflate creates the row from R.layout.item_slots_bus_tag and passes it to bind, which
 * finds the two children in order. bind either returns a complete binding or throws
 * NullPointerException naming the first missing ID.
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

public final class ItemSlotsBusTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBusAssetImageview;

  @NonNull
  public final TextView itemBusAssetTextview;

  private ItemSlotsBusTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBusAssetImageview, @NonNull TextView itemBusAssetTextview) {
    this.rootView = rootView;
    this.itemBusAssetImageview = itemBusAssetImageview;
    this.itemBusAssetTextview = itemBusAssetTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotsBusTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotsBusTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached; if attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_slots_bus_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotsBusTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The image view is checked first, so when both children are missing the error names
    // item_bus_asset_imageview.
    missingId: {
      id = R.id.item_bus_asset_imageview;
      ImageView itemBusAssetImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemBusAssetImageview == null) {
        break missingId;
      }

      id = R.id.item_bus_asset_textview;
      TextView itemBusAssetTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemBusAssetTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast only after both lookups
      // have passed.
      return new ItemSlotsBusTagBinding((LinearLayout) rootView, itemBusAssetImageview,
          itemBusAssetTextview);
    }
    // id still holds the ID whose lookup returned null, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
