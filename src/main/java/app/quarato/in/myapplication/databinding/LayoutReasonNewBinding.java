/*
 * Wraps the inflated reason layout in an object holding typed references to its FrameLayout root
 * and eleven child views, so callers reach them through fields instead of repeated id lookups.
 * Either inflate overload inflates the layout and passes its root to bind, which resolves every
 * child once and hands them all to the private constructor. bind can also be called directly on a
 * hierarchy inflated elsewhere. Every reference is final, so a binding stays tied to the one
 * hierarchy it was built from.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutReasonNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView actionLeft;

  @NonNull
  public final TextView actionReasonInfo;

  @NonNull
  public final TextView actionReasonText;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so no field of a
   * constructed binding is null.
   */
  private LayoutReasonNewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout actionLayout,
      @NonNull ImageView actionLeft, @NonNull TextView actionReasonInfo,
      @NonNull TextView actionReasonText, @NonNull LinearLayout actionView,
      @NonNull RecyclerView actionsList, @NonNull ImageView closeButton,
      @NonNull ImageView imageView, @NonNull RecyclerView reasonsList, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionLeft = actionLeft;
    this.actionReasonInfo = actionReasonInfo;
    this.actionReasonText = actionReasonText;
    this.actionView = actionView;
    this.actionsList = actionsList;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.reasonsList = reasonsList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReasonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; a given
    // parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_reason_new, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the success return straight to the error
    // path below.
    missingId: {
      id = R.id.action_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_left;
      ImageView actionLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionLeft == null) {
        break missingId;
      }

      id = R.id.action_reason_info;
      TextView actionReasonInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionReasonInfo == null) {
        break missingId;
      }

      id = R.id.action_reason_text;
      TextView actionReasonText = ViewBindings.findChildViewById(rootView, id);
      if (actionReasonText == null) {
        break missingId;
      }

      id = R.id.action_view;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.actions_list;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.reasons_list;
      RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reasonsList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutReasonNewBinding((FrameLayout) rootView, actionLayout, actionLeft,
          actionReasonInfo, actionReasonText, actionView, actionsList, closeButton, imageView,
          reasonsList, subtitle, title);
    }
    // Lookups run in field order, so if both close_button and title are absent only close_button
    // is reported; getResourceName turns that numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
