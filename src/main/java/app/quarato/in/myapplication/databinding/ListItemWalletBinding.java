/*
 * Gives typed access to the list_item_wallet layout, all found by id under a LinearLayout root:
 * balance and availability texts, a balance container, a connect text, an icon, a message text,
 * retryIv and a CircularProgressBar. The root also serves as itemCouponParent. Inflation and
 * binding follow one route: inflate creates the tree and optionally attaches it, then bind checks
 * every required child and either returns a binding or throws.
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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ListItemWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCouponParent;

  @NonNull
  public final TextView itemWalletAvailable;

  @NonNull
  public final TextView itemWalletBalance;

  @NonNull
  public final LinearLayout itemWalletBalanceContainer;

  @NonNull
  public final TextView itemWalletConnect;

  @NonNull
  public final ImageView itemWalletIcon;

  @NonNull
  public final TextView itemWalletMessage;

  @NonNull
  public final TextView retryIv;

  @NonNull
  public final CircularProgressBar walletBalancePb;

  private ListItemWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCouponParent, @NonNull TextView itemWalletAvailable,
      @NonNull TextView itemWalletBalance, @NonNull LinearLayout itemWalletBalanceContainer,
      @NonNull TextView itemWalletConnect, @NonNull ImageView itemWalletIcon,
      @NonNull TextView itemWalletMessage, @NonNull TextView retryIv,
      @NonNull CircularProgressBar walletBalancePb) {
    this.rootView = rootView;
    this.itemCouponParent = itemCouponParent;
    this.itemWalletAvailable = itemWalletAvailable;
    this.itemWalletBalance = itemWalletBalance;
    this.itemWalletBalanceContainer = itemWalletBalanceContainer;
    this.itemWalletConnect = itemWalletConnect;
    this.itemWalletIcon = itemWalletIcon;
    this.itemWalletMessage = itemWalletMessage;
    this.retryIv = retryIv;
    this.walletBalancePb = walletBalancePb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the list item's own root, while passing
    // parent still lets the root's layout params apply.
    View root = inflater.inflate(R.layout.list_item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // itemCouponParent is the root itself, cast before any id is assigned, so a non-LinearLayout
      // root throws ClassCastException before any lookup. id is never read unassigned, because
      // every break comes after an assignment.
      LinearLayout itemCouponParent = (LinearLayout) rootView;

      // Eight lookups follow in a fixed order. Example: if item_wallet_icon is missing, the first
      // four succeed and id is R.id.item_wallet_icon when the break happens. The exception names
      // that id, and item_wallet_message, retry_iv and wallet_balance_pb are not searched.
      id = R.id.item_wallet_available;
      TextView itemWalletAvailable = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletAvailable == null) {
        break missingId;
      }

      id = R.id.item_wallet_balance;
      TextView itemWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletBalance == null) {
        break missingId;
      }

      id = R.id.item_wallet_balance_container;
      LinearLayout itemWalletBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletBalanceContainer == null) {
        break missingId;
      }

      id = R.id.item_wallet_connect;
      TextView itemWalletConnect = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletConnect == null) {
        break missingId;
      }

      id = R.id.item_wallet_icon;
      ImageView itemWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletIcon == null) {
        break missingId;
      }

      id = R.id.item_wallet_message;
      TextView itemWalletMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletMessage == null) {
        break missingId;
      }

      id = R.id.retry_iv;
      TextView retryIv = ViewBindings.findChildViewById(rootView, id);
      if (retryIv == null) {
        break missingId;
      }

      id = R.id.wallet_balance_pb;
      // findChildViewById is generic, so the result is cast to CircularProgressBar at this
      // assignment. A view with this id but of another type would throw ClassCastException rather
      // than be reported missing.
      CircularProgressBar walletBalancePb = ViewBindings.findChildViewById(rootView, id);
      if (walletBalancePb == null) {
        break missingId;
      }

      return new ListItemWalletBinding((LinearLayout) rootView, itemCouponParent,
          itemWalletAvailable, itemWalletBalance, itemWalletBalanceContainer, itemWalletConnect,
          itemWalletIcon, itemWalletMessage, retryIv, walletBalancePb);
    }
    // Only the first missing view is reported; once the layout gains it, a later missing view can
    // still be reported on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
