/*
 * Binds the item_offline_slot_message_layout, a LinearLayout root with a single required TextView
 * for the offline message. inflate inflates detached, optionally adds the view to the parent, and
 * then calls bind. bind either returns a binding holding that text view or throws
 * NullPointerException naming the missing id.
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

public final class ItemOfflineSlotMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offtimeMsgTv;

  private ItemOfflineSlotMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offtimeMsgTv) {
    this.rootView = rootView;
    this.offtimeMsgTv = offtimeMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineSlotMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineSlotMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view separately means the root
    // itself is what gets bound, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_offline_slot_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineSlotMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offtime_msg_tv;
      TextView offtimeMsgTv = ViewBindings.findChildViewById(rootView, id);
      // A missing offtime_msg_tv jumps to the error path below with id still set to that resource.
      if (offtimeMsgTv == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast throws.
      return new ItemOfflineSlotMessageLayoutBinding((LinearLayout) rootView, offtimeMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
