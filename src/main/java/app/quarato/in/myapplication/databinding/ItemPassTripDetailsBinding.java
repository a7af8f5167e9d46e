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
import app.quarato.in.v3.feature.passes.model.resp.OriginDestination;

public abstract class ItemPassTripDetailsBinding extends ViewDataBinding {
  @Bindable
  protected OriginDestination mOd;

  protected ItemPassTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOd(@Nullable OriginDestination od);

  @Nullable
  public OriginDestination getOd() {
    return mOd;
  }

  @NonNull
  public static ItemPassTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemPassTripDetailsBinding>inflateInternal(inflater, R.layout.item_pass_trip_details, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPassTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPassTripDetailsBinding>inflateInternal(inflater, R.layout.item_pass_trip_details, null, false, component);
  }

  public static ItemPassTripDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassTripDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPassTripDetailsBinding)bind(component, view, R.layout.item_pass_trip_details);
  }
}
