/*
 * Fills the featured-pass item's views from the SubscriptionPass in mPass, using a bit set in
 * mDirtyFlags to track what needs refreshing. setPass stores the pass, sets bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the
 * lock, and only when bit 0x1 or 0x2 was set does it read the pass and push text, visibility and
 * backgrounds to the views. Inside executeBindings more bits are set on the local copy to record
 * which branch of each condition was taken, so later blocks read only the pass getters they need.
 * mDirtyFlags is shared between the setters and the binding pass and is always touched inside
 * synchronized(this).
 */
package app.quarato.in.myapplication.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

public class ItemFeaturedPassTruncatedBindingImpl extends ItemFeaturedPassTruncatedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no bound value get fixed slots 14–18 in the 19-slot array
        // built by mapBindings; slots 0–13 hold the 14 views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.featured_naming, 14);
        sViewsWithIds.put(R.id.bottom_holder, 15);
        sViewsWithIds.put(R.id.carry_forward_holder, 16);
        sViewsWithIds.put(R.id.bottom_holder_2, 17);
        sViewsWithIds.put(R.id.rides_left_tip, 18);
    }
    /**
     * These three fields hold the title, subtitle and carry-forward text views from slots 2–4,
     * which have no public field on the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemFeaturedPassTruncatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 19-entry array, placing each view listed in
        // sViewsWithIds at its slot; the private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedPassTruncatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so slot 15 becomes bottomHolder and
        // slot 1 becomes tagHolder; a slot out of order would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on each view that executeBindings writes; the five ID-only views at slots
        // 14–18 keep theirs.
        this.cashbackHolder.setTag(null);
        this.featuredData.setTag(null);
        this.featuredPricing.setTag(null);
        this.featuredRegular.setTag(null);
        this.featuredRides.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ppr.setTag(null);
        this.price.setTag(null);
        this.rideLeft.setTag(null);
        this.strikePpr.setTag(null);
        this.strikePrice.setTag(null);
        this.tagHolder.setTag(null);
        // setRootTag links root to this binding, and invalidateAll marks everything dirty so the
        // first binding pass pushes the initial mPass, which is null until setPass runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it replaces the all-ones start value and any
                // pending bits with 0x2, which every block gated on 0x3 still treats as dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, whether the 0x1 from setPass or the 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the same ID that setPass passes to notifyPropertyChanged; any other ID is ignored
        // and reported as false, and a value that is not a SubscriptionPass makes the cast throw
        // ClassCastException.
        if (11 == variableId) {
            setPass((app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPass(@Nullable app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass Pass) {
        this.mPass = Pass;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read the pass again; notifyPropertyChanged
            // tells listeners of the pass property, and requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so there are no observed fields and every
        // change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setPass that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionPass pass = mPass;
        java.lang.String passCarryForwardInfo = null;
        java.lang.String passUser_subscription_id = null;
        boolean passIsUIRegular = false;
        java.lang.String passTitle = null;
        java.lang.String passSub_title = null;
        java.lang.String passRides_count = null;
        java.lang.String passPpr_text = null;
        java.lang.String passCashback = null;
        java.lang.String passTag = null;
        boolean textUtilsIsEmptyPassCarryForwardInfo = false;
        boolean textUtilsIsEmptyPassUser_subscription_id = false;
        boolean passPpr_textJavaLangObjectNull = false;
        Spanned passCarryForwardInfoWithHtml = null;
        Spanned passTitleWithHtml = null;
        Spanned passSubTitleWithHtml = null;
        Spanned passRides_countWithHtml = null;
        Spanned passCashbackWithHtml = null;
        Spanned passTagWithHtml = null;
        Spanned passPprTextWithHtml = null;
        int mboundView4Visibility = 0;
        int featuredRidesVisibility = 0;
        boolean passIsUIRegularFalse = false;
        boolean passIsUIPromoted = false;
        boolean passIsUIPromotedTrial = false;
        java.lang.String passStriked_ppr_text = null;
        java.lang.String passStrikedPrice = null;
        Spanned passStriked_ppr_textWithHtml = null;
        Spanned passStrikedPriceWithHtml = null;
        boolean passIsUIRegularBooleanTruePassIsUIPromotedTrial = false;
        boolean showFeaturedRegular = false;
        int featuredRegularVisibility = 0;
        Spanned strikePriceText = null;
        Spanned strikePprText = null;
        boolean showFeaturedPricing = false;
        int featuredPricingVisibility = 0;
        Drawable featuredDataBackground = null;

        // Bit 0x1 or 0x2 means the pass changed or everything was invalidated; the pass's basic
        // fields are read only here, and 0x20000000 is added so the isUIPromoted check further
        // down also runs.
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= 0x20000000L;

                // With a null pass every string stays null and every flag stays false, so later
                // branches take the non-regular, non-promoted paths.
                if (pass != null) {
                    // read pass.carryForwardInfo()
                    passCarryForwardInfo = pass.carryForwardInfo();
                    // read pass.user_subscription_id
                    passUser_subscription_id = pass.getUser_subscription_id();
                    // read pass.isUIRegular()
                    passIsUIRegular = pass.isUIRegular();
                    // read pass.title
                    passTitle = pass.getTitle();
                    // read pass.sub_title
                    passSub_title = pass.getSub_title();
                    // read pass.rides_count
                    passRides_count = pass.getRides_count();
                    // read pass.ppr_text
                    passPpr_text = pass.getPpr_text();
                    // read pass.cashback
                    passCashback = pass.getCashback();
                    // read pass.tag
                    passTag = pass.getTag();
                }
            // These branch bits record whether the pass is regular: 0x40 (not regular) later makes
            // the isUIPromotedTrial read run, and 0x2000 or 0x1000 chooses whether
            // striked_ppr_text or strikedPrice is read and converted.
            if((dirtyFlags & 0x800003L) != 0) {
                if(passIsUIRegular) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(passIsUIRegular) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read Html.fromHtml(pass.carryForwardInfo())
                passCarryForwardInfoWithHtml = Html.fromHtml((passCarryForwardInfo == null) ? "" : passCarryForwardInfo);
            // read TextUtils.isEmpty(pass.carryForwardInfo())
            textUtilsIsEmptyPassCarryForwardInfo = TextUtils.isEmpty(passCarryForwardInfo);
            // read TextUtils.isEmpty(pass.user_subscription_id)
            textUtilsIsEmptyPassUser_subscription_id = TextUtils.isEmpty(passUser_subscription_id);
                // read Html.fromHtml(pass.title)
                passTitleWithHtml = Html.fromHtml(passTitle);
                // read Html.fromHtml(pass.sub_title)
                passSubTitleWithHtml = Html.fromHtml(passSub_title);
                // read Html.fromHtml(pass.rides_count)
                passRides_countWithHtml = Html.fromHtml(passRides_count);
            // read (pass.ppr_text) == (null)
            passPpr_textJavaLangObjectNull = ((passPpr_text) == (null));
                // read Html.fromHtml(pass.cashback)
                passCashbackWithHtml = Html.fromHtml(passCashback);
                // read Html.fromHtml(pass.tag)
                passTagWithHtml = Html.fromHtml(passTag);
            // Only whether carryForwardInfo and user_subscription_id are empty matters for
            // visibility; the carry-forward text itself is converted with null replaced by an
            // empty string before Html.fromHtml.
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyPassCarryForwardInfo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // An empty user_subscription_id sets 0x2000000, which makes the not-regular check
            // below run; a non-empty one leaves it clear so passIsUIRegularFalse stays false.
            // Example: an empty id with isUIRegular false gives passIsUIRegularFalse true.
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyPassUser_subscription_id) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(passPpr_textJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read TextUtils.isEmpty(pass.carryForwardInfo()) ? (View.GONE) : (View.VISIBLE)
                mboundView4Visibility = (textUtilsIsEmptyPassCarryForwardInfo) ? (View.GONE) : (View.VISIBLE);
                // read TextUtils.isEmpty(pass.user_subscription_id) ? (View.GONE) : (View.VISIBLE)
                featuredRidesVisibility = (textUtilsIsEmptyPassUser_subscription_id) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished

        if ((dirtyFlags & 0x2000000L) != 0) {
                    // read (pass.isUIRegular()) == (false)
                    passIsUIRegularFalse = ((passIsUIRegular) == (false));
        }
        // ppr shows ppr_text parsed as HTML with null replaced by an empty string, while price
        // later receives the raw ppr_text string unparsed.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read Html.fromHtml((pass.ppr_text) == (null) ? "" : pass.ppr_text)
                    passPprTextWithHtml = Html.fromHtml((passPpr_textJavaLangObjectNull) ? "" : passPpr_text);
        }
        // Runs when any of the deferred reads is needed: 0x20000000 for isUIPromoted, 0x2000 or
        // 0x1000 for the struck-through text, and 0x40 for isUIPromotedTrial.
        if ((dirtyFlags & 0x20003040L) != 0) {

            if ((dirtyFlags & 0x20000000L) != 0) {
                if (pass != null) {
                    // read pass.isUIPromoted()
                    passIsUIPromoted = pass.isUIPromoted();
                }
                // Not promoted (0x100000) is what later selects between the trial and normal
                // backgrounds; a promoted pass gets the monthly one instead.
                if(passIsUIPromoted) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (pass != null) {
                    // read pass.striked_ppr_text
                    passStriked_ppr_text = pass.getStriked_ppr_text();
                }
                // read Html.fromHtml(pass.striked_ppr_text)
                passStriked_ppr_textWithHtml = Html.fromHtml(passStriked_ppr_text);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (pass != null) {
                    // read pass.isUIPromotedTrial()
                    passIsUIPromotedTrial = pass.isUIPromotedTrial();
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(passIsUIPromotedTrial) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (pass != null) {
                    // read pass.strikedPrice
                    passStrikedPrice = pass.getStrikedPrice();
                }
                // read Html.fromHtml(pass.strikedPrice)
                passStrikedPriceWithHtml = Html.fromHtml(passStrikedPrice);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800003L) != 0) {

                // read (pass.isUIRegular()) ? (true) : (pass.isUIPromotedTrial())
                passIsUIRegularBooleanTruePassIsUIPromotedTrial = ((passIsUIRegular) ? (true) : (passIsUIPromotedTrial));
            if((dirtyFlags & 0x3L) != 0) {
                if(passIsUIRegularBooleanTruePassIsUIPromotedTrial) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // featuredRegular shows only for a pass with an empty user_subscription_id that is
            // regular or a promoted trial; example: empty id, isUIRegular false, isUIPromotedTrial
            // true gives VISIBLE, while any non-empty id gives GONE.
            if((dirtyFlags & 0x3L) != 0) {
                // read TextUtils.isEmpty(pass.user_subscription_id) ? (pass.isUIRegular() ? true : pass.isUIPromotedTrial()) : (false)
                showFeaturedRegular = (textUtilsIsEmptyPassUser_subscription_id) ? (passIsUIRegularBooleanTruePassIsUIPromotedTrial) : (false);
                if(showFeaturedRegular) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                featuredRegularVisibility = ((showFeaturedRegular) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // strikePrice takes striked_ppr_text for a regular pass and strikedPrice otherwise; only
        // the one chosen by 0x2000 or 0x1000 was converted above.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (pass.isUIRegular()) ? (Html.fromHtml(pass.striked_ppr_text)) : (Html.fromHtml(pass.strikedPrice))
                strikePriceText = (passIsUIRegular) ? (passStriked_ppr_textWithHtml) : (passStrikedPriceWithHtml);
                // A non-empty user_subscription_id forces the not-regular flag to false, so it is
                // true only for an empty id on a non-regular pass; 0x8000000 then lets the trial
                // check for featuredPricing run.
                if(!textUtilsIsEmptyPassUser_subscription_id) {
                        passIsUIRegularFalse = false;
                }
            if(passIsUIRegularFalse) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        else {
                passIsUIRegularFalse = false;
        }
        // Bit 0x8 (regular or promoted trial) converts striked_ppr_text here because strikePpr
        // needs it even for a non-regular trial, where 0x2000 was not set.
        if ((dirtyFlags & 0x8L) != 0) {
                // read Html.fromHtml(pass.striked_ppr_text)
                passStriked_ppr_textWithHtml = Html.fromHtml(pass != null ? pass.getStriked_ppr_text() : passStriked_ppr_text);
        }
        // Reads isUIPromotedTrial again when the pricing check or the background choice needs it,
        // since the read gated on 0x40 happens only for non-regular passes.
        if ((dirtyFlags & 0x8100000L) != 0) {

                if (pass != null) {
                    // read pass.isUIPromotedTrial()
                    passIsUIPromotedTrial = pass.isUIPromotedTrial();
                }
            if((dirtyFlags & 0x100000L) != 0) {
                if(passIsUIPromotedTrial) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                        // read !(pass.isUIPromotedTrial())
                        showFeaturedPricing = !(passIsUIPromotedTrial);
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                    // trial passes and other non-promoted passes get different backgrounds
                    featuredDataBackground = (passIsUIPromotedTrial)
                            ? (AppCompatResources.getDrawable(featuredData.getContext(), app.quarato.in.myapplication.common_res.R.drawable.bg_trial_pass_full))
                            : (AppCompatResources.getDrawable(featuredData.getContext(), app.quarato.in.myapplication.common_res.R.drawable.bg_normal_pass_full));
            }
        }
        // Bit 0x4 (neither regular nor promoted trial) converts strikedPrice for strikePpr,
        // reading it from the pass when there is one.
        if ((dirtyFlags & 0x4L) != 0) {
                // read Html.fromHtml(pass.strikedPrice)
                passStrikedPriceWithHtml = Html.fromHtml(pass != null ? pass.getStrikedPrice() : passStrikedPrice);
        }
        // featuredPricing needs an empty id, a non-regular pass and no promoted trial; example:
        // empty id, isUIRegular false, isUIPromotedTrial false gives VISIBLE, and making the pass
        // a trial turns it GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                strikePprText = (passIsUIRegularBooleanTruePassIsUIPromotedTrial) ? (passStriked_ppr_textWithHtml) : (passStrikedPriceWithHtml);
                if(!passIsUIRegularFalse) {
                        showFeaturedPricing = false;
                }
            if(showFeaturedPricing) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
                featuredPricingVisibility = (showFeaturedPricing) ? (View.VISIBLE) : (View.GONE);
        }
        // On every pass-change run a promoted pass takes the monthly background, replacing the
        // trial or normal choice; a non-promoted pass keeps that choice, and a null pass ends with
        // the normal background since both flags stay false.
        if ((dirtyFlags & 0x20000000L) != 0) {
                if(passIsUIPromoted) {
                        featuredDataBackground = AppCompatResources.getDrawable(featuredData.getContext(), app.quarato.in.myapplication.common_res.R.drawable.bg_monthly_pass_full);
                }
        }
        else {
                featuredDataBackground = null;
        }
        if ((dirtyFlags & 0x3L) == 0) {
                featuredDataBackground = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // All view writes happen in this one block gated on 0x1 or 0x2, so between pass
                // changes no view is touched; each write uses the values computed above in this
                // run.
                TextViewBindingAdapter.setText(this.cashbackHolder, passCashbackWithHtml);
                ViewBindingAdapter.setBackground(this.featuredData, featuredDataBackground);
                this.featuredPricing.setVisibility(featuredPricingVisibility);
                this.featuredRegular.setVisibility(featuredRegularVisibility);
                this.featuredRides.setVisibility(featuredRidesVisibility);
                TextViewBindingAdapter.setText(this.mboundView2, passTitleWithHtml);
                TextViewBindingAdapter.setText(this.mboundView3, passSubTitleWithHtml);
                TextViewBindingAdapter.setText(this.mboundView4, passCarryForwardInfoWithHtml);
                this.mboundView4.setVisibility(mboundView4Visibility);
                TextViewBindingAdapter.setText(this.ppr, passPprTextWithHtml);
                TextViewBindingAdapter.setText(this.price, passPpr_text);
                TextViewBindingAdapter.setText(this.rideLeft, passRides_countWithHtml);
                TextViewBindingAdapter.setText(this.strikePpr, strikePprText);
                TextViewBindingAdapter.setText(this.strikePrice, strikePriceText);
                TextViewBindingAdapter.setText(this.tagHolder, passTagWithHtml);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass, and the low two bits mean pass changed (0x1) and full invalidation (0x2).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
