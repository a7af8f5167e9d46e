/*
 * Binds the list_item_booking layout: a CardView root holding text views for fare, status, time
 * and a rebook action, two divider views and two LinearLayout containers. inflate builds the tree
 * and hands it to bind, which looks up all eight children by id in a fixed order. The first one
 * that is absent stops the lookups and is named in a NullPointerException, so a returned binding
 * always has all eight fields set. The root is reachable only through getRoot.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mbItemFare;

  /**
   * Typed as a plain View, so only View methods, such as changing visibility, are available
   * without a cast.
   */
  @NonNull
  public final View mbItemFareDivider;

  /**
   * LinearLayout with id mb_item_parent, which is a descendant of the CardView root and not the
   * root itself.
   */
  @NonNull
  public final LinearLayout mbItemParent;

  @NonNull
  public final TextView mbItemRebook;

  @NonNull
  public final TextView mbItemStatus;

  /**
   * Also a plain View, found by the id mb_item_status_divider.
   */
  @NonNull
  public final View mbItemStatusDivider;

  @NonNull
  public final TextView mbItemTime;

  /**
   * LinearLayout found by mb_rebook_parent; it is a separate view from mbItemRebook, which is the
   * TextView with id mb_item_rebook.
   */
  @NonNull
  public final LinearLayout mbRebookParent;

  private ListItemBookingBinding(@NonNull CardView rootView, @NonNull TextView mbItemFare,
      @NonNull View mbItemFareDivider, @NonNull LinearLayout mbItemParent,
      @NonNull TextView mbItemRebook, @NonNull TextView mbItemStatus,
      @NonNull View mbItemStatusDivider, @NonNull TextView mbItemTime,
      @NonNull LinearLayout mbRebookParent) {
    this.rootView = rootView;
    this.mbItemFare = mbItemFare;
    this.mbItemFareDivider = mbItemFareDivider;
    this.mbItemParent = mbItemParent;
    this.mbItemRebook = mbItemRebook;
    this.mbItemStatus = mbItemStatus;
    this.mbItemStatusDivider = mbItemStatusDivider;
    this.mbItemTime = mbItemTime;
    this.mbRebookParent = mbRebookParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; addView below attaches when requested, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookingBinding bind(@NonNull View rootView) {
    // Order of lookups: fare, fare divider, item parent, rebook text, status, status divider,
    // time, rebook parent. For example, if only mb_item_time is missing, the first five lookups
    // succeed and the exception names mb_item_time.
    int id = R.id.mb_item_fare;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      TextView mbItemFare = ViewBindings.findChildViewById(rootView, id);
      if (mbItemFare == null) {
        break missingId;
      }

      id = R.id.mb_item_fare_divider;
      View mbItemFareDivider = ViewBindings.findChildViewById(rootView, id);
      if (mbItemFareDivider == null) {
        break missingId;
      }

      id = R.id.mb_item_parent;
      LinearLayout mbItemParent = ViewBindings.findChildViewById(rootView, id);
      if (mbItemParent == null) {
        break missingId;
      }

      id = R.id.mb_item_rebook;
      TextView mbItemRebook = ViewBindings.findChildViewById(rootView, id);
      if (mbItemRebook == null) {
        break missingId;
      }

      id = R.id.mb_item_status;
      TextView mbItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (mbItemStatus == null) {
        break missingId;
      }

      id = R.id.mb_item_status_divider;
      View mbItemStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (mbItemStatusDivider == null) {
        break missingId;
      }

      id = R.id.mb_item_time;
      TextView mbItemTime = ViewBindings.findChildViewById(rootView, id);
      if (mbItemTime == null) {
        break missingId;
      }

      id = R.id.mb_rebook_parent;
      LinearLayout mbRebookParent = ViewBindings.findChildViewById(rootView, id);
      if (mbRebookParent == null) {
        break missingId;
      }

      // The CardView cast happens only after all eight lookups pass, so a wrong root type shows up
      // as ClassCastException only in that case.
      return new ListItemBookingBinding((CardView) rootView, mbItemFare, mbItemFareDivider,
          mbItemParent, mbItemRebook, mbItemStatus, mbItemStatusDivider, mbItemTime, mbRebookParent);
    }
    // The message gives the resource name of the id that was current when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
