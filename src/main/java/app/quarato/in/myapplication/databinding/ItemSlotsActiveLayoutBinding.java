/*
 * Binds one row layout whose root is a FrameLayout and exposes its twelve child views as final
 * fields, so callers can reach each view without their own lookups. inflate builds the row from
 * R.layout.item_slots_active_layout and hands it to bind. bind looks up every required child by
 * ID, in a fixed order, and either returns a fully filled instance or throws naming the first
 * missing ID. Instances are immutable after construction, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemSlotsActiveLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view passed into bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final View dividerActiveSlots;

  /**
   * A RecyclerView child of the row; its adapter and layout manager are not set here and are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView itemBusAssetTag;

  @NonNull
  public final TextView itemBusSpecification;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout reachContainer;

  @NonNull
  public final TextView reachTimeLabel;

  @NonNull
  public final TextView reachTimeValue;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeSlotOfferText;

  @NonNull
  public final ImageView timeSlotVehicleAttributeIcon;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so every instance comes from bind and every field is known to be non-null.
   */
  private ItemSlotsActiveLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView dayTv,
      @NonNull View dividerActiveSlots, @NonNull RecyclerView itemBusAssetTag,
      @NonNull TextView itemBusSpecification, @NonNull LinearLayout parentView,
      @NonNull LinearLayout reachContainer, @NonNull TextView reachTimeLabel,
      @NonNull TextView reachTimeValue, @NonNull TextView statusTv,
      @NonNull TextView timeSlotOfferText, @NonNull ImageView timeSlotVehicleAttributeIcon,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.dividerActiveSlots = dividerActiveSlots;
    this.itemBusAssetTag = itemBusAssetTag;
    this.itemBusSpecification = itemBusSpecification;
    this.parentView = parentView;
    this.reachContainer = reachContainer;
    this.reachTimeLabel = reachTimeLabel;
    this.reachTimeValue = reachTimeValue;
    this.statusTv = statusTv;
    this.timeSlotOfferText = timeSlotOfferText;
    this.timeSlotVehicleAttributeIcon = timeSlotVehicleAttributeIcon;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no layout params from a parent until
   * something adds it to one.
   */
  @NonNull
  public static ItemSlotsActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotsActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the parent's
    // layout params; any attach is then done explicitly below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_slots_active_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView; the order of lookups decides which ID the error names
   * when several views are missing.
   */
  @NonNull
  public static ItemSlotsActiveLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the ID of the
    // lookup that failed.
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.divider_active_slots;
      View dividerActiveSlots = ViewBindings.findChildViewById(rootView, id);
      if (dividerActiveSlots == null) {
        break missingId;
      }

      id = R.id.item_bus_asset_tag;
      RecyclerView itemBusAssetTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBusAssetTag == null) {
        break missingId;
      }

      id = R.id.item_bus_specification;
      TextView itemBusSpecification = ViewBindings.findChildViewById(rootView, id);
      if (itemBusSpecification == null) {
        break missingId;
      }

      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.reach_container;
      LinearLayout reachContainer = ViewBindings.findChildViewById(rootView, id);
      if (reachContainer == null) {
        break missingId;
      }

      id = R.id.reach_time_label;
      TextView reachTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (reachTimeLabel == null) {
        break missingId;
      }

      id = R.id.reach_time_value;
      TextView reachTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (reachTimeValue == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_slot_offer_text;
      TextView timeSlotOfferText = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotOfferText == null) {
        break missingId;
      }

      id = R.id.time_slot_vehicle_attribute_icon;
      ImageView timeSlotVehicleAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotVehicleAttributeIcon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout, or a ClassCastException is raised
      // after all twelve lookups have succeeded.
      return new ItemSlotsActiveLayoutBinding((FrameLayout) rootView, dayTv, dividerActiveSlots,
          itemBusAssetTag, itemBusSpecification, parentView, reachContainer, reachTimeLabel,
          reachTimeValue, statusTv, timeSlotOfferText, timeSlotVehicleAttributeIcon, timeTv);
    }
    // For example, if day_tv through reach_container are found but reach_time_label is not, id is
    // R.id.reach_time_label at the break, and the message ends with that resource's full name in
    // package:id/reach_time_label form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
