/*
 * Binds the rendering_dialog layout, which nests two copies of the centralized_ad_full layout as
 * child bindings alongside the plain progress and text views. The constructor maps nine slots and
 * registers both child bindings as contained. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then pass the call to both children. The child
 * bindings are also tracked as local fields 0 and 1, so a change in either sets that child's own
 * dirty bit. No data is bound into the plain views; a binding pass only clears the flags and runs
 * the children.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.R;

public class RenderingDialogBindingImpl extends RenderingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 is the length of the bindings array. The root in slot 0 contains both includes,
        // which are placed into slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes use the same centralized_ad_full layout, so slots 1 and 2 hold two
        // distinct instances of the same binding type.
        sIncludes.setIncludes(0, new String[] {"centralized_ad_full", "centralized_ad_full"},
            new int[] {1, 2}, new int[] {R.layout.centralized_ad_full, R.layout.centralized_ad_full});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids take slots 3 to 8, after the root and the two includes.
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.constraintLayout4, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.percent, 8);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    /**
     * Bit 0x1 marks the bottom ad binding as changed, 0x2 the top one, and 0x4 a full
     * invalidation. The initial all-ones value makes hasPendingBindings true from the start.
     */
    private long mDirtyFlags = -1L;
    public RenderingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs sIncludes here, or slots 1 and 2 would not be filled with child
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RenderingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tracks the two child bindings as observable local fields. Slot 2 is passed as
        // adLayoutBottom and slot 1 as adLayoutTop, so top maps to the first include entry.
        super(bindingComponent, root, 2
            , (CentralizedAdFullBinding) bindings[2]
            , (CentralizedAdFullBinding) bindings[1]
            , (LinearLayoutCompat) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[7]
            , (LinearLayoutCompat) bindings[3]
            );
        // Registers each child with this binding so its changes reach onFieldChange. Registering
        // bottom first is consistent with onFieldChange treating local field 0 as bottom.
        setContainedBinding(this.adLayoutBottom);
        setContainedBinding(this.adLayoutTop);
        // The root is kept in a private field because the superclass has no parameter for it.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        {
            synchronized(this) {
                // Sets only the full-invalidation bit; the per-child bits are left clear until a
                // child reports a change.
                mDirtyFlags = 0x4L;
            }
        }
        // Children are invalidated too, or their own views would keep stale bindings.
        adLayoutTop.invalidateAll();
        adLayoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's flags, so a pending child rebind counts even
        // when this binding is clean.
        if (adLayoutTop.hasPendingBindings()) {
            return true;
        }
        if (adLayoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps both children observing the same lifecycle as the parent dialog
        // binding.
        adLayoutTop.setLifecycleOwner(lifecycleOwner);
        adLayoutBottom.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order: 0 is adLayoutBottom and 1 is adLayoutTop. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayoutBottom(((CentralizedAdFullBinding) object), fieldId);
            case 1 :
                return onChangeAdLayoutTop(((CentralizedAdFullBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayoutBottom(CentralizedAdFullBinding AdLayoutBottom, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the bottom bit. A child field change with a nonzero id returns
                    // false and leaves the flags untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLayoutTop(CentralizedAdFullBinding AdLayoutTop, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as for the bottom child, recorded in bit 0x2 instead.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so every id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during their pass sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // The top child is bound before the bottom one; each runs its own pending bindings.
        executeBindingsOn(adLayoutTop);
        executeBindingsOn(adLayoutBottom);
    }
}
