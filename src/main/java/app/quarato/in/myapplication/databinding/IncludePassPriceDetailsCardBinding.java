/*
 * Binds include_pass_price_details_card, a LinearLayout root, to thirteen child views, one of
 * which is wrapped in a nested ListItemPriceComponentBinding rather than kept as a plain view.
 * inflate builds the tree and passes it to bind, which looks up each id in turn below the root.
 * bind throws NullPointerException naming the first id not found. The nested binding is built as
 * soon as its view is found, before the remaining lookups, and callers then reach that item's
 * views through passPriceDetailsBaseComponent.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludePassPriceDetailsCardBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding made from the child found under pass_price_details_base_component, so that
   * item's views are reached through it rather than by another lookup.
   */
  @NonNull
  public final ListItemPriceComponentBinding passPriceDetailsBaseComponent;

  /**
   * Bound only as a RecyclerView; bind gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView passPriceDetailsComponents;

  @NonNull
  public final AppCompatCheckBox passPriceDetailsCreditsCheckbox;

  @NonNull
  public final TextView passPriceDetailsCreditsDeducted;

  @NonNull
  public final ImageView passPriceDetailsCreditsIcon;

  @NonNull
  public final TextView passPriceDetailsCreditsInfo;

  @NonNull
  public final View passPriceDetailsCreditsSeparatorBottom;

  @NonNull
  public final View passPriceDetailsCreditsSeparatorTop;

  @NonNull
  public final TextView passPriceDetailsCreditsTotal;

  @NonNull
  public final TextView passPriceDetailsInfoText;

  @NonNull
  public final TextView passPriceDetailsTitle;

  @NonNull
  public final TextView passPriceDetailsTotalLabel;

  @NonNull
  public final TextView passPriceDetailsTotalValue;

  private IncludePassPriceDetailsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemPriceComponentBinding passPriceDetailsBaseComponent,
      @NonNull RecyclerView passPriceDetailsComponents,
      @NonNull AppCompatCheckBox passPriceDetailsCreditsCheckbox,
      @NonNull TextView passPriceDetailsCreditsDeducted,
      @NonNull ImageView passPriceDetailsCreditsIcon,
      @NonNull TextView passPriceDetailsCreditsInfo,
      @NonNull View passPriceDetailsCreditsSeparatorBottom,
      @NonNull View passPriceDetailsCreditsSeparatorTop,
      @NonNull TextView passPriceDetailsCreditsTotal, @NonNull TextView passPriceDetailsInfoText,
      @NonNull TextView passPriceDetailsTitle, @NonNull TextView passPriceDetailsTotalLabel,
      @NonNull TextView passPriceDetailsTotalValue) {
    this.rootView = rootView;
    this.passPriceDetailsBaseComponent = passPriceDetailsBaseComponent;
    this.passPriceDetailsComponents = passPriceDetailsComponents;
    this.passPriceDetailsCreditsCheckbox = passPriceDetailsCreditsCheckbox;
    this.passPriceDetailsCreditsDeducted = passPriceDetailsCreditsDeducted;
    this.passPriceDetailsCreditsIcon = passPriceDetailsCreditsIcon;
    this.passPriceDetailsCreditsInfo = passPriceDetailsCreditsInfo;
    this.passPriceDetailsCreditsSeparatorBottom = passPriceDetailsCreditsSeparatorBottom;
    this.passPriceDetailsCreditsSeparatorTop = passPriceDetailsCreditsSeparatorTop;
    this.passPriceDetailsCreditsTotal = passPriceDetailsCreditsTotal;
    this.passPriceDetailsInfoText = passPriceDetailsInfoText;
    this.passPriceDetailsTitle = passPriceDetailsTitle;
    this.passPriceDetailsTotalLabel = passPriceDetailsTotalLabel;
    this.passPriceDetailsTotalValue = passPriceDetailsTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePassPriceDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePassPriceDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout params while false stops the inflater
    // attaching; attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pass_price_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePassPriceDetailsCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.pass_price_details_base_component;
      // Found as a plain View first; the null check runs before
      // ListItemPriceComponentBinding.bind, so a missing include reports this outer id.
      View passPriceDetailsBaseComponent = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsBaseComponent == null) {
        break missingId;
      }
      // The found view is handed to the nested bind. This call runs before the twelve later
      // lookups, so its work is done even when a later id turns out to be missing and this bind
      // throws.
      ListItemPriceComponentBinding binding_passPriceDetailsBaseComponent = ListItemPriceComponentBinding.bind(passPriceDetailsBaseComponent);

      id = R.id.pass_price_details_components;
      // findChildViewById is generic, so the result is assigned straight to RecyclerView with no
      // written cast; a view of another type under this id would fail with ClassCastException at
      // this assignment.
      RecyclerView passPriceDetailsComponents = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsComponents == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_checkbox;
      AppCompatCheckBox passPriceDetailsCreditsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsCheckbox == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_deducted;
      TextView passPriceDetailsCreditsDeducted = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsDeducted == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_icon;
      ImageView passPriceDetailsCreditsIcon = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsIcon == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_info;
      TextView passPriceDetailsCreditsInfo = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsInfo == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of the ids, so bottom comes before top; the order only
      // decides which id a failure reports when several are missing.
      id = R.id.pass_price_details_credits_separator_bottom;
      View passPriceDetailsCreditsSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_separator_top;
      View passPriceDetailsCreditsSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsSeparatorTop == null) {
        break missingId;
      }

      id = R.id.pass_price_details_credits_total;
      TextView passPriceDetailsCreditsTotal = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsCreditsTotal == null) {
        break missingId;
      }

      id = R.id.pass_price_details_info_text;
      TextView passPriceDetailsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsInfoText == null) {
        break missingId;
      }

      id = R.id.pass_price_details_title;
      TextView passPriceDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsTitle == null) {
        break missingId;
      }

      id = R.id.pass_price_details_total_label;
      TextView passPriceDetailsTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsTotalLabel == null) {
        break missingId;
      }

      id = R.id.pass_price_details_total_value;
      TextView passPriceDetailsTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (passPriceDetailsTotalValue == null) {
        break missingId;
      }

      // Passes the nested binding, not the found view, as the base component; the root cast comes
      // last, after all thirteen lookups.
      return new IncludePassPriceDetailsCardBinding((LinearLayout) rootView,
          binding_passPriceDetailsBaseComponent, passPriceDetailsComponents,
          passPriceDetailsCreditsCheckbox, passPriceDetailsCreditsDeducted,
          passPriceDetailsCreditsIcon, passPriceDetailsCreditsInfo,
          passPriceDetailsCreditsSeparatorBottom, passPriceDetailsCreditsSeparatorTop,
          passPriceDetailsCreditsTotal, passPriceDetailsInfoText, passPriceDetailsTitle,
          passPriceDetailsTotalLabel, passPriceDetailsTotalValue);
    }
    // id holds the last lookup tried, which is the one that failed: if pass_price_details_title is
    // absent, the ten ids before it were found and the message names pass_price_details_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
