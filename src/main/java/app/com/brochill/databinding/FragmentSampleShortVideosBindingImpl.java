/*
 * Locates the views of fragment_sample_short_videos and keeps its included item_empty_feed binding
 * in step. One mapBindings pass over the root fills an 11-slot array from the static tables, and
 * the private constructor passes those slots to the base class. A long of dirty bits tracks
 * pending work: bit 0 is set when the include reports a change, and bit 1 is set by invalidateAll.
 * executeBindings clears both and rebinds only the include, since nothing else here is bound.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.BR;
import app.com.brochill.R;

public class FragmentSampleShortVideosBindingImpl extends FragmentSampleShortVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view in slot 1, and its binding is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {R.layout.item_empty_feed});
        // Maps ids to slots. For example, R.id.collectionShimmer maps to 8, so bindings[8] becomes
        // the collectionShimmer argument below. Slots 0 and 1 have no entry and are found by tag
        // instead. The id for include_nointernet comes from the com.image.stories R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serverIssueId, 2);
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.quizTrendingSwiperefresh, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.collectionShimmer, 8);
        sViewsWithIds.put(R.id.rv_quizTab, 9);
        sViewsWithIds.put(R.id.commentFragmentContainer, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSampleShortVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSampleShortVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, here only the include, which onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[2]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.emptyInclude);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clearing the tags on slot 1 and on the root removes the markers mapBindings used to find
        // them. setRootTag then stores this binding on the root, and invalidateAll schedules the
        // first rebind.
        this.mboundView1.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 1 alone, so the constructor's call
                // leaves one pending full rebind.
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
        // Work is still pending when the include has unapplied changes, even if this binding's own
        // flags are 0.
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
    private boolean onChangeEmptyInclude(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyInclude, int fieldId) {
        // Only a change reported as BR._all sets bit 0; any other field id returns false and marks
        // nothing.
        if (fieldId == BR._all) {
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
            // Clearing before the include is bound means a change arriving during that bind sets a
            // fresh bit rather than being lost.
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
