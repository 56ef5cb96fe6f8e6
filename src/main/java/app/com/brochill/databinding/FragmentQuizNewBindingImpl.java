/*
 * Binds the quiz feed screen: a SwipeRefreshLayout root, its list, progress bar and two plain
 * views, plus an included empty-feed layout that has its own binding. The public constructor walks
 * the view tree once through mapBindings and hands the filled slot array to the private
 * constructor, which passes the views to the superclass fields. No values are bound here, so a
 * rebind only clears the dirty flags and forwards work to the included binding. That included
 * binding also receives every lifecycle-owner change.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentQuizNewBindingImpl extends FragmentQuizNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Slot 1 is the FrameLayout that hosts the included item_empty_feed layout,
        // and that layout's own binding object is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {4},
            new int[] {app.com.brochill.R.layout.item_empty_feed});
        // Views found by id fill slots 2, 3, 5 and 6. Slot 3 is keyed by a raw numeric id rather
        // than an R constant, and slot 2 by an id from a different R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 2);
        sViewsWithIds.put(2131364108, 3);
        sViewsWithIds.put(app.com.brochill.R.id.list, 5);
        sViewsWithIds.put(app.com.brochill.R.id.progressBar, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentQuizNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQuizNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included empty-feed binding is the one observed
        // field, and onFieldChange sees it as localFieldId 0. Slot 0 is the layout root.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange and it is
        // executed along with this one.
        setContainedBinding(this.emptyInclude);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.quizTrendingSwiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the full-rebind bit, without the emptyInclude bit. This also
                // replaces the all-ones value the field starts with, because the constructor ends
                // by calling this method.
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
        // A pending child counts as pending here too, even when this binding's own flags are zero.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
     * Only fieldId 0 sets dirty bit 0x1 and asks for a rebind. Any other field id returns false
     * and changes nothing.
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
            mDirtyFlags = 0;
        }
        // There are no expressions to evaluate here, so the only work is running any pending
        // bindings of the included empty-feed layout.
        executeBindingsOn(emptyInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
