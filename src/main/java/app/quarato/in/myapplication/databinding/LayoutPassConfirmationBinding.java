/*
 * Declares the typed handle for the pass confirmation layout. Its public final fields hold the
 * views found in the inflated layout, including the nested binding object of the truncated
 * featured pass. Its protected fields hold the seven values the layout displays. Callers get an
 * instance through a static inflate or bind method, then push data through the abstract setters,
 * which a concrete subclass implements. The getters only read back the last value stored in those
 * protected fields.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

/**
 * Abstract so that the concrete subclass can supply the setter bodies, which flag changes and
 * schedule rebinding; this class itself only stores views and values.
 */
public abstract class LayoutPassConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView cardScroll;

  @NonNull
  public final HoverButton cta;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Holds the binding object of an included layout, not a widget, so the pass shown inside the
   * card is fed through that binding's own variables.
   */
  @NonNull
  public final ItemFeaturedPassTruncatedBinding pass;

  @NonNull
  public final ConstraintLayout passCard;

  @NonNull
  public final LinearLayout passDetail;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatImageView tick;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Each bindable field is written only by the subclass setter before it flags the change, so a
   * getter called right after a setter already returns the new value, even before the views are
   * rebound.
   */
  @Bindable
  protected String mCardHeader;

  @Bindable
  protected String mCardSubheader;

  @Bindable
  protected String mCta;

  @Bindable
  protected String mMessage;

  @Bindable
  protected SubscriptionPass mPassData;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mTitle;

  /**
   * Views arrive in the same order as the public fields; the third argument tells the base class
   * how many observed local fields the subclass tracks.
   */
  protected LayoutPassConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView cardScroll, HoverButton cta, ImageView logo, AppCompatTextView message,
      ItemFeaturedPassTruncatedBinding pass, ConstraintLayout passCard, LinearLayout passDetail,
      View separator, View separator2, View separator3, AppCompatTextView subTitle,
      AppCompatImageView tick, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardScroll = cardScroll;
    this.cta = cta;
    this.logo = logo;
    this.message = message;
    this.pass = pass;
    this.passCard = passCard;
    this.passDetail = passDetail;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.subTitle = subTitle;
    this.tick = tick;
    this.title = title;
  }

  /**
   * The views change on a later binding pass, not directly inside the setter.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setCta(@Nullable String cta);

  @Nullable
  public String getCta() {
    return mCta;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setCardSubheader(@Nullable String cardSubheader);

  @Nullable
  public String getCardSubheader() {
    return mCardSubheader;
  }

  public abstract void setCardHeader(@Nullable String cardHeader);

  @Nullable
  public String getCardHeader() {
    return mCardHeader;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setPassData(@Nullable SubscriptionPass passData);

  @Nullable
  public SubscriptionPass getPassData() {
    return mPassData;
  }

  /**
   * Uses the default binding component and inflates with no parent, so the caller must attach the
   * returned root view itself.
   */
  @NonNull
  public static LayoutPassConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPassConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPassConfirmationBinding>inflateInternal(inflater, R.layout.layout_pass_confirmation, null, false, component);
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view; when
   * true, the inflated view is also added to root.
   */
  @NonNull
  public static LayoutPassConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPassConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPassConfirmationBinding>inflateInternal(inflater, R.layout.layout_pass_confirmation, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view; the cast in the two-argument overload only succeeds if the
   * view was inflated from layout_pass_confirmation.
   */
  public static LayoutPassConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPassConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPassConfirmationBinding)bind(component, view, R.layout.layout_pass_confirmation);
  }
}
