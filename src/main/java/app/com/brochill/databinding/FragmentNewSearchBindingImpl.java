/*
 * Binds the new-search layout's views to fields. A static table gives each of ten view ids a slot,
 * mapBindings fills an eleven-slot array from the root, and the private constructor casts slots 1
 * to 10 into the superclass fields while keeping slot 0, the root ConstraintLayout. Dirty state
 * lives in one long guarded by synchronized(this): invalidateAll sets bit 0 and requests a rebind,
 * and executeBindings clears it. Nothing observable is bound, so setVariable and onFieldChange
 * ignore their input.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.stories.R;

public class FragmentNewSearchBindingImpl extends FragmentNewSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The first two ids come from com.image.stories.R and the rest from app.com.brochill.R;
        // each id must resolve to a view in this layout for mapBindings to fill its slot.
        sViewsWithIds.put(R.id.include_nointernet, 1);
        sViewsWithIds.put(R.id.server_issue_id, 2);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_not_found, 3);
        sViewsWithIds.put(app.com.brochill.R.id.linearLayout12, 4);
        sViewsWithIds.put(app.com.brochill.R.id.searcch_edittext, 5);
        sViewsWithIds.put(app.com.brochill.R.id.searchSwipeRefreshLayout, 6);
        sViewsWithIds.put(app.com.brochill.R.id.imageView28, 7);
        sViewsWithIds.put(app.com.brochill.R.id.new_search_rv, 8);
        sViewsWithIds.put(app.com.brochill.R.id.searchcontainer, 9);
        sViewsWithIds.put(app.com.brochill.R.id.view31, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root and slots 1 to 10 from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNewSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
