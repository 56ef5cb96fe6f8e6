/*
 * Binds the notification prompt banner layout by collecting its seven views into a slot array and
 * handing them, cast to their widget types, to the superclass constructor. The public constructor
 * runs mapBindings with the static id table, and the private constructor assigns the fields and
 * then calls invalidateAll. The layout has no variables or observed fields. Dirty tracking
 * therefore only records that a rebind is pending, and executeBindings clears it.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class NotificationPromptBannerBlackThemeBindingImpl extends NotificationPromptBannerBlackThemeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, so slots 1 to 6 are found
        // by id. Slot 0 has no entry here and becomes the parent LinearLayout in the constructor
        // below.
        sViewsWithIds.put(R.id.banner_body, 1);
        sViewsWithIds.put(R.id.notification_icon_layout, 2);
        sViewsWithIds.put(R.id.notification_icon, 3);
        sViewsWithIds.put(R.id.close_notification, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.permit, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public NotificationPromptBannerBlackThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the length of the bindings array: slot 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationPromptBannerBlackThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange returns
        // false. Arguments follow the superclass parameter order, not slot order; for example,
        // slot 4 (close_notification) is passed third.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            );
        // Clears the tag on the slot 0 view after mapping, before setRootTag attaches this binding
        // to the root.
        this.bannerNotificationParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        {
            synchronized(this) {
                // 0x1 is the only flag this binding uses, so any invalidation collapses to this
                // single bit.
                mDirtyFlags = 0x1L;
            }
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is answered with true and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives data, so resetting the flags is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
}
