/*
 * Binds the returning-user bottom sheet layout, a LinearLayout root holding two TextViews and an
 * ImageView, to typed references. Either inflate overload inflates the layout and passes its root
 * to bind, which looks up all three children before building the binding through the private
 * constructor.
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

public final class LayoutReturningUserBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lrubsCta;

  @NonNull
  public final ImageView lrubsIcon;

  @NonNull
  public final TextView lrubsTitle;

  private LayoutReturningUserBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lrubsCta, @NonNull ImageView lrubsIcon, @NonNull TextView lrubsTitle) {
    this.rootView = rootView;
    this.lrubsCta = lrubsCta;
    this.lrubsIcon = lrubsIcon;
    this.lrubsTitle = lrubsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReturningUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReturningUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root; a given parent only supplies layout
    // params, and attaching, which needs a non-null parent, happens only below.
    View root = inflater.inflate(R.layout.layout_returning_user_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReturningUserBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run lrubs_cta, lrubs_icon, lrubs_title in that order, so if both the icon and the
      // title are absent only lrubs_icon is reported.
      id = R.id.lrubs_cta;
      TextView lrubsCta = ViewBindings.findChildViewById(rootView, id);
      if (lrubsCta == null) {
        break missingId;
      }

      id = R.id.lrubs_icon;
      ImageView lrubsIcon = ViewBindings.findChildViewById(rootView, id);
      if (lrubsIcon == null) {
        break missingId;
      }

      id = R.id.lrubs_title;
      TextView lrubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lrubsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutReturningUserBottomSheetBinding((LinearLayout) rootView, lrubsCta, lrubsIcon,
          lrubsTitle);
    }
    // The failed id is converted to its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
