/*
 * Binds a LinearLayoutCompat root that holds one included ad layout, and passes invalidation,
 * lifecycle and execution on to that child binding. The static include table tells mapBindings
 * where the child sits. The constructor then wires the child in as a contained binding.
 * mDirtyFlags records whether a rebind is pending: invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it and runs the child's pending bindings. A change reported by the
 * child marks flag 0x1 only when its field id is 0.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CentralizedAdItemViewFullBindingImpl extends CentralizedAdItemViewFullBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 2 matches the mapBindings call below: slot 0 holds the root layout and slot 1 the
        // included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Declares that the view in slot 0 includes centralized_ad_full, whose binding is stored
        // in bindings slot 1.
        sIncludes.setIncludes(0,
            new String[] {"centralized_ad_full"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.centralized_ad_full});
        // No views are located by id alone, so mapBindings relies only on tags and the include
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public CentralizedAdItemViewFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tagged views and fills a two-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CentralizedAdItemViewFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, the included ad binding cast from
        // slot 1.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.CentralizedAdFullBinding) bindings[1]
            );
        // Registers the child with this binding, so the child's rebind requests go through this
        // binding and reach onFieldChange.
        setContainedBinding(this.adLayout);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that was read while mapping, so the view no longer carries binding
        // markers.
        this.mboundView0.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Runs after all fields are assigned so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the full-invalidation bit 0x2 is set and any earlier
                // 0x1 is dropped.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because its views are bound only through this binding.
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own flags are read under the lock; the child's state is checked after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the ad layout, is the only observed field; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((app.com.brochill.databinding.CentralizedAdFullBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(app.com.brochill.databinding.CentralizedAdFullBinding AdLayout, int fieldId) {
        // Only field id 0 marks flag 0x1; for example, field id 3 returns false and leaves
        // mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during execution
            // sets a fresh flag and triggers another rebind.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; only the included binding's pending work
        // executes.
        executeBindingsOn(adLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as accepted and nothing is stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
