/*
 * Concrete binding for the quiz-feed-by-tags layout. It also owns two child bindings built for its
 * include tags, one for the toolbar and one for the empty-feed layout. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both children. A
 * change reported through either child's slot sets that child's bit in mDirtyFlags. The bits are
 * 0x1 for the toolbar, 0x2 for the empty feed and 0x4 for a full invalidation, and the mask is
 * only touched under the instance lock.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class ActivityQuizFeedByTagsBindingImpl extends ActivityQuizFeedByTagsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the bindings array size. Each setIncludes call gives the parent slot, the
        // include tag, the slot for the child binding and the layout inflated there. So
        // activity_toolbar lands in slot 4 inside the root (slot 0), and item_empty_feed lands in
        // slot 5 inside the FrameLayout (slot 1).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {4},
            new int[] {R.layout.activity_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {5},
            new int[] {R.layout.item_empty_feed});
        // Only plain views are found by id; slots 0, 1, 4 and 5 are filled through tags and
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_no_internet, 2);
        sViewsWithIds.put(R.id.server_issue_id, 3);
        sViewsWithIds.put(R.id.quiz_swiperefresh, 6);
        sViewsWithIds.put(R.id.quiz_recycler, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityQuizFeedByTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQuizFeedByTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 observes includeToolbar and slot 1 observes
        // includeEmpty, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (ItemEmptyFeedBinding) bindings[5]
            , (android.view.View) bindings[2]
            , (ActivityToolbarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the container of each child, so their rebinds run as part of
        // this binding's pass.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, placed above the two child bits.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind also refreshes the included layouts.
        includeToolbar.invalidateAll();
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
        // A child with its own pending work counts as pending here even when this binding's mask
        // is zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same lifecycle owner as this one.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot set up in the constructor: 0 for the toolbar and 1 for the
        // empty feed. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ActivityToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((ItemEmptyFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ActivityToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data binding id for a change to the whole observed object. Other
            // field ids leave this binding clean.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(ItemEmptyFeedBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to write, so a pass clears the mask and then runs any
            // pending bindings of the two children.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeEmpty);
    }

}
