/*
 * Holds typed references to the five views of the item_select_sound_track layout: a CardView, a
 * ConstraintLayout, an ImageView, a TextView and a plain View. Static factories either inflate the
 * layout or bind an existing view from it. The overloads without a component argument supply
 * DataBindingUtil's default component and hand off to the deprecated overloads, which pass
 * R.layout.item_select_sound_track to inflateInternal or bind.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemSelectSoundTrackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout selectAudioFileBlock;

  @NonNull
  public final ImageView soundTrackImageview;

  @NonNull
  public final TextView textView4;

  /**
   * Typed only as View, so it offers nothing specific to the widget behind it.
   */
  @NonNull
  public final View view3;

  /**
   * Parameters follow alphabetical field order. The subclass must pass its resolved views in these
   * positions, since each is stored as given.
   */
  protected ItemSelectSoundTrackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardview, ConstraintLayout selectAudioFileBlock,
      ImageView soundTrackImageview, TextView textView4, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.selectAudioFileBlock = selectAudioFileBlock;
    this.soundTrackImageview = soundTrackImageview;
    this.textView4 = textView4;
    this.view3 = view3;
  }

  @NonNull
  public static ItemSelectSoundTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The attachToRoot flag decides whether root becomes the
    // parent or only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSoundTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectSoundTrackBinding>inflateInternal(inflater, R.layout.item_select_sound_track, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectSoundTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSoundTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the returned view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemSelectSoundTrackBinding>inflateInternal(inflater, R.layout.item_select_sound_track, null, false, component);
  }

  public static ItemSelectSoundTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectSoundTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_select_sound_track layout.
    return (ItemSelectSoundTrackBinding)bind(component, view, R.layout.item_select_sound_track);
  }
}
