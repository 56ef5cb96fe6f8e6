/*
 * Concrete binding for the short-detail layout. Its static tables guide the library's mapBindings
 * through the inflated tree into a 13-slot array: tagged views fill slots 0 to 2, the empty-feed
 * include fills slot 5, and views found by id fill the rest. The private constructor then casts
 * these slots into the base fields. With no layout variables, mDirtyFlags records only an include
 * change or a full invalidate, and executeBindings clears it and forwards the rebind to the
 * include.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentStudioShortDetailBindingImpl extends FragmentStudioShortDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count matches the 13 passed to mapBindings; setIncludes says the view in slot 1
        // hosts item_empty_feed, whose binding goes in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {5},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        // These views are located by resource id rather than by tag, each mapped to its slot; the
        // id for include_nointernet comes from a separate R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.serverIssueId, 4);
        sViewsWithIds.put(R.id.quiz_trending_swiperefresh, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.loader, 8);
        sViewsWithIds.put(R.id.fab_layout, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.filter_count_tv, 11);
        sViewsWithIds.put(R.id.shimmer_fab_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public FragmentStudioShortDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStudioShortDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is the one observed field, number
        // 0, as onFieldChange expects.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            );
        setContainedBinding(this.emptyInclude);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.shortsShimmer.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidate bit; the include is invalidated separately
                // because its pending state is kept in its own flags.
                mDirtyFlags = 0x2L;
        }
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
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is treated as a whole-object change and ORs in 0x1, so from a clean state the
     * flags become 0x1 and hasPendingBindings reports true; other field ids are not handled and
     * return false.
     */
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include rebinds, so a change raised during that rebind
            // sets a fresh bit instead of being wiped.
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
