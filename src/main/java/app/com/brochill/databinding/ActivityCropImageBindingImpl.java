/*
 * Concrete crop-screen binding. At construction it walks the inflated tree once, collects each
 * identified view into an array slot, and passes them to the parent's fields. The layout has no
 * variables or observed fields, so rebinding only involves a dirty-flag word. invalidateAll sets
 * the flag, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.isseiaoki.simplecropview.CropImageView;

public class ActivityCropImageBindingImpl extends ActivityCropImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the nine
        // identified views take slots 1 to 9, and mapBindings is given an array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_toolbar, 1);
        sViewsWithIds.put(R.id.cropImageView, 2);
        sViewsWithIds.put(R.id.tab_bar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.button_default, 5);
        sViewsWithIds.put(R.id.button_square, 6);
        sViewsWithIds.put(R.id.button_3_4, 7);
        sViewsWithIds.put(R.id.button_4_3, 8);
        sViewsWithIds.put(R.id.button_free, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCropImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree before the private constructor casts the
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order. For example,
        // button_3_4 sits in slot 7 but is passed second, as button34. Changing the id map
        // therefore means updating these indexes to match. The 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[5]
            , (Button) bindings[9]
            , (Button) bindings[6]
            , (CropImageView) bindings[2]
            , (HorizontalScrollView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already run after the super call, so this replaces the
                // all-ones starting value with the single flag 0x1 before a rebind is requested.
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
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so executing only clears the flags. hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
