/*
 * Gives typed, final access to the views of a row layout whose root is a ConstraintLayout: six
 * child views looked up by ID, plus the root itself exposed as slParent. Both inflate overloads
 * end in bind, which returns a fully set binding or throws on the first missing ID, so no field is
 * ever left unset.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Holds the views of layout_belnoren_line_dark_bg. Unlike LayoutBelnorenLineBinding it has no slFav,
 * and it adds slParent, which is the root itself.
 */
public final class LayoutBelnorenLineDarkBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slNameFrom;

  @NonNull
  public final TextView slNameTo;

  @NonNull
  public final View slOvalConnector;

  @NonNull
  public final ImageView slOvalFrom;

  @NonNull
  public final ImageView slOvalTo;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for it, so
   * slParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout slParent;

  @NonNull
  public final TextView slPointInfo;

  private LayoutBelnorenLineDarkBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slNameFrom, @NonNull TextView slNameTo, @NonNull View slOvalConnector,
      @NonNull ImageView slOvalFrom, @NonNull ImageView slOvalTo,
      @NonNull ConstraintLayout slParent, @NonNull TextView slPointInfo) {
    this.rootView = rootView;
    this.slNameFrom = slNameFrom;
    this.slNameTo = slNameTo;
    this.slOvalConnector = slOvalConnector;
    this.slOvalFrom = slOvalFrom;
    this.slOvalTo = slOvalTo;
    this.slParent = slParent;
    this.slPointInfo = slPointInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBelnorenLineDarkBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, no LayoutParams are built for the root from its XML here;
    // they come from whichever parent adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBelnorenLineDarkBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; the actual add happens below.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_belnoren_line_dark_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBelnorenLineDarkBgBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so after a break id names the failed one. For example,
    // if sl_oval_from is missing, the search stops there and sl_oval_to and sl_point_info are
    // never looked up.
    missingId: {
      id = R.id.sl_name_from;
      TextView slNameFrom = ViewBindings.findChildViewById(rootView, id);
      if (slNameFrom == null) {
        break missingId;
      }

      id = R.id.sl_name_to;
      TextView slNameTo = ViewBindings.findChildViewById(rootView, id);
      if (slNameTo == null) {
        break missingId;
      }

      id = R.id.sl_oval_connector;
      View slOvalConnector = ViewBindings.findChildViewById(rootView, id);
      if (slOvalConnector == null) {
        break missingId;
      }

      id = R.id.sl_oval_from;
      ImageView slOvalFrom = ViewBindings.findChildViewById(rootView, id);
      if (slOvalFrom == null) {
        break missingId;
      }

      id = R.id.sl_oval_to;
      ImageView slOvalTo = ViewBindings.findChildViewById(rootView, id);
      if (slOvalTo == null) {
        break missingId;
      }

      // This cast runs before the sl_point_info lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even when sl_point_info is also absent.
      ConstraintLayout slParent = (ConstraintLayout) rootView;

      id = R.id.sl_point_info;
      TextView slPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (slPointInfo == null) {
        break missingId;
      }

      return new LayoutBelnorenLineDarkBgBinding((ConstraintLayout) rootView, slNameFrom, slNameTo,
          slOvalConnector, slOvalFrom, slOvalTo, slParent, slPointInfo);
    }
    // Converts the failed int ID into its full package:type/entry resource name, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
