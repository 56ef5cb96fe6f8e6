/*
 * Resolves the item_select_sound_track views into the fields of ItemSelectSoundTrackBinding. A
 * static id table gives each child view a slot in a five-slot array, and the private constructor
 * casts the slots to their field types. The layout has no variables or watched fields, so the
 * dirty flag only ever carries the single invalidate-all bit, and executeBindings only clears it.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectSoundTrackBindingImpl extends ItemSelectSoundTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so slots come only from the root and the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, and ids fill slots 1 to 4. For example,
        // sound_track_imageview goes to slot 4, which the constructor casts to ImageView.
        sViewsWithIds.put(app.com.brochill.R.id.select_audio_file_block, 1);
        sViewsWithIds.put(app.com.brochill.R.id.textView4, 2);
        sViewsWithIds.put(app.com.brochill.R.id.view3, 3);
        sViewsWithIds.put(app.com.brochill.R.id.sound_track_imageview, 4);
    }

    public ItemSelectSoundTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectSoundTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields. bindings[0] is the root and becomes cardview.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on the
        // root view.
        this.cardview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only mapped flag. It overwrites the all-ones initial value and a
                // rebind is requested.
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
            // With nothing to bind, clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
