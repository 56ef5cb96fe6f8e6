/*
 * Binds the image home layout's 33 views: the root LinearLayout plus 32 views with ids, which the
 * base class exposes as fields. The public constructor asks mapBindings to walk the view tree and
 * fill an array indexed by sViewsWithIds. The private constructor then casts each slot and passes
 * them to the base class. The binding holds no variables or expressions, so the dirty-flag methods
 * only track whether a rebind is pending, and executeBindings changes no view.
 */
package com.image.stories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentImageHomeBindingImpl extends FragmentImageHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings resolves only the ids listed below.
        sIncludes = null;
        // Slot 0 is reserved for the root, so the numbering starts at 1 and ends at 32, one less
        // than the array size of 33 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.image.stories.R.id.appCompatButton, 1);
        sViewsWithIds.put(com.image.stories.R.id.category_container, 2);
        sViewsWithIds.put(com.image.stories.R.id.collectionShimmer1, 3);
        sViewsWithIds.put(com.image.stories.R.id.collectionShimmer2, 4);
        sViewsWithIds.put(com.image.stories.R.id.collections_name, 5);
        sViewsWithIds.put(com.image.stories.R.id.constraintLayout4, 6);
        sViewsWithIds.put(com.image.stories.R.id.constraintLayout6, 7);
        sViewsWithIds.put(com.image.stories.R.id.constraintLayout7, 8);
        sViewsWithIds.put(com.image.stories.R.id.constraintLayout9, 9);
        sViewsWithIds.put(com.image.stories.R.id.divider, 10);
        sViewsWithIds.put(com.image.stories.R.id.empty_iv, 11);
        sViewsWithIds.put(com.image.stories.R.id.feed_retry_bt, 12);
        sViewsWithIds.put(com.image.stories.R.id.image_home_rv, 13);
        sViewsWithIds.put(com.image.stories.R.id.imageView17, 14);
        sViewsWithIds.put(com.image.stories.R.id.imageView20, 15);
        sViewsWithIds.put(com.image.stories.R.id.imageView21, 16);
        sViewsWithIds.put(com.image.stories.R.id.imageView23, 17);
        sViewsWithIds.put(com.image.stories.R.id.imagecategory_rv, 18);
        sViewsWithIds.put(com.image.stories.R.id.images_empty_layout, 19);
        sViewsWithIds.put(com.image.stories.R.id.images_share_bt, 20);
        sViewsWithIds.put(com.image.stories.R.id.in_active, 21);
        sViewsWithIds.put(com.image.stories.R.id.linearLayout8, 22);
        sViewsWithIds.put(com.image.stories.R.id.linear_layout_images, 23);
        sViewsWithIds.put(com.image.stories.R.id.quiz_trending_swiperefresh, 24);
        sViewsWithIds.put(com.image.stories.R.id.rv_image_collection_tab, 25);
        sViewsWithIds.put(com.image.stories.R.id.rv_image_collection_tab_shimmer, 26);
        sViewsWithIds.put(com.image.stories.R.id.textView20, 27);
        sViewsWithIds.put(com.image.stories.R.id.textView22, 28);
        sViewsWithIds.put(com.image.stories.R.id.textView23, 29);
        sViewsWithIds.put(com.image.stories.R.id.textView24, 30);
        sViewsWithIds.put(com.image.stories.R.id.video_error, 31);
        sViewsWithIds.put(com.image.stories.R.id.view11, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentImageHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length: the root at index 0 plus the 32 entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentImageHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are registered. Here the argument order matches slot
        // order, from slot 1 (appCompatButton) through slot 32 (view11). Slot 5 is cast to this
        // module's ScrollTextView, and slot 26 is cast to a ShimmerFrameLayout. A view of any
        // other type in either slot fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.image.stories.images.component.ScrollTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            );
        // The root is kept only in this field, while the base class receives it as root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that getDataBinder matched before this constructor ran.
        // setRootTag then records this binding on the root view so that later lookups from that
        // view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets flag 0 outright instead of OR-ing it in, since it is the only flag. requestRebind
        // runs only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. The flags are nonzero from construction until
        // executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because the binding has no variable fields. The method returns true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one synchronized block. An invalidateAll that runs
        // first is consumed by this pass. One that runs afterwards leaves flag 0 set for the next
        // pass. The value read is otherwise unused, since there are no expressions to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
