/*
 * Binds the views of the activity_ride_rating layout to typed fields so callers reach them without
 * their own lookups. Either inflate overload builds the tree and passes its root to bind. bind
 * finds each required child by resource ID, wraps the included pickup/drop layout in its own
 * binding, and builds the holder through the private constructor. Every field is final and set
 * once, so a holder reflects the single tree it was bound against. A missing child stops binding
 * with a NullPointerException naming that child's resource.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityRideRatingBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the received view to FrameLayout only at
   * construction, so a root of another type fails with ClassCastException, and only after every
   * child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View rideRatingBarSeparator;

  @NonNull
  public final LinearLayout rideRatingContainer;

  @NonNull
  public final TextView rideRatingLabel;

  /**
   * Holds a nested binding rather than a View: the included layout's root is found under this tree
   * and handed to that binding's bind.
   */
  @NonNull
  public final IncludePickupDropWithoutLabelsBinding rideRatingLocationsView;

  @NonNull
  public final RecyclerView rideRatingOptionsList;

  @NonNull
  public final NestedScrollView rideRatingParent;

  @NonNull
  public final AppCompatRatingBar rideRatingRatingBar;

  @NonNull
  public final Button rideRatingSubmitButton;

  @NonNull
  public final LinearLayout rideRatingSubmitLayout;

  private ActivityRideRatingBinding(@NonNull FrameLayout rootView,
      @NonNull View rideRatingBarSeparator, @NonNull LinearLayout rideRatingContainer,
      @NonNull TextView rideRatingLabel,
      @NonNull IncludePickupDropWithoutLabelsBinding rideRatingLocationsView,
      @NonNull RecyclerView rideRatingOptionsList, @NonNull NestedScrollView rideRatingParent,
      @NonNull AppCompatRatingBar rideRatingRatingBar, @NonNull Button rideRatingSubmitButton,
      @NonNull LinearLayout rideRatingSubmitLayout) {
    this.rootView = rootView;
    this.rideRatingBarSeparator = rideRatingBarSeparator;
    this.rideRatingContainer = rideRatingContainer;
    this.rideRatingLabel = rideRatingLabel;
    this.rideRatingLocationsView = rideRatingLocationsView;
    this.rideRatingOptionsList = rideRatingOptionsList;
    this.rideRatingParent = rideRatingParent;
    this.rideRatingRatingBar = rideRatingRatingBar;
    this.rideRatingSubmitButton = rideRatingSubmitButton;
    this.rideRatingSubmitLayout = rideRatingSubmitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and attaching is done
    // by addView below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ride_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so breaking out of this labelled block leaves id
    // naming the first view not found. Checks run in this order and stop at the first gap.
    missingId: {
      id = R.id.ride_rating_bar_separator;
      View rideRatingBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingBarSeparator == null) {
        break missingId;
      }

      id = R.id.ride_rating_container;
      LinearLayout rideRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingContainer == null) {
        break missingId;
      }

      id = R.id.ride_rating_label;
      TextView rideRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingLabel == null) {
        break missingId;
      }

      id = R.id.ride_rating_locations_view;
      View rideRatingLocationsView = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingLocationsView == null) {
        break missingId;
      }
      // Any exception from IncludePickupDropWithoutLabelsBinding.bind propagates from here before
      // the later IDs are checked.
      IncludePickupDropWithoutLabelsBinding binding_rideRatingLocationsView = IncludePickupDropWithoutLabelsBinding.bind(rideRatingLocationsView);

      id = R.id.ride_rating_options_list;
      RecyclerView rideRatingOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingOptionsList == null) {
        break missingId;
      }

      id = R.id.ride_rating_parent;
      NestedScrollView rideRatingParent = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingParent == null) {
        break missingId;
      }

      id = R.id.ride_rating_rating_bar;
      AppCompatRatingBar rideRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.ride_rating_submit_button;
      Button rideRatingSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingSubmitButton == null) {
        break missingId;
      }

      id = R.id.ride_rating_submit_layout;
      LinearLayout rideRatingSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingSubmitLayout == null) {
        break missingId;
      }

      return new ActivityRideRatingBinding((FrameLayout) rootView, rideRatingBarSeparator,
          rideRatingContainer, rideRatingLabel, binding_rideRatingLocationsView,
          rideRatingOptionsList, rideRatingParent, rideRatingRatingBar, rideRatingSubmitButton,
          rideRatingSubmitLayout);
    }
    // This is reached only through a break. For example, if the separator and container are found
    // but ride_rating_label is not, id still holds R.id.ride_rating_label and the message reads
    // "Missing required view with ID: package:id/ride_rating_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
