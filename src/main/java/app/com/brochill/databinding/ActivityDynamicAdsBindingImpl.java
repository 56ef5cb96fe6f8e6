/*
 * Concrete binding for the dynamic ads screen, which embeds an included ad layout as a child
 * binding. Construction maps the root, the include and the button into three slots, then registers
 * the child so that its changes reach onFieldChange. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the child. This way the pair rebinds,
 * reports pending work and observes together.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.R;

import com.google.android.material.button.MaterialButton;

public class ActivityDynamicAdsBindingImpl extends ActivityDynamicAdsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to match the three binding slots. The include at the root (slot 0) is the
        // centralized_ad layout, and it is stored in slot 1 as a child binding rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"centralized_ad"},
            new int[] {1},
            new int[] {R.layout.centralized_ad});
        sViewsWithIds = new SparseIntArray();
        // The button takes slot 2, after the include's slot.
        sViewsWithIds.put(R.id.button, 2);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ActivityDynamicAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding, tracked under local field id 0.
        super(bindingComponent, root, 1
            , (CentralizedAdBinding) bindings[1]
            , (MaterialButton) bindings[2]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Registers adLayout so that notifications from it arrive in onFieldChange as localFieldId
        // 0.
        setContainedBinding(this.adLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above adLayout's 0x1 bit, so a full invalidation is told apart from a
                // child change. The child is invalidated as well, so both rebind.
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
        // Pending work in the child counts as pending for this binding, even when this binding's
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same lifecycle owner.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((CentralizedAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(CentralizedAdBinding AdLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the adLayout bit and reports a change. Any other field id returns
            // false and leaves the flags unchanged.
            case 0: {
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and then the child's pending bindings run in the same pass.
        executeBindingsOn(adLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
    flag mapping end*/
}
