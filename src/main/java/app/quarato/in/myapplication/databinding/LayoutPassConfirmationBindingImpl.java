/*
 * Implements the confirmation binding by mapping the inflated layout into fifteen slots and
 * keeping a bit mask of which bound values changed. On each binding pass it applies only the
 * changed values to the views. Setters and invalidateAll set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings then takes and clears the mask, derives the
 * display values, writes them to the widgets and to the two included bindings, and finally runs
 * those included bindings. The derived values are empty-string fallbacks, the promo visibility and
 * the logo drawable. Lifecycle owner and pending-binding checks are forwarded to both included
 * bindings.
 */
package app.quarato.in.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.quarato.in.myapplication.common_res.R;

public class LayoutPassConfirmationBindingImpl extends LayoutPassConfirmationBinding {

    /**
     * Built once in the static block and shared by every instance, because the layout's shape is
     * fixed.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the passDetail container, includes promo_normal, whose binding lands in slot 9.
        // Slot 2, the passCard, includes item_featured_pass_truncated, whose binding lands in slot
        // 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"promo_normal"},
            new int[] {9},
            new int[] {app.quarato.in.myapplication.common_res.R.layout.promo_normal});
        sIncludes.setIncludes(2, 
            new String[] {"item_featured_pass_truncated"},
            new int[] {8},
            new int[] {app.quarato.in.myapplication.R.layout.item_featured_pass_truncated});
        // Views that have an id but no expressions go to slots 10 to 14, so the constructor can
        // pick them up by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.quarato.in.myapplication.R.id.card_scroll, 10);
        sViewsWithIds.put(app.quarato.in.myapplication.R.id.tick, 11);
        sViewsWithIds.put(app.quarato.in.myapplication.R.id.separator, 12);
        sViewsWithIds.put(app.quarato.in.myapplication.R.id.separator2, 13);
        sViewsWithIds.put(app.quarato.in.myapplication.R.id.separator3, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the included promo layout; it has no public field, so its title, subtitle and
     * visibility are driven only from executeBindings here.
     */
    @Nullable
    private final app.quarato.in.myapplication.common_res.databinding.PromoNormalBinding mboundView1;

