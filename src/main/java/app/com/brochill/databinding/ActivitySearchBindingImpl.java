/*
 * Concrete binding for the search layout. A static table maps 27 view ids to slots, and sIncludes
 * records that the view in slot 1 contains item_empty_feed, whose own binding goes in slot 6. The
 * constructor lets mapBindings fill a 32-slot array, passes the typed slots to
 * ActivitySearchBinding, and ties includeEmpty to this binding as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeEmpty, which
 * keeps the two bindings in step. mDirtyFlags is guarded by this object's lock.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;
import app.com.brochill.R;
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 32 slots. The three arrays passed to setIncludes are parallel,
        // one entry per include: the include's name, the slot that receives its binding (6), and
        // the layout resource to bind it with. All of this is attached to the parent view in slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {6},
            new int[] {R.layout.item_empty_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_results_layout, 4);
        // This id comes from the com.image.stories R class rather than the app's R, so the lookup
        // depends on that class's id.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 5);
        sViewsWithIds.put(R.id.search_back_iv, 7);
        sViewsWithIds.put(R.id.constraintLayout12, 8);
        sViewsWithIds.put(R.id.floating_search_view, 9);
        sViewsWithIds.put(R.id.progressBar3, 10);
        sViewsWithIds.put(R.id.voice_search_iv, 11);
        sViewsWithIds.put(R.id.clear_iv, 12);
        sViewsWithIds.put(R.id.beforeSearchLayout, 13);
        sViewsWithIds.put(R.id.layout_suggesstion, 14);
        sViewsWithIds.put(R.id.layout_recent_search, 15);
        sViewsWithIds.put(R.id.text_recent, 16);
        sViewsWithIds.put(R.id.text_clear_recent, 17);
        sViewsWithIds.put(R.id.rv_recent_search, 18);
        sViewsWithIds.put(R.id.treanding_Search, 19);
        sViewsWithIds.put(R.id.text_trending, 20);
        sViewsWithIds.put(R.id.rv_trending_search, 21);
        sViewsWithIds.put(R.id.layout_trending, 22);
        sViewsWithIds.put(R.id.text_sugg, 23);
        sViewsWithIds.put(R.id.rv_suggestion, 24);
        sViewsWithIds.put(R.id.searchResultsLayout, 25);
        sViewsWithIds.put(R.id.searchResultsTabLayout, 26);
        sViewsWithIds.put(R.id.searchResultsViewPager, 27);
        sViewsWithIds.put(R.id.searchSuggestion, 28);
        sViewsWithIds.put(R.id.suggestion_header, 29);
        sViewsWithIds.put(R.id.suggestion_list, 30);
        sViewsWithIds.put(R.id.progressBar4, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 slots are the 27 id entries plus five positions with no id: 0 and 1 (the root and
        // the include's parent), 2 and 3 (the two shimmer layouts), and 6 (the include's binding).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field, namely includeEmpty. bindings[6] holds the
        // ItemEmptyFeedBinding created for the include, not a View, which is why it is cast to
        // that binding type.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (QuizSearchAutoCompleteView) bindings[9]
            , (ItemEmptyFeedBinding) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (androidx.viewpager2.widget.ViewPager2) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[11]
        );
        // Slots 2 and 3 have no entry in sViewsWithIds, so mapBindings locates them by their tags.
        // Clearing the tags afterwards leaves them free for the app's use.
        this.collectionShimmer.setTag(null);
        this.collectionShimmerNew.setTag(null);
        // Makes includeEmpty a child of this binding, so the included binding's rebind requests
        // are routed through this one.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
            setRootTag(root);
        // Replaces the initial all-ones flag value and schedules the first pass, which also
        // invalidates includeEmpty.
        invalidateAll();
    }

    /**
     * Sets bit 1 (0x2L) and marks the included binding dirty too, so a full rebind covers both
     * bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first; if those are clear, it reports whatever includeEmpty
     * has pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The owner is forwarded to includeEmpty so that any lifecycle-aware observers in the include
     * are tied to the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only registered field, so every other id falls through and returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all signals a change to the whole included binding. In that case bit 0 is set and true
     * is returned, which tells the base class to request a rebind. Any other fieldId returns false
     * and leaves the flags as they are.
     */
    private boolean onChangeIncludeEmpty(ItemEmptyFeedBinding IncludeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This layout has no expressions of its own, so the pass consists of clearing the flags and
     * then running the included binding's pending work through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
