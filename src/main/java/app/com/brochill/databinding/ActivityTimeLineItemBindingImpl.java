/*
 * Concrete binding for the timeline item layout. mapBindings fills six slots from a static table,
 * and the private constructor hands four of them to the parent and keeps the two unnamed
 * containers. With no variables of its own, rebinding just runs the toolbar and share includes.
 * mDirtyFlags marks a changed toolbar (0x1), a changed share block (0x2) or a full invalidation
 * (0x4). Every access to it takes the lock on this.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public class ActivityTimeLineItemBindingImpl extends ActivityTimeLineItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root ConstraintLayout and 1 a LinearLayout, 2 and 3 are the toolbar
        // and share includes, and 4 and 5 are wishImage and view2.
        sIncludes = new IncludedLayouts(6);
        // The toolbar is included inside the root (slot 0) and stored at slot 2; the share layout
        // is inside the LinearLayout (slot 1) and stored at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {2},
            new int[] {R.layout.activity_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"item_share"},
            new int[] {3},
            new int[] {R.layout.item_share});
        // Views found by resource id: wish_image goes to slot 4 and view2 to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wish_image, 4);
        sViewsWithIds.put(R.id.view2, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityTimeLineItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks root once into a six-element array, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "PMD.UnnecessaryConstructor"})
    private ActivityTimeLineItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 matches the two onFieldChange cases. Parameter order puts shareBlock (slot 3)
        // ahead of timelineItemInclude (slot 2).
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemShareBinding) bindings[3]
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // All bits stay dirty until invalidateAll sets 0x4.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The lookup tags on these containers are cleared once they have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each include gets this binding as its container, so its rebinds are driven from here.
        setContainedBinding(this.shareBlock);
        setContainedBinding(this.timelineItemInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        timelineItemInclude.invalidateAll();
        shareBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timelineItemInclude.hasPendingBindings()) {
            return true;
        }
        if (shareBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timelineItemInclude.setLifecycleOwner(lifecycleOwner);
        shareBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineItemInclude((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShareBlock((app.com.brochill.databinding.ItemShareBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a handled change.
     */
    private boolean onChangeTimelineItemInclude(final app.com.brochill.databinding.ActivityToolbarBinding TimelineItemInclude, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareBlock(final app.com.brochill.databinding.ItemShareBinding ShareBlock, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineItemInclude);
        executeBindingsOn(shareBlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
