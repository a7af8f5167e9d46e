/*
 * Provides the concrete binding for the pass screen. Construction runs mapBindings over the
 * inflated tree, which fills a seven-slot array. Slots 0 and 1 hold the root CoordinatorLayout and
 * an inner LinearLayout, and slots 2 to 6 hold the views listed in sViewsWithIds; the included
 * layouts in those slots are wrapped in their own bindings. A dirty-flag long, guarded by
 * synchronized(this), tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.R;

public class ActivityMyPassBindingImpl extends ActivityMyPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The size 7 passed to mapBindings
        // must exceed the highest slot used here, which is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_recycler_view_full, 3);
        sViewsWithIds.put(R.id.layout_retry, 4);
        sViewsWithIds.put(R.id.layout_loading, 5);
        sViewsWithIds.put(R.id.include_empty_screen, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMyPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. A slot that mapBindings left null is passed on as
        // null instead of being bound.
        super(bindingComponent, root, 0
            , bindings[6] != null ? IncludeEmptyScreenBinding.bind((android.view.View) bindings[6]) : null
            , bindings[5] != null ? LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? LayoutRetryBinding.bind((android.view.View) bindings[4]) : null
            , bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? ViewRecyclerViewFullBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings read, so these views hold no tag
        // afterwards; setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag, so hasPendingBindings reports true until executeBindings
                // runs.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled. Its value is cast, so an object that is not a
        // MyPassViewModel throws ClassCastException; any other id returns false.
        if (15 == variableId) {
            setViewModel((app.quarato.in.v3.feature.passes.viewmodel.MyPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.quarato.in.v3.feature.passes.viewmodel.MyPassViewModel ViewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending flag; no view is updated from the model here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
