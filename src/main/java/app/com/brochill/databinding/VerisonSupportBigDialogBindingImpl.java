/*
 * Builds the concrete binding for verison_support_big_dialog: the public constructor has
 * ViewDataBinding.mapBindings walk the root's view tree into an 18-slot array, placing each view
 * with a known id by sViewsWithIds, and the private constructor casts those slots into the
 * superclass fields. The layout declares no variables and no observable fields, so the rebind
 * cycle of invalidateAll, requestRebind and executeBindings only moves mDirtyFlags between 1 and
 * 0.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class VerisonSupportBigDialogBindingImpl extends VerisonSupportBigDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 17 and slot 0 holds the
     * root, which is why mapBindings is asked for 18 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.restart_layout, 1);
        sViewsWithIds.put(R.id.header_u, 2);
        sViewsWithIds.put(R.id.cancel_u, 3);
        sViewsWithIds.put(R.id.ic_logo_lottie_u, 4);
        sViewsWithIds.put(R.id.ic_logo_u, 5);
        sViewsWithIds.put(R.id.linearLayout20, 6);
        sViewsWithIds.put(R.id.txt_title_u, 7);
        sViewsWithIds.put(R.id.txt_desc_u, 8);
        sViewsWithIds.put(R.id.cta_layout_u, 9);
        sViewsWithIds.put(R.id.cta_u, 10);
        sViewsWithIds.put(R.id.update_layout, 11);
        sViewsWithIds.put(R.id.cancel, 12);
        sViewsWithIds.put(R.id.ic_logo, 13);
        sViewsWithIds.put(R.id.txt_title, 14);
        sViewsWithIds.put(R.id.txt_desc, 15);
        sViewsWithIds.put(R.id.cta_layout, 16);
        sViewsWithIds.put(R.id.cta, 17);
    }

    public VerisonSupportBigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VerisonSupportBigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Slot order must match
        // the alphabetical parameter order of VerisonSupportBigDialogBinding; for example cancel
        // comes from bindings[12] because R.id.cancel is put at 12 above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the root tag that mapBindings read, then setRootTag records this binding on the
        // root view so it can be found from that view later.
        this.updateMainBlock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, so any pending state is exactly the value 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags makes hasPendingBindings return
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set as a field initializer, which runs after the superclass constructor
     * and before the constructor body, where invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
