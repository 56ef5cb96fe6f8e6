/*
 * Concrete binding for the sub-topic feed layout. mapBindings fills eleven slots guided by a
 * static table of includes and ids, and the private constructor casts them into the parent's
 * fields. No variables are bound here, so rebinding means running the three nested bindings.
 * mDirtyFlags uses 0x1, 0x2 and 0x4 for a changed include and 0x8 for a full invalidation. It is
 * read and written only under the lock on this, and executeBindings resets it to 0.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public class ActivitySubTopicFeedBindingImpl extends ActivitySubTopicFeedBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, 1 the FrameLayout and 2 linearLayout. Slots 3 and 4 are
        // plain views, 5 to 7 are includes, and 8 to 10 are the refresh layout, the list and the
        // progress bar.
        sIncludes = new IncludedLayouts(11);
        // The first argument is the parent view's slot. The toolbar is inside slot 0 and stored at
        // 5, the empty-feed include is inside slot 1 at 7, and the no-more-data include is inside
        // slot 2 at 6.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {5},
            new int[] {R.layout.activity_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"item_empty_feed"},
            new int[] {7},
            new int[] {R.layout.item_empty_feed});
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {6},
            new int[] {R.layout.item_nomore_data});
        // Maps resource ids to slots for views found by id. For example, story_sub_feed_recycler
        // goes to slot 9, which the constructor passes as storySubFeedRecycler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 3);
        sViewsWithIds.put(2131364108, 4);
        sViewsWithIds.put(R.id.story_details_swipe_refresh, 8);
        sViewsWithIds.put(R.id.story_sub_feed_recycler, 9);
        sViewsWithIds.put(R.id.infinite_progress, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * mapBindings walks root once and returns the eleven-element array that the private
     * constructor unpacks.
     */
    public ActivitySubTopicFeedBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "PMD.UnnecessaryConstructor"})
    private ActivitySubTopicFeedBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 3 equals the number of onFieldChange cases. The casts follow parameter order rather
        // than slot order, so slot 2 (linearLayout) is passed sixth.
        super(bindingComponent, root, 3
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[5]
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[7]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Every bit stays dirty until invalidateAll narrows the value to 0x8 below.
        this.mDirtyFlags = -1L;
        // Each include gets this binding as its container, so its rebinds are driven from here.
        setContainedBinding(this.include2);
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeNodata);
        // The tags mapBindings used to find these views are cleared once each view has been
        // captured.
        this.linearLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Triggers the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        include2.invalidateAll();
        includeNodata.invalidateAll();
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
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (includeNodata.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
        includeNodata.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
            case 1 :
                return onChangeInclude2((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
            case 2 :
                return onChangeIncludeNodata((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true; any other field id leaves the flags alone.
     */
    private boolean onChangeIncludeEmpty(final app.com.brochill.databinding.ItemEmptyFeedBinding IncludeEmpty, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude2(final app.com.brochill.databinding.ActivityToolbarBinding Include2, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNodata(final app.com.brochill.databinding.ItemNomoreDataBinding IncludeNodata, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(include2);
        executeBindingsOn(includeNodata);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
