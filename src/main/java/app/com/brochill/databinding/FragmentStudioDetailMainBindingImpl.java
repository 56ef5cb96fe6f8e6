/*
 * Fills the studio detail binding by mapping the inflated view tree into a 42-entry slot array and
 * passing each slot to the parent constructor as a typed view. The layout declares no variables
 * and no observed fields, so a binding pass does nothing beyond clearing the dirty flags.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under a lock on
 * this instance. Construction ends with invalidateAll, so the first pass is scheduled at once.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentStudioDetailMainBindingImpl extends FragmentStudioDetailMainBinding {
    /**
     * Null because this layout contains no include tags whose bindings would need slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so mapBindings puts, for example,
        // the view with R.id.shorts_shimmer_tab at index 2.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no entry: 0 is the root and 1, shimmerViewpager, is reached through
        // its view tag rather than its id.
        sViewsWithIds.put(R.id.shorts_shimmer_tab, 2);
        sViewsWithIds.put(R.id.video_shimmer_tab, 3);
        sViewsWithIds.put(R.id.collections_shimmer_tab, 4);
        sViewsWithIds.put(R.id.image_shimmer_tab, 5);
        sViewsWithIds.put(R.id.shimmer_studio, 6);
        sViewsWithIds.put(R.id.shimmer_view6, 7);
        sViewsWithIds.put(R.id.shimmer_img_back, 8);
        sViewsWithIds.put(R.id.shimmer_optionsImageView, 9);
        sViewsWithIds.put(R.id.shimeer_studio_pp_iv, 10);
        sViewsWithIds.put(R.id.shimmer_follow, 11);
        sViewsWithIds.put(R.id.shimmer_name, 12);
        sViewsWithIds.put(R.id.shimer_studio_name_tv, 13);
        sViewsWithIds.put(R.id.short_video_shim_tab, 14);
        sViewsWithIds.put(R.id.short_video_shimer_tab_ind, 15);
        sViewsWithIds.put(R.id.video_shim_tab, 16);
        sViewsWithIds.put(R.id.video_shimer_tab_ind, 17);
        sViewsWithIds.put(R.id.collection_shim_tab, 18);
        sViewsWithIds.put(R.id.collection_shimer_tab_ind, 19);
        sViewsWithIds.put(R.id.image_shim_tab, 20);
        sViewsWithIds.put(R.id.image_shimer_tab_ind, 21);
        sViewsWithIds.put(R.id.motionLayout_studioDetail, 22);
        sViewsWithIds.put(R.id.view6, 23);
        sViewsWithIds.put(R.id.back_ground, 24);
        sViewsWithIds.put(R.id.studio_pp_iv, 25);
        sViewsWithIds.put(R.id.studio_detail_tab_layout, 26);
        sViewsWithIds.put(R.id.studio_detail_viewpager2, 27);
        sViewsWithIds.put(R.id.studio_name_tv, 28);
        sViewsWithIds.put(R.id.follow_bt, 29);
        sViewsWithIds.put(R.id.follow_bt_motion, 30);
        sViewsWithIds.put(R.id.img_back, 31);
        sViewsWithIds.put(R.id.img_back_motion, 32);
        sViewsWithIds.put(R.id.imageView5, 33);
        sViewsWithIds.put(R.id.linearLayout4, 34);
        sViewsWithIds.put(R.id.following_studio_bt, 35);
        sViewsWithIds.put(R.id.studio_following_count_tv, 36);
        sViewsWithIds.put(R.id.studio_following_pb, 37);
        sViewsWithIds.put(R.id.followers_studio_bt, 38);
        sViewsWithIds.put(R.id.studio_followers_count_tv, 39);
        sViewsWithIds.put(R.id.studio_follower_pb, 40);
        sViewsWithIds.put(R.id.optionsImageView, 41);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStudioDetailMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the slot count, indices 0 to 41, which matches the highest slot used in the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentStudioDetailMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, so onFieldChange is
        // never used to mark this binding dirty.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[22]
            , (android.widget.ImageView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            , (android.widget.ProgressBar) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.TextView) bindings[28]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[23]
            );
        // Slot 0 is always the root view of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, so the layout tag does not stay
        // on it.
        this.mboundView0.setTag(null);
        this.shimmerViewpager.setTag(null);
        // Stores this binding on the root so a later lookup for that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag, which stands for the whole layout, since there are
                // no variables to track one by one.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a pass cleared on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the method returns true whatever id or value it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
