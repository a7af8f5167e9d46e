/*
 * Wraps a RelativeLayout view tree and exposes nine views as final fields, so callers reach them
 * without repeated lookups. Either inflate method builds the tree from
 * include_missed_belnoren_layout and hands it to bind. bind looks up each required child by id, in
 * field order, and throws NullPointerException with that id's resource name at the first one
 * absent. A binding is built only after every lookup has succeeded, so no field is ever null.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Holds the views of include_missed_belnoren_layout, each found once in bind. The layout's root must
 * be a RelativeLayout.
 */
public final class IncludeMissedBelnorenLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as missedLayout, because bind passes rootView for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayout missedButtons;

  @NonNull
  public final ImageView missedInfo;

  @NonNull
  public final RelativeLayout missedLayout;

  @NonNull
  public final TextView missedBelnorenNoText;

  @NonNull
  public final TextView missedBelnorenYesText;

  @NonNull
  public final TextView missedText;

  @NonNull
  public final LinearLayout missedTip;

  @NonNull
  public final View verticalLine;

  private IncludeMissedBelnorenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalLine, @NonNull LinearLayout missedButtons,
      @NonNull ImageView missedInfo, @NonNull RelativeLayout missedLayout,
      @NonNull TextView missedBelnorenNoText, @NonNull TextView missedBelnorenYesText,
      @NonNull TextView missedText, @NonNull LinearLayout missedTip, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.missedButtons = missedButtons;
    this.missedInfo = missedInfo;
    this.missedLayout = missedLayout;
    this.missedBelnorenNoText = missedBelnorenNoText;
    this.missedBelnorenYesText = missedBelnorenYesText;
    this.missedText = missedText;
    this.missedTip = missedTip;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMissedBelnorenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, so its layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMissedBelnorenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is still used to build the root's layout
    // params, and attaching, when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.include_missed_belnoren_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMissedBelnorenLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.missed_buttons;
      LinearLayout missedButtons = ViewBindings.findChildViewById(rootView, id);
      if (missedButtons == null) {
        break missingId;
      }

      id = R.id.missed_info;
      ImageView missedInfo = ViewBindings.findChildViewById(rootView, id);
      if (missedInfo == null) {
        break missingId;
      }

      // missedLayout is not searched for: it is the root itself cast to RelativeLayout, because
      // findChildViewById searches the root's children, not the root. A root of another type fails
      // here with ClassCastException before the remaining lookups run.
      RelativeLayout missedLayout = (RelativeLayout) rootView;

      id = R.id.missed_belnoren_no_text;
      TextView missedBelnorenNoText = ViewBindings.findChildViewById(rootView, id);
      if (missedBelnorenNoText == null) {
        break missingId;
      }

      id = R.id.missed_belnoren_yes_text;
      TextView missedBelnorenYesText = ViewBindings.findChildViewById(rootView, id);
      if (missedBelnorenYesText == null) {
        break missingId;
      }

      id = R.id.missed_text;
      TextView missedText = ViewBindings.findChildViewById(rootView, id);
      if (missedText == null) {
        break missingId;
      }

      id = R.id.missed_tip;
      LinearLayout missedTip = ViewBindings.findChildViewById(rootView, id);
      if (missedTip == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new IncludeMissedBelnorenLayoutBinding((RelativeLayout) rootView, horizontalLine,
          missedButtons, missedInfo, missedLayout, missedBelnorenNoText, missedBelnorenYesText,
          missedText, missedTip, verticalLine);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
