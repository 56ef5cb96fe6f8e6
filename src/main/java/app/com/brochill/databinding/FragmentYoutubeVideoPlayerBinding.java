/*
 * Declares a single typed field, a YouTubeThumbnailView, for the fragment_youtube_video_player
 * layout, along with its inflate and bind factories. The inflate overloads call inflateInternal
 * with that layout id, either under a parent or detached. The bind overloads wrap an existing root
 * view. Overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

public abstract class FragmentYoutubeVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final YouTubeThumbnailView youtubePlayer;

  /**
   * The thumbnail view arrives already cast from the subclass's mapped slot 1.
   */
  protected FragmentYoutubeVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, YouTubeThumbnailView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static FragmentYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_youtube_video_player. Passing root with attachToRoot false still
    // uses it for layout parameters.
    return ViewDataBinding.<FragmentYoutubeVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_youtube_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form goes through the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attach give a root with no container layout parameters.
    return ViewDataBinding.<FragmentYoutubeVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_youtube_video_player, null, false, component);
  }

  public static FragmentYoutubeVideoPlayerBinding bind(@NonNull View view) {
    // The view should be the root of fragment_youtube_video_player.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYoutubeVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for this layout id.
    return (FragmentYoutubeVideoPlayerBinding)bind(component, view, R.layout.fragment_youtube_video_player);
  }
}
