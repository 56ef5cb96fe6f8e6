/*
 * Fills the snap item binding's ten view fields from the inflated tree. A static table maps nine
 * view ids to slots 1 to 9, and the root ConstraintLayout takes slot 0 and becomes the constraint
 * field. No variables are bound, so the only mutable state is the dirty-flag word: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, all under the instance lock.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DailyQuotesSnapItemBindingImpl extends DailyQuotesSnapItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the bindings[] indexes read back in the private constructor, and slot 0
        // is left for the root.
        sViewsWithIds.put(app.com.brochill.R.id.constraintLayout13, 1);
        sViewsWithIds.put(app.com.brochill.R.id.mustach, 2);
        sViewsWithIds.put(app.com.brochill.R.id.profile, 3);
        sViewsWithIds.put(app.com.brochill.R.id.profile_designation, 4);
        sViewsWithIds.put(app.com.brochill.R.id.profile_details, 5);
        sViewsWithIds.put(app.com.brochill.R.id.profile_name, 6);
        sViewsWithIds.put(app.com.brochill.R.id.profile_name_holder, 7);
        sViewsWithIds.put(app.com.brochill.R.id.quotes, 8);
        sViewsWithIds.put(app.com.brochill.R.id.trans_parent_profile, 9);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DailyQuotesSnapItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root at index 0 plus nine mapped ids. The array is indexed by slot, so the
        // count must exceed the highest slot, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DailyQuotesSnapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor's parameters. Index 0 is the root
        // itself, passed as constraint.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // The root has no separate private field here, so its tag is cleared through constraint
        // before setRootTag records this binding on the root view.
        this.constraint.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. requestRebind asks the base class to schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because the constructor's invalidateAll leaves the
            // flags at 0x1. False once executeBindings has zeroed them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so any id counts as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under one lock, so flags raised by a concurrent
            // invalidateAll are not wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
