/*
 * Concrete binding for the quiz collection feed layout. It locates the views once, hands the id'd
 * ones to the base class, and keeps the two untagged containers for itself. No variables or
 * observable fields exist, so the invalidateAll, hasPendingBindings and executeBindings cycle only
 * sets and clears one bit and never writes to a view. mDirtyFlags is read and written under the
 * instance lock because it is shared between the call that requests a rebind and the later
 * executeBindings pass.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.stories.R;

public class ActivityQuizCollectionFeedBindingImpl extends ActivityQuizCollectionFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 2 are
        // absent here because those views are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_nointernet, 3);
        sViewsWithIds.put(R.id.server_issue_id, 4);
        sViewsWithIds.put(app.com.brochill.R.id.no_data_found, 5);
        sViewsWithIds.put(app.com.brochill.R.id.toolbar, 6);
        sViewsWithIds.put(app.com.brochill.R.id.img_back, 7);
        sViewsWithIds.put(app.com.brochill.R.id.video_title, 8);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_new_swiperefresh, 9);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_new_recycler, 10);
        sViewsWithIds.put(R.id.empty_include, 11);
        sViewsWithIds.put(app.com.brochill.R.id.litho_container, 12);
        sViewsWithIds.put(app.com.brochill.R.id.empty_iv, 13);
        sViewsWithIds.put(app.com.brochill.R.id.video_error, 14);
        sViewsWithIds.put(app.com.brochill.R.id.feed_retry_bt, 15);
    }
    /**
     * Root LinearLayout in slot 0 and the FrameLayout in slot 1. They are not in the id map, so
     * the base class exposes no field for them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Starts at -1 so that every bit reads as dirty until the constructor's invalidateAll narrows
     * the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuizCollectionFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityQuizCollectionFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings matched these views by.
        this.adLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable is ever registered and
        // no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the mask.
            mDirtyFlags = 0;
        }
    }

}
