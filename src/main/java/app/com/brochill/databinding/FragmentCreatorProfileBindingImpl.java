/*
 * Concrete binding for the creator-profile layout. A static table maps view IDs to slots in a
 * 24-entry array, mapBindings fills that array from the inflated tree, and the private constructor
 * casts each slot into the matching superclass field. The layout declares no variables and no
 * observed fields. As a result, the invalidateAll, requestRebind and executeBindings cycle only
 * sets and clears one flag and never writes values into views. mDirtyFlags is the only state these
 * methods share, and each reads or writes it under the instance lock.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentCreatorProfileBindingImpl extends FragmentCreatorProfileBinding  {

  /**
   * Null because no included layout with its own binding needs wiring into this one.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view IDs and values are array slots; slots 0 and 1 are missing because those two
    // views are located by their binding tags rather than by ID.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include4, 2);
    sViewsWithIds.put(R.id.creator_toolbar, 3);
    sViewsWithIds.put(R.id.user_layout, 4);
    sViewsWithIds.put(R.id.profile_user_image, 5);
    sViewsWithIds.put(R.id.profile_user_name, 6);
    sViewsWithIds.put(R.id.profile_edit_profile, 7);
    sViewsWithIds.put(R.id.profile_user_email, 8);
    sViewsWithIds.put(R.id.textView5, 9);
    sViewsWithIds.put(R.id.view4, 10);
    sViewsWithIds.put(R.id.constraintLayout3, 11);
    sViewsWithIds.put(R.id.rl_profile, 12);
    sViewsWithIds.put(R.id.creator_profile_studio_thumb_iv, 13);
    sViewsWithIds.put(R.id.cv_char, 14);
    sViewsWithIds.put(R.id.tv_char, 15);
    sViewsWithIds.put(R.id.creator_profile_studio_name_tv, 16);
    sViewsWithIds.put(R.id.creator_profile_followers_count_tv, 17);
    sViewsWithIds.put(R.id.creator_profile_followings_count_tv, 18);
    sViewsWithIds.put(R.id.profile_tablayout, 19);
    sViewsWithIds.put(R.id.profile_viewpager, 20);
    sViewsWithIds.put(R.id.filter_layout, 21);
    sViewsWithIds.put(R.id.filter_count_tv, 22);
    sViewsWithIds.put(R.id.fab, 23);
  }

  /**
   * Slot 0 of the bindings array, the layout's root, kept private because callers reach it through
   * getRoot().
   */
  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Slot 1, a LinearLayout found through its binding tag, with no public accessor.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public FragmentCreatorProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the array length: the highest slot in sViewsWithIds is 23, so slots 0 through 23 need
    // 24 entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private FragmentCreatorProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The literal 0 says no local fields are observed. Each cast must match the view class in the
    // layout or construction fails with ClassCastException, and the argument order must line up
    // exactly with the superclass constructor parameters.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[13]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.tabs.TabLayout) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (com.mikhaellopez.circularimageview.CircularImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[20]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[10]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the plain tag these views carried from the layout; setRootTag then stores this
    // binding under a keyed tag on the root, so DataBindingUtil.getBinding on the root returns
    // this instance.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the one dirty flag and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is flag 0, which stands for a full rebind since the layout has no variables to track
        // separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the all-ones start value held before invalidateAll runs, means a
        // rebind is still due.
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
    // With zero observed fields there is nothing whose change could dirty this binding, so false
    // is always returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags; the layout has no binding expressions, so no view is touched.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
