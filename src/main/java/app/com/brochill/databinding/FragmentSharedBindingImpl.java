/*
 * Binds the shared-list layout. mapBindings fills a seven-slot array whose root, a
 * SwipeRefreshLayout, doubles as the timelineSwipeRefresh field. There are two includes, so the
 * dirty word has three bits: 0x1 for the no-more-data include, 0x2 for the empty-feed include and
 * 0x4 for a full rebind. Every lifecycle step visits the includes in a fixed order, no-more-data
 * then empty-feed. onFieldChange routes local field 0 and 1 to the matching handler.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSharedBindingImpl extends FragmentSharedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root SwipeRefreshLayout, 1 a FrameLayout, 2 a LinearLayout, 3 and
        // 4 the two includes, and 5 and 6 the list and progress bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The empty-feed include sits in the FrameLayout at slot 1, and its binding goes to slot
        // 4.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        // The no-more-data include sits in the LinearLayout at slot 2, and its binding goes to
        // slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {3},
            new int[] {app.com.brochill.R.layout.item_nomore_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.shared_recycler, 5);
        sViewsWithIds.put(app.com.brochill.R.id.progress_infinite, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentSharedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSharedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields. onFieldChange treats field 0 as includeNomoreData and field 1 as
        // emptyInclude, so this count must cover both.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        setContainedBinding(this.emptyInclude);
        setContainedBinding(this.includeNomoreData);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The root is also a public field, so its tag is cleared like the others and then set
        // again by setRootTag.
        this.timelineSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, leaving bits 0x1 and 0x2 free for the two includes.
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
        // Returns true as soon as either include has pending work. Order does not change the
        // result.
        if (includeNomoreData.hasPendingBindings()) {
            return true;
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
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
            // Field 0 is the no-more-data footer. Swapping these cases would set the wrong bit.
            case 0 :
                return onChangeIncludeNomoreData((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
            case 1 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNomoreData(app.com.brochill.databinding.ItemNomoreDataBinding IncludeNomoreData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: if both includes report field id 0 before the next frame, flags go
                    // from 0 to 0x1 and then to 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes rebind, so their changes made during the rebind are not
            // lost.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }
}
