/*
 * Declares the data-binding type for the pass screen. It exposes five included sub-layout bindings
 * as fields and holds a bindable MyPassViewModel slot. Every static inflate and bind method routes
 * to ViewDataBinding.inflateInternal or bind with the activity_my_pass layout id, and the library
 * returns the concrete subclass instance. Subclasses supply setViewModel. The overloads without a
 * component argument fetch DataBindingUtil's default component and pass it on.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.viewmodel.MyPassViewModel;

public abstract class ActivityMyPassBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyScreenBinding includeEmptyScreen;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutRetryBinding layoutRetry;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewRecyclerViewFullBinding viewRecyclerViewFull;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected MyPassViewModel mViewModel;

  /**
   * Receives the included layouts already bound by the subclass; this class only stores them.
   */
  protected ActivityMyPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyScreenBinding includeEmptyScreen, LayoutLoadingBinding layoutLoading,
      LayoutRetryBinding layoutRetry, ToolbarBinding toolbar,
      ViewRecyclerViewFullBinding viewRecyclerViewFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyScreen = includeEmptyScreen;
    this.layoutLoading = layoutLoading;
    this.layoutRetry = layoutRetry;
    this.toolbar = toolbar;
    this.viewRecyclerViewFull = viewRecyclerViewFull;
  }

  public abstract void setViewModel(@Nullable MyPassViewModel viewModel);

  @Nullable
  public MyPassViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a new binding for activity_my_pass; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityMyPassBinding>inflateInternal(inflater, R.layout.activity_my_pass, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPassBinding>inflateInternal(inflater, R.layout.activity_my_pass, null, false, component);
  }

  public static ActivityMyPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding whose class matches this layout id.
    return (ActivityMyPassBinding)bind(component, view, R.layout.activity_my_pass);
  }
}
