/*
 * Binds the activity_post_pay_ride layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by ID and
 * hands the results to the private constructor. The included pickup/drop container is stored as
 * its own IncludePickupDropContainerBinding rather than as a bare View. bind either returns a
 * binding with all eleven references set or throws, so callers never get a partly filled object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityPostPayRideBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot; bind requires it to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pprClose;

  /**
   * Holds the binding of the included container, so the views inside it are reached through that
   * object rather than through fields of this class.
   */
  @NonNull
  public final IncludePickupDropContainerBinding pprPickUpDropContainer;

  @NonNull
  public final LinearLayout pprPrimaryAction;

  @NonNull
  public final TextView pprPrimaryActionSubtext;

  @NonNull
  public final TextView pprPrimaryActionText;

  @NonNull
  public final LinearLayout pprSecondaryAction;

  @NonNull
  public final TextView pprSecondaryActionSubtext;

  @NonNull
  public final TextView pprSecondaryActionText;

  @NonNull
  public final TextView pprText;

  @NonNull
  public final ImageView pprWarningIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivityPostPayRideBinding(@NonNull FrameLayout rootView, @NonNull ImageView pprClose,
      @NonNull IncludePickupDropContainerBinding pprPickUpDropContainer,
      @NonNull LinearLayout pprPrimaryAction, @NonNull TextView pprPrimaryActionSubtext,
      @NonNull TextView pprPrimaryActionText, @NonNull LinearLayout pprSecondaryAction,
      @NonNull TextView pprSecondaryActionSubtext, @NonNull TextView pprSecondaryActionText,
      @NonNull TextView pprText, @NonNull ImageView pprWarningIcon) {
    this.rootView = rootView;
    this.pprClose = pprClose;
    this.pprPickUpDropContainer = pprPickUpDropContainer;
    this.pprPrimaryAction = pprPrimaryAction;
    this.pprPrimaryActionSubtext = pprPrimaryActionSubtext;
    this.pprPrimaryActionText = pprPrimaryActionText;
    this.pprSecondaryAction = pprSecondaryAction;
    this.pprSecondaryActionSubtext = pprSecondaryActionSubtext;
    this.pprSecondaryActionText = pprSecondaryActionText;
    this.pprText = pprText;
    this.pprWarningIcon = pprWarningIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPayRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated by a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPayRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only to generate layout params
    // for the root. Attaching happens separately below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_post_pay_ride, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPayRideBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing breaks out of this block, skipping the return and falling
    // through to the throw with id still holding the failed ID. Lookups run in the order below, so
    // if both ppr_close and ppr_text are absent, ppr_close is the one reported.
    missingId: {
      id = R.id.ppr_close;
      ImageView pprClose = ViewBindings.findChildViewById(rootView, id);
      if (pprClose == null) {
        break missingId;
      }

      id = R.id.ppr_pick_up_drop_container;
      View pprPickUpDropContainer = ViewBindings.findChildViewById(rootView, id);
      if (pprPickUpDropContainer == null) {
        break missingId;
      }
      // Reached only once the included root was found; resolving that layout's own children is
      // left to IncludePickupDropContainerBinding.bind.
      IncludePickupDropContainerBinding binding_pprPickUpDropContainer = IncludePickupDropContainerBinding.bind(pprPickUpDropContainer);

      id = R.id.ppr_primary_action;
      LinearLayout pprPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (pprPrimaryAction == null) {
        break missingId;
      }

      id = R.id.ppr_primary_action_subtext;
      TextView pprPrimaryActionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (pprPrimaryActionSubtext == null) {
        break missingId;
      }

      id = R.id.ppr_primary_action_text;
      TextView pprPrimaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (pprPrimaryActionText == null) {
        break missingId;
      }

      id = R.id.ppr_secondary_action;
      LinearLayout pprSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (pprSecondaryAction == null) {
        break missingId;
      }

      id = R.id.ppr_secondary_action_subtext;
      TextView pprSecondaryActionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (pprSecondaryActionSubtext == null) {
        break missingId;
      }

      id = R.id.ppr_secondary_action_text;
      TextView pprSecondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (pprSecondaryActionText == null) {
        break missingId;
      }

      id = R.id.ppr_text;
      TextView pprText = ViewBindings.findChildViewById(rootView, id);
      if (pprText == null) {
        break missingId;
      }

      id = R.id.ppr_warning_icon;
      ImageView pprWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (pprWarningIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, rather than
      // reporting a missing view.
      return new ActivityPostPayRideBinding((FrameLayout) rootView, pprClose,
          binding_pprPickUpDropContainer, pprPrimaryAction, pprPrimaryActionSubtext,
          pprPrimaryActionText, pprSecondaryAction, pprSecondaryActionSubtext,
          pprSecondaryActionText, pprText, pprWarningIcon);
    }
    // Turns the numeric ID into its package-qualified name, such as
    // app.quarato.in.myapplication:id/ppr_text, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
