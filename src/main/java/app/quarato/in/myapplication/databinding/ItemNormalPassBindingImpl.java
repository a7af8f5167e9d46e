/*
 * Fills the normal-pass card from a SubscriptionPass. It uses a bit mask of dirty flags so that
 * views are only rewritten after something changes. setPass and invalidateAll set bits and request
 * a rebind. The framework later calls executeBindings, which takes and clears the mask under a
 * lock. It derives text, a background drawable and card visibilities from the pass, then pushes
 * them into fourteen mapped views. The branch flags record which price fields to read: either the
 * per-ride pair or the price pair, depending on whether the pass has a user subscription id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;

public class ItemNormalPassBindingImpl extends ItemNormalPassBinding {

    /**
     * Null because the layout embeds no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views found by resource id to their slots, 12 and 13, in the bindings
        // array. mapBindings locates the other slots some other way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normal_pass_layout, 12);
        sViewsWithIds.put(R.id.normal_pass_strike_pricing, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemNormalPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 14 views indexed by slot. The private
        // constructor casts each slot to the view type the layout holds there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemNormalPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, and slots 4 and 5 are the two price TextViews. Slots 12
        // and 13 are never written by executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag on each bound view once it is captured. The binding no longer needs it
        // after mapBindings has placed the view in its slot.
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.cardview.widget.CardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.normalPass.setTag(null);
        this.passPriceText.setTag(null);
        this.strikePrice.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Forces the first binding pass to fill every view, even before any pass is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x6 mask that guards all
                // pass-derived work, so a pass runs even when mPass is null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, meaning a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 7 and 11 route generic variable assignment to the typed setters. Any other id
        // returns false so the caller knows the variable is not part of this layout.
        if (7 == variableId) {
            setHolder((app.quarato.in.v3.feature.passes.viewholder.NormalPassViewHolder) variable);
        }
        else if (11 == variableId) {
            setPass((app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable app.quarato.in.v3.feature.passes.viewholder.NormalPassViewHolder Holder) {
        // Only stores the holder. It sets no dirty bit and requests no rebind, so changing the
        // holder by itself never refreshes the views.
        this.mHolder = Holder;
    }
    @Override
    public void setPass(@Nullable app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass Pass) {
        this.mPass = Pass;
        synchronized(this) {
            // 0x2 marks the pass as changed. The 0x6 mask in executeBindings catches both this bit
            // and the full-refresh bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners for property 11, the same id setVariable maps to setPass, before
        // scheduling the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step. If setPass runs
            // during binding, it sets fresh bits and schedules another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passInfoText = null;
        boolean passActive = false;
        java.lang.String passSubTitle = null;
        java.lang.String passState = null;
        java.lang.String passUserSubscriptionId = null;
        java.lang.String passCashback = null;
        java.lang.String passTitle = null;
        android.text.Spanned passInfoTextHtml = null;
        android.text.Spanned passSubTitleHtml = null;
        android.text.Spanned passStateHtml = null;
        android.text.Spanned passCashbackHtml = null;
        android.text.Spanned passTitleHtml = null;
        android.graphics.drawable.Drawable passBackground = null;
        boolean passInfoTextEmpty = false;
        boolean passInactive = false;
        boolean passUserSubscriptionIdEmpty = false;
        boolean passCashbackEmpty = false;
        int passInfoTextVisibility = 0;
        int passInactiveVisibility = 0;
        int passCashbackVisibility = 0;
        java.lang.String passStrikedPriceText = null;
        java.lang.String passStrikedPpr = null;
        java.lang.String passPpr = null;
        java.lang.String passPrice = null;
        android.text.Spanned passPprHtml = null;
        android.text.Spanned passPriceHtml = null;
        java.lang.String strikePriceText = null;
        android.text.Spanned priceText = null;

        // Read once into a local, so the whole pass uses a single pass object even if mPass is
        // replaced partway through.
        app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass aPass = mPass;

        // Every pass-derived value is computed only when the pass changed (0x2) or a full refresh
        // was asked for (0x4). Otherwise the view-update block at the end is skipped as well.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null pass, the strings stay null and passActive stays false.
                // TextUtils.isEmpty returns true for null, so the card takes the expired, empty-id
                // path.
                if (aPass != null) {
                    // read aPass.info_text
                    passInfoText = aPass.getInfo_text();
                    // read aPass.isActive()
                    passActive = aPass.isActive();
                    // read aPass.sub_title
                    passSubTitle = aPass.getSub_title();
                    // read aPass.state
                    passState = aPass.getState();
                    // read aPass.user_subscription_id
                    passUserSubscriptionId = aPass.getUser_subscription_id();
                    // read aPass.cashback
                    passCashback = aPass.getCashback();
                    // read aPass.title
                    passTitle = aPass.getTitle();
                }
            // These branch bits are added to the local copy only. Later blocks read bits 0x8,
            // 0x10, 0x200 and 0x400. Nothing reads the active/inactive and empty/non-empty bits
            // set here and below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (passActive) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read Html.fromHtml(aPass.info_text)
                passInfoTextHtml = android.text.Html.fromHtml(passInfoText);
                // read TextUtils.isEmpty(aPass.info_text)
                passInfoTextEmpty = android.text.TextUtils.isEmpty(passInfoText);
                // read aPass.isActive() ? gradient_normal_pass : bg_expired_pass_gradient
                passBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), passActive ? app.quarato.in.myapplication.common_res.R.drawable.gradient_normal_pass : R.drawable.bg_expired_pass_gradient);
                // read !aPass.isActive()
                passInactive = !passActive;
                // read Html.fromHtml(aPass.sub_title)
                passSubTitleHtml = android.text.Html.fromHtml(passSubTitle);
                // read Html.fromHtml(aPass.state)
                passStateHtml = android.text.Html.fromHtml(passState);
                // read TextUtils.isEmpty(aPass.user_subscription_id)
                passUserSubscriptionIdEmpty = android.text.TextUtils.isEmpty(passUserSubscriptionId);
                // read TextUtils.isEmpty(aPass.cashback)
                passCashbackEmpty = android.text.TextUtils.isEmpty(passCashback);
                // read Html.fromHtml(aPass.cashback)
                passCashbackHtml = android.text.Html.fromHtml(passCashback);
                // read Html.fromHtml(aPass.title)
                passTitleHtml = android.text.Html.fromHtml(passTitle);
            // The 0x4000/0x2000 pair records whether info_text is empty. No later block tests
            // either bit.
            if((dirtyFlags & 0x6L) != 0) {
                if(passInfoTextEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(passInactive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // This choice drives which price fields are read. For example, a pass with an empty
            // user_subscription_id gets 0x10|0x400, so ppr_text and striked_ppr_text are read. A
            // pass with an id gets 0x8|0x200, so price_text and striked_price_text are read
            // instead.
            if((dirtyFlags & 0x6L) != 0) {
                if(passUserSubscriptionIdEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            // The 0x1000/0x800 pair records whether cashback is empty. Only the visibility
            // computed just after it is used.
            if((dirtyFlags & 0x6L) != 0) {
                if(passCashbackEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read TextUtils.isEmpty(aPass.info_text) ? View.GONE : View.VISIBLE
                passInfoTextVisibility = passInfoTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read !aPass.isActive() ? View.VISIBLE : View.GONE
                passInactiveVisibility = passInactive ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(aPass.cashback) ? View.GONE : View.VISIBLE
                passCashbackVisibility = passCashbackEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Reached only when the subscription id is non-empty. The struck-through text then comes
        // from striked_price_text.
        if ((dirtyFlags & 0x200L) != 0) {



                if (aPass != null) {
                    // read aPass.getStriked_price_text()
                    passStrikedPriceText = aPass.getStriked_price_text();
                }
        }
        // Reached only when the subscription id is empty. The main price text is then the
        // HTML-parsed ppr_text.
        if ((dirtyFlags & 0x10L) != 0) {



                if (aPass != null) {
                    // read aPass.ppr_text
                    passPpr = aPass.getPpr_text();
                }


                // read Html.fromHtml(aPass.ppr_text)
                passPprHtml = android.text.Html.fromHtml(passPpr);
        }
        // The non-empty-id counterpart of the block above: the main price text is the HTML-parsed
        // price_text.
        if ((dirtyFlags & 0x8L) != 0) {



                if (aPass != null) {
                    // read aPass.price_text
                    passPrice = aPass.getPrice_text();
                }


                // read Html.fromHtml(aPass.price_text)
                passPriceHtml = android.text.Html.fromHtml(passPrice);
        }
        // Reached only when the subscription id is empty. The struck-through text then comes from
        // striked_ppr_text.
        if ((dirtyFlags & 0x400L) != 0) {



                if (aPass != null) {
                    // read aPass.getStriked_ppr_text()
                    passStrikedPpr = aPass.getStriked_ppr_text();
                }
        }
        // Picks between the two pairs of values loaded above. Each local left null by the branch
        // not taken is never chosen, because both use the same condition.
        if((dirtyFlags & 0x6L) != 0) {
                // read TextUtils.isEmpty(aPass.user_subscription_id) ? aPass.getStriked_ppr_text() : aPass.getStriked_price_text()
                strikePriceText = passUserSubscriptionIdEmpty ? passStrikedPpr : passStrikedPriceText;
                // read TextUtils.isEmpty(aPass.user_subscription_id) ? Html.fromHtml(aPass.getPpr_text()) : Html.fromHtml(aPass.getPrice_text())
                priceText = passUserSubscriptionIdEmpty ? passPprHtml : passPriceHtml;
        }
        // Every view is written together under the same mask that guarded the computation. No view
        // is updated with a value that was not recomputed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            // An active pass gets the normal gradient background, and an expired pass gets the
            // expired gradient.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, passBackground);
            // This card is shown only when the pass is inactive. It carries the HTML-parsed state
            // text set two lines below.
            this.mboundView10.setVisibility(passInactiveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, passStateHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, passTitleHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, passSubTitleHtml);
            // The info and cashback cards are hidden (GONE, not INVISIBLE) when their text is
            // empty, so they take up no space.
            this.mboundView6.setVisibility(passInfoTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, passInfoTextHtml);
            this.mboundView8.setVisibility(passCashbackVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, passCashbackHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passPriceText, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikePrice, strikePriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
