/*
 * Concrete binding for short_collection_end_item_view that finds its ten views once and binds no
 * data. mapBindings fills a ten-slot array from the root using the id table below. The private
 * constructor then casts slots into the parent's fields, reordered to the parent's parameter
 * order, and keeps the root ConstraintLayout in mboundView0. The lock-guarded mDirtyFlags tracks
 * whether a rebind is pending.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class ShortCollectionEndItemViewBindingImpl extends ShortCollectionEndItemViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The nine ids take slots 1 to 9 in the order they were put here; slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.likes, 2);
    sViewsWithIds.put(R.id.comments, 3);
    sViewsWithIds.put(R.id.shares, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.detail, 6);
    sViewsWithIds.put(R.id.creator, 7);
    sViewsWithIds.put(R.id.foreground, 8);
    sViewsWithIds.put(R.id.see_more, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ShortCollectionEndItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 10 is one more than the highest slot, 9, so every id has room in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ShortCollectionEndItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is picked by its slot, not by position. For example, comments is the first
    // parameter, and R.id.comments was put at 3, so bindings[3] is passed first; seeMore takes
    // bindings[9] from R.id.see_more.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.mikhaellopez.circularimageview.CircularImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root ConstraintLayout before setRootTag stores this binding on the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value marks a pending rebind; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that guards every write, so the check sees the latest value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any variableId and ignores the value, as this layout binds no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags and does nothing else, so hasPendingBindings turns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
