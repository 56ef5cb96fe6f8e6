/*
 * Wires the notifications layout into its fields and keeps two included bindings, empty-feed and
 * toolbar, in step with this one. mapBindings fills a seven-slot array: slot 0 is the root
 * LinearLayout, slots 1 and 2 are the includes, and slots 3 to 6 are the id-tagged views. Three
 * bits of mDirtyFlags are used: 0x1 for the empty-feed include, 0x2 for the toolbar include and
 * 0x4 for the binding as a whole. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on both includes, always in the same order.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places both include tags inside the root, with the empty feed in
        // slot 1 and the toolbar in slot 2; the seven matches the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_empty_feed", "toolbar_feed"},
            new int[] {1, 2},
            new int[] {app.com.brochill.R.layout.item_empty_feed, app.com.brochill.R.layout.toolbar_feed});
        // These slot numbers fix the indexes the constructor casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.no_internet, 3);
        sViewsWithIds.put(app.com.brochill.R.id.notification_recycler, 4);
        sViewsWithIds.put(app.com.brochill.R.id.notifications_swipe_refresh, 5);
        sViewsWithIds.put(app.com.brochill.R.id.server_issue_id, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, numbered 0 and 1 in the order onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.ItemEmptyFeedBinding) bindings[1]
            , (app.com.brochill.databinding.ToolbarFeedBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Registration lets each include's changes come back through onFieldChange under its field
        // number.
        setContainedBinding(this.emptyData);
        setContainedBinding(this.include100);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with just 0x4, then invalidates both includes so all
                // three rebind.
                mDirtyFlags = 0x4L;
        }
        emptyData.invalidateAll();
        include100.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If any of the three is dirty, the whole binding is pending; the first true found returns
        // at once.
        if (emptyData.hasPendingBindings()) {
            return true;
        }
        if (include100.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables, so every id reports success and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so lifecycle-aware updates in them follow this screen.
        emptyData.setLifecycleOwner(lifecycleOwner);
        include100.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown field numbers fall through to false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((app.com.brochill.databinding.ItemEmptyFeedBinding) object, fieldId);
            case 1 :
                return onChangeInclude100((app.com.brochill.databinding.ToolbarFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(app.com.brochill.databinding.ItemEmptyFeedBinding EmptyData, int fieldId) {
        // Only a whole-object change counts, e.g. flags 0x4 become 0x5; returning true schedules a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude100(app.com.brochill.databinding.ToolbarFeedBinding Include100, int fieldId) {
        // Same rule for the toolbar include: 0x4 becomes 0x6, or 0x7 if the empty feed also
        // changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes that arrive mid-rebind set fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(emptyData);
        // Both includes run their pending bindings here, the toolbar after the empty feed.
        executeBindingsOn(include100);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyData
        flag 1 (0x2L): include100
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
