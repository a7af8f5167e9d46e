/*
 * Binds the layout_part_booking_option layout, a LinearLayout root with a RecyclerView list and
 * title and subtitle text views, to a typed holder. The root is exposed both by getRoot and by the
 * parent field. bind looks up booking_option_list, booking_option_title and subTitle in that
 * order, and builds the holder only when all three exist. inflate just inflates the layout and
 * calls bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPartBookingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookingOptionList;

  @NonNull
  public final AppCompatTextView bookingOptionTitle;

  /**
   * Same object as rootView. It is not the parent argument of inflate, which is the ViewGroup the
   * layout may be attached to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppCompatTextView subTitle;

  private LayoutPartBookingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookingOptionList, @NonNull AppCompatTextView bookingOptionTitle,
      @NonNull LinearLayout parent, @NonNull AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.bookingOptionList = bookingOptionList;
    this.bookingOptionTitle = bookingOptionTitle;
    this.parent = parent;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartBookingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartBookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_part_booking_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartBookingOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.booking_option_list;
      // bind sets no adapter on the list; any adapter has to be attached by the caller.
      RecyclerView bookingOptionList = ViewBindings.findChildViewById(rootView, id);
      if (bookingOptionList == null) {
        break missingId;
      }

      id = R.id.booking_option_title;
      AppCompatTextView bookingOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingOptionTitle == null) {
        break missingId;
      }

      // The root itself fills the parent field, so no lookup or null check is needed and this step
      // can never be the reported failure.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new LayoutPartBookingOptionBinding((LinearLayout) rootView, bookingOptionList,
          bookingOptionTitle, parent, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
