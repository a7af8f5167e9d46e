/*
 * Gives typed access to the activity_input_email layout: a confirm TextView plus three
 * TextInputLayout and TextInputEditText pairs for email, name and phone. Callers get a binding
 * through an inflate overload, or through bind on an existing tree. bind looks up all seven
 * children by id in a fixed order. It either returns a complete binding or throws a
 * NullPointerException for the first id with no matching view. The root must be a FrameLayout for
 * the final cast to succeed.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityInputEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Wrapper and input are separate fields: in the Material library the TextInputLayout shows the
   * hint and error state, while the entered text is read from the TextInputEditText inside it.
   */
  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameWrapper;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneWrapper;

  private ActivityInputEmailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailWrapper, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameWrapper, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneWrapper) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emailInput = emailInput;
    this.emailWrapper = emailWrapper;
    this.nameInput = nameInput;
    this.nameWrapper = nameWrapper;
    this.phoneInput = phoneInput;
    this.phoneWrapper = phoneWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the layout root as the returned view, which is what bind
    // must receive. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputEmailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A missing view breaks out of this block, skipping the return so control reaches the
    // exception below. With both email_input and phone_input absent, email_input is reported
    // because it is looked up first.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_wrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_wrapper;
      TextInputLayout nameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameWrapper == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      TextInputLayout phoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper == null) {
        break missingId;
      }

      // All seven lookups succeeded; only the root's type is still unchecked, and this cast
      // enforces it.
      return new ActivityInputEmailBinding((FrameLayout) rootView, confirmButton, emailInput,
          emailWrapper, nameInput, nameWrapper, phoneInput, phoneWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
