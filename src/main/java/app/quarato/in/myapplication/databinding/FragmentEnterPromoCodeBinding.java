/*
 * Inflates the promo-code entry layout and binds its button, text fields, labels and text input
 * wrapper into final fields. Either inflate overload passes the root to bind. bind checks five ids
 * in order and reports the first one missing through a NullPointerException. One field is not
 * looked up at all: the parent layout field is the root view itself, so the root must be a
 * FrameLayout both for that field and for rootView.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEnterPromoCodeBinding implements ViewBinding {
  /**
   * Same object as enterPromoParentLayout, since both come from the root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button enterPromoApplyLayout;

  @NonNull
  public final EditText enterPromoEditText;

  @NonNull
  public final TextInputLayout enterPromoEditTextWrap;

  /**
   * Set from the bound root itself, not from an id lookup, so it is never a separate child view.
   */
  @NonNull
  public final FrameLayout enterPromoParentLayout;

  @NonNull
  public final TextView enterPromoText;

  @NonNull
  public final TextView enterPromoTnc;

  private FragmentEnterPromoCodeBinding(@NonNull FrameLayout rootView,
      @NonNull Button enterPromoApplyLayout, @NonNull EditText enterPromoEditText,
      @NonNull TextInputLayout enterPromoEditTextWrap,
      @NonNull FrameLayout enterPromoParentLayout, @NonNull TextView enterPromoText,
      @NonNull TextView enterPromoTnc) {
    this.rootView = rootView;
    this.enterPromoApplyLayout = enterPromoApplyLayout;
    this.enterPromoEditText = enterPromoEditText;
    this.enterPromoEditTextWrap = enterPromoEditTextWrap;
    this.enterPromoParentLayout = enterPromoParentLayout;
    this.enterPromoText = enterPromoText;
    this.enterPromoTnc = enterPromoTnc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when requested, addView below does it, and a null parent then fails
    // there.
    View root = inflater.inflate(R.layout.fragment_enter_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPromoCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // If, say, the apply button id is missing, the break leaves id on it and none of the later
      // lookups run.
      id = R.id.enter_promo_apply_layout;
      Button enterPromoApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoApplyLayout == null) {
        break missingId;
      }

      id = R.id.enter_promo_edit_text;
      EditText enterPromoEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoEditText == null) {
        break missingId;
      }

      id = R.id.enter_promo_edit_text_wrap;
      TextInputLayout enterPromoEditTextWrap = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoEditTextWrap == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it; a root that is not a FrameLayout
      // throws ClassCastException here, before the text lookups run.
      FrameLayout enterPromoParentLayout = (FrameLayout) rootView;

      id = R.id.enter_promo_text;
      TextView enterPromoText = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoText == null) {
        break missingId;
      }

      id = R.id.enter_promo_tnc;
      TextView enterPromoTnc = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoTnc == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as enterPromoParentLayout.
      return new FragmentEnterPromoCodeBinding((FrameLayout) rootView, enterPromoApplyLayout,
          enterPromoEditText, enterPromoEditTextWrap, enterPromoParentLayout, enterPromoText,
          enterPromoTnc);
    }
    // Only a break reaches this line, so id is the failed lookup; getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
