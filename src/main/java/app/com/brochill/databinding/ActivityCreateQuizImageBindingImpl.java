/*
 * Builds the quiz-creation binding from an inflated tree and keeps it in step with five included
 * bindings. mapBindings walks the tree once into a fifteen-slot array, and the private constructor
 * casts the slots into the parent's fields. It then registers each include as contained and
 * invalidates everything. A 64-bit mask, changed only under synchronized(this), holds one bit per
 * include (bits 0 to 4) plus bit 5, which invalidateAll sets. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each fan out to all five includes in the same fixed order,
 * while onFieldChange uses a different numbering of them.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class ActivityCreateQuizImageBindingImpl extends ActivityCreateQuizImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots: 0 to 2 are the LinearLayouts that host includes, 3 to 7 are the
        // include bindings, and 8 to 14 are the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The toolbar is included inside slot 0, the root, and lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"activity_toolbar"},
            new int[] {3},
            new int[] {R.layout.activity_toolbar});
        // Three includes share the host in slot 1; the arrays line up by position, so
        // item_select_gender goes to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"item_generate_quiz", "item_select_gender", "item_change_profile"},
            new int[] {4, 5, 6},
            new int[] {R.layout.item_generate_quiz, R.layout.item_select_gender, R.layout.item_change_profile});
        // The no-more-data include sits alone inside slot 2 and goes to slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"item_nomore_data"},
            new int[] {7},
            new int[] {R.layout.item_nomore_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wish_nestedscroll, 8);
        sViewsWithIds.put(R.id.ad_block_small, 9);
        sViewsWithIds.put(R.id.add_banner_small, 10);
        sViewsWithIds.put(R.id.ad_block, 11);
        sViewsWithIds.put(R.id.add_banner, 12);
        sViewsWithIds.put(R.id.wish_quiz_recycler, 13);
        sViewsWithIds.put(R.id.wish_quiz_infinite, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityCreateQuizImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCreateQuizImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, one per include. Slots are reordered to fit the parent's
        // parameters; for example, adBlock takes slot 11 (ad_block) and adBlockSmall takes slot 9
        // (ad_block_small).
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.gms.ads.AdView) bindings[12]
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (app.com.brochill.databinding.ItemSelectGenderBinding) bindings[5]
            , (app.com.brochill.databinding.ItemGenerateQuizBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (app.com.brochill.databinding.ItemChangeProfileBinding) bindings[6]
            , (android.widget.ProgressBar) bindings[14]
            , (app.com.brochill.databinding.ItemNomoreDataBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (app.com.brochill.databinding.ActivityToolbarBinding) bindings[3]
            );
        // Each of the five includes gets this binding as its container, so their rebind requests
        // route through here.
        setContainedBinding(this.includeSelectGender);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // Clears the tags mapBindings used to find the three unnamed host layouts.
        this.mboundView2.setTag(null);
        setContainedBinding(this.wishItemInclude);
        setContainedBinding(this.wishProfileInclude);
        setContainedBinding(this.wishQuizNomoredata);
        setContainedBinding(this.wishToolbarInclude);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, above the five include bits; the includes are invalidated
                // directly below instead.
                mDirtyFlags = 0x20L;
        }
        wishToolbarInclude.invalidateAll();
        wishItemInclude.invalidateAll();
        includeSelectGender.invalidateAll();
        wishProfileInclude.invalidateAll();
        wishQuizNomoredata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own mask is checked first, then each include in turn, returning at the first one
        // with work pending.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to every include, so LiveData inside them is observed with the
        // same lifecycle.
        wishToolbarInclude.setLifecycleOwner(lifecycleOwner);
        wishItemInclude.setLifecycleOwner(lifecycleOwner);
        includeSelectGender.setLifecycleOwner(lifecycleOwner);
        wishProfileInclude.setLifecycleOwner(lifecycleOwner);
        wishQuizNomoredata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids run 0 toolbar, 1 gender, 2 quiz item, 3 profile, 4 no-more-data, which
        // is not the slot order. For example, localFieldId 3 is cast to ItemChangeProfileBinding
        // and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeWishToolbarInclude((app.com.brochill.databinding.ActivityToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSelectGender((app.com.brochill.databinding.ItemSelectGenderBinding) object, fieldId);
            case 2 :
                return onChangeWishItemInclude((app.com.brochill.databinding.ItemGenerateQuizBinding) object, fieldId);
            case 3 :
                return onChangeWishProfileInclude((app.com.brochill.databinding.ItemChangeProfileBinding) object, fieldId);
            case 4 :
                return onChangeWishQuizNomoredata((app.com.brochill.databinding.ItemNomoreDataBinding) object, fieldId);
        }
        return false;
    }
    // In the handlers below, field id 0 is BR._all: the whole included binding changed
    private boolean onChangeWishToolbarInclude(app.com.brochill.databinding.ActivityToolbarBinding WishToolbarInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Each handler ORs in its own bit, so changes from several includes
                        // accumulate until executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeSelectGender(app.com.brochill.databinding.ItemSelectGenderBinding IncludeSelectGender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWishItemInclude(app.com.brochill.databinding.ItemGenerateQuizBinding WishItemInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWishProfileInclude(app.com.brochill.databinding.ItemChangeProfileBinding WishProfileInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWishQuizNomoredata(app.com.brochill.databinding.ItemNomoreDataBinding WishQuizNomoredata, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children rebind, so a change arriving during their
            // rebinds sets a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        // Same order as invalidateAll: toolbar, quiz item, gender, profile, no-more-data.
        executeBindingsOn(wishToolbarInclude);
        executeBindingsOn(wishItemInclude);
        executeBindingsOn(includeSelectGender);
        executeBindingsOn(wishProfileInclude);
        executeBindingsOn(wishQuizNomoredata);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wishToolbarInclude
        flag 1 (0x2L): includeSelectGender
        flag 2 (0x4L): wishItemInclude
        flag 3 (0x8L): wishProfileInclude
        flag 4 (0x10L): wishQuizNomoredata
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this binding has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }
}
