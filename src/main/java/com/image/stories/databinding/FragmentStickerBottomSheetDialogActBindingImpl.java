/*
 * Binds the sticker sheet layout's root ConstraintLayout and its twelve views with ids.
 * mapBindings fills a 13-slot array keyed by sViewsWithIds, and the private constructor casts each
 * slot into the base class's alphabetical parameter list. There are no variables or expressions,
 * so the dirty flag only records whether a rebind is pending, and executeBindings updates no view.
 */
package com.image.stories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStickerBottomSheetDialogActBindingImpl extends FragmentStickerBottomSheetDialogActBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 follow the order of this list, and slot 0 is left for the root.
        sViewsWithIds.put(com.image.stories.R.id.sticker_layout, 1);
        sViewsWithIds.put(com.image.stories.R.id.imageView24, 2);
        sViewsWithIds.put(com.image.stories.R.id.sticker_searcch_et, 3);
        sViewsWithIds.put(com.image.stories.R.id.searchClear, 4);
        sViewsWithIds.put(com.image.stories.R.id.stickerLO, 5);
        sViewsWithIds.put(com.image.stories.R.id.rvEmoji, 6);
        sViewsWithIds.put(com.image.stories.R.id.no_internet_layout, 7);
        sViewsWithIds.put(com.image.stories.R.id.tryagain_no_internet_bt, 8);
        sViewsWithIds.put(com.image.stories.R.id.search_epty_iv, 9);
        sViewsWithIds.put(com.image.stories.R.id.goBackResult, 10);
        sViewsWithIds.put(com.image.stories.R.id.nomatch_tv, 11);
        sViewsWithIds.put(com.image.stories.R.id.gobackButton, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentStickerBottomSheetDialogActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStickerBottomSheetDialogActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the second argument, gobackButton, comes from slot 12, and stickerSearcchEt
        // comes from slot 3 as an EditText. A view of another type in a slot fails its cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that the mapper matched, then records this binding on the root
        // for lookups from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so it is assigned outright, and requestRebind runs
                // after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing, because the binding has no variable fields, and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock, so an invalidateAll on another
            // thread is either consumed here or left set for the next pass.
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
