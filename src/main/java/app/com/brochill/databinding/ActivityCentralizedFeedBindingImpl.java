/*
 * Builds the centralized-feed binding from an inflated tree and keeps it in step with the included
 * ad binding. mapBindings fills a seven-slot array once, and the private constructor casts the
 * slots into the parent's fields. It also registers the ad binding as contained and invalidates
 * everything. A 64-bit mask, guarded by synchronized(this), tracks pending work: an ad binding
 * change sets bit 0 and invalidateAll sets bit 1. executeBindings clears the mask and then rebinds
 * only the ad binding.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class ActivityCentralizedFeedBindingImpl extends ActivityCentralizedFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 is the root ConstraintLayout, 1 is the LinearLayoutCompat
        // holding the include, 2 is the ad binding, and 3 to 6 are the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include lives inside slot 1, not the root, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"centralized_ad"},
            new int[] {2},
            new int[] {R.layout.centralized_ad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.video_title, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityCentralizedFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCentralizedFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field exists: the ad binding, with local field id 0. Slots follow the
        // id table, so slot 6 (container) becomes the public container field, while the other
        // LinearLayoutCompat in slot 1 stays private.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.CentralizedAdBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the ad binding's container, so the ad binding's rebind requests go
        // through this one.
        setContainedBinding(this.adPlacementDownloadPopuopLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        // Clears the tags mapBindings used to recognise these two unnamed bound views.
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only; the ad binding gets its own invalidateAll on the next line.
                mDirtyFlags = 0x2L;
        }
        adPlacementDownloadPopuopLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own mask is zero; pending work in the included ad
        // layout still counts.
        if (adPlacementDownloadPopuopLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adPlacementDownloadPopuopLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the ad binding, the single observed field.
            case 0 :
                return onChangeAdPlacementDownloadPopuopLayout((app.com.brochill.databinding.CentralizedAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdPlacementDownloadPopuopLayout(app.com.brochill.databinding.CentralizedAdBinding AdPlacementDownloadPopuopLayout, int fieldId) {
        switch (fieldId) {
            // 0 is BR._all: the whole included binding changed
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
            // Cleared before the child rebinds, so a change that arrives meanwhile leaves a new
            // bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(adPlacementDownloadPopuopLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adPlacementDownloadPopuopLayout
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, as no variable fields exist here.
        boolean variableSet = true;
            return variableSet;
    }
}
