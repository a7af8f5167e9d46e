/*
 * Holds typed references to the views of the activity_pass_detail layout: the root
 * CoordinatorLayout, two HoverButtons, and child bindings for the loading, retry, toolbar and
 * recycler-wrap layouts it includes. Callers get an instance through inflate or bind. Both pass
 * R.layout.activity_pass_detail to ViewDataBinding and receive the concrete subclass back. That
 * subclass's setViewModel stores the PassDetailViewModel variable, and getViewModel reads it back.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.viewmodel.PassDetailViewModel;

public abstract class ActivityPassDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout explorePassParent;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutRetryBinding layoutRetry;

  @NonNull
  public final HoverButton makePaymentButton;

  @NonNull
  public final HoverButton renewLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewRecyclerViewWrapBinding viewRecyclerViewWrap;

  /**
   * Written by the subclass's setViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected PassDetailViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks. The
   * view arguments arrive already cast or wrapped by the subclass.
   */
  protected ActivityPassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout explorePassParent, LayoutLoadingBinding layoutLoading,
      LayoutRetryBinding layoutRetry, HoverButton makePaymentButton, HoverButton renewLayout,
      ToolbarBinding toolbar, ViewRecyclerViewWrapBinding viewRecyclerViewWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explorePassParent = explorePassParent;
    this.layoutLoading = layoutLoading;
    this.layoutRetry = layoutRetry;
    this.makePaymentButton = makePaymentButton;
    this.renewLayout = renewLayout;
    this.toolbar = toolbar;
    this.viewRecyclerViewWrap = viewRecyclerViewWrap;
  }

  /**
   * Implemented by the concrete subclass, which writes mViewModel.
   */
  public abstract void setViewModel(@Nullable PassDetailViewModel viewModel);

  @Nullable
  public PassDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both non-deprecated inflate overloads and bind(View) pass
   * DataBindingUtil.getDefaultComponent(), so any app-wide DataBindingComponent is applied without
   * the caller naming it.
   */
  @NonNull
  public static ActivityPassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_pass_detail and builds the binding for it. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityPassDetailBinding>inflateInternal(inflater, R.layout.activity_pass_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree starts detached and gets no container layout
    // parameters.
    return ViewDataBinding.<ActivityPassDetailBinding>inflateInternal(inflater, R.layout.activity_pass_detail, null, false, component);
  }

  public static ActivityPassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_pass_detail layout, since
    // ViewDataBinding looks the binding up by that layout id.
    return (ActivityPassDetailBinding)bind(component, view, R.layout.activity_pass_detail);
  }
}
