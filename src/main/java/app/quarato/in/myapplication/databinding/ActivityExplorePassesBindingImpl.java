/*
 * Concrete binding for activity_explore_passes. The public constructor has
 * ViewDataBinding.mapBindings collect nine views into an array using the id-to-slot table from the
 * static block, and the private constructor turns each slot into a field or a nested binding. The
 * view model is stored, but no expression reads it, so executeBindings only clears the dirty flags
 * set by invalidateAll and the constructor. Every read and write of the flags is synchronized on
 * the instance.
 */
package app.quarato.in.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;

public class ActivityExplorePassesBindingImpl extends ActivityExplorePassesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 are found by view id. Slot 0 is the root, and slot 1 is the LinearLayout
        // reached through its binding tag rather than an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_pass_toggle, 3);
        sViewsWithIds.put(R.id.view_recycler_view_full, 4);
        sViewsWithIds.put(R.id.view_peek_pass_view, 5);
        sViewsWithIds.put(R.id.layout_pass_info_header, 6);
        sViewsWithIds.put(R.id.layout_retry, 7);
        sViewsWithIds.put(R.id.layout_loading, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityExplorePassesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExplorePassesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is wrapped with its own bind only when its slot was filled;
        // otherwise the field gets null. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[8] != null) ? app.quarato.in.myapplication.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[8]) : null
            , (bindings[6] != null) ? app.quarato.in.myapplication.databinding.LayoutPassInfoHeaderBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? app.quarato.in.myapplication.databinding.LayoutRetryBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[2] != null) ? app.quarato.in.myapplication.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[3] != null) ? app.quarato.in.myapplication.databinding.ViewPassToggleBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[5] != null) ? app.quarato.in.myapplication.databinding.ViewPeekPassViewBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? app.quarato.in.myapplication.databinding.ViewRecyclerViewFullBinding.bind((android.view.View) bindings[4]) : null
            );
        // Binding tags are cleared once the views are captured, and setRootTag links the root back
        // to this binding.
        this.explorePassParent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag set here. With no bound expressions, executeBindings
                // just resets it to 0.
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
        boolean variableSet = true;
        // Variable id 15 is routed to setViewModel. Any other id returns false, so the caller
        // knows the variable was not set.
        if (15 == variableId) {
            setViewModel((app.quarato.in.v3.feature.passes.viewmodel.ExplorePassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.quarato.in.v3.feature.passes.viewmodel.ExplorePassViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
