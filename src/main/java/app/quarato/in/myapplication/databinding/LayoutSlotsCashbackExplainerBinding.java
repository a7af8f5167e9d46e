/*
 * Binds a ConstraintLayout with four required children: a Button, an ImageView, a RecyclerView and
 * a TextView, exposed as final fields. Both inflate overloads feed the inflated root into bind.
 * bind resolves each ID in order and either returns a binding with every field set or throws on
 * the first missing one, so code holding the binding can use all four views without null checks.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSlotsCashbackExplainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button slotsCashbackExplainerAction;

  @NonNull
  public final ImageView slotsCashbackExplainerIcon;

  @NonNull
  public final RecyclerView slotsCashbackExplainerPoints;

  @NonNull
  public final TextView slotsCashbackExplainerTitle;

  private LayoutSlotsCashbackExplainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button slotsCashbackExplainerAction,
      @NonNull ImageView slotsCashbackExplainerIcon,
      @NonNull RecyclerView slotsCashbackExplainerPoints,
      @NonNull TextView slotsCashbackExplainerTitle) {
    this.rootView = rootView;
    this.slotsCashbackExplainerAction = slotsCashbackExplainerAction;
    this.slotsCashbackExplainerIcon = slotsCashbackExplainerIcon;
    this.slotsCashbackExplainerPoints = slotsCashbackExplainerPoints;
    this.slotsCashbackExplainerTitle = slotsCashbackExplainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotsCashbackExplainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams for the root are built from its XML until a
    // parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlotsCashbackExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams that fit it. Attaching is
    // done below and fails with NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.layout_slots_cashback_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotsCashbackExplainerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the failed ID. For example,
    // with the icon and title both absent, the action is found, the icon lookup breaks, and only
    // slots_cashback_explainer_icon is named.
    missingId: {
      id = R.id.slots_cashback_explainer_action;
      Button slotsCashbackExplainerAction = ViewBindings.findChildViewById(rootView, id);
      if (slotsCashbackExplainerAction == null) {
        break missingId;
      }

      id = R.id.slots_cashback_explainer_icon;
      ImageView slotsCashbackExplainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (slotsCashbackExplainerIcon == null) {
        break missingId;
      }

      id = R.id.slots_cashback_explainer_points;
      RecyclerView slotsCashbackExplainerPoints = ViewBindings.findChildViewById(rootView, id);
      if (slotsCashbackExplainerPoints == null) {
        break missingId;
      }

      id = R.id.slots_cashback_explainer_title;
      TextView slotsCashbackExplainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (slotsCashbackExplainerTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutSlotsCashbackExplainerBinding((ConstraintLayout) rootView,
          slotsCashbackExplainerAction, slotsCashbackExplainerIcon, slotsCashbackExplainerPoints,
          slotsCashbackExplainerTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, so the exception
    // text names the absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
