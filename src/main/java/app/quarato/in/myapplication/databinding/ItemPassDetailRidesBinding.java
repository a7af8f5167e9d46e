/*
 * Wraps the item_pass_detail_rides layout in a typed binding. It exposes two LinearLayouts and two
 * bindable variables: a PassesDetailData and a UserPassDetailViewHolder. Its static factories
 * either inflate the layout or attach to an existing view. Each overload without a component
 * delegates, with DataBindingUtil's default component, to the one that takes it, so the three
 * entry points end in inflateInternal or bind. A subclass implements the two setters, and its
 * rules decide when setting a variable refreshes the views.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.PassesDetailData;
import app.quarato.in.v3.feature.passes.viewholder.UserPassDetailViewHolder;

public abstract class ItemPassDetailRidesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ridesData;

  @NonNull
  public final LinearLayout ridesView;

  /**
   * Holds the detail data the layout reads. It is null until setDetail is called, and getDetail
   * returns whatever was last stored.
   */
  @Bindable
  protected PassesDetailData mDetail;

  /**
   * Holds the view holder the layout may refer to. It is null until setHolder runs.
   */
  @Bindable
  protected UserPassDetailViewHolder mHolder;

  protected ItemPassDetailRidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ridesData, LinearLayout ridesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ridesData = ridesData;
    this.ridesView = ridesView;
  }

  /**
   * Abstract, so the subclass decides whether storing a new detail marks views for rebinding.
   */
  public abstract void setDetail(@Nullable PassesDetailData detail);

  @Nullable
  public PassesDetailData getDetail() {
    return mDetail;
  }

  public abstract void setHolder(@Nullable UserPassDetailViewHolder holder);

  @Nullable
  public UserPassDetailViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemPassDetailRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPassDetailRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return (ItemPassDetailRidesBinding)ViewDataBinding.inflateInternal(inflater, app.quarato.in.myapplication.R.layout.item_pass_detail_rides, null, false, bindingComponent);
  }

  @NonNull
  public static ItemPassDetailRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPassDetailRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies layout parameters. The root view is also added to it only when
    // attachToRoot is true.
    return (ItemPassDetailRidesBinding)ViewDataBinding.inflateInternal(inflater, app.quarato.in.myapplication.R.layout.item_pass_detail_rides, root, attachToRoot, bindingComponent);
  }

  public static ItemPassDetailRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassDetailRidesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding registered for item_pass_detail_rides for the given view and casts it
    // to this type.
    return (ItemPassDetailRidesBinding)bind(bindingComponent, view, app.quarato.in.myapplication.R.layout.item_pass_detail_rides);
  }
}
