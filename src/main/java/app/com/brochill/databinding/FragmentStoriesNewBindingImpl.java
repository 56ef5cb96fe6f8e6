/*
 * Binds the stories-list layout, whose root is a SwipeRefreshLayout, and keeps two nested layout
 * bindings in step with it. The include table and id table tell mapBindings which slot each view
 * or nested binding fills. The constructor casts the slots into the base fields, attaches both
 * nested bindings, clears the mapping tags and forces a full rebind. mDirtyFlags, guarded by this
 * object's lock, records changes from either nested binding. executeBindings clears it and flushes
 * both nested bindings in a fixed order.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class FragmentStoriesNewBindingImpl extends FragmentStoriesNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. Slot 2, the LinearLayout, hosts item_nomore_data at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {5},
            new int[] {R.layout.item_nomore_data});
        // Slot 1, the FrameLayout, hosts item_empty_feed, whose binding lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {6},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        // The id table covers slots 3, 4, 7 and 8. Slots 0 to 2 are found by tag, and slots 5 and
        // 6 through the include table. Slot 3's id comes from the com.image.stories resource
        // class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.include_serverIssue, 4);
        sViewsWithIds.put(R.id.stories_new_recycler, 7);
        sViewsWithIds.put(R.id.story_new_infinite_load, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentStoriesNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must equal the include table's size, or the fixed slot reads below go out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStoriesNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is includeNomoreData and 1 is emptyInclude, as
        // onFieldChange routes them. Slot 0, the root, becomes storyNewSwipeRefresh.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Makes this binding the parent of both nested bindings, so their rebind requests are
        // forwarded here.
        setContainedBinding(this.emptyInclude);
        setContainedBinding(this.includeNomoreData);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the mapping tags on the three tagged views once they have been found.
        this.mboundView1.setTag(null);
        this.storiesNewMain.setTag(null);
        this.storyNewSwipeRefresh.setTag(null);
        setRootTag(root);
        // Runs last, because it touches both nested bindings and needs them assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the bit just above the two mapped flags, 0x1L and 0x2L. It marks a full
                // rebind and replaces any earlier bits.
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are also fully invalidated so the refresh reaches their views.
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
        // Any pending work in either nested binding makes this binding pending as well.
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
        // Both nested bindings share this binding's lifecycle owner.
        includeNomoreData.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNomoreData((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
            case 1 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNomoreData(app.com.brochill.databinding.ItemNomoreDataBinding IncludeNomoreData, int fieldId) {
        // Only field id 0 counts. It sets 0x1L and returns true to mark this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        // Same rule for emptyInclude, but it sets bit 0x2L.
        if (fieldId == 0) {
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
            // Cleared under the lock before the work runs, so a change during execution sets new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        // Non-default batch execute
        {
            // No variables are bound, so the work is just running each nested binding's pending
            // bindings, in this order.
            executeBindingsOn(includeNomoreData);
            executeBindingsOn(emptyInclude);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncludeNomoreData
        flag 1 (0x2L): EmptyInclude
    flag mapping end*/
}
