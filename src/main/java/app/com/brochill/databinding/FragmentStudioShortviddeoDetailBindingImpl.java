/*
 * Concrete binding for the shortviddeo detail layout. mapBindings fills a 6-slot array: slot 0 is
 * the swipe-refresh root, slot 1 a frame hosting the empty-feed include in slot 3, and slots 2, 4
 * and 5 are views found by id. The private constructor casts these slots into the base fields.
 * mDirtyFlags tracks only an include change (0x1) or a full invalidate (0x2), and each rebind
 * clears it and forwards to the include.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentStudioShortviddeoDetailBindingImpl extends FragmentStudioShortviddeoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, matching the count given to mapBindings; view 1 hosts item_empty_feed, bound
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {3},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 2);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public FragmentStudioShortviddeoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStudioShortviddeoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the tagged root, so the swipe-refresh field and the root view passed in are
        // the same view here.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        setContainedBinding(this.emptyInclude);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Clears the lookup tag that mapBindings relied on; setRootTag then tags the root with
        // this binding.
        this.quizTrendingSwiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a full invalidate; the include is invalidated separately because
                // its pending state lives in its own flags.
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
        // A dirty include keeps this binding pending even when its own flags are zero.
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
        // Passes the same lifecycle owner to the include, for anything the include observes.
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
     * Only fieldId 0 is handled, and it sets 0x1; after a full invalidate the flags read 0x2 | 0x1
     * = 0x3 until executeBindings runs.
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
            // Cleared under the same lock the writers use, before the include rebinds.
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
