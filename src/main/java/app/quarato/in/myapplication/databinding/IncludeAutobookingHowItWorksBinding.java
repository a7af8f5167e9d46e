/*
 * Binds a layout of four workflow rows that is inflated straight into a caller-supplied parent, so
 * the parent itself serves as the root. bind finds each row by id and wraps it in its own row
 * binding, alternating left, right, left, right. It exposes those nested bindings rather than raw
 * views. A missing row raises a NullPointerException naming its id, and a row that lacks one of
 * its own children fails inside that row's bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeAutobookingHowItWorksBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ItemAbWorkflowLeftBinding abIntroWorkflowItem1;

  @NonNull
  public final ItemAbWorkflowRightBinding abIntroWorkflowItem2;

  @NonNull
  public final ItemAbWorkflowLeftBinding abIntroWorkflowItem3;

  @NonNull
  public final ItemAbWorkflowRightBinding abIntroWorkflowItem4;

  private IncludeAutobookingHowItWorksBinding(@NonNull View rootView,
      @NonNull ItemAbWorkflowLeftBinding abIntroWorkflowItem1,
      @NonNull ItemAbWorkflowRightBinding abIntroWorkflowItem2,
      @NonNull ItemAbWorkflowLeftBinding abIntroWorkflowItem3,
      @NonNull ItemAbWorkflowRightBinding abIntroWorkflowItem4) {
    this.rootView = rootView;
    this.abIntroWorkflowItem1 = abIntroWorkflowItem1;
    this.abIntroWorkflowItem2 = abIntroWorkflowItem2;
    this.abIntroWorkflowItem3 = abIntroWorkflowItem3;
    this.abIntroWorkflowItem4 = abIntroWorkflowItem4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAutobookingHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a plain message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That
    // makes parent what bind searches and stores as the root, so getRoot returns the caller's own
    // container.
    inflater.inflate(R.layout.include_autobooking_how_it_works, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAutobookingHowItWorksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ab_intro_workflow_item_1;
      View abIntroWorkflowItem1 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem1 == null) {
        break missingId;
      }
      // The row is bound at once, so a row missing its own children throws from
      // ItemAbWorkflowLeftBinding.bind before rows 2 to 4 are looked up.
      ItemAbWorkflowLeftBinding binding_abIntroWorkflowItem1 = ItemAbWorkflowLeftBinding.bind(abIntroWorkflowItem1);

      id = R.id.ab_intro_workflow_item_2;
      View abIntroWorkflowItem2 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem2 == null) {
        break missingId;
      }
      // Even-numbered rows use the right-hand row binding and odd ones the left, so the two
      // binding types must match the views found under these ids.
      ItemAbWorkflowRightBinding binding_abIntroWorkflowItem2 = ItemAbWorkflowRightBinding.bind(abIntroWorkflowItem2);

      id = R.id.ab_intro_workflow_item_3;
      View abIntroWorkflowItem3 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem3 == null) {
        break missingId;
      }
      ItemAbWorkflowLeftBinding binding_abIntroWorkflowItem3 = ItemAbWorkflowLeftBinding.bind(abIntroWorkflowItem3);

      id = R.id.ab_intro_workflow_item_4;
      View abIntroWorkflowItem4 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem4 == null) {
        break missingId;
      }
      ItemAbWorkflowRightBinding binding_abIntroWorkflowItem4 = ItemAbWorkflowRightBinding.bind(abIntroWorkflowItem4);

      return new IncludeAutobookingHowItWorksBinding(rootView, binding_abIntroWorkflowItem1,
          binding_abIntroWorkflowItem2, binding_abIntroWorkflowItem3, binding_abIntroWorkflowItem4);
    }
    // id holds the first row id that failed, for example R.id.ab_intro_workflow_item_3 when rows 1
    // and 2 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
