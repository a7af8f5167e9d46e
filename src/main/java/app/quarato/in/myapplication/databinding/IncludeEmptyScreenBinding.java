/*
 * Binds the include_empty_screen layout: a LinearLayout root holding a title, a message, a logo
 * and a HoverButton for retrying. inflate creates the hierarchy and passes it to bind, which
 * checks that each of the four children exists before it builds the holder. The root is kept both
 * as rootView and as emptyFeedLayout. Callers reach the children through the public fields and the
 * top view through getRoot.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;

public final class IncludeEmptyScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root, not a child; it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout emptyFeedLayout;

  @NonNull
  public final TextView emptyFeedMessage;

  /**
   * The view with the retry ID must be a HoverButton; findChildViewById returns it unchecked, so
   * any other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final HoverButton emptyFeedRetry;

  @NonNull
  public final TextView emptyFeedTitle;

  @NonNull
  public final AppCompatImageView logo;

  private IncludeEmptyScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFeedLayout, @NonNull TextView emptyFeedMessage,
      @NonNull HoverButton emptyFeedRetry, @NonNull TextView emptyFeedTitle,
      @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    this.emptyFeedLayout = emptyFeedLayout;
    this.emptyFeedMessage = emptyFeedMessage;
    this.emptyFeedRetry = emptyFeedRetry;
    this.emptyFeedTitle = emptyFeedTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the addView below attaches, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_empty_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // at once instead of reaching the missing-ID message.
      LinearLayout emptyFeedLayout = (LinearLayout) rootView;

      // Lookups run in the order message, retry, title, logo. The first missing one ends the
      // search, so only that ID is reported even if later ones are also absent.
      id = R.id.empty_feed_message;
      TextView emptyFeedMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedMessage == null) {
        break missingId;
      }

      id = R.id.empty_feed_retry;
      HoverButton emptyFeedRetry = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedRetry == null) {
        break missingId;
      }

      id = R.id.empty_feed_title;
      TextView emptyFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new IncludeEmptyScreenBinding((LinearLayout) rootView, emptyFeedLayout,
          emptyFeedMessage, emptyFeedRetry, emptyFeedTitle, logo);
    }
    // getResourceName turns the integer ID into its package:type/entry name; when only the logo is
    // missing, for example, the name ends in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
