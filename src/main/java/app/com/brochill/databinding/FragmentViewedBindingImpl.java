/*
 * Concrete binding for fragment_viewed. mapBindings fills a 7-slot array: slot 0 is the
 * swipe-refresh root, and slots 1 and 2 are containers hosting the empty-feed include (slot 4) and
 * the no-more-data include (slot 3). Slots 5 and 6 are found by id. The two includes are the
 * observed local fields, 0 for no-more-data and 1 for empty-feed, and mDirtyFlags gives each a bit
 * plus a full-invalidate bit. Every override below handles both includes, so the bit layout and
 * each override must stay in step.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentViewedBindingImpl extends FragmentViewedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the frame in slot 1 hosts item_empty_feed, bound into slot 4, and the
        // linear layout in slot 2 hosts item_nomore_data, bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {3},
            new int[] {app.com.brochill.R.layout.item_nomore_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewed_recycler, 5);
        sViewsWithIds.put(R.id.progress_infinite, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;

    public FragmentViewedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentViewedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two includes; the argument order follows the base
        // constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        setContainedBinding(this.emptyInclude);
        setContainedBinding(this.includeNomoreData);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.timelineSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-invalidate bit, which sits above the two per-include
                // bits.
                mDirtyFlags = 0x4L;
        }
        includeNomoreData.invalidateAll();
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
        if (includeNomoreData.hasPendingBindings()) {
            return true;
        }
        if (emptyInclude.hasPendingBindings()) {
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
        includeNomoreData.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNomoreData((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
            case 1 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNomoreData(app.com.brochill.databinding.ItemNomoreDataBinding IncludeNomoreData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2 on fieldId 0; after an earlier change to the other include (0x1), the flags
     * become 0x3.
     */
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change raised while the includes rebind sets a new bit
            // instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeNomoreData);
        executeBindingsOn(emptyInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNomoreData
        flag 1 (0x2L): emptyInclude
        flag 2 (0x4L): null
    flag mapping end*/
}
