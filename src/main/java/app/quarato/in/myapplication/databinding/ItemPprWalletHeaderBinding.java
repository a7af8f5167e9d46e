/*
 * Wraps the item_ppr_wallet_header layout, a LinearLayout root with one header TextView. bind
 * finds the header by id and throws with its resource name when it is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemPprWalletHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pprWalletHeader;

  private ItemPprWalletHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pprWalletHeader) {
    this.rootView = rootView;
    this.pprWalletHeader = pprWalletHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPprWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPprWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached. The next step adds it when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_ppr_wallet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPprWalletHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing header is the only lookup failure bind can
      // report.
      id = R.id.ppr_wallet_header;
      TextView pprWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (pprWalletHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPprWalletHeaderBinding((LinearLayout) rootView, pprWalletHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
