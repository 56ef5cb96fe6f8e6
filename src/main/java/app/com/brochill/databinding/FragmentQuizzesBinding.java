/*
 * Declares the typed view handles for the fragment_quizzes layout: an app bar with a toolbar, two
 * top rows, a TabLayout and a ViewPager, plus the static factories that create or wrap that
 * layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_quizzes, and the overloads without a component use DataBindingUtil's default
 * component. The bind overloads attach to a view tree that has already been inflated. The subclass
 * fills every field once through the protected constructor, in the parameter order given there.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentQuizzesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ImageView btnChangeLanguage;

  @NonNull
  public final TextView btnSearchHome;

  @NonNull
  public final RelativeLayout forYouTab;

  @NonNull
  public final ImageView forYouTabIcon;

  @NonNull
  public final TabLayout fragmentQuizzesTabs;

  @NonNull
  public final ImageView imageView33;

  /**
   * Typed only as View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View ind;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final ImageView quizLanguage;

  @NonNull
  public final ImageView quizLanguageDropdown;

  @NonNull
  public final ViewPager quizzesFrame;

  @NonNull
  public final LinearLayout quizzesToolbarLanguage;

  @NonNull
  public final LinearLayout topNew;

  @NonNull
  public final LinearLayout topOld;

  /**
   * Parameters are in alphabetical order, not layout order; the subclass must pass each view in
   * exactly this position or the fields will hold the wrong views.
   */
  protected FragmentQuizzesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, Toolbar appToolbar, ImageView btnChangeLanguage,
      TextView btnSearchHome, RelativeLayout forYouTab, ImageView forYouTabIcon,
      TabLayout fragmentQuizzesTabs, ImageView imageView33, View ind, LinearLayout linearLayout14,
      LinearLayout linearLayout15, ImageView quizLanguage, ImageView quizLanguageDropdown,
      ViewPager quizzesFrame, LinearLayout quizzesToolbarLanguage, LinearLayout topNew,
      LinearLayout topOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.appToolbar = appToolbar;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnSearchHome = btnSearchHome;
    this.forYouTab = forYouTab;
    this.forYouTabIcon = forYouTabIcon;
    this.fragmentQuizzesTabs = fragmentQuizzesTabs;
    this.imageView33 = imageView33;
    this.ind = ind;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.quizLanguage = quizLanguage;
    this.quizLanguageDropdown = quizLanguageDropdown;
    this.quizzesFrame = quizzesFrame;
    this.quizzesToolbarLanguage = quizzesToolbarLanguage;
    this.topNew = topNew;
    this.topOld = topOld;
  }

  @NonNull
  public static FragmentQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Kept for callers that supply their own component.
    return ViewDataBinding.<FragmentQuizzesBinding>inflateInternal(inflater, R.layout.fragment_quizzes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizzesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentQuizzesBinding>inflateInternal(inflater, R.layout.fragment_quizzes, null, false, component);
  }

  public static FragmentQuizzesBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizzesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the superclass match the view to this layout before the result is cast.
    return (FragmentQuizzesBinding)bind(component, view, R.layout.fragment_quizzes);
  }
}
