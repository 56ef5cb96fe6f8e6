/*
 * Concrete binding for the daily-quotes layout that also owns the binding of its included
 * share_layout. mapBindings fills an 11-slot array, using the include table for slot 1 and the ID
 * table for slots 2 to 10. The private constructor then casts those slots into the superclass
 * fields. Invalidation, the pending check, the lifecycle owner and execution are each passed on to
 * the nested share binding. That binding is observed as local field 0, so a full change inside it
 * sets flag 0x1 in mDirtyFlags.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.com.brochill.BR;
import app.com.brochill.R;

public class FragmentDailyQuotesBindingImpl extends FragmentDailyQuotesBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 11 to match the bindings array; setIncludes at index 0 records that the view in slot 0
    // contains a share_layout include whose binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
            new String[] {"share_layout"},
            new int[] {1},
            new int[] {R.layout.share_layout});
    // IDs map to slots 2 through 10, leaving 0 for the root and 1 for the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameLayout2, 2);
    sViewsWithIds.put(R.id.quotes_recycler, 3);
    sViewsWithIds.put(R.id.closeForever, 4);
    sViewsWithIds.put(R.id.daily_quotes_toggle, 5);
    sViewsWithIds.put(R.id.quotes_toggle, 6);
    sViewsWithIds.put(R.id.close, 7);
    sViewsWithIds.put(R.id.designation, 8);
    sViewsWithIds.put(R.id.designation_on, 9);
    sViewsWithIds.put(R.id.quotes_toggle_designation, 10);
  }

  public FragmentDailyQuotesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the highest slot, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentDailyQuotesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed field, the share binding, handled as localFieldId 0; slot 0 is
    // the root view and becomes parentConstraint.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (android.widget.Switch) bindings[6]
        , (android.widget.Switch) bindings[10]
        , (app.com.brochill.databinding.ShareLayoutBinding) bindings[1]
        );
    this.parentConstraint.setTag(null);
    // Makes this binding the container of the share binding, so rebind requests from it are routed
    // through this one.
    setContainedBinding(this.shareLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, the general rebind flag; 0x1 is reserved for changes reported by
        // shareLayout.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the nested binding as well, so its views refresh in the same pass.
    shareLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either this binding or the nested share binding counts.
    if (shareLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the included binding so both follow one lifecycle.
    shareLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the share binding; any other id leaves the flags alone.
            return onChangeShareLayout((app.com.brochill.databinding.ShareLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShareLayout(app.com.brochill.databinding.ShareLayoutBinding ShareLayout, int fieldId) {
    // Only BR._all, a change reported for every property at once, dirties this binding; a
    // single-property change returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Flags are cleared under the lock before the nested pass, so a change that arrives during it
    // sets them again rather than being lost.
    executeBindingsOn(shareLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shareLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
