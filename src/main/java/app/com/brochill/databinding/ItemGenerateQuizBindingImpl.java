/*
 * Binds the quiz item layout. Its static tables tell mapBindings which slot of an eight-slot array
 * each view lands in. The private constructor then casts those slots into the typed fields of
 * ItemGenerateQuizBinding, and the nested share layout becomes its own binding in shareBlock. The
 * mDirtyFlags bit set drives rebinding: invalidateAll and onChangeShareBlock set bits, and
 * executeBindings clears them before running shareBlock. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to shareBlock, which keeps the outer and nested bindings in step.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGenerateQuizBindingImpl extends ItemGenerateQuizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: index 0 is the root, index 1 the included share layout, and indexes
        // 2 to 7 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the view at slot 0, the item_share layout is included into slot 1, so bindings[1]
        // arrives as an ItemShareBinding rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"item_share"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.item_share});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot index. For example, item_wish_try_again lands in slot 6, which
        // the private constructor casts to MaterialButton, so a different view type for that id in
        // the layout fails at that cast.
        sViewsWithIds.put(app.com.brochill.R.id.wish_item_progress, 2);
        sViewsWithIds.put(app.com.brochill.R.id.wish_image, 3);
        sViewsWithIds.put(app.com.brochill.R.id.wish_try_again_block, 4);
        sViewsWithIds.put(app.com.brochill.R.id.wish_item_shares, 5);
        sViewsWithIds.put(app.com.brochill.R.id.item_wish_try_again, 6);
        sViewsWithIds.put(app.com.brochill.R.id.view2, 7);
    }

    public ItemGenerateQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGenerateQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, matching the single case, local field 0 for
        // the share binding, in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (app.com.brochill.databinding.ItemShareBinding) bindings[1]
            , (android.view.View) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Registers shareBlock as contained in this binding, which is what lets executeBindingsOn
        // run it as part of this binding's pass.
        setContainedBinding(this.shareBlock);
        this.wishMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag mapping. It is assigned rather than
                // ORed, so any earlier bits are replaced.
                mDirtyFlags = 0x2L;
        }
        shareBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock first. A nonzero value here, or pending work in
            // shareBlock, both report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shareBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareBlock((app.com.brochill.databinding.ItemShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareBlock(app.com.brochill.databinding.ItemShareBinding ShareBlock, int fieldId) {
        // Only field id 0 from the share binding sets bit 0x1 and returns true. Any other id
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work, so a change arriving during
            // executeBindingsOn sets a fresh bit and another pass follows.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shareBlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareBlock
        flag 1 (0x2L): null
    flag mapping end*/
}
