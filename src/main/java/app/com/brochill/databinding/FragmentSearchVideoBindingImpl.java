/*
 * Binds the search-video layout. A six-slot array from mapBindings is cast into the parent's
 * fields, with the no-result include at slot 4. There are no variables, only one dirty-flag word:
 * bit 0x1 for the include and bit 0x2 for a full rebind, changed under the object's lock.
 * Invalidation, pending checks, the lifecycle owner and rebinding are each passed to the include
 * as well, so the two stay in step.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchVideoBindingImpl extends FragmentSearchVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root FrameLayout, 1 to 3 and 5 are the views by id below, and 4 is
        // the included binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Here the include is a direct child of the root, so its parent slot is 0.
        sIncludes.setIncludes(0, 
            new String[] {"no_result_found_in_search_page"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.no_result_found_in_search_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.no_results_layout, 1);
        sViewsWithIds.put(app.com.brochill.R.id.server_issue_id, 2);
        sViewsWithIds.put(app.com.brochill.R.id.loadingAnimation, 3);
        sViewsWithIds.put(app.com.brochill.R.id.search_recycler, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSearchVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the include, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.NoResultFoundInSearchPageBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Makes the include a child of this binding, so its changes arrive through onFieldChange.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: a new binding drops from all ones to 0x2. A later include change ORs in
                // 0x1, giving 0x3 until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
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
        // Checked outside the lock, so the include's own state is read without holding this
        // object's monitor.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((app.com.brochill.databinding.NoResultFoundInSearchPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(app.com.brochill.databinding.NoResultFoundInSearchPageBinding IncludeEmpty, int fieldId) {
        // Field ids other than 0 are ignored and return false.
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
        synchronized(this) {
            // Reset comes first, so a change made while the include rebinds is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id returns true with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }
}
