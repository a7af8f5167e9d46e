/*
 * Binds the OTP verification layout: inflate builds R.layout.activity_verify_otp and hands its
 * root to bind. bind fetches five child views by id, among them an EditText and a Material
 * TextInputLayout, and stores them with the FrameLayout root. The object is constructed only after
 * every lookup returns a view. The first null ends the search and is thrown as a
 * NullPointerException naming that id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView verifyOtpText;

  @NonNull
  public final TextView verifyTransferMessage;

  @NonNull
  public final EditText verifyTransferOtp;

  /**
   * Found by its own id, verify_transfer_otp_wrap, in a lookup separate from the one for
   * verifyTransferOtp.
   */
  @NonNull
  public final TextInputLayout verifyTransferOtpWrap;

  @NonNull
  public final TextView verifyTransferResend;

  private ActivityVerifyOtpBinding(@NonNull FrameLayout rootView, @NonNull TextView verifyOtpText,
      @NonNull TextView verifyTransferMessage, @NonNull EditText verifyTransferOtp,
      @NonNull TextInputLayout verifyTransferOtpWrap, @NonNull TextView verifyTransferResend) {
    this.rootView = rootView;
    this.verifyOtpText = verifyOtpText;
    this.verifyTransferMessage = verifyTransferMessage;
    this.verifyTransferOtp = verifyTransferOtp;
    this.verifyTransferOtpWrap = verifyTransferOtpWrap;
    this.verifyTransferResend = verifyTransferResend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root for bind; the optional manual
    // add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyOtpBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up so that the throw can name it after a break.
    int id;
    // Each null result jumps past the return to the error lines; only a run with all five views
    // found reaches the constructor.
    missingId: {
      id = R.id.verify_otp_text;
      TextView verifyOtpText = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpText == null) {
        break missingId;
      }

      id = R.id.verify_transfer_message;
      TextView verifyTransferMessage = ViewBindings.findChildViewById(rootView, id);
      if (verifyTransferMessage == null) {
        break missingId;
      }

      id = R.id.verify_transfer_otp;
      EditText verifyTransferOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyTransferOtp == null) {
        break missingId;
      }

      id = R.id.verify_transfer_otp_wrap;
      TextInputLayout verifyTransferOtpWrap = ViewBindings.findChildViewById(rootView, id);
      if (verifyTransferOtpWrap == null) {
        break missingId;
      }

      id = R.id.verify_transfer_resend;
      TextView verifyTransferResend = ViewBindings.findChildViewById(rootView, id);
      if (verifyTransferResend == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind was handed a root of another
      // type.
      return new ActivityVerifyOtpBinding((FrameLayout) rootView, verifyOtpText,
          verifyTransferMessage, verifyTransferOtp, verifyTransferOtpWrap, verifyTransferResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only verify_transfer_resend is absent, the four earlier lookups pass and the
    // message ends in id/verify_transfer_resend.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
