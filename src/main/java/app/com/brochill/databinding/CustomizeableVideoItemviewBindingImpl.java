/*
 * Maps the video item layout into nine slots and passes each slot, cast to its widget type, to the
 * parent constructor. The layout has no variables or observed fields, so the dirty flag is the
 * only state. The constructor sets that flag through invalidateAll, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class CustomizeableVideoItemviewBindingImpl extends CustomizeableVideoItemviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id names the slot mapBindings fills. For example, top_seperator goes to slot 1,
        // which the constructor casts to View and passes as topSeperator.
        sViewsWithIds.put(R.id.top_seperator, 1);
        sViewsWithIds.put(R.id.thumb_image, 2);
        sViewsWithIds.put(R.id.optionsImageView, 3);
        sViewsWithIds.put(R.id.anchorReport, 4);
        sViewsWithIds.put(R.id.video_title, 5);
        sViewsWithIds.put(R.id.create_video_button, 6);
        sViewsWithIds.put(R.id.quiz_item_views, 7);
        sViewsWithIds.put(R.id.quiz_item_shares, 8);
    }

    public CustomizeableVideoItemviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root and slots 1 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CustomizeableVideoItemviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Slot 0 is the root, so this clears the tag on the root layout that mapBindings read.
        this.viewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id and reports true, but stores nothing, since this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, and with zero observed fields no change is reported; returning
        // false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