    public LayoutPassConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-entry array indexed by the slot numbers
        // used below, placing included bindings and id-only views by the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutPassConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the count of observed local fields; local field 0 is the included pass
        // binding handled in onFieldChange. Each cast relies on its slot holding the matching
        // widget type.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[10]
            , (app.quarato.in.common_res.button.HoverButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (app.quarato.in.myapplication.databinding.ItemFeaturedPassTruncatedBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing each tag removes the binding marker the layout placed on views that carry
        // expressions, leaving the tag free once mapping is done.
        this.cta.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (app.quarato.in.myapplication.common_res.databinding.PromoNormalBinding) bindings[9];
        // Registering contained bindings ties the included promo and pass bindings to this one for
        // rebinding.
        setContainedBinding(this.mboundView1);
        this.message.setTag(null);
        setContainedBinding(this.pass);
        this.passCard.setTag(null);
        this.passDetail.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones initial mask with the invalidate-all bit so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit: every mask tested in executeBindings includes
                // it, so each block runs. Assigning rather than OR-ing drops individual bits that
                // 0x100 already covers.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own flags, so they must be invalidated separately or their
        // views keep old values.
        pass.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any one of the three bindings with work pending makes the result true.
        if (pass.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map as 1 card header, 12 pass data, 2 card subheader, 13 subtitle, 3 cta, 8 message,
        // 14 title, matching the ids each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setCardHeader((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setPassData((app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass) variable);
        }
        else if (2 == variableId) {
            setCardSubheader((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setCta((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardHeader(@Nullable java.lang.String CardHeader) {
        // Every setter stores the value, then sets its own bit under the lock (header 0x2, pass
        // data 0x4, subheader 0x8, subtitle 0x10, cta 0x20, message 0x40, title 0x80), then
        // notifies and requests a rebind, so a pass that picks up the bit reads the new value.
        this.mCardHeader = CardHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPassData(@Nullable app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass PassData) {
        this.mPassData = PassData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCardSubheader(@Nullable java.lang.String CardSubheader) {
        this.mCardSubheader = CardSubheader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCta(@Nullable java.lang.String cta) {
        this.mCta = cta;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * @return true if the field represented by the fieldId is changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included pass binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePass((app.quarato.in.myapplication.databinding.ItemFeaturedPassTruncatedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePass(app.quarato.in.myapplication.databinding.ItemFeaturedPassTruncatedBinding Pass, int fieldId) {
        // Field id 0 is the all-properties notice; it sets bit 0x1 so hasPendingBindings reports
        // work, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask inside the lock means a setter that runs during this pass
        // sets fresh bits for another pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read into locals once, so every later step uses one snapshot.
        java.lang.String cardHeader = mCardHeader;
        app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass passData = mPassData;
        java.lang.String cardSubheader = mCardSubheader;
        java.lang.String subtitle = mSubtitle;
        java.lang.String cta = mCta;
        boolean passDataIsUIPromoted = false;
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        boolean subtitleNullOrEmpty = false;
        boolean titleNullOrEmpty = false;
        boolean messageNullOrEmpty = false;
        boolean cardSubheaderIsEmpty = false;
        boolean passDataIsUIPromotedTrial = false;
        android.graphics.drawable.Drawable logoDrawable = null;
        boolean ctaNullOrEmpty = false;
        boolean cardHeaderIsEmpty = false;
        android.graphics.drawable.Drawable trialOrNormalDrawable = null;
        int promoVisibility = 0;

        // 0x10a is the invalidate bit plus the header (0x2) and subheader (0x8) bits, so either
        // change recomputes promo visibility. Bit 0x1000 records an empty header and is what lets
        // the subheader check below run.
        if ((dirtyFlags & 0x10aL) != 0) {

                // read TextUtils.isEmpty(cardHeader)
                cardHeaderIsEmpty = android.text.TextUtils.isEmpty(cardHeader);
            if((dirtyFlags & 0x10aL) != 0) {
                if(cardHeaderIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // For a null passData, passDataIsUIPromoted stays false, which takes the non-promoted
        // branch and sets 0x200000 so the trial check below runs.
        if ((dirtyFlags & 0x104L) != 0) {

                if (passData != null) {
                    // read passData.isUIPromoted()
                    passDataIsUIPromoted = passData.isUIPromoted();
                }
            if((dirtyFlags & 0x104L) != 0) {
                if(passDataIsUIPromoted) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // Only null counts here: an empty subtitle passes through unchanged, and only null becomes
        // an empty string below. The same holds for cta, message and title.
        if ((dirtyFlags & 0x110L) != 0) {

                // read (subtitle) == (null)
                subtitleNullOrEmpty = (subtitle) == (null);
            if((dirtyFlags & 0x110L) != 0) {
                if(subtitleNullOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // read (cta) == (null)
                ctaNullOrEmpty = (cta) == (null);
            if((dirtyFlags & 0x120L) != 0) {
                if(ctaNullOrEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {

                // read (message) == (null)
                messageNullOrEmpty = (message) == (null);
            if((dirtyFlags & 0x140L) != 0) {
                if(messageNullOrEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // read (title) == (null)
                titleNullOrEmpty = (title) == (null);
            if((dirtyFlags & 0x180L) != 0) {
                if(titleNullOrEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Evaluated only when the header was empty; with a non-empty header the promo shows
        // regardless, so cardSubheaderIsEmpty stays false unread.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read TextUtils.isEmpty(cardSubheader)
                cardSubheaderIsEmpty = android.text.TextUtils.isEmpty(cardSubheader);
        }

        // Substituting an empty string for null means the widgets always receive a string.
        if ((dirtyFlags & 0x110L) != 0) {

            subtitle = subtitleNullOrEmpty ? "" : subtitle;
        }
        if ((dirtyFlags & 0x120L) != 0) {

            cta = ctaNullOrEmpty ? "" : cta;
        }
        if ((dirtyFlags & 0x180L) != 0) {

            title = titleNullOrEmpty ? "" : title;
        }
        // Runs only on the non-promoted branch and loads the drawable with the logo view's
        // context. It picks trial when isUIPromotedTrial is true and normal otherwise, which
        // includes a null passData.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (passData != null) {
                    // read passData.isUIPromotedTrial()
                    passDataIsUIPromotedTrial = passData.isUIPromotedTrial();
                }
            if((dirtyFlags & 0x200000L) != 0) {
                if(passDataIsUIPromotedTrial) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            trialOrNormalDrawable = passDataIsUIPromotedTrial ? androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), R.drawable.ic_successful_trial) : androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), R.drawable.ic_successful_normal);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            message = messageNullOrEmpty ? "" : message;
        }
        // Example: header "" with subheader "" gives GONE; header "" with subheader "Off" gives
        // VISIBLE, as does any non-empty header.
        if ((dirtyFlags & 0x10aL) != 0) {

                // the promo is hidden only when both the card header and the card subheader are empty
                boolean promoHidden = cardHeaderIsEmpty && cardSubheaderIsEmpty;
                promoVisibility = ((promoHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x10aL) != 0) {
                if(promoHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Promoted passes get the monthly drawable; otherwise the trial-or-normal drawable is
        // used. That drawable is set only because the passData block above flagged 0x200000
        // earlier in this same pass.
        if ((dirtyFlags & 0x104L) != 0) {

                // read passData.isUIPromoted() ? ic_successful_montly : (passData.isUIPromotedTrial() ? ic_successful_trial : ic_successful_normal)
                logoDrawable = passDataIsUIPromoted ? AppCompatResources.getDrawable(logo.getContext(), R.drawable.ic_successful_montly) : trialOrNormalDrawable;
        }
        // From here on, each widget write is guarded by the mask of the values it depends on, so
        // unchanged views are left alone.
        if ((dirtyFlags & 0x120L) != 0) {

            this.cta.setTitle(cta);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, logoDrawable);
            // Hands the same object to the included pass binding, which applies it in
            // executeBindingsOn below.
            this.pass.setPass(passData);
        }
        // The promo's fields use separate masks: 0x108 for the subheader alone, 0x10a for
        // visibility, 0x102 for the header alone.
        if ((dirtyFlags & 0x108L) != 0) {

            this.mboundView1.setSubtitle(cardSubheader);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.mboundView1.getRoot().setVisibility(promoVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView1.setTitle(cardHeader);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, message);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, subtitle);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        // Included bindings run last so they apply the values handed to them during this pass.
        executeBindingsOn(pass);
        executeBindingsOn(mboundView1);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so all three follow the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        pass.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
