/*
 * Wires the audio-edit layout's views and its two included layouts into
 * ActivityUpdateAudioBinding, and keeps the included bindings in step with this one. Static tables
 * tell mapBindings which slot holds each view id (3 to 12) and each include (slots 1 and 2, under
 * the root at slot 0). The result is a 13-element array, which the private constructor unpacks.
 * Invalidation, pending checks, the lifecycle owner and executeBindings are forwarded to both
 * child bindings. A change reported by a child sets that child's bit in mDirtyFlags, which is read
 * and written only under the object lock.
 */
package app.com.brochill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.BR;

public class ActivityUpdateAudioBindingImpl extends ActivityUpdateAudioBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count: the root, two includes and ten id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The includes sit under slot 0, the root. The three arrays pair each include tag with its
        // slot and its layout resource, in order, so item_sound_track_history lands at slot 1 and
        // item_select_sound_track at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_sound_track_history", "item_select_sound_track"},
            new int[] {1, 2},
            new int[] {app.com.brochill.R.layout.item_sound_track_history, app.com.brochill.R.layout.item_select_sound_track});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to the bindings index the constructor casts from; changing one
        // side without the other would hand the wrong view to a field.
        sViewsWithIds.put(app.com.brochill.R.id.audio_waveform, 3);
        sViewsWithIds.put(app.com.brochill.R.id.button_reset, 4);
        sViewsWithIds.put(app.com.brochill.R.id.crop_audio_button, 5);
        sViewsWithIds.put(app.com.brochill.R.id.img_back, 6);
        sViewsWithIds.put(app.com.brochill.R.id.marker_end, 7);
        sViewsWithIds.put(app.com.brochill.R.id.marker_start, 8);
        sViewsWithIds.put(app.com.brochill.R.id.play_selected_button, 9);
        sViewsWithIds.put(app.com.brochill.R.id.rl_audio_edit, 10);
        sViewsWithIds.put(app.com.brochill.R.id.txt_end_position, 11);
        sViewsWithIds.put(app.com.brochill.R.id.txt_start_position, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUpdateAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the two included bindings, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (app.com.brochill.ui.customViews.customAudioViews.WaveformView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (app.com.brochill.databinding.ItemSoundTrackHistoryBinding) bindings[1]
            , (app.com.brochill.databinding.ItemSelectSoundTrackBinding) bindings[2]
            , (app.com.brochill.ui.customViews.customAudioViews.MarkerView) bindings[7]
            , (app.com.brochill.ui.customViews.customAudioViews.MarkerView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Registering the included bindings as contained lets their changes reach onFieldChange
        // and lets this binding run them.
        setContainedBinding(this.includeHistory);
        setContainedBinding(this.includeSelectSoundTrack);
        // The root LinearLayout is kept in a private field because the base class exposes no field
        // for it; clearing its tag comes before setRootTag links it to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-rebind bit with no variable behind it; the child
                // bindings are invalidated directly rather than through flags 0 and 1.
                mDirtyFlags = 0x4L;
        }
        includeHistory.invalidateAll();
        includeSelectSoundTrack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller checking this binding
        // does not skip a child that still needs to run.
        if (includeHistory.hasPendingBindings()) {
            return true;
        }
        if (includeSelectSoundTrack.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that both children share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeHistory.setLifecycleOwner(lifecycleOwner);
        includeSelectSoundTrack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order used in the constructor: 0 is includeHistory and 1
        // is includeSelectSoundTrack; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHistory((app.com.brochill.databinding.ItemSoundTrackHistoryBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSelectSoundTrack((app.com.brochill.databinding.ItemSelectSoundTrackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHistory(app.com.brochill.databinding.ItemSoundTrackHistoryBinding IncludeHistory, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; a single-property change
        // returns false and sets no flag here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 0. For example, after invalidateAll has stored 0x4, a history
                    // change before execution makes the flags 0x5 until executeBindings clears
                    // them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSelectSoundTrack(app.com.brochill.databinding.ItemSelectSoundTrackBinding IncludeSelectSoundTrack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock; the children then run outside it, and
            // no view in this layout reads the flags.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(includeHistory);
        // executeBindingsOn runs each child's pending bindings, so this pass finishes only after
        // both included layouts have applied theirs.
        executeBindingsOn(includeSelectSoundTrack);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHistory
        flag 1 (0x2L): includeSelectSoundTrack
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
