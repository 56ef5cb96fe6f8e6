/*
 * Concrete binding for download_dialog_images. A static table places eleven view ids in slots
 * 1–11, and mapBindings collects a twelve-slot array with the root ConstraintLayout at slot 0. The
 * private constructor casts each slot to its field type. The layout has no variables or observed
 * fields, so work is limited to a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.image.stories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.stories.R;

public class DownloadDialogImagesBindingImpl extends DownloadDialogImagesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Table order follows slot number, not field order; for example download_progress_bar2
        // maps to 9, so bindings[9] becomes downloadProgressBar2.
        sViewsWithIds.put(R.id.shareDialogCloseButton, 1);
        sViewsWithIds.put(R.id.native_saving_ad_framelayout, 2);
        sViewsWithIds.put(R.id.ad_attribution, 3);
        sViewsWithIds.put(R.id.textView191, 4);
        sViewsWithIds.put(R.id.download_message_tv2, 5);
        sViewsWithIds.put(R.id.view105, 6);
        sViewsWithIds.put(R.id.download_filename_tv2, 7);
        sViewsWithIds.put(R.id.constraintLayout4, 8);
        sViewsWithIds.put(R.id.download_progress_bar2, 9);
        sViewsWithIds.put(R.id.download_percentage_tv2, 10);
        sViewsWithIds.put(R.id.hide_download_tv, 11);
    }

    public DownloadDialogImagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one; each id in the table needs a slot below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DownloadDialogImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, goes to constraintLayout40, not to constraintLayout4, which comes
        // from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Only the root's tag is cleared, since every other view here was found by id.
        this.constraintLayout40.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass whose executeBindings clears the flag.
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
        // Returns false for every change because nothing is observed; with a local field count of
        // 0 no field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
