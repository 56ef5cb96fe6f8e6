/*
 * Concrete binding for the studio layout. It builds a 12-slot view array, passes it to the parent
 * constructor and keeps the included item_empty_feed binding in step with its own rebind cycle.
 * There are two dirty flags: 0x2 for a full invalidation, and 0x1, set when emptyInclude reports a
 * change on local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding and then forward to emptyInclude, so the nested binding
 * is invalidated, checked, given the owner and executed along with the outer one.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.BR;
import app.com.brochill.R;

public class FragmentImageStudioBindingImpl extends FragmentImageStudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 matches the bindings array size. setIncludes records that slot 1, the
        // ConstraintLayout kept as mboundView1, contains an item_empty_feed include whose binding
        // is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {5},
            new int[] {R.layout.item_empty_feed});
        // Covers slots 3, 4 and 6 to 11. Slots 0 to 2 come from view tags and slot 5 from the
        // include, so none of them appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(com.image.stories.R.id.server_issue_id, 4);
        sViewsWithIds.put(com.image.stories.R.id.list, 6);
        sViewsWithIds.put(com.image.stories.R.id.loader, 7);
        sViewsWithIds.put(R.id.fab_layout, 8);
        sViewsWithIds.put(R.id.fab, 9);
        sViewsWithIds.put(R.id.filter_count_tv, 10);
        sViewsWithIds.put(R.id.shimmer_fab_layout, 11);
    }
    /**
     * Slot 1, the parent of the included layout. It is kept only so its tag can be cleared and has
     * no public field in the parent class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentImageStudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentImageStudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, numbered 0 in onFieldChange for emptyInclude.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            );
        // Once this binding is the include's container, the include's own rebind requests go
        // through this binding instead of being scheduled separately.
        setContainedBinding(this.emptyInclude);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.quizTrendingSwiperefresh.setTag(null);
        this.shortsShimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation flag; it replaces any earlier value,
                // including 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means one outer invalidateAll refreshes both layouts.
        emptyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding also counts as pending when only the include has work.
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the include, so both bindings observe with one lifecycle.
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        // Only a change reported with BR._all sets 0x1 and returns true. Any other fieldId returns
        // false and leaves the flags unchanged.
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
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change arriving
            // during the nested pass sets fresh flags for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this pass.
        executeBindingsOn(emptyInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
