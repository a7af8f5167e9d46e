/*
 * Binds the wallet web layout: inflate builds R.layout.activity_wallet_web and passes its root to
 * bind. bind finds the single WebView by id and keeps it with the LinearLayout root. If that
 * lookup returns null, bind throws a NullPointerException naming wallet_web_view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityWalletWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView walletWebView;

  private ActivityWalletWebBinding(@NonNull LinearLayout rootView,
      @NonNull WebView walletWebView) {
    this.rootView = rootView;
    this.walletWebView = walletWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletWebBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means wallet_web_view was not found.
    missingId: {
      id = R.id.wallet_web_view;
      WebView walletWebView = ViewBindings.findChildViewById(rootView, id);
      if (walletWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityWalletWebBinding((LinearLayout) rootView, walletWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
