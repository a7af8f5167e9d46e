/*
 * Gives typed access to the safety checklist layout: a title, a description and two LinearLayout
 * containers under a LinearLayout root. Inflation routes through bind, which resolves the four
 * children by ID and throws at the first one that is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySafetyCheckListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sclDescription;

  @NonNull
  public final LinearLayout sclItemsContainer;

  @NonNull
  public final LinearLayout sclMainContainer;

  @NonNull
  public final TextView sclTitle;

  /**
   * Only bind calls this, after each child lookup has returned non-null.
   */
  private ActivitySafetyCheckListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sclDescription, @NonNull LinearLayout sclItemsContainer,
      @NonNull LinearLayout sclMainContainer, @NonNull TextView sclTitle) {
    this.rootView = rootView;
    this.sclDescription = sclDescription;
    this.sclItemsContainer = sclItemsContainer;
    this.sclMainContainer = sclMainContainer;
    this.sclTitle = sclTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. The returned root is always the layout's own,
    // and it is attached to parent below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_safety_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyCheckListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.scl_description;
      TextView sclDescription = ViewBindings.findChildViewById(rootView, id);
      if (sclDescription == null) {
        break missingId;
      }

      id = R.id.scl_items_container;
      // The generic lookup is assigned to LinearLayout, so a view with this ID of another type
      // throws ClassCastException here rather than yielding null.
      LinearLayout sclItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sclItemsContainer == null) {
        break missingId;
      }

      id = R.id.scl_main_container;
      LinearLayout sclMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (sclMainContainer == null) {
        break missingId;
      }

      id = R.id.scl_title;
      TextView sclTitle = ViewBindings.findChildViewById(rootView, id);
      if (sclTitle == null) {
        break missingId;
      }

      // rootView itself is cast, not looked up, so it must be a LinearLayout; a different root
      // type throws ClassCastException even when all four children exist.
      return new ActivitySafetyCheckListBinding((LinearLayout) rootView, sclDescription,
          sclItemsContainer, sclMainContainer, sclTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
