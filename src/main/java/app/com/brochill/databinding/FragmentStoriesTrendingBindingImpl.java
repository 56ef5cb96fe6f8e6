/*
 * Concrete binding for the stories-trending layout. It locates every view once through mapBindings
 * and passes them to the abstract parent. It keeps two included layouts, the empty feed and the
 * no-more-data item, as child bindings. It declares no variables, so a binding pass only clears
 * its dirty mask and runs the two children. mDirtyFlags uses three bits: 0x1 when
 * includeNomoreData reports a change, 0x2 for emptyInclude, and 0x4 for a full invalidation.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each cascade to both children.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class FragmentStoriesTrendingBindingImpl extends FragmentStoriesTrendingBinding {

    /**
     * Records which slot holds each included layout's binding, keyed by the slot of the view that
     * contains the include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding logic; mapBindings uses it
     * to place those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 9, the same slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include inside slot 1, the FrameLayout kept as mboundView1, is bound as
        // item_empty_feed and stored in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {6},
            new int[] {R.layout.item_empty_feed});
        // The include inside slot 2, the LinearLayout storyTrendingMain, is bound as
        // item_nomore_data and stored in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {5},
            new int[] {R.layout.item_nomore_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // This id comes from com.image.stories.R rather than the app's own R class.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.server_issue_id, 4);
        sViewsWithIds.put(R.id.stories_trending_recycler, 7);
        sViewsWithIds.put(R.id.story_trending_infinite_load, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentStoriesTrendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills a 9-entry Object array, holding views and
        // child bindings by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStoriesTrendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed child bindings, matching localFieldIds 0 and 1 in
        // onFieldChange; slot 0 is the root SwipeRefreshLayout.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Attaches each child binding to this one, so a child's rebind requests are routed through
        // this binding.
        setContainedBinding(this.emptyInclude);
        setContainedBinding(this.includeNomoreData);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags of the slot-mapped views once mapping is done; views found through
        // sViewsWithIds are left alone.
        this.mboundView1.setTag(null);
        this.storyTrendingMain.setTag(null);
        this.striesTrendingSwipeRefresh.setTag(null);
        // Stores this binding on the root view, so a later bind on that view finds this instance.
        setRootTag(root);
        // Schedules the first binding pass so the included layouts are bound before first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not an OR, because a full rebind covers every part.
                // Called from the constructor, it replaces the all-ones value the field
                // initializer set just after super returned, leaving exactly 0x4.
                mDirtyFlags = 0x4L;
        }
        includeNomoreData.invalidateAll();
        emptyInclude.invalidateAll();
        // Posts executeBindings for a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; children are asked only when this mask is
        // already 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing anything; this layout has no variables to set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layouts observe with the same lifecycle as this one.
        includeNomoreData.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is includeNomoreData and 1 is emptyInclude; any other id returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNomoreData((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
            case 1 :
                return onChangeEmptyInclude((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNomoreData(app.com.brochill.databinding.ItemNomoreDataBinding IncludeNomoreData, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and leaves the mask
        // unchanged.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported during the pass
            // sets a fresh bit and triggers another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Binds the no-more-data include first, then the empty-feed include.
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
