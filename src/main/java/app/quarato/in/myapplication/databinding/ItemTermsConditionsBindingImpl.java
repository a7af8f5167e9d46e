/*
 * Implements the terms-and-conditions binding over a layout whose root LinearLayout is the tnc
 * view. The constructor maps views, clears the root's tag, marks the binding dirty and requests a
 * rebind. setVariable routes numeric variable IDs to setDetail and setHolder, which store values
 * only. executeBindings clears the dirty flags without touching any view, and all access to
 * mDirtyFlags locks this.
 */
package app.quarato.in.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.v3.feature.passes.model.resp.PassesDetailData;
import app.quarato.in.v3.feature.passes.viewholder.UserPassDetailViewHolder;

public class ItemTermsConditionsBindingImpl extends ItemTermsConditionsBinding {

    /**
     * Both tables are null, so mapBindings finds no included layouts and no extra views by ID,
     * only the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTermsConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array with one slot, and its slot 0 holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTermsConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked and onFieldChange is
        // never needed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clears the tag the layout gives the root, so setRootTag can then tie the view to this
        // binding.
        this.tnc.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "detail" variable, 7 the id of "holder"
        if (5 == variableId) {
            setDetail((PassesDetailData) variable);
        }
        else if (7 == variableId) {
            setHolder((UserPassDetailViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable PassesDetailData Detail) {
        this.mDetail = Detail;
    }
    @Override
    public void setHolder(@Nullable UserPassDetailViewHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which tells the framework no rebind is needed on field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set when the field is initialized; invalidateAll in the constructor then sets
     * it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
