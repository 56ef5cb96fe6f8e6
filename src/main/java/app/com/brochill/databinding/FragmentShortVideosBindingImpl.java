/*
 * Wires the short-videos layout's views into typed fields and keeps one nested empty-feed layout
 * in step with this binding. The static tables tell mapBindings which slot of the bindings array
 * each view goes into. The private constructor casts those slots into the base class fields,
 * clears the tags used for mapping and forces a first full rebind. Dirty state lives in
 * mDirtyFlags, guarded by this object's lock: the change callback sets a bit, invalidateAll sets
 * the full-rebind bit, and executeBindings clears the flags and then flushes the nested layout.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class FragmentShortVideosBindingImpl extends FragmentShortVideosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching the count passed to mapBindings. Slot 1, the inner
        // ConstraintLayout, hosts item_empty_feed, and that layout's binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array. This id comes from the com.image.stories
        // resource class, unlike the others. Slots 0 and 1 are found through their tags, and slot
        // 4 through the include table.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 2);
        sViewsWithIds.put(R.id.include_serverIssue, 3);
        sViewsWithIds.put(R.id.shortsSwipeRefresh, 5);
        sViewsWithIds.put(R.id.shortsViewpager, 6);
        sViewsWithIds.put(R.id.collectionLoading, 7);
        sViewsWithIds.put(R.id.lot1tie, 8);
        sViewsWithIds.put(R.id.collectionShimmer, 9);
        sViewsWithIds.put(R.id.rv_quizTab, 10);
        sViewsWithIds.put(R.id.commentFragmentContainer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentShortVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-element array by slot. The private constructor
        // then reads fixed slots, so a layout change needs the tables, this count and the casts to
        // agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShortVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the empty-feed binding, which is
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (app.com.brochill.customlottie.CustomLottieAnim) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Sets this binding as the parent of emptyInclude, so a rebind the nested binding requests
        // is forwarded to this one.
        setContainedBinding(this.emptyInclude);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Removes the tag that mapBindings used to find this view once mapping is done.
        this.mboundView1.setTag(null);
        this.shortParentFragment.setTag(null);
        setRootTag(root);
        // Must come after every field is set, because invalidateAll touches emptyInclude and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit just above the one mapped flag (0x1L for EmptyInclude) and
                // serves only as a full-rebind marker. Assigning it rather than OR-ing it drops
                // any earlier bits.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full refresh reaches its views too.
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
        // Pending work in the nested binding counts as pending here, because executeBindings
        // flushes it.
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is emptyInclude. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        // Only field id 0 sets bit 0x1L. Returning true tells the base class that this binding is
        // now dirty.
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
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during execution sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        // Non-default batch execute
        {
            // No variables are bound here, so the only work is running the nested binding's
            // pending bindings.
            executeBindingsOn(emptyInclude);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EmptyInclude
    flag mapping end*/
}
