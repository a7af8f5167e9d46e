/*
 * Wraps the item_normal_pass layout in a typed binding. It exposes five views and two bindable
 * variables: a NormalPassViewHolder and a SubscriptionPass. Its static factories either inflate
 * the layout or attach to a view that is already inflated. Each factory that takes no component
 * passes DataBindingUtil's default component to the overload that takes one.
 * ItemNormalPassBindingImpl supplies the two setters and fills the views from the pass.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;
import app.quarato.in.v3.feature.passes.viewholder.NormalPassViewHolder;

public abstract class ItemNormalPassBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout normalPass;

  @NonNull
  public final RelativeLayout normalPassLayout;

  @NonNull
  public final LinearLayout normalPassStrikePricing;

  @NonNull
  public final TextView passPriceText;

  @NonNull
  public final TextView strikePrice;

  /**
   * Only the subclass's setHolder writes this field, and getHolder reads it back.
   */
  @Bindable
  protected NormalPassViewHolder mHolder;

  /**
   * Stays null until setPass runs. The subclass reads it once at the start of each binding pass,
   * so the views show whatever pass was set most recently.
   */
  @Bindable
  protected SubscriptionPass mPass;

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   * ItemNormalPassBindingImpl passes zero, so no field listeners are registered.
   */
  protected ItemNormalPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout normalPass, RelativeLayout normalPassLayout,
      LinearLayout normalPassStrikePricing, TextView passPriceText, TextView strikePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalPass = normalPass;
    this.normalPassLayout = normalPassLayout;
    this.normalPassStrikePricing = normalPassStrikePricing;
    this.passPriceText = passPriceText;
    this.strikePrice = strikePrice;
  }

  /**
   * The setter is abstract because the subclass decides whether a new holder marks the views for a
   * rebind.
   */
  public abstract void setHolder(@Nullable NormalPassViewHolder holder);

  @Nullable
  public NormalPassViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setPass(@Nullable SubscriptionPass pass);

  @Nullable
  public SubscriptionPass getPass() {
    return mPass;
  }

  @NonNull
  public static ItemNormalPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNormalPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the root comes back detached, and the
    // caller must add it to a container.
    return (ItemNormalPassBinding)ViewDataBinding.inflateInternal(inflater, app.quarato.in.myapplication.R.layout.item_normal_pass, null, false, bindingComponent);
  }

  @NonNull
  public static ItemNormalPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNormalPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Here a non-null root supplies layout parameters. attachToRoot decides whether the inflated
    // view is also added to that root.
    return (ItemNormalPassBinding)ViewDataBinding.inflateInternal(inflater, app.quarato.in.myapplication.R.layout.item_normal_pass, root, attachToRoot, bindingComponent);
  }

  public static ItemNormalPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNormalPassBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding registered for item_normal_pass for this view and casts the result to
    // this type.
    return (ItemNormalPassBinding)bind(bindingComponent, view, app.quarato.in.myapplication.R.layout.item_normal_pass);
  }
}
