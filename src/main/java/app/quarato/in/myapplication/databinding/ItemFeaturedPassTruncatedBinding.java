/*
 * Declares the binding for the item_featured_pass_truncated layout. Public final fields hold the
 * layout's views, and the protected mPass field holds the SubscriptionPass being shown. The static
 * inflate and bind methods go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout resource and cast the result to this type. setPass is left abstract: a subclass
 * stores the pass and schedules the view update, so callers set the pass and read views straight
 * from the fields.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

/**
 * Abstract so a concrete subclass can supply setPass and the logic that writes pass values into
 * the views; this type only fixes the public view fields and the factory methods.
 */
public abstract class ItemFeaturedPassTruncatedBinding extends ViewDataBinding {
  @NonNull
  public final View bottomHolder;

  @NonNull
  public final View bottomHolder2;

  @NonNull
  public final TextView carryForwardHolder;

  @NonNull
  public final TextView cashbackHolder;

  @NonNull
  public final LinearLayout featuredData;

  @NonNull
  public final LinearLayout featuredNaming;

  @NonNull
  public final LinearLayout featuredPricing;

  @NonNull
  public final LinearLayout featuredRegular;

  @NonNull
  public final LinearLayout featuredRides;

  @NonNull
  public final TextView ppr;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rideLeft;

  @NonNull
  public final TextView ridesLeftTip;

  @NonNull
  public final TextView strikePpr;

  @NonNull
  public final TextView strikePrice;

  @NonNull
  public final TextView tagHolder;

  @Bindable
  protected SubscriptionPass mPass;

  /**
   * Each view argument is stored once in a final field, so the fields never change after
   * construction; the first three arguments go unchanged to ViewDataBinding.
   */
  protected ItemFeaturedPassTruncatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomHolder, View bottomHolder2, TextView carryForwardHolder, TextView cashbackHolder,
      LinearLayout featuredData, LinearLayout featuredNaming, LinearLayout featuredPricing,
      LinearLayout featuredRegular, LinearLayout featuredRides, TextView ppr, TextView price,
      TextView rideLeft, TextView ridesLeftTip, TextView strikePpr, TextView strikePrice,
      TextView tagHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHolder = bottomHolder;
    this.bottomHolder2 = bottomHolder2;
    this.carryForwardHolder = carryForwardHolder;
    this.cashbackHolder = cashbackHolder;
    this.featuredData = featuredData;
    this.featuredNaming = featuredNaming;
    this.featuredPricing = featuredPricing;
    this.featuredRegular = featuredRegular;
    this.featuredRides = featuredRides;
    this.ppr = ppr;
    this.price = price;
    this.rideLeft = rideLeft;
    this.ridesLeftTip = ridesLeftTip;
    this.strikePpr = strikePpr;
    this.strikePrice = strikePrice;
    this.tagHolder = tagHolder;
  }

  public abstract void setPass(@Nullable SubscriptionPass pass);

  @Nullable
  public SubscriptionPass getPass() {
    return mPass;
  }

  /**
   * Uses the default binding component from DataBindingUtil; when attachToRoot is true the
   * inflated view is added to root.
   */
  @NonNull
  public static ItemFeaturedPassTruncatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedPassTruncatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassTruncatedBinding>inflateInternal(inflater, R.layout.item_featured_pass_truncated, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemFeaturedPassTruncatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturedPassTruncatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassTruncatedBinding>inflateInternal(inflater, R.layout.item_featured_pass_truncated, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ItemFeaturedPassTruncatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedPassTruncatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFeaturedPassTruncatedBinding)bind(component, view, R.layout.item_featured_pass_truncated);
  }
}
