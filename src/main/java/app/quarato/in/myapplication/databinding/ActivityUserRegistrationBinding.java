/*
 * Wraps the registration screen's layout: inflate builds R.layout.activity_user_registration and
 * passes its root to bind. bind looks up ten child views by id and stores them in public final
 * fields alongside the root. The constructor is private and only bind calls it, after every lookup
 * has returned a view, so a built object never holds a null field. The first id that finds nothing
 * stops the search and is reported in a NullPointerException. The retry area is stored as a nested
 * LayoutRetryFullScreenBinding rather than as a plain view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;
import app.quarato.in.ui.NonSwipeableViewPager;

public final class ActivityUserRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView usrRegBackButton;

  @NonNull
  public final LayoutRetryFullScreenBinding usrRegRetryLayout;

  @NonNull
  public final ConstraintLayout usrRegTopBar;

  @NonNull
  public final ImageView usrRegTopBarArrow1;

  @NonNull
  public final ImageView usrRegTopBarArrow2;

  @NonNull
  public final View usrRegTopBarBg;

  @NonNull
  public final View usrRegTopBarGradient;

  @NonNull
  public final Guideline usrRegTopBarGuideline1;

  @NonNull
  public final Guideline usrRegTopBarGuideline2;

  @NonNull
  public final NonSwipeableViewPager usrRegViewPager;

  private ActivityUserRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView usrRegBackButton, @NonNull LayoutRetryFullScreenBinding usrRegRetryLayout,
      @NonNull ConstraintLayout usrRegTopBar, @NonNull ImageView usrRegTopBarArrow1,
      @NonNull ImageView usrRegTopBarArrow2, @NonNull View usrRegTopBarBg,
      @NonNull View usrRegTopBarGradient, @NonNull Guideline usrRegTopBarGuideline1,
      @NonNull Guideline usrRegTopBarGuideline2, @NonNull NonSwipeableViewPager usrRegViewPager) {
    this.rootView = rootView;
    this.usrRegBackButton = usrRegBackButton;
    this.usrRegRetryLayout = usrRegRetryLayout;
    this.usrRegTopBar = usrRegTopBar;
    this.usrRegTopBarArrow1 = usrRegTopBarArrow1;
    this.usrRegTopBarArrow2 = usrRegTopBarArrow2;
    this.usrRegTopBarBg = usrRegTopBarBg;
    this.usrRegTopBarGradient = usrRegTopBarGradient;
    this.usrRegTopBarGuideline1 = usrRegTopBarGuideline1;
    this.usrRegTopBarGuideline2 = usrRegTopBarGuideline2;
    this.usrRegViewPager = usrRegViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is left detached and the caller has to place
    // getRoot() on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the call returns the layout's own root rather than
    // the parent, which is what bind needs. A given parent still supplies the root's layout
    // params. Attaching then happens by hand below, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegistrationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block past the return and falls to the error
    // lines at the end; the return is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.usr_reg_back_button;
      ImageView usrRegBackButton = ViewBindings.findChildViewById(rootView, id);
      if (usrRegBackButton == null) {
        break missingId;
      }

      id = R.id.usr_reg_retry_layout;
      View usrRegRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (usrRegRetryLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view; the
      // nested binding, not the raw view, is what gets stored.
      LayoutRetryFullScreenBinding binding_usrRegRetryLayout = LayoutRetryFullScreenBinding.bind(usrRegRetryLayout);

      id = R.id.usr_reg_top_bar;
      ConstraintLayout usrRegTopBar = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBar == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_arrow1;
      ImageView usrRegTopBarArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarArrow1 == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_arrow2;
      ImageView usrRegTopBarArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarArrow2 == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_bg;
      View usrRegTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarBg == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_gradient;
      View usrRegTopBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarGradient == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_guideline1;
      Guideline usrRegTopBarGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarGuideline1 == null) {
        break missingId;
      }

      id = R.id.usr_reg_top_bar_guideline2;
      Guideline usrRegTopBarGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (usrRegTopBarGuideline2 == null) {
        break missingId;
      }

      id = R.id.usr_reg_view_pager;
      NonSwipeableViewPager usrRegViewPager = ViewBindings.findChildViewById(rootView, id);
      if (usrRegViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when every child was found.
      return new ActivityUserRegistrationBinding((FrameLayout) rootView, usrRegBackButton,
          binding_usrRegRetryLayout, usrRegTopBar, usrRegTopBarArrow1, usrRegTopBarArrow2,
          usrRegTopBarBg, usrRegTopBarGradient, usrRegTopBarGuideline1, usrRegTopBarGuideline2,
          usrRegViewPager);
    }
    // getResourceName turns the stored id into a full name of the form package:id/name, so a
    // failed arrow2 lookup yields a message ending in id/usr_reg_top_bar_arrow2.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which id is reported when several are absent: the back button is
    // checked first and the view pager last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
