/*
 * Builds a typed holder for the include_pickup_drop_display layout: a RelativeLayout holding an
 * icon, a label and a name for each of two places, plus a spacer and a vertical line. Both inflate
 * overloads lead into bind, which resolves the eight child views in a fixed order, casts the root
 * and hands everything to the private constructor. A binding exists only once every view was
 * found, so callers can use each field without null checks. The fields are final and the class
 * keeps no other state.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludePickupDropDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These fields are never null, because the private constructor is called only from bind after
   * every lookup succeeded.
   */
  @NonNull
  public final ImageView pddDropIcon;

  @NonNull
  public final TextView pddDropLabel;

  @NonNull
  public final TextView pddDropName;

  @NonNull
  public final ImageView pddPickUpIcon;

  @NonNull
  public final TextView pddPickUpLabel;

  @NonNull
  public final TextView pddPickUpName;

  @NonNull
  public final View pddSpace;

  @NonNull
  public final View verticalLine;

  private IncludePickupDropDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pddDropIcon, @NonNull TextView pddDropLabel,
      @NonNull TextView pddDropName, @NonNull ImageView pddPickUpIcon,
      @NonNull TextView pddPickUpLabel, @NonNull TextView pddPickUpName,
      @NonNull View pddSpace, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.pddDropIcon = pddDropIcon;
    this.pddDropLabel = pddDropLabel;
    this.pddDropName = pddDropName;
    this.pddPickUpIcon = pddPickUpIcon;
    this.pddPickUpLabel = pddPickUpLabel;
    this.pddPickUpName = pddPickUpName;
    this.pddSpace = pddSpace;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent, for callers that add the root to a hierarchy later
   * themselves.
   */
  @NonNull
  public static IncludePickupDropDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false so the inflater returns the layout root rather than the parent; the
   * explicit addView keeps the return value the root in both cases.
   */
  @NonNull
  public static IncludePickupDropDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pickup_drop_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickupDropDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id names the failing view. For
    // example, if pdd_drop_name is absent, the five later lookups never run and the message
    // reports pdd_drop_name.
    missingId: {
      id = R.id.pdd_drop_icon;
      ImageView pddDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (pddDropIcon == null) {
        break missingId;
      }

      id = R.id.pdd_drop_label;
      TextView pddDropLabel = ViewBindings.findChildViewById(rootView, id);
      if (pddDropLabel == null) {
        break missingId;
      }

      id = R.id.pdd_drop_name;
      TextView pddDropName = ViewBindings.findChildViewById(rootView, id);
      if (pddDropName == null) {
        break missingId;
      }

      id = R.id.pdd_pick_up_icon;
      ImageView pddPickUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pddPickUpIcon == null) {
        break missingId;
      }

      id = R.id.pdd_pick_up_label;
      TextView pddPickUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (pddPickUpLabel == null) {
        break missingId;
      }

      id = R.id.pdd_pick_up_name;
      TextView pddPickUpName = ViewBindings.findChildViewById(rootView, id);
      if (pddPickUpName == null) {
        break missingId;
      }

      id = R.id.pdd_space;
      View pddSpace = ViewBindings.findChildViewById(rootView, id);
      if (pddSpace == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a RelativeLayout
      // fails here with ClassCastException instead.
      return new IncludePickupDropDisplayBinding((RelativeLayout) rootView, pddDropIcon,
          pddDropLabel, pddDropName, pddPickUpIcon, pddPickUpLabel, pddPickUpName, pddSpace,
          verticalLine);
    }
    // Turns the integer id into its package:type/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
