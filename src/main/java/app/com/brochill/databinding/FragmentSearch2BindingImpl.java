/*
 * Locates the views of fragment_search2 and keeps its included search_result_data_not_found
 * binding in step. One mapBindings pass fills a 26-slot array from the include table, the id table
 * and tags on views. The private constructor hands the slots to the base class and keeps the root
 * and the include's host as private fields. A long of dirty bits tracks pending work: bit 0 marks
 * a change reported by the include, and bit 1 marks invalidateAll. executeBindings clears both and
 * rebinds only the include.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.BR;
import app.com.brochill.R;

public class FragmentSearch2BindingImpl extends FragmentSearch2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The include sits in the view at slot 1, and its binding goes to slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"search_result_data_not_found"},
            new int[] {6},
            new int[] {R.layout.search_result_data_not_found});
        // Maps ids to slots. For example, R.id.clear_iv maps to 12, so bindings[12] becomes the
        // clearIv argument below. Slots 0, 1 and 2 have no entry and are found by the tags on
        // those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.serverIssueId, 4);
        sViewsWithIds.put(R.id.searchLottieAnimation, 5);
        sViewsWithIds.put(R.id.search_back_iv, 7);
        sViewsWithIds.put(R.id.constraintLayout12, 8);
        sViewsWithIds.put(R.id.floating_search_view, 9);
        sViewsWithIds.put(R.id.progressBar3, 10);
        sViewsWithIds.put(R.id.voice_search_iv, 11);
        sViewsWithIds.put(R.id.clear_iv, 12);
        sViewsWithIds.put(R.id.linearLayout7, 13);
        sViewsWithIds.put(R.id.layout_suggesstion, 14);
        sViewsWithIds.put(R.id.layout_trending, 15);
        sViewsWithIds.put(R.id.text_sugg, 16);
        sViewsWithIds.put(R.id.rv_suggestion, 17);
        sViewsWithIds.put(R.id.text_trending, 18);
        sViewsWithIds.put(R.id.rv_trending_search, 19);
        sViewsWithIds.put(R.id.layout_recent_search, 20);
        sViewsWithIds.put(R.id.text_recent, 21);
        sViewsWithIds.put(R.id.text_clear_recent, 22);
        sViewsWithIds.put(R.id.rv_recent_search, 23);
        sViewsWithIds.put(R.id.search_recycler, 24);
        sViewsWithIds.put(R.id.progressBar4, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Host view of the include, kept here because no public field receives slot 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSearch2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSearch2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes collectionShimmer even though it has no id entry, because mapBindings
        // finds it by tag. The 1 counts the observed local fields, which here is only
        // includeEmpty.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (app.com.brochill.util.helpers.QuizSearchAutoCompleteView) bindings[9]
            , (app.com.brochill.databinding.SearchResultDataNotFoundBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tag mapBindings used to find collectionShimmer; the same is done for slots 0
        // and 1 below.
        this.collectionShimmer.setTag(null);
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, then invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 1 alone, so construction ends with
                // one pending full rebind.
                mDirtyFlags = 0x2L;
        }
        // Forwards the invalidation so the include also rebinds fully.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the include has unapplied changes, even if this binding's own
        // flags are 0.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id and value.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include observes with the same lifecycle as this binding.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((app.com.brochill.databinding.SearchResultDataNotFoundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(app.com.brochill.databinding.SearchResultDataNotFoundBinding IncludeEmpty, int fieldId) {
        // Only BR._all sets bit 0; any other field id from the include returns false and marks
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
            // Clearing first means a change arriving while the include binds sets a fresh bit
            // instead of being lost.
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
