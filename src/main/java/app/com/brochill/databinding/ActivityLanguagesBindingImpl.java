/*
 * Concrete binding for activity_languages, which contains one included toolbar layout. The toolbar
 * is mapped into slot 1 as a nested binding and registered as a contained binding. Invalidation,
 * pending checks, the lifecycle owner and binding passes are all forwarded to it. Its one local
 * field slot watches include3: a whole-binding change there sets flag 0x1, while invalidateAll
 * sets 0x2. Beyond clearing flags, executeBindings only runs the toolbar's bindings.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class ActivityLanguagesBindingImpl extends ActivityLanguagesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root, the included toolbar and five mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar include sits inside the root, slot 0, and is placed in slot 1 of the
        // bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {1},
            new int[] {app.com.brochill.R.layout.activity_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.change_language_switch, 2);
        sViewsWithIds.put(app.com.brochill.R.id.include_nointernet, 3);
        sViewsWithIds.put(app.com.brochill.R.id.languages_recycler, 4);
        sViewsWithIds.put(app.com.brochill.R.id.languages_shimmer, 5);
        sViewsWithIds.put(app.com.brochill.R.id.server_issue_id, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLanguagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLanguagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field; slot 0 observes include3.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[2]
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Registers include3 as a child so that its changes reach onFieldChange as localFieldId 0.
        setContainedBinding(this.include3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested toolbar is invalidated as well, so it rebinds together with this layout.
        include3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (include3.hasPendingBindings()) {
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
        // Forwarded so the toolbar's bindings follow the same lifecycle as this one.
        include3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude3((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude3(app.com.brochill.databinding.ActivityToolbarBinding Include3, int fieldId) {
        // Only BR._all sets the include3 flag; any other field id returns false and requests no
        // rebind.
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
            // The flags are cleared before the toolbar's own pending bindings are executed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(include3);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include3
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
