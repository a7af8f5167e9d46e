/*
 * Gives typed access to a layout whose root is itself a single text view. Both inflate overloads
 * build the view from the layout resource and pass it to bind, which wraps it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class AccountDropDownItemBinding implements ViewBinding {
  /**
   * Holds the same object as text1, because bind passes the one root view for both.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private AccountDropDownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent may be null. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDropDownItemBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check, bind would return a binding whose views
    // are null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    TextView text1 = (TextView) rootView;

    return new AccountDropDownItemBinding((TextView) rootView, text1);
  }
}
