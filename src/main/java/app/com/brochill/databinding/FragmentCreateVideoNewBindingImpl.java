/*
 * Builds the concrete binding for fragment_create_video_new. A static table gives each id'd view a
 * slot in a 60-entry array, mapBindings fills the array from the inflated tree, and the private
 * constructor casts each slot into its parent field. Slots 5 and 6 hold two included
 * centralized_ad layouts that become child bindings, and invalidation, lifecycle owner, pending
 * checks and binding execution are all passed on to them. A three-bit dirty mask tracks top (0x1),
 * bottom (0x2) and a full invalidation (0x4). With no variables, executeBindings only clears the
 * mask and then runs the children.
 */
package app.com.brochill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public class FragmentCreateVideoNewBindingImpl extends FragmentCreateVideoNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 60 slots: the root at 0, the host of the includes at 1, id'd views at 2–4 and 7–59, and
        // the two includes at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(60);
        // Both includes sit inside the view in slot 1 and use the same layout. Per the
        // constructor's casts, slot 5 becomes adTopLayout and slot 6 becomes adBottomLayout.
        sIncludes.setIncludes(1, 
            new String[] {"centralized_ad", "centralized_ad"},
            new int[] {5, 6},
            new int[] {R.layout.centralized_ad, R.layout.centralized_ad});
        sViewsWithIds = new SparseIntArray();
        // Unlike the other entries, this one takes its id from the com.image.stories R class.
        sViewsWithIds.put(com.image.stories.R.id.include_nointernet, 2);
        sViewsWithIds.put(R.id.try_again_include, 3);
        sViewsWithIds.put(R.id.try_again_include_2, 4);
        sViewsWithIds.put(R.id.parent_view, 7);
        sViewsWithIds.put(R.id.camerakit_output_preview, 8);
        sViewsWithIds.put(R.id.viewTree, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.img_back, 11);
        sViewsWithIds.put(R.id.video_title, 12);
        sViewsWithIds.put(R.id.progress_ren, 13);
        sViewsWithIds.put(R.id.viewStud, 14);
        sViewsWithIds.put(R.id.constraintLayout13, 15);
        // Keyed by a literal id rather than an R constant; whatever view carries that id fills
        // slot 16.
        sViewsWithIds.put(2131363811, 16);
        sViewsWithIds.put(R.id.quotes, 17);
        sViewsWithIds.put(R.id.logo, 18);
        sViewsWithIds.put(R.id.remove_logo_edit_image_bt, 19);
        sViewsWithIds.put(R.id.border, 20);
        sViewsWithIds.put(R.id.remove_watermark, 21);
        sViewsWithIds.put(R.id.watermark_textview, 22);
        sViewsWithIds.put(R.id.trans_parent_profile, 23);
        sViewsWithIds.put(R.id.profile_name_holder, 24);
        sViewsWithIds.put(R.id.profile_details, 25);
        // Also keyed by a literal id; the matching view fills slot 26.
        sViewsWithIds.put(2131363822, 26);
        sViewsWithIds.put(R.id.profile_designation, 27);
        sViewsWithIds.put(R.id.ae_background, 28);
        sViewsWithIds.put(R.id.aePreview, 29);
        sViewsWithIds.put(R.id.play, 30);
        sViewsWithIds.put(R.id.second_renderer_controller, 31);
        sViewsWithIds.put(R.id.replay_video, 32);
        sViewsWithIds.put(R.id.dwnload_on_whatsapp, 33);
        sViewsWithIds.put(R.id.download_video, 34);
        sViewsWithIds.put(R.id.image_editing, 35);
        sViewsWithIds.put(R.id.addImages, 36);
        sViewsWithIds.put(R.id.clearImages, 37);
        sViewsWithIds.put(R.id.create_video_image_adapter, 38);
        sViewsWithIds.put(R.id.add_text_fields, 39);
        sViewsWithIds.put(R.id.texts, 40);
        sViewsWithIds.put(R.id.remove_water_mark, 41);
        sViewsWithIds.put(R.id.custom_audio, 42);
        sViewsWithIds.put(R.id.customAudReplace, 43);
        sViewsWithIds.put(R.id.cus_aud_sep, 44);
        sViewsWithIds.put(R.id.txtCustomAudReplace, 45);
        sViewsWithIds.put(R.id.ivAudio, 46);
        sViewsWithIds.put(R.id.negateAudio, 47);
        sViewsWithIds.put(R.id.try_again, 48);
        sViewsWithIds.put(R.id.share_container_three, 49);
        sViewsWithIds.put(R.id.translucent_window, 50);
        sViewsWithIds.put(R.id.share_layouts_container, 51);
        sViewsWithIds.put(R.id.share_container_one, 52);
        sViewsWithIds.put(R.id.bottom, 53);
        sViewsWithIds.put(R.id.snare_now_layout, 54);
        sViewsWithIds.put(R.id.share_now, 55);
        sViewsWithIds.put(R.id.share_button, 56);
        sViewsWithIds.put(R.id.share_container_two, 57);
        sViewsWithIds.put(R.id.personalized_animation_bg, 58);
        sViewsWithIds.put(R.id.personalized_animation, 59);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public FragmentCreateVideoNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentCreateVideoNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching localFieldId 0 and 1 in onFieldChange. Slot 6 is passed first
        // because the parent constructor lists adBottomLayout before adTopLayout.
        super(bindingComponent, root, 2
            , (app.com.brochill.databinding.CentralizedAdBinding) bindings[6]
            , (app.com.brochill.databinding.CentralizedAdBinding) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.lansosdk.videoeditor.AECompositionView) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.widget.FrameLayout) bindings[53]
            , (android.view.TextureView) bindings[8]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[46]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[49]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
            , (com.google.android.material.button.MaterialButton) bindings[48]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            );
        // Marks each include as contained by this binding, so its bindings run from this one's
        // executeBindings.
        setContainedBinding(this.adBottomLayout);
        setContainedBinding(this.adTopLayout);
        // The root and the include host are kept privately because the parent class has no field
        // for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag drops the marker that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so bind calls on that view can find it.
        setRootTag(root);
        // Puts the mask at the full-invalidation bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any child bits are dropped; the children are
                // invalidated themselves right after.
                mDirtyFlags = 0x4L;
        }
        adTopLayout.invalidateAll();
        adBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock first. The children are then asked outside the lock,
        // top before bottom, and the first true wins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adTopLayout.hasPendingBindings()) {
            return true;
        }
        if (adBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to hold, so every id and value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding, so lifecycle-aware expressions inside
        // them follow it.
        super.setLifecycleOwner(lifecycleOwner);
        adTopLayout.setLifecycleOwner(lifecycleOwner);
        adBottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the top ad binding and 1 the bottom; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdTopLayout((app.com.brochill.databinding.CentralizedAdBinding) object, fieldId);
            case 1 :
                return onChangeAdBottomLayout((app.com.brochill.databinding.CentralizedAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdTopLayout(app.com.brochill.databinding.CentralizedAdBinding AdTopLayout, int fieldId) {
        // Only fieldId 0 counts as a change. With a clear mask, a change on adTopLayout ORs in
        // 0x1, so the mask becomes 0x1 and hasPendingBindings turns true. Other field ids return
        // false and leave the mask alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAdBottomLayout(app.com.brochill.databinding.CentralizedAdBinding AdBottomLayout, int fieldId) {
        // Same rule for the bottom include, using bit 0x2. If the top bit is already set, the mask
        // becomes 0x3.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the children run, so a change that arrives
            // meanwhile sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Children run after the parent's own step, top before bottom.
        executeBindingsOn(adTopLayout);
        executeBindingsOn(adBottomLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adTopLayout
        flag 1 (0x2L): adBottomLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
