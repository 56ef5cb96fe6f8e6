/*
 * Builds the quizzes screen binding by resolving 17 views by id into an 18-slot array, with slot 0
 * holding the CoordinatorLayout root. The layout has no included layouts and no variables or
 * expressions. Because of that, the only state is a dirty flag that starts set and is cleared by
 * the first executeBindings. The constructor maps the views, clears the root's tag, stores the
 * binding on the root and then schedules that first pass.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentQuizzesBindingImpl extends FragmentQuizzesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no child bindings are created or forwarded to.
        sIncludes = null;
        // Slots 1 to 17 are all resolved by view id; only the root, in slot 0, comes from its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.com.brochill.R.id.quizzes_frame, 1);
        sViewsWithIds.put(app.com.brochill.R.id.appBarLayout2, 2);
        sViewsWithIds.put(app.com.brochill.R.id.app_toolbar, 3);
        sViewsWithIds.put(app.com.brochill.R.id.topOld, 4);
        sViewsWithIds.put(app.com.brochill.R.id.linearLayout14, 5);
        sViewsWithIds.put(app.com.brochill.R.id.quizzes_toolbar_language, 6);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_language, 7);
        sViewsWithIds.put(app.com.brochill.R.id.quiz_language_dropdown, 8);
        sViewsWithIds.put(app.com.brochill.R.id.btnSearchHome, 9);
        sViewsWithIds.put(app.com.brochill.R.id.btnChangeLanguage, 10);
        sViewsWithIds.put(app.com.brochill.R.id.imageView33, 11);
        sViewsWithIds.put(app.com.brochill.R.id.topNew, 12);
        sViewsWithIds.put(app.com.brochill.R.id.linearLayout15, 13);
        sViewsWithIds.put(app.com.brochill.R.id.forYouTab, 14);
        sViewsWithIds.put(app.com.brochill.R.id.forYouTabIcon, 15);
        sViewsWithIds.put(app.com.brochill.R.id.ind, 16);
        sViewsWithIds.put(app.com.brochill.R.id.fragment_quizzes_tabs, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentQuizzesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is one root slot plus the 17 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentQuizzesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices are in the superclass's parameter order; for example, the ViewPager in
        // slot 1 goes into quizzesFrame.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the only flag requests a full rebind, and replaces the all-ones start
                // value when the constructor calls this method.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
