/*
 * Turns the inflated search screen layout into a typed binding. The public constructor maps the
 * view tree into an 11-slot array, and the private constructor casts each slot into the parent
 * class's fields. The layout declares no variables, so the only state is a dirty-flag word: one
 * bit for the included empty-feed binding and one for a full rebind. invalidateAll, onFieldChange
 * and executeBindings set, test and clear that word under the object's lock. Each step is also
 * passed to the include, so it rebinds, reports pending work and follows the lifecycle owner
 * together with this binding.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root LinearLayout, 1 is the FrameLayout holding the include, 4 is
        // the included binding, and 2, 3 and 5 to 10 are the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include lives inside the view at slot 1, and its binding goes to slot 4, which the
        // private constructor casts to ItemEmptyFeedBinding.
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor. A mismatch there
        // gives a ClassCastException or a wrong field.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 2);
        sViewsWithIds.put(app.com.brochill.R.id.server_issue_id, 3);
        sViewsWithIds.put(app.com.brochill.R.id.floating_search_view, 5);
        sViewsWithIds.put(app.com.brochill.R.id.progressBar3, 6);
        sViewsWithIds.put(app.com.brochill.R.id.search_nested_scroll, 7);
        sViewsWithIds.put(app.com.brochill.R.id.search_recycler, 8);
        sViewsWithIds.put(app.com.brochill.R.id.search_bottom_view, 9);
        sViewsWithIds.put(app.com.brochill.R.id.progress_search, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the include, handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (app.com.brochill.util.helpers.QuizSearchAutoCompleteView) bindings[5]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[3]
            );
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root keeps a binding tag, set by setRootTag, so inner views have theirs
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones dirty word is replaced by 0x2 and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of this binding is set, or else if the include still has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(app.com.brochill.databinding.ItemEmptyFeedBinding IncludeEmpty, int fieldId) {
        // Only field id 0 from the include marks bit 0x1 and returns true. Any other id returns
        // false, and no rebind is scheduled.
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
            // Flags are zeroed before the include is rebound. A change raised during that rebind
            // sets a fresh bit for the next pass instead of being wiped.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id reports true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
