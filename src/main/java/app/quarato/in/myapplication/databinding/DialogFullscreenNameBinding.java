/*
 * Gives typed access to the dialog_fullscreen_name layout: the root FrameLayout, a call-to-action
 * text, a message text, a material text input and the TextInputLayout around it. Every inflate
 * call ends in bind, which checks the four ids in order and builds the object only when all are
 * present. After that, each public field is non-null.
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

public final class DialogFullscreenNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dfnCta;

  @NonNull
  public final TextView dfnMessage;

  @NonNull
  public final TextInputEditText dfnNameInput;

  @NonNull
  public final TextInputLayout dfnNameWrapper;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private DialogFullscreenNameBinding(@NonNull FrameLayout rootView, @NonNull TextView dfnCta,
      @NonNull TextView dfnMessage, @NonNull TextInputEditText dfnNameInput,
      @NonNull TextInputLayout dfnNameWrapper) {
    this.rootView = rootView;
    this.dfnCta = dfnCta;
    this.dfnMessage = dfnMessage;
    this.dfnNameInput = dfnNameInput;
    this.dfnNameWrapper = dfnNameWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line so the root is added once. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_fullscreen_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenNameBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfn_cta;
      TextView dfnCta = ViewBindings.findChildViewById(rootView, id);
      if (dfnCta == null) {
        break missingId;
      }

      id = R.id.dfn_message;
      TextView dfnMessage = ViewBindings.findChildViewById(rootView, id);
      if (dfnMessage == null) {
        break missingId;
      }

      id = R.id.dfn_name_input;
      TextInputEditText dfnNameInput = ViewBindings.findChildViewById(rootView, id);
      if (dfnNameInput == null) {
        break missingId;
      }

      id = R.id.dfn_name_wrapper;
      TextInputLayout dfnNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dfnNameWrapper == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogFullscreenNameBinding((FrameLayout) rootView, dfnCta, dfnMessage,
          dfnNameInput, dfnNameWrapper);
    }
    // For example, a layout without dfn_name_wrapper passes the first three checks and reports
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
