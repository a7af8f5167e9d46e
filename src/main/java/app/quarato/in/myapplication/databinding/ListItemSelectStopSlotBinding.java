/*
 * Wraps a row rooted in a LinearLayout with a title and a subtitle text. bind casts the root
 * first, then requires both text views; inflate builds the row from its layout and also goes
 * through bind. The root is stored twice, as rootView and as container.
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

public final class ListItemSelectStopSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and getRoot, since bind passes the one cast root
   * for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stopSlotSubtitle;

  @NonNull
  public final TextView stopSlotTitle;

  private ListItemSelectStopSlotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView stopSlotSubtitle,
      @NonNull TextView stopSlotTitle) {
    this.rootView = rootView;
    this.container = container;
    this.stopSlotSubtitle = stopSlotSubtitle;
    this.stopSlotTitle = stopSlotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectStopSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectStopSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params on the root but leaves adding it to
    // the next lines.
    View root = inflater.inflate(R.layout.list_item_select_stop_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectStopSlotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.stop_slot_subtitle;
      TextView stopSlotSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stopSlotSubtitle == null) {
        break missingId;
      }

      id = R.id.stop_slot_title;
      TextView stopSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopSlotTitle == null) {
        break missingId;
      }

      return new ListItemSelectStopSlotBinding((LinearLayout) rootView, container, stopSlotSubtitle,
          stopSlotTitle);
    }
    // Names the subtitle if it is missing, else the title, because id is reassigned right before
    // each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
