/*
 * Binds a `SubscriptionPass`, an `OriginDestination` and a call-to-action string to a compact pass
 * card layout, and forwards the origin/destination to an included trip-details binding. Each
 * setter stores its value, marks a bit in `mDirtyFlags` and asks for a rebind. The views
 * themselves change only later, in `executeBindings`. That method snapshots the bits and turns the
 * pass fields into HTML-rendered texts, visibilities and a background drawable. It then writes
 * only the view groups whose source value changed. Bit 0x1 tracks the origin/destination, 0x2 the
 * call to action, 0x4 the pass and 0x8 a full refresh; higher bits record which branch each
 * derived condition took.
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
import app.quarato.in.v3.feature.passes.model.resp.OriginDestination;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

/**
 * Subclass holding the concrete view lookup and binding logic; the view fields it writes
 * (`bottomHolder`, `featuredData`, `strikePpr` and the others) are declared on the parent and
 * filled through the super constructor.
 */
public class ItemFeaturedPassMiniBindingImpl extends ItemFeaturedPassMiniBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 29 slots. Slot 1 holds an included `item_pass_trip_details` layout,
        // whose binding is placed at index 24.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"item_pass_trip_details"},
            new int[] {24},
            new int[] {R.layout.item_pass_trip_details});
        // Views at indexes 25 to 28 are looked up by resource id only. They get no values here,
        // but `featuredNaming`, `price`, `ppr` and `ridesLeftTip` still reach the parent through
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.featured_naming, 25);
        sViewsWithIds.put(R.id.price, 26);
        sViewsWithIds.put(R.id.ppr, 27);
        sViewsWithIds.put(R.id.rides_left_tip, 28);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final app.quarato.in.myapplication.databinding.ItemPassTripDetailsBinding mboundView1;
    @Nullable
    private final app.quarato.in.myapplication.databinding.ViewDividerBinding mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Public entry point: `mapBindings` walks the inflated hierarchy and returns one array of
     * views and included bindings, indexed as the static tables describe.
     */
    public ItemFeaturedPassMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the indexed views to the parent in the order its constructor expects; casting a slot
     * to the wrong type here would fail at runtime with a `ClassCastException`.
     */
    private ItemFeaturedPassMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that let `mapBindings` recognise each bound view, so the tags no longer
        // carry binding markers once the views are wired.
        this.bottomHolder.setTag(null);
        this.bottomHolder2.setTag(null);
        this.buyPass.setTag(null);
        this.carryForwardHolder.setTag(null);
        this.cashbackHolder.setTag(null);
        this.featuredData.setTag(null);
        this.featuredPricing.setTag(null);
        this.featuredRegular.setTag(null);
        this.featuredRides.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The trip-details binding is registered as contained so that it is invalidated, checked
        // for pending work and executed together with this binding.
        this.mboundView1 = (app.quarato.in.myapplication.databinding.ItemPassTripDetailsBinding) bindings[24];
        setContainedBinding(this.mboundView1);
        // The divider binding at slot 23 is created only when that view exists. It is not
        // registered as contained, and no bound value is ever pushed to it.
        this.mboundView17 = (bindings[23] != null) ? app.quarato.in.myapplication.databinding.ViewDividerBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.cardview.widget.CardView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.cardview.widget.CardView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.passView.setTag(null);
        this.rideLeft.setTag(null);
        this.strikePpr.setTag(null);
        this.strikePrice.setTag(null);
        this.tagHolder.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first `executeBindings` fills every view, even before
        // any setter has been called.
        invalidateAll();
    }

    /**
     * `mDirtyFlags` starts with every bit set; this replaces it with just 0x8. Every group mask in
     * `executeBindings` (0xa, 0xc, 0x9) contains 0x8, so this one bit forces all groups to
     * recompute.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending when any local dirty bit is set or when the included trip-details
     * binding still has its own work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id: 10 goes to `setOd`, 3 to `setCta` and 11 to `setPass`. Any other id
     * returns false, so a caller can tell this layout does not declare that variable. A value of
     * the wrong type for a known id throws `ClassCastException`.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setOd((app.quarato.in.v3.feature.passes.model.resp.OriginDestination) variable);
        }
        else if (3 == variableId) {
            setCta((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setPass((app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value before setting its dirty bit under the lock. A rebind that
     * snapshots the bits therefore always sees the new value.
     */
    @Override
    public void setOd(@Nullable app.quarato.in.v3.feature.passes.model.resp.OriginDestination Od) {
        this.mOd = Od;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCta(@Nullable java.lang.String Cta) {
        this.mCta = Cta;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPass(@Nullable app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass Pass) {
        this.mPass = Pass;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so nothing but the three setters and `invalidateAll`
     * ever sets a dirty bit. A change made inside an already-set pass reaches the views only when
     * `setPass` is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The included trip-details binding receives the same lifecycle owner, so both bindings share
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Recomputes every derived value whose source bit is dirty, then writes only the affected view
     * groups. Pass-derived views need bit 0x4 or 0x8, the call-to-action views 0x2 or 0x8, and the
     * trip details 0x1 or 0x8.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared atomically. A setter that runs while the views are being
        // written sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OriginDestination od = mOd;
        String cta = mCta;
        SubscriptionPass pass = mPass;
        boolean ctaIsNull = false;
        int buyPassVisibility = 0;
        String ridesLeft = null;
        boolean uiRegular = false;
        boolean active = false;
        String tag = null;
        boolean isEmptyUserSubscriptionId = false;
        boolean isEmptyCashback = false;
        boolean isEmptyTag = false;
        boolean hasCashback = false;
        int carryForwardInfoVisibility = 0;
        Spanned titleHtml = null;
        Spanned subTitleHtml = null;
        Spanned stateHtml = null;
        int carryForwardHolderVisibility = 0;
        Spanned carryForwardInfoHtml = null;
        Spanned ridesLeftHtml = null;
        int stateCardVisibility = 0;
        Spanned tagHtml = null;
        int tagHolderVisibility = 0;
        Spanned cashbackHtml = null;

        // Call-to-action group: an empty or null `cta` hides `buyPass`. For example, `cta` = ""
        // gives `View.GONE`, while "Buy" gives `View.VISIBLE` and renders "Buy" as HTML into its
        // text view.
        if ((dirtyFlags & 0xaL) != 0) {
            ctaIsNull = cta == null;
            boolean isEmptyCta = TextUtils.isEmpty(cta);
            dirtyFlags |= ctaIsNull ? 0x20000L : 0x10000L;
            dirtyFlags |= isEmptyCta ? 0x8000000000L : 0x4000000000L;
            buyPassVisibility = isEmptyCta ? View.GONE : View.VISIBLE;
        }

        // Pass group: with a null pass every string stays null and every boolean stays false. Each
        // string then renders as empty HTML, and every optional section whose visibility depends
        // on an empty check is hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            String carryForwardInfo = null;
            String userSubscriptionId = null;
            String title = null;
            String subTitle = null;
            String state = null;
            String cashback = null;
            String carryForwardText = null;
            if (pass != null) {
                carryForwardInfo = pass.carryForwardInfo();
                userSubscriptionId = pass.getUser_subscription_id();
                ridesLeft = pass.getRides_left();
                uiRegular = pass.isUIRegular();
                title = pass.getTitle();
                active = pass.isActive();
                subTitle = pass.getSub_title();
                state = pass.getState();
                cashback = pass.getCashback();
                carryForwardText = pass.getCarry_forward_text();
                tag = pass.getTag();
            }
            // These branch bits steer the later blocks: 0x2000 or 0x200000 means a regular pass,
            // 0x1000 or 0x100000 a non-regular one, 0x20 an active pass and 0x10 an inactive one.
            dirtyFlags |= uiRegular ? 0x2000L : 0x1000L;
            dirtyFlags |= uiRegular ? 0x200000L : 0x100000L;
            if (active) {
                dirtyFlags |= 0x20L | 0x80000000L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40000000L;
            }
            carryForwardInfoHtml = Html.fromHtml(carryForwardInfo == null ? "" : carryForwardInfo);
            boolean isEmptyCarryForwardInfo = TextUtils.isEmpty(carryForwardInfo);
            isEmptyUserSubscriptionId = TextUtils.isEmpty(userSubscriptionId);
            ridesLeftHtml = Html.fromHtml(ridesLeft == null ? "" : ridesLeft);
            titleHtml = Html.fromHtml(title == null ? "" : title);
            stateCardVisibility = active ? View.GONE : View.VISIBLE;
            subTitleHtml = Html.fromHtml(subTitle == null ? "" : subTitle);
            stateHtml = Html.fromHtml(state == null ? "" : state);
            isEmptyCashback = TextUtils.isEmpty(cashback);
            cashbackHtml = Html.fromHtml(cashback == null ? "" : cashback);
            boolean isEmptyCarryForwardText = TextUtils.isEmpty(carryForwardText);
            tagHtml = Html.fromHtml(tag == null ? "" : tag);
            isEmptyTag = TextUtils.isEmpty(tag);
            dirtyFlags |= isEmptyCarryForwardInfo ? 0x8000000L : 0x4000000L;
            // An empty `user_subscription_id` sets 0x200000000000, which enables `notUiRegular`. A
            // non-empty one sets 0x1000000000000, which enables the rides-left emptiness check.
            if (isEmptyUserSubscriptionId) {
                dirtyFlags |= 0x80000000000L | 0x200000000000L | 0x2000000000000L;
            }
            else {
                dirtyFlags |= 0x40000000000L | 0x100000000000L | 0x1000000000000L;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= isEmptyCashback ? 0x20000000L : 0x10000000L;
            }
            dirtyFlags |= isEmptyCarryForwardText ? 0x800000000L : 0x400000000L;
            carryForwardInfoVisibility = isEmptyCarryForwardInfo ? View.GONE : View.VISIBLE;
            hasCashback = !isEmptyCashback;
            carryForwardHolderVisibility = isEmptyCarryForwardText ? View.GONE : View.VISIBLE;
            boolean hasTag = !isEmptyTag;
            dirtyFlags |= hasCashback ? 0x200000000L : 0x100000000L;
            dirtyFlags |= hasTag ? 0x20000000000L : 0x10000000000L;
            tagHolderVisibility = hasTag ? View.VISIBLE : View.GONE;
        }

        // Computed only for passes without a subscription id. It is combined again later, so it
        // ends up true only for an unsubscribed, non-regular pass.
        boolean notUiRegular = false;
        if ((dirtyFlags & 0x200000000000L) != 0) {
            notUiRegular = !uiRegular;
        }
        Spanned ctaHtml = (dirtyFlags & 0xaL) != 0 ? Html.fromHtml(ctaIsNull ? "" : cta) : null;
        boolean isEmptyRidesLeft = false;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            isEmptyRidesLeft = TextUtils.isEmpty(ridesLeft);
        }

        boolean uiPromoted = false;
        String strikedPprText = null;
        boolean uiPromotedTrial = false;
        String strikedPrice = null;
        Spanned strikedPriceHtml = null;
        Spanned strikedPprHtml = null;
        // Reads the pass values that matter only on certain branches. Promotion is read when the
        // pass is active, the striked ppr text when it is regular, and the trial flag and striked
        // price when it is not regular.
        if ((dirtyFlags & 0x20301020L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                if (pass != null) {
                    uiPromoted = pass.isUIPromoted();
                }
                dirtyFlags |= uiPromoted ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (pass != null) {
                    strikedPprText = pass.getStriked_ppr_text();
                }
                strikedPprHtml = Html.fromHtml(strikedPprText);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (pass != null) {
                    uiPromotedTrial = pass.isUIPromotedTrial();
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    dirtyFlags |= uiPromotedTrial ? 0x8000L : 0x4000L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (pass != null) {
                    strikedPrice = pass.getStrikedPrice();
                }
                strikedPriceHtml = Html.fromHtml(strikedPrice);
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                // This reads the same tag as the pass group did, so it yields the same emptiness
                // result whenever the pass is non-null.
                isEmptyTag = TextUtils.isEmpty(pass != null ? pass.getTag() : tag);
            }
        }

        boolean regularOrTrial = false;
        int cashbackCardVisibility = 0;
        int featuredRegularVisibility = 0;
        // `regularOrTrial` is true for a regular pass or a promoted-trial pass. Bit 0x80 then
        // selects the ppr-based strike text; otherwise bits 0x40 and 0x400000 enable the
        // price-based text and the bottom-holder check.
        if ((dirtyFlags & 0x8020000000cL) != 0) {
            regularOrTrial = uiRegular ? true : uiPromotedTrial;
            if ((dirtyFlags & 0xcL) != 0) {
                if (regularOrTrial) {
                    dirtyFlags |= 0x80L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // The cashback card needs both cashback text and a regular or trial pass.
                // `featuredRegular` needs a regular or trial pass with no subscription id. For
                // example, a trial pass with cashback "5%" and an empty id shows both.
                boolean showCashbackCard = hasCashback ? regularOrTrial : false;
                boolean showRegular = isEmptyUserSubscriptionId ? regularOrTrial : false;
                dirtyFlags |= showCashbackCard ? 0x800L : 0x400L;
                dirtyFlags |= showRegular ? 0x2000000000L : 0x1000000000L;
                cashbackCardVisibility = showCashbackCard ? View.VISIBLE : View.GONE;
                featuredRegularVisibility = showRegular ? View.VISIBLE : View.GONE;
            }
        }

        int featuredRidesVisibility = 0;
        Spanned strikePriceText = null;
        if ((dirtyFlags & 0xcL) != 0) {
            // A regular pass strikes through the ppr text and any other pass strikes through the
            // price text. Both are read only on their matching branch, so the unused one stays
            // null.
            strikePriceText = uiRegular ? strikedPprHtml : strikedPriceHtml;
            // `notUiRegular` now means no subscription id and not regular.
            notUiRegular = isEmptyUserSubscriptionId ? notUiRegular : false;
            // Rides left are shown only for a subscribed pass with a non-empty `rides_left`. An
            // empty id forces the hidden state without looking at the text.
            isEmptyRidesLeft = isEmptyUserSubscriptionId ? true : isEmptyRidesLeft;
            dirtyFlags |= notUiRegular ? 0x800000000000L : 0x400000000000L;
            dirtyFlags |= isEmptyRidesLeft ? 0x2000000L : 0x1000000L;
            featuredRidesVisibility = isEmptyRidesLeft ? View.GONE : View.VISIBLE;
        }
        else {
            notUiRegular = false;
        }

        // Re-renders the ppr strike text for regular or trial passes. A trial pass skipped the
        // regular-only read earlier, so this is where it gets its ppr text.
        if ((dirtyFlags & 0x80L) != 0) {
            strikedPprHtml = Html.fromHtml(pass != null ? pass.getStriked_ppr_text() : strikedPprText);
        }

        boolean notUiPromotedTrial = false;
        Drawable passBackground = null;
        // Runs for an active, non-promoted pass (0x100) or an unsubscribed non-regular pass
        // (0x800000000000); both cases need the trial flag. The first case picks the trial or
        // standard gradient for the card.
        if ((dirtyFlags & 0x800000000100L) != 0) {
            if (pass != null) {
                uiPromotedTrial = pass.isUIPromotedTrial();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= uiPromotedTrial ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                notUiPromotedTrial = !uiPromotedTrial;
            }
            // An active pass that is not promoted gets the trial gradient when it is a promoted
            // trial and the standard gradient otherwise.
            if ((dirtyFlags & 0x100L) != 0) {
                passBackground = AppCompatResources.getDrawable(featuredData.getContext(),
                        uiPromotedTrial ? R.drawable.bg_trial_pass_gradient : R.drawable.bg_standard_pass_gradient);
            }
        }

        int bottomHolderVisibility = 0;
        // Only for passes that are neither regular nor trial: the bottom holders hide when both
        // cashback and tag are empty. For example, cashback "" and tag "New" keep them visible.
        if ((dirtyFlags & 0x400000L) != 0) {
            isEmptyTag = isEmptyCashback ? isEmptyTag : false;
            dirtyFlags |= isEmptyTag ? 0x8000000000000L : 0x4000000000000L;
            bottomHolderVisibility = isEmptyTag ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            strikedPriceHtml = Html.fromHtml(pass != null ? pass.getStrikedPrice() : strikedPrice);
        }

        int featuredPricingVisibility = 0;
        // Regular and trial passes always hide the bottom holders and show the ppr strike text.
        // `featuredPricing` shows only for an unsubscribed pass that is neither regular nor a
        // promoted trial.
        if ((dirtyFlags & 0xcL) != 0) {
            strikedPprHtml = regularOrTrial ? strikedPprHtml : strikedPriceHtml;
            bottomHolderVisibility = regularOrTrial ? View.GONE : bottomHolderVisibility;
            notUiPromotedTrial = notUiRegular ? notUiPromotedTrial : false;
            dirtyFlags |= notUiPromotedTrial ? 0x80000L : 0x40000L;
            featuredPricingVisibility = notUiPromotedTrial ? View.VISIBLE : View.GONE;
        }
        else {
            strikedPprHtml = null;
            bottomHolderVisibility = 0;
        }

        // An active promoted pass overrides the gradient with the featured one. An active
        // non-promoted pass keeps the trial or standard gradient chosen above.
        if ((dirtyFlags & 0x20L) != 0) {
            if (uiPromoted) {
                passBackground = AppCompatResources.getDrawable(featuredData.getContext(),
                        R.drawable.bg_featured_pass_gradient);
            }
        }
        else {
            passBackground = null;
        }

        // an inactive pass always shows the expired background
        Drawable featuredDataBackground = null;
        if ((dirtyFlags & 0xcL) != 0) {
            featuredDataBackground = !active
                    ? AppCompatResources.getDrawable(featuredData.getContext(), R.drawable.bg_expired_pass_gradient)
                    : passBackground;
        }

        // Pass-derived views are written together, and only when the pass changed or a full
        // refresh is pending. Setting only `cta` or `od` leaves them untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.bottomHolder.setVisibility(bottomHolderVisibility);
            this.bottomHolder2.setVisibility(bottomHolderVisibility);
            this.carryForwardHolder.setVisibility(carryForwardHolderVisibility);
            TextViewBindingAdapter.setText(this.cashbackHolder, cashbackHtml);
            ViewBindingAdapter.setBackground(this.featuredData, featuredDataBackground);
            this.featuredPricing.setVisibility(featuredPricingVisibility);
            this.featuredRegular.setVisibility(featuredRegularVisibility);
            this.featuredRides.setVisibility(featuredRidesVisibility);
            this.mboundView19.setVisibility(stateCardVisibility);
            TextViewBindingAdapter.setText(this.mboundView20, stateHtml);
            this.mboundView21.setVisibility(cashbackCardVisibility);
            TextViewBindingAdapter.setText(this.mboundView22, cashbackHtml);
            TextViewBindingAdapter.setText(this.mboundView4, titleHtml);
            TextViewBindingAdapter.setText(this.mboundView5, subTitleHtml);
            TextViewBindingAdapter.setText(this.mboundView6, carryForwardInfoHtml);
            this.mboundView6.setVisibility(carryForwardInfoVisibility);
            TextViewBindingAdapter.setText(this.rideLeft, ridesLeftHtml);
            TextViewBindingAdapter.setText(this.strikePpr, strikedPprHtml);
            TextViewBindingAdapter.setText(this.strikePrice, strikePriceText);
            TextViewBindingAdapter.setText(this.tagHolder, tagHtml);
            this.tagHolder.setVisibility(tagHolderVisibility);
        }
        // Only the call-to-action button visibility and its label depend on `cta`.
        if ((dirtyFlags & 0xaL) != 0) {
            this.buyPass.setVisibility(buyPassVisibility);
            TextViewBindingAdapter.setText(this.mboundView18, ctaHtml);
        }
        // The origin/destination is forwarded to the included trip-details binding, which binds
        // its own views from it.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setOd(od);
        }
        // Runs the included binding's pending work now, so the trip details update in the same
        // pass as this card.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
