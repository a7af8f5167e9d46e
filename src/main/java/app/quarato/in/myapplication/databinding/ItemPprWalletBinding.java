/*
 * Gives typed access to the views of the item_ppr_wallet card under a CardView root: an overlay,
 * balance, icon, name, offer text, progress bar and radio button. inflate builds the layout, and
 * bind resolves each child by id in declaration order. The first absent child ends the search and
 * is named in the thrown exception. Nothing beyond these final view references is stored, so each
 * binding simply mirrors one inflated card.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemPprWalletBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView pprWalletBalance;

  @NonNull
  public final ImageView pprWalletIcon;

  @NonNull
  public final TextView pprWalletName;

  @NonNull
  public final TextView pprWalletOfferText;

  @NonNull
  public final ProgressBar pprWalletProgressBar;

  /**
   * The lookup result is assigned to this type. A view with this id that is not an
   * AppCompatRadioButton would therefore throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatRadioButton pprWalletRadioButton;

  private ItemPprWalletBinding(@NonNull CardView rootView, @NonNull View overlay,
      @NonNull TextView pprWalletBalance, @NonNull ImageView pprWalletIcon,
      @NonNull TextView pprWalletName, @NonNull TextView pprWalletOfferText,
      @NonNull ProgressBar pprWalletProgressBar,
      @NonNull AppCompatRadioButton pprWalletRadioButton) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.pprWalletBalance = pprWalletBalance;
    this.pprWalletIcon = pprWalletIcon;
    this.pprWalletName = pprWalletName;
    this.pprWalletOfferText = pprWalletOfferText;
    this.pprWalletProgressBar = pprWalletProgressBar;
    this.pprWalletRadioButton = pprWalletRadioButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPprWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPprWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_ppr_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPprWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The overlay is checked first. If several ids are missing, the exception names the earliest
      // one in this order.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_balance;
      TextView pprWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletBalance == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_icon;
      ImageView pprWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletIcon == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_name;
      TextView pprWalletName = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletName == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_offer_text;
      TextView pprWalletOfferText = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletOfferText == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_progress_bar;
      ProgressBar pprWalletProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletProgressBar == null) {
        break missingId;
      }

      id = R.id.ppr_wallet_radio_button;
      AppCompatRadioButton pprWalletRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletRadioButton == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new ItemPprWalletBinding((CardView) rootView, overlay, pprWalletBalance, pprWalletIcon,
          pprWalletName, pprWalletOfferText, pprWalletProgressBar, pprWalletRadioButton);
    }
    // Names only the last id tried. For example, if the name, offer and progress views are all
    // missing, only ppr_wallet_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
