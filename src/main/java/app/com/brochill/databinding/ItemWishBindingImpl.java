/*
 * Connects the item_wish view tree to typed fields and keeps the included item_share binding in
 * step with it. The constructor maps the views into an eight-slot array, hands each slot to the
 * parent class, links the included binding and then marks everything dirty. Dirty state lives in
 * mDirtyFlags and is only touched under this object's monitor: bit 0x1 is set when the included
 * binding reports a whole-object change, and bit 0x2 is set by invalidateAll. executeBindings
 * clears the bits and then runs the included binding's pending work, because this binding
 * evaluates no expressions of its own.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.BR;
import app.com.brochill.R;

public class ItemWishBindingImpl extends ItemWishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all eight binding slots; slot 0, the root, holds one include of layout
        // item_share, which mapBindings places in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                        , new String[] {"item_share"}
                        , new int[] {1}
                        , new int[] {R.layout.item_share});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot from 2 to 7, and the private constructor casts that slot to
        // the view type it expects, so an id and its slot must stay paired.
        sViewsWithIds.put(R.id.wish_item_progress, 2);
        sViewsWithIds.put(R.id.wish_image, 3);
        sViewsWithIds.put(R.id.wish_try_again_block, 4);
        sViewsWithIds.put(R.id.wish_item_shares, 5);
        sViewsWithIds.put(R.id.item_wish_try_again, 6);
        sViewsWithIds.put(R.id.view2, 7);
    }

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by the share binding as field 0.
        // Slots are passed in the order of the parent's parameters, not slot order, so slot 6 goes
        // first and the root, slot 0, goes seventh as wishMain.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (app.com.brochill.databinding.ItemShareBinding) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
        );

        // Marks this binding as the container of the included share binding.
        setContainedBinding(this.shareBlock);
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root view so it can be found from that view.
        this.wishMain.setTag(null);
        setRootTag(root);

        // Replaces the all-ones start value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a 0x1 bit that is already set; the included
                // binding is invalidated on its own just below.
                mDirtyFlags = 0x2L;
        }
        shareBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so this returns true while either
        // binding still has to run.
        if (shareBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        shareBlock.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the share binding, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShareBlock((app.com.brochill.databinding.ItemShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareBlock(app.com.brochill.databinding.ItemShareBinding ShareBlock, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any single field
            // id returns false and leaves the flags alone.
            case BR._all: {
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
            // Flags are cleared under the lock before the included binding runs, so a change
            // reported during that run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shareBlock);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): ShareBlock
        flag 1 (0x2L): null
    flag mapping end*/
}
