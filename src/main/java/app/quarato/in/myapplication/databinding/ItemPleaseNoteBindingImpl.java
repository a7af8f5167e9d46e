/*
 * Copies a PleaseNote's header into the PleaseNoteView, tracking which inputs changed in a bit set
 * guarded by this object's lock. setNote and invalidateAll set bits and request a rebind.
 * executeBindings later reads and clears the bits under the same lock and pushes the header to the
 * view. No observable fields are registered, so only these explicit calls cause updates.
 */
package app.quarato.in.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.common_res.custom.PleaseNoteView;
import app.quarato.in.v3.feature.passes.uimodel.PleaseNote;

public class ItemPleaseNoteBindingImpl extends ItemPleaseNoteBinding {

    /**
     * No included layouts and no extra id-mapped views, so mapBindings only finds the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPleaseNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one binding slot. Slot 0 is the root itself, which is cast to
        // PleaseNoteView in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPleaseNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PleaseNoteView) bindings[0]
            );
        // Clears the tag that was used to locate the view, then registers this binding on the
        // root.
        this.noteView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass pushes the current note header, which is null
        // until setNote is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x2 bit together with the 0x3 mask in
                // executeBindings is enough to force the header to be rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. After construction this reports true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, so the caller can tell the id was not handled
        // here.
        boolean variableSet = true;
        // 9 is the binding id of the "note" variable
        if (9 == variableId) {
            setNote((PleaseNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable PleaseNote Note) {
        this.mNote = Note;
        synchronized(this) {
            // The OR keeps any pending invalidate bit. For example, after invalidateAll (0x2),
            // setNote leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies before scheduling the rebind, so observers learn of the new note even though
        // the view updates later.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock. A setNote that arrives during binding
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noteGetHeader = null;
        PleaseNote note = mNote;

        // The mask 0x3 covers both the note bit and the invalidate bit. With a null note the
        // header stays null, and null is passed to the view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (note != null) {
                    // read note.header
                    noteGetHeader = note.getHeader();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.noteView.setHeader(noteGetHeader);
        }
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces this with
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
    flag mapping end*/
}
