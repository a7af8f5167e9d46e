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
import app.quarato.in.common_res.custom.DottedOfferTextView;
import app.quarato.in.common_res.custom.DottedTextView;
import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;
import app.quarato.in.v3.feature.passes.viewholder.FeaturedPassViewHolder;

public abstract class ItemFeaturedPassBinding extends ViewDataBinding {
  @NonNull
  public final View bottomHolder;

  @NonNull
  public final LinearLayout buyPass;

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
  public final DottedOfferTextView offers;

  @NonNull
  public final LinearLayout passView;

  @NonNull
  public final RelativeLayout passViewLayout;

  @NonNull
  public final DottedTextView points;

  @NonNull
  public final TextView ppr;

  @NonNull
  public final TextView strikePpr;

  @NonNull
  public final TextView strikePrice;

  @NonNull
  public final TextView tagHolder;

  @Bindable
  protected SubscriptionPass mPass;

  @Bindable
  protected FeaturedPassViewHolder mHolder;

  protected ItemFeaturedPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomHolder,
      LinearLayout buyPass,
      TextView cashbackHolder,
      LinearLayout featuredData,
      LinearLayout featuredNaming,
      LinearLayout featuredPricing,
      LinearLayout featuredRegular,
      DottedOfferTextView offers,
      LinearLayout passView,
      RelativeLayout passViewLayout,
      DottedTextView points,
      TextView ppr,
      TextView strikePpr,
      TextView strikePrice,
      TextView tagHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHolder = bottomHolder;
    this.buyPass = buyPass;
    this.cashbackHolder = cashbackHolder;
    this.featuredData = featuredData;
    this.featuredNaming = featuredNaming;
    this.featuredPricing = featuredPricing;
    this.featuredRegular = featuredRegular;
    this.offers = offers;
    this.passView = passView;
    this.passViewLayout = passViewLayout;
    this.points = points;
    this.ppr = ppr;
    this.strikePpr = strikePpr;
    this.strikePrice = strikePrice;
    this.tagHolder = tagHolder;
  }

  public abstract void setPass(@Nullable SubscriptionPass pass);

  @Nullable
  public SubscriptionPass getPass() {
    return mPass;
  }

  public abstract void setHolder(@Nullable FeaturedPassViewHolder holder);

  @Nullable
  public FeaturedPassViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemFeaturedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassBinding>inflateInternal(inflater, R.layout.item_featured_pass, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFeaturedPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedPassBinding>inflateInternal(inflater, R.layout.item_featured_pass, null, false, component);
  }

  public static ItemFeaturedPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeaturedPassBinding)bind(component, view, R.layout.item_featured_pass);
  }
}
