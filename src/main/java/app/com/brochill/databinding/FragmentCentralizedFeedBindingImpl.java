/*
 * Concrete binding for R.layout.fragment_centralized_feed that also drives two child bindings for
 * included layouts. mapBindings fills a 16-slot array from the include table and the id table, and
 * the constructor hands those slots to the parent and registers the children. A dirty-flag word
 * tracks three causes: a shimmer change, a noDataFound change, or a full invalidation.
 * invalidateAll, setLifecycleOwner and executeBindings pass through to both children, and
 * hasPendingBindings consults them when its own flags are clear.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class FragmentCentralizedFeedBindingImpl extends FragmentCentralizedFeedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Both included layouts sit inside the view at slot 1 and take slots 4 and 5 for their
        // bindings.
        sIncludes.setIncludes(1, 
            new String[] {"centralized_no_data_found", "shimmer_collection_and_feed"},
            new int[] {4, 5},
            new int[] {app.com.brochill.R.layout.centralized_no_data_found, app.com.brochill.R.layout.shimmer_collection_and_feed});
        // Slots 0, 1, 2, 4 and 5 are absent from this table. The root and the two containers are
        // reached without an id, and the includes through sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.no_internet_connection, 3);
        sViewsWithIds.put(app.com.brochill.R.id.collection_layout, 6);
        sViewsWithIds.put(app.com.brochill.R.id.collection_shimmer_layout, 7);
        sViewsWithIds.put(app.com.brochill.R.id.collection_shimmer_trending, 8);
        sViewsWithIds.put(app.com.brochill.R.id.collection_error_layout, 9);
        sViewsWithIds.put(app.com.brochill.R.id.collection_error_message_tv, 10);
        sViewsWithIds.put(app.com.brochill.R.id.collection_retry_button, 11);
        sViewsWithIds.put(app.com.brochill.R.id.collection_recycler, 12);
        sViewsWithIds.put(app.com.brochill.R.id.bc_feed_recycler, 13);
        sViewsWithIds.put(app.com.brochill.R.id.no_internet, 14);
        sViewsWithIds.put(app.com.brochill.R.id.img_icon, 15);
    }
    /**
     * Bit 0x1 marks a shimmer change, 0x2 a noDataFound change and 0x4 a full invalidation. The
     * initial -1 sets every bit, so the first check reports pending work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentCentralizedFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCentralizedFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches local field ids 0 (shimmer) and 1 (noDataFound) handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (app.com.brochill.databinding.CentralizedNoDataFoundBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[3]
            , (app.com.brochill.databinding.ShimmerCollectionAndFeedBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of each child, so a child's rebind request is routed
        // through this binding.
        setContainedBinding(this.noDataFound);
        setContainedBinding(this.shimmer);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4 alone, then also invalidates both children so
                // each has its own pending work.
                mDirtyFlags = 4;
        }
        noDataFound.invalidateAll();
        shimmer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are consulted only when this binding's own flags are 0, so pending work inside
        // either included layout still counts here.
        if (noDataFound.hasPendingBindings()) {
            return true;
        }
        if (shimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children receive the same owner, so lifecycle-aware bindings inside them follow this
        // binding's owner.
        noDataFound.setLifecycleOwner(lifecycleOwner);
        shimmer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShimmer((app.com.brochill.databinding.ShimmerCollectionAndFeedBinding) object, fieldId);
            case 1 :
                return onChangeNoDataFound((app.com.brochill.databinding.CentralizedNoDataFoundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimmer(app.com.brochill.databinding.ShimmerCollectionAndFeedBinding Shimmer, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit; any other field id returns false.
        // For example, after executeBindings the flags are 0; a BR._all change here makes them
        // 0x1, and hasPendingBindings becomes true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoDataFound(app.com.brochill.databinding.CentralizedNoDataFoundBinding NoDataFound, int fieldId) {
        // Same rule for noDataFound, using bit 0x2 so the two children stay distinguishable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their execution
            // sets a fresh bit and is kept.
            mDirtyFlags = 0;
        }
        // No views of this binding are updated; executeBindingsOn runs each child's pending
        // bindings.
        executeBindingsOn(noDataFound);
        executeBindingsOn(shimmer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so nothing is stored for any variableId.
        return true;
    }

}
