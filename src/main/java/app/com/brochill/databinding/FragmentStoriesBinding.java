/*
 * Declares typed handles for the stories layout: an AppBarLayout with a Toolbar, a TabLayout, a
 * ViewPager, and an ImageView inside a LinearLayout. The inflate overloads build the layout from
 * R.layout.fragment_stories, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the ones that take it. A concrete subclass calls the protected constructor with the views it
 * located, and those references are then fixed.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract: a subclass locates the views, and callers obtain instances through inflate or bind.
 */
public abstract class FragmentStoriesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TabLayout fragmentStoriesTabs;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so it needs that class's adapter
   * API.
   */
  @NonNull
  public final ViewPager storiesFrame;

  @NonNull
  public final ImageView storiesLanguage;

  @NonNull
  public final LinearLayout storiesToolbarLanguage;

  /**
   * Views must be passed in parameter order. Each one is stored once in a final field.
   */
  protected FragmentStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, Toolbar appToolbar, TabLayout fragmentStoriesTabs,
      ViewPager storiesFrame, ImageView storiesLanguage, LinearLayout storiesToolbarLanguage) {
    // The base constructor runs before any field is assigned, so no field may be read during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.appToolbar = appToolbar;
    this.fragmentStoriesTabs = fragmentStoriesTabs;
    this.storiesFrame = storiesFrame;
    this.storiesLanguage = storiesLanguage;
    this.storiesToolbarLanguage = storiesToolbarLanguage;
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_stories and returns its binding, cast by the type argument.
    return ViewDataBinding.<FragmentStoriesBinding>inflateInternal(inflater, R.layout.fragment_stories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: forwards to the overload that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, container layout params are not applied, and the view is returned detached.
    return ViewDataBinding.<FragmentStoriesBinding>inflateInternal(inflater, R.layout.fragment_stories, null, false, component);
  }

  @NonNull
  public static FragmentStoriesBinding bind(@NonNull View view) {
    // view should be the root of a fragment_stories hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (FragmentStoriesBinding)bind(component, view, R.layout.fragment_stories);
  }
}
