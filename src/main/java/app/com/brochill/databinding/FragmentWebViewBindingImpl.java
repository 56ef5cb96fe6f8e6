/*
 * Fills the fields of the web view binding from an inflated tree. mapBindings places each view
 * listed in sViewsWithIds into a twelve-slot array, with the root at slot 0. The private
 * constructor casts slots 1 to 11 in superclass order and keeps slot 0 as the root LinearLayout.
 * With no variables or observables, rebinding only clears the dirty flag that invalidateAll sets
 * at the end of construction.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eleven ids take slots 1 to 11 in the order of the superclass fields. For example,
        // no_internet at 5 becomes noInternet, and webview_loader at 11 becomes webviewLoader.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.commentFragmentContainer, 1);
        sViewsWithIds.put(app.com.brochill.R.id.frag_web_view, 2);
        sViewsWithIds.put(app.com.brochill.R.id.fragment_web_text, 3);
        sViewsWithIds.put(app.com.brochill.R.id.img_back, 4);
        sViewsWithIds.put(app.com.brochill.R.id.no_internet, 5);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_trending_swiperefresh, 6);
        sViewsWithIds.put(app.com.brochill.R.id.quizzes_toolbar_language, 7);
        sViewsWithIds.put(app.com.brochill.R.id.toolbar, 8);
        sViewsWithIds.put(app.com.brochill.R.id.video_title, 9);
        sViewsWithIds.put(app.com.brochill.R.id.web_view_lang, 10);
        sViewsWithIds.put(app.com.brochill.R.id.webview_loader, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is root slot 0 plus eleven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view found at that id. Slot 5 is cast only to View, so any view
        // type there is accepted.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            );
        // The root is kept as a LinearLayout. Its tag is cleared, and setRootTag attaches this
        // binding to root so it can be fetched from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0x1 overwrites any earlier value, and requestRebind queues a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings first runs, because the
            // constructor ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so true is returned for every variableId and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so notifications never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting under the lock that invalidateAll uses keeps a concurrent invalidation
            // from being lost.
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
