/*
 * Binds the list layout, including a nested empty-feed binding, to the fields of its parent class.
 * The constructor maps the tree into twelve slots, and slot 5 holds the included layout's binding.
 * Lifecycle calls then reach that child too: invalidateAll invalidates it, hasPendingBindings
 * checks it, setLifecycleOwner passes the owner on, and executeBindings runs it after clearing
 * this class's own flag. The layout has no variables, so the child does all the binding work.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class CreaterShortProfileFragBindingImpl extends CreaterShortProfileFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover indices 0 to 11: 0 to 2 for tagged containers, 5 for the include, and
        // 3, 4 and 6 to 11 for views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at slot 2, the card, and its binding is stored at slot
        // 5 and later cast to ItemEmptyFeedBinding.
        sIncludes.setIncludes(2
            , new String[] {"item_empty_feed"}
            , new int[] {5}
            , new int[] {R.layout.item_empty_feed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.serverIssueId, 4);
        sViewsWithIds.put(R.id.quiz_trending_swiperefresh, 6);
        sViewsWithIds.put(R.id.list, 7);
        // The order of the put calls does not matter, because each id goes to its own slot; the
        // loader lands at 11 even though it is listed before 8.
        sViewsWithIds.put(R.id.loader, 11);
        sViewsWithIds.put(R.id.video_not_found, 8);
        sViewsWithIds.put(R.id.no_saved_video_iv, 9);
        sViewsWithIds.put(R.id.empty_list, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final app.com.brochill.databinding.ItemEmptyFeedBinding mboundView21;

    public CreaterShortProfileFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreaterShortProfileFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 5 holds a binding object rather than a view, hence the cast. setContainedBinding
        // makes this binding its container.
        this.mboundView21 = (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well keeps both bindings due for the next pass.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, even when this binding's own flag is clear.
        if (mboundView21.hasPendingBindings()) {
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
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
