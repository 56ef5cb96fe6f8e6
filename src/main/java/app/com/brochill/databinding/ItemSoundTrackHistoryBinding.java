/*
 * Abstract binding for the item_sound_track_history layout, holding a RecyclerView and the binding
 * of an included item_empty_feed layout as public final fields set once by the constructor. Static
 * inflate overloads create the view tree and its binding through ViewDataBinding.inflateInternal,
 * and bind attaches a binding to a view that already exists. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class ItemSoundTrackHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView audioTracksHistoryRecycler;

  /**
   * A nested binding, not a view: callers reach the included layout's views through it.
   */
  @NonNull
  public final ItemEmptyFeedBinding includeEmpty;

  /**
   * Subclasses supply views already mapped from the layout; the Impl passes 1 as the local field
   * count because it observes includeEmpty.
   */
  protected ItemSoundTrackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView audioTracksHistoryRecycler, ItemEmptyFeedBinding includeEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTracksHistoryRecycler = audioTracksHistoryRecycler;
    this.includeEmpty = includeEmpty;
  }

  @NonNull
  public static ItemSoundTrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSoundTrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout for the given parent; with attachToRoot false the parent only supplies
    // layout params.
    return ViewDataBinding.<ItemSoundTrackHistoryBinding>inflateInternal(inflater, R.layout.item_sound_track_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSoundTrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSoundTrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSoundTrackHistoryBinding>inflateInternal(inflater, R.layout.item_sound_track_history, null, false, component);
  }

  /**
   * For a view already inflated from this layout; delegates to the deprecated overload with the
   * default component.
   */
  public static ItemSoundTrackHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSoundTrackHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSoundTrackHistoryBinding)bind(component, view, R.layout.item_sound_track_history);
  }
}
