/*
 * Maps the inflated short-video collection layout into its nine view fields. There are no
 * variables, no includes handled as bindings and no observed fields, so the data-binding cycle
 * only sets and clears one dirty bit. mapBindings returns ten slots: slot 0 is the root
 * ConstraintLayout and slots 1 to 9 are the id-tagged views in the order of the table below. The
 * constructor casts them one by one.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShortVideoCollectionBindingImpl extends ActivityShortVideoCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so empty_include and include_nointernet are picked up below by id as ordinary
        // views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.empty_include, 1);
        sViewsWithIds.put(app.com.brochill.R.id.include_nointernet, 2);
        sViewsWithIds.put(app.com.brochill.R.id.iv_back, 3);
        sViewsWithIds.put(app.com.brochill.R.id.list, 4);
        sViewsWithIds.put(app.com.brochill.R.id.loader, 5);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_trending_swiperefresh, 6);
        sViewsWithIds.put(app.com.brochill.R.id.rv_quiz_tab, 7);
        sViewsWithIds.put(app.com.brochill.R.id.server_issue_id, 8);
        sViewsWithIds.put(app.com.brochill.R.id.textView17, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityShortVideoCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the root plus nine id-tagged views; it must cover the highest slot used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityShortVideoCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; the constructor's call replaces the all-ones starting value
                // with it.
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
            // Returns true for any id without storing it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is left to apply after clearing, since the layout binds no expressions.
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
