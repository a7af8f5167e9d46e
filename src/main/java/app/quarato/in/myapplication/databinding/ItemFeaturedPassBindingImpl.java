/*
 * Binds one featured subscription pass to a card layout of text views, cards and linear layouts.
 * The constructor locates every view from the inflated root and schedules a first bind. setPass or
 * invalidateAll record change bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, reads the pass, and works out each view's text, visibility and
 * background. While it runs it sets extra bits in its local copy, one per branch taken, and later
 * steps test those bits to decide which values to compute. setHolder only stores its argument, and
 * nothing in this class reads it back.
 */
package app.quarato.in.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quarato.in.myapplication.R;

public class ItemFeaturedPassBindingImpl extends ItemFeaturedPassBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array. It covers views that are found by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids take slots 22 to 24, the top of the 25-slot array passed to mapBindings.
        // The constructor hands slots 22, 23 and 24 to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pass_view, 22);
        sViewsWithIds.put(R.id.featured_naming, 23);
        sViewsWithIds.put(R.id.ppr, 24);
    }
    // views
    @Nullable
    private final app.quarato.in.myapplication.databinding.ViewDividerBinding mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Holds pending change bits. Bit 0x1 means the pass was set and 0x4 means everything was
     * invalidated, so every view-writing step tests the mask 0x5. The -1 starting value is
     * overwritten with 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once with mapBindings into a 25-slot array, then delegates to
     * the private constructor, which casts each slot to its view type.
     */
    public ItemFeaturedPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index must match the index mapBindings used for that view. Moving a view in the
     * layout without updating these casts would cause a ClassCastException or a null view.
     */
    private ItemFeaturedPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass is the count of locally observed fields. This matches
        // onFieldChange, which never reacts to any field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (app.quarato.in.common_res.custom.DottedOfferTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (app.quarato.in.common_res.custom.DottedTextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, so it is no longer present on
        // the view after construction.
        this.bottomHolder.setTag(null);
        this.buyPass.setTag(null);
        this.cashbackHolder.setTag(null);
        this.featuredData.setTag(null);
        this.featuredPricing.setTag(null);
        this.featuredRegular.setTag(null);
        // Slot 21 is optional. When the layout has no view there, the divider binding stays null
        // instead of being bound.
        this.mboundView15 = bindings[21] != null ? app.quarato.in.myapplication.databinding.ViewDividerBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.cardview.widget.CardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.cardview.widget.CardView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.offers.setTag(null);
        this.passViewLayout.setTag(null);
        this.points.setTag(null);
        this.strikePpr.setTag(null);
        this.strikePrice.setTag(null);
        this.tagHolder.setTag(null);
        // Links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        // Marks every value dirty so the first executeBindings fills all views, even before any
        // pass has been set.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x4. That alone passes every 0x5 test in
     * executeBindings, so the next bind recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit is still set. The lock matches the writers in setPass and
     * invalidateAll, which may run on another thread.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id: 11 goes to setPass and 7 goes to setHolder. Any other id
     * returns false so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setPass((app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass) variable);
        }
        else if (7 == variableId) {
            setHolder((app.quarato.in.v3.feature.passes.viewholder.FeaturedPassViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new pass and sets bit 0x1. Passing null is allowed; executeBindings then sees
     * every string as null and every flag as false.
     */
    @Override
    public void setPass(@Nullable app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass Pass) {
        this.mPass = Pass;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for id 11, the same id setVariable routes to setPass, and then
        // schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit and requests no rebind, so a new holder by itself never refreshes the
     * views.
     */
    @Override
    public void setHolder(@Nullable app.quarato.in.v3.feature.passes.viewholder.FeaturedPassViewHolder Holder) {
        this.mHolder = Holder;
    }

    /**
     * No observable fields are registered. Changes made inside an existing pass object therefore
     * trigger nothing, and only a new setPass call or invalidateAll refreshes the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only the pass-related bits 0x1 and 0x4 enter from outside. Every other bit is set here on
     * the local copy to record a branch result, for example 0x10 for isActive and 0x8000 for
     * neither regular nor promoted trial. Later blocks test those bits instead of re-reading the
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a setPass arriving during this bind sets
        // new bits and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole bind works on one pass, even if setPass replaces it in
        // the middle.
        app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass pass = mPass;
        java.lang.String title = null;
        java.lang.String sub_title = null;
        java.lang.String state = null;
        java.lang.String cashback = null;
        java.lang.String tag = null;
        java.lang.String cta = null;
        java.lang.String price_text = null;
        java.lang.String carry_forward_text = null;
        java.lang.String strikedPrice = null;
        boolean uIRegular = false;
        boolean isActive = false;
        boolean titleIsNull = false;
        boolean subTitleIsNull = false;
        boolean stateIsNull = false;
        boolean cashbackIsEmpty = false;
        boolean cashbackIsNull = false;
        boolean tagIsEmpty = false;
        boolean tagIsNull = false;
        boolean ctaIsNull = false;
        boolean user_subscriptionIdIsEmpty = false;
        boolean priceTextIsNull = false;
        boolean carryForwardTextIsNull = false;
        boolean strikedPriceIsNull = false;
        boolean cashbackIsNotEmpty = false;
        boolean holderUIPromoted = false;
        boolean holderUIPromotedTrial = false;
        boolean regularOrPromotedTrial = false;
        boolean notRegular = false;
        boolean notPromotedTrial = false;
        int pointsVisibility = 0;
        int offersVisibility = 0;
        int expiredVisibility = 0;
        int tagVisibility = 0;
        int cashbackCardVisibility = 0;
        int regularVisibility = 0;
        int bottomVisibility = 0;
        int pricingVisibility = 0;
        android.text.Spanned cashbackAsHtml = null;
        android.text.Spanned titleTextAsHtml = null;
        android.text.Spanned subTitleTextAsHtml = null;
        android.text.Spanned strikedPriceTextAsHtml = null;
        android.text.Spanned stateTextAsHtml = null;
        android.text.Spanned priceTextAsHtml = null;
        android.text.Spanned cashbackTextAsHtml = null;
        android.text.Spanned ctaTextAsHtml = null;
        android.text.Spanned carryForwardTextAsHtml = null;
        android.text.Spanned tagTextAsHtml = null;
        android.text.Spanned strikePprTextAsHtml = null;
        android.text.Spanned strikedPprTextAsHtml = null;
        android.graphics.drawable.Drawable holderUIPromotedBackground = null;
        android.graphics.drawable.Drawable passBackground = null;

        // Everything read from the pass is gathered here. A null pass leaves each string null and
        // uIRegular and isActive false.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String detailsTextString = null;
            java.lang.String user_subscription_id = null;
            java.lang.String offersTextString = null;

                if (pass != null) {
                    // read pass.title
                    title = pass.getTitle();
                    // read pass.sub_title
                    sub_title = pass.getSub_title();
                    // read pass.detailsTextString
                    detailsTextString = pass.getDetailsTextString();
                    // read pass.state
                    state = pass.getState();
                    // read pass.cashback
                    cashback = pass.getCashback();
                    // read pass.tag
                    tag = pass.getTag();
                    // read pass.cta
                    cta = pass.getCta();
                    // read pass.user_subscription_id
                    user_subscription_id = pass.getUser_subscription_id();
                    // read pass.price_text
                    price_text = pass.getPrice_text();
                    // read pass.offersTextString
                    offersTextString = pass.getOffersTextString();
                    // read pass.isUIRegular()
                    uIRegular = pass.isUIRegular();
                    // read pass.isActive()
                    isActive = pass.isActive();
                    // read pass.carry_forward_text
                    carry_forward_text = pass.getCarry_forward_text();
                    // read pass.strikedPrice
                    strikedPrice = pass.getStrikedPrice();
                }
            // Records whether the pass is regular. Bit 0x800000000, meaning not regular, later
            // allows isUIPromotedTrial to be read.
            if((dirtyFlags & 0x104000000000005L) != 0) {
                if(uIRegular) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            // Bit 0x10 for active later enables the promoted check and background choice. Bit 0x8
            // marks the inactive case.
            if((dirtyFlags & 0x5L) != 0) {
                if(isActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800000000000L;
                }
            }

                // Null checks are kept separately from the values so that the Html.fromHtml calls
                // below can replace null with an empty string.
                titleIsNull = (title) == (null);
                subTitleIsNull = (sub_title) == (null);
                boolean detailsTextIsEmpty = android.text.TextUtils.isEmpty(detailsTextString);
                stateIsNull = (state) == (null);
                cashbackIsEmpty = android.text.TextUtils.isEmpty(cashback);
                cashbackIsNull = (cashback) == (null);
                // read Html.fromHtml(pass.cashback)
                cashbackAsHtml = android.text.Html.fromHtml((cashback == null) ? ("") : (cashback));
                tagIsEmpty = android.text.TextUtils.isEmpty(tag);
                tagIsNull = (tag) == (null);
                ctaIsNull = (cta) == (null);
                user_subscriptionIdIsEmpty = android.text.TextUtils.isEmpty(user_subscription_id);
                priceTextIsNull = (price_text) == (null);
                boolean offersTextIsEmpty = android.text.TextUtils.isEmpty(offersTextString);
                // read isActive ? View.GONE : View.VISIBLE
                expiredVisibility = (isActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                carryForwardTextIsNull = (carry_forward_text) == (null);
                strikedPriceIsNull = (strikedPrice) == (null);

            if((dirtyFlags & 0x5L) != 0) {
                if(titleIsNull) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(subTitleIsNull) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsTextIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // At this point bit 0x8000 is never set yet, because it is first set at the
            // regularOrPromotedTrial step below, so this check is always skipped here.
            if((dirtyFlags & 0x8000L) != 0) {
                if(cashbackIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cashbackIsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagIsNull) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ctaIsNull) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            // An empty or null user_subscription_id sets 0x400000000000000, which makes the
            // notRegular step run. A non-empty id sets 0x200000000000000 instead.
            if((dirtyFlags & 0x5L) != 0) {
                if(user_subscriptionIdIsEmpty) {
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x200000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(priceTextIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(offersTextIsEmpty) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(carryForwardTextIsNull) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(strikedPriceIsNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read detailsTextIsEmpty ? View.GONE : View.VISIBLE
                pointsVisibility = (detailsTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // TextUtils.isEmpty treats null as empty, so a null cashback or tag counts as not
                // shown here.
                cashbackIsNotEmpty = !cashbackIsEmpty;
                boolean tagIsNotEmpty = !tagIsEmpty;
                // read offersTextIsEmpty ? View.GONE : View.VISIBLE
                offersVisibility = (offersTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // Bit 0x4000000000000, meaning cashback present, is part of the mask tested later
            // before the cashback card visibility is worked out.
            if((dirtyFlags & 0x5L) != 0) {
                if(cashbackIsNotEmpty) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagIsNotEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                // read tagIsNotEmpty ? View.VISIBLE : View.GONE
                tagVisibility = (tagIsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // notRegular starts as not-uIRegular and is only kept when user_subscription_id is empty.
        // The step at 524 clears it otherwise.
        if((dirtyFlags & 0x400000000000000L) != 0) {
                notRegular = !uIRegular;
        }
        // Every text view gets an empty Spanned rather than null when its field is missing, so old
        // text is always overwritten.
        if((dirtyFlags & 0x5L) != 0) {
                // read Html.fromHtml(x == null ? "" : x)
                stateTextAsHtml = android.text.Html.fromHtml((stateIsNull) ? ("") : (state));
                priceTextAsHtml = android.text.Html.fromHtml((priceTextIsNull) ? ("") : (price_text));
                cashbackTextAsHtml = android.text.Html.fromHtml((cashbackIsNull) ? ("") : (cashback));
                strikedPriceTextAsHtml = android.text.Html.fromHtml((strikedPriceIsNull) ? ("") : (strikedPrice));
                titleTextAsHtml = android.text.Html.fromHtml((titleIsNull) ? ("") : (title));
                subTitleTextAsHtml = android.text.Html.fromHtml((subTitleIsNull) ? ("") : (sub_title));
                ctaTextAsHtml = android.text.Html.fromHtml((ctaIsNull) ? ("") : (cta));
                carryForwardTextAsHtml = android.text.Html.fromHtml((carryForwardTextIsNull) ? ("") : (carry_forward_text));
        }

            // Runs only when the pass is active, not regular, has an empty cashback, or has a
            // non-null tag. These are the cases whose later steps need the promoted flags or the
            // tag.
            if((dirtyFlags & 0x8000800040010L) != 0) {

                    if((dirtyFlags & 0x10L) != 0) {

                            if(pass != null) {
                                // read pass.isUIPromoted()
                                holderUIPromoted = pass.isUIPromoted();
                            }
                        if((dirtyFlags & 0x10L) != 0) {
                            if(holderUIPromoted) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                    }
                    // isUIPromotedTrial is read only for non-regular passes. For a regular pass it
                    // stays false here, and regularOrPromotedTrial below is true without it.
                    if((dirtyFlags & 0x800000000L) != 0) {

                            if(pass != null) {
                                // read pass.isUIPromotedTrial()
                                holderUIPromotedTrial = pass.isUIPromotedTrial();
                            }
                        if((dirtyFlags & 0x80000000L) != 0) {
                            if(holderUIPromotedTrial) {
                                    dirtyFlags |= 0x4000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000000L;
                            }
                        }
                    }
                    // Re-reads the tag so that tagIsEmpty is refreshed when cashback was empty.
                    // The bottom holder visibility step then relies on that value.
                    if((dirtyFlags & 0x8000000040000L) != 0) {

                            if(pass != null) {
                                // read pass.tag
                                tag = pass.getTag();
                            }
                        if((dirtyFlags & 0x40000L) != 0) {
                            tagIsEmpty = android.text.TextUtils.isEmpty(tag);
                        }
                    }
            }
        // Works out uIRegular or isUIPromotedTrial. Example: a non-regular pass that is a promoted
        // trial gives true, which sets 0x40 and 0x10000. A non-regular pass that is not a promoted
        // trial gives false, which sets 0x20 and 0x8000.
        if((dirtyFlags & 0x104000000000005L) != 0) {

                if(uIRegular) {
                        regularOrPromotedTrial = true;
                }
                else {
                        regularOrPromotedTrial = holderUIPromotedTrial;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(regularOrPromotedTrial) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {

                    // The cashback card shows only for regular or promoted-trial passes that have
                    // cashback text. Example: regular with cashback "5%" is VISIBLE, and regular
                    // with null cashback is GONE.
                    boolean cashbackShown = cashbackIsNotEmpty && regularOrPromotedTrial;
                    // The regular section shows only when regularOrPromotedTrial holds and the
                    // user has no user_subscription_id.
                    boolean regularShown = user_subscriptionIdIsEmpty && regularOrPromotedTrial;
                if((dirtyFlags & 0x5L) != 0) {
                    if(cashbackShown) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(regularShown) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                cashbackCardVisibility = (cashbackShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                regularVisibility = (regularShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // A null tag becomes an empty string before conversion, so tagHolder is cleared instead of
        // keeping stale text.
        if((dirtyFlags & 0x5L) != 0) {
                if(tagIsNull) {
                        tag = "";
                }
                // A user with a subscription id is never treated as notRegular, whatever uIRegular
                // says.
                if(!user_subscriptionIdIsEmpty) {
                        notRegular = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(notRegular) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                // read Html.fromHtml(pass.tag == null ? "" : pass.tag)
                tagTextAsHtml = android.text.Html.fromHtml(tag);
        }
        else {
                // Without the 0x5 bits, notRegular stays false, so the pricing step further down
                // also stays off.
                notRegular = false;
        }
        // Runs when notRegular is true (0x10000000) or when the pass is active but not promoted
        // (0x80000000). Both of these cases need isUIPromotedTrial.
        if((dirtyFlags & 0x90000000L) != 0) {

                if(pass != null) {
                    // read pass.isUIPromotedTrial()
                    holderUIPromotedTrial = pass.isUIPromotedTrial();
                }
                if((dirtyFlags & 0x80000000L) != 0) {
                    if(holderUIPromotedTrial) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // The pricing section later shows only when notRegular is true and the pass is not
                // a promoted trial.
                if((dirtyFlags & 0x10000000L) != 0) {
                    notPromotedTrial = !holderUIPromotedTrial;
                }
                if((dirtyFlags & 0x80000000L) != 0) {
                    // For an active, non-promoted pass, chooses the trial gradient when
                    // isUIPromotedTrial is true and the standard gradient otherwise.
                    holderUIPromotedBackground = (holderUIPromotedTrial) ? (android.graphics.drawable.Drawable)(androidx.appcompat.content.res.AppCompatResources.getDrawable(featuredData.getContext(), R.drawable.bg_trial_pass_gradient)) : (android.graphics.drawable.Drawable)(androidx.appcompat.content.res.AppCompatResources.getDrawable(featuredData.getContext(), R.drawable.bg_standard_pass_gradient));
                }
        }
        // For passes that are neither regular nor promoted trial, the strike view shows
        // strikedPrice. A regular or promoted-trial pass replaces this at 589.
        if((dirtyFlags & 0x20L) != 0) {
                // read Html.fromHtml(pass.strikedPrice)
                strikePprTextAsHtml = android.text.Html.fromHtml((strikedPriceIsNull) ? ("") : (strikedPrice));
        }
        // Bit 0x8000 is set only when regularOrPromotedTrial is false, so this bottom holder rule
        // applies just to such passes.
        if((dirtyFlags & 0x8000L) != 0) {

                // both cashback and tag empty hide the bottom holder
                if(!cashbackIsEmpty) {
                        tagIsEmpty = false;
                }
            // After the line above, tagIsEmpty means both cashback and tag are empty. Example:
            // cashback null and tag "NEW" gives VISIBLE, and both empty gives GONE.
            if((dirtyFlags & 0x8000L) != 0) {
                if(tagIsEmpty) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                bottomVisibility = (tagIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Reads getStriked_ppr_text only for regular or promoted-trial passes, marked by bit 0x40.
        if((dirtyFlags & 0x40L) != 0) {
                // read Html.fromHtml(pass.getStriked_ppr_text())
                strikedPprTextAsHtml = android.text.Html.fromHtml(pass != null ? pass.getStriked_ppr_text() : null);
        }
        if((dirtyFlags & 0x5L) != 0) {

                // Regular and promoted-trial passes always hide the bottom holder. They also swap
                // the strike text to the striked ppr value, overriding the results above.
                if(regularOrPromotedTrial) {
                        strikePprTextAsHtml = strikedPprTextAsHtml;
                        bottomVisibility = android.view.View.GONE;
                }
                // Forces notPromotedTrial false unless notRegular holds. Example: a null pass
                // gives an empty id and uIRegular false, so notRegular is true and
                // isUIPromotedTrial is false, and featuredPricing ends up VISIBLE.
                if(!notRegular) {
                        notPromotedTrial = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(notPromotedTrial) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
                pricingVisibility = (notPromotedTrial) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        else {
                // These defaults are never applied, because every view write below sits under the
                // same 0x5 test.
                strikePprTextAsHtml = null;
                pricingVisibility = 0;
                bottomVisibility = 0;
        }
        // An active promoted pass uses the featured gradient, which overrides the trial or
        // standard choice made at 559. An inactive pass leaves 0x10 clear and gets null here.
        if((dirtyFlags & 0x10L) != 0) {
                if(holderUIPromoted) {
                        holderUIPromotedBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(featuredData.getContext(), R.drawable.bg_featured_pass_gradient);
                }
        }
        else {
                holderUIPromotedBackground = null;
        }
        // Inactive passes, including a null pass, always show the expired gradient. Otherwise the
        // promoted, trial or standard background chosen above is used.
        if((dirtyFlags & 0x5L) != 0) {
                if(!isActive) {
                    passBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(featuredData.getContext(), R.drawable.bg_expired_pass_gradient);
                }
                else {
                    passBackground = holderUIPromotedBackground;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.bottomHolder.setVisibility(bottomVisibility);
            // The cashback string feeds both cashbackHolder and mboundView20. Only mboundView20
            // sits inside the card whose visibility is cashbackCardVisibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashbackHolder, cashbackTextAsHtml);
            // Background resources are loaded with featuredData's context, which is the view they
            // are set on.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.featuredData, passBackground);
            // featuredPricing and featuredRegular are never both visible. Pricing needs the pass
            // to be neither regular nor a promoted trial, while regular needs the opposite.
            this.featuredPricing.setVisibility(pricingVisibility);
            this.featuredRegular.setVisibility(regularVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, ctaTextAsHtml);
            // This card is the expired indicator: it is GONE for active passes and VISIBLE
            // otherwise, and mboundView18 inside it shows the state text.
            this.mboundView17.setVisibility(expiredVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, stateTextAsHtml);
            this.mboundView19.setVisibility(cashbackCardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, cashbackAsHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleTextAsHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subTitleTextAsHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, carryForwardTextAsHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, priceTextAsHtml);
            this.offers.setVisibility(offersVisibility);
            this.points.setVisibility(pointsVisibility);
            // strikePpr shows striked_ppr_text for regular or promoted-trial passes and
            // strikedPrice for the rest.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikePpr, strikePprTextAsHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikePrice, strikedPriceTextAsHtml);
            // The tag text is set even when empty, and its view is then hidden by tagVisibility
            // when the tag is null or empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagHolder, tagTextAsHtml);
            this.tagHolder.setVisibility(tagVisibility);
        }
    }
}
