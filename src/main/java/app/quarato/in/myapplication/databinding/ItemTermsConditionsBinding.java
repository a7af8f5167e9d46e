/*
 * Declares the data-binding class for a terms-and-conditions layout, with two bindable variables,
 * detail and holder, and one view field, tnc. The setters are abstract and left to a subclass,
 * while the getters here return the stored fields. Every inflate and bind overload funnels into
 * the data-binding library with R.layout.item_terms_conditions, using the default binding
 * component unless one is passed in. The object returned by the library is cast to this type.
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

public abstract class ItemTermsConditionsBinding extends ViewDataBinding {
  /**
   * Filled in by setDetail and read back by getDetail; null is allowed.
   */
  @Bindable
  protected PassesDetailData mDetail;

  /**
   * Filled in by setHolder; any expressions that use the holder in the layout read it from here.
   */
  @Bindable
  protected UserPassDetailViewHolder mHolder;

  /**
   * Final and non-null, set once in the constructor from the views the subclass maps.
   */
  @NonNull
  public final LinearLayout tnc;

  protected ItemTermsConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tnc = tnc;
  }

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
  public static ItemTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the component overload; like the other inflates, it passes attachToParent on to
    // the library instead of attaching here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding class registered for that layout
    // ID.
    return ViewDataBinding.<ItemTermsConditionsBinding>inflateInternal(inflater, R.layout.item_terms_conditions, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTermsConditionsBinding>inflateInternal(inflater, R.layout.item_terms_conditions, null, false, component);
  }

  public static ItemTermsConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTermsConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for view; a view from another
    // layout will not yield this type, and the cast can fail.
    return (ItemTermsConditionsBinding)bind(component, view, R.layout.item_terms_conditions);
  }
}
