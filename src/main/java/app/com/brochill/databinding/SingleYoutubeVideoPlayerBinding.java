/*
 * Exposes the bottomSheet FrameLayout and the youtubePlayer YouTubePlayerView from the
 * R.layout.single_youtube_video_player layout. It provides inflate factories that create that
 * layout and bind factories that attach to an existing one. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads
 * give ViewDataBinding the fixed layout id, and a concrete binding stores the two views through
 * the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.google.android.youtube.player.YouTubePlayerView;

public abstract class SingleYoutubeVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Both views are stored once in final fields. Callers drive the YouTube player through
   * youtubePlayer and reach its container through bottomSheet.
   */
  protected SingleYoutubeVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheet, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static SingleYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, no attachment happens regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the only layout this class ever inflates or binds.
    return ViewDataBinding.<SingleYoutubeVideoPlayerBinding>inflateInternal(inflater, R.layout.single_youtube_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static SingleYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is unattached, so the caller must add the root view to a parent.
    return ViewDataBinding.<SingleYoutubeVideoPlayerBinding>inflateInternal(inflater, R.layout.single_youtube_video_player, null, false, component);
  }

  @NonNull
  public static SingleYoutubeVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleYoutubeVideoPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a single_youtube_video_player layout.
    return (SingleYoutubeVideoPlayerBinding)bind(component, view, R.layout.single_youtube_video_player);
  }
}
