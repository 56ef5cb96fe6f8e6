/*
 * Binds the resource_downloading_bs layout: a ConstraintLayout root holding a LinearLayoutCompat,
 * which holds an included centralized_ad_full layout, plus a loading animation and a progress bar.
 * The constructor maps five slots and registers the included binding as a contained child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding first and then on that child. A change reported by the child as local field 0 sets its
 * dirty bit. No data flows into the plain views.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;

public class ResourceDownloadingBsBindingImpl extends ResourceDownloadingBsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 is the length of the bindings array. The include sits inside slot 1, the inner
        // LinearLayoutCompat, not the root, and its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"centralized_ad_full"},
            new int[] {2}, new int[] {R.layout.centralized_ad_full});
        sViewsWithIds = new SparseIntArray();
        // The animation and progress bar take slots 3 and 4, after the root, the inner container
        // and the include.
        sViewsWithIds.put(R.id.loading_animation, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;

    /**
     * Bit 0x1 marks a change in adLayout and 0x2 a full invalidation. The all-ones start makes
     * hasPendingBindings true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public ResourceDownloadingBsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResourceDownloadingBsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tracks the single child binding as local field 0, matching the one case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (CentralizedAdFullBinding) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (ProgressBar) bindings[4]
            );
        // Registers adLayout so its changes reach onFieldChange; without this the parent would not
        // learn that the child changed.
        setContainedBinding(this.adLayout);
        // The root and the inner container are kept privately because the superclass has no fields
        // for them; both have their tags cleared after mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        {
            synchronized(this) {
                // Sets only the full-invalidation bit; 0x1 stays clear until the child reports a
                // change.
                mDirtyFlags = 0x2L;
            }
        }
        // The child is invalidated as well, so its views are rebound on the next pass.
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
        // A pending rebind in the child counts as pending here, even when this binding's own flags
        // are zero.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the child's observers tied to the same lifecycle as this binding.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id reports no change.
                return onChangeAdLayout(((CentralizedAdFullBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(CentralizedAdFullBinding AdLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-binding change, field id 0, sets the bit; other field ids
                    // return false and leave the flags alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during the child's pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this binding has nothing of its own to write into
        // views.
        executeBindingsOn(adLayout);
    }
}
