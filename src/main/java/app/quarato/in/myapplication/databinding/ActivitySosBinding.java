/*
 * Gives typed access to the views of the activity_sos layout so callers can reach them without
 * repeated lookups. Either inflate method builds the view tree and passes its root to bind. bind
 * finds eight child views by ID in a fixed order and hands them, with the root cast to
 * FrameLayout, to the private constructor. If any ID is absent, bind stops at the first missing
 * one and throws a NullPointerException naming that resource, so a binding is only ever built with
 * every field non-null.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final ProgressBar circularProgressBarBackground;

  @NonNull
  public final TextView cta;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeUnit;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivitySosBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar circularProgressBar,
      @NonNull ProgressBar circularProgressBarBackground, @NonNull TextView cta,
      @NonNull RelativeLayout progressLayout, @NonNull TextView subtitle, @NonNull TextView time,
      @NonNull TextView timeUnit, @NonNull TextView title) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBarBackground = circularProgressBarBackground;
    this.cta = cta;
    this.progressLayout = progressLayout;
    this.subtitle = subtitle;
    this.time = time;
    this.timeUnit = timeUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout parameters and the caller
    // must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // not found and control jumps to the throw after the block.
    missingId: {
      id = R.id.circular_progress_bar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar_background;
      ProgressBar circularProgressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarBackground == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a layout root that is not a FrameLayout
      // makes this cast throw ClassCastException.
      return new ActivitySosBinding((FrameLayout) rootView, circularProgressBar,
          circularProgressBarBackground, cta, progressLayout, subtitle, time, timeUnit, title);
    }
    // Turns the numeric ID into its full resource name for the message, so a missing time view is
    // reported by the time resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
