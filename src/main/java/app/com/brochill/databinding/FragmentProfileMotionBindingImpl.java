/*
 * Concrete binding for fragment_profile_motion. It walks the inflated tree once, collects views
 * into an array indexed by the slot numbers in sViewsWithIds, and passes each slot to the parent
 * constructor. The layout declares no variables and no observed fields, so the rebind cycle only
 * sets and clears mDirtyFlags: invalidateAll marks it dirty and schedules a rebind, and
 * executeBindings resets it to zero. hasPendingBindings reads the same flag under the same lock.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentProfileMotionBindingImpl extends FragmentProfileMotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root
        // CoordinatorLayout, so the id slots run from 1 to 30, one below the array size of 31
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include4, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.app_toolbar, 3);
        sViewsWithIds.put(R.id.middle, 4);
        sViewsWithIds.put(R.id.cover_pic, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.popup_anchor, 7);
        sViewsWithIds.put(R.id.drawer, 8);
        sViewsWithIds.put(R.id.options, 9);
        sViewsWithIds.put(R.id.profile_pic_con, 10);
        sViewsWithIds.put(R.id.profile_data, 11);
        sViewsWithIds.put(R.id.profile_user_name, 12);
        sViewsWithIds.put(R.id.profileUserEmail, 13);
        sViewsWithIds.put(R.id.self_following_count_tv, 14);
        sViewsWithIds.put(R.id.self_following_layout, 15);
        sViewsWithIds.put(R.id.profile_user_email, 16);
        sViewsWithIds.put(R.id.update_user_profile, 17);
        sViewsWithIds.put(R.id.shim_middle, 18);
        sViewsWithIds.put(R.id.shimmer_cover_pic, 19);
        sViewsWithIds.put(R.id.shim_header, 20);
        sViewsWithIds.put(R.id.shim_profile_pic_con, 21);
        sViewsWithIds.put(R.id.shim_profile_data, 22);
        sViewsWithIds.put(R.id.tabs, 23);
        sViewsWithIds.put(R.id.profile_tablayout, 24);
        sViewsWithIds.put(R.id.shimmer_tab, 25);
        sViewsWithIds.put(R.id.shiprofile_tablayout, 26);
        sViewsWithIds.put(R.id.profile_viewpager, 27);
        sViewsWithIds.put(R.id.fab, 28);
        sViewsWithIds.put(R.id.filter_count_tv, 29);
        sViewsWithIds.put(R.id.shimmer_fab, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentProfileMotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slot 0 for the root plus the 30 id slots. An id mapped to slot 31
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentProfileMotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 0 is the observed-field count. Each cast reads the slot assigned to that
        // view's id; for example, appToolbar comes from bindings[3] because R.id.app_toolbar maps
        // to 3. The order must match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[30]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[17]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag after mapping so no binding marker from the layout remains on it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; once that pass runs, the flag is
        // back at zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no per-variable bits exist; any nonzero value counts
            // as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that the change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no expressions in the layout there is nothing to write to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
