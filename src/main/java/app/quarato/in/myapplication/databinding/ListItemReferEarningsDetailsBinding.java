/*
 * Binds the list_item_refer_earnings_details layout to typed view references. inflate builds the
 * view tree and always routes it through bind, so a layout missing any child fails when the
 * binding is created rather than on first use. bind locates the eleven required children under a
 * CardView root, and the private constructor stores them in public final fields next to the root.
 * Once built, an instance never changes, and getRoot returns the same CardView that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemReferEarningsDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView iredBuzzAction;

  @NonNull
  public final LinearLayout iredBuzzContainer;

  @NonNull
  public final TextView iredBuzzText;

  @NonNull
  public final ImageView iredDetailsBuzzDivider;

  @NonNull
  public final LinearLayout iredDetailsList;

  @NonNull
  public final LinearLayout iredExpandedContainer;

  @NonNull
  public final RelativeLayout iredHeader;

  @NonNull
  public final TextView iredHeaderLabel;

  @NonNull
  public final TextView iredHeaderSubText;

  @NonNull
  public final TextView iredHeaderText;

  @NonNull
  public final TextView iredHeaderValue;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument;
   * the constructor itself does no null checks and must receive arguments in field order.
   */
  private ListItemReferEarningsDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView iredBuzzAction, @NonNull LinearLayout iredBuzzContainer,
      @NonNull TextView iredBuzzText, @NonNull ImageView iredDetailsBuzzDivider,
      @NonNull LinearLayout iredDetailsList, @NonNull LinearLayout iredExpandedContainer,
      @NonNull RelativeLayout iredHeader, @NonNull TextView iredHeaderLabel,
      @NonNull TextView iredHeaderSubText, @NonNull TextView iredHeaderText,
      @NonNull TextView iredHeaderValue) {
    this.rootView = rootView;
    this.iredBuzzAction = iredBuzzAction;
    this.iredBuzzContainer = iredBuzzContainer;
    this.iredBuzzText = iredBuzzText;
    this.iredDetailsBuzzDivider = iredDetailsBuzzDivider;
    this.iredDetailsList = iredDetailsList;
    this.iredExpandedContainer = iredExpandedContainer;
    this.iredHeader = iredHeader;
    this.iredHeaderLabel = iredHeaderLabel;
    this.iredHeaderSubText = iredHeaderSubText;
    this.iredHeaderText = iredHeaderText;
    this.iredHeaderValue = iredHeaderValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferEarningsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no layout params for the root, so the layout_
    // width, height and margin attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferEarningsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent only supplies the root's layout
    // params, and attachment is done separately so that the inflater returns the layout root
    // instead of parent.
    View root = inflater.inflate(R.layout.list_item_refer_earnings_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReferEarningsDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it with id still holding the ID
    // that failed, so one error path serves all eleven checks.
    missingId: {
      id = R.id.ired_buzz_action;
      TextView iredBuzzAction = ViewBindings.findChildViewById(rootView, id);
      if (iredBuzzAction == null) {
        break missingId;
      }

      id = R.id.ired_buzz_container;
      LinearLayout iredBuzzContainer = ViewBindings.findChildViewById(rootView, id);
      if (iredBuzzContainer == null) {
        break missingId;
      }

      id = R.id.ired_buzz_text;
      TextView iredBuzzText = ViewBindings.findChildViewById(rootView, id);
      if (iredBuzzText == null) {
        break missingId;
      }

      id = R.id.ired_details_buzz_divider;
      ImageView iredDetailsBuzzDivider = ViewBindings.findChildViewById(rootView, id);
      if (iredDetailsBuzzDivider == null) {
        break missingId;
      }

      id = R.id.ired_details_list;
      LinearLayout iredDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (iredDetailsList == null) {
        break missingId;
      }

      id = R.id.ired_expanded_container;
      LinearLayout iredExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (iredExpandedContainer == null) {
        break missingId;
      }

      id = R.id.ired_header;
      RelativeLayout iredHeader = ViewBindings.findChildViewById(rootView, id);
      if (iredHeader == null) {
        break missingId;
      }

      id = R.id.ired_header_label;
      TextView iredHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (iredHeaderLabel == null) {
        break missingId;
      }

      id = R.id.ired_header_sub_text;
      TextView iredHeaderSubText = ViewBindings.findChildViewById(rootView, id);
      if (iredHeaderSubText == null) {
        break missingId;
      }

      id = R.id.ired_header_text;
      TextView iredHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (iredHeaderText == null) {
        break missingId;
      }

      id = R.id.ired_header_value;
      TextView iredHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (iredHeaderValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a CardView, and it is checked last, after the children.
      return new ListItemReferEarningsDetailsBinding((CardView) rootView, iredBuzzAction,
          iredBuzzContainer, iredBuzzText, iredDetailsBuzzDivider, iredDetailsList,
          iredExpandedContainer, iredHeader, iredHeaderLabel, iredHeaderSubText, iredHeaderText,
          iredHeaderValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // failure at the fourth lookup reports the ired_details_buzz_divider entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
