/*
 * Gives typed access to the Amazon Pay completion layout. Inflate creates the view and bind
 * resolves its title and message text views by id. Binding fails with an exception if either is
 * missing. The root must be a FrameLayout.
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

public final class ActivityAmazonPayCompletionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView apcMessage;

  @NonNull
  public final TextView apcTitle;

  private ActivityAmazonPayCompletionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView apcMessage, @NonNull TextView apcTitle) {
    this.rootView = rootView;
    this.apcMessage = apcMessage;
    this.apcTitle = apcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonPayCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmazonPayCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used for layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amazon_pay_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmazonPayCompletionBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run here. The message is checked before the title, so it is the one
    // reported if both are missing.
    missingId: {
      id = R.id.apc_message;
      TextView apcMessage = ViewBindings.findChildViewById(rootView, id);
      if (apcMessage == null) {
        break missingId;
      }

      id = R.id.apc_title;
      TextView apcTitle = ViewBindings.findChildViewById(rootView, id);
      if (apcTitle == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new ActivityAmazonPayCompletionBinding((FrameLayout) rootView, apcMessage, apcTitle);
    }
    // id still holds whichever lookup failed, so the message ends with, for example, id/apc_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
