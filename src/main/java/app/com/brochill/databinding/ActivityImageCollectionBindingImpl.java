/*
 * Connects the image-collection screen's inflated views to the typed fields of
 * ActivityImageCollectionBinding. The constructor walks the view tree once through mapBindings
 * into a 35-slot array. Slots 2 to 34 come from the id table below. Slots 0 and 1, the root and
 * shimmerImageFeed, are matched by tag. The constructor then hands the slots to the parent
 * constructor in its parameter order. There are no variables or observed fields, so the dirty flag
 * is the only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class ActivityImageCollectionBindingImpl extends ActivityImageCollectionBinding  {

    /**
     * No other layouts are included, so mapBindings gets null here and creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; every slot must be unique and below
        // 35, the array size the constructor passes. Slots 0 and 1 have no entry because those two
        // views are matched by tag instead of id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout8, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.collections_name, 4);
        sViewsWithIds.put(R.id.imageView21, 5);
        sViewsWithIds.put(R.id.linear_layout_images, 6);
        sViewsWithIds.put(R.id.image_home_rv, 7);
        sViewsWithIds.put(R.id.loader_imagefeed_layout, 8);
        sViewsWithIds.put(R.id.loader_imagefeed, 9);
        sViewsWithIds.put(R.id.view11, 10);
        sViewsWithIds.put(R.id.rv_imageCollectionTab, 11);
        sViewsWithIds.put(R.id.constraintLayout6, 12);
        sViewsWithIds.put(R.id.constraintLayout4, 13);
        sViewsWithIds.put(R.id.imageView17, 14);
        sViewsWithIds.put(R.id.textView20, 15);
        sViewsWithIds.put(R.id.textView22, 16);
        sViewsWithIds.put(R.id.images_share_bt, 17);
        sViewsWithIds.put(R.id.textView23, 18);
        sViewsWithIds.put(R.id.imageView20, 19);
        sViewsWithIds.put(R.id.imageView23, 20);
        sViewsWithIds.put(R.id.appCompatButton, 21);
        sViewsWithIds.put(R.id.constraintLayout7, 22);
        sViewsWithIds.put(R.id.textView24, 23);
        sViewsWithIds.put(R.id.imagecategory_rv, 24);
        sViewsWithIds.put(R.id.category_container, 25);
        sViewsWithIds.put(R.id.imagesEmptyLayout, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.img_back, 28);
        sViewsWithIds.put(R.id.video_title, 29);
        sViewsWithIds.put(R.id.divider, 30);
        sViewsWithIds.put(R.id.litho_container, 31);
        sViewsWithIds.put(R.id.empty_iv, 32);
        sViewsWithIds.put(R.id.video_error, 33);
        sViewsWithIds.put(R.id.feed_retry_bt, 34);
    }

    /**
     * 35 is one past the highest slot, 34. Example: the view with id feed_retry_bt is stored at
     * slot 34 and reaches the parent as the AppCompatButton argument; a slot at or above 35 would
     * fall outside the array.
     */
    public ActivityImageCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityImageCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the type of that parameter; the slot 0 root goes in as the seventh argument.
        // The 0 means this binding observes no local fields, which is why onFieldChange has
        // nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[25]
            , (app.com.brochill.ui.customViews.ScrollTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            );
        // These two views were found by their tags, so those tags are cleared here; views found by
        // id keep theirs.
        this.constraintLayout9.setTag(null);
        this.shimmerImageFeed.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Comes last, once every field is assigned, because it schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x1 under the lock, dropping earlier flags, then asks for a rebind
     * outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since the field starts with all 64
     * bits set and invalidateAll leaves bit 0 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so nothing is stored and the result is true whatever the id or value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so no change can ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; there are no expressions to write into views, so afterwards
     * hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
