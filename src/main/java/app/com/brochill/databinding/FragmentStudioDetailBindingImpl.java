/*
 * Concrete binding for the studio detail layout. It resolves 13 slots from the view tree in one
 * mapBindings pass and passes eleven of them to the parent. It keeps slot 0, a LinearLayout, and
 * slot 1, a ConstraintLayout, as private fields. Unlike the collection screen, the
 * swipe-to-refresh layout here is found by id in slot 6 rather than being slot 0. With no
 * variables, a binding pass only clears mDirtyFlags and runs the empty-feed child; bit 0x1 marks a
 * change from that child and 0x2 a full invalidation.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class FragmentStudioDetailBindingImpl extends FragmentStudioDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {5},
            new int[] {R.layout.item_empty_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        // This id is taken from com.image.stories.R, not the app's R class.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.server_issue_id, 4);
        sViewsWithIds.put(R.id.quiz_trending_swiperefresh, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.fab_layout, 8);
        sViewsWithIds.put(R.id.fab, 9);
        sViewsWithIds.put(R.id.filter_count_tv, 10);
        sViewsWithIds.put(R.id.shimmer_fab_layout, 11);
        sViewsWithIds.put(R.id.loader, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentStudioDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12 and matches the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStudioDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order; slot 2 is shortsShimmer and slot 6 the
        // swipe-refresh layout.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            );
        // Links the child binding so its rebind requests pass through this binding.
        setContainedBinding(this.emptyInclude);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on slots 0, 1 and 2 only; id-mapped views such as the swipe refresh
        // layout are left untouched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shortsShimmer.setTag(null);
        // Records this binding on the root view so a later bind on it returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2; from the constructor this replaces the all-ones
                // field initializer value.
                mDirtyFlags = 0x2L;
        }
        emptyInclude.invalidateAll();
        // Defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own-mask check under the lock comes first; the child is asked only if the mask is 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and value while storing nothing, since there are no variables
        // here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout follows this binding's lifecycle.
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the empty-feed child, is handled; other ids return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        // fieldId 0 ORs in 0x1 and returns true; any other field id returns false with the mask
        // unchanged.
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
            // Clearing first lets a change arriving while the child binds set a fresh bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
