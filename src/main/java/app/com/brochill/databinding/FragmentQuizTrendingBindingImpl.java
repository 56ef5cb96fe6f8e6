/*
 * Builds the quiz trending screen binding from a 20-slot scan of the view tree, filling the
 * superclass fields and keeping three extra views private. The layout includes a
 * shimmer_collection_and_feed layout whose binding is held as a child. Lifecycle changes,
 * invalidation and execution are all passed on to that child. No expressions or variables are
 * bound, so executing only clears the flags and runs the child's pending work.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentQuizTrendingBindingImpl extends FragmentQuizTrendingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is the container that the included shimmer layout sits in, and is also the
        // feedCollectionShimmer field. Slot 7 receives the included layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"shimmer_collection_and_feed"},
            new int[] {7},
            new int[] {app.com.brochill.R.layout.shimmer_collection_and_feed});
        // Slots 5, 6 and 8 through 19 come from view ids. Slots 0 to 4 are not in this map, so
        // mapBindings fills them from the tags on those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.quiz_not_available, 5);
        // Keyed by a raw numeric id, not an R constant; this fills serverIssueId.
        sViewsWithIds.put(2131364108, 6);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_trending_swiperefresh, 8);
        sViewsWithIds.put(app.com.brochill.R.id.feed_collection_shimmer_layout, 9);
        sViewsWithIds.put(app.com.brochill.R.id.collection_shimmer_layout, 10);
        sViewsWithIds.put(app.com.brochill.R.id.collection_shimmer_trending, 11);
        sViewsWithIds.put(app.com.brochill.R.id.collection_error_layout, 12);
        sViewsWithIds.put(app.com.brochill.R.id.collection_error_message_tv, 13);
        sViewsWithIds.put(app.com.brochill.R.id.collection_retry_button, 14);
        sViewsWithIds.put(app.com.brochill.R.id.list, 15);
        sViewsWithIds.put(app.com.brochill.R.id.empty_include, 16);
        sViewsWithIds.put(app.com.brochill.R.id.empty_iv, 17);
        sViewsWithIds.put(app.com.brochill.R.id.feed_error_tv, 18);
        sViewsWithIds.put(app.com.brochill.R.id.feed_retry_bt, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final app.com.brochill.databinding.ShimmerCollectionAndFeedBinding mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentQuizTrendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentQuizTrendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields, which is why onFieldChange has no cases.
        // Argument order must match the superclass constructor: collection views first, then feed
        // views, then the others.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.view.View) bindings[6]
            );
        // The views in slots 1, 2 and 4 were found by tag, so their tags are cleared once they
        // have been captured. The same applies to mboundView0 and mboundView3.
        this.feedCollectionShimmer.setTag(null);
        this.feedLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (app.com.brochill.databinding.ShimmerCollectionAndFeedBinding) bindings[7];
        // Makes the shimmer binding a child of this binding, so it is executed along with it.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and setting it requests a full rebind. It also replaces
                // the all-ones start value when the constructor calls this method.
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included shimmer binding also keeps this binding marked as pending.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notification returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, so a change that arrives while the child is running sets
        // them again and leads to another pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
