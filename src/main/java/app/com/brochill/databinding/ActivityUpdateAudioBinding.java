/*
 * Declares typed view references for the audio-edit layout, activity_update_audio, along with
 * static factories that create a binding for it. inflate inflates the layout and bind attaches to
 * a view that is already inflated; both go through ViewDataBinding with that layout id. The
 * overloads without a component pass DataBindingUtil's default component. The fields are final and
 * set once by the subclass constructor. Two of them hold nested bindings for included layouts
 * rather than plain views.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import app.com.brochill.ui.customViews.customAudioViews.MarkerView;
import app.com.brochill.ui.customViews.customAudioViews.WaveformView;

public abstract class ActivityUpdateAudioBinding extends ViewDataBinding {
  @NonNull
  public final WaveformView audioWaveform;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button cropAudioButton;

  @NonNull
  public final ImageView imgBack;

  /**
   * Nested binding for an included layout; the concrete subclass registers it as a contained
   * binding, so its invalidation, rebinds and lifecycle owner follow this one.
   */
  @NonNull
  public final ItemSoundTrackHistoryBinding includeHistory;

  @NonNull
  public final ItemSelectSoundTrackBinding includeSelectSoundTrack;

  @NonNull
  public final MarkerView markerEnd;

  @NonNull
  public final MarkerView markerStart;

  @NonNull
  public final Button playSelectedButton;

  @NonNull
  public final RelativeLayout rlAudioEdit;

  @NonNull
  public final TextView txtEndPosition;

  @NonNull
  public final TextView txtStartPosition;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 2,
   * one for each included binding.
   */
  protected ActivityUpdateAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, WaveformView audioWaveform, Button buttonReset, Button cropAudioButton, ImageView imgBack, ItemSoundTrackHistoryBinding includeHistory, ItemSelectSoundTrackBinding includeSelectSoundTrack, MarkerView markerEnd, MarkerView markerStart, Button playSelectedButton, RelativeLayout rlAudioEdit, TextView txtEndPosition, TextView txtStartPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveform = audioWaveform;
    this.buttonReset = buttonReset;
    this.cropAudioButton = cropAudioButton;
    this.imgBack = imgBack;
    this.includeHistory = includeHistory;
    this.includeSelectSoundTrack = includeSelectSoundTrack;
    this.markerEnd = markerEnd;
    this.markerStart = markerStart;
    this.playSelectedButton = playSelectedButton;
    this.rlAudioEdit = rlAudioEdit;
    this.txtEndPosition = txtEndPosition;
    this.txtStartPosition = txtStartPosition;
  }

  @NonNull
  public static ActivityUpdateAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_update_audio into root, attaching it only when
    // attachToRoot is true, and returns the binding for that layout, typed by the type argument.
    return ViewDataBinding.<ActivityUpdateAudioBinding>inflateInternal(inflater, R.layout.activity_update_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false inflate the view detached, with no parent layout params applied.
    return ViewDataBinding.<ActivityUpdateAudioBinding>inflateInternal(inflater, R.layout.activity_update_audio, null, false, component);
  }

  public static ActivityUpdateAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (ActivityUpdateAudioBinding)bind(component, view, R.layout.activity_update_audio);
  }
}
