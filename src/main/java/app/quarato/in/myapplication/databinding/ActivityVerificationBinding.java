/*
 * Binds the verification screen's layout: inflate builds R.layout.activity_verification and passes
 * its root to bind. bind finds six child views by id, five TextViews and one EditText, and keeps
 * them as public final fields with the FrameLayout root. The lookups run in field order, and the
 * object is built only when all of them succeed; otherwise the first missing id is reported in a
 * NullPointerException.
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

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authErrorView;

  @NonNull
  public final EditText authOtpInput;

  @NonNull
  public final TextView authRetry;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView authTimeTick;

  @NonNull
  public final TextView authTitle;

  private ActivityVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView authErrorView, @NonNull EditText authOtpInput, @NonNull TextView authRetry,
      @NonNull TextView authText, @NonNull TextView authTimeTick, @NonNull TextView authTitle) {
    this.rootView = rootView;
    this.authErrorView = authErrorView;
    this.authOtpInput = authOtpInput;
    this.authRetry = authRetry;
    this.authText = authText;
    this.authTimeTick = authTimeTick;
    this.authTitle = authTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, so the caller adds getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root, not the parent, comes back for bind.
    // When attachToParent is true the root is added here instead, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Tracks the id last tried so that the error path can name it.
    int id;
    // A failed lookup breaks out of this block, skipping the return below and falling through to
    // the throw.
    missingId: {
      id = R.id.auth_error_view;
      TextView authErrorView = ViewBindings.findChildViewById(rootView, id);
      if (authErrorView == null) {
        break missingId;
      }

      id = R.id.auth_otp_input;
      EditText authOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (authOtpInput == null) {
        break missingId;
      }

      id = R.id.auth_retry;
      TextView authRetry = ViewBindings.findChildViewById(rootView, id);
      if (authRetry == null) {
        break missingId;
      }

      id = R.id.auth_text;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      id = R.id.auth_time_tick;
      TextView authTimeTick = ViewBindings.findChildViewById(rootView, id);
      if (authTimeTick == null) {
        break missingId;
      }

      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout; a root of any other type throws ClassCastException rather
      // than the missing-view error.
      return new ActivityVerificationBinding((FrameLayout) rootView, authErrorView, authOtpInput,
          authRetry, authText, authTimeTick, authTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because auth_error_view is checked first, its id is the one reported whenever it is absent,
    // even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
