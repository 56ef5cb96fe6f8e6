/*
 * Binds the image-generation layout, which holds five included layouts: activity_toolbar,
 * item_wish, item_select_gender, item_change_profile and item_nomore_data. The constructor maps a
 * 12-slot array in which slots 3 to 7 become child bindings, slots 8 to 11 are views found by id,
 * and slots 0 to 2 are the containers. It then registers each child as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings act on this binding and then on every
 * include, and a change reported by a child sets that child's own bit in mDirtyFlags through
 * onFieldChange.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

public class ActivityImageGenerationBindingImpl extends ActivityImageGenerationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the bindings array; each setIncludes call gives the slot of the parent
        // view that holds the includes, then tag names, destination slots and layout ids, all
        // three lists in matching order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The toolbar include sits inside the root at slot 0, and its binding lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {3},
            new int[] {R.layout.activity_toolbar});
        // The LinearLayout at slot 1 holds three includes; for example item_select_gender, second
        // in each list, lands in slot 5 and becomes includeSelectGender.
        sIncludes.setIncludes(1, 
            new String[] {"item_wish", "item_select_gender", "item_change_profile"},
            new int[] {4,5,6},
            new int[] {R.layout.item_wish,
                R.layout.item_select_gender,
                R.layout.item_change_profile});
        // The LinearLayout at slot 2 holds item_nomore_data, whose binding lands in slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {7},
            new int[] {R.layout.item_nomore_data});
        // Slots 8 to 11 are plain views found by id; slots 0 to 7 are the containers and includes
        // set up above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wish_nestedscroll, 8);
        sViewsWithIds.put(R.id.ad_block, 9);
        sViewsWithIds.put(R.id.wish_quiz_recycler, 10);
        sViewsWithIds.put(R.id.wish_quiz_infinite, 11);
    }
    /**
     * The three containers at slots 0 to 2 are kept here only so their tags can be cleared; the
     * parent class has no fields for them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * 12 is one past the highest slot, 11, which holds wish_quiz_infinite.
     */
    public ActivityImageGenerationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityImageGenerationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the observed-field count, matching the five cases 0 to 4 in onFieldChange; the
        // casts follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[9]
            , (app.com.brochill.databinding.ItemSelectGenderBinding) bindings[5]
            , (app.com.brochill.databinding.ItemWishBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (app.com.brochill.databinding.ItemChangeProfileBinding) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[3]
            );
        // Slots 0 to 2 were matched by tag, so their tags are cleared once the casts are done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links each child to this binding, so a rebind a child requests is routed through this
        // one.
        setContainedBinding(this.includeSelectGender);
        setContainedBinding(this.wishItemInclude);
        setContainedBinding(this.wishProfileInclude);
        setContainedBinding(this.wishQuizNomoredata);
        setContainedBinding(this.wishToolbarInclude);
        setRootTag(root);
        // Sets the full-rebind flag and invalidates each child, so the first pass covers all six
        // bindings.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, the full-rebind bit, dropping the per-child bits, then invalidates each
     * child before one requestRebind on this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        wishToolbarInclude.invalidateAll();
        wishItemInclude.invalidateAll();
        includeSelectGender.invalidateAll();
        wishProfileInclude.invalidateAll();
        wishQuizNomoredata.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first, then each child in the order used by invalidateAll and
     * executeBindings, and returns on the first pending one; the result is false only when all six
     * are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wishToolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (wishItemInclude.hasPendingBindings()) {
            return true;
        }
        if (includeSelectGender.hasPendingBindings()) {
            return true;
        }
        if (wishProfileInclude.hasPendingBindings()) {
            return true;
        }
        if (wishQuizNomoredata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist, so the value is not stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Calls the base class first, then passes the same owner to every child so the includes
     * observe with this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wishToolbarInclude.setLifecycleOwner(lifecycleOwner);
        wishItemInclude.setLifecycleOwner(lifecycleOwner);
        includeSelectGender.setLifecycleOwner(lifecycleOwner);
        wishProfileInclude.setLifecycleOwner(lifecycleOwner);
        wishQuizNomoredata.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field N to the child that owns it; an id outside 0 to 4 returns
     * false and marks nothing. Example: localFieldId 2 with fieldId 0 reaches
     * onChangeWishItemInclude, which ORs in 0x4 and returns true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWishToolbarInclude((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSelectGender((app.com.brochill.databinding.ItemSelectGenderBinding) object, fieldId);
            case 2 :
                return onChangeWishItemInclude((app.com.brochill.databinding.ItemWishBinding) object, fieldId);
            case 3 :
                return onChangeWishProfileInclude((app.com.brochill.databinding.ItemChangeProfileBinding) object, fieldId);
            case 4 :
                return onChangeWishQuizNomoredata((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the toolbar bit 0x1, and any other field id is ignored; the four
     * handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeWishToolbarInclude(app.com.brochill.databinding.ActivityToolbarBinding WishToolbarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSelectGender(app.com.brochill.databinding.ItemSelectGenderBinding IncludeSelectGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWishItemInclude(app.com.brochill.databinding.ItemWishBinding WishItemInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWishProfileInclude(app.com.brochill.databinding.ItemChangeProfileBinding WishProfileInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWishQuizNomoredata(app.com.brochill.databinding.ItemNomoreDataBinding WishQuizNomoredata, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the children run, so a change raised during a child's pass sets a
     * fresh bit instead of being wiped. Nothing is written to this binding's own views; the work
     * is each child's executeBindingsOn, in the same order as invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(wishToolbarInclude);
        executeBindingsOn(wishItemInclude);
        executeBindingsOn(includeSelectGender);
        executeBindingsOn(wishProfileInclude);
        executeBindingsOn(wishQuizNomoredata);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wishToolbarInclude
        flag 1 (0x2L): includeSelectGender
        flag 2 (0x4L): wishItemInclude
        flag 3 (0x8L): wishProfileInclude
        flag 4 (0x10L): wishQuizNomoredata
        flag 5 (0x20L): null
    flag mapping end*/
}
