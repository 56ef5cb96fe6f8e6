/*
 * Resolves the item_learnmore views into the fields of ItemLearnmoreBinding. The static id table
 * gives each child view its slot in a nine-slot array, and the private constructor casts each slot
 * to its field's type. The layout has no variables and no watched fields, so the dirty flag only
 * ever holds the single invalidate-all bit, and executeBindings just clears it.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLearnmoreBindingImpl extends ItemLearnmoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so each slot is filled from either the root or the id table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, and ids fill slots 1 to 8. For example, update_ok goes to
        // slot 7, is cast to MaterialButton and becomes updateOk.
        sViewsWithIds.put(app.com.brochill.R.id.include6, 1);
        sViewsWithIds.put(app.com.brochill.R.id.imageView, 2);
        sViewsWithIds.put(app.com.brochill.R.id.textView3, 3);
        sViewsWithIds.put(app.com.brochill.R.id.update_title, 4);
        sViewsWithIds.put(app.com.brochill.R.id.imageLoadMore, 5);
        sViewsWithIds.put(app.com.brochill.R.id.update_info, 6);
        sViewsWithIds.put(app.com.brochill.R.id.update_ok, 7);
        sViewsWithIds.put(app.com.brochill.R.id.update_later, 8);
    }

    public ItemLearnmoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLearnmoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields, consistent with onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout tag once mapBindings has read it. setRootTag then stores this
        // binding on the root so it can be looked up from that view.
        this.updateMainBlock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in the mapping. It replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass, and afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
