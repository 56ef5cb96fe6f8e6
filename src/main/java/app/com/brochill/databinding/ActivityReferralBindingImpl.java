/*
 * Connects the referral screen's layout to typed Java fields. A static table gives each of the 60
 * views with an id a fixed slot number. The constructor has mapBindings walk the inflated tree
 * into a 61-slot array, then hands each slot, cast to its widget type, to the parent constructor.
 * No variables or observable fields are bound, so the rebind cycle is small: invalidateAll marks
 * bit 0 and asks for a rebind, executeBindings only clears the flags, and hasPendingBindings
 * reports whether that clearing has happened yet. mDirtyFlags is the only mutable state and is
 * always read and written under this object's lock.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class ActivityReferralBindingImpl extends ActivityReferralBinding {

    /**
     * Set to null in the static block because no included layout here has a binding of its own;
     * mapBindings receives that null as the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. The values run from 1 to 60
     * with no repeats, and slot 0 is left for the root view. Adding a view means giving it a new
     * index and raising the 61 passed to mapBindings to match.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example of how a slot is used: R.id.btnShare is stored at 20, so once mapBindings has
        // run, bindings[20] holds that view and the private constructor casts it to
        // MaterialButton.
        sViewsWithIds.put(R.id.server_issue_id, 1);
        sViewsWithIds.put(R.id.no_internet, 2);
        sViewsWithIds.put(R.id.constraintLayout11, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.img_info, 5);
        sViewsWithIds.put(R.id.video_title, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.tt, 8);
        sViewsWithIds.put(R.id.rt, 9);
        sViewsWithIds.put(R.id.rst, 10);
        sViewsWithIds.put(R.id.view15, 11);
        sViewsWithIds.put(R.id.view16, 12);
        sViewsWithIds.put(R.id.view17, 13);
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.reload, 15);
        sViewsWithIds.put(R.id.congrats_lottie, 16);
        sViewsWithIds.put(R.id.bgImage, 17);
        sViewsWithIds.put(R.id.btnCopyCode, 18);
        sViewsWithIds.put(R.id.btnShareOnWp, 19);
        sViewsWithIds.put(R.id.btnShare, 20);
        sViewsWithIds.put(R.id.referralTitle, 21);
        sViewsWithIds.put(R.id.referralSubTitle, 22);
        sViewsWithIds.put(R.id.topThree, 23);
        sViewsWithIds.put(R.id.relativeLayout3, 24);
        sViewsWithIds.put(R.id.imageRankOne, 25);
        sViewsWithIds.put(R.id.nameOfRank1, 26);
        sViewsWithIds.put(R.id.rankOneShares, 27);
        sViewsWithIds.put(R.id.relativeLayout2, 28);
        sViewsWithIds.put(R.id.imageRankTwo, 29);
        sViewsWithIds.put(R.id.nameOfRank2, 30);
        sViewsWithIds.put(R.id.rankTwoShares, 31);
        sViewsWithIds.put(R.id.relativeLayout, 32);
        sViewsWithIds.put(R.id.imageRankThree, 33);
        sViewsWithIds.put(R.id.nameOfRank3, 34);
        sViewsWithIds.put(R.id.rankThreeShares, 35);
        sViewsWithIds.put(R.id.guideline3, 36);
        sViewsWithIds.put(R.id.guideline4, 37);
        sViewsWithIds.put(R.id.currentUser, 38);
        sViewsWithIds.put(R.id.relativeLayout4, 39);
        sViewsWithIds.put(R.id.currentUserDp, 40);
        sViewsWithIds.put(R.id.currentUserRank, 41);
        sViewsWithIds.put(R.id.nameOfCurrentUser, 42);
        sViewsWithIds.put(R.id.view1, 43);
        sViewsWithIds.put(R.id.reopens, 44);
        sViewsWithIds.put(R.id.reopensTv, 45);
        sViewsWithIds.put(R.id.ll_3, 46);
        sViewsWithIds.put(R.id.totalsTv, 47);
        sViewsWithIds.put(R.id.ll_2, 48);
        sViewsWithIds.put(R.id.currentTv, 49);
        sViewsWithIds.put(R.id.currentInTop10Layout, 50);
        sViewsWithIds.put(R.id.submitDetails, 51);
        sViewsWithIds.put(R.id.leaderboard, 52);
        sViewsWithIds.put(R.id.referralRV, 53);
        sViewsWithIds.put(R.id.titleYoutubeVideos, 54);
        sViewsWithIds.put(R.id.videosPager, 55);
        sViewsWithIds.put(R.id.layout_not_found, 56);
        sViewsWithIds.put(R.id.toolbar, 57);
        sViewsWithIds.put(R.id.img_back_btn, 58);
        sViewsWithIds.put(R.id.divider, 59);
        sViewsWithIds.put(R.id.feed_retry_bt, 60);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 61 is the array size: slot 0 for the root plus one slot for each of the 60 id entries.
     * mapBindings fills the array before the private constructor runs, which is why the work
     * happens inside the this(...) call.
     */
    public ActivityReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 0 tells the base class to track no observable local fields. The casts follow the
     * parent constructor's parameter order, not slot order: the first argument is bindings[17]
     * (bgImage in the table) and the second is bindings[18] (btnCopyCode). Reordering either list
     * would hand views to the wrong fields or fail the cast with ClassCastException.
     */
    private ActivityReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[59]
            , (androidx.appcompat.widget.AppCompatButton) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[25]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[33]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[29]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[55]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
        );
        // Slot 0 is the layout's root LinearLayout. It has no entry in sViewsWithIds, so it is
        // reachable only through this field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view has been mapped, which leaves the view's tag free for
        // the app's own use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x1L and a first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Assigns 0x1L outright rather than OR-ing it in, because bit 0 is the only flag this binding
     * has. requestRebind is called after the lock is released, and it schedules executeBindings
     * instead of running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment the binding is invalidated until executeBindings sets the flags
     * back to zero.
     */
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

    /**
     * No observable fields are registered (the count passed to the base class is 0), so the switch
     * has no cases and every call returns false. A false result means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No expressions are bound in this layout, so the whole pass consists of resetting the flags.
     * It is done under the same lock that invalidateAll uses, so a flag set there is never
     * half-seen here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
