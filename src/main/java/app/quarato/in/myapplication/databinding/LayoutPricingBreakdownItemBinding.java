/*
 * Wraps one pricing breakdown row: a ConstraintLayout root with three text views, additionalInfo,
 * leftText and rightText. The inflate overloads build the row and pass it to bind. bind looks up
 * all three children by id and either returns a binding holding each of them or throws a
 * NullPointerException naming the first id not found.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPricingBreakdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView additionalInfo;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  private LayoutPricingBreakdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView additionalInfo, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPricingBreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPricingBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under this method's control; a
    // null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.layout_pricing_breakdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPricingBreakdownItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.additionalInfo;
      AppCompatTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      // Reached only when additionalInfo was found; if leftText and rightText are both absent, the
      // break here reports leftText.
      id = R.id.leftText;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, else it throws ClassCastException.
      return new LayoutPricingBreakdownItemBinding((ConstraintLayout) rootView, additionalInfo,
          leftText, rightText);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
