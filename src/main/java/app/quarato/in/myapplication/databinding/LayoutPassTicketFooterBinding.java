/*
 * Wraps the ticket footer layout, a LinearLayout root with one text view, lptf_text. Both inflate
 * overloads build the tree and then call bind, which checks that the child exists before creating
 * the binding, so a returned instance never holds a null reference.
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

public final class LayoutPassTicketFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lptfText;

  private LayoutPassTicketFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lptfText) {
    this.rootView = rootView;
    this.lptfText = lptfText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassTicketFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassTicketFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is done separately below; with
    // attachToParent true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.layout_pass_ticket_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassTicketFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.lptf_text;
      TextView lptfText = ViewBindings.findChildViewById(rootView, id);
      if (lptfText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutPassTicketFooterBinding((LinearLayout) rootView, lptfText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
