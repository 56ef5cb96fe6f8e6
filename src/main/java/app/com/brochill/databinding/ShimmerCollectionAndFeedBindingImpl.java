/*
 * Concrete binding for shimmer_collection_and_feed that finds its views once and holds no data.
 * mapBindings fills a four-slot array from the root, using the id table for the two views with
 * ids. The private constructor casts slots 2 and 3 into the parent's fields and keeps slots 0 and
 * 1 privately. The lock-guarded mDirtyFlags marks a pending rebind: invalidateAll sets it, and
 * executeBindings clears it.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class ShimmerCollectionAndFeedBindingImpl extends ShimmerCollectionAndFeedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the two views with ids are listed, at slots 2 and 3. Slots 0 and 1 go to the root
    // ConstraintLayout and a LinearLayout, which have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collection_shimmer_trending, 2);
    sViewsWithIds.put(R.id.searchAnimation, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ShimmerCollectionAndFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 covers slots 0 through 3, the highest slot used being 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ShimmerCollectionAndFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first argument after the field count comes from slot 2, the collection_shimmer_trending
    // id, and the second from slot 3, the searchAnimation id.
    super(bindingComponent, root, 0
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root ConstraintLayout; setRootTag then records this binding on the
    // root.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    // The LinearLayout's tag is also cleared once its reference has been taken.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending; the field already starts with all bits set,
        // so a new binding counts as pending.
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
      // Accepts every variableId and discards the value, since this layout binds no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, so after a rebind hasPendingBindings returns false until
      // invalidateAll is called again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
