/*
 * Binds centralized_ad_item_view, whose root LinearLayoutCompat contains an included
 * centralized_ad layout with its own binding. The parent treats that child binding as observed
 * field 0: a BR._all change from the child sets bit 0x1, and bit 0x2 marks the parent itself.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all reach into adLayout
 * as well, so parent and child are refreshed together.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class CentralizedAdItemViewBindingImpl extends CentralizedAdItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots. The include sits under slot 0 (the root), is named centralized_ad, is
        // stored in slot 1 and is built from R.layout.centralized_ad.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"centralized_ad"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.centralized_ad});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CentralizedAdItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 must match the slot count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CentralizedAdItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for exactly one observed field, adLayout, which
        // gets local field id 0.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.CentralizedAdBinding) bindings[1]
            );
        // Registers adLayout as a child of this binding; without this step the child would not be
        // tied to this parent for rebinds.
        setContainedBinding(this.adLayout);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the parent's own bit 0x2; the child is invalidated directly on the
                // next line instead of through bit 0x1.
                mDirtyFlags = 0x2L;
        }
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the parent report pending too, even when the parent's
        // own flags are zero.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the parent, so both follow one lifecycle.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field; any other id falls through and returns
                // false.
                return onChangeAdLayout((app.com.brochill.databinding.CentralizedAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(app.com.brochill.databinding.CentralizedAdBinding AdLayout, int fieldId) {
        // Only a whole-object change marks the child dirty. For example, flags of 0x0 become 0x1
        // and true is returned so the base schedules a rebind; any other fieldId returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
