/*
 * Wraps the price summary layout, a ConstraintLayout root with ten named children: two cards, two
 * RecyclerViews, a separator view and five text views. inflate builds the tree and hands it to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only once all
 * ten are found. The first id that cannot be found stops the lookup and is named in the thrown
 * NullPointerException, so a caller never receives a partly filled binding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPriceSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Only the RecyclerView widget is held here; attaching an adapter or layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView pricingBreakup;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView tncDescription;

  @NonNull
  public final CardView tncInfoLayout;

  @NonNull
  public final AppCompatTextView tncKnowMore;

  @NonNull
  public final AppCompatTextView tncTitle;

  @NonNull
  public final AppCompatTextView totalPayable;

  @NonNull
  public final AppCompatTextView totalPayableAmount;

  /**
   * Private: instances come only from bind, which passes in views already checked to be non-null.
   */
  private LayoutPriceSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull RecyclerView pricingBreakup, @NonNull View separator,
      @NonNull AppCompatTextView title, @NonNull RecyclerView tncDescription,
      @NonNull CardView tncInfoLayout, @NonNull AppCompatTextView tncKnowMore,
      @NonNull AppCompatTextView tncTitle, @NonNull AppCompatTextView totalPayable,
      @NonNull AppCompatTextView totalPayableAmount) {
    this.rootView = rootView;
    this.card = card;
    this.pricingBreakup = pricingBreakup;
    this.separator = separator;
    this.title = title;
    this.tncDescription = tncDescription;
    this.tncInfoLayout = tncInfoLayout;
    this.tncKnowMore = tncKnowMore;
    this.tncTitle = tncTitle;
    this.totalPayable = totalPayable;
    this.totalPayableAmount = totalPayableAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so parent only supplies layout params;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_price_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, which keeps id pointing at the view being
      // searched when a break happens. For instance, if only tncKnowMore is absent, the seven
      // views before it resolve and the message names tncKnowMore.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.pricingBreakup;
      RecyclerView pricingBreakup = ViewBindings.findChildViewById(rootView, id);
      if (pricingBreakup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tncDescription;
      RecyclerView tncDescription = ViewBindings.findChildViewById(rootView, id);
      if (tncDescription == null) {
        break missingId;
      }

      id = R.id.tncInfoLayout;
      CardView tncInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncInfoLayout == null) {
        break missingId;
      }

      id = R.id.tncKnowMore;
      AppCompatTextView tncKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tncKnowMore == null) {
        break missingId;
      }

      id = R.id.tncTitle;
      AppCompatTextView tncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tncTitle == null) {
        break missingId;
      }

      id = R.id.totalPayable;
      AppCompatTextView totalPayable = ViewBindings.findChildViewById(rootView, id);
      if (totalPayable == null) {
        break missingId;
      }

      id = R.id.totalPayableAmount;
      AppCompatTextView totalPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalPayableAmount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout, even when all
      // ten children were found.
      return new LayoutPriceSummaryBinding((ConstraintLayout) rootView, card, pricingBreakup,
          separator, title, tncDescription, tncInfoLayout, tncKnowMore, tncTitle, totalPayable,
          totalPayableAmount);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
