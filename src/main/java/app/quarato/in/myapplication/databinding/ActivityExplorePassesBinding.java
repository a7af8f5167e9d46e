/*
 * Declares the data-binding shape for activity_explore_passes: a CoordinatorLayout root, seven
 * nested bindings for included layouts, and a bindable ExplorePassViewModel variable. The static
 * inflate and bind methods pass the layout id to ViewDataBinding's inflateInternal or bind, and
 * the concrete subclass that the library picks fills the fields and implements setViewModel.
 * Overloads without a component fall back to DataBindingUtil's default component.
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

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.viewmodel.ExplorePassViewModel;

public abstract class ActivityExplorePassesBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout explorePassParent;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutPassInfoHeaderBinding layoutPassInfoHeader;

  @NonNull
  public final LayoutRetryBinding layoutRetry;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPassToggleBinding viewPassToggle;

  @NonNull
  public final ViewPeekPassViewBinding viewPeekPassView;

  @NonNull
  public final ViewRecyclerViewFullBinding viewRecyclerViewFull;

  /**
   * Read by getViewModel. Only the subclass's setViewModel writes it, and it stays null until set.
   */
  @Bindable
  protected ExplorePassViewModel mViewModel;

  /**
   * The super call receives the component, the root and the count of observed local fields before
   * the final view fields are assigned.
   */
  protected ActivityExplorePassesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout explorePassParent, LayoutLoadingBinding layoutLoading,
      LayoutPassInfoHeaderBinding layoutPassInfoHeader, LayoutRetryBinding layoutRetry,
      ToolbarBinding toolbar, ViewPassToggleBinding viewPassToggle,
      ViewPeekPassViewBinding viewPeekPassView, ViewRecyclerViewFullBinding viewRecyclerViewFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explorePassParent = explorePassParent;
    this.layoutLoading = layoutLoading;
    this.layoutPassInfoHeader = layoutPassInfoHeader;
    this.layoutRetry = layoutRetry;
    this.toolbar = toolbar;
    this.viewPassToggle = viewPassToggle;
    this.viewPeekPassView = viewPeekPassView;
    this.viewRecyclerViewFull = viewRecyclerViewFull;
  }

  public abstract void setViewModel(@Nullable ExplorePassViewModel viewModel);

  @Nullable
  public ExplorePassViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default DataBindingUtil component and leaves the inflation to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityExplorePassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExplorePassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExplorePassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_explore_passes and returns the binding the
    // library creates for that layout.
    return ViewDataBinding.<ActivityExplorePassesBinding>inflateInternal(inflater, R.layout.activity_explore_passes, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExplorePassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<ActivityExplorePassesBinding>inflateInternal(inflater, R.layout.activity_explore_passes, null, false, component);
  }

  public static ActivityExplorePassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExplorePassesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_explore_passes, so the library's binding for it
    // is this type.
    return (ActivityExplorePassesBinding)bind(component, view, R.layout.activity_explore_passes);
  }
}
