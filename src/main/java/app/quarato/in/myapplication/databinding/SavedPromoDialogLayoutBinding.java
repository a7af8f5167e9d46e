/*
 * Turns the saved_promo_dialog_layout layout into typed references under a LinearLayout root:
 * TextViews for a code, details and an expiry, and a Button for dismissing. The inflate overloads
 * build the view tree and pass the root to bind, which looks up the four children by ID and
 * constructs the binding only if every lookup succeeds. The root has no public field and is
 * reached through getRoot. Handling clicks on the dismiss button is left to the caller.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class SavedPromoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final Button dismissDialogBtn;

  @NonNull
  public final TextView expiryTv;

  private SavedPromoDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView codeTv,
      @NonNull TextView detailsTv, @NonNull Button dismissDialogBtn, @NonNull TextView expiryTv) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.detailsTv = detailsTv;
    this.dismissDialogBtn = dismissDialogBtn;
    this.expiryTv = expiryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPromoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPromoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so layout params are built for it without attaching; the check
    // below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.saved_promo_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPromoDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run code, details, dismiss button, expiry; the first that returns null breaks out
      // and is the only one named in the error.
      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.dismiss_dialog_btn;
      // findChildViewById takes its return type from this variable, so a view with this ID that is
      // not a Button would fail with ClassCastException, not the missing-view message.
      Button dismissDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissDialogBtn == null) {
        break missingId;
      }

      id = R.id.expiry_tv;
      TextView expiryTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryTv == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root that is not a LinearLayout fails here
      // rather than earlier.
      return new SavedPromoDialogLayoutBinding((LinearLayout) rootView, codeTv, detailsTv,
          dismissDialogBtn, expiryTv);
    }
    // id is the ID of the failed lookup, turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
