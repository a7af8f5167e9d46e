/*
 * Concrete binding for the pass detail screen. It maps the layout's views into an eight-slot
 * array, then casts or wraps them for the parent constructor. A dirty-flag word decides whether a
 * rebind is pending. No expressions are bound, so executeBindings only clears the flags, and
 * storing the view model touches no view.
 */
package app.quarato.in.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;

public class ActivityPassDetailBindingImpl extends ActivityPassDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 (the
        // root) and slot 1 (the inner LinearLayout) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_recycler_view_wrap, 3);
        sViewsWithIds.put(R.id.layout_retry, 4);
        sViewsWithIds.put(R.id.layout_loading, 5);
        sViewsWithIds.put(R.id.renew_layout, 6);
        sViewsWithIds.put(R.id.make_payment_button, 7);
    }
    /**
     * The inner LinearLayout from slot 1, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root, the inner LinearLayout, and the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Each included layout is wrapped in
        // its own binding only when its slot was filled; otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[5] != null) ? LayoutLoadingBinding.bind((View) bindings[5]) : null
            , (bindings[4] != null) ? LayoutRetryBinding.bind((View) bindings[4]) : null
            , (app.quarato.in.common_res.button.HoverButton) bindings[7]
            , (app.quarato.in.common_res.button.HoverButton) bindings[6]
            , (bindings[2] != null) ? ToolbarBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? ViewRecyclerViewWrapBinding.bind((View) bindings[3]) : null
            );
        // Clearing the tags on the root and inner layout removes the markers used to find them
        // while mapping. setRootTag then lets the root View lead back to this binding.
        this.explorePassParent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks a bind as pending from the start, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 rather than adding to them.
                mDirtyFlags = 0x2L;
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
        // Returns true only for the view model id. Any other variable id is left unset and reports
        // false.
        boolean variableSet = true;
        // 15 is the generated id of the viewModel variable
        if (15 == variableId) {
            setViewModel((app.quarato.in.v3.feature.passes.viewmodel.PassDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.quarato.in.v3.feature.passes.viewmodel.PassDetailViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding only resets the flags to 0, which ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
