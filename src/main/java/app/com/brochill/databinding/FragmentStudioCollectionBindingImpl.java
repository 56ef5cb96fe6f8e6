/*
 * Concrete binding for the studio collection layout. It maps 13 slots from the view tree in one
 * pass and hands twelve of them to the parent. It keeps slot 1, a ConstraintLayout, privately. The
 * only observed child is the empty-feed include, so a binding pass clears the dirty mask and runs
 * that child. mDirtyFlags uses bit 0x1 for a change reported by layoutEmptyLoad and 0x2 for a full
 * invalidation. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the child.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class FragmentStudioCollectionBindingImpl extends FragmentStudioCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, 
            new String[] {"item_empty_feed"},
            new int[] {6},
            new int[] {R.layout.item_empty_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        // This id is read from com.image.stories.R instead of the app's own R class.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 4);
        sViewsWithIds.put(R.id.server_issue_id, 5);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.loader, 8);
        sViewsWithIds.put(R.id.fab_layout, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.filter_count_tv, 11);
        sViewsWithIds.put(R.id.shimmer_fab_layout, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentStudioCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must match the IncludedLayouts size and the highest slot index plus one, which is
        // slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStudioCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order; slot 0 is the root
        // SwipeRefreshLayout and slot 2 is shortsShimmer.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            );
        // Tags are cleared only on the slot-mapped views, 0 to 3; id-mapped views keep theirs.
        this.layoutEmpty.setTag(null);
        // Links the empty-feed child so its rebind requests are routed through this binding.
        setContainedBinding(this.layoutEmptyLoad);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.quizTrendingSwiperefresh.setTag(null);
        this.shortsShimmer.setTag(null);
        // Attaches this binding to the root so a later bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in; run from the constructor, this replaces
                // the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        layoutEmptyLoad.invalidateAll();
        // Schedules executeBindings for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this mask has any bit set; only when it is 0 is the child consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmptyLoad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing, since this layout defines no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this binding.
        layoutEmptyLoad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the empty-feed child; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyLoad((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyLoad(app.com.brochill.databinding.ItemEmptyFeedBinding LayoutEmptyLoad, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true; other field ids leave the mask unchanged.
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
            // Clearing before running the child means a change raised during the pass sets a new
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutEmptyLoad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmptyLoad
        flag 1 (0x2L): null
    flag mapping end*/
}
