/*
 * Binds a LinearLayout whose required children are one RecyclerView and two TextViews, exposed as
 * final fields. Both inflate overloads end in bind, which returns the binding only when all three
 * IDs resolve; otherwise it throws, naming the first one missing.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSelectSlotBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView slotsList;

  @NonNull
  public final TextView slotsNotification;

  @NonNull
  public final TextView slotsTitle;

  private LayoutSelectSlotBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView slotsList, @NonNull TextView slotsNotification,
      @NonNull TextView slotsTitle) {
    this.rootView = rootView;
    this.slotsList = slotsList;
    this.slotsNotification = slotsNotification;
    this.slotsTitle = slotsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectSlotBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no LayoutParams from its XML at inflation; a
    // later parent provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectSlotBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. The add happens below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_slot_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectSlotBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // The lookup order is slots_list, slots_notification, slots_title. If the last two are both
    // missing, only slots_notification is reported.
    missingId: {
      id = R.id.slots_list;
      RecyclerView slotsList = ViewBindings.findChildViewById(rootView, id);
      if (slotsList == null) {
        break missingId;
      }

      id = R.id.slots_notification;
      TextView slotsNotification = ViewBindings.findChildViewById(rootView, id);
      if (slotsNotification == null) {
        break missingId;
      }

      id = R.id.slots_title;
      TextView slotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (slotsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new LayoutSelectSlotBottomsheetBinding((LinearLayout) rootView, slotsList,
          slotsNotification, slotsTitle);
    }
    // id still holds the failed lookup's ID, and getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
