/*
 * Binds a LinearLayout root holding a RecyclerView and an included item_empty_feed layout. The
 * static tables tell mapBindings to put the included binding at slot 1 and the RecyclerView at
 * slot 2 of a three-slot array; the constructor passes both up and registers the included binding
 * as contained. Invalidation, pending checks, lifecycle owner and execution are each forwarded to
 * includeEmpty. A change reported on includeEmpty (local field 0) sets dirty bit 0x1, while
 * invalidateAll uses bit 0x2.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class ItemSoundTrackHistoryBindingImpl extends ItemSoundTrackHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the bindings array; setIncludes(0, ...) places the include directly under
        // the root view at index 0 and puts its binding at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_empty_feed"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        // The RecyclerView takes index 2, the slot after the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.audio_tracks_history_recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSoundTrackHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSoundTrackHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: observed field 0 is includeEmpty, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[1]
            );
        // Registers this binding as the one containing includeEmpty before the first rebind is
        // requested.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; bit 0x1 is kept for changes coming from
                // includeEmpty.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so both bindings rebind on the next pass.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding follows the same lifecycle.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, includeEmpty, is tracked; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(app.com.brochill.databinding.ItemEmptyFeedBinding IncludeEmpty, int fieldId) {
        // Only a change of all properties (BR._all) marks this binding dirty; a single-property
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits under the lock, then runs pending bindings of includeEmpty, so
        // rebinding this layout also brings the include up to date.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(includeEmpty);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
