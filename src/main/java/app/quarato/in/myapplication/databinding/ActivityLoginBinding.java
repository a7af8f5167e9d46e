/*
 * Binds the login screen layout to typed view references. inflate builds the layout and hands its
 * root to bind. bind looks up each required child by id and, only when all eight are found,
 * creates an instance holding them together with the root FrameLayout. The fields are final and
 * set once, so a binding reflects the views that were present when bind ran. Callers either
 * inflate a fresh layout or pass an already inflated root to bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;
import com.truecaller.android.sdk.TrueButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the returned type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loginOptionsDividerView;

  @NonNull
  public final AppCompatCheckBox loginPersonalDataConsentCheckbox;

  @NonNull
  public final EditText loginPhoneInput;

  @NonNull
  public final TextInputLayout loginPhoneWrapper;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TrueButton loginTruecallerButton;

  @NonNull
  public final TextView loginTruecallerLabel;

  @NonNull
  public final Button loginVerifyButton;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loginOptionsDividerView,
      @NonNull AppCompatCheckBox loginPersonalDataConsentCheckbox,
      @NonNull EditText loginPhoneInput, @NonNull TextInputLayout loginPhoneWrapper,
      @NonNull TextView loginTitle, @NonNull TrueButton loginTruecallerButton,
      @NonNull TextView loginTruecallerLabel, @NonNull Button loginVerifyButton) {
    this.rootView = rootView;
    this.loginOptionsDividerView = loginOptionsDividerView;
    this.loginPersonalDataConsentCheckbox = loginPersonalDataConsentCheckbox;
    this.loginPhoneInput = loginPhoneInput;
    this.loginPhoneWrapper = loginPhoneWrapper;
    this.loginTitle = loginTitle;
    this.loginTruecallerButton = loginTruecallerButton;
    this.loginTruecallerLabel = loginTruecallerLabel;
    this.loginVerifyButton = loginVerifyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params, and
    // attaching is done by addView below. If attachToParent is true with a null parent, addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still holds the view that was
      // missing. Because the lookups run in this order, only the first missing view in the list is
      // reported when several are absent.
      id = R.id.login_options_divider_view;
      LinearLayout loginOptionsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsDividerView == null) {
        break missingId;
      }

      id = R.id.login_personal_data_consent_checkbox;
      AppCompatCheckBox loginPersonalDataConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginPersonalDataConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.login_phone_input;
      EditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneInput == null) {
        break missingId;
      }

      id = R.id.login_phone_wrapper;
      TextInputLayout loginPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_truecaller_button;
      TrueButton loginTruecallerButton = ViewBindings.findChildViewById(rootView, id);
      if (loginTruecallerButton == null) {
        break missingId;
      }

      id = R.id.login_truecaller_label;
      TextView loginTruecallerLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginTruecallerLabel == null) {
        break missingId;
      }

      id = R.id.login_verify_button;
      Button loginVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, loginOptionsDividerView,
          loginPersonalDataConsentCheckbox, loginPhoneInput, loginPhoneWrapper, loginTitle,
          loginTruecallerButton, loginTruecallerLabel, loginVerifyButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
