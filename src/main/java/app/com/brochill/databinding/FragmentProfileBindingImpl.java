/*
 * Fills the profile screen's view fields. A static table gives 21 view ids slots 1 to 21, and the
 * public constructor has the data binding library collect the views into a 22-slot array. The
 * private constructor casts each slot and passes it to FragmentProfileBinding in that class's
 * parameter order. The root MotionLayout sits in slot 0 and is stored as constraintLayout13, so no
 * separate root field is kept. No variables or observed fields exist, so the remaining methods
 * only keep a dirty flag that marks a rebind as pending.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the bindings array. Slot 0 is left for the root, so
        // the ids run from 1 to 21.
        sViewsWithIds.put(app.com.brochill.R.id.back_to_content, 1);
        sViewsWithIds.put(app.com.brochill.R.id.back_to_content_shimmer, 2);
        sViewsWithIds.put(app.com.brochill.R.id.changes, 3);
        sViewsWithIds.put(app.com.brochill.R.id.cover_pic, 4);
        sViewsWithIds.put(app.com.brochill.R.id.draw_shimmer, 5);
        sViewsWithIds.put(app.com.brochill.R.id.drawer, 6);
        sViewsWithIds.put(app.com.brochill.R.id.fab, 7);
        sViewsWithIds.put(app.com.brochill.R.id.filter_count_tv, 8);
        sViewsWithIds.put(app.com.brochill.R.id.include4, 9);
        sViewsWithIds.put(app.com.brochill.R.id.options, 10);
        sViewsWithIds.put(app.com.brochill.R.id.profile_data, 11);
        sViewsWithIds.put(app.com.brochill.R.id.profile_pic_con, 12);
        sViewsWithIds.put(app.com.brochill.R.id.profile_tablayout, 13);
        sViewsWithIds.put(app.com.brochill.R.id.profile_user_email, 14);
        sViewsWithIds.put(app.com.brochill.R.id.profile_user_name, 15);
        sViewsWithIds.put(app.com.brochill.R.id.profile_viewpager, 16);
        sViewsWithIds.put(app.com.brochill.R.id.self_following_count_tv, 17);
        sViewsWithIds.put(app.com.brochill.R.id.shim_middle, 18);
        sViewsWithIds.put(app.com.brochill.R.id.shimmer_fab, 19);
        sViewsWithIds.put(app.com.brochill.R.id.update_user_profile, 20);
        sViewsWithIds.put(app.com.brochill.R.id.view6, 21);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two is slot 0 for the root plus the 21 ids in sViewsWithIds, so it must grow with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 comes fourth because the parent's parameter list puts constraintLayout13 between
        // changes and coverPic. Every other argument follows slot order, and a mismatched cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[21]
            );
        // Clears the tag on the root view, which here is constraintLayout13, before setRootTag
        // attaches this binding to root.
        this.constraintLayout13.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so the value 0x1 means everything is dirty.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are not used and true is returned
        // for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero no observable is registered, so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole effect here, since no expressions are
        // bound. Afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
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
