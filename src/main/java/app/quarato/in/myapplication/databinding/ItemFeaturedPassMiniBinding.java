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
import app.quarato.in.v3.feature.passes.model.resp.OriginDestination;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

public abstract class ItemFeaturedPassMiniBinding extends ViewDataBinding {
  @NonNull
  public final View bottomHolder;

  @NonNull
  public final View bottomHolder2;

  @NonNull
  public final LinearLayout buyPass;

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
  public final LinearLayout passView;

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
  protected OriginDestination mOd;

  @Bindable
  protected String mCta;

  @Bindable
  protected SubscriptionPass mPass;

  protected ItemFeaturedPassMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomHolder,
      View bottomHolder2,
      LinearLayout buyPass,
      TextView carryForwardHolder,
      TextView cashbackHolder,
      LinearLayout featuredData,
      LinearLayout featuredNaming,
      LinearLayout featuredPricing,
      LinearLayout featuredRegular,
      LinearLayout featuredRides,
      LinearLayout passView,
      TextView ppr,
      TextView price,
      TextView rideLeft,
      TextView ridesLeftTip,
      TextView strikePpr,
      TextView strikePrice,
      TextView tagHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHolder = bottomHolder;
    this.bottomHolder2 = bottomHolder2;
    this.buyPass = buyPass;
    this.carryForwardHolder = carryForwardHolder;
    this.cashbackHolder = cashbackHolder;
    this.featuredData = featuredData;
    this.featuredNaming = featuredNaming;
    this.featuredPricing = featuredPricing;
    this.featuredRegular = featuredRegular;
    this.featuredRides = featuredRides;
    this.passView = passView;
    this.ppr = ppr;
    this.price = price;
    this.rideLeft = rideLeft;
    this.ridesLeftTip = ridesLeftTip;
    this.strikePpr = strikePpr;
    this.strikePrice = strikePrice;
    this.tagHolder = tagHolder;
  }

  public abstract void setOd(@Nullable OriginDestination od);

  @Nullable
  public OriginDestination getOd() {
    return mOd;
  }

  public abstract void setCta(@Nullable String cta);

  @Nullable
  public String getCta() {
    return mCta;
  }

  public abstract void setPass(@Nullable SubscriptionPass pass);

  @Nullable
  public SubscriptionPass getPass() {
    return mPass;
  }

  @NonNull
  public static ItemFeaturedPassMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPassMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassMiniBinding>inflateInternal(inflater, R.layout.item_featured_pass_mini, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFeaturedPassMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPassMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassMiniBinding>inflateInternal(inflater, R.layout.item_featured_pass_mini, null, false, component);
  }

  public static ItemFeaturedPassMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedPassMiniBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeaturedPassMiniBinding)bind(component, view, R.layout.item_featured_pass_mini);
  }
}
