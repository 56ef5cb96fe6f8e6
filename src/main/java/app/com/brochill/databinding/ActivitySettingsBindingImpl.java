/*
 * Concrete binding for the settings layout. One scan of the inflated view tree fills an array of
 * slots, and the constructor passes those slots into the parent's fields. The layout declares no
 * variables, so a binding pass only clears the dirty flags and runs the toolbar include's pending
 * bindings. Dirty state is one flag word guarded by this object's monitor: bit 0x1 records a
 * change reported by the toolbar binding, and bit 0x2 records a full invalidation.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar include is nested directly in the root (slot 0) and its binding goes to slot
        // 1. Eleven slots in all, matching the mapBindings count.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.activity_toolbar});
        // Each id maps to a slot from 2 to 10, and these must match the indices the constructor
        // casts; for example, settings_logout sits in slot 5 and becomes the settingsLogout
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.settings_about, 2);
        sViewsWithIds.put(app.com.brochill.R.id.textView2, 3);
        sViewsWithIds.put(app.com.brochill.R.id.settings_notifications_switch, 4);
        sViewsWithIds.put(app.com.brochill.R.id.settings_logout, 5);
        sViewsWithIds.put(app.com.brochill.R.id.version_string, 6);
        sViewsWithIds.put(app.com.brochill.R.id.back_button, 7);
        sViewsWithIds.put(app.com.brochill.R.id.settings_privacy, 8);
        sViewsWithIds.put(app.com.brochill.R.id.settings_blocked_list, 9);
        sViewsWithIds.put(app.com.brochill.R.id.settings_delete, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array: root in slot 0, toolbar include in
        // slot 1, id views in the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one is field 0, the toolbar
        // include handled in onFieldChange.
        super(bindingComponent, root, 1
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced by the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside the lock, because its flags are guarded by its own
        // monitor.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include observes the same lifecycle as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(app.com.brochill.databinding.ActivityToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0 from the toolbar marks bit 0x1 and reports a change; any other field id
        // is ignored.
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
            // Flags are cleared before the work, so a change arriving during the pass marks the
            // binding dirty again for a later rebind.
            mDirtyFlags = 0;
        }
        // Runs the toolbar include's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
