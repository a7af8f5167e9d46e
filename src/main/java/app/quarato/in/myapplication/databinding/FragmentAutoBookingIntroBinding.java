/*
 * Inflates the auto-booking intro layout and keeps typed references to its views, so callers need
 * no id lookups of their own. Both inflate overloads end in bind. bind looks up each required id
 * under the root in a fixed order and wraps the root of each included layout in that include's own
 * binding before it builds the instance. The first id that cannot be found stops the lookups and
 * is reported by resource name in a NullPointerException, so any binding that is returned has
 * every field set. All references are final, so one binding stays tied to the view tree it was
 * bound to.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from the static factories, because the constructor is private.
 */
public final class FragmentAutoBookingIntroBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns: the rootView given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout abIntroAppBar;

  @NonNull
  public final TextView abIntroBookTimeText;

  /**
   * A binding for an included layout rather than a plain view; the include's own child views are
   * reached through this object.
   */
  @NonNull
  public final IncludeAbIntroSetupButtonBinding abIntroBuyButton;

  @NonNull
  public final IncludeAbIntroNotInterestedButtonBinding abIntroNotInterestedButton;

  @NonNull
  public final NestedScrollView abIntroScrollView;

  @NonNull
  public final IncludeToolbarSecondaryBinding abIntroToolbar;

  /**
   * The four workflow items alternate between left and right item bindings: 1 and 3 are left, 2
   * and 4 are right. Each id must therefore point at a layout that the matching binding type can
   * bind.
   */
  @NonNull
  public final ItemAbWorkflowLeftBinding abIntroWorkflowItem1;

  @NonNull
  public final ItemAbWorkflowRightBinding abIntroWorkflowItem2;

  @NonNull
  public final ItemAbWorkflowLeftBinding abIntroWorkflowItem3;

  @NonNull
  public final ItemAbWorkflowRightBinding abIntroWorkflowItem4;

  private FragmentAutoBookingIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout abIntroAppBar, @NonNull TextView abIntroBookTimeText,
      @NonNull IncludeAbIntroSetupButtonBinding abIntroBuyButton,
      @NonNull IncludeAbIntroNotInterestedButtonBinding abIntroNotInterestedButton,
      @NonNull NestedScrollView abIntroScrollView,
      @NonNull IncludeToolbarSecondaryBinding abIntroToolbar,
      @NonNull ItemAbWorkflowLeftBinding abIntroWorkflowItem1,
      @NonNull ItemAbWorkflowRightBinding abIntroWorkflowItem2,
      @NonNull ItemAbWorkflowLeftBinding abIntroWorkflowItem3,
      @NonNull ItemAbWorkflowRightBinding abIntroWorkflowItem4) {
    this.rootView = rootView;
    this.abIntroAppBar = abIntroAppBar;
    this.abIntroBookTimeText = abIntroBookTimeText;
    this.abIntroBuyButton = abIntroBuyButton;
    this.abIntroNotInterestedButton = abIntroNotInterestedButton;
    this.abIntroScrollView = abIntroScrollView;
    this.abIntroToolbar = abIntroToolbar;
    this.abIntroWorkflowItem1 = abIntroWorkflowItem1;
    this.abIntroWorkflowItem2 = abIntroWorkflowItem2;
    this.abIntroWorkflowItem3 = abIntroWorkflowItem3;
    this.abIntroWorkflowItem4 = abIntroWorkflowItem4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoBookingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached, and its layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBookingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is always left false here and is done by addView below when requested. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auto_booking_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so the returned binding wraps the same view that now sits
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBookingIntroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order. If, say, ab_intro_book_time_text is absent, id still
      // holds that value at the break, every later lookup is skipped, and the error names that id.
      id = R.id.ab_intro_app_bar;
      AppBarLayout abIntroAppBar = ViewBindings.findChildViewById(rootView, id);
      if (abIntroAppBar == null) {
        break missingId;
      }

      id = R.id.ab_intro_book_time_text;
      TextView abIntroBookTimeText = ViewBindings.findChildViewById(rootView, id);
      if (abIntroBookTimeText == null) {
        break missingId;
      }

      id = R.id.ab_intro_buy_button;
      View abIntroBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (abIntroBuyButton == null) {
        break missingId;
      }
      // Reached only once the include's root view exists; the nested binding then treats that view
      // as its own root.
      IncludeAbIntroSetupButtonBinding binding_abIntroBuyButton = IncludeAbIntroSetupButtonBinding.bind(abIntroBuyButton);

      id = R.id.ab_intro_not_interested_button;
      View abIntroNotInterestedButton = ViewBindings.findChildViewById(rootView, id);
      if (abIntroNotInterestedButton == null) {
        break missingId;
      }
      IncludeAbIntroNotInterestedButtonBinding binding_abIntroNotInterestedButton = IncludeAbIntroNotInterestedButtonBinding.bind(abIntroNotInterestedButton);

      id = R.id.ab_intro_scroll_view;
      NestedScrollView abIntroScrollView = ViewBindings.findChildViewById(rootView, id);
      if (abIntroScrollView == null) {
        break missingId;
      }

      id = R.id.ab_intro_toolbar;
      View abIntroToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abIntroToolbar == null) {
        break missingId;
      }
      IncludeToolbarSecondaryBinding binding_abIntroToolbar = IncludeToolbarSecondaryBinding.bind(abIntroToolbar);

      id = R.id.ab_intro_workflow_item_1;
      View abIntroWorkflowItem1 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem1 == null) {
        break missingId;
      }
      ItemAbWorkflowLeftBinding binding_abIntroWorkflowItem1 = ItemAbWorkflowLeftBinding.bind(abIntroWorkflowItem1);

      id = R.id.ab_intro_workflow_item_2;
      View abIntroWorkflowItem2 = ViewBindings.findChildViewById(rootView, id);
      if (abIntroWorkflowItem2 == null) {
        break missingId;
      }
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

      // The root cast runs only after all ten lookups succeed. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentAutoBookingIntroBinding((CoordinatorLayout) rootView, abIntroAppBar,
          abIntroBookTimeText, binding_abIntroBuyButton, binding_abIntroNotInterestedButton,
          abIntroScrollView, binding_abIntroToolbar, binding_abIntroWorkflowItem1,
          binding_abIntroWorkflowItem2, binding_abIntroWorkflowItem3, binding_abIntroWorkflowItem4);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
