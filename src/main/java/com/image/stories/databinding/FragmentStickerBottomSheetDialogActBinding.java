/*
 * Declares the typed view fields for the sticker sheet layout and the static ways to obtain its
 * binding. The shorter inflate and bind overloads add DataBindingUtil's default component and
 * delegate to the overloads that take a component. Those reach inflateInternal or bind with
 * R.layout.fragment_sticker_bottom_sheet_dialog_act. The mapper then checks the view's tag and
 * builds FragmentStickerBottomSheetDialogActBindingImpl, which casts each view and hands the views
 * to this constructor.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.R;

/**
 * Fields are final and set once in the constructor. The three buttons are AppCompatButton, the
 * search field is a plain EditText, and the rest are layouts, images or one RecyclerView.
 */
public abstract class FragmentStickerBottomSheetDialogActBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton goBackResult;

  @NonNull
  public final AppCompatButton gobackButton;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LinearLayout nomatchTv;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchEptyIv;

  @NonNull
  public final LinearLayout stickerLO;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final EditText stickerSearcchEt;

  @NonNull
  public final AppCompatButton tryagainNoInternetBt;

  /**
   * The parameters are in alphabetical order, not layout order, and the Impl maps each one from
   * its own slot. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentStickerBottomSheetDialogActBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton goBackResult, AppCompatButton gobackButton, ImageView imageView24, LinearLayout noInternetLayout, LinearLayout nomatchTv, RecyclerView rvEmoji, ImageView searchClear, LinearLayout searchEptyIv, LinearLayout stickerLO, LinearLayout stickerLayout, EditText stickerSearcchEt, AppCompatButton tryagainNoInternetBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBackResult = goBackResult;
    this.gobackButton = gobackButton;
    this.imageView24 = imageView24;
    this.noInternetLayout = noInternetLayout;
    this.nomatchTv = nomatchTv;
    this.rvEmoji = rvEmoji;
    this.searchClear = searchClear;
    this.searchEptyIv = searchEptyIv;
    this.stickerLO = stickerLO;
    this.stickerLayout = stickerLayout;
    this.stickerSearcchEt = stickerSearcchEt;
    this.tryagainNoInternetBt = tryagainNoInternetBt;
  }

  @NonNull
  public static FragmentStickerBottomSheetDialogActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is filled in, and the call then goes to the variant below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStickerBottomSheetDialogActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values pass through as given. A null root with attachToRoot false
    // returns a detached tree.
    return ViewDataBinding.<FragmentStickerBottomSheetDialogActBinding>inflateInternal(inflater, R.layout.fragment_sticker_bottom_sheet_dialog_act, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickerBottomSheetDialogActBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the call uses the two-argument variant below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStickerBottomSheetDialogActBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view always inflates unattached, with a null parent.
    return ViewDataBinding.<FragmentStickerBottomSheetDialogActBinding>inflateInternal(inflater, R.layout.fragment_sticker_bottom_sheet_dialog_act, null, false, component);
  }

  public static FragmentStickerBottomSheetDialogActBinding bind(@NonNull View view) {
    // Adds the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerBottomSheetDialogActBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding goes by layout id, and the cast assumes the view came from this layout.
    return (FragmentStickerBottomSheetDialogActBinding)bind(component, view, R.layout.fragment_sticker_bottom_sheet_dialog_act);
  }
}
