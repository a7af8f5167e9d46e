/*
 * Wraps the shutdown-screen layout in typed view references. Both inflate overloads end in bind,
 * which looks up each required child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Binds R.layout.activity_belnoren_shutdown: one icon and five text views under a ConstraintLayout
 * root, all non-null once bind returns.
 */
public final class ActivityBelnorenShutdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final TextView tvSubtext1;

  @NonNull
  public final TextView tvSubtext2;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityBelnorenShutdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvAnnouncement, @NonNull TextView tvSubtext1,
      @NonNull TextView tvSubtext2, @NonNull TextView tvThankYou, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAnnouncement = tvAnnouncement;
    this.tvSubtext1 = tvSubtext1;
    this.tvSubtext2 = tvSubtext2;
    this.tvThankYou = tvThankYou;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityBelnorenShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityBelnorenShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when there is a parent, so LayoutInflater still builds layout
    // params from parent but returns the layout's own root rather than parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_belnoren_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBelnorenShutdownBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_subtext_1;
      TextView tvSubtext1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext1 == null) {
        break missingId;
      }

      id = R.id.tv_subtext_2;
      TextView tvSubtext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext2 == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a child view is passed instead of the layout root.
      return new ActivityBelnorenShutdownBinding((ConstraintLayout) rootView, ivIcon, tvAnnouncement,
          tvSubtext1, tvSubtext2, tvThankYou, tvTitle);
    }
    // getResourceName gives the full package:type/entry name. If tv_subtext_1 and tv_title were
    // both absent, only tv_subtext_1 is named, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
